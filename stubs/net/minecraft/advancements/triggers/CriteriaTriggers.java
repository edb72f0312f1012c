// Stand-in for Minecraft's CriteriaTriggers (net.minecraft.advancements.triggers): advancement triggers (nothing listens here).
package net.minecraft.advancements.triggers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class CriteriaTriggers {
    public static final PlacedBlockTrigger PLACED_BLOCK = new PlacedBlockTrigger();

    public static class PlacedBlockTrigger {
        /**
         * Does nothing here; Minecraft's trigger tests the player's placed-block criteria and
         * grants those met.
         */
        public void trigger(ServerPlayer player, BlockPos pos, ItemStack stack) {
        }
    }
}
