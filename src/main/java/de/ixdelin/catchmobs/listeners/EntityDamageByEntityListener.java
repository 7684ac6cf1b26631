/*
 * Turns a player's snowball hit on a non-player entity into a spawn egg of that entity's kind,
 * dropped where the entity stood, while the entity itself is removed. Bukkit delivers damage
 * events to the one handler, which filters them down to snowballs thrown by players. It then
 * switches on the victim's entity type to pick both a permission node and the matching egg
 * material. The only shared state is the plugin reference, whose getUsePermissions flag decides
 * whether the per-type node is checked at all. Entity types without a case reach default, and the
 * hit then goes through as ordinary damage.
 */
package de.ixdelin.catchmobs.listeners;

import de.ixdelin.catchmobs.CatchMobs;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit only delivers events to this class after an instance is registered with the plugin
 * manager. The handler keeps no state between events, so each hit is judged on its own.
 */
public class EntityDamageByEntityListener implements Listener {

    /**
     * Used only to read the permission toggle. getUsePermissions is called on each matching hit
     * rather than cached here, so the listener acts on whatever the plugin returns at that moment.
     */
    private CatchMobs plugin;

    /**
     * The plugin passed in is stored as is. A null value would only fail later, when a snowball
     * hits a listed mob and the handler calls getUsePermissions on it.
     */
    public EntityDamageByEntityListener(CatchMobs plugin) {
        this.plugin = plugin;
    }

    /**
     * Fired when an entity damages another entity, unless another plugin has already cancelled
     * the hit
     *
     * @param e The event
     */
    @EventHandler(ignoreCancelled = true)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        // Catching mob
        if (e.getDamager() instanceof Projectile
                && ((Projectile) e.getDamager()).getType().equals(EntityType.SNOWBALL)
                && ((Projectile) e.getDamager()).getShooter() instanceof Player
                && !(e.getEntity() instanceof Player)) {

            // Reaching here means every part of the condition held: the damager is a projectile of
            // type SNOWBALL, so arrows, eggs and tridents are ignored; its shooter is a Player, so
            // snowballs from mobs or dispensers are ignored; and the victim is not a player. The
            // casts are therefore certain to succeed, and the instanceof tests short-circuit
            // before any cast in the condition runs on a non-projectile.
            Player violator = (Player) ((Projectile) e.getDamager()).getShooter();
            // The victim can be any non-player entity, including types with no case below, which
            // reach default and are left untouched.
            Entity mob = e.getEntity();
            // World and location are read before the switch because mob.remove() later takes the
            // entity out of the world. Capturing them first keeps the drop point at the place the
            // mob occupied when it was hit.
            World world = mob.getWorld();
            // dropItemNaturally scatters the item with a small random offset around this point
            // rather than placing it exactly on it.
            Location loc = mob.getLocation();

            // Every case follows one pattern: if permissions are off, or the shooter holds the
            // node for that type, cancel the hit, drop a one-item egg of the same kind and remove
            // the mob. For example, with getUsePermissions returning true, a player holding
            // catchmobs.catch.hostile.creeper who hits a creeper gets a creeper egg. The same
            // player hitting a skeleton without catchmobs.catch.hostile.skeleton just deals normal
            // snowball damage. When the check fails nothing is cancelled, so the server and other
            // listeners see an ordinary hit.
            switch (mob.getType()) {
                case DOLPHIN:
                    // The negated flag is tested first, so when permissions are disabled
                    // hasPermission is never called and every player can catch every listed type.
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.dolphin")) {
                        // Cancelling stops the snowball's damage from being applied. It runs
                        // before the drop and removal so the hit itself has no effect on the mob
                        // that is about to vanish.
                        e.setCancelled(true);
                        // The ItemStack is built from the Material alone, so its amount is one and
                        // none of the mob's own data, such as its name, health or equipment,
                        // travels with the egg.
                        world.dropItemNaturally(loc, new ItemStack(Material.DOLPHIN_SPAWN_EGG));
                        // Removing the mob rather than killing it means no death event fires and
                        // no loot or experience drops, so the egg is the only item produced.
                        mob.remove();
                    }
                    // Each case ends in break. Without it, a caught dolphin would fall into the
                    // drowned case, check that node as well and could drop a second egg.
                    break;
                case DROWNED:
                    // Permission nodes are grouped under hostile, neutral or passive prefixes, and
                    // the prefix is part of the exact string checked. Granting
                    // catchmobs.catch.passive.drowned would therefore not allow this case.
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.drowned")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.DROWNED_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case TROPICAL_FISH:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.tropical_fish")) {
                        e.setCancelled(true);
                        // The egg carries no variant, so a caught tropical fish's pattern and
                        // colours are not kept.
                        world.dropItemNaturally(loc, new ItemStack(Material.TROPICAL_FISH_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case PUFFERFISH:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.pufferfish")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.PUFFERFISH_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SALMON:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.salmon")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SALMON_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case COD:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.cod")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.COD_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case PHANTOM:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.phantom")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.PHANTOM_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case TURTLE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.turtle")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.TURTLE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case VILLAGER:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.villager")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.VILLAGER_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case PARROT:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.parrot")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.PARROT_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case LLAMA:
                    // The node checked here ends in lama. Only that exact string grants the catch,
                    // so any other spelling of the node does not match.
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.lama")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.LLAMA_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case POLAR_BEAR:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.polar_bear")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.POLAR_BEAR_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case RABBIT:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.rabbit")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.RABBIT_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // Only EntityType.HORSE lands here. Donkeys, mules and zombie horses have separate
                // cases further down, each with its own node and egg.
                case HORSE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.horse")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.HORSE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case OCELOT:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.ocelot")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.OCELOT_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // The entity type is named MUSHROOM_COW while the egg material and the node use
                // mooshroom. The case pairs them by hand, so renaming either side means changing
                // both together.
                case MUSHROOM_COW:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.mooshroom")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.MOOSHROOM_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // No tame or owner check is made. A tamed wolf, like a tamed parrot, ocelot or
                // horse, is caught the same way as a wild one, and its tamed state is not written
                // into the egg.
                case WOLF:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.wolf")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.WOLF_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SQUID:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.squid")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SQUID_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case CHICKEN:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.chicken")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.CHICKEN_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case COW:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.cow")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.COW_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SHEEP:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.sheep")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SHEEP_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case PIG:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.pig")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.PIG_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SHULKER:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.shulker")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SHULKER_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case GUARDIAN:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.guardian")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.GUARDIAN_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case ENDERMITE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.endermite")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.ENDERMITE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case WITCH:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.witch")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.WITCH_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case BAT:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.bat")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.BAT_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // Size is not recorded for magma cubes or for slimes below, so a large one yields
                // the same egg as a small one.
                case MAGMA_CUBE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.magma_cube")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.MAGMA_CUBE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case BLAZE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.blaze")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.BLAZE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SILVERFISH:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.silverfish")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SILVERFISH_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case CAVE_SPIDER:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.cave_spider")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.CAVE_SPIDER_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case ENDERMAN:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.enderman")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.ENDERMAN_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // The enum constant PIG_ZOMBIE is paired with ZOMBIE_PIGMAN_SPAWN_EGG and the
                // zombie_pigman node. As with the mooshroom case, the three names differ and must
                // be kept in step by hand.
                case PIG_ZOMBIE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.zombie_pigman")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.ZOMBIE_PIGMAN_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case GHAST:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.ghast")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.GHAST_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SLIME:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.slime")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SLIME_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case ZOMBIE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.zombie")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.ZOMBIE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SPIDER:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.neutral.spider")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SPIDER_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case SKELETON:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.skeleton")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.SKELETON_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case CREEPER:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.creeper")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.CREEPER_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case VINDICATOR:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.vindicator")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.VINDICATOR_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case VEX:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.vex")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.VEX_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case EVOKER:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.evoker")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.EVOKER_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case ZOMBIE_VILLAGER:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.zombie_villager")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.ZOMBIE_VILLAGER_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case HUSK:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.husk")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.HUSK_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case STRAY:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.stray")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.STRAY_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case WITHER_SKELETON:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.wither_skeleton")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.WITHER_SKELETON_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case ELDER_GUARDIAN:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.hostile.elder_guardian")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.ELDER_GUARDIAN_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // Passive Mobs
                case DONKEY:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.donkey")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.DONKEY_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                case MULE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.mule")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.MULE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // This case uses a passive node, while the earlier zombie and husk cases use
                // hostile ones. The category is simply part of each string literal and carries no
                // other meaning in this handler.
                case ZOMBIE_HORSE:
                    if (!plugin.getUsePermissions()
                            || violator.hasPermission("catchmobs.catch.passive.zombie_horse")) {
                        e.setCancelled(true);
                        world.dropItemNaturally(loc, new ItemStack(Material.ZOMBIE_HORSE_SPAWN_EGG));
                        mob.remove();
                    }
                    break;
                // Any entity type without a case, such as an iron golem or a wither, is not
                // caught. The event stays uncancelled, so the snowball hits normally.
                default:
                    break;
            }
        }

    }

}
