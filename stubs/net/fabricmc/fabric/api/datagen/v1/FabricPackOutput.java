// Stand-in for Fabric API's FabricPackOutput (net.fabricmc.fabric.api.datagen.v1): the folder a pack's providers write pretty JSON files into.
package net.fabricmc.fabric.api.datagen.v1;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;

public class FabricPackOutput {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final Path root;

    FabricPackOutput(Path root) {
        this.root = root;
    }

    /** Writes {root}/{target}/{namespace}/{folder}/{path}.json, target being "data" or "assets". */
    public void writeJson(String target, String folder, Identifier id, JsonElement json) {
        Path file = root.resolve(target).resolve(id.getNamespace()).resolve(folder).resolve(id.getPath() + ".json");
        try {
            Files.createDirectories(file.getParent());
            // Always rewrites the file; Minecraft's data output skips files whose hash is
            // unchanged.
            Files.writeString(file, GSON.toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
