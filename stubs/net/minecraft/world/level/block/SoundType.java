// Stand-in for Minecraft's SoundType (net.minecraft.world.level.block): the sounds of a block and their volume and pitch.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType EMPTY = new SoundType(1, 1, "intentionally_empty");
    public static final SoundType STONE = new SoundType(1, 1, "block.stone.place");
    public static final SoundType WOOD = new SoundType(1, 1, "block.wood.place");
    public static final SoundType WOOL = new SoundType(1, 1, "block.wool.place");

    private final float volume;
    private final float pitch;
    /**
     * Only the place sound is kept; Minecraft's SoundType also holds break, step, hit and fall
     * sounds.
     */
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, String placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace(placeSound));
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
