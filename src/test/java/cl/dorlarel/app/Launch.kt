/*
 * Starts MainActivity under Robolectric with native graphics, lets it run a few frames and saves
 * the window as a PNG.
 */
package cl.dorlarel.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Anfitrión, no prueba: abre MainActivity contra api.url (por omisión 127.0.0.1:8000) y guarda target/launch.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun launch() {
        // Sets a default only when api.url is unset, so a value passed on the command line wins.
        System.setProperty("api.url", System.getProperty("api.url") ?: "http://127.0.0.1:8000/")
        val view = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // Runs ten 16 ms frames on the main looper so Compose can lay out and draw the first
        // screen.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        // Draws the decor view into a bitmap the size of the window; native graphics mode is what
        // makes this produce real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // PNG is lossless, so the quality value 100 has no effect; opening the stream fails if the
        // target directory does not exist.
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
