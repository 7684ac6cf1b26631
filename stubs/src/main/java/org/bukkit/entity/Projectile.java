// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Projectile extends Entity {

    private final Entity shooter;

    public Projectile(EntityType type, World world, Location location, Entity shooter) {
        super(type, world, location);
        this.shooter = shooter;
    }

    public Entity getShooter() {
        return shooter;
    }
}
