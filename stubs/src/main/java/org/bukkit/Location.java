// Stand-in for the Bukkit server API: a place in the world, where a sound is played.
package org.bukkit;

public class Location {

}
