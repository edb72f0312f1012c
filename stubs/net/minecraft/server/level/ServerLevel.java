// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level): the server's level, mirrored to a client level when one is joined.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;

public class ServerLevel extends Level {
    /** The client's copy (null when no client joined): gets every block change and, on sendBlockUpdated, the block entity. */
    public Level client;

    public ServerLevel() {
        super(false);
    }

    @Override
    protected void blockChanged(BlockPos pos, BlockState state) {
        if (client != null) client.setBlock(pos, state, Block.UPDATE_KNOWN_SHAPE);
    }

    /** Copies the block entity to the client's through its update tag. */
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = getBlockEntity(pos);
        BlockEntity copy = client == null ? null : client.getBlockEntity(pos);
        if (blockEntity != null && copy != null) copy.loadWithComponents(new ValueInput(blockEntity.getUpdateTag(null)));
    }
}
