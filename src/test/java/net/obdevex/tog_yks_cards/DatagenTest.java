package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    @TempDir
    Path out;

    private JsonObject read(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    @Test
    void datagenWritesModelsStatesItemModelsTagsRecipesAndLoot() throws IOException {
        Launcher.datagen(out);
        String assets = "assets/tog_yks-cards/", data = "data/tog_yks-cards/";
        JsonObject mat = read(assets + "blockstates/red_gold_game_mat.json").getAsJsonObject("variants");
        assertEquals(256, mat.size());
        assertTrue(mat.keySet().stream().allMatch(key -> key.split(",").length == 8));
        assertTrue(read(assets + "models/item/black_playing_card_hearts_queen.json").has("parent"));
        assertTrue(read(assets + "items/black_playing_card.json").has("model"));
        assertTrue(read(data + "tags/item/cards.json").getAsJsonArray("values").toString().contains("tog_yks-cards:uno_card"));
        assertTrue(read(data + "tags/item/decorative_mat_item.json").getAsJsonArray("values").toString().contains("minecraft:torch"));
        assertTrue(read(data + "tags/block/game_mat.json").getAsJsonArray("values").toString().contains("tog_yks-cards:red_gold_game_mat"));
        assertTrue(read(data + "recipe/red_cardbox.json").toString().contains("tog_yks-cards:red_cardbox"));
        assertTrue(read(data + "loot_table/blocks/red_gold_game_mat.json").toString().contains("\"tog_yks-cards:red_gold_game_mat\""));
    }
}
