// Stand-in for Minecraft's ItemStack (net.minecraft.world.item): a count of an item with data components.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** {"id": "ns:item", "count": n, "components": {"ns:type": value, ...}}; only types with a codec are written. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public JsonElement encode(ItemStack stack) {
            JsonObject json = new JsonObject();
            json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            json.addProperty("count", stack.getCount());
            JsonObject components = new JsonObject();
            stack.components.forEach((type, value) -> {
                if (type.codec() != null) components.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encodeValue(type, value));
            });
            if (!components.isEmpty()) json.add("components", components);
            return json;
        }

        @Override
        public ItemStack decode(JsonElement json) {
            if (!json.isJsonObject() || !json.getAsJsonObject().has("id")) throw new IllegalStateException("Not an item stack: " + json);
            JsonObject object = json.getAsJsonObject();
            Identifier id = Identifier.parse(object.get("id").getAsString());
            Objects.requireNonNull(Items.AIR); // loads the game's own items, so their ids resolve
            if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalStateException("Unknown item " + id);
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(id), object.has("count") ? object.get("count").getAsInt() : 1);
            if (object.has("components")) {
                for (Map.Entry<String, JsonElement> entry : object.getAsJsonObject("components").entrySet()) {
                    DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey()));
                    if (type == null || type.codec() == null) throw new IllegalStateException("Unknown component " + entry.getKey());
                    stack.components.put(type, type.codec().decode(entry.getValue()));
                }
            }
            return stack;
        }
    };

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encodeValue(DataComponentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    public boolean isEmpty() {
        return item == null || count <= 0 || item == Items.AIR;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    /** Tag contents are read from the tag files on the class path (see TagKey). */
    public boolean is(TagKey<Item> tag) {
        return tag.values().contains(BuiltInRegistries.ITEM.getKey(getItem()));
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * This stub always uses the item's own value, while Minecraft reads the stack's max stack size
     * component, which a stack can change.
     */
    public int getMaxStackSize() {
        return getItem().getDefaultMaxStackSize();
    }

    /** Takes up to amount off this stack into a new stack with the same components. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copy();
        part.setCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * In this stub get, getOrDefault and has see only values set on this stack, while in Minecraft
     * the item's default components count too.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    /** Sets the value (null removes it) and gives the previous one. */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        if (this == EMPTY) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (isEmpty() || components.isEmpty() ? "" : " " + components);
    }
}
