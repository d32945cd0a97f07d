/*
 * Lets a player sit on a stair by right-clicking it, using an invisible marker armor stand spawned
 * over the block as the seat. Each seated player's stand is kept in a map keyed by player UUID,
 * and that entry also blocks a second seat while it exists. The stand is removed and its entry
 * dropped when the player leaves that stand, quits, or the plugin disables; each removal path
 * first checks the plugin's metadata tag.
 */
package me.belvotra.stairseat

import org.bukkit.entity.ArmorStand
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDismountEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.metadata.FixedMetadataValue
import org.bukkit.plugin.java.JavaPlugin
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class loaded : JavaPlugin(), Listener {

    private val playerStands = ConcurrentHashMap<UUID, ArmorStand>()
    private val METADATA_KEY = "stairseat"

    override fun onEnable() {
        server.pluginManager.registerEvents(this, this)
    }

    override fun onDisable() {
        // 清理所有由本插件生成且带有特殊标记的盔甲架
        playerStands.values.forEach { stand ->
            if (stand.hasMetadata(METADATA_KEY)) stand.remove()
        }
        playerStands.clear()
    }

    @EventHandler
    fun onStairRightClick(event: PlayerInteractEvent) {
        val clickedBlock = event.clickedBlock ?: return
        val player = event.player

        // The action and block checks match by name, so any material containing STAIRS qualifies,
        // such as OAK_STAIRS. An air click never gets here, because its clicked block is null and
        // the method returned above.
        if (!player.isSneaking &&
            !playerStands.containsKey(player.uniqueId) &&
            event.action.name.contains("RIGHT_CLICK") &&
            clickedBlock.type.name.contains("STAIRS")) {

            // This measures to the block's corner location, not its centre, and the player must be
            // under 3.0 blocks away.
            val distance = player.location.distance(clickedBlock.location)
            if (distance < 3.0) {
                // 座位位于方块中心上方 0.6 格
                val seatHeight = 0.6
                // For example, a block at (10, 64, -3) gives a seat at (10.5, 64.6, -2.5).
                val spawnLoc = clickedBlock.location.add(0.5, seatHeight, 0.5)
                spawnLoc.yaw = player.location.yaw
                spawnLoc.pitch = 0f

                val armorStand = clickedBlock.world.spawn(spawnLoc, ArmorStand::class.java)
                armorStand.apply {
                    setInvisible(true)
                    setMarker(true)
                    setGravity(false)
                    isInvulnerable = true
                    addPassenger(player)
                    // The removal paths check for this tag before deleting the stand.
                    setMetadata(METADATA_KEY, FixedMetadataValue(this@loaded, true))
                }

                playerStands[player.uniqueId] = armorStand
            }
        }
    }

    @EventHandler
    fun onPlayerDismount(event: EntityDismountEvent) {
        val player = event.entity as? Player ?: return
        val stand = playerStands[player.uniqueId]

        // 玩家离开座位时移除盔甲架
        if (stand != null && event.dismounted == stand && stand.hasMetadata(METADATA_KEY)) {
            stand.remove()
            playerStands.remove(player.uniqueId)
        }
    }

    @EventHandler
    fun onPlayerQuit(event: PlayerQuitEvent) {
        val player = event.player
        playerStands[player.uniqueId]?.let { stand ->
            if (stand.hasMetadata(METADATA_KEY)) {
                stand.remove()
                playerStands.remove(player.uniqueId)
            }
        }
    }
}
