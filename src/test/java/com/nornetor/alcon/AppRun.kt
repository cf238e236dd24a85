package com.nornetor.alcon

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.downloads.DownloadsFragment
import com.nornetor.alcon.ui.home.HomeFragment
import com.nornetor.alcon.ui.login.LoginActivity
import com.nornetor.alcon.ui.search.FiltersFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StubServer

/**
 * The host's part for the tests: the stand-in server in-process, the app pointed at it, and the app started as
 * a user starts it (the launcher activity; signed out, it sends to LoginActivity, whose form signs in).
 */
object AppRun {
    lateinit var server: StubServer

    fun startServer() {
        server = StubServer.start(0)
        System.setProperty(StubServer.PROPERTY, server.baseUrl())
    }

    fun stopServer() {
        System.clearProperty(StubServer.PROPERTY)
        server.stop()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until the condition holds (the app's calls run on its background threads); a condition
     * that throws (a view or dialog not there yet) has not held yet, and its last error is thrown at the end.
     */
    fun eventually(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            idle()
            val error = try {
                if (condition()) return
                null
            } catch (e: Exception) {
                e
            }
            if (System.currentTimeMillis() >= end) throw error ?: IllegalStateException("timed out")
            Thread.sleep(20)
        }
    }

    /** The activity that the given one starts next, created and shown as the system would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        eventually { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Fills in the login form and taps sign in. */
    fun submitLogin(login: LoginActivity, user: String, password: String) {
        login.findViewById<EditText>(R.id.username).setText(user)
        login.findViewById<EditText>(R.id.password).setText(password)
        idle()
        login.findViewById<View>(R.id.login).performClick()
    }

    /** Starts the app signed out, signs in through the login form and returns the MainActivity it opens. */
    fun signIn(user: String = "anna", password: String = "anna-pass"): MainActivity {
        val login = next(launch(), LoginActivity::class.java)
        submitLogin(login, user, password)
        eventually { login.isFinishing }
        return next(login, MainActivity::class.java)
    }

    /**
     * Signs in and comes to Home: on a learner's first run Home sends to the filters, whose Continue stores
     * the learner's default filters and goes back.
     */
    fun home(user: String = "anna", password: String = "anna-pass"): MainActivity = throughFirstRun(signIn(user, password))

    /** From the filters that Home sends a learner to on the first run, Continue to Home. */
    fun throughFirstRun(main: MainActivity): MainActivity {
        eventually { main.current() is FiltersFragment && !main.current().requireView().findViewById<View>(R.id.progress).isShown }
        main.current().requireView().findViewById<View>(R.id.continueBtn).performClick()
        eventually { main.current() is HomeFragment }
        return main
    }

    fun MainActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Whether the activity shows the message (a Snackbar's), now or once time has passed: a message shown before it goes
     * first, and one shown after it replaces it.
     */
    fun says(activity: Activity, message: String): Boolean {
        if (message in texts(activity.window.decorView)) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return message in texts(activity.window.decorView)
    }

    /** The texts that a view tree shows. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The views of type [type] in a view tree. */
    fun <T : View> all(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { all(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The card that shows [title] on Home's tab [tab] (0 courses, 2 podcasts, 3 resources), scrolled into view. */
    fun card(main: MainActivity, title: String, tab: Int = 0): View {
        var card: View? = null
        eventually {
            main.current().requireView().findViewById<ViewPager2>(R.id.fragment_home_viewpager).currentItem = tab
            val list = main.current().childFragmentManager.findFragmentByTag("f$tab")!!.requireView().findViewById<RecyclerView>(R.id.home_recycler)
            card = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                list.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { title in texts(it) }
            }
            card != null
        }
        return card!!
    }

    /** More › Downloads. */
    fun openDownloads(main: MainActivity): View {
        main.findViewById<View>(R.id.extraMenu).performClick()
        main.findViewById<View>(R.id.downloads).performClick()
        eventually { main.current() is DownloadsFragment }
        return main.current().requireView()
    }

    /** The stand-in server's store, whose fields hold what the server holds. */
    val store: Any get() = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)

    /** What the stand-in server holds under the store's field [name]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> stored(name: String): T = store.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store) as T

    /** The connection goes or comes back, as Android tells the app. */
    fun online(on: Boolean) {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name),
            ConnectivityManager.TYPE_WIFI, 0, true, state))
        manager.networkCallbacks.forEach { if (on) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
    }

    /** The connection drops and comes back. */
    fun reconnect() {
        online(false)
        online(true)
    }
}
