// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/**
 * Not Cancellable here, unlike Bukkit's spawn event.
 */
public class CreatureSpawnEvent {

    public enum SpawnReason {
        NATURAL, SPAWNER_EGG
    }

    private final LivingEntity entity;
    private final SpawnReason reason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason) {
        this.entity = entity;
        this.reason = reason;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public SpawnReason getSpawnReason() {
        return reason;
    }
}
