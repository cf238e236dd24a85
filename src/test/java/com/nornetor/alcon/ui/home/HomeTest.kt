package com.nornetor.alcon.ui.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.collections.CollectionsFragment
import com.nornetor.alcon.ui.details.DetailsFragment
import com.nornetor.alcon.ui.events.MyEventsFragment
import com.nornetor.alcon.ui.events.details.EventDetailsFragment
import com.nornetor.alcon.ui.focus.FocusFragment
import com.nornetor.alcon.ui.focus.FocusOnViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.FiltersFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StubServer

/** Helpers for the Home and My focus tests: pages, cards, the bottom navigation and the connection. */
object Screens {
    /** Shows page [n] of the current screen's tabs and returns that page's view once it shows [title]. */
    fun page(main: MainActivity, n: Int, title: String? = null): View {
        val screen = main.current()
        pager(screen.requireView())!!.currentItem = n
        var view: View? = null
        eventually {
            view = screen.childFragmentManager.findFragmentByTag("f$n")?.view
            view != null && (title == null || title in texts(view!!))
        }
        return view!!
    }

    private fun pager(v: View): ViewPager2? = when (v) {
        is ViewPager2 -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { pager(v.getChildAt(it)) }
        else -> null
    }

    private fun list(v: View): RecyclerView = when (v) {
        is RecyclerView -> v
        else -> (0 until (v as ViewGroup).childCount).firstNotNullOf { runCatching { list(v.getChildAt(it)) }.getOrNull() }
    }

    /** The titles of a page's cards, in order (not those on their way out). */
    fun titles(page: View): List<String> = list(page).let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.filter { l.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
    }.map { texts(it) }
        .mapNotNull { t -> t.firstOrNull { it != "Podcast" && it !in setOf("ILT", "VILT", "Virtual") } }

    /** The card that shows [title]. */
    fun card(page: View, title: String): View = list(page).let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.single { title in texts(it) }
    }

    fun bookmarked(view: View): Boolean =
        shadowOf(view.findViewById<View>(R.id.bookmark_btn).findViewById<ImageView>(R.id.info_bar_image).drawable)
            .createdFromResId == R.drawable.ic_bookmarked

    fun select(main: MainActivity, id: Int) {
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view)!!.selectedItemId = id
        AppRun.idle()
    }

    /**
     * Loses or gets back the connection: the system's network state and the app's network callbacks, and
     * (lost) the server's address goes nowhere, as requests do offline.
     */
    fun connection(on: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state)
        )
        System.setProperty(StubServer.PROPERTY, if (on) AppRun.server.baseUrl() else "http://127.0.0.1:1")
        val network = cm.activeNetwork
        shadowOf(cm).networkCallbacks.forEach { if (on) it.onAvailable(network!!) else it.onLost(network!!) }
        AppRun.idle()
    }
    /** Clicks the view that shows [text] (or the nearest clickable view around it). */
    fun click(root: View, text: String) {
        var v: View = find(root, text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        AppRun.idle()
    }

    private fun find(v: View, text: String): View? = when {
        v is android.widget.TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    @After
    fun connectionBack() {
        System.setProperty(StubServer.PROPERTY, AppRun.server.baseUrl())
    }

    /** ben has chosen no filters yet: Home takes him to the filters screen. */
    @Test
    fun firstRunGoesToTheFilters() {
        val main = AppRun.signIn("ben", "ben-pass")
        eventually { main.current() is FiltersFragment }
    }

    /** The server's courses of anna's franchise, each card with its status and download button. */
    @Test
    fun coursesTabShowsTheLearnersCoursesWithStatus() {
        val main = AppRun.home()
        val page = Screens.page(main, 0, "Phaco Technique Video")
        eventually { Screens.titles(page) == listOf("Cataract Surgery Basics", "Toric IOL Planning", "Surgical Checklist", "Phaco Technique Video") }
        // a network comes up: the app syncs, and the statuses on the server show
        Screens.connection(true)
        eventually { "Completed" in texts(Screens.card(page, "Surgical Checklist")) }
        assertTrue("Not started" in texts(Screens.card(page, "Toric IOL Planning")))
        assertTrue(Screens.card(page, "Toric IOL Planning").findViewById<View>(R.id.download_btn).isShown)
    }

    /** Upcoming events (not the past Glaucoma Day); tapping one opens its details. */
    @Test
    fun eventsTabShowsUpcomingEventsAndOpensOne() {
        val main = AppRun.home()
        val page = Screens.page(main, 1, "Hands-on Wet Lab")
        eventually { Screens.titles(page).containsAll(listOf("Cataract Surgery Masterclass", "Refractive Update Webinar", "Hands-on Wet Lab")) }
        assertFalse("Glaucoma Day" in Screens.titles(page))
        Screens.click(Screens.card(page, "Refractive Update Webinar"), "More info")
        eventually { main.current() is EventDetailsFragment }
        eventually { "Refractive Update Webinar" in texts(main.window.decorView) }
    }

    /** A card tapped right after the list lost the card above it, before the next layout, opens its own course. */
    @Test
    fun aCardTappedRightAfterTheListChangedOpensItsOwnCourse() {
        val main = AppRun.home()
        val page = Screens.page(main, 0, "Phaco Technique Video")
        eventually { Screens.titles(page).size == 4 }
        val card = Screens.card(page, "Toric IOL Planning")
        val adapter = (card.parent as RecyclerView).adapter as HomeAdapter
        @Suppress("UNCHECKED_CAST")
        val items = HomeAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }.get(adapter) as List<HomeUiItem>
        adapter.setItems(items.drop(1))
        card.findViewById<View>(R.id.item_details).performClick()
        eventually { main.current() is DetailsFragment && "Toric IOL Planning" in texts(main.findViewById(R.id.toolbar_details)) }
    }

    /** The podcasts of anna's franchise. */
    @Test
    fun podcastsTabShowsTheLearnersPodcasts() {
        val main = AppRun.home()
        val page = Screens.page(main, 2, "Practice Talk 2: Premium Lenses")
        eventually { Screens.titles(page) == listOf("Practice Talk 2: Premium Lenses") }
    }

    /** The resources of anna's franchise. */
    @Test
    fun resourcesTabShowsTheLearnersResources() {
        val main = AppRun.home()
        val page = Screens.page(main, 3, "Wet Lab Walkthrough")
        eventually { Screens.titles(page) == listOf("Pre-op Checklist", "Wet Lab Walkthrough") }
    }

    /** My focus, opened offline, stays empty, and loads when the connection returns. */
    @Test
    fun emptyListLoadsWhenTheConnectionReturns() {
        val main = AppRun.home()
        Screens.connection(false)
        Screens.select(main, R.id.focusFragment)
        val page = Screens.page(main, 0)
        val focusOn = ViewModelProvider(main.current().childFragmentManager.findFragmentByTag("f0")!!)[FocusOnViewModel::class.java]
        eventually { page.findViewById<View>(R.id.empty_view).isShown && focusOn.isLoading.value == false }
        Screens.connection(true)
        eventually { "PD Program: Advanced Phaco" in Screens.titles(page) }
    }

    /** Offline, bookmarking needs a connection: the app says so and the card stays as it was. */
    @Test
    fun bookmarkingOfflineIsNotAvailable() {
        val main = AppRun.home()
        val card = Screens.card(Screens.page(main, 0, "Toric IOL Planning"), "Toric IOL Planning")
        // the system has no network (the calls that losing it starts would show their own messages)
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        card.findViewById<View>(R.id.bookmark_btn).performClick()
        eventually { AppRun.says(main, main.getString(R.string.action_not_available)) }
        assertFalse(Screens.bookmarked(card))
    }

    /** The bottom navigation: Home, My focus, My collections, My events and More; titles follow. */
    @Test
    fun bottomNavigationOpensEachTabWithItsTitle() {
        val main = AppRun.home()
        val nav = main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view)
        assertEquals(listOf("Home", "My focus", "My collections", "My events", "More"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        val title = main.findViewById<android.widget.TextView>(R.id.toolbar_title)
        for ((id, screen) in listOf(R.id.focusFragment to FocusFragment::class.java, R.id.navigation_collections to CollectionsFragment::class.java,
                R.id.navigation_events to MyEventsFragment::class.java)) {
            Screens.select(main, id)
            assertEquals(screen, main.current().javaClass)
            assertEquals(nav.menu.findItem(id).title, title.text.toString())
        }
        Screens.select(main, R.id.navigation_home)
        assertEquals(HomeFragment::class.java, main.current().javaClass)
        assertEquals("", title.text.toString())
    }
}
