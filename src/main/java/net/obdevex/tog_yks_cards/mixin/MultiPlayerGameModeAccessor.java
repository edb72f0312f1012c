/*
 * Gives client-only access to MultiPlayerGameMode's private Minecraft client reference, so the
 * client block-break hook can reach the level and the local player.
 */
package net.obdevex.tog_yks_cards.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(MultiPlayerGameMode.class)
public interface MultiPlayerGameModeAccessor {
    @Accessor("minecraft")
    Minecraft getMinecraft();
}
