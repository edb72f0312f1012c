// Stand-in for Minecraft's Mth (net.minecraft.util): small maths helpers.
package net.minecraft.util;

public class Mth {
    public static int ceil(float value) {
        return (int) Math.ceil(value);
    }
}
