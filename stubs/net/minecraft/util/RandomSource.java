// Stand-in for Minecraft's RandomSource (net.minecraft.util): a random number source.
package net.minecraft.util;

import java.util.Random;

/**
 * A class over java.util.Random here; the game's is an interface.
 */
public class RandomSource extends Random {
    public static RandomSource create() {
        return new RandomSource();
    }
}
