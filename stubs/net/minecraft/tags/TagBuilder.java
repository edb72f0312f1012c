// Stand-in for Minecraft's TagBuilder (net.minecraft.tags): collects a tag's entries for data generation.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

public class TagBuilder {
    private final JsonArray entries = new JsonArray();

    public static TagBuilder create() {
        return new TagBuilder();
    }

    public TagBuilder addElement(Identifier id) {
        entries.add(id.toString());
        return this;
    }

    public TagBuilder addOptionalElement(Identifier id) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id.toString());
        entry.addProperty("required", false);
        entries.add(entry);
        return this;
    }

    public TagBuilder addTag(Identifier id) {
        entries.add("#" + id);
        return this;
    }

    /** The entries in order, as the "values" of a tag file. */
    public JsonArray build() {
        // Live array; the game returns a copy.
        return entries;
    }
}
