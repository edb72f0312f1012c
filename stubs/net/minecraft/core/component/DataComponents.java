// Stand-in for Minecraft's DataComponents (net.minecraft.core.component): the game's own data component types.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.BlockItemStateProperties;

public class DataComponents {
    public static final DataComponentType<BlockItemStateProperties> BLOCK_STATE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.withDefaultNamespace("block_state"),
            DataComponentType.<BlockItemStateProperties>builder().persistent(BlockItemStateProperties.CODEC).build());
}
