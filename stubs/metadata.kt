// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.metadata

class FixedMetadataValue(plugin: Any, value: Any)
