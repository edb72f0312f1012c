// Stand-in for Minecraft's SelectItemModel (net.minecraft.client.renderer.item): an item model picking a case by a select property's value.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperties;
import net.minecraft.client.renderer.item.properties.select.SelectItemModelProperty;

public final class SelectItemModel {
    public record SwitchCase<T>(T value, ItemModel.Unbaked model) {
    }

    /**
     * Written as {"type": "minecraft:select", "property": id, ...property fields, "cases": [{"when": value,
     * "model": ...}], "fallback": ...}: the property through its type's map codec and its id in ID_MAPPER.
     */
    public record Unbaked<T>(SelectItemModelProperty<T> property, List<SwitchCase<T>> cases, Optional<ItemModel.Unbaked> fallback) implements ItemModel.Unbaked {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:select");
            writeProperty(property.type(), property, json);
            JsonArray casesJson = new JsonArray();
            for (SwitchCase<T> switchCase : cases) {
                JsonObject caseJson = new JsonObject();
                caseJson.add("when", property.type().valueCodec().encode(switchCase.value()));
                caseJson.add("model", switchCase.model().toJson());
                casesJson.add(caseJson);
            }
            json.add("cases", casesJson);
            fallback.ifPresent(model -> json.add("fallback", model.toJson()));
            return json;
        }

        @SuppressWarnings("unchecked")
        private static <P extends SelectItemModelProperty<T>, T> void writeProperty(SelectItemModelProperty.Type<P, T> type, SelectItemModelProperty<T> property, JsonObject json) {
            json.addProperty("property", SelectItemModelProperties.getId(type).toString());
            type.mapCodec().encode((P) property, json);
        }
    }
}
