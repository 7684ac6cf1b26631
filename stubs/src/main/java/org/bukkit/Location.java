// Stand-in for the server's Bukkit API (not the real one): only what CatchMobs and the stand-in server call.
package org.bukkit;

/** A spot in a world; the stand-in keeps no coordinates, only the object's identity. */
public class Location {
}
