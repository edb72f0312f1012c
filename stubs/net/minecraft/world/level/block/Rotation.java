// Stand-in for Minecraft's Rotation (net.minecraft.world.level.block): a quarter-turn rotation of a structure.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** Rotates a rotation value out of count steps per full turn (e.g. 16 for ROTATION_16). */
    public int rotate(int rotation, int count) {
        return Math.floorMod(rotation + ordinal() * count / 4, count);
    }
}
