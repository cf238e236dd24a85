/*
 * Maps the four home pages to fragments and tab titles by position: 0 is courses, 1 events, 2
 * podcasts and 3 resources.
 */
package com.nornetor.alcon.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.events.EventsFragment

class HomePageAdapter(private val fa: Fragment) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        // Must agree with the cases below, because any extra position would get an Events page and
        // an empty title.
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeCoursesFragment()
            1 -> EventsFragment()
            2 -> HomePodcastsFragment()
            3 -> HomeResourcesFragment()
            else -> EventsFragment()
        }
    }

    /**
     * Reads strings through the host fragment, so the fragment must be attached to a context when
     * this is called.
     */
    fun getPageTitle(position: Int): String {
        return when (position) {
            0 -> fa.getString(R.string.home_tab_courses)
            1 -> fa.getString(R.string.home_tab_events)
            2 -> fa.getString(R.string.home_tab_podcasts)
            3 -> fa.getString(R.string.home_tab_resources)
            else -> ""
        }
    }
}
