// Stand-in for the Fabric loader's EnvType (net.fabricmc.api): the physical side.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
