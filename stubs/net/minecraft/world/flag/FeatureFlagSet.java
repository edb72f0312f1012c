// Stand-in for Minecraft's FeatureFlagSet (net.minecraft.world.flag): the enabled experimental features (all blocks are enabled here).
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static final FeatureFlagSet DEFAULT = new FeatureFlagSet();

    private FeatureFlagSet() {
    }
}
