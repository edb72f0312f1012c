// Stand-in for Minecraft's CompoundTag (net.minecraft.nbt): saved data, here a Gson JSON object.
package net.minecraft.nbt;

import com.google.gson.JsonObject;

public class CompoundTag {
    public final JsonObject json;

    public CompoundTag() {
        this(new JsonObject());
    }

    public CompoundTag(JsonObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
