/*
 * Holds a player's seven-slot item handler and stores it as NBT through ItemStackHandler's own
 * serialize and deserialize methods.
 */
package com.example.examplemod.rings;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.items.ItemStackHandler;

public class PlayerRings {

    private final ItemStackHandler handler = new ItemStackHandler(7);

    public ItemStackHandler getHandler() {
        return handler;
    }

    public CompoundTag save() {
        return handler.serializeNBT();
    }

    public void load(CompoundTag tag) {
        handler.deserializeNBT(tag);
    }
}
