package com.beldarex

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The README's start command (`mvn -Pstart`): the app starts as Android starts it, against the
 * replacement server, and the screen is saved as a PNG where Robolectric can draw it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @get:Rule
    val serverRule = ServerRule()

    @Test
    fun start() {
        val activity = launchApp()
        println("Started ${activity.application.javaClass.name} and ${activity.javaClass.name} against ${System.getProperty("exchange.server")}")
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") {
            println("This machine has no native graphics for Robolectric (Linux x86_64 only): no picture drawn.")
            return
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshots.dir", "target"), "welcome.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved the screen as $file")
    }
}
