/*
 * Runs data generation into a temporary folder and reads back a sample of the JSON it writes: mat
 * block states, item models and definitions, item and block tags, a recipe and a block loot table.
 * The read helper parses a file relative to that folder, and the model helper picks the one mat
 * variant whose true flags match a given set.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    @TempDir
    Path out;

    /**
     * Resolves path against the temporary output folder; a file that was not generated makes
     * Files.readString throw, failing the test.
     */
    private JsonObject read(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    /** The model of the variant whose connected flags are exactly the given ones. */
    private static String model(JsonObject variants, String... connected) {
        // Keys look like "connected_n=true,connected_e=false,…"; each is split into pairs, the
        // names of pairs ending "=true" are collected, and the key whose set equals the wanted set
        // wins, so calling with no flags finds the all-false variant and a set with no match
        // throws.
        String key = variants.keySet().stream()
                .filter(k -> Set.of(connected).equals(Stream.of(k.split(",")).filter(p -> p.endsWith("=true")).map(p -> p.split("=")[0]).collect(Collectors.toSet())))
                .findFirst().orElseThrow();
        return variants.getAsJsonObject(key).get("model").getAsString();
    }

    @Test
    void datagenWritesModelsStatesItemModelsTagsRecipesAndLoot() throws IOException {
        Launcher.datagen(out);
        String assets = "assets/tog_yks-cards/", data = "data/tog_yks-cards/";
        JsonObject mat = read(assets + "blockstates/red_gold_game_mat.json").getAsJsonObject("variants");
        // 256 is 2^8, one variant for each mix of the eight two-valued connection flags.
        assertEquals(256, mat.size());
        assertTrue(mat.keySet().stream().allMatch(key -> key.split(",").length == 8));
        // Each corner flag sends its own corner to the model: a mat with north, west and
        // north-west neighbours gets the north-west corner.
        assertTrue(model(mat, "connected_n", "connected_w", "connected_nw").endsWith("/north_west_northwest"));
        assertTrue(model(mat, "connected_e", "connected_s", "connected_se").endsWith("/east_south_southeast"));
        assertTrue(read(assets + "models/item/black_playing_card_hearts_queen.json").has("parent"));
        assertTrue(read(assets + "items/black_playing_card.json").has("model"));
        // The tag checks match a substring of the array's JSON text, not a whole entry.
        assertTrue(read(data + "tags/item/cards.json").getAsJsonArray("values").toString().contains("tog_yks-cards:uno_card"));
        assertTrue(read(data + "tags/item/decorative_mat_item.json").getAsJsonArray("values").toString().contains("minecraft:torch"));
        assertTrue(read(data + "tags/block/game_mat.json").getAsJsonArray("values").toString().contains("tog_yks-cards:red_gold_game_mat"));
        assertTrue(read(data + "recipe/red_cardbox.json").toString().contains("tog_yks-cards:red_cardbox"));
        // The quotes around the id make the match stop at the end of the name, so a longer id that
        // starts with the same text would not count.
        assertTrue(read(data + "loot_table/blocks/red_gold_game_mat.json").toString().contains("\"tog_yks-cards:red_gold_game_mat\""));
    }
}
