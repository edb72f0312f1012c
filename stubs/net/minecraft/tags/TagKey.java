// Stand-in for Minecraft's TagKey (net.minecraft.tags): names a tag; its ids are read from the tag files on the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Names a tag and, unlike Minecraft's TagKey, which has no values() and gets its entries from the
 * data reload, reads them itself: on first values() it merges every matching tag file on the class
 * path, following #tag entries, and caches it.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    /**
     * The ids in this tag, read once from every data/<ns>/tags/<registry>/<path>.json on the class path
     * ("ns:id", {"id": "ns:id", "required": false} and "#ns:tag" entries); no file gives an empty tag.
     */
    public Set<Identifier> values() {
        Set<Identifier> values = LOADED.get(this);
        if (values == null) {
            values = Collections.unmodifiableSet(resolve(new HashSet<>()));
            LOADED.put(this, values);
        }
        return values;
    }

    private Set<Identifier> resolve(Set<TagKey<T>> visiting) {
        Set<Identifier> ids = new HashSet<>();
        if (!visiting.add(this)) return ids;
        String path = "data/" + location.getNamespace() + "/tags/" + registry.identifier().getPath() + "/" + location.getPath() + ".json";
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list((loader != null ? loader : TagKey.class.getClassLoader()).getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                        if (id.startsWith("#")) ids.addAll(create(registry, Identifier.parse(id.substring(1))).resolve(visiting));
                        else ids.add(Identifier.parse(id));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }
}
