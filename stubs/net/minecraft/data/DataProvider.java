// Stand-in for Minecraft's DataProvider (net.minecraft.data): one kind of generated data, written when run.
package net.minecraft.data;

public interface DataProvider {
    void run();

    /**
     * The game's providers each give their own name; none is derived from the class.
     */
    default String getName() {
        return getClass().getSimpleName();
    }
}
