/*
 * Tests the Focus screen's pages (spotlight and PD Program items, trending courses, favourites)
 * and bookmarking from cards and from the details header, through MainActivity and the Screens
 * helpers, as anna or carla. Pages are read by index and opened by waiting for a given title. The
 * last test redirects StubServer.PROPERTY to a socket that never answers, to make a bookmark call
 * fail; serverBack resets the property after every test.
 */
package com.nornetor.alcon.ui.focus

import android.view.View
import java.net.InetAddress
import java.net.ServerSocket
import androidx.lifecycle.ViewModelProvider
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.details.CollectionDetailsFragment
import com.nornetor.alcon.ui.details.DetailsFragment
import com.nornetor.alcon.ui.events.details.EventDetailsFragment
import com.nornetor.alcon.ui.favourites.FavouritesViewModel
import com.nornetor.alcon.ui.home.Screens
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * A 400dp-wide, 3000dp-tall screen, so more of each page's cards are laid out at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class FocusTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    @After
    fun serverBack() {
        // Runs after every test, failed ones included, so a test that pointed the property at a
        // closed socket leaves no broken address behind.
        System.setProperty(StubServer.PROPERTY, AppRun.server.baseUrl())
    }

    private fun focusPage(main: MainActivity, n: Int, title: String? = null): View {
        // Opens Focus from the navigation and waits for its fragment, then Screens.page returns
        // page n, with title naming a card expected on it.
        Screens.select(main, R.id.focusFragment)
        eventually { main.current() is FocusFragment }
        return Screens.page(main, n, title)
    }

    private fun back(main: MainActivity) {
        // A system back through the dispatcher, then idle so the earlier fragment is shown again.
        main.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
    }

    /** anna's spotlight events and, as she is in the PD Program, its collection; tapping opens them. */
    @Test
    fun focusOnShowsSpotlightAndPdItemsAndOpensThem() {
        val main = AppRun.home()
        // Page 0 is Focus on. The page is a var because it is looked up again after going back,
        // instead of reusing the old view.
        var page = focusPage(main, 0, "PD Program: Advanced Phaco")
        eventually { Screens.titles(page).containsAll(listOf("Cataract Surgery Masterclass", "Refractive Update Webinar")) }
        // "More info" on the PD card opens CollectionDetailsFragment.
        Screens.click(Screens.card(page, "PD Program: Advanced Phaco"), "More info")
        eventually { main.current() is CollectionDetailsFragment }
        back(main)
        page = focusPage(main, 0, "Cataract Surgery Masterclass")
        Screens.click(Screens.card(page, "Cataract Surgery Masterclass"), "More info")
        eventually { main.current() is EventDetailsFragment }
    }

    /** carla is not in the PD Program: her Focus on holds the spotlight events alone. */
    @Test
    fun focusOnLeavesOutThePdProgramForOthers() {
        val main = AppRun.home("carla", "carla-pass")
        // The spotlight title is waited on first, so the page is loaded before the PD item's
        // absence is asserted.
        val page = focusPage(main, 0, "Cataract Surgery Masterclass")
        assertFalse("PD Program: Advanced Phaco" in Screens.titles(page))
    }

    /** The server's trending courses. */
    @Test
    fun trendingShowsTheServersTrendingCourses() {
        val main = AppRun.home()
        val page = focusPage(main, 1, "Phaco Technique Video")
        // An exact list, so both the set and the order of the trending courses count.
        eventually { Screens.titles(page) == listOf("Cataract Surgery Basics", "Phaco Technique Video") }
    }

    /** anna's favourite course, resource and podcast; un-bookmarking one takes it off, also on the server. */
    @Test
    fun favouritesListsAndUnbookmarkingRemoves() {
        val main = AppRun.home()
        // Page 2 is Favourites.
        var page = focusPage(main, 2, "Practice Talk 1: Patient Flow")
        eventually { Screens.titles(page).containsAll(listOf("Cataract Surgery Basics", "Pre-op Checklist", "Practice Talk 1: Patient Flow")) }
        // the page's second load (on resume) is done
        val favourites = ViewModelProvider(main.current().childFragmentManager.findFragmentByTag("f2")!!)[FavouritesViewModel::class.java]
        eventually { favourites.isLoading.value == false }
        Screens.card(page, "Pre-op Checklist").findViewById<View>(R.id.bookmark_btn).performClick()
        // Un-bookmarking takes the card off the page.
        eventually { "Pre-op Checklist" !in Screens.titles(page) }
        Screens.select(main, R.id.navigation_home)
        // Page 2 is rebuilt after going home, so the resource staying off shows that the change
        // was kept.
        page = focusPage(main, 2, "Practice Talk 1: Patient Flow")
        assertFalse("Pre-op Checklist" in Screens.titles(page))
    }

    /**
     * A course, a resource and a podcast bookmarked from their cards show it at once and are stored;
     * the course un-bookmarked from its details header.
     */
    @Test
    fun bookmarkFromCardsAndUnbookmarkFromDetails() {
        val main = AppRun.home()
        // Pairs of home-page index and title: a course on 0, a resource on 3, a podcast on 2.
        for ((tab, title) in listOf(0 to "Toric IOL Planning", 3 to "Wet Lab Walkthrough", 2 to "Practice Talk 2: Premium Lenses")) {
            val card = Screens.card(Screens.page(main, tab, title), title)
            // Each card starts un-bookmarked and must show the bookmark after its tap.
            assertFalse(Screens.bookmarked(card))
            card.findViewById<View>(R.id.bookmark_btn).performClick()
            eventually { Screens.bookmarked(card) }
        }
        // Waiting on the course's title, the favourites page must also list the resource and the
        // podcast.
        var page = focusPage(main, 2, "Toric IOL Planning")
        eventually { Screens.titles(page).containsAll(listOf("Wet Lab Walkthrough", "Practice Talk 2: Premium Lenses")) }
        Screens.select(main, R.id.navigation_home)
        eventually { main.current() is com.nornetor.alcon.ui.home.HomeFragment }
        Screens.click(Screens.card(Screens.page(main, 0, "Toric IOL Planning"), "Toric IOL Planning"), "More info")
        eventually { main.current() is DetailsFragment }
        val header = main.findViewById<View>(R.id.toolbar_details)
        // The details header shows the course's bookmark set from its card.
        eventually { Screens.bookmarked(header) }
        header.findViewById<View>(R.id.bookmark_btn).performClick()
        eventually { !Screens.bookmarked(header) }
        back(main)
        // After going back, favourites is opened again and waits on the resource, then the course
        // must be gone.
        page = focusPage(main, 2, "Wet Lab Walkthrough")
        assertFalse("Toric IOL Planning" in Screens.titles(page))
    }

    /** The bookmark shows while the call runs, and is taken back when the call fails. */
    @Test
    fun failedBookmarkIsRolledBack() {
        val main = AppRun.home()
        // The card is looked up while the server still answers.
        val card = Screens.card(Screens.page(main, 0, "Surgical Checklist"), "Surgical Checklist")
        // a server that takes the call and never answers, then goes away
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use {
            System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:${it.localPort}")
            card.findViewById<View>(R.id.bookmark_btn).performClick()
            // The bookmark shows while the call is still pending.
            eventually { Screens.bookmarked(card) }
        }
        // Closing the socket when use ends makes the pending call fail, and the card's bookmark is
        // taken back.
        eventually { !Screens.bookmarked(card) }
    }
}
