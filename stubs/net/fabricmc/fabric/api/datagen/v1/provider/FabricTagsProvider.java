// Stand-in for Fabric API's FabricTagsProvider (net.fabricmc.fabric.api.datagen.v1.provider): writes the tags built in addTags to data/<ns>/tags/<registry>/<path>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagBuilder;
import net.minecraft.tags.TagKey;

public abstract class FabricTagsProvider<T> implements DataProvider {
    private final FabricPackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<TagKey<T>, TagBuilder> builders = new LinkedHashMap<>();

    public FabricTagsProvider(FabricPackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        this.output = output;
        this.registryKey = registryKey;
        this.registries = registriesFuture;
    }

    protected abstract void addTags(HolderLookup.Provider wrapperLookup);

    protected TagBuilder getOrCreateRawBuilder(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, key -> TagBuilder.create());
    }

    @Override
    public void run() {
        addTags(registries.join());
        // Only the registry's path is used, so a registry outside the minecraft namespace still
        // lands in tags/<path>, where vanilla adds its namespace as a folder.
        String folder = "tags/" + registryKey.identifier().getPath();
        builders.forEach((tag, builder) -> {
            JsonObject json = new JsonObject();
            json.add("values", builder.build());
            output.writeJson("data", folder, tag.location(), json);
        });
    }
}
