// Stand-in for Bukkit's plugins.
package org.bukkit.plugin;

public interface Plugin
{
}
