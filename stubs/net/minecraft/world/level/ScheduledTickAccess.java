// Stand-in for Minecraft's ScheduledTickAccess (net.minecraft.world.level): scheduling of block ticks (none are scheduled here).
package net.minecraft.world.level;

public interface ScheduledTickAccess {
}
