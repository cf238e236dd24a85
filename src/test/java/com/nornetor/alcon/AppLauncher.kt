package com.nornetor.alcon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.login.LoginActivity
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README, "Start"): the stand-in server, then the app under Robolectric pointed at it, started
 * as the launcher starts it. Signed out it shows the login; with -Dalcon.user and -Dalcon.password it signs in
 * through the login form and comes to Home. It prints the texts that the screen shows and, with
 * -Dalcon.screenshot=<file>, draws the screen into that PNG file. The screen has a phone's density (xxhdpi): Home's
 * DrawView needs 150 px of app bar to draw in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        AppRun.startServer()
        try {
            println("Stand-in server: ${AppRun.server.baseUrl()}")
            val login = AppRun.next(AppRun.launch(), LoginActivity::class.java)
            var screen: Activity = login
            System.getProperty("alcon.user")?.let { user ->
                AppRun.submitLogin(login, user, System.getProperty("alcon.password", ""))
                AppRun.eventually { login.isFinishing || login.findViewById<TextView>(R.id.debugView).text.isNotEmpty() }
                if (login.isFinishing) screen = AppRun.throughFirstRun(AppRun.next(login, MainActivity::class.java))
            }
            AppRun.idle()
            val root = screen.window.decorView
            println("Screen: ${screen.javaClass.simpleName}\n" + AppRun.texts(root).joinToString("\n"))
            System.getProperty("alcon.screenshot")?.let { file ->
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: $file")
            }
        } finally {
            AppRun.stopServer()
        }
    }
}
