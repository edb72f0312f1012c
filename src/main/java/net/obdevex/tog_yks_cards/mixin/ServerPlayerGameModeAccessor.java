package net.obdevex.tog_yks_cards.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * The accessor names must match the private field names in ServerPlayerGameMode, or the mixin
 * cannot apply.
 */
@Mixin(ServerPlayerGameMode.class)
public interface ServerPlayerGameModeAccessor {
    /**
     * Exposes the level and player that the game mode holds privately.
     */
    @Accessor("level")
    ServerLevel getLevel();

    @Accessor("player")
    ServerPlayer getPlayer();
}
