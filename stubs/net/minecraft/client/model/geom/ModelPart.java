// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.geom): one posable part of an entity model.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float xRot;
}
