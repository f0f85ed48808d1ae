/*
 * Launches the main activity, lets it run for a set time, then prints the class name of the shown
 * fragment and its visible texts and writes a picture of the window. It checks nothing and only
 * records what is shown.
 */
package com.lanmefen.fcc

import com.lanmefen.fcc.presentation.FCCMainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app from FCCMainActivity under Robolectric and prints what the screen shows (the
 * visible texts with their view ids); writes target/screen.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowScreen {
    @Test
    fun show() {
        installManifestProviders()
        val activity = Robolectric.buildActivity(FCCMainActivity::class.java).setup().get()
        val wait = System.getProperty("show.wait.ms")?.toLong() ?: 3000L
        // The condition never holds, so this always waits the full time: show.wait.ms if that
        // property is set (8000 means eight seconds), otherwise 3000 ms.
        waitUntil(wait) { false }
        println("Screen: " + (activity.currentScreen()?.javaClass?.simpleName ?: "none"))
        activity.visibleTexts().forEach { println("  $it") }
        val png = File("target/screen.png")
        activity.writeScreenPng(png)
        println("PNG: " + png.absolutePath)
    }
}
