// Stand-in for Minecraft's CreativeModeTab (net.minecraft.world.item): a creative inventory tab and its entries.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> icon;
    private final Component displayName;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Builder builder) {
        this.icon = builder.icon;
        this.displayName = builder.title;
        this.displayItems = builder.displayItems;
    }

    /**
     * Row and column are ignored here, unlike Minecraft, which keeps them as the tab's place.
     */
    public static Builder builder(Row row, int column) {
        return new Builder();
    }

    public ItemStack getIconItem() {
        return icon.get();
    }

    public Component getDisplayName() {
        return displayName;
    }

    /** Runs the tab's generator and gives its entries in the order they were accepted. */
    public List<ItemStack> getDisplayItems() {
        // This stub runs the generator on each call with empty parameters and keeps duplicates,
        // while Minecraft returns the list its buildContents last filled.
        List<ItemStack> items = new ArrayList<>();
        displayItems.accept(new ItemDisplayParameters(), item -> items.add(item.asItem().getDefaultInstance()));
        return items;
    }

    public enum Row {
        TOP
    }

    public record ItemDisplayParameters() {
    }

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class Builder {
        private Supplier<ItemStack> icon;
        private Component title;
        private DisplayItemsGenerator displayItems;

        public Builder icon(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }
}
