package com.nornetor.alcon.ui.details

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.idle
import com.nornetor.alcon.AppRun.stored
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.home.HomeFragment
import com.nornetor.alcon.ui.home.Screens
import com.nornetor.alcon.ui.player.PlayerActivity
import com.nornetor.alcon.ui.rating.RecommendDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /** Signs in and opens a course's details from its card on Home. */
    private fun details(title: String): MainActivity {
        val main = AppRun.home()
        row(main.current().requireView(), title).findViewById<View>(R.id.item_details).performClick()
        eventually { main.current() is DetailsFragment && texts(main.header()).contains(title) }
        return main
    }

    private fun MainActivity.dialog() = supportFragmentManager.findFragmentByTag(RecommendDialog.TAG) as RecommendDialog?

    /** The details page's categories and franchises, each as its own label's value. */
    private fun MainActivity.labels(): List<List<String>> =
        listOf(R.id.categories_value, R.id.franchise_value).map { texts(current().requireView().findViewById(it)) }

    /**
     * The header and the page show the course's likes, status, duration, franchises, categories and description;
     * a resource's details (from Home's resources tab) label its categories and franchises the same way.
     */
    @Test
    fun courseDetailsShowWhatTheServerHolds() {
        val main = details("Cataract Surgery Basics")
        val likes = stored<Map<*, *>>("ratings").count { (key, value) -> key.toString().endsWith("|course|T100") && value == 1 }
        eventually {
            texts(main.header().findViewById(R.id.likes)) == listOf("$likes") && texts(main.header()).containsAll(listOf("20 min", "Start now")) &&
                main.header().findViewById<View>(R.id.details_status).isShown &&
                texts(main.current().requireView()).contains("The steps of a phacoemulsification, from incision to lens.") &&
                main.labels() == listOf(listOf("Cataract"), listOf("Surgical"))
        }
        main.onBackPressedDispatcher.onBackPressed()
        eventually { main.current() is HomeFragment }
        Screens.card(Screens.page(main, 3, "Pre-op Checklist"), "Pre-op Checklist").findViewById<View>(R.id.item_details).performClick()
        eventually { main.current() is DetailsFragment && texts(main.header()).contains("Pre-op Checklist") &&
            main.labels() == listOf(listOf("Cataract"), listOf("Surgical")) }
    }

    /** The header's start opens the player; closed, the player's result brings the recommend dialog. */
    @Test
    fun startFromTheHeaderThenRecommendAfterClosingThePlayer() {
        val main = details("Cataract Surgery Basics")
        main.header().findViewById<View>(R.id.startBtn).performClick()
        val player = AppRun.next(main, PlayerActivity::class.java)
        assertNull(main.dialog())
        // The player's close finishes it.
        player.finish()
        shadowOf(main).receiveResult(player.intent, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        idle()
        assertEquals("Cataract Surgery Basics", main.dialog()!!.requireArguments().getParcelable<com.nornetor.alcon.ui.home.models.HomeUiItem>("courseItem")!!.title)
    }

    /** A course opened inside a collection leads to its collection, whose header comes from the server by id. */
    @Test
    fun fromACourseToItsCollection() {
        val main = myCollections("anna")
        openCollection(main, "Cataract Essentials")
        row(main.current().requireView(), "Foundations").performClick()
        idle()
        row(main.current().requireView(), "Surgical Checklist").findViewById<View>(R.id.item_details).performClick()
        eventually { main.current() is DetailsFragment && texts(main.header()).contains("Surgical Checklist") }
        main.header().findViewById<View>(R.id.details_assignment_title).performClick()
        eventually { main.current() is CollectionDetailsFragment && texts(main.header()).contains("Cataract Essentials") }
        eventually { main.current().requireView().findViewById<View>(R.id.removeBtn).isShown }
    }

    /** The other thumb and a comment: the counts show at once, the server counts the thumb and gets the comment as a contact request. */
    @Test
    fun recommendWithAComment() {
        val main = details("Cataract Surgery Basics")
        val likes = main.header().findViewById<View>(R.id.likes)
        val before = texts(likes).single().toInt()
        likes.performClick()
        idle()
        val view = main.dialog()!!.requireDialog().window!!.decorView
        view.findViewById<View>(R.id.thumb_down).performClick()
        view.findViewById<EditText>(R.id.comment).setText("More cases, please")
        view.findViewById<View>(R.id.submit_btn).performClick()
        eventually { texts(main.header().findViewById(R.id.likes)) == listOf("${before - 1}") }
        eventually { stored<Map<*, *>>("ratings")["1001|course|T100"] == -1 }
        eventually { stored<List<*>>("contactRequests").any { it.toString().contains("More cases, please") } }
    }

    /** With no connection the recommend dialog does not open: the app says that the action is not available. */
    @Test
    fun recommendOfflineIsNotAvailable() {
        val main = details("Cataract Surgery Basics")
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.header().findViewById<View>(R.id.likes).performClick()
        idle()
        assertNull(main.dialog())
        eventually { AppRun.says(main, "This action is not available offline.") }
    }
}
