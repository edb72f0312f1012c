// Stand-in for Minecraft's Level (net.minecraft.world.level): an in-memory world of block states and block entities, keeping its sounds, game events and drops.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelReader, ScheduledTickAccess {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /** Every playSound, in order. */
    public final List<Sound> sounds = new ArrayList<>();
    /** Every gameEvent, in order. */
    public final List<Event> gameEvents = new ArrayList<>();
    /** Every item dropped into the world (popResource, Player.drop), in order. */
    public final List<Drop> drops = new ArrayList<>();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public FeatureFlagSet enabledFeatures() {
        // Fixed here; Minecraft gives the flags the world was made with.
        return FeatureFlagSet.DEFAULT;
    }

    /**
     * Puts the state at pos; false when it is already there. A block entity is removed when the block changes
     * (after its preRemoveSideEffects) and made with EntityBlock.newBlockEntity for a new block (a kept one gets the
     * new state). On the server the old block's affectNeighborsAfterRemoval and the new state's onPlace run.
     * Flags: UPDATE_CLIENTS calls sendBlockUpdated, UPDATE_NEIGHBORS calls neighborChanged of the six neighbours,
     * and without UPDATE_KNOWN_SHAPE the six neighbours' updateShape runs (air from it destroys that block with drops).
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        boolean blockChanged = !state.is(old.getBlock());
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && (blockChanged || !state.hasBlockEntity())) {
            if (!clientSide) blockEntity.preRemoveSideEffects(pos, old);
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        blockChanged(pos, state);
        if (!clientSide) {
            if (blockChanged && this instanceof ServerLevel server) old.affectNeighborsAfterRemoval(server, pos, false);
            state.onPlace(this, pos, old, false);
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = pos.relative(direction);
                getBlockState(neighbor).handleNeighborChanged(this, neighbor, state.getBlock(), null, false);
            }
        }
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbor = pos.relative(direction);
                BlockState neighborState = getBlockState(neighbor);
                BlockState updated = neighborState.updateShape(this, this, neighbor, direction.getOpposite(), pos, state, null);
                if (updated == neighborState) continue;
                // Minecraft destroys the neighbour only on the server, and limits how deep these
                // shape updates recurse; here neither applies.
                if (updated.isAir()) destroyBlock(neighbor, true);
                else setBlock(neighbor, updated, flags & ~Block.UPDATE_NEIGHBORS);
            }
        }
        return true;
    }

    /** Called when setBlock has put a new state (ServerLevel passes it on to its client). */
    protected void blockChanged(BlockPos pos, BlockState state) {
    }

    /** Removes the block, leaving its fluid (water for a waterlogged block) or air; no drops. */
    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        // movedByPiston is ignored; Minecraft adds its moved-by-piston flag to the update flags.
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL);
    }

    /** Removes the block like removeBlock, after popping its drops when drop is set. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // Minecraft also fires the block-break effect event here; this stub does not.
        if (drop) Block.dropResources(state, this, pos, getBlockEntity(pos), null, ItemStack.EMPTY);
        boolean removed = removeBlock(pos, false);
        if (removed) gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(null, state));
        return removed;
    }

    /** The server sends the block (and its block entity) to clients; nothing to do elsewhere. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void playSound(Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(entity, pos, sound, source, volume, pitch));
    }

    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {
        gameEvents.add(new Event(event, pos, context));
    }

    /** The nearest hit of the segment on the blocks' shapes (shapes may reach out of their block), or null. */
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        BlockHitResult nearest = null;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos pos = entry.getKey();
            if (Math.abs(pos.getX() + 0.5 - from.x) > 2 + Math.abs(to.x - from.x)
                    || Math.abs(pos.getY() + 0.5 - from.y) > 2 + Math.abs(to.y - from.y)
                    || Math.abs(pos.getZ() + 0.5 - from.z) > 2 + Math.abs(to.z - from.z)) continue;
            for (AABB box : entry.getValue().getShape(this, pos).move(pos).toAabbs()) {
                BlockHitResult hit = box.clip(from, to, pos);
                if (hit != null && (nearest == null || from.distanceToSqr(hit.getLocation()) < from.distanceToSqr(nearest.getLocation()))) {
                    nearest = hit;
                }
            }
        }
        return nearest;
    }

    public record Sound(Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record Event(GameEvent event, BlockPos pos, GameEvent.Context context) {
    }

    public record Drop(Vec3 pos, ItemStack stack) {
    }
}
