// Stand-in for Minecraft's AABB (net.minecraft.world.phys): an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public AABB move(double dx, double dy, double dz) {
        return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz);
    }

    /** True when the boxes overlap with some volume (touching faces do not count). */
    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public double getXsize() {
        return maxX - minX;
    }

    public double getYsize() {
        return maxY - minY;
    }

    public double getZsize() {
        return maxZ - minZ;
    }

    private double min(int axis) {
        return axis == 0 ? minX : axis == 1 ? minY : minZ;
    }

    private double max(int axis) {
        return axis == 0 ? maxX : axis == 1 ? maxY : maxZ;
    }

    /** Where the segment from-to first enters this box, as a hit on block pos; null when it misses or starts inside. */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        // Minecraft's AABB.clip(from, to) gives an Optional point; this one also takes the
        // position and gives a hit result or null.
        double enter = 0, exit = 1;
        int axis = -1;
        for (int a = 0; a < 3; a++) {
            double o = from.get(a), d = to.get(a) - o;
            if (d == 0) {
                if (o < min(a) || o > max(a)) return null;
                continue;
            }
            double t1 = (min(a) - o) / d, t2 = (max(a) - o) / d;
            if (t1 > t2) {
                double t = t1;
                t1 = t2;
                t2 = t;
            }
            if (t1 > enter) {
                enter = t1;
                axis = a;
            }
            exit = Math.min(exit, t2);
            if (enter > exit) return null;
        }
        if (axis < 0) return null;
        boolean positive = to.get(axis) - from.get(axis) > 0;
        Direction face = switch (axis) {
            case 0 -> positive ? Direction.WEST : Direction.EAST;
            case 1 -> positive ? Direction.DOWN : Direction.UP;
            default -> positive ? Direction.NORTH : Direction.SOUTH;
        };
        Vec3 hit = from.add(to.subtract(from).scale(enter));
        return new BlockHitResult(hit, face, pos, false);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with ==, unlike Minecraft's Double.compare, so here 0.0 equals -0.0 and a NaN
        // bound never equals itself.
        return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public String toString() {
        return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
