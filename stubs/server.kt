// Stand-in for the Minecraft server's Bukkit API, with the start.
package org.bukkit.plugin.java

import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.event.entity.*
import org.bukkit.event.player.*

open class JavaPlugin {
    lateinit var server: Server
    open fun onEnable() {}
    open fun onDisable() {}
}

class Server {
    val pluginManager = this
    private val handlers = mutableListOf<(Any) -> Unit>()
    /**
     * Ignores the plugin argument, unlike Bukkit, which records the owning plugin with each
     * handler so they are unregistered when it is disabled.
     */
    fun registerEvents(listener: Listener, plugin: JavaPlugin) = listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }
        .forEach { m -> handlers += { if (m.parameterTypes[0].isInstance(it)) m.invoke(listener, it) } }
    fun callEvent(event: Any) = handlers.forEach { it(event) }
}

fun main() = start(generateSequence(::readLine)).forEach(::println)

fun start(lines: Sequence<String>) = sequence {
    val world = World()
    val players = mutableMapOf<String, Player>()
    val plugin = Class.forName(Server::class.java.getResource("/plugin.yml")!!.readText().substringAfter("main: ").lines()[0])
        .getConstructor().newInstance() as JavaPlugin
    val server = Server()
    plugin.server = server
    plugin.onEnable()
    for (w in lines.map { it.split(" ") }) {
        val p = players.getOrPut(w[0]) { Player(w[0]) }
        val n = w.mapNotNull { it.toDoubleOrNull() }
        when (w[1]) {
            "sneaks" -> p.isSneaking = !p.isSneaking
            "dismounts" -> world.find { p in it.passengers }?.let { server.callEvent(EntityDismountEvent(p, it)) }
            "quits" -> server.callEvent(PlayerQuitEvent(p))
            else -> {
                p.location = Location(world, n[0], n[1], n[2], n[3].toFloat())
                server.callEvent(PlayerInteractEvent(p, Action.valueOf(w[5]), w.getOrNull(6)?.let { Block(Material.valueOf(it), Location(world, n[4], n[5], n[6])) }))
            }
        }
        yield("$world")
    }
    plugin.onDisable()
    yield("$world")
}
