// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.entity

import org.bukkit.entity.Entity

class EntityDismountEvent(val entity: Entity, val dismounted: Entity)
