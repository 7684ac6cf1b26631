// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit.entity;

public enum EntityType {
    // The types the plug-in catches.
    DOLPHIN, DROWNED, TROPICAL_FISH, PUFFERFISH, SALMON, COD, PHANTOM, TURTLE, VILLAGER, PARROT,
    LLAMA, POLAR_BEAR, RABBIT, HORSE, OCELOT, MUSHROOM_COW, WOLF, SQUID, CHICKEN, COW, SHEEP, PIG,
    SHULKER, GUARDIAN, ENDERMITE, WITCH, BAT, MAGMA_CUBE, BLAZE, SILVERFISH, CAVE_SPIDER, ENDERMAN,
    PIG_ZOMBIE, GHAST, SLIME, ZOMBIE, SPIDER, SKELETON, CREEPER, VINDICATOR, VEX, EVOKER,
    ZOMBIE_VILLAGER, HUSK, STRAY, WITHER_SKELETON, ELDER_GUARDIAN, DONKEY, MULE, ZOMBIE_HORSE,
    // Players, projectiles and a type the plug-in leaves alone.
    PLAYER, SNOWBALL, ARROW, ARMOR_STAND
}
