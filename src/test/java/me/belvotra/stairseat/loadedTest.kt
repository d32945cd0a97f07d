/*
 * Runs scripted player lines through start and checks the world dump yielded after each line and
 * once after disabling.
 */
package me.belvotra.stairseat

import org.bukkit.plugin.java.start
import kotlin.test.*

class loadedTest {
    val sit = "s 10 64 -4 90 RIGHT_CLICK_BLOCK OAK_STAIRS 10 64 -3"
    // Expected seat: the stairs block at 10 64 -3 offset by 0.5, 0.6, 0.5, carrying player s.
    val seat = "[ArmorStand 10.5 64.6 -2.5 90.0 0.0 [s]]"

    fun run(vararg lines: String) = start(lines.asSequence()).toList()

    @Test
    fun sitting() = assertEquals(List(7) { "[]" } + seat + seat + "[]", run("s sneaks", sit, "s sneaks", sit.replace("RIGHT", "LEFT"),
        sit.replace("OAK_STAIRS", "STONE"), sit.replace("-4", "0"), "s 10 64 -4 90 RIGHT_CLICK_AIR", sit, sit))

    @Test
    fun standingUp() = assertEquals(listOf(seat, "[]", seat), run(sit, "s dismounts", sit).take(3))

    @Test
    fun quitAndDisable() = assertEquals(listOf(seat.replace("s]", "t]"), "[]"), run(sit, sit.replace("s", "t"), "s quits").drop(2))
}
