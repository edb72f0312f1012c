/*
 * Tells an item model's select switch whether the stack carries a true value in the mod's empty
 * component, with case values decoded as booleans. The record has no fields, so the unit map codec
 * reads nothing from the model JSON and every decode yields the same instance.
 */
package net.obdevex.tog_yks_cards.property;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.PrimitiveCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.component.ModComponents;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public record EmptyProperty () implements SelectItemModelProperty<Boolean> {
    public static final PrimitiveCodec<Boolean> VALUE_CODEC = Codec.BOOL;

    public static final Type<EmptyProperty, Boolean> TYPE;
    static {
        TYPE = Type.create(
                MapCodec.unit(new EmptyProperty()),
                VALUE_CODEC
        );
    }


    @Override
    public @Nullable Boolean get(@NonNull ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, @NonNull ItemDisplayContext displayContext) {
        // An absent component counts as false, so the model only ever sees true or false here.
        return stack.getOrDefault(ModComponents.EMPTY, false);
    }

    @Override
    public Type<EmptyProperty, Boolean> type() {
        return TYPE;
    }

    public Codec<Boolean> valueCodec() {
        return VALUE_CODEC;
    }
}
