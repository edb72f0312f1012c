/*
 * Supplies a string to an item model's select switch by reading one entry from the stack's card
 * data map. The optional "name" field of the property JSON picks the key and is decoded by the map
 * codec in the static block. The returned string is matched against case values decoded with
 * VALUE_CODEC.
 */
package net.obdevex.tog_yks_cards.property;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.PrimitiveCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.component.ModComponents;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public record DeckSelectProperty (String name) implements SelectItemModelProperty<String> {
    public static final PrimitiveCodec<String> VALUE_CODEC = Codec.STRING;

    public static final Type<DeckSelectProperty, String> TYPE;
    static {
        TYPE = Type.create(
                RecordCodecBuilder.mapCodec(
                        instance -> instance.group(
                                Codec.STRING.optionalFieldOf("name", "").forGetter(DeckSelectProperty::name)
                        ).apply(instance, DeckSelectProperty::new)
                ),
                VALUE_CODEC
        );
    }

    @Override
    public @Nullable String get(@NonNull ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, @NonNull ItemDisplayContext displayContext) {
        // Without the card data component the map is empty, so the lookup below falls back to its
        // default instead of failing.
        Map<String, String> data = stack.getOrDefault(ModComponents.CARD_DATA, new HashMap<>());

        // An absent key yields an empty string: with name "suit", data {suit=hearts} gives
        // "hearts" and data {} gives "".
        return data.getOrDefault(this.name, "");
    }

    @Override
    public Type<DeckSelectProperty, String> type() {
        return TYPE;
    }

    public Codec<String> valueCodec() {
        return VALUE_CODEC;
    }
}
