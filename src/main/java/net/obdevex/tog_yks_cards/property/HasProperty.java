/*
 * Tells an item model's select switch whether the stack holds a given data component at all,
 * ignoring that component's value. The component type comes from the optional "component" field of
 * the property JSON and is decoded through the component type codec. The boolean result is
 * compared against cases decoded with VALUE_CODEC.
 */
package net.obdevex.tog_yks_cards.property;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.PrimitiveCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.obdevex.tog_yks_cards.component.ModComponents;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public record HasProperty (DataComponentType<?> componentType) implements SelectItemModelProperty<Boolean> {
    public static final PrimitiveCodec<Boolean> VALUE_CODEC = Codec.BOOL;

    public static final Type<HasProperty, Boolean> TYPE;
    static {
        TYPE = Type.create(
                RecordCodecBuilder.mapCodec(
                        instance -> instance.group(
                                DataComponentType.CODEC.optionalFieldOf("component", ModComponents.CARDS).forGetter(HasProperty::componentType)
                        ).apply(instance, HasProperty::new)
                ),
                VALUE_CODEC
        );
    }

    @Override
    public @NonNull Boolean get(@NonNull ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, @NonNull ItemDisplayContext displayContext) {
        // Only presence counts, so a stack whose component holds an empty or false value still
        // yields true.
        return stack.has(this.componentType);
    }

    @Override
    public Type<HasProperty, Boolean> type() {
        return TYPE;
    }

    public Codec<Boolean> valueCodec() {
        return VALUE_CODEC;
    }
}
