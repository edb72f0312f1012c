// Stand-in for Minecraft's InteractionResult (net.minecraft.world): the outcome of using an item or block.
package net.minecraft.world;

/**
 * In the game this is a sealed interface with more kinds of success.
 */
public enum InteractionResult {
    SUCCESS, FAIL, PASS,
    /** From a block's useItemOn: go on to its useWithoutItem when the hand is empty. */
    TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS;
    }
}
