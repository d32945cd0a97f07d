// Stand-in for the Minecraft server's Bukkit API.
package org.bukkit.entity

enum class Material { OAK_STAIRS, STONE }

class World : ArrayList<Entity>() {
    fun <T : Entity> spawn(at: Location, type: Class<T>) = type.getConstructor().newInstance().also { it.location = at; add(it) }
}

data class Location(val world: World, var x: Double, var y: Double, var z: Double, var yaw: Float = 0f, var pitch: Float = 0f) {
    fun add(dx: Double, dy: Double, dz: Double) = apply { x += dx; y += dy; z += dz }
    fun distance(o: Location) = Math.hypot(Math.hypot(x - o.x, y - o.y), z - o.z)
}

class Block(val type: Material, private val at: Location) { val world get() = at.world; val location get() = at.copy() }

open class Entity {
    lateinit var location: Location
    val uniqueId = java.util.UUID.randomUUID()
    val passengers = mutableListOf<Entity>()
    var isInvulnerable = false
    val tags = mutableSetOf<String>()
    /**
     * Does nothing here, unlike Bukkit.
     */
    fun setGravity(on: Boolean) {}
    fun addPassenger(e: Entity) = passengers.add(e)
    fun remove() = location.world.remove(this)
    /**
     * Keeps only the key and drops the value, unlike Bukkit, which stores the value per plugin.
     */
    fun setMetadata(key: String, value: Any) = tags.add(key)
    fun hasMetadata(key: String) = key in tags
    override fun toString() = "${javaClass.simpleName} ${location.run { "$x $y $z $yaw $pitch" }} $passengers"
}

class Player(val name: String) : Entity() { var isSneaking = false; override fun toString() = name }

class ArmorStand : Entity() { fun setInvisible(on: Boolean) {}; fun setMarker(on: Boolean) {} }
