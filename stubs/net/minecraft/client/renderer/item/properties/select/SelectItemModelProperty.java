// Stand-in for Minecraft's SelectItemModelProperty (net.minecraft.client.renderer.item.properties.select): a value of a stack that a select item model switches on.
package net.minecraft.client.renderer.item.properties.select;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public interface SelectItemModelProperty<T> {
    T get(ItemStack stack, ClientLevel level, LivingEntity owner, int seed, ItemDisplayContext displayContext);

    Type<? extends SelectItemModelProperty<T>, T> type();

    /** The property's own fields (mapCodec) and the codec of the values its cases name. */
    record Type<P extends SelectItemModelProperty<T>, T>(MapCodec<P> mapCodec, Codec<T> valueCodec) {
        public static <P extends SelectItemModelProperty<T>, T> Type<P, T> create(MapCodec<P> mapCodec, Codec<T> valueCodec) {
            return new Type<>(mapCodec, valueCodec);
        }
    }
}
