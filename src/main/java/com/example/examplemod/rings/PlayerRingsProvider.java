/*
 * Gives each entity it is attached to one PlayerRings and keeps it with the entity's saved data.
 * getCapability returns the wrapped instance only for PLAYER_RINGS. serializeNBT and
 * deserializeNBT pass straight through to PlayerRings.save and load, so the ring slots round-trip
 * as the handler's NBT.
 */
package com.example.examplemod.rings;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerRingsProvider implements ICapabilityProvider, ICapabilitySerializable<CompoundTag> {

    public static final ResourceLocation ID = new ResourceLocation("vongolafamily", "player_rings");

    /**
     * The anonymous CapabilityToken subclass captures the generic type PlayerRings. The capability
     * becomes usable once PlayerRingsCapabilityRegistration has registered that class.
     */
    public static final Capability<PlayerRings> PLAYER_RINGS =
            CapabilityManager.get(new CapabilityToken<>() {});

    private final PlayerRings rings = new PlayerRings();
    /**
     * Every lookup gets this same LazyOptional, so all callers share one PlayerRings and one
     * handler for the entity.
     */
    private final LazyOptional<PlayerRings> opt = LazyOptional.of(() -> rings);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any capability other than PLAYER_RINGS, on any side, gets an empty optional.
        if (cap == PLAYER_RINGS) return opt.cast();
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return rings.save();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        rings.load(nbt);
    }
}
