// Stand-in for Minecraft's BlockModelDefinitionGenerator (net.minecraft.client.data.models.blockstates): what blockStateOutput takes, a block and its block state variants.
package net.minecraft.client.data.models.blockstates;

import java.util.Map;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.Block;

public interface BlockModelDefinitionGenerator {
    Block block();

    /** Variant key ("prop=value,prop2=value") to the variant shown for those states. */
    Map<String, MultiVariant> create();
}
