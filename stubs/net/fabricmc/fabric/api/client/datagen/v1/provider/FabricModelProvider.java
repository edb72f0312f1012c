// Stand-in for Fabric API's FabricModelProvider (net.fabricmc.fabric.api.client.datagen.v1.provider): writes models, block state files and item model files.
package net.fabricmc.fabric.api.client.datagen.v1.provider;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.Identifier;

public abstract class FabricModelProvider implements DataProvider {
    private final FabricPackOutput output;

    public FabricModelProvider(FabricPackOutput output) {
        this.output = output;
    }

    public abstract void generateBlockStateModels(BlockModelGenerators blockStateModelGenerator);

    public abstract void generateItemModels(ItemModelGenerators itemModelGenerator);

    /**
     * Writes whatever the generators hand over and checks nothing, while the real provider fails
     * when one of the mod's blocks is left without a block state definition.
     */
    @Override
    public void run() {
        BiConsumer<Identifier, JsonObject> models = (id, json) -> output.writeJson("assets", "models", id, json);
        generateBlockStateModels(new BlockModelGenerators(this::writeBlockState, models));
        generateItemModels(new ItemModelGenerators((item, model) -> {
            JsonObject json = new JsonObject();
            json.add("model", model.toJson());
            output.writeJson("assets", "items", BuiltInRegistries.ITEM.getKey(item), json);
        }, models));
    }

    private void writeBlockState(BlockModelDefinitionGenerator generator) {
        JsonObject variants = new JsonObject();
        generator.create().forEach((key, variant) -> variants.add(key, variant.toJson()));
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        output.writeJson("assets", "blockstates", BuiltInRegistries.BLOCK.getKey(generator.block()), json);
    }
}
