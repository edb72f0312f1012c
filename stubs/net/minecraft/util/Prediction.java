// Stand-in for Minecraft's Prediction (net.minecraft.util): whether the client already predicted an action.
package net.minecraft.util;

public enum Prediction {
    PREDICTED
}
