// Stand-in for Minecraft's Material (net.minecraft.client.resources.model.sprite): names one texture.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;

public record Material(Identifier texture) {
}
