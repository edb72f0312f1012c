// Stand-in for Minecraft's RotationSegment (net.minecraft.world.level.block.state.properties): yaw degrees to and from 16 steps of 22.5.
package net.minecraft.world.level.block.state.properties;

public final class RotationSegment {
    /** The nearest of the 16 steps, e.g. 190 degrees gives 8. */
    public static int convertToSegment(float degrees) {
        return Math.floorMod((int) Math.floor(degrees / 22.5f + 0.5f), 16);
    }

    public static float convertToDegrees(int segment) {
        return segment * 22.5f;
    }
}
