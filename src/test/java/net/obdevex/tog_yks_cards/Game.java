package net.obdevex.tog_yks_cards;

import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A world for the tests: the mod started through the loader stand-in on the client side (mixins
 * applied), a server level joined by the client, a floor of planks at y 0 and a player south of
 * the origin looking north.
 */
final class Game {
    static {
        // Runs once, when the class is first used and before any level is built. Every Game in the
        // run shares this one started mod.
        Launcher.start("client");
    }

    /**
     * Field initialisers run in this order: the player needs the level, and the client joins with
     * both.
     */
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level, "player");
    final ClientLevel client = Minecraft.getInstance().join(level, player);

    Game() {
        // A 7 × 7 floor from -3 to 3, so anything placed at y 1 within that square stands on
        // planks.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.OAK_PLANKS.defaultBlockState(), Block.UPDATE_ALL);
        }
        // The player stands at the centre of block (0, 1, 2), two blocks south of the origin. Yaw
        // 180 faces north, toward negative z.
        player.setPos(0.5, 1, 2.5);
        player.setYRot(180);
    }

    /** Uses the stack in the main hand on the block at pos, hitting the given point of its block space. */
    InteractionResult use(ItemStack stack, BlockPos pos, double x, double y, double z) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The hit point is in world coordinates, and the face is always the top one, whatever the
        // offset.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + x, pos.getY() + y, pos.getZ() + z), Direction.UP, pos, false);
        return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, hit);
    }

    /** Uses the stack on the top face of the floor below pos, so a block item places at pos. */
    InteractionResult place(ItemStack stack, BlockPos pos) {
        // For a pos at y 1, this hits the centre of the plank's top face.
        return use(stack, pos.below(), 0.5, 1, 0.5);
    }

    /** Uses the stack on the mat at pos, x and z pixels from the centre of its top. */
    InteractionResult useOnMat(ItemStack stack, BlockPos pos, int x, int z) {
        // Pixel 0 maps to 8.5 / 16, the middle of the ninth pixel; x = -4 gives 4.5 / 16 =
        // 0.28125. The height is 1 / 16 of a block above the mat's base.
        return use(stack, pos, (x + 8.5) / 16, 1 / 16d, (z + 8.5) / 16);
    }

    /** The client's own use of the stack on the block at pos, on its copy of the world, as it predicts the click. */
    InteractionResult useOnClient(ItemStack stack, BlockPos pos) {
        // The client always hits the block's centre, so pixel offsets play no part in its
        // prediction.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        return client.getBlockState(pos).useItemOn(stack, client, Minecraft.getInstance().player, InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Uses the stack with no block targeted.
     */
    InteractionResult useInAir(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItem(player, level, stack, InteractionHand.MAIN_HAND);
    }

    ItemStack hand() {
        return player.getItemInHand(InteractionHand.MAIN_HAND);
    }
}
