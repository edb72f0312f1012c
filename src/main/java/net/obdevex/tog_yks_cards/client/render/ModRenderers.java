/*
 * Binds each of the mod's four block entity types to its renderer's constructor, which the game
 * calls with a renderer context to create that renderer.
 */
package net.obdevex.tog_yks_cards.client.render;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.obdevex.tog_yks_cards.blockentity.ModBlockEntities;

public class ModRenderers {
    public static void registerRenderers() {
        BlockEntityRenderers.register(ModBlockEntities.CARD_HOLDER, CardHolderBlockEntityRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.CARD_PILE, CardPileBlockEntityRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.MAT, MatBlockEntityRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.COIN_PILE, CoinPileBlockEntityRenderer::new);
    }
}
