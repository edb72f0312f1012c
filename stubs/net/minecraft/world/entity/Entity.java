// Stand-in for Minecraft's Entity (net.minecraft.world.entity): something in a level with a position, a facing and a view.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean shiftKeyDown;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** Yaw in degrees: 0 looks south (+z), 90 west, 180 north, 270 east. */
    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** Pitch in degrees: 0 level, 90 straight down, -90 straight up. */
    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getEyePosition() {
        // Fixed 1.62 here; in the game it follows pose, lower when crouching.
        return position.add(0, 1.62, 0);
    }

    /** The unit vector the entity looks along. */
    public Vec3 getViewVector(float partialTicks) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** The horizontal direction the entity faces. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    /** The block the entity stands on. */
    public BlockPos getOnPos() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y - 0.2), (int) Math.floor(position.z));
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isCrouching() {
        return shiftKeyDown;
    }

    /** What the entity looks at within distance: the nearest block shape hit from the eyes along the view, else a miss at the end. */
    public HitResult pick(double distance, float partialTicks, boolean hitFluids) {
        Vec3 from = getEyePosition();
        Vec3 to = from.add(getViewVector(partialTicks).scale(distance));
        // hitFluids is ignored here; in the game true also stops at fluids.
        BlockHitResult hit = level.clip(from, to);
        return hit != null ? hit : BlockHitResult.miss(to, Direction.UP, new BlockPos((int) Math.floor(to.x), (int) Math.floor(to.y), (int) Math.floor(to.z)));
    }
}
