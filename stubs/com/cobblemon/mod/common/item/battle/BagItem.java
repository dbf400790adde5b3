// Stand-in for Cobblemon's BagItem: an item's use from the battle bag.
package com.cobblemon.mod.common.item.battle;

public interface BagItem {
}
