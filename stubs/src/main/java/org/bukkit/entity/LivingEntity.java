// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class LivingEntity extends Entity {

    private double health = 20;

    public LivingEntity(EntityType type, World world, Location location) {
        super(type, world, location);
    }

    /**
     * Unlike Bukkit, no damage event is fired here.
     */
    public void damage(double amount) {
        health = Math.max(0, health - amount);
    }

    public boolean isDead() {
        return health <= 0;
    }
}
