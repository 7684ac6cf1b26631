/*
 * Sets up the plugin: fills missing config keys with defaults, caches both settings in fields, and
 * registers the two event listeners, which read those settings back through the getters.
 */
package de.ixdelin.catchmobs;

import de.ixdelin.catchmobs.listeners.CreatureSpawnListener;
import de.ixdelin.catchmobs.listeners.EntityDamageByEntityListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CatchMobs extends JavaPlugin {

    private boolean usePermissions;
    private int spawnProbability;

    public void onEnable() {
        // Defaults are written only when a key is absent, so values already in the file are kept.
        if (!getConfig().isSet("configuration.use_permissions")) {
            getConfig().set("configuration.use_permissions", false);
        }
        if (!getConfig().isSet("configuration.spawn_probability")) {
            getConfig().set("configuration.spawn_probability", 50);
        }
        saveConfig();
        // Reloading after the save reads the settings back from the file just written.
        reloadConfig();

        this.usePermissions = getConfig().getBoolean("configuration.use_permissions");
        this.spawnProbability = getConfig().getInt("configuration.spawn_probability");

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new EntityDamageByEntityListener(this), this);
        pm.registerEvents(new CreatureSpawnListener(this), this);
    }

    public boolean getUsePermissions() {
        return usePermissions;
    }

    public int getSpawnProbability() {
        return spawnProbability;
    }
}
