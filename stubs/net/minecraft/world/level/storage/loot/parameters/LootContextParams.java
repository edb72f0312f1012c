// Stand-in for Minecraft's LootContextParams (net.minecraft.world.level.storage.loot.parameters): the keys of loot parameters.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Minecraft's LootContextParams only holds constants of a separate key class; here this class is
 * the key.
 */
public final class LootContextParams<T> {
    public static final LootContextParams<Vec3> ORIGIN = new LootContextParams<>("origin");
    public static final LootContextParams<BlockState> BLOCK_STATE = new LootContextParams<>("block_state");
    public static final LootContextParams<BlockEntity> BLOCK_ENTITY = new LootContextParams<>("block_entity");
    public static final LootContextParams<Entity> THIS_ENTITY = new LootContextParams<>("this_entity");
    public static final LootContextParams<ItemStack> TOOL = new LootContextParams<>("tool");

    private final String name;

    private LootContextParams(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
