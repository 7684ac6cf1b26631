// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The server's part, and no more: loads the plug-in named by plugin.yml on the class path, then
 * plays game events read from standard input, one a line.
 */
public final class StandInServer {

    private final World world = new World();
    private final List<LivingEntity> mobs = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();

    /** Creates plugin.yml's main class with a fresh plugin manager, data folder pluginsDir/name/. */
    public static JavaPlugin load(File pluginsDir) throws Exception {
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        // Unlike a real server, which keeps a single plugin manager, each call replaces it, so
        // handlers from an earlier load stop receiving events.
        Bukkit.pluginManager = new PluginManager();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsDir, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        load(new File("plugins"));
        StandInServer server = new StandInServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                server.play(words);
            } catch (RuntimeException e) {
                System.out.println("error: cannot read '" + line + "': " + e);
            }
        }
    }

    private void play(String[] words) {
        switch (words[0]) {
            case "spawn":
                LivingEntity mob = new LivingEntity(EntityType.valueOf(words[1]), world, new Location());
                CreatureSpawnEvent.SpawnReason reason = words.length > 2
                        ? CreatureSpawnEvent.SpawnReason.valueOf(words[2])
                        : CreatureSpawnEvent.SpawnReason.NATURAL;
                mobs.add(mob);
                Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(mob, reason));
                System.out.println("mob " + mobs.size() + " " + mob.getType() + " " + reason + " "
                        + (mob.isDead() ? "dead" : "alive"));
                break;
            case "perm":
                player(words[1]).addPermission(words[2]);
                break;
            case "throw":
                Entity target = words[3].matches("\\d+")
                        ? mobs.get(Integer.parseInt(words[3]) - 1)
                        : player(words[3]);
                Projectile projectile = new Projectile(EntityType.valueOf(words[2]), world,
                        new Location(), player(words[1]));
                int dropped = world.drops.size();
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(projectile, target);
                Bukkit.getPluginManager().callEvent(hit);
                System.out.println("cancelled " + hit.isCancelled());
                for (ItemStack item : world.drops.subList(dropped, world.drops.size())) {
                    System.out.println("dropped " + item.getType() + " x" + item.getAmount());
                }
                System.out.println("removed " + target.isRemoved());
                break;
            default:
                throw new IllegalArgumentException("unknown event " + words[0]);
        }
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, n -> new Player(n, world, new Location()));
    }
}
