/*
 * Runs the events screens through MainActivity: the My events list and its type picker, the
 * calendar dialog, and the event details with its header and Courses, Assessments and Resources
 * tabs. Each test checks what the screen shows and, where an action changes data, also asks the
 * server directly over its API as anna (learner 1001). rowSequence scrolls each RecyclerView row
 * into view so it is bound before it is read. tab() selects a details tab and returns that page's
 * list once it has rows. started() takes the next intent Robolectric recorded for MainActivity.
 * Several checks select their tab again inside eventually, because a change of the event's lists
 * can switch the details back to the first tab.
 */
package com.nornetor.alcon.ui.events

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.idle
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.details.DetailsFragment
import com.nornetor.alcon.ui.events.details.EventAssessmentsFragment
import com.nornetor.alcon.ui.events.details.EventContentsFragment
import com.nornetor.alcon.ui.events.details.EventDetailsFragment
import com.nornetor.alcon.ui.events.details.EventResourcesFragment
import com.nornetor.alcon.ui.home.Screens
import com.nornetor.alcon.ui.pdfview.PDFViewFragment
import com.nornetor.alcon.ui.player.ContentAssessmentFragment
import com.nornetor.alcon.ui.player.PlayerActivity
import com.nornetor.alcon.ui.rating.RecommendDialog
import com.seldavex.plugpdf.core.viewer.ReaderView
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The events jobs, each from the program's start, as anna against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()

        /** Asks the stand-in server itself, signed in as anna over its API, what it holds. */
        fun server(path: String): String {
            // Opens a new connection for each call. The token goes out as a Bearer header and is
            // empty on sign-in. A body sets doOutput, which makes HttpURLConnection send a POST. A
            // reply with an error status throws when inputStream is read, which fails the calling
            // test.
            fun call(p: String, token: String = "", body: String? = null) =
                (URL(AppRun.server.baseUrl() + p).openConnection() as HttpURLConnection).run {
                    setRequestProperty("Authorization", "Bearer $token")
                    setRequestProperty("Content-Type", "application/json")
                    if (body != null) {
                        doOutput = true
                        outputStream.write(body.toByteArray())
                    }
                    inputStream.bufferedReader().readText()
                }
            // Signs in on every query, so each server() call makes two requests; the bearertoken
            // field of the reply authorises the second.
            val signIn = call("/api/api/Authentication/UserRequest", body = """{"username":"anna","password":"anna-pass"}""")
            return call("/api/v1/$path", JsonParser.parseString(signIn).asJsonObject["bearertoken"].asString)
        }

        /**
         * Reads the registration from the server for schedule id event and learner 1001,
         * independent of what the screen shows.
         */
        fun registered(event: Int) =
            JsonParser.parseString(server("Events/GetEventDetails?ScheduleId=$event&learnerID=1001")).asJsonObject["isRegistered"].asBoolean
    }

    /** The rows of a list, each scrolled into view in turn. */
    private fun rowSequence(list: RecyclerView) = (0 until list.adapter!!.itemCount).asSequence().mapNotNull {
        // Scrolling and then idling lets the layout bind the row. A row that is still unbound
        // gives null and is dropped by mapNotNull, so the sequence can be shorter than itemCount.
        list.scrollToPosition(it)
        idle()
        list.findViewHolderForAdapterPosition(it)?.itemView
    }

    /**
     * Forces the lazy sequence, so every row is scrolled to in turn.
     */
    private fun rows(list: RecyclerView) = rowSequence(list).toList()

    /** Clicks the view [id] in the row that shows [text] (the row itself when [id] is 0). */
    private fun clickRow(list: RecyclerView, text: String, id: Int = 0) {
        var row: View? = null
        // Retried because the list may not have loaded yet. The lazy search stops scrolling at the
        // first row with a text containing text.
        eventually { row = rowSequence(list).firstOrNull { row -> texts(row).any { text in it } }; row != null }
        (if (id == 0) row!! else row!!.findViewById(id)).performClick()
        idle()
    }

    /**
     * requireView throws if the fragment has no view yet.
     */
    private fun Fragment.list(id: Int): RecyclerView = requireView().findViewById(id)

    /** Home, then My events from the bottom navigation, its list loaded. */
    private fun myEvents(): MainActivity {
        val main = AppRun.home()
        main.findViewById<View>(R.id.navigation_events).performClick()
        // Waits both for the fragment and for a non-empty list, so callers can read rows at once.
        eventually { main.current() is MyEventsFragment && eventsList(main).adapter!!.itemCount > 0 }
        return main
    }

    private fun eventsList(main: MainActivity) =
        main.current().childFragmentManager.fragments.filterIsInstance<EventsFragment>().single().list(R.id.events_recycler)

    /**
     * A set, so order and duplicates do not count in comparisons.
     */
    private fun titles(main: MainActivity) = rows(eventsList(main)).map { it.findViewById<TextView>(R.id.event_title).text.toString() }.toSet()

    /** My events, then the event's row: its details, with the header and body loaded. */
    private fun openEvent(title: String): MainActivity {
        val main = myEvents()
        // Clicks the row's details view, not the row itself.
        clickRow(eventsList(main), title, R.id.item_details)
        eventually {
            // The hidden progress marks the details as loaded.
            main.current() is EventDetailsFragment && !main.current().requireView().findViewById<View>(R.id.progress).isShown
        }
        return main
    }

    /** Selects the event details' tab at [position] and returns its page once its list has rows. */
    private inline fun <reified T : Fragment> tab(main: MainActivity, position: Int): RecyclerView {
        // Taps the tab's view as a user would, then idles so the page fragment gets attached.
        main.current().requireView().findViewById<TabLayout>(R.id.event_details_tab_layout).getTabAt(position)!!.view.performClick()
        idle()
        // The page is found by its type among the details fragment's children; single() fails if
        // no page or more than one page of that type is attached.
        val list = main.current().childFragmentManager.fragments.filterIsInstance<T>().single().list(R.id.home_recycler)
        eventually { list.adapter!!.itemCount > 0 }
        return list
    }

    private fun started(main: MainActivity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from Robolectric's record, so each call yields
        // the next launch. It is polled because the launch may follow background work.
        eventually { intent = shadowOf(main).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test
    fun myEventsListsTheEventsOfTheTypePicked() {
        val main = myEvents()
        val all = setOf("Cataract Surgery Masterclass", "Refractive Update Webinar", "Glaucoma Day", "Hands-on Wet Lab")
        // With no type picked, all four events are listed.
        eventually { titles(main) == all }
        val picker = main.findViewById<MaterialAutoCompleteTextView>(R.id.event_filters_view)
        // Keys are dropdown positions, values the titles expected for that type. Position 0 comes
        // last and shows all four, so the loop ends on the full list.
        val expected = mapOf(
            1 to all - "Glaucoma Day", 2 to setOf("Refractive Update Webinar", "Glaucoma Day"), 3 to setOf("Glaucoma Day"), 0 to all
        )
        for ((position, events) in expected) {
            picker.showDropDown()
            idle()
            // Setting the selection and calling performCompletion picks the item at that position
            // as a tap on it would.
            picker.listSelection = position
            picker.performCompletion()
            eventually { titles(main) == events }
            // The picker's text must be the event_types entry at the same position.
            assertEquals(main.resources.getStringArray(R.array.event_types)[position], picker.text.toString())
        }
    }

    @Test
    fun theCalendarMarksEventDaysAndADayOpensItsEvent() {
        val main = myEvents()
        main.findViewById<View>(R.id.show_calendar).performClick()
        idle()
        // The dialog is a child of the current fragment under the tag "event_calendar".
        val dialog = main.current().childFragmentManager.findFragmentByTag("event_calendar") as AlconCalendarDialogFragment
        val calendar = dialog.requireView().findViewById<View>(R.id.calendarView)

        /** The day's cell as the calendar draws it, and a click on it. */
        fun day(fromToday: Int, click: Boolean = false): View {
            // The target date is today plus fromToday days. Only year and day of year are
            // compared, so the time of day plays no part.
            val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, fromToday) }
            // Searches every GridView in the calendar for the first cell whose date matches.
            // firstNotNullOf throws when no grid holds the date, which runCatching below turns
            // into a retry.
            val (grid, position) = AppRun.all(calendar, GridView::class.java).firstNotNullOf { grid ->
                (0 until grid.adapter.count).firstOrNull { p ->
                    val d = Calendar.getInstance().apply { time = grid.adapter.getItem(p) as java.util.Date }
                    d[Calendar.YEAR] == date[Calendar.YEAR] && d[Calendar.DAY_OF_YEAR] == date[Calendar.DAY_OF_YEAR]
                }?.let { grid to it }
            }
            // A fresh cell from the adapter rather than the one on screen, so its mark reflects
            // the adapter's state at the time of the call.
            val cell = grid.adapter.getView(position, null, grid)
            // Fires the grid's item click listener with that cell and position.
            if (click) grid.performItemClick(cell, position, grid.adapter.getItemId(position))
            return cell
        }
        // The day's mark colour. The casts and the !! throw while the cell has no coloured
        // GradientDrawable, which the retry below also catches.
        fun mark(cell: View) = ((cell.findViewById<ImageView>(R.id.dayIcon).drawable as GradientDrawable).color!!.defaultColor)

        // Waits until the day five days ahead exists and carries a coloured mark.
        eventually { runCatching { mark(day(5)) }.isSuccess }
        // The test expects the day five days ahead to carry the registered colour and the day
        // fourteen days ahead the upcoming colour.
        assertEquals(ContextCompat.getColor(main, R.color.event_registered), mark(day(5)))
        assertEquals(ContextCompat.getColor(main, R.color.event_upcoming), mark(day(14)))
        // Clicking that day opens its event's details; the text waited for is part of those
        // details.
        day(5, click = true)
        eventually { main.current() is EventDetailsFragment }
        eventually { "What is new in refractive surgery." in texts(main.current().requireView()) }
    }

    @Test
    fun eventDetailsShowTheEventWithItsDatesFilesAndTabs() {
        val main = openEvent("Cataract Surgery Masterclass")
        eventually {
            // Every text in the window, so header, body and tab labels are all included.
            val shown = texts(main.window.decorView)
            // Two days, each with its times.
            shown.count { it.contains("09:00 to 17:00") } == 2 && shown.containsAll(listOf(
                "Cataract Surgery Masterclass", "Two days of cases and wet lab.",
                "Academy Training Centre, 10 Example Road, London, EC1A 1AA, United Kingdom",
                "Agenda", "Venue map", "Courses", "Assessments", "Resources"
            ))
        }
    }

    @Test
    fun registerFromTheDetailsHeaderThenUnregister() {
        val main = openEvent("Cataract Surgery Masterclass")
        // startBtn is looked up in the activity's window, removeBtn in the current fragment's
        // view.
        val start = main.findViewById<TextView>(R.id.startBtn)
        val remove = main.current().requireView().findViewById<View>(R.id.removeBtn)
        // Before registering, the start button offers registration and the remove action is
        // hidden.
        eventually { start.isShown && start.text == main.getString(R.string.event_register) }
        assertFalse(remove.isShown)
        start.performClick()
        // The screen and the server must both change: remove appears, start hides, and schedule
        // 700 counts anna as registered.
        eventually { remove.isShown && !start.isShown && registered(700) }
        remove.performClick()
        eventually { !remove.isShown && start.isShown && !registered(700) }
    }

    /** A full event. */
    @Test
    fun aFullEventShowsTheFullMessageAndRegistersNobody() {
        val main = openEvent("Hands-on Wet Lab")
        val start = main.findViewById<TextView>(R.id.startBtn)
        // On a full event, the start button shows the full-event message instead of the register
        // label.
        eventually { start.isShown && start.text == main.getString(R.string.full_event_massage) }
        // The tap changes nothing: the label stays, remove stays hidden, and the server has no
        // registration for 703.
        start.performClick()
        idle()
        assertEquals(main.getString(R.string.full_event_massage), start.text)
        assertFalse(main.current().requireView().findViewById<View>(R.id.removeBtn).isShown)
        assertFalse(registered(703))
    }

    @Test
    fun joinAWebinarOpensItsLinkAndTheServerLogsTheClick() {
        val main = openEvent("Refractive Update Webinar")
        val webinars = main.current().list(R.id.webinars_value)
        // The webinar list must hold its two links before one is clicked.
        eventually { webinars.adapter!!.itemCount == 2 }
        // Clicks the link button of the row showing that time range.
        clickRow(webinars, "00:00 to 23:59", R.id.linkBtn)
        val link = started(main)
        // The link goes out as a VIEW intent carrying the faculty page's address.
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("${AppRun.server.baseUrl()}/files/pages/faculty.html", link.dataString)
        // Polled until the server's tracking for this event counts one webinar attended.
        eventually {
            JsonParser.parseString(server("Profile/GetLearnerEventTracking?learnerID=1001")).asJsonArray
                .map { it as JsonObject }.first { it["title"].asString == "Refractive Update Webinar" }["totalWebinarsAttended"].asInt == 1
        }
    }

    @Test
    fun eventFilesOpenPdfsInTheAppsPdfViewAndOthersInACustomTab() {
        val main = openEvent("Cataract Surgery Masterclass")
        val files = main.current().list(R.id.files_recycle)
        // The PNG leaves the app through an intent carrying its URL.
        clickRow(files, "Venue map")
        assertEquals("${AppRun.server.baseUrl()}/files/events/venue-map.png", started(main).dataString)
        clickRow(files, "Agenda")
        // The agenda PDF opens in the app's own PDF fragment instead; the second wait lasts until
        // its reader has at least one page.
        eventually { main.current() is PDFViewFragment }
        eventually {
            val reader = AppRun.all(main.current().requireView().findViewById(R.id.pdf_view), ReaderView::class.java).firstOrNull()
            (reader?.document?.pageCount ?: 0) > 0
        }
    }

    @Test
    fun aPdfLinkWithAQueryOrFragmentOpensInThePdfView() {
        val main = AppRun.home()
        // The address ends in a query and a fragment rather than in .pdf, and the PDF view must
        // still open.
        main.showEventLink("${AppRun.server.baseUrl()}/files/events/masterclass-agenda.pdf?v=2#page=1")
        eventually { main.current() is PDFViewFragment }
    }

    @Test
    fun eventCoursesShowComponentsPhasesAndCurriculaWithTheirCardActions() {
        val main = openEvent("Cataract Surgery Masterclass")
        // Tab 0 is Courses.
        val courses = tab<EventContentsFragment>(main, 0)
        eventually {
            // The first text of each row in order: phase headers and courses mixed, with "Going
            // further" still collapsed.
            rows(courses).flatMap { texts(it).take(1) } == listOf(
                "Preparation", "Pre-reading - Online", "Surgical Checklist", "Cataract Surgery Basics", "Workshop", "Hands-on - Classroom", "Going further"
            )
        }
        // Expanding "Going further" brings in its course.
        clickRow(courses, "Going further", R.id.down_iv)
        eventually { rows(courses).any { "Toric IOL Planning" in texts(it) } }

        clickRow(courses, "Surgical Checklist", R.id.bookmark_btn)
        eventually {
            // The safe call makes entries without courseTitle fail the match instead of throwing.
            JsonParser.parseString(server("Events/GetEventContents?ScheduleId=700&learnerID=1001")).asJsonArray
                .map { it as JsonObject }.first { it["courseTitle"]?.asString == "Surgical Checklist" }["favouriteFlag"].asBoolean
        }
        clickRow(courses, "Surgical Checklist", R.id.likes)
        // likes opens the RecommendDialog under the tag "RatingFragment". It is dismissed so the
        // clicks that follow reach the list.
        eventually { main.supportFragmentManager.findFragmentByTag("RatingFragment") is RecommendDialog }
        (main.supportFragmentManager.findFragmentByTag("RatingFragment") as RecommendDialog).dismiss()
        idle()
        // A tap on the card launches PlayerActivity.
        clickRow(courses, "Surgical Checklist", R.id.click_view)
        assertEquals(PlayerActivity::class.java.name, started(main).component!!.className)
        // After the download, the row's download icon must be the downloaded drawable, read
        // through Robolectric's record of its resource id.
        clickRow(courses, "Surgical Checklist", R.id.download_btn)
        eventually {
            val icon = rowSequence(courses).first { "Surgical Checklist" in texts(it) }
                .findViewById<View>(R.id.download_btn).findViewById<ImageView>(R.id.info_bar_image)
            shadowOf(icon.drawable).createdFromResId == R.drawable.ic_downloaded_item
        }
        // The details view of the card opens DetailsFragment.
        clickRow(courses, "Surgical Checklist", R.id.item_details)
        eventually { main.current() is DetailsFragment }
    }

    @Test
    fun anAvailableAssessmentOpensAndAnUnavailableOneSaysSo() {
        val main = openEvent("Cataract Surgery Masterclass")
        // Tab 1 is Assessments; the wait lasts until a row shows the available label.
        val assessments = tab<EventAssessmentsFragment>(main, 1)
        eventually { rows(assessments).any { row -> texts(row).any { it.startsWith(main.getString(R.string.event_details_assessments_available)) } } }
        // tapped until its message shows (a change of the event's lists can select the first tab again meanwhile)
        eventually {
            // The final exam gives the streaming-issue message, and the details stay open, as the
            // assertion after the wait checks.
            clickRow(tab<EventAssessmentsFragment>(main, 1), "Masterclass final exam", R.id.click_view)
            AppRun.says(main, main.getString(R.string.player_activity_content_streaming_issue))
        }
        assertTrue(main.current() is EventDetailsFragment)
        // The readiness check opens ContentAssessmentFragment in the current activity.
        clickRow(tab<EventAssessmentsFragment>(main, 1), "Masterclass readiness check", R.id.click_view)
        eventually { main.current() is ContentAssessmentFragment }
        val page = main.current().requireView().findViewById<WebView>(R.id.web_view)
        // The WebView's last load is the launch page, with the assessment id and learner id.
        assertEquals("${AppRun.server.baseUrl()}/LaunchAssessment.aspx?aid=ASM-700&lid=1001", shadowOf(page).lastLoadedUrl)
    }

    /** A passed assessment that is still open shows its status, not "not started". */
    @Test
    fun aPassedOpenAssessmentShowsItsStatus() {
        // The key joins learner id and assessment id with a bar. The entry is put in before the
        // app starts, so the first load already sees a passed attempt dated now.
        val attempts = AppRun.stored<MutableMap<String, JsonObject>>("assessmentAttempts")
        attempts["1001|ASM-700"] = JsonParser.parseString("""{"status": "passed", "score": 90, "date": ${System.currentTimeMillis()}}""").asJsonObject
        // In finally, the entry is removed again so it does not stay for later tests.
        try {
            val main = openEvent("Cataract Surgery Masterclass")
            val done = main.getString(R.string.status_completed)
            // One row must hold both the title and the completed status.
            eventually { rows(tab<EventAssessmentsFragment>(main, 1)).any { row -> texts(row).containsAll(listOf("Masterclass readiness check", done)) } }
        } finally {
            attempts.remove("1001|ASM-700")
        }
    }

    @Test
    fun eventResourcesLaunchAndBookmark() {
        val main = openEvent("Cataract Surgery Masterclass")
        val resources = tab<EventResourcesFragment>(main, 2)
        // Each row's first text, as a set of the two resources.
        eventually { rows(resources).map { texts(it).first() }.toSet() == setOf("Pre-op Checklist", "Wet Lab Walkthrough") }
        // Bookmarked, then un-bookmarked: the row stays with its new state, and the server holds each state. Each
        // change of the lists selects the first tab again, so the resources tab is selected anew each time.
        for (state in listOf(true, false)) {
            clickRow(tab<EventResourcesFragment>(main, 2), "Wet Lab Walkthrough", R.id.bookmark_btn)
            eventually {
                JsonParser.parseString(server("Events/GetEventResources?ScheduleId=700&learnerID=1001")).asJsonArray
                    .map { it as JsonObject }.first { it["title"].asString == "Wet Lab Walkthrough" }["favouriteFlag"].asBoolean == state
            }
            eventually {
                val rows = rows(tab<EventResourcesFragment>(main, 2))
                // After each toggle, both rows stay listed and the walkthrough row's bookmark
                // matches state.
                rows.size == 2 && rows.filter { row -> "Wet Lab Walkthrough" in texts(row) }.map { Screens.bookmarked(it) } == listOf(state)
            }
        }
        // Tapping the other resource launches PlayerActivity.
        clickRow(tab<EventResourcesFragment>(main, 2), "Pre-op Checklist", R.id.click_view)
        assertEquals(PlayerActivity::class.java.name, started(main).component!!.className)
    }
}
