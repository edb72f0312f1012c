// Stand-in for Minecraft's BlockState (net.minecraft.world.level.block.state): a block with values for its properties, and the block's behaviour for it.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    /** Written as "ns:block[prop=value,...]"; an unknown block, property or value fails to decode. */
    public static final Codec<BlockState> CODEC = Codec.STRING.xmap(BlockState::parse, BlockState::toString);

    private final Block owner;
    private final StateDefinition<?, ?> definition;
    private final List<Object> values;

    BlockState(Block owner, StateDefinition<?, ?> definition, List<Object> values) {
        this.owner = owner;
        this.definition = definition;
        this.values = values;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    public boolean hasProperty(Property<?> property) {
        return definition.getProperties().contains(property);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        int i = definition.getProperties().indexOf(property);
        if (i < 0) throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + owner);
        return property.getValueClass().cast(values.get(i));
    }

    public <T extends Comparable<T>> T getValueOrElse(Property<T> property, T fallback) {
        return hasProperty(property) ? getValue(property) : fallback;
    }

    /** The state with this one value changed (states are shared, so == compares them). */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        int i = definition.getProperties().indexOf(property);
        if (i < 0) throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + owner);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + owner);
        List<Object> changed = new ArrayList<>(values);
        changed.set(i, value);
        return definition.state(changed);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        Map<Property<?>, Comparable<?>> map = new LinkedHashMap<>();
        for (int i = 0; i < values.size(); i++) map.put(definition.getProperties().get(i), (Comparable<?>) values.get(i));
        return map;
    }

    public boolean isAir() {
        return owner.properties.air;
    }

    public boolean hasBlockEntity() {
        return owner instanceof EntityBlock;
    }

    /**
     * Reads only the replaceable property and ignores the context, and a block cannot override it
     * here, unlike Minecraft, where a block such as a slab or snow layer answers this itself.
     */
    public boolean canBeReplaced(BlockPlaceContext context) {
        return owner.properties.replaceable;
    }

    public int getLightEmission() {
        return owner.properties.lightEmission.applyAsInt(this);
    }

    public SoundType getSoundType() {
        return owner.properties.soundType;
    }

    /** Solid when it has a collision box that is full height or nearly a cube on average (a floor mat or carpet is not). */
    public boolean isSolid() {
        VoxelShape shape = getCollisionShape(net.minecraft.world.level.EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
        if (shape.isEmpty()) return false;
        AABB b = shape.bounds();
        return b.getYsize() >= 1 || (b.getXsize() + b.getYsize() + b.getZsize()) / 3 >= 0.73;
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return getShape(level, pos, CollisionContext.empty());
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.getShape(this, level, pos, context);
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return owner.getCollisionShape(this, level, pos, CollisionContext.empty());
    }

    public FluidState getFluidState() {
        return owner.getFluidState(this);
    }

    public boolean canSurvive(LevelReader level, BlockPos pos) {
        return owner.canSurvive(this, level, pos);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        owner.onPlace(this, level, pos, oldState, movedByPiston);
    }

    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
        owner.affectNeighborsAfterRemoval(this, level, pos, movedByPiston);
    }

    public void handleNeighborChanged(Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {
        owner.neighborChanged(this, level, pos, neighborBlock, orientation, movedByPiston);
    }

    public BlockState updateShape(LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return owner.updateShape(this, level, ticks, pos, direction, neighborPos, neighborState, random);
    }

    public List<ItemStack> getDrops(LootParams.Builder builder) {
        return owner.getDrops(this, builder);
    }

    public BlockState rotate(Rotation rotation) {
        return owner.rotate(this, rotation);
    }

    public BlockState mirror(Mirror mirror) {
        return owner.mirror(this, mirror);
    }

    @Override
    public String toString() {
        // Unlike Minecraft, which prints the block as Block{ns:path} before the brackets, this
        // gives ns:path[prop=value,...], the form parse reads back; a block without properties
        // gives no brackets.
        StringJoiner props = new StringJoiner(",", "[", "]").setEmptyValue("");
        getValues().forEach((property, value) -> props.add(property.getName() + "=" + name(property, value)));
        return BuiltInRegistries.BLOCK.getKey(owner) + props.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    /**
     * Reads the string form that CODEC writes; Minecraft's BlockState codec instead reads a map
     * with Name and Properties fields.
     */
    private static BlockState parse(String text) {
        int open = text.indexOf('[');
        Identifier id = Identifier.parse(open < 0 ? text : text.substring(0, open));
        Objects.requireNonNull(Blocks.AIR); // loads the game's own blocks, so their ids resolve
        if (!BuiltInRegistries.BLOCK.containsKey(id)) throw new IllegalStateException("Unknown block " + id);
        BlockState state = BuiltInRegistries.BLOCK.getValue(id).defaultBlockState();
        if (open >= 0 && text.length() > open + 2) {
            for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split("=", 2);
                Property<?> property = state.definition.getProperty(kv[0]);
                if (property == null || kv.length < 2) throw new IllegalStateException("Unknown property " + pair + " of " + id);
                state = with(state, property, kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value)
                .orElseThrow(() -> new IllegalStateException("Unknown value " + value + " of " + property.getName())));
    }
}
