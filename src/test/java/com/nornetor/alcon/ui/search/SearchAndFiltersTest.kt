package com.nornetor.alcon.ui.search

import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nornetor.alcon.AppRun
import com.nornetor.alcon.AppRun.current
import com.nornetor.alcon.AppRun.eventually
import com.nornetor.alcon.AppRun.idle
import com.nornetor.alcon.AppRun.texts
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.MainActivity
import com.nornetor.alcon.ui.events.EventsFragment
import com.nornetor.alcon.ui.home.HomeCoursesFragment
import com.nornetor.alcon.ui.home.HomeFragment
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

/** Search and filters, from the toolbar of Home; a tall screen shows every item of a list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class SearchAndFiltersTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startServer()
        @AfterClass @JvmStatic fun stop() = AppRun.stopServer()
    }

    private fun screen(main: MainActivity) = main.current().requireView()

    /** Taps the toolbar's search item and waits until the filters have loaded. */
    private fun openFilters(main: MainActivity) {
        main.findViewById<View>(R.id.filtersFragment).performClick()
        eventually { main.current() is FiltersFragment && !screen(main).findViewById<View>(R.id.progress).isShown }
    }

    /** A section's chips as shown, a chosen one marked with "*". */
    private fun chips(main: MainActivity, section: Int): List<String> {
        val recycler = screen(main).findViewById<View>(section).findViewById<RecyclerView>(R.id.categories_recycle)
        if (!recycler.isShown) return emptyList()
        return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.filter_title) }
            .map { it.text.toString() + if (it.currentTextColor == main.getColor(R.color.white)) "*" else "" }
    }

    /** Taps a chip and waits until the lists that hang on it have loaded again. */
    private fun tap(main: MainActivity, section: Int, name: String) {
        var chip: View? = null
        eventually {
            // a chip as laid out for the adapter's current list (a new list shows from the next layout)
            val recycler = screen(main).findViewById<View>(section).findViewById<RecyclerView>(R.id.categories_recycle)
            chip = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.filter_title).text == name }
            chip != null && !recycler.hasPendingAdapterUpdates() && !recycler.isLayoutRequested
        }
        chip!!.performClick()
        eventually { !screen(main).findViewById<View>(R.id.progress).isShown }
    }

    /** The names that a language dropdown offers. */
    private fun offered(view: AutoCompleteTextView) = (0 until view.adapter.count).map { view.adapter.getItem(it) }

    /** Opens a language dropdown and taps one of its names. */
    private fun pick(view: AutoCompleteTextView, name: String) {
        view.showDropDown()
        idle()
        val list = shadowOf(view.context.applicationContext as Application).latestListPopupWindow.listView!!
        val position = offered(view).indexOf(name)
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    private fun continueToHome(main: MainActivity) {
        screen(main).findViewById<View>(R.id.continueBtn).performClick()
        eventually { main.current() is HomeFragment }
    }

    /** The course titles that Home's first tab shows, once its list holds the wanted one. */
    private fun courses(main: MainActivity, until: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        eventually {
            val page = main.current().childFragmentManager.fragments.filterIsInstance<HomeCoursesFragment>().firstOrNull()
            val recycler = page?.view?.findViewById<RecyclerView>(R.id.home_recycler)
            shown = recycler?.let { r -> (0 until r.childCount).map { r.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() } }
                ?: emptyList()
            until(shown)
        }
        return shown
    }

    private fun secondTitle(main: MainActivity) = main.findViewById<TextView>(R.id.toolbar_second_title).text.toString()

    /** The search item opens the filters, and while offline it leaves Home as it is. */
    @Test
    fun searchItemOpensTheFiltersOnlyOnline() {
        val main = AppRun.home()
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        val network = main.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        main.findViewById<View>(R.id.filtersFragment).performClick()
        idle()
        assertTrue(main.current() is HomeFragment)
        connectivity.setActiveNetworkInfo(network)
        openFilters(main)
        assertTrue(main.findViewById<View>(R.id.search_view).isShown)
        eventually { chips(main, R.id.filters_section) == listOf("Surgical*", "Vision Care", "Practice Development") }
    }

    /** A keyword from the toolbar's search view narrows Home's lists, and the Events tab searches with it. */
    @Test
    fun keywordFromTheSearchViewNarrowsCoursesAndEvents() {
        val main = AppRun.home()
        courses(main) { "Toric IOL Planning" in it }
        openFilters(main)
        val field = main.findViewById<EditText>(R.id.search_layout_edit_text)
        field.setText("cataract")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        eventually { main.current() is HomeFragment }
        courses(main) { it == listOf("Cataract Surgery Basics", "Surgical Checklist") }
        screen(main).findViewById<TabLayout>(R.id.fragment_home_tab_layout).getTabAt(1)!!.select()
        eventually {
            main.current().childFragmentManager.fragments.filterIsInstance<EventsFragment>().firstOrNull()
                ?.view?.let { "Cataract Surgery Masterclass" in texts(it) } == true
        }
        val events = texts(main.current().childFragmentManager.fragments.filterIsInstance<EventsFragment>().first().requireView())
        assertFalse("Glaucoma Day" in events)
    }

    /** A keyword that matches nothing, given with Continue: Home's list shows its empty view. */
    @Test
    fun keywordThatMatchesNothingShowsTheEmptyView() {
        val main = AppRun.home()
        courses(main) { it.isNotEmpty() }
        openFilters(main)
        main.findViewById<EditText>(R.id.search_layout_edit_text).setText("zebrafish")
        continueToHome(main)
        courses(main) { it.isEmpty() }
        val page = main.current().childFragmentManager.fragments.filterIsInstance<HomeCoursesFragment>().first()
        eventually { page.requireView().findViewById<View>(R.id.empty_view).isShown }
    }

    /** A second franchise widens Home's courses; with none chosen the learner's default comes back. */
    @Test
    fun franchisesChosenAndTheDefaultComesBack() {
        val main = AppRun.home()
        openFilters(main)
        tap(main, R.id.filters_section, "Vision Care")
        eventually { chips(main, R.id.filters_section) == listOf("Surgical*", "Vision Care*", "Practice Development") }
        continueToHome(main)
        courses(main) { "Dry Eye Handbook" in it && "Cataract Surgery Basics" in it }
        openFilters(main)
        eventually { chips(main, R.id.filters_section) == listOf("Surgical*", "Vision Care*", "Practice Development") }
        tap(main, R.id.filters_section, "Surgical")
        tap(main, R.id.filters_section, "Vision Care")
        eventually { chips(main, R.id.filters_section) == listOf("Surgical*", "Vision Care", "Practice Development") }
    }

    /** Only categories that some content of the learner's franchise has are offered; two chosen narrow Home. */
    @Test
    fun categoriesOfferedByContentAndChosen() {
        val main = AppRun.home("carla", "carla-pass")
        openFilters(main)
        eventually { chips(main, R.id.categories_section) == listOf("Cataract", "Dry Eye and Contact Lenses", "Glaucoma") }
        tap(main, R.id.categories_section, "Dry Eye and Contact Lenses")
        tap(main, R.id.categories_section, "Glaucoma")
        continueToHome(main)
        courses(main) {
            it.sorted() == listOf("Dry Eye Handbook", "Glaucoma Fundamentals (audio)", "Kontaktlinsenanpassung", "Lens Fitting Live (stream only)")
        }
    }

    /** Sub-categories of the chosen categories that some content has are offered; two chosen narrow Home. */
    @Test
    fun subcategoriesOfTheChosenCategories() {
        val main = AppRun.home()
        openFilters(main)
        // a category is chosen again if a reload of the lists came after the tap
        fun choose(category: String, subcategories: List<String>) = eventually {
            if ("$category*" !in chips(main, R.id.categories_section)) tap(main, R.id.categories_section, category)
            chips(main, R.id.subcategories_section) == subcategories
        }
        choose("Cataract", listOf("Techniques", "IOLs"))
        choose("Practice Management", listOf("Techniques", "IOLs", "Business"))
        // the same for the sub-categories, with the categories still chosen
        eventually {
            for (name in listOf("Techniques", "Business")) if ("$name*" !in chips(main, R.id.subcategories_section)) tap(main, R.id.subcategories_section, name)
            chips(main, R.id.categories_section).containsAll(listOf("Cataract*", "Practice Management*")) &&
                chips(main, R.id.subcategories_section).containsAll(listOf("Techniques*", "Business*"))
        }
        continueToHome(main)
        courses(main) { it == listOf("Cataract Surgery Basics", "Surgical Checklist") }
    }

    /** Only the languages of the content are offered; a content and a caption language narrow Home. */
    @Test
    fun contentAndCaptionLanguagesOfTheContent() {
        val main = AppRun.home()
        openFilters(main)
        val content = screen(main).findViewById<AutoCompleteTextView>(R.id.content_language_view)
        val captions = screen(main).findViewById<AutoCompleteTextView>(R.id.caption_language_view)
        eventually { offered(content) == listOf("English") && offered(captions) == listOf("English") }
        pick(content, "English")
        pick(captions, "English")
        assertEquals("English", captions.text.toString())
        continueToHome(main)
        courses(main) { it == listOf("Cataract Surgery Basics", "Toric IOL Planning", "Phaco Technique Video") }
    }

    /** The chosen filters are stored, summed up in Home's second title, and kept when the app starts again. */
    @Test
    fun chosenFiltersAreStoredAndSurviveARestart() {
        val main = AppRun.home()
        openFilters(main)
        tap(main, R.id.filters_section, "Vision Care")
        tap(main, R.id.categories_section, "Cataract")
        continueToHome(main)
        eventually { secondTitle(main) == "Cataract, Surgical, Vision Care" }
        main.finish()
        idle()
        val again = AppRun.launch()
        eventually { again.current() is HomeFragment && secondTitle(again) == "Cataract, Surgical, Vision Care" }
        openFilters(again)
        eventually { chips(again, R.id.categories_section).contains("Cataract*") }
        eventually { chips(again, R.id.filters_section) == listOf("Surgical*", "Vision Care*", "Practice Development") }
    }

    /** Clear filters goes back to the default franchise and no languages, and Home's lists reload. */
    @Test
    fun clearFiltersGoesBackToTheDefaults() {
        val main = AppRun.home()
        openFilters(main)
        tap(main, R.id.filters_section, "Vision Care")
        val captions = screen(main).findViewById<AutoCompleteTextView>(R.id.caption_language_view)
        eventually { offered(captions).size == 2 }
        pick(captions, "Deutsch")
        continueToHome(main)
        courses(main) { it == listOf("Toric IOL Planning", "Kontaktlinsenanpassung") }
        main.findViewById<View>(R.id.clear_filters_btn).performClick()
        courses(main) { it == listOf("Cataract Surgery Basics", "Toric IOL Planning", "Surgical Checklist", "Phaco Technique Video") }
        eventually { secondTitle(main) == "Surgical" }
    }

    /** For ben, who has no franchise: the filters load with none chosen, he chooses one, and Home shows its courses. */
    @Test
    fun firstRunWithoutAFranchiseChoosesOne() {
        val main = AppRun.signIn("ben", "ben-pass")
        eventually { main.current() is FiltersFragment && !screen(main).findViewById<View>(R.id.progress).isShown }
        eventually { chips(main, R.id.filters_section) == listOf("Surgical", "Vision Care", "Practice Development") }
        tap(main, R.id.filters_section, "Vision Care")
        continueToHome(main)
        courses(main) {
            it == listOf("Dry Eye Handbook", "Phaco Technique Video", "Glaucoma Fundamentals (audio)", "Kontaktlinsenanpassung", "Lens Fitting Live (stream only)")
        }
    }
}
