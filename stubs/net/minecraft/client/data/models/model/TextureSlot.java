// Stand-in for Minecraft's TextureSlot (net.minecraft.client.data.models.model): a named texture key of a model.
package net.minecraft.client.data.models.model;

public final class TextureSlot {
    public static final TextureSlot TOP = create("top");
    public static final TextureSlot PARTICLE = create("particle");

    private final String id;

    // The project reaches this constructor by reflection; no slot here has a parent to fall back on.
    private TextureSlot(String id, TextureSlot parent) {
        this.id = id;
    }

    public static TextureSlot create(String id) {
        return new TextureSlot(id, null);
    }

    public String getId() {
        return id;
    }
}
