/*
 * Base for objects placed on a mat block entity: it holds a block state that gives the shape, an
 * x/z offset in pixels, and the owning mat, which setMat sets. Shapes are moved by x/16 and z/16
 * blocks and lifted by 1/16, and getAbsoluteShape, isHit and getOverhangingBlocks build on that
 * placement. Subclasses supply getType, which DISPATCH_CODEC uses to pick their codec, and
 * getDrops. They may also override interact and updateState, and setChanged runs updateState after
 * marking the mat dirty.
 */
package net.obdevex.tog_yks_cards.mat_item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.obdevex.tog_yks_cards.block.custom.MatBlock;
import net.obdevex.tog_yks_cards.blockentity.entities.MatBlockEntity;

import org.jspecify.annotations.NonNull;

public abstract class MatItem {
    /**
     * Encodes the type name next to that type's own fields; decoding reads the name first and
     * hands the rest to the matching subclass codec.
     */
    public static Codec<MatItem> DISPATCH_CODEC = MatItemType.CODEC.dispatch(MatItem::getType,MatItemType::getCodec);
    private BlockState blockState;
    private int x;
    private int z;
    public MatBlockEntity mat;

    public MatItem(BlockState state, int x, int z) {
        this.blockState = state;
        this.setX(x);
        this.setZ(z);
    }

    public abstract @NonNull MatItemType getType();
    public abstract @NonNull List<ItemStack> getDrops();

    public BlockState getState() { return this.blockState; }
    public void setState(BlockState state) { this.blockState = state; }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    } // since block center is 8,8 and blocks are 16\16 block pixels we divide by 16

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public VoxelShape getShape() { return this.blockState.getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO); }

    /**
     * Example: x = 4 shifts the shape a quarter block along x.
     */
    public VoxelShape getRelativeShape() {
        return getShape().move((getX()/16d), 1d/16d, (getZ()/16d) );
    }
    /**
     * Moves the world-space shape back by pos, so it needs a mat.
     */
    public VoxelShape getRelativeShape(BlockPos pos) {
        return getAbsoluteShape().move(pos.multiply(-1));
    }

    /**
     * Without a mat there is no world position, so this returns null.
     */
    public VoxelShape getAbsoluteShape() {
        if(getMat()==null) return null;

        BlockPos pos = getMat().getBlockPos();

        return getShape().move(pos).move((getX()/16d), 1d/16d, (getZ()/16d) );
    }

    public void setChanged() {
        if(mat!=null) mat.setChanged();
        updateState();
    }
    public void updateState() {}

    public void setMat(MatBlockEntity mat) {
        this.mat = mat;
    }

    public MatBlockEntity getMat() {
        return this.mat;
    }

    public boolean canOpenMenu(Player player) { return false; }

    /**
     * The 1.0E-7 margin counts hits that lie exactly on a face of the bounding box; this needs a
     * mat, since getAbsoluteShape is null without one.
     */
    public boolean isHit(Vec3 hit) {
        AABB box = getAbsoluteShape().bounds();
        double e = 1.0E-7;

        return hit.x >= box.minX-e && hit.x <= box.maxX+e
                && hit.y >= box.minY-e && hit.y <= box.maxY+e
                && hit.z >= box.minZ-e && hit.z <= box.maxZ+e;
    }

    public InteractionResult interact(@NonNull ItemStack stack, @NonNull BlockState state, @NonNull Level level, @NonNull BlockPos pos, @NonNull Player player, @NonNull InteractionHand hand, @NonNull BlockHitResult blockHitResult) { return InteractionResult.PASS; }

    public MatItem getRenderState(Player player) { return this; }

    /**
     * Treats the item as spanning its offset plus or minus half its width against block edges at
     * -8 and 8, where width in blocks times 8 gives the half-width in pixels. For example, a
     * half-block-wide shape at x = 6 reaches 6 + 4 = 10 > 8 and so overhangs east. Diagonal
     * neighbours are added only when both axes overhang, and each neighbour appears at most once.
     */
    public List<BlockPos> getOverhangingBlocks() {
        List<BlockPos> overhanging = new ArrayList<>();

        if (getMat() != null) {
            BlockPos pos = getMat().getBlockPos();
            int x = getX(); int z = getZ();
            AABB box = getShape().bounds();

            boolean XN = (x - box.getXsize()*8d)<-8d;
            boolean XP = (x + box.getXsize()*8d)>8d;
            boolean ZN = (z - box.getZsize()*8d)<-8d;
            boolean ZP = (z + box.getZsize()*8d)>8d;

            if (XN) { overhanging.add(pos.west());
                if (ZN) overhanging.add(pos.west().north());
                if (ZP) overhanging.add(pos.west().south()); }

            if (XP) { overhanging.add(pos.east());
                if (ZN) overhanging.add(pos.east().north());
                if (ZP) overhanging.add(pos.east().south()); }

            if (ZN) overhanging.add(pos.north());
            if (ZP) overhanging.add(pos.south());
        }

        return overhanging;
    }

    public boolean overHangs(BlockPos pos) {
        return getOverhangingBlocks().contains(pos);
    }

    /**
     * False without a mat or level; true when nothing overhangs or every overhung block is a
     * MatBlock.
     */
    public boolean isFullySupported() {
        MatBlockEntity mat = getMat();

        if(mat==null) return false;

        Level level = mat.getLevel();

        if(level==null) return false;

        for (BlockPos pos : getOverhangingBlocks()) {
            if(!(level.getBlockState(pos).getBlock() instanceof MatBlock)) return false;
        }

        return true;
    }
}
