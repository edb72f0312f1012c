/*
 * Exposes the private sync fields of AbstractContainerMenu through a mixin accessor: the state id
 * setter, the remote slot and remote carried mirrors, the data slots, their remote values and the
 * synchronizer. Other code can use these to read or rewrite the state the menu last sent to the
 * client.
 */
package net.obdevex.tog_yks_cards.mixin;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.RemoteSlot;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuMixin {
    @Accessor("stateId")
    void setStateId(int stateId);

    @Accessor
    NonNullList<RemoteSlot> getRemoteSlots();

    @Accessor
    RemoteSlot getRemoteCarried();

    @Accessor
    List<DataSlot> getDataSlots();

    @Accessor
    IntList getRemoteDataSlots();

    /**
     * This value is nullable and may be null before a synchronizer is set.
     */
    @Accessor
    @Nullable ContainerSynchronizer getSynchronizer();
}
