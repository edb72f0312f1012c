// Stand-in for Minecraft's sets of copper variants (Items.COPPER_LANTERN): weathering and waxed, four stages each.
package net.minecraft.world.item;

import java.util.function.Function;

public record WeatheringSet<T>(Stages<T> weathering, Stages<T> waxed) {
    /** Makes each entry from its name: "copper_lantern", "exposed_copper_lantern", ..., "waxed_oxidized_copper_lantern". */
    public static <T> WeatheringSet<T> create(String name, Function<String, T> make) {
        return new WeatheringSet<>(Stages.create(name, make), Stages.create(name, n -> make.apply("waxed_" + n)));
    }

    public <R> WeatheringSet<R> map(Function<T, R> f) {
        return new WeatheringSet<>(weathering.map(f), waxed.map(f));
    }

    public record Stages<T>(T unaffected, T exposed, T weathered, T oxidized) {
        static <T> Stages<T> create(String name, Function<String, T> make) {
            return new Stages<>(make.apply(name), make.apply("exposed_" + name), make.apply("weathered_" + name), make.apply("oxidized_" + name));
        }

        <R> Stages<R> map(Function<T, R> f) {
            return new Stages<>(f.apply(unaffected), f.apply(exposed), f.apply(weathered), f.apply(oxidized));
        }
    }
}
