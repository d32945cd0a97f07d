// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.event.player

import org.bukkit.entity.*

enum class Action { LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR }
class PlayerInteractEvent(val player: Player, val action: Action, val clickedBlock: Block?)
class PlayerQuitEvent(val player: Player)
