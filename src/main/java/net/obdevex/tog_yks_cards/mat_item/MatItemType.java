/*
 * Ties each mat item kind to its map codec, which MatItem.DISPATCH_CODEC looks up by kind.
 */
package net.obdevex.tog_yks_cards.mat_item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Locale;

public enum MatItemType {
    SIMPLE(SimpleMatItem.CODEC),
    CARD_HOLDER(CardHolderMatItem.CODEC),
    CARD_PILE(CardPileMatItem.CODEC),
    CARD_BOX(CardBoxMatItem.CODEC),
    COIN_PILE(CoinPileMatItem.CODEC);

    /**
     * Names are stored in lowercase and upper-cased on read; an unknown name makes valueOf throw
     * instead of returning an error result.
     */
    public static final Codec<MatItemType> CODEC = Codec.STRING.xmap((name) ->
            MatItemType.valueOf(name.toUpperCase(Locale.ROOT)), (type) ->
            type.name().toLowerCase(Locale.ROOT));

    private final MapCodec<? extends MatItem> codec;

    MatItemType(MapCodec<? extends MatItem> codec) {
        this.codec = codec;
    }

    public MapCodec<? extends MatItem> getCodec() {
        return codec;
    }
}
