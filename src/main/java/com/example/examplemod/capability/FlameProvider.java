/*
 * Gives its holder one Flame and exposes it only through FLAME_CAPABILITY. Any other capability
 * gets an empty optional. serializeNBT and deserializeNBT hand that same Flame to its own save and
 * load methods, so the instance from getCapability is the one written and restored.
 */
package com.example.examplemod.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves one Flame per player under FLAME_CAPABILITY, saved and loaded with the player.
 */
public class FlameProvider implements ICapabilityProvider, ICapabilitySerializable<CompoundTag> {

    private final Flame flame = new Flame();
    /**
     * Cached so that every lookup returns the same Flame instance.
     */
    private final LazyOptional<IFlame> opt = LazyOptional.of(() -> flame);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == FlameCapability.FLAME_CAPABILITY) return opt.cast();
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        flame.saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Loads into the existing Flame instead of replacing it, so optionals already handed out
        // show the loaded values.
        flame.loadNBTData(nbt);
    }
}
