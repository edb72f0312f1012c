/*
 * Holds the items placed on one mat block and combines them with items from the eight surrounding
 * mats that reach over this block, for shapes. Each item is linked back to its owning mat when it
 * is added, set or decoded. Every change runs setChanged, which sets the block's light level
 * property from the brightest own item and pushes the update to clients; the saved item list
 * doubles as the client update tag.
 */
package net.obdevex.tog_yks_cards.blockentity.entities;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.ModBlockEntities;
import net.obdevex.tog_yks_cards.mat_item.MatItem;

import org.jspecify.annotations.NonNull;

public class MatBlockEntity extends BlockEntity {
    /**
     * An instance field rather than static because decoding links each item to this entity through
     * setMat; encoding passes the list through unchanged.
     */
    private Codec<List<MatItem>> ITEM_CODEC = Codec.list(MatItem.DISPATCH_CODEC).xmap(
            items -> {
                items.forEach(item -> item.setMat(this));
                return items;
            },
            items -> items
    );
    private List<MatItem> matItems = new ArrayList<>();

    public MatBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.MAT, blockPos, blockState);
        setChanged();
    }

    public List<MatItem> getMatItems() {
        return matItems;
    }

    public List<MatItem> getSupportedItems() {
        BlockPos center = getBlockPos();
        Level level = getLevel();
        if (level == null) return new ArrayList<>();
        // All eight horizontal neighbours, diagonals included, since an item on any of them may
        // overhang this block.
        List<BlockPos> neighbors = List.of(
                center.west(),
                center.west().north(),
                center.west().south(),
                center.east(),
                center.east().north(),
                center.east().south(),
                center.north(),
                center.south()
        );
        List<MatItem> supported = new ArrayList<>();

        for (BlockPos pos : neighbors) {
            if (level.getBlockEntity(pos) instanceof MatBlockEntity neighbor) {
                // Only neighbour items whose overHangs accepts this block's position are taken;
                // this mat's own items are not part of the result.
                supported.addAll(neighbor.getMatItems().stream().filter(item -> item.overHangs(center)).toList());
            }
        }

        return supported;
    }

    public List<MatItem> getAllMatItems() {
        List<MatItem> items = new ArrayList<>(getMatItems());
        items.addAll(getSupportedItems());
        return items;
    }

    public List<VoxelShape> getVoxelShapes() {
        // Shapes are made relative to this block's position and cover both own items and those
        // overhanging from neighbours.
        return getAllMatItems().stream().map(item -> item.getRelativeShape(getBlockPos())).toList();
    }

    public void setMatItems(List<MatItem> items) {
        matItems = new ArrayList<>(items);
        matItems.stream().forEach(item -> item.setMat(this));
        setChanged();
    }

    public void removeItem(MatItem item) {
        // Removes the first equal item; setChanged still runs when nothing matched.
        matItems.remove(item);
        setChanged();
    }

    public void addMatItem(MatItem item) {
        item.setMat(this);
        matItems.add(item);
        setChanged();
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (level == null) return;
        BlockState state = getBlockState();
        // Only own items set the light, not overhanging ones. With items emitting 3 and 12 the
        // level is 12, and it is 0 on an empty mat.
        int lightLevel = getMatItems().stream().map(i -> i.getState().getLightEmission()).max(Integer::compareTo).orElse(0);

        level.setBlock(worldPosition, state.setValue(MatBlock.LIGHT_LEVEL, MatBlock.LightLevel.fromInt(lightLevel)), 6);

        level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NonNull CompoundTag getUpdateTag(HolderLookup.@NonNull Provider registryLookup) {
        return saveWithoutMetadata(registryLookup);
    }

    @Override
    protected void saveAdditional(@NonNull ValueOutput valueOutput) {
        super.saveAdditional(valueOutput);
        // An empty list writes no key, and loading reads a missing key as an empty list, so both
        // give the same state.
        if (!matItems.isEmpty()) valueOutput.store("mat_items", ITEM_CODEC, matItems);
    }

    @Override
    protected void loadAdditional(@NonNull ValueInput valueInput) {
        super.loadAdditional(valueInput);
        // Goes through setMatItems so loaded items are linked to this mat and setChanged
        // recomputes the light level.
        setMatItems(valueInput.read("mat_items", ITEM_CODEC).orElse(new ArrayList<>()));
    }
}
