/*
 * In-memory store for a player's flame state: the type name, a particle timer, an active flag and
 * the Sistema CAI mode. IFlame exposes the fields through getters and setters, and copyFrom takes
 * over another instance's values. saveNBTData and loadNBTData write the same four values into a
 * CompoundTag and read them back. The setter and the loader both fall back to STORM when given a
 * null or out-of-range mode.
 */
package com.example.examplemod.capability;

import net.minecraft.nbt.CompoundTag;

public class Flame implements IFlame {
    /**
     * Starts as "None" until a flame type is assigned.
     */
    private String flameType = "None";
    private int particleTimer = 0;
    private boolean isActive = false;
    private IFlame.SistemaCaiMode sistemaCaiMode = IFlame.SistemaCaiMode.STORM;
    
    @Override
    public String getFlameType() {
        return flameType;
    }
    
    @Override
    public void setFlameType(String flameType) {
        this.flameType = flameType;
    }
    
    @Override
    public int getParticleTimer() {
        return particleTimer;
    }
    
    @Override
    public void setParticleTimer(int timer) {
        this.particleTimer = timer;
    }
    
    @Override
    public boolean isActive() {
        return isActive;
    }
    
    @Override
    public void setActive(boolean active) {
        this.isActive = active;
    }

    @Override
    public IFlame.SistemaCaiMode getSistemaCaiMode() {
        return sistemaCaiMode;
    }

    @Override
    public void setSistemaCaiMode(IFlame.SistemaCaiMode mode) {
        // A null mode becomes STORM, so later calls such as next() always have a value to work on.
        this.sistemaCaiMode = mode == null ? IFlame.SistemaCaiMode.STORM : mode;
    }
    
    @Override
    public void copyFrom(IFlame source) {
        this.flameType = source.getFlameType();
        this.particleTimer = source.getParticleTimer();
        this.isActive = source.isActive();
        this.sistemaCaiMode = source.getSistemaCaiMode();
    }

    /**
     * Save capability state into an existing CompoundTag.
     */
    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128359_("flameType", this.flameType);
        nbt.m_128405_("particleTimer", this.particleTimer);
        nbt.m_128379_("isActive", this.isActive);
        // The mode is stored by its ordinal, so reordering or inserting SistemaCaiMode constants
        // changes what saved data decodes to.
        nbt.m_128405_("sistemaCaiMode", this.sistemaCaiMode.ordinal());
    }

    /**
     * Load capability state from a CompoundTag.
     */
    public void loadNBTData(CompoundTag nbt) {
        // Each key is read only if it is present, so a tag missing a key leaves that field at its
        // current value instead of resetting it.
        if (nbt.m_128441_("flameType")) this.flameType = nbt.m_128461_("flameType");
        if (nbt.m_128441_("particleTimer")) this.particleTimer = nbt.m_128451_("particleTimer");
        if (nbt.m_128441_("isActive")) this.isActive = nbt.m_128471_("isActive");
        if (nbt.m_128441_("sistemaCaiMode")) {
            int idx = nbt.m_128451_("sistemaCaiMode");
            IFlame.SistemaCaiMode[] vals = IFlame.SistemaCaiMode.values();
            // An ordinal outside the enum, such as 7 when there are five modes, falls back to
            // STORM instead of throwing.
            this.sistemaCaiMode = (idx >= 0 && idx < vals.length) ? vals[idx] : IFlame.SistemaCaiMode.STORM;
        }
    }
}
