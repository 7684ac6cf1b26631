// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit.event;

/** An event that a handler can cancel. */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancelled);
}
