// Stand-in for Minecraft's ItemStackWithSlot (net.minecraft.world): a stack saved with its slot number.
package net.minecraft.world;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.world.item.ItemStack;

public record ItemStackWithSlot(int slot, ItemStack stack) {
    /** The stack's own fields plus "Slot". */
    public static final Codec<ItemStackWithSlot> CODEC = new Codec<>() {
        @Override
        public JsonElement encode(ItemStackWithSlot value) {
            JsonObject json = ItemStack.CODEC.encode(value.stack()).getAsJsonObject();
            json.addProperty("Slot", value.slot());
            return json;
        }

        @Override
        public ItemStackWithSlot decode(JsonElement json) {
            // Throws here, where Minecraft's codec would return an error result instead.
            if (!json.isJsonObject() || !json.getAsJsonObject().has("Slot")) throw new IllegalStateException("Not a slot stack: " + json);
            return new ItemStackWithSlot(json.getAsJsonObject().get("Slot").getAsInt(), ItemStack.CODEC.decode(json));
        }
    };
}
