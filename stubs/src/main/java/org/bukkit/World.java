// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    /** Every stack dropped in this world, in order, for the host to read. */
    public final List<ItemStack> drops = new ArrayList<>();

    /**
     * Only records the stack; unlike Bukkit, no item entity is spawned.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item);
    }
}
