package de.ixdelin.catchmobs.listeners;

import de.ixdelin.catchmobs.CatchMobs;

import java.util.Random;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class CreatureSpawnListener implements Listener {

    private CatchMobs plugin;

    public CreatureSpawnListener(CatchMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent e) {
        if (e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.SPAWNER_EGG)) {
            Random r = new Random();
            // Kill creatures spawned from eggs when the roll reaches the configured probability
            int roll = (int) (r.nextDouble() * 100);
            // The roll is 0 to 99, so a setting of 50 kills 50 in 100 egg spawns, 100 or more
            // kills none, and 0 or below kills all.
            if (roll >= plugin.getSpawnProbability()) {
                e.getEntity().damage(1000D);
            }
        }
    }
}
