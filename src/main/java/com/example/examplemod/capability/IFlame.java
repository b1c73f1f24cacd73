/*
 * Contract for a player's flame state, plus the Sistema CAI submode enum. The enum's next() wraps
 * around in declaration order, and cycleSistemaCaiMode uses it to advance the stored mode.
 */
package com.example.examplemod.capability;

public interface IFlame {
    String getFlameType();
    void setFlameType(String flameType);
    
    int getParticleTimer();
    void setParticleTimer(int timer);
    
    boolean isActive();
    void setActive(boolean active);
    
    void copyFrom(IFlame source);

    // Sistema CAI mode (Storm submodes)
    enum SistemaCaiMode {
        STORM,
        LIGHTNING_STORM,
        STORM_RAIN,
        STORM_CLOUD,
        STORM_SUN;
        
        public SistemaCaiMode next() {
            SistemaCaiMode[] vals = values();
            // The modulo wraps the last constant back to the first: STORM_SUN is 4, 4 + 1 = 5, and
            // 5 % 5 = 0 gives STORM.
            return vals[(this.ordinal() + 1) % vals.length];
        }
    }

    SistemaCaiMode getSistemaCaiMode();
    void setSistemaCaiMode(SistemaCaiMode mode);
    default void cycleSistemaCaiMode() { setSistemaCaiMode(getSistemaCaiMode().next()); }
}
