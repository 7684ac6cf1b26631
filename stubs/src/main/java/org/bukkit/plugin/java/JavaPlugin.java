// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File configFile;
    private FileConfiguration config;

    /** Called by the server before {@link #onEnable()}: plugins/&lt;name&gt;/ is the data folder. */
    public final void init(File dataFolder) {
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    /**
     * Unlike Bukkit, no defaults from the plug-in's own config.yml are merged in.
     */
    public void reloadConfig() {
        config = FileConfiguration.load(configFile);
    }
}
