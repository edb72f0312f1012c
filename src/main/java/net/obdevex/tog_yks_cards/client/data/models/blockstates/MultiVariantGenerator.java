package net.obdevex.tog_yks_cards.client.data.models.blockstates;

import java.util.Map;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.world.level.block.Block;

/**
 * Block state generator for a PropertyDispatch8, which the vanilla MultiVariantGenerator does not
 * take. It is a BlockModelDefinitionGenerator like the vanilla one, so blockStateOutput accepts it
 * and writes one variant per selected combination.
 */
public class MultiVariantGenerator implements BlockModelDefinitionGenerator {
    private final Block block;
    private final PropertyDispatch8<MultiVariant, ?, ?, ?, ?, ?, ?, ?, ?> dispatch;

    private MultiVariantGenerator(Block block, PropertyDispatch8<MultiVariant, ?, ?, ?, ?, ?, ?, ?, ?> dispatch) {
        this.block = block;
        this.dispatch = dispatch;
    }

    /**
     * Same shape as the vanilla call: dispatch(block).with(dispatch).
     */
    public static Empty dispatch(Block block) {
        return new Empty(block);
    }

    @Override
    public Block block() {
        return block;
    }

    @Override
    public Map<String, MultiVariant> create() {
        // Hands back the dispatch's own map, not a copy, so a select made after this call still
        // shows up in what is written.
        return dispatch.getEntries();
    }

    /**
     * Holds only the block until with() supplies the dispatch, so a built generator always has
     * both.
     */
    public record Empty(Block block) {
        public MultiVariantGenerator with(PropertyDispatch8<MultiVariant, ?, ?, ?, ?, ?, ?, ?, ?> dispatch) {
            return new MultiVariantGenerator(block, dispatch);
        }
    }
}
