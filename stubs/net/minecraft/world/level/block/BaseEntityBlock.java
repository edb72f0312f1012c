// Stand-in for Minecraft's BaseEntityBlock (net.minecraft.world.level.block): a block with a block entity.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }

    /** Each block with a block entity names the codec of its block type. */
    protected abstract MapCodec<? extends BaseEntityBlock> codec();
}
