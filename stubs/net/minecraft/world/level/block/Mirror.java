// Stand-in for Minecraft's Mirror (net.minecraft.world.level.block): mirroring of a structure.
package net.minecraft.world.level.block;

public enum Mirror {
    /** No change. */
    NONE,
    /** North and south swap. */
    LEFT_RIGHT,
    /** East and west swap. */
    FRONT_BACK;

    /** Mirrors a rotation value out of count steps per full turn (0 facing south, count/4 west). */
    public int mirror(int rotation, int count) {
        return switch (this) {
            case NONE -> rotation;
            case LEFT_RIGHT -> Math.floorMod(count / 2 - rotation, count);
            case FRONT_BACK -> Math.floorMod(count - rotation, count);
        };
    }
}
