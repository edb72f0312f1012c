// Stand-in for Fabric API's FabricBlockEntityTypeBuilder (net.fabricmc.fabric.api.object.builder.v1.block.entity): builds a block entity type for the given blocks.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final Factory<? extends T> factory;
    private final Block[] blocks;

    private FabricBlockEntityTypeBuilder(Factory<? extends T> factory, Block[] blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, Block... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory, blocks);
    }

    /**
     * The type argument comes from the call site: a caller holding a Factory<? extends T> wants a
     * BlockEntityType<T>, which the captured factory type alone does not give.
     */
    @SuppressWarnings("unchecked")
    public <U extends BlockEntity> BlockEntityType<U> build() {
        BlockEntityType.BlockEntitySupplier<BlockEntity> supplier = factory::create;
        return (BlockEntityType<U>) new BlockEntityType<>(supplier, Set.copyOf(Arrays.asList(blocks)));
    }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        T create(BlockPos blockPos, BlockState blockState);
    }
}
