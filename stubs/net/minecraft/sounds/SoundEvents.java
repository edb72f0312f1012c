// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds): the game's sounds that this project names.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Built only, not registered as Minecraft's sound events are.
 */
public class SoundEvents {
    public static final SoundEvent AZALEA_BREAK = create("block.azalea.break");
    public static final SoundEvent BOOK_PAGE_TURN = create("item.book.page_turn");
    public static final SoundEvent BUNDLE_INSERT = create("item.bundle.insert");
    public static final SoundEvent BUNDLE_REMOVE_ONE = create("item.bundle.remove_one");

    private static SoundEvent create(String name) {
        return SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(name));
    }
}
