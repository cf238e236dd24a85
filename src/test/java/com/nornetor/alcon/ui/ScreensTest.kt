/*
 * Starts one StubServer for the whole class and publishes its base URL as a system property, then
 * drives the app's real activities with Robolectric. The main-activity test opens each screen in
 * list order, through the activity's own show and launch methods where it has them, and idles the
 * main looper after each step. It then checks that the current fragment was built by the app's
 * Hilt component and that its layout's binding binds its view. Every page of every ViewPager2 is
 * checked the same way, and the dialogs, the login activity and the player activity follow.
 */
package com.nornetor.alcon.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.nornetor.alcon.DaggerContentLibSupportApp_HiltComponents_SingletonC
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ActivityMainBinding
import com.nornetor.alcon.databinding.ActivityPlayerBinding
import com.nornetor.alcon.databinding.CreateThreadDialogBinding
import com.nornetor.alcon.databinding.EventCalendarDialogBinding
import com.nornetor.alcon.databinding.FragmentCollectionCurriculumBinding
import com.nornetor.alcon.databinding.FragmentCollectionDetailsBinding
import com.nornetor.alcon.databinding.FragmentContentBinding
import com.nornetor.alcon.databinding.FragmentDetailsBinding
import com.nornetor.alcon.databinding.FragmentEventDetailsBinding
import com.nornetor.alcon.databinding.FragmentFavouritesBinding
import com.nornetor.alcon.databinding.FragmentFiltersBinding
import com.nornetor.alcon.databinding.FragmentGroupDetailsBinding
import com.nornetor.alcon.databinding.FragmentHomeBinding
import com.nornetor.alcon.databinding.FragmentHomeCoursesBinding
import com.nornetor.alcon.databinding.FragmentMyCollectionsBinding
import com.nornetor.alcon.databinding.FragmentMyEventsBinding
import com.nornetor.alcon.databinding.FragmentMyTranscriptBinding
import com.nornetor.alcon.databinding.FragmentPdfViewerBinding
import com.nornetor.alcon.databinding.FragmentPodcastDetailsBinding
import com.nornetor.alcon.databinding.FragmentRootGroupsBinding
import com.nornetor.alcon.databinding.FragmentRatingBinding
import com.nornetor.alcon.databinding.FragmentThreadDetailsBinding
import com.nornetor.alcon.databinding.FragmentTopicDetailsBinding
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumFragment
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumItem
import com.nornetor.alcon.ui.events.AlconCalendarDialogFragment
import com.nornetor.alcon.ui.events.models.EventAssessmentItem
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.details.topic.TopicCommentsFragment
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsFragment
import com.nornetor.alcon.ui.groups.dialogs.CreateThreadDialogFragment
import com.nornetor.alcon.ui.login.LoginActivity
import com.nornetor.alcon.ui.pdfview.PDFViewFragment
import com.nornetor.alcon.ui.player.PlayerActivity
import com.nornetor.alcon.ui.rating.RecommendDialog
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.search.models.ResourceItem
import com.nornetor.alcon.utils.HomeItemTypes
import com.nornetor.alcon.utils.ResourceTypes
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Every screen of the app is created by the app itself and injected by its own component (the
 * checked-in Dagger component, through the screen's Hilt base), and shows its layout: the layout's
 * binding finds all of its views in the screen's view. The app talks to the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * One server serves both tests; it starts before the first and stops after the last.
     */
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            // Set before either test builds an activity and cleared only after both, so every
            // screen in the class sees the same base URL.
            System.setProperty(StubServer.PROPERTY, server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            // The property is cleared before the server stops, so nothing reading it afterwards
            // gets this server's address.
            System.clearProperty(StubServer.PROPERTY)
            server.stop()
        }
    }

    /**
     * Robolectric queues main-looper work. idle() runs everything queued so far, which lets the
     * fragment transactions, navigation and posted callbacks a call started finish before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** TopicCommentsFragment, a page of the topic screen, alone takes its view models from its host. */
    private fun assertChildrenShown(screen: Fragment) = screen.childFragmentManager.fragments.forEach { page ->
        if (page !is TopicCommentsFragment) assertMadeByTheApp(page)
        // requireView() throws if the page has no view, so this line is the check that each page
        // was created and shown.
        page.requireView()
    }

    /**
     * Searches the tree depth-first in child order. A ViewPager2 is returned without looking
     * inside it, so pagers nested in a pager's pages are not collected.
     */
    private fun pagers(view: View): List<ViewPager2> = when (view) {
        is ViewPager2 -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pagers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen was injected by the app's component (PDFViewFragment alone is no entry point). */
    private fun assertMadeByTheApp(screen: Any) {
        // Returns before the cast below, which would throw ClassCastException for a class that
        // holds no generated component.
        if (screen is PDFViewFragment) return
        // Any screen that isn't a Hilt-generated holder fails here with ClassCastException rather
        // than with an assertion message.
        val component = (screen as GeneratedComponentManagerHolder).generatedComponent()
        // The component implementations Dagger generates for activities, fragments and views are
        // nested classes of the SingletonC class, so the enclosing class tells which component
        // tree injected the screen.
        assertEquals(DaggerContentLibSupportApp_HiltComponents_SingletonC::class.java, component.javaClass.enclosingClass)
    }

    /**
     * A generated bind() throws a NullPointerException naming the missing id when a view its
     * binding requires is absent, so the call itself is the assertion and its result is unused.
     */
    private fun assertShown(screen: Fragment, layout: (View) -> ViewBinding) {
        assertMadeByTheApp(screen)
        layout(screen.requireView())
    }

    private val course = CourseItem(
        "c1", "Cataract basics", "", 3, 0, 30, "", "About cataracts", "", "", "", 30, false, "SCORM", "r1", -1,
        false, R.string.status_not_started, 0, R.color.status_not_started_color, "a1", HomeItemTypes.Course, false, false
    )
    /**
     * The same course with only the id, the content type and the home item type changed, so
     * launchPoscast gets an item typed as a podcast.
     */
    private val podcast = course.copy(id = "p1", contentType = "AUDIO", type = HomeItemTypes.Podcasts)
    private val event = EventModel(
        7, "Wet lab", "Hands-on", false, 0, 0, "", "UTC", "Fort Worth", "Workshop", true, "", "Day 1", false
    )
    private val collection = CollectionModel("Refractive", "9", "", 2, 60, "A collection", 0, R.color.status_not_started_color, R.string.status_not_started)
    private val group = GroupModel(
        5, "Surgeons", "A group", "Anna Berg", "", "", "", "", true, "", 3, "", false, false, null, 2, 0
    )
    private val topic = TopicModel(
        "Toric lenses", "11", "", 0, "Tips", 0, 3, 1, 2, "Surgeons", "Anna Berg", true, false, true, false,
        false, true, false, false, "5", false, "1001", 1, 4, "", "", "", 0, "Anna Berg"
    )
    private val thread = ThreadModel(
        "21", "Axis marking", "How do you mark?", false, "1002", "Ben", 1, "", topicID = "11", type = 1,
        pollDuration = 0, comments = 0, totalPollOptions = 0, totalComments = 0, isPollVoteSubmitted = false,
        pollDaysRemaining = 0, isPollClosed = false
    )

    @Test
    fun mainActivityScreensAndDialogs() {
        // setup() takes the activity through create, start, resume and visible, so the nav host
        // and its start destination exist for the lines below.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertMadeByTheApp(activity)
        // The content frame's first child is the inflated activity_main root.
        ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val nav = host.navController
        // NavHostFragment makes each shown destination its child manager's primary navigation
        // fragment, so this returns the screen on top; the !! fails if none is set.
        fun current(): Fragment = host.childFragmentManager.primaryNavigationFragment!!
        // Each pair holds an action that opens a screen and the bind of the layout that screen
        // must show. Home and focus share one layout, as do trending and favourites.
        val screens = listOf<Pair<() -> Unit, (View) -> ViewBinding>>(
            { nav.navigate(R.id.navigation_home) } to FragmentHomeBinding::bind,
            { nav.navigate(R.id.focusFragment) } to FragmentHomeBinding::bind,
            { nav.navigate(R.id.navigation_events) } to FragmentMyEventsBinding::bind,
            { nav.navigate(R.id.navigation_collections) } to FragmentMyCollectionsBinding::bind,
            { nav.navigate(R.id.trendingFragment) } to FragmentFavouritesBinding::bind,
            { nav.navigate(R.id.favouritesFragment) } to FragmentFavouritesBinding::bind,
            { nav.navigate(R.id.offlineFragment) } to FragmentHomeCoursesBinding::bind,
            { nav.navigate(R.id.transcriptFragment) } to FragmentMyTranscriptBinding::bind,
            { nav.navigate(R.id.groupsFragment) } to FragmentRootGroupsBinding::bind,
            { nav.navigate(R.id.filtersFragment) } to FragmentFiltersBinding::bind,
            { activity.showDetails(course, SourceTypes.Courses) } to FragmentDetailsBinding::bind,
            { activity.showEventDetails(event, SourceTypes.Events) } to FragmentEventDetailsBinding::bind,
            { activity.showCollectionDetails(collection, SourceTypes.Collections) } to FragmentCollectionDetailsBinding::bind,
            {
                // Opened through the controller directly, with the bundle
                // CollectionCurriculumFragment.getBundle builds from the item.
                nav.navigate(R.id.collectionCurriculumFragment,
                    CollectionCurriculumFragment.getBundle(CollectionCurriculumItem("Module 1", "31", false, 1)))
            } to FragmentCollectionCurriculumBinding::bind,
            { activity.launchPoscast(podcast, false) } to FragmentPodcastDetailsBinding::bind,
            { activity.showGroupDetails(group, SourceTypes.Group) } to FragmentGroupDetailsBinding::bind,
            { activity.showTopicDetails(topic, SourceTypes.Topic) } to FragmentTopicDetailsBinding::bind,
            { activity.showThreadDetails(thread, false, false, false, SourceTypes.Threads) } to FragmentThreadDetailsBinding::bind,
            { activity.showEventLink("${server.baseUrl()}/files/guide.pdf") } to FragmentPdfViewerBinding::bind,
            { activity.launchContent(EventAssessmentItem("41", "Final quiz", "")) } to FragmentContentBinding::bind,
        )
        // Screens open one after another without going back, so each one opens from whatever the
        // previous entry left on screen.
        for ((open, layout) in screens) {
            open()
            // Navigation commits its fragment transaction through the looper, so without idling,
            // current() could still return the previous screen.
            idle()
            assertShown(current(), layout)
            // The screens a screen holds (its tab pages, shown one by one) are made and shown alike.
            assertChildrenShown(current())
            // A screen with three tabs has positions 0, 1 and 2 selected in turn, with its
            // children checked after each. A ViewPager2 fragment adapter adds a page's fragment
            // only once it is shown or near it.
            pagers(current().requireView()).forEach { pager ->
                repeat(pager.adapter!!.itemCount) { position ->
                    pager.setCurrentItem(position, false)
                    idle()
                    assertChildrenShown(current())
                }
            }
        }
        // The dialogs the screens open.
        activity.openRatingDialog(course)
        idle()
        // Looked up on the activity's fragment manager by the tag "RatingFragment"; the cast fails
        // if another type sits under that tag.
        val rating = activity.supportFragmentManager.findFragmentByTag("RatingFragment") as RecommendDialog
        assertMadeByTheApp(rating)
        // The dialog's own view is its content: the rating layout is the root that holds the comment.
        FragmentRatingBinding.bind(generateSequence(rating.requireDialog().findViewById<View>(R.id.comment)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.submit_btn) != null })
        activity.showTopicDetails(topic, SourceTypes.Topic)
        idle()
        // single() asserts the topic screen holds exactly one pager; position 1 is selected before
        // the floating button's handler is called.
        pagers(current().requireView()).single().setCurrentItem(1, false)
        idle()
        (current() as TopicDetailsFragment).fabClicked()
        idle()
        // The create-thread dialog is expected in the topic screen's child fragment manager, not
        // the activity's.
        val newThread = current().childFragmentManager.findFragmentByTag("CreateThreadDialogFragment") as CreateThreadDialogFragment
        assertShown(newThread, CreateThreadDialogBinding::bind)
        nav.navigate(R.id.navigation_events)
        idle()
        // performClick runs the button's listener at once, and the idle after it lets the dialog's
        // transaction commit.
        current().requireView().findViewById<View>(R.id.show_calendar).performClick()
        idle()
        // Like the thread dialog, the calendar is a child of the events screen, found under the
        // tag "event_calendar".
        val calendar = current().childFragmentManager.findFragmentByTag("event_calendar") as AlconCalendarDialogFragment
        assertShown(calendar, EventCalendarDialogBinding::bind)
    }

    @Test
    fun loginAndPlayerActivities() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Found by container id in the login activity's own manager, so the form exists as soon as
        // setup() returns.
        val form = login.supportFragmentManager.findFragmentById(R.id.loginFragment)!!
        assertMadeByTheApp(login)
        assertMadeByTheApp(form)
        assertNotNull(form.requireView().findViewById(R.id.username))

        // An external-URL resource whose address is a file on the test server.
        val resource = ResourceItem(
            "r7", "Wet lab video", "", 0, 0, 0, "", "", "", "", ResourceTypes.EXTERNAL_URL,
            "${server.baseUrl()}/files/guide.pdf", false, false, false
        )
        // The item reaches the player only as the "courseItem" extra of the launching intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("courseItem", resource)
        val player: FragmentActivity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        idle()
        assertMadeByTheApp(player)
        // The first child of the content frame is the activity_player root.
        ActivityPlayerBinding.bind(player.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The player's content fragment sits in R.id.fragment_container and must show
        // FragmentContentBinding's layout.
        assertShown(player.supportFragmentManager.findFragmentById(R.id.fragment_container)!!, FragmentContentBinding::bind)
    }
}
