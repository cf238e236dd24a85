/*
 * Backs a three-page ViewPager2 of focus, trending and favourites screens, mapping each page
 * position to both its fragment and its tab title.
 */
package com.nornetor.alcon.ui.focus

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.favourites.FavouritesFragment
import com.nornetor.alcon.ui.trending.TrendingFragment

class FocusPageAdapter(private val fa: Fragment) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        // Any position besides 0 and 1 produces FavouritesFragment.
        return when (position) {
            0 -> FocusOnFragment()
            1 -> TrendingFragment()
            else -> FavouritesFragment()
        }
    }

    fun getPageTitle(position: Int): String {
        // Positions outside 0 to 2 get an empty title.
        return when (position) {
            0 -> fa.getString(R.string.focus_tab_title)
            1 -> fa.getString(R.string.trending_tab_title)
            2 -> fa.getString(R.string.favourites_tab_title)
            else -> ""
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
