// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event

interface Listener
annotation class EventHandler
