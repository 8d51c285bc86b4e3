// Stand-in for Bukkit's command senders. The console holds no permission and is no op.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);

	default boolean hasPermission(String node) { return false; }

	default boolean isOp() { return false; }
}
