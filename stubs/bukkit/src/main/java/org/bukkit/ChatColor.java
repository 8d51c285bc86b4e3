// Stand-in for Bukkit's chat colours, as colour codes.
package org.bukkit;

public enum ChatColor
{
	GREEN('a'), BLUE('9'), GRAY('7'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}
