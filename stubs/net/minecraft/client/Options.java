// Stand-in for Minecraft's Options (net.minecraft.client): the client's settings.
package net.minecraft.client;

public class Options {
    /** 0 is automatic: the largest scale the window allows. */
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);

    public OptionInstance<Integer> guiScale() {
        return guiScale;
    }
}
