// Stand-in for Fabric API's FabricBlockLootSubProvider (net.fabricmc.fabric.api.datagen.v1.provider): writes the block loot tables made in generate() to data/<ns>/loot_table/blocks/<path>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.world.level.block.Block;

public abstract class FabricBlockLootSubProvider implements DataProvider {
    private final FabricPackOutput output;

    /**
     * The registry lookup is ignored in this stub.
     */
    protected FabricBlockLootSubProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registryLookup) {
        this.output = output;
    }

    public abstract void generate();

    /** The block drops its own item when broken, unless an explosion destroys it. */
    public void dropSelf(Block block) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", BuiltInRegistries.ITEM.getKey(block.asItem()).toString());
        JsonObject condition = new JsonObject();
        condition.addProperty("condition", "minecraft:survives_explosion");
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1.0);
        pool.add("entries", array(entry));
        pool.add("conditions", array(condition));
        // Vanilla block loot tables also carry random_sequence and give each pool bonus_rolls;
        // this stub writes neither.
        JsonObject table = new JsonObject();
        table.addProperty("type", "minecraft:block");
        table.add("pools", array(pool));
        output.writeJson("data", "loot_table", BuiltInRegistries.BLOCK.getKey(block).withPrefix("blocks/"), table);
    }

    private static JsonArray array(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    @Override
    public void run() {
        generate();
    }
}
