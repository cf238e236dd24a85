/*
 * Drives the signed-in app through its collection screens, waiting with AppRun.eventually for
 * asynchronous loads. Each test checks both what the screen shows and what the server stores, read
 * through AppRun.stored. The top-level helpers are internal so that other tests in the package
 * reuse them: find walks shown views, row scrolls lists until a text appears and returns its list
 * row, and myCollections and openCollection sign in and open screens in the order a user would.
 * The server starts once per class, so store changes one test makes are seen by the tests that run
 * after it.
 */
package com.nornetor.alcon.ui.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.idle
import com.nornetor.alcon.AppRun.stored
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.collections.CollectionsFragment
import com.nornetor.alcon.ui.collections.details.CollectionCurriculumFragment
import com.nornetor.alcon.ui.player.PlayerActivity
import com.nornetor.alcon.ui.rating.RecommendDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The first view under [root] (shown) that the condition picks. */
internal fun find(root: View, condition: (View) -> Boolean): View? = when {
    // A hidden view ends the search for its whole subtree, so text inside a collapsed or gone
    // container is never found.
    !root.isShown -> null
    // Pre-order: a view is tested before its children, so when a parent and a child both match,
    // the parent is returned.
    condition(root) -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), condition) }
    else -> null
}

/** The list row (a RecyclerView's child) that shows the text, the lists scrolled to it as a user scrolls. */
internal fun row(root: View, text: String): View {
    // The whole text must match exactly; a TextView whose text only contains it does not count.
    fun hit() = find(root) { it is TextView && it.text.toString() == text }
    var lists = listOf<RecyclerView>()
    // The condition always answers false, so find visits every shown view and returns null. It
    // runs only to collect each RecyclerView shown at this moment; lists that appear later are not
    // scrolled.
    find(root) { if (it is RecyclerView) lists = lists + it; false }
    eventually {
        // Each list is scrolled to positions 0 up to itemCount - 1 in turn until the text shows.
        // With the row at position 7, the scrolls to 0 through 7 happen, and the check before
        // position 8 breaks out.
        for (list in lists) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            // break leaves only the inner loop; each later list then breaks at its first check,
            // since the text is already shown.
            if (hit() != null) break
            list.scrollToPosition(position)
            // Lets the list lay out the newly scrolled rows before the next check.
            idle()
        }
        // The block's last expression, whether the text is now shown, is what eventually gets as
        // the block's result.
        hit() != null
    }
    // Climbs from the TextView to the ancestor whose parent is a RecyclerView, which is the row's
    // root. With nested lists this is the innermost row holding the text. If the text is still not
    // shown, the sequence is empty and first() throws NoSuchElementException.
    return generateSequence(hit()) { it.parent as? View }.first { it.parent is RecyclerView }
}

/** The texts that the details header in the toolbar shows. */
internal fun MainActivity.header(): View = findViewById(R.id.toolbar_details)

/** Signs in and opens My collections from the bottom navigation. */
internal fun myCollections(user: String): MainActivity {
    // The password is built from the user name, so "anna" signs in with "anna-pass".
    val main = AppRun.home(user, "$user-pass")
    // Setting selectedItemId goes through the bottom navigation's item selection, as a tap does.
    main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.navigation_collections
    // The hidden progress view marks the list as loaded, so row() has rows to scroll through.
    eventually { main.current() is CollectionsFragment && !main.current().requireView().findViewById<View>(R.id.progress).isShown }
    return main
}

/** Opens a collection from its card in My collections and waits for its curricula. */
internal fun openCollection(main: MainActivity, title: String) {
    row(main.current().requireView(), title).findViewById<View>(R.id.click_view).performClick()
    // Two waits: first the details screen with the collection's title in its header, then the tab
    // label shown once the curricula are in place.
    eventually { main.current() is CollectionDetailsFragment && texts(main.header()).contains(title) }
    eventually { main.current().requireView().findViewById<View>(R.id.tab_label).isShown }
}

@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    /** The learner's collections, each with its modules, duration and progress. */
    @Test
    fun myCollectionsShowEachCollectionsProgress() {
        val main = myCollections("anna")
        val card = row(main.current().requireView(), "Cataract Essentials")
        assertTrue(texts(card).containsAll(listOf("1 h 22 min", "5 Modules")))
        assertTrue(card.findViewById<View>(R.id.item_progress).isShown && card.findViewById<View>(R.id.item_status).isShown)
        // Another test in this class removes this collection on the shared server, so its title is
        // required only while the store still lists the key "1001|52".
        assertTrue(texts(main.current().requireView()).contains("PD Program: Advanced Phaco") ||
            !stored<Set<*>>("learnerCollections").contains("1001|52"))
        // This collection is opened only as "carla" below, so it must not appear in this learner's
        // list.
        assertFalse(texts(main.current().requireView()).contains("Dry Eye Clinic"))
    }

    /** A card's remove button asks first; confirmed, the server drops the collection and the list no longer shows it. */
    @Test
    fun removeACollectionFromItsCardAfterConfirming() {
        val main = myCollections("anna")
        row(main.current().requireView(), "PD Program: Advanced Phaco").findViewById<View>(R.id.remove_btn).performClick()
        idle()
        // The confirmation is a plain dialog, taken as the latest one Robolectric has seen.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Remove \"PD Program: Advanced Phaco\" from your collections?"))
        // The confirm button has the same id as the card's remove button, and it is looked up in
        // the dialog's own views.
        dialog.findViewById<View>(R.id.remove_btn).performClick()
        // The wait is on the server's store. The list is checked only after the round trip through
        // Home below.
        eventually { !stored<Set<*>>("learnerCollections").contains("1001|52") }
        // Back on Home and again to My collections: the list comes from the server.
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.navigation_home
        idle()
        main.findViewById<BottomNavigationView>(R.id.main_bottom_navigation_view).selectedItemId = R.id.navigation_collections
        eventually { main.current() is CollectionsFragment && texts(main.current().requireView()).contains("Cataract Essentials") }
        // Checked after the list has shown another known collection, so a missing title means the
        // fetched list lacks it, not that the list is still loading.
        assertFalse(texts(main.current().requireView()).contains("PD Program: Advanced Phaco"))
    }

    /** A collection's header (from the list) and its curricula tree: a curriculum opens to its courses and sub-curricula. */
    @Test
    fun aCollectionShowsItsHeaderAndCurricula() {
        val main = myCollections("anna")
        openCollection(main, "Cataract Essentials")
        eventually {
            texts(main.header()).containsAll(listOf("Cataract Essentials", "1 h 22 min", "5 Modules", "In my collections")) &&
                main.header().findViewById<View>(R.id.details_status).isShown
        }
        eventually { texts(main.current().requireView()).containsAll(listOf("Everything for a first cataract list.", "Foundations", "Watch and listen")) }
        // Courses stay hidden until their curriculum row is expanded.
        assertFalse(texts(main.current().requireView()).contains("Surgical Checklist"))
        // Clicking a curriculum row expands it in place, and idle lets the list rebind with its
        // children.
        row(main.current().requireView(), "Foundations").performClick()
        idle()
        val course = texts(row(main.current().requireView(), "Surgical Checklist"))
        assertTrue("$course", course.contains("10 min"))
        row(main.current().requireView(), "Going further").performClick()
        idle()
        // row() fails if the course under the nested curriculum never shows.
        row(main.current().requireView(), "Toric IOL Planning")
    }

    /** The details' remove button: removed, the header offers to add it back; added, it is mine again. */
    @Test
    fun removeFromTheDetailsThenAddBackFromTheHeader() {
        val main = myCollections("anna")
        openCollection(main, "Cataract Essentials")
        main.current().requireView().findViewById<View>(R.id.removeBtn).performClick()
        // Both must hold together: the header's start button is back as the add action, and the
        // store no longer holds the key "1001|50".
        eventually { main.header().findViewById<View>(R.id.startBtn).isShown && !stored<Set<*>>("learnerCollections").contains("1001|50") }
        assertFalse(main.current().requireView().findViewById<View>(R.id.removeBtn).isShown)
        val add = main.header().findViewById<TextView>(R.id.startBtn)
        assertEquals("Add to my collections", add.text.toString())
        add.performClick()
        // Once added, the screen's remove button returns and the header's add button hides.
        eventually { main.current().requireView().findViewById<View>(R.id.removeBtn).isShown && stored<Set<*>>("learnerCollections").contains("1001|50") }
        assertFalse(add.isShown)
    }

    /** A sub-curriculum deeper than the tree shows opens on its own screen, and one inside it again. */
    @Test
    fun drillIntoNestedSubCurricula() {
        val main = myCollections("carla")
        openCollection(main, "Dry Eye Clinic")
        row(main.current().requireView(), "Dry eye").performClick()
        idle()
        row(main.current().requireView(), "Tear film").performClick()
        idle()
        // The third level is deeper than the tree shows, so it opens a
        // CollectionCurriculumFragment screen instead of expanding.
        row(main.current().requireView(), "Meibography").performClick()
        eventually { main.current() is CollectionCurriculumFragment && texts(main.current().requireView()).contains("Dry Eye Handbook") }
        // One more level opens from inside that screen and replaces its content, so the earlier
        // course is gone.
        row(main.current().requireView(), "Imaging cases").performClick()
        eventually { texts(main.current().requireView()).contains("Kontaktlinsenanpassung") }
        assertFalse(texts(main.current().requireView()).contains("Dry Eye Handbook"))
    }

    /** A course inside a collection: launch, rate, bookmark, download and its details. */
    @Test
    fun actOnACourseInsideACollection() {
        val main = myCollections("anna")
        openCollection(main, "Cataract Essentials")
        row(main.current().requireView(), "Foundations").performClick()
        idle()
        // Found again on every use instead of being held, so each step acts on the row the list
        // shows after rebinding.
        fun course() = row(main.current().requireView(), "Surgical Checklist")
        course().findViewById<View>(R.id.click_view).performClick()
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so each poll
        // looks at the next started activity until the player's intent comes up.
        eventually { shadowOf(main).nextStartedActivity?.component?.className == PlayerActivity::class.java.name }
        course().findViewById<View>(R.id.likes).performClick()
        idle()
        // The recommend dialog is added to the activity's fragment manager under
        // RecommendDialog.TAG.
        val rating = (main.supportFragmentManager.findFragmentByTag(RecommendDialog.TAG) as RecommendDialog).requireDialog()
        rating.findViewById<View>(R.id.thumb_up).performClick()
        rating.findViewById<View>(R.id.submit_btn).performClick()
        // The row shows the new count, and the bookmark, as the server stores them.
        eventually { texts(course().findViewById(R.id.likes)) == listOf("1") && stored<Map<*, *>>("ratings")["1001|course|T103"] == 1 }
        course().findViewById<View>(R.id.bookmark_btn).performClick()
        eventually { stored<Set<*>>("favourites").contains("1001|course|T103") }
        eventually {
            // Compares the drawable resource id that Robolectric records for the icon: it must be
            // ic_bookmarked once the bookmark is stored.
            shadowOf(course().findViewById<View>(R.id.bookmark_btn).findViewById<android.widget.ImageView>(R.id.info_bar_image).drawable)
                .createdFromResId == R.drawable.ic_bookmarked
        }
        course().findViewById<View>(R.id.download_btn).performClick()
        // Either state passes: the progress container while the download runs, or the downloaded
        // icon once it has ended, since the download may finish before the first check.
        eventually {
            course().findViewById<View>(R.id.download_btn).let {
                it.findViewById<View>(R.id.progress_container).isShown ||
                    shadowOf(it.findViewById<android.widget.ImageView>(R.id.info_bar_image).drawable).createdFromResId == R.drawable.ic_downloaded_item
            }
        }
        course().findViewById<View>(R.id.item_details).performClick()
        eventually { main.current() is DetailsFragment && texts(main.header()).contains("Surgical Checklist") }
    }
}
