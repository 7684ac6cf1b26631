// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;

public class Player extends LivingEntity {

    private final String name;
    private final Set<String> permissions = new HashSet<>();

    public Player(String name, World world, Location location) {
        super(EntityType.PLAYER, world, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Grants a node; no wildcard or parent node is known to the stand-in. */
    public void addPermission(String node) {
        permissions.add(node);
    }

    /**
     * Only granted nodes count; Bukkit also applies permission defaults and operator status.
     */
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }
}
