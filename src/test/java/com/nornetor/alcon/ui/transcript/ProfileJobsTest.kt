/*
 * Robolectric tests that drive MainActivity against a server that the class starts once, checking
 * the texts on the transcript screen and the addresses the legal links open. openTranscript clicks
 * the my_profile view and then reads AppRun.current() as a TranscriptFragment. page builds on it:
 * it picks a pager position, waits until that page's list has rows, and clicks the first expander.
 * Each check is handed to AppRun.eventually as a condition rather than asserted once.
 */
package com.nornetor.alcon.ui.transcript

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The More sheet's profile, transcript and legal pages. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * The server starts before the first test and stops after the last, so every test in the class
     * shares it.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /**
     * The click has to come first, because the current screen is read only afterwards; the cast
     * runs only once the wait has passed.
     */
    private fun MainActivity.openTranscript(): TranscriptFragment {
        findViewById<View>(R.id.my_profile).performClick()
        AppRun.eventually { current() is TranscriptFragment }
        return current() as TranscriptFragment
    }

    /** The transcript's page (0 courses, 1 events) with its rows loaded, every row expanded. */
    private fun MainActivity.page(position: Int): RecyclerView {
        val screen = openTranscript()
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.fragment_transcript_viewpager)
        pager.setCurrentItem(position, false)
        lateinit var list: RecyclerView
        AppRun.eventually {
            // The list is looked up again on each try, since the child fragments and their views
            // may not exist yet. Indexing by position assumes the child fragments are listed in
            // pager order, and requireView throws for a fragment that has no view.
            list = screen.childFragmentManager.fragments.map { it.requireView().findViewById<RecyclerView>(R.id.events_recycler) }[position]
            (list.adapter?.itemCount ?: 0) > 0
        }
        // findViewById searches the list's row views depth-first and returns the first down_iv it
        // meets, so only that row's expander is clicked.
        list.findViewById<View>(R.id.down_iv).performClick()
        AppRun.idle()
        return list
    }

    /** The learner's name and country, and the avatar loaded from the server that the setting names. */
    @Test
    fun myProfileShowsTheLearner() {
        val main = AppRun.home()
        val screen = main.openTranscript()
        AppRun.eventually { AppRun.texts(screen.requireView()).containsAll(listOf("Anna Berg", "United Kingdom")) }
        AppRun.eventually { main.findViewById<ImageView>(R.id.profile_avatar).run { isShown && drawable != null } }
    }

    @Test
    fun courseTranscriptByAssignment() {
        val list = AppRun.home().page(0)
        // the assignment, then its courses with their status (and the completion date of a completed one)
        AppRun.eventually {
            val rows = AppRun.texts(list)
            // Index 5 is never compared, so its text is free to vary. Because && short-circuits,
            // rows[6] is read only once the first five match, and it would throw if fewer than
            // seven texts were found.
            rows.take(5) == listOf("Cataract Essentials", "Foundations", "Cataract Surgery Basics", "In progress", "Surgical Checklist") &&
                rows[6] == "Completed"
        }
    }

    /** A tall screen, so that the expanded schedule's rows are all laid out. */
    @Test @Config(qualifiers = "h2000dp")
    fun eventTranscript() {
        // Unlike the other tests, home gets two arguments here, and position 1 opens the events
        // page.
        val list = AppRun.home("carla", "carla-pass").page(1)
        AppRun.eventually { AppRun.texts(list).containsAll(listOf("Cataract Surgery Masterclass", "Preparation", "Workshop", "trainer@example.com")) }
    }

    @Test
    fun privacyNoticeAndTermsOpenForTheLearnersMarket() {
        val main = AppRun.home()
        main.findViewById<View>(R.id.privacy_notice).performClick()
        // Robolectric's nextStartedActivity removes the intent it returns from its queue, so the
        // check after the second click sees the terms intent rather than the privacy one again.
        AppRun.eventually { shadowOf(main).nextStartedActivity?.dataString == "${AppRun.server.baseUrl()}/legal.aspx?mkid=7&redirect_url=privacy" }
        main.findViewById<View>(R.id.tc).performClick()
        AppRun.eventually { shadowOf(main).nextStartedActivity?.dataString == "${AppRun.server.baseUrl()}/legal.aspx?mkid=7&redirect_url=terms" }
    }
}
