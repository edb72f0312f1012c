// Stand-in for Minecraft's per-dye-colour sets of items or blocks (Items.DYE, Blocks.CARPET): one entry per colour.
package net.minecraft.world.item;

import java.util.function.Function;

public record ColorSet<T>(T white, T orange, T magenta, T lightBlue, T yellow, T lime, T pink, T gray,
                          T lightGray, T cyan, T purple, T blue, T brown, T green, T red, T black) {
    /** Makes each entry from its name, "<colour>_<suffix>", e.g. "light_blue_dye", in the order of the components. */
    public static <T> ColorSet<T> create(String suffix, Function<String, T> make) {
        Function<String, T> m = colour -> make.apply(colour + "_" + suffix);
        return new ColorSet<>(m.apply("white"), m.apply("orange"), m.apply("magenta"), m.apply("light_blue"),
                m.apply("yellow"), m.apply("lime"), m.apply("pink"), m.apply("gray"), m.apply("light_gray"),
                m.apply("cyan"), m.apply("purple"), m.apply("blue"), m.apply("brown"), m.apply("green"),
                m.apply("red"), m.apply("black"));
    }
}
