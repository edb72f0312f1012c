// Stand-in for Minecraft's SimpleWaterloggedBlock (net.minecraft.world.level.block): marks a block that can hold water (its WATERLOGGED state does the work).
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}
