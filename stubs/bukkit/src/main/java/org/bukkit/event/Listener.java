// Stand-in for Bukkit's event listeners.
package org.bukkit.event;

public interface Listener
{
}
