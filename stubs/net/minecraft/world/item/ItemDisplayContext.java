// Stand-in for Minecraft's ItemDisplayContext (net.minecraft.world.item): where an item model is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    /**
     * Fewer values than Minecraft's enum.
     */
    THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIXED
}
