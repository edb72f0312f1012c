// Stand-in for Minecraft's BlockItemStateProperties (net.minecraft.world.item.component): block state values an item places with.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public record BlockItemStateProperties(Map<String, String> properties) {
    public static final BlockItemStateProperties EMPTY = new BlockItemStateProperties(Map.of());
    public static final Codec<BlockItemStateProperties> CODEC = Codec.unboundedMap(Codec.STRING, Codec.STRING)
            .xmap(BlockItemStateProperties::new, BlockItemStateProperties::properties);

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    /** This project never stores state values on a stack, so only the empty case occurs: the state is kept. */
    public BlockState apply(BlockState state) {
        // Minecraft sets each listed property on the state.
        return state;
    }
}
