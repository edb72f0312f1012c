// Stand-in for Minecraft's LootParams (net.minecraft.world.level.storage.loot): the parameters a loot roll sees.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParams {
    public static class Builder {
        private final Map<LootContextParams<?>, Object> params = new HashMap<>();

        /**
         * The level is ignored here; Minecraft's builder keeps it for the params it builds.
         */
        public Builder(ServerLevel level) {
        }

        public <T> Builder withParameter(LootContextParams<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder withOptionalParameter(LootContextParams<T> param, T value) {
            if (value != null) params.put(param, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T getOptionalParameter(LootContextParams<T> param) {
            return (T) params.get(param);
        }
    }
}
