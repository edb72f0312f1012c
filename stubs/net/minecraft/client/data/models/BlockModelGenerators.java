// Stand-in for Minecraft's BlockModelGenerators (net.minecraft.client.data.models): the outputs for block state files and models, with variant helpers.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.resources.Identifier;

public class BlockModelGenerators {
    public static final UnaryOperator<MultiVariant> Y_ROT_90 = variant -> new MultiVariant(variant.model(), 90);
    public static final UnaryOperator<MultiVariant> Y_ROT_180 = variant -> new MultiVariant(variant.model(), 180);
    public static final UnaryOperator<MultiVariant> Y_ROT_270 = variant -> new MultiVariant(variant.model(), 270);

    public final Consumer<BlockModelDefinitionGenerator> blockStateOutput;
    public final BiConsumer<Identifier, JsonObject> modelOutput;

    public BlockModelGenerators(Consumer<BlockModelDefinitionGenerator> blockStateOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.modelOutput = modelOutput;
    }

    /**
     * A variant here is one model with a y rotation; Minecraft's MultiVariant is a weighted list
     * of variants, each of which can also carry an x rotation and uvlock.
     */
    public static MultiVariant plainVariant(Identifier model) {
        return new MultiVariant(model, 0);
    }
}
