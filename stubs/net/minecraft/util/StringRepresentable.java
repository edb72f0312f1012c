// Stand-in for Minecraft's StringRepresentable (net.minecraft.util): a value with a name for saving (enum block properties).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
