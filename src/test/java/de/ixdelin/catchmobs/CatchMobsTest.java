/*
 * Tests the plug-in named in plugin.yml end to end: each test writes an optional config.yml into a
 * JUnit temporary folder, has StandInServer load and enable the plug-in, then fires damage and
 * spawn events through the global plugin manager and checks the world's drops and each entity's
 * state. The world and the player alex are instance fields, and JUnit creates a new test instance
 * for each test method by default, so every test starts with an empty drop list. Each call to
 * enable installs a new plugin manager, so after a second enable in one test only the newest
 * plug-in instance receives events.
 */
package de.ixdelin.catchmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Each test enables the plug-in the way the stand-in server does and fires events through it. */
class CatchMobsTest {

    @TempDir
    File plugins;

    private final World world = new World();
    private final Player alex = new Player("alex", world, new Location());

    private File enable(String configYml) throws Exception {
        File config = new File(plugins, "CatchMobs/config.yml");
        // With null no file is written, so the plug-in starts with no configuration and must write
        // its own defaults.
        if (configYml != null) {
            // A new temporary folder has no CatchMobs subfolder, and Files.write does not create
            // parent directories.
            config.getParentFile().mkdirs();
            Files.write(config.toPath(), configYml.getBytes(StandardCharsets.UTF_8));
        }
        // The file is written before loading, so the plug-in sees it when it is enabled; the
        // returned path lets settings read back whatever the plug-in saved.
        StandInServer.load(plugins);
        return config;
    }

    private static Map<?, ?> settings(File config) throws Exception {
        try (Reader in = Files.newBufferedReader(config.toPath())) {
            // Every setting sits under the top-level key configuration, so only that inner map is
            // returned.
            return (Map<?, ?>) new Yaml().<Map<?, ?>>load(in).get("configuration");
        }
    }

    private EntityDamageByEntityEvent hit(Entity shooter, EntityType projectile, Entity target) {
        // The damager is the projectile, and the player who threw it is only reachable as its
        // shooter, as with a thrown snowball.
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(
                new Projectile(projectile, world, new Location(), shooter), target);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private LivingEntity spawn(SpawnReason reason) {
        LivingEntity cow = new LivingEntity(EntityType.COW, world, new Location());
        Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(cow, reason));
        return cow;
    }

    @Test
    void enableWritesDefaultsOnlyWhereMissing() throws Exception {
        // No file existed, so these values are the ones the plug-in saved while it was enabled.
        Map<?, ?> fresh = settings(enable(null));
        assertEquals(false, fresh.get("use_permissions"));
        assertEquals(50, fresh.get("spawn_probability"));

        // Enabling again in the same folder replaces the file with one key; spawn_probability
        // coming back as 50 shows that a missing key is added while use_permissions keeps its
        // given value.
        Map<?, ?> kept = settings(enable("configuration:\n  use_permissions: true\n"));
        assertEquals(true, kept.get("use_permissions"));
        assertEquals(50, kept.get("spawn_probability"));
    }

    @Test
    void snowballCatchesListedMobIntoOneEgg() throws Exception {
        enable(null);
        LivingEntity cow = new LivingEntity(EntityType.COW, world, new Location());

        assertTrue(hit(alex, EntityType.SNOWBALL, cow).isCancelled());
        // Exactly one stack, and its amount is 1, so the catch gives a single egg.
        assertEquals(1, world.drops.size());
        assertEquals(Material.COW_SPAWN_EGG, world.drops.get(0).getType());
        assertEquals(1, world.drops.get(0).getAmount());
        assertTrue(cow.isRemoved());
    }

    @Test
    void withPermissionsOnlyTheExactNodeCatches() throws Exception {
        enable("configuration:\n  use_permissions: true\n");
        LivingEntity cow = new LivingEntity(EntityType.COW, world, new Location());
        // The pig node must not cover a cow: Player.hasPermission matches the exact string and
        // knows no wildcards.
        alex.addPermission("catchmobs.catch.passive.pig");

        // An event that is not cancelled means the hit goes ahead as normal damage, with no catch.
        assertFalse(hit(alex, EntityType.SNOWBALL, cow).isCancelled());
        assertEquals(Collections.emptyList(), world.drops);
        assertFalse(cow.isRemoved());

        alex.addPermission("catchmobs.catch.passive.cow");
        assertTrue(hit(alex, EntityType.SNOWBALL, cow).isCancelled());
        // Index 0 is the egg from this second hit, because the first hit dropped nothing.
        assertEquals(Material.COW_SPAWN_EGG, world.drops.get(0).getType());
        assertTrue(cow.isRemoved());
    }

    @Test
    void otherHitsChangeNothing() throws Exception {
        enable(null);
        LivingEntity cow = new LivingEntity(EntityType.COW, world, new Location());
        LivingEntity skeleton = new LivingEntity(EntityType.SKELETON, world, new Location());
        Player steve = new Player("steve", world, new Location());
        LivingEntity stand = new LivingEntity(EntityType.ARMOR_STAND, world, new Location());

        // Each case breaks one condition: an arrow instead of a snowball, a player as target, an
        // armor stand as target, and a skeleton instead of a player as shooter.
        for (EntityDamageByEntityEvent event : Arrays.asList(
                hit(alex, EntityType.ARROW, cow),
                hit(alex, EntityType.SNOWBALL, steve),
                hit(alex, EntityType.SNOWBALL, stand),
                hit(skeleton, EntityType.SNOWBALL, cow))) {
            assertFalse(event.isCancelled());
            assertFalse(event.getEntity().isRemoved());
        }
        // A hit another plugin (region protection, ...) has already cancelled catches nothing.
        EntityDamageByEntityEvent protectedHit = new EntityDamageByEntityEvent(
                new Projectile(EntityType.SNOWBALL, world, new Location(), alex), cow);
        // The event is cancelled before it is dispatched, so the assertions below hold only if the
        // plug-in's handler is skipped or respects the flag.
        protectedHit.setCancelled(true);
        Bukkit.getPluginManager().callEvent(protectedHit);
        assertFalse(cow.isRemoved());
        assertEquals(Collections.emptyList(), world.drops);
    }

    @Test
    void eggSpawnsLiveByTheSettingAtBothEnds() throws Exception {
        // A probability of 0 or 100 gives a fixed outcome, so the test needs no random seed; a
        // NATURAL spawn must stay alive whatever the setting.
        enable("configuration:\n  spawn_probability: 0\n");
        assertTrue(spawn(SpawnReason.SPAWNER_EGG).isDead());
        assertFalse(spawn(SpawnReason.NATURAL).isDead());

        enable("configuration:\n  spawn_probability: 100\n");
        assertFalse(spawn(SpawnReason.SPAWNER_EGG).isDead());
    }
}
