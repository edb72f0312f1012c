/*
 * Checks the client side on the same Game fixture: card tooltips, the mod's select item model
 * properties decoded from JSON as a model file would give them, the texture layers registered for
 * each deck property, what the block entity renderers submit for piles, coins and mats, and the
 * mixin effects on held cards, arm poses and the select card menu state. Each card comes from a
 * freshly opened red card box, so every call makes a new stack, and index 0 is the ace of hearts,
 * as the tooltip test shows.
 */
package net.obdevex.tog_yks_cards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.obdevex.tog_yks_cards.block.ModBlocks;
import net.obdevex.tog_yks_cards.client.menu.SelectCardMenu;
import net.obdevex.tog_yks_cards.component.ModComponents;
import net.obdevex.tog_yks_cards.decks.DeckPropertyLayers;
import net.obdevex.tog_yks_cards.decks.ModDecks;
import net.obdevex.tog_yks_cards.decks.card_property.CompositeDeckProperty;
import net.obdevex.tog_yks_cards.decks.card_property.DependingDeckProperty;
import net.obdevex.tog_yks_cards.item.ModItems;

import org.junit.jupiter.api.Test;

class ClientTest {
    private final Game game = new Game();
    private final Minecraft mc = Minecraft.getInstance();

    private ItemStack card(int i) {
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        game.useInAir(box);
        return box.get(ModComponents.CARDS).get(i);
    }

    /**
     * Looks up the property codec by its id under the mod namespace, decodes the JSON object into
     * a property, and reads it for the stack with no level or entity, seed 0 and the FIXED display
     * context.
     */
    private static Object property(String id, String json, ItemStack stack) {
        Object property = SelectItemModelProperties.ID_MAPPER.get(Identifier.fromNamespaceAndPath(Tog_yksCards.MOD_ID, id)).mapCodec()
                .decode(JsonParser.parseString(json).getAsJsonObject());
        return ((SelectItemModelProperty<?>) property).get(stack, null, null, 0, ItemDisplayContext.FIXED);
    }

    /**
     * Renders the block entity that the client level holds at pos into a fresh collector and lists
     * the stack of each submission in order, with EMPTY where a submission carries no stack.
     */
    private List<ItemStack> submitted(BlockPos pos) {
        SubmitNodeCollector c = new SubmitNodeCollector();
        mc.getBlockEntityRenderDispatcher().submit(game.client.getBlockEntity(pos), 1f, new PoseStack(), c);
        return c.submissions.stream().map(s -> s.stack() != null ? s.stack() : ItemStack.EMPTY).toList();
    }

    @Test
    void tooltipShowsTheCardDataValuesInGold() {
        ItemStack card = card(0);
        List<Component> lines = new ArrayList<>();
        // Empty tooltip context, display and flag are enough here, and sorting makes the check
        // independent of the order of the lines.
        card.getItem().appendHoverText(card, new Item.TooltipContext() {}, new TooltipDisplay(), lines::add, new TooltipFlag() {});
        assertEquals(List.of("ace", "hearts"), lines.stream().map(Component::getString).sorted().toList());
        // Each line's styles must be exactly gold and nothing else.
        assertTrue(lines.stream().allMatch(l -> l.getStyles().equals(List.of(ChatFormatting.GOLD))));
    }

    @Test
    void clientStartRegistersModelPropertiesLayersAndRenderers() {
        ItemStack card = card(0);
        ItemStack box = ModItems.RED_CARDBOX.getDefaultInstance();
        // A fresh box reads closed and without cards, an opened one reads open and holding cards,
        // and it only reads empty once its cards have been placed as a pile.
        assertEquals(false, property("open", "{}", box));
        assertEquals(false, property("has", "{}", box));
        game.useInAir(box);
        assertEquals(true, property("open", "{}", box));
        assertEquals(true, property("has", "{}", box));
        assertEquals(false, property("empty", "{}", box));
        game.place(box, new BlockPos(1, 1, 0));
        assertEquals(true, property("empty", "{}", box));
        // With a component given, has checks that component; deck_select reads the named deck
        // property from the card data and gives an empty string when the card has no such
        // property, as with color on a playing card.
        assertEquals(true, property("has", "{\"component\": \"tog_yks-cards:card_data\"}", card));
        assertEquals("hearts", property("deck_select", "{\"name\": \"suit\"}", card));
        assertEquals("", property("deck_select", "{\"name\": \"color\"}", card));
        assertEquals(false, property("flipped", "{}", card));
        card.set(ModComponents.FLIPPED, true);
        assertEquals(true, property("flipped", "{}", card));

        // The depending suit property and the rank property under it each get a layer named by
        // their id; the composite uno property has none of its own, though each of its parts does.
        DependingDeckProperty suit = (DependingDeckProperty) ModDecks.RED_PLAYING_CARDS.getProperty();
        assertEquals("suit", DeckPropertyLayers.getLayer(suit).getId());
        assertEquals("rank", DeckPropertyLayers.getLayer(suit.getDependedProperty()).getId());
        assertNull(DeckPropertyLayers.getLayer(ModDecks.UNO.getProperty()));
        assertTrue(((CompositeDeckProperty) ModDecks.UNO.getProperty()).getCompositeProperties().stream().map(DeckPropertyLayers::getLayer).allMatch(Objects::nonNull));

        // A face-down pile draws a flipped card without its data; the coin pile draws each coin.
        BlockPos pile = new BlockPos(-1, 1, 0), coins = new BlockPos(0, 1, 0), mat = new BlockPos(0, 1, -2);
        game.place(card(5), pile);
        ItemStack drawn = submitted(pile).getFirst();
        assertTrue(drawn.get(ModComponents.FLIPPED));
        assertFalse(drawn.has(ModComponents.CARD_DATA));
        // The chip used on the gold coin pile joins it, and the renderer submits the coins in the
        // order they were added.
        game.place(ModItems.GOLD_COIN.getDefaultInstance(), coins);
        game.use(ModItems.RED_CHIP.getDefaultInstance(), coins, 0.5, 0.1, 0.5);
        assertEquals(List.of(ModItems.GOLD_COIN, ModItems.RED_CHIP), submitted(coins).stream().map(ItemStack::getItem).toList());
        game.place(ModBlocks.RED_GOLD_GAME_MAT.asItem().getDefaultInstance(), mat);
        // The card is used on the mat at height 0.0625, a sixteenth of the block; the renderer
        // then submits two entries, an empty one first and a card with the same data as card 7
        // last.
        game.use(card(7), mat, 0.5, 0.0625, 0.5);
        List<ItemStack> onMat = submitted(mat);
        assertEquals(2, onMat.size());
        assertTrue(onMat.getFirst().isEmpty());
        assertEquals(card(7).get(ModComponents.CARD_DATA), onMat.getLast().get(ModComponents.CARD_DATA));
    }

    @Test
    void mixinsHideCardsSeenFromBehindRaiseTheArmAndSetTheMenuStateId() {
        // The other player faces north from (0.5, 1, 2.5) with a card in hand; its card faces turn to it,
        // so a player behind it sees plain cards.
        game.player.setItemInHand(InteractionHand.MAIN_HAND, card(0));
        ArmedEntityRenderState state = new ArmedEntityRenderState();
        // From (0.5, 1, 6) the viewer stands behind the other player, so both the held stack and
        // the item state's stack lose their card data while staying a red playing card; from (0.5,
        // 1, -2), in front, the data shows again.
        mc.player.setPos(0.5, 1, 6);
        ArmedEntityRenderState.extractArmedEntityRenderState(game.player, state, mc.getItemModelResolver(), 1f);
        assertFalse(state.rightHandItemStack.has(ModComponents.CARD_DATA));
        assertFalse(state.rightHandItemState.stack.has(ModComponents.CARD_DATA));
        assertTrue(state.rightHandItemStack.is(ModItems.RED_PLAYING_CARD));
        mc.player.setPos(0.5, 1, -2);
        ArmedEntityRenderState.extractArmedEntityRenderState(game.player, state, mc.getItemModelResolver(), 1f);
        assertTrue(state.rightHandItemStack.has(ModComponents.CARD_DATA));

        // A card in the right hand raises that arm to -75 degrees about x, while the torch in the
        // left hand leaves that arm at -π/10.
        AvatarRenderState avatar = new AvatarRenderState();
        avatar.rightHandItemStack = card(0);
        avatar.leftHandItemStack = Items.TORCH.getDefaultInstance();
        PlayerModel model = new PlayerModel();
        model.setupAnim(avatar);
        assertEquals((float) Math.toRadians(-75), model.rightArm.xRot);
        assertEquals((float) (-Math.PI / 10), model.leftArm.xRot);

        // Crouching on a one-card pile opens the menu on the client player; initializeContents
        // with state id 7 and two cards must then leave the menu at state id 7 with two slots.
        BlockPos pos = new BlockPos(0, 1, 0);
        game.place(card(0), pos);
        game.player.setShiftKeyDown(true);
        game.use(ItemStack.EMPTY, pos, 0.5, 0.05, 0.5);
        SelectCardMenu menu = (SelectCardMenu) mc.player.containerMenu;
        menu.initializeContents(7, List.of(card(1), card(2)), ItemStack.EMPTY);
        assertEquals(7, menu.getStateId());
        assertEquals(2, menu.getContainerSize());
    }
}
