/*
 * Robolectric UI tests that drive the community screens the way a learner would, then check both
 * what the screen shows and what the local server has stored. Each test reaches its screen through
 * community, openGroup or openTopic, which build on each other in that order and set main. It acts
 * through tap, type, pick and fab, and waits with eventually before each check. Server state is
 * read through stored, keyed by the server's collection names, while views are found by their
 * shown text and climbed up to their list row. The server is started once for the whole class and
 * shared by every test.
 */
package com.nornetor.alcon.ui.groups

import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.idle
import com.nornetor.alcon.AppRun.stored
import com.nornetor.alcon.R
import com.nornetor.alcon.data.groups.GroupsViewModel
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.groups.details.GroupDetailsFragment
import com.nornetor.alcon.ui.groups.details.threads.ThreadDetailsFragment
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsFragment
import com.nornetor.alcon.utils.TopicFrequencies
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The community from the More sheet, as anna (learner 1001) uses it, against the stand-in server.
 * A tall phone screen holds every row of the lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class CommunityTest {
    /**
     * Runs once around the whole class, so all tests talk to one server.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /**
     * Set by community(), so every test must reach the community through it before any screen
     * helper is used.
     */
    private lateinit var main: MainActivity

    /**
     * Returns only the stored items, dropping their Int keys.
     */
    private fun items(name: String) = stored<Map<Int, JsonObject>>(name).values
    /**
     * A missing field reads as an empty string, so a comparison on it fails instead of throwing.
     */
    private fun JsonObject.s(name: String) = get(name)?.asString ?: ""
    /**
     * A missing field reads as 0, the same way.
     */
    private fun JsonObject.i(name: String) = get(name)?.asInt ?: 0
    private fun follows() = stored<Map<String, Int>>("topicFollows")

    /**
     * requireView throws if the current fragment has no view yet.
     */
    private fun screen() = main.current().requireView()
    /**
     * Depth-first search that checks the root before its children, in child order, and returns the
     * first view that passes.
     */
    private fun find(root: View, test: (View) -> Boolean): View? = when {
        test(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), test) }
        else -> null
    }
    /**
     * Matches the exact whole text, and only on views that isShown reports visible along with all
     * their ancestors.
     */
    private fun text(text: String, root: View = screen()) = find(root) { it.isShown && it is TextView && it.text.toString() == text }
    private fun shows(text: String, root: View = screen()) = text(text, root) != null

    /** The list row that shows the text. */
    private fun row(text: String, root: View = screen()): View {
        // Throws if no shown view has the text.
        var view = text(text, root)!!
        // Climbs until the view is a direct child of a RecyclerView, which is the row itself.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /** The view [id] of the dialog that shows last, once it shows (some dialogs open after a call). */
    private fun dialog(id: Int): View {
        var view: View? = null
        // The lambda keeps the view it found and reports whether it found one; a latest dialog
        // that has closed yields null through takeIf, so the wait goes on.
        eventually { view = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id); view != null }
        return view!!
    }
    /**
     * Option rows are wrappers around an EditText with edit_text_value, while plain fields are the
     * EditText itself; both are accepted.
     */
    private fun type(view: View, text: String) = (view as? EditText ?: view.findViewById<EditText>(R.id.edit_text_value)).setText(text)

    /** Picks an entry of a dropdown field as a user does. */
    private fun pick(field: View, position: Int) = with(field as AutoCompleteTextView) {
        // The popup has to be shown before a list selection can be set on it.
        showDropDown()
        idle()
        // Zero-based: in the topic test, position 1 of the options Barrett and Haigis sends a
        // comment that reads Haigis.
        listSelection = position
        // Commits the highlighted entry as if it had been tapped.
        performCompletion()
        idle()
    }

    /** The details screens' add button: a first tap opens it out, the second acts; tapped until its dialog shows. */
    private fun fab() {
        // The latest dialog from before, which may still be showing, so it is not taken as the one
        // the button opened.
        val before = ShadowDialog.getLatestDialog()
        eventually {
            tap(screen().findViewById(R.id.add_fab))
            // Passes only once a different dialog is latest and showing.
            ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true }
        }
    }
    /**
     * Zero-based position; throws if the screen has no TabLayout or has no tab at that position.
     */
    private fun tab(position: Int) = (find(screen()) { it is TabLayout } as TabLayout).getTabAt(position)!!.select().also { idle() }

    private fun community() {
        main = AppRun.home()
        // Opens the More sheet first; the community entry lives in it.
        tap(main.findViewById(R.id.extraMenu))
        tap(main.findViewById(R.id.menu_vr_community))
        // A known group's name showing means the list has loaded.
        eventually { main.current() is GroupsFragment && shows("Cataract Forum") }
    }

    private fun openGroup(group: String) {
        community()
        tap(row(group))
        // Waits until the loading indicator is hidden, so rows are bound before anything is
        // tapped.
        eventually { main.current() is GroupDetailsFragment && !screen().findViewById<View>(R.id.progress).isShown }
    }

    private fun openTopic(group: String, topic: String) {
        openGroup(group)
        eventually { shows(topic) }
        tap(row(topic))
        eventually { main.current() is TopicDetailsFragment }
    }

    /** The categories as tabs and their groups; joining an invited group opens it, its toolbar's button leaves it. */
    @Test
    fun joinAGroupThenLeaveIt() {
        community()
        val tabs = find(screen()) { it is TabLayout } as TabLayout
        assertEquals(listOf("Surgeons Community", "Practice Managers"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        eventually { shows("Residents Circle") }
        tab(1)
        eventually { shows("Clinic Operations") }
        // The tab loads its list once more when it is resumed; a join tapped before that load ends is undone by it.
        eventually {
            main.current().childFragmentManager.fragments.any {
                // ViewModelProvider on the fragment returns the same ViewModel that the fragment
                // itself uses, so this reads its real loading state.
                it is SubGroupsFragment && it.isResumed && ViewModelProvider(it)[GroupsViewModel::class.java].isLoading.value == false
            }
        }
        tap(row("Clinic Operations"))
        eventually { (dialog(R.id.requirements_view) as TextView).text == main.getString(R.string.join_no_special_requirements) }
        tap(dialog(R.id.join_btn))
        // Membership keys join the learner and group ids with a bar; joining must set statusID to
        // 2 and open the group.
        eventually { main.current() is GroupDetailsFragment && stored<Map<String, JsonObject>>("memberships")["1001|21"]?.i("statusID") == 2 }
        // The header shows the leave button once it is bound with the joined group, which the button's dialog reads.
        eventually { main.findViewById<View>(R.id.leave_group_btn).isShown }
        tap(main.findViewById(R.id.leave_group_btn))
        // The leave dialog reuses the join_btn id for its confirm button.
        tap(dialog(R.id.join_btn))
        // Leaving returns to the group list and sets the same membership's statusID to 4.
        eventually { main.current() is GroupsFragment && stored<Map<String, JsonObject>>("memberships")["1001|21"]!!.i("statusID") == 4 }
    }

    /** A group's topics; unfollow and follow from the list and its prompt; the topic's header, video and tabs; unfollow there. */
    @Test
    fun followATopicOpenItAndUnfollowIt() {
        openGroup("Cataract Forum")
        eventually { shows("Post-op care") }
        fun followButton() = row("Toric IOL alignment tips").findViewById<TextView>(R.id.follow_btn)
        // The topic starts out followed, so this first tap unfollows it straight away.
        tap(followButton())
        eventually { "1001|31" !in follows() && followButton().text == main.getString(R.string.follow_label) }
        // Tapping the row of an unfollowed topic opens a prompt, and its create_btn follows the
        // topic.
        tap(row("Toric IOL alignment tips"))
        tap(dialog(R.id.create_btn))
        eventually { follows()["1001|31"] != null && followButton().text == main.getString(R.string.following_label) }
        // Now that the topic is followed, the same tap opens it.
        tap(row("Toric IOL alignment tips"))
        eventually { main.current() is TopicDetailsFragment && shows("Toric IOL alignment tips") && shows("How do you mark and align toric lenses?") }
        eventually {
            // The HTML loaded into the WebView is checked after decoding it from Base64.
            val video = shadowOf(screen().findViewById<WebView>(R.id.webView)).lastLoadData.data
            String(Base64.decode(video, Base64.DEFAULT)).contains("src=\"https://www.youtube.com/embed/Xq3kPqL2Mt8\"")
        }
        val tabs = find(screen()) { it is TabLayout } as TabLayout
        assertEquals(listOf("Comments", "Threads"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The topic screen reuses the group header's leave button id for its unfollow button.
        val unfollow = main.findViewById<TextView>(R.id.leave_group_btn)
        eventually { unfollow.text == main.getString(R.string.unfollow_label) }
        tap(unfollow)
        eventually { main.current() is GroupDetailsFragment && "1001|31" !in follows() }
    }

    /**
     * A group's owner creates a topic with selected responses, follows and opens
     * it, comments with one of its responses, edits its options, deletes it.
     */
    @Test
    fun createEditAndDeleteATopic() {
        openGroup("Residents Circle")
        fab()
        type(dialog(R.id.topic_title_value), "Lens formulas")
        type(dialog(R.id.description_value), "Which formula for long eyes?")
        // This choice is what sets allowListOnlyFlag, checked below.
        tap(dialog(R.id.allow_selected))
        // Two empty option rows are added first, then filled by index.
        repeat(2) { tap(dialog(R.id.add_option_btn)) }
        val options = dialog(R.id.options_container) as ViewGroup
        type(options.getChildAt(0), "Barrett")
        type(options.getChildAt(1), "Haigis")
        tap(dialog(R.id.create_btn))
        eventually { shows("Lens formulas") }
        // single also checks that exactly one topic got this name.
        val topic = items("topics").single { it.s("name") == "Lens formulas" }
        // Reads the store again on each call, so later edits show up.
        fun optionNames() = items("topicOptions").filter { it.i("topic") == topic.i("id") }.map { it.s("name") }
        assertTrue(topic["allowListOnlyFlag"].asBoolean)
        assertEquals(listOf("Barrett", "Haigis"), optionNames())

        // A new topic is not followed, so this opens the follow prompt.
        tap(row("Lens formulas"))
        tap(dialog(R.id.create_btn))
        eventually { row("Lens formulas").findViewById<TextView>(R.id.follow_btn).text == main.getString(R.string.following_label) }
        tap(row("Lens formulas"))
        eventually { main.current() is TopicDetailsFragment }
        fab()
        eventually { (dialog(R.id.options_view) as TextView).text.toString() == "Barrett" }
        pick(dialog(R.id.options_view), 1)
        tap(dialog(R.id.send_btn))
        eventually { items("comments").any { it.s("text") == "Haigis" && it.i("topic") == topic.i("id") } }
        tap(screen().findViewById(R.id.actions))
        tap(dialog(R.id.edit_topic))
        val edited = dialog(R.id.options_container) as ViewGroup
        // The edit dialog may fill its option rows after it shows, so the test waits for both
        // before changing them.
        eventually { edited.childCount == 2 }
        type(dialog(R.id.topic_title_value), "Lens power formulas")
        // Removing row 0 (Barrett) moves Haigis to row 0, so the added row is row 1 and gets Kane,
        // giving Haigis and Kane.
        tap(edited.getChildAt(0).findViewById(R.id.remove))
        tap(dialog(R.id.add_option_btn))
        type(edited.getChildAt(1), "Kane")
        tap(dialog(R.id.create_btn))
        // topic is the object read before the edit, so this passes only if the store updates that
        // same object in place.
        eventually { topic.s("name") == "Lens power formulas" && optionNames() == listOf("Haigis", "Kane") }

        tap(screen().findViewById(R.id.actions))
        tap(dialog(R.id.delete_topic))
        tap(dialog(R.id.remove_btn))
        // A deleted topic stays in the store, marked with a deleted field.
        eventually { main.current() is GroupDetailsFragment && topic.has("deleted") }
        eventually { shows("Case of the week") && !shows("Lens formulas") }
    }

    /** A topic's e-mail frequency, a private message to its owner, unlike and like, share by e-mail. */
    @Test
    fun notifyRespondLikeAndShareATopic() {
        openTopic("Cataract Forum", "Toric IOL alignment tips")
        tap(screen().findViewById(R.id.actions))
        tap(dialog(R.id.notification_topic))
        // Position 2 of the frequency list is expected to store TopicFrequencies.Weekly.
        pick(dialog(R.id.frequencies_view), 2)
        tap(dialog(R.id.save_btn))
        eventually { follows()["1001|31"] == TopicFrequencies.Weekly }

        tap(screen().findViewById(R.id.actions))
        tap(dialog(R.id.respond_topic))
        type(dialog(R.id.message_value), "Could you share your marking template?")
        tap(dialog(R.id.send_btn))
        eventually {
            // The message must name topic 31 and learner 1003 as its recipient.
            items("messages").any { it.s("text") == "Could you share your marking template?" && it.i("topic") == 31 && it.i("recipient") == 1003 }
        }

        // Read once; the checks below pass only if the store changes this same set.
        val likes = stored<Set<String>>("topicLikes")
        // The topic starts out liked, so the first tap removes the like.
        tap(screen().findViewById(R.id.like))
        eventually { "1001|31" !in likes }
        tap(screen().findViewById(R.id.like))
        eventually { "1001|31" in likes }

        tap(screen().findViewById(R.id.share))
        type(dialog(R.id.to_value), "colleague@clinic.example")
        type(dialog(R.id.message_value), "Worth a read")
        tap(dialog(R.id.send_btn))
        eventually { stored<List<JsonObject>>("shares").any { it.s("recipientEmail") == "colleague@clinic.example" && it.i("topicID") == 31 } }
    }

    /** A topic's comments; add one, like it, delete it. */
    @Test
    fun commentOnATopicLikeTheCommentThenDeleteIt() {
        openTopic("Cataract Forum", "Toric IOL alignment tips")
        eventually { shows("I mark at the slit lamp before surgery.") }
        fab()
        type(dialog(R.id.comment_value), "A bubble marker works for me.")
        tap(dialog(R.id.send_btn))
        eventually { shows("A bubble marker works for me.") }
        val comment = items("comments").single { it.s("text") == "A bubble marker works for me." }
        assertEquals(31, comment.i("topic"))
        tap(row("A bubble marker works for me.").findViewById(R.id.like))
        eventually { "1001|${comment.i("id")}" in stored<Set<String>>("commentLikes") }
        // The comment's reaction count shows the single like.
        eventually { (row("A bubble marker works for me.").findViewById<TextView>(R.id.comment_reactions)).text == "1" }
        tap(row("A bubble marker works for me.").findViewById(R.id.actions))
        // This delete has no confirmation dialog, unlike topic and thread deletion.
        tap(dialog(R.id.delete_comment))
        eventually { comment.has("deleted") && !shows("A bubble marker works for me.") }
    }

    /** The add-comment dialog refuses an empty comment: its send button stays off and nothing is sent. */
    @Test
    fun anEmptyCommentIsNotSent() {
        openTopic("Cataract Forum", "Toric IOL alignment tips")
        fab()
        val send = dialog(R.id.send_btn)
        // Typing and then clearing shows that the button's state follows the text.
        type(dialog(R.id.comment_value), "x")
        assertTrue(send.isEnabled)
        type(dialog(R.id.comment_value), "")
        assertFalse(send.isEnabled)
        val count = items("comments").size
        // Raw touch events go through the view's enabled check, while performClick would run its
        // click listener even on a disabled button.
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        // The dialog staying open and the comment count staying the same show nothing was sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(count, items("comments").size)
    }

    /** A topic's threads with their polls; a closed poll's results; vote in an open poll; unlike a thread. */
    @Test
    fun threadsOfATopicVoteInAPollAndLikeAThread() {
        openTopic("Cataract Forum", "Toric IOL alignment tips")
        tab(1)
        eventually { shows("Marking techniques") && shows("Which marker do you use?") && shows("Preferred toric calculator?") }
        val closed = row("Preferred toric calculator?")
        val results = listOf("Online calculator", "Biometer software").map {
            // The result view is found next to each option's label, and its private percentage
            // field is read by reflection.
            val result = (text(it, closed)!!.parent as View).findViewById<View>(R.id.result)
            result.javaClass.getDeclaredField("percentage").apply { isAccessible = true }.getInt(result)
        }
        // The closed poll's two options are expected at 33 and 67 percent.
        assertEquals(listOf(33, 67), results)

        // The label's parent is the part of the option that takes the tap.
        tap(text("Digital guidance", row("Which marker do you use?"))!!.parent as View)
        val option = items("pollOptions").single { it.i("thread") == 42 && it.s("name") == "Digital guidance" }
        // Votes map the learner and thread key to the id of the chosen option.
        eventually { stored<Map<String, Int>>("pollVotes")["1001|42"] == option.i("id") }
        eventually { row("Which marker do you use?").findViewById<View>(R.id.poll_option_label).isShown }
        // Once the vote is in, the other option's text is no longer shown as a choice.
        assertFalse(shows("Ink pen"))

        // Thread 41 starts out liked, so the tap removes the like.
        tap(row("Marking techniques").findViewById(R.id.like))
        eventually { "1001|41" !in stored<Set<String>>("threadLikes") }
    }

    /** The topic's owner starts a poll with options and a duration, edits it, deletes it. */
    @Test
    fun startEditAndDeleteAPoll() {
        openTopic("Residents Circle", "Case of the week")
        tab(1)
        fab()
        // Chooses the poll type first; create_btn then moves on to the poll form.
        tap(dialog(R.id.poll))
        tap(dialog(R.id.create_btn))
        type(dialog(R.id.topic_title_value), "Vitrectomy approach")
        type(dialog(R.id.description_value), "Anterior or pars plana?")
        repeat(2) { tap(dialog(R.id.add_option_btn)) }
        val options = dialog(R.id.options_container) as ViewGroup
        type(options.getChildAt(0), "Anterior")
        type(options.getChildAt(1), "Pars plana")
        // Duration position 2 is expected to store a pollDuration of 7.
        pick(dialog(R.id.poll_durations_view), 2)
        tap(dialog(R.id.create_btn))
        eventually { shows("Vitrectomy approach") && shows("Pars plana") }
        val thread = items("threads").single { it.s("name") == "Vitrectomy approach" }
        // The new thread must belong to topic 33, with typeID 2 and that duration.
        assertEquals(listOf(33, 2, 7), listOf(thread.i("topic"), thread.i("typeID"), thread.i("pollDuration")))
        assertEquals(listOf("Anterior", "Pars plana"), items("pollOptions").filter { it.i("thread") == thread.i("id") }.map { it.s("name") })

        tap(row("Vitrectomy approach").findViewById(R.id.actions))
        tap(dialog(R.id.edit_thread))
        type(dialog(R.id.topic_title_value), "Vitrectomy after capsule rupture")
        tap(dialog(R.id.create_btn))
        eventually { thread.s("name") == "Vitrectomy after capsule rupture" && shows("Vitrectomy after capsule rupture") }

        tap(row("Vitrectomy after capsule rupture").findViewById(R.id.actions))
        tap(dialog(R.id.delete_thread))
        tap(dialog(R.id.remove_btn))
        eventually { thread.has("deleted") && !shows("Vitrectomy after capsule rupture") }
    }

    /** Open a thread, report a comment with details, comment on the thread. */
    @Test
    fun openAThreadReportACommentAndComment() {
        openTopic("Cataract Forum", "Toric IOL alignment tips")
        tab(1)
        eventually { shows("Marking techniques") }
        tap(row("Marking techniques"))
        eventually { main.current() is ThreadDetailsFragment && shows("Digital guidance saved me time.") && shows("Pen, bubble marker or digital guidance?") }
        tap(row("Digital guidance saved me time.").findViewById(R.id.actions))
        // Marking the comment as inappropriate opens a second dialog that asks for details.
        tap(dialog(R.id.inappropriate))
        type(dialog(R.id.details_value), "Advertises a product")
        tap(dialog(R.id.send_btn))
        // The flag must name comment 52 and carry the details typed in.
        eventually { stored<List<JsonObject>>("commentFlags").any { it.i("comment") == 52 && it.s("details") == "Advertises a product" } }

        fab()
        type(dialog(R.id.comment_value), "The ink fades by the time we operate.")
        tap(dialog(R.id.send_btn))
        eventually { shows("The ink fades by the time we operate.") }
        // A comment added from the thread screen must carry thread 41.
        assertEquals(41, items("comments").single { it.s("text") == "The ink fades by the time we operate." }.i("thread"))
    }
}
