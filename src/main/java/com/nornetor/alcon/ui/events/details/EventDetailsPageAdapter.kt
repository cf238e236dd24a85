/*
 * Supplies the three pages of the event details pager: contents, assessments and resources. It
 * creates a new fragment for each position and gives each page a tab title from the host
 * fragment's strings.
 */
package com.nornetor.alcon.ui.events.details

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nornetor.alcon.R

/**
 * Page adapter for the event details pager.
 * [fa] [Fragment] to act as context.
 */
class EventDetailsPageAdapter(private val fa: Fragment) :
    FragmentStateAdapter(fa) {

    /**
     * Declaration order differs from page order (Resources is page 2), so callers map types to
     * positions explicitly rather than by ordinal.
     */
    enum class TYPES{
        Courses,
        Resources,
        Assessments
    }

    override fun createFragment(position: Int): Fragment {
        Log.d("EventDetailsPageAdapter","createFragment position; $position")
        return when (position) {
            0 -> EventContentsFragment()
            1 -> EventAssessmentsFragment()
            // Only this page gets arguments, built by EventResourcesFragment.getBundle(true).
            2 -> EventResourcesFragment().apply {
                arguments = EventResourcesFragment.getBundle(true)
            }
            else -> EventResourcesFragment()
        }
    }

    override fun getItemCount() = 3

    /**
     * Positions outside 0 to 2 get an empty title.
     */
    fun getPageTitle(position: Int): String = when (position) {
        0 -> fa.getString(R.string.home_tab_courses)
        1 -> fa.getString(R.string.event_details_assessments_tab)
        2 -> fa.getString(R.string.home_tab_resources)
        else -> ""
    }
}
