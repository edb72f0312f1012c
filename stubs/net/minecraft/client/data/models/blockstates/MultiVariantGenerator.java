// Stand-in for Minecraft's MultiVariantGenerator (net.minecraft.client.data.models.blockstates): a block's variants from one property dispatch.
package net.minecraft.client.data.models.blockstates;

import java.util.Map;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.Block;

public record MultiVariantGenerator(Block block, PropertyDispatch<MultiVariant> properties) implements BlockModelDefinitionGenerator {
    public static Empty dispatch(Block block) {
        return new Empty(block);
    }

    @Override
    public Map<String, MultiVariant> create() {
        return properties.getEntries();
    }

    public record Empty(Block block) {
        public MultiVariantGenerator with(PropertyDispatch<MultiVariant> dispatch) {
            return new MultiVariantGenerator(block, dispatch);
        }
    }
}
