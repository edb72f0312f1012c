// Stand-in for Minecraft's InteractionResult (net.minecraft.world): the outcome of using an item or block.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, SUCCESS_SERVER, CONSUME, FAIL, PASS,
    /** From a block's useItemOn: go on to its useWithoutItem when the hand is empty. */
    TRY_WITH_EMPTY_HAND;

    public boolean consumesAction() {
        return this == SUCCESS || this == SUCCESS_SERVER || this == CONSUME;
    }
}
