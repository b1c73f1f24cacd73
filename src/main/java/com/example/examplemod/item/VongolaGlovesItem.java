/*
 * An item that Curios can equip, with no behaviour beyond the defaults of Item and ICurioItem.
 */
package com.example.examplemod.item;

import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class VongolaGlovesItem extends Item implements ICurioItem {
    public VongolaGlovesItem(Properties props) {
        super(props);
    }
}
