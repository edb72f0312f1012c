// Part of the Fabric loader stand-in: the fabric.mod.json files found on the class path.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Mods {
    private static List<JsonObject> all;

    private Mods() {
    }

    private static synchronized List<JsonObject> all() {
        if (all == null) {
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            try {
                for (URL url : Collections.list(Mods.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                        // Every fabric.mod.json found is used, keeping the first per id, with none
                        // of the dependency or environment checks that the Fabric loader makes
                        // before loading mods.
                        byId.putIfAbsent(mod.get("id").getAsString(), mod);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            all = List.copyOf(byId.values());
        }
        return all;
    }

    // The string (or strings listed) under key in each fabric.mod.json, or in its "entrypoints" object.
    public static List<String> list(String key, boolean entrypoint) {
        List<String> values = new ArrayList<>();
        for (JsonObject mod : all()) {
            JsonObject from = entrypoint ? mod.getAsJsonObject("entrypoints") : mod;
            JsonElement value = from != null ? from.get(key) : null;
            // Object entries make getAsString throw here; Fabric accepts them for entrypoints, as
            // {"adapter", "value"}, and for mixin configs.
            if (value != null) for (JsonElement e : value.isJsonArray() ? value.getAsJsonArray() : List.of(value)) values.add(e.getAsString());
        }
        return values;
    }
}
