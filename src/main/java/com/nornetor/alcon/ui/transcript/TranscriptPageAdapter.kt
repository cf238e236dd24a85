/*
 * Gives the transcript pager two pages, each a TrackingCoursesFragment that differs only in its
 * "isEvents" argument, and supplies the matching tab titles.
 */
package com.nornetor.alcon.ui.transcript

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nornetor.alcon.R

class TranscriptPageAdapter(private val fa: Fragment) :
    FragmentStateAdapter(fa) {
    override fun createFragment(position: Int): Fragment {
        Log.d("TranscriptPageAdapter", "createFragment position; " + position)
        val fragment = TrackingCoursesFragment();
        fragment.arguments = Bundle().apply {
            putBoolean(
                "isEvents",
                position == 1
            )
        }
        return  fragment
    }

    fun getPageTitle(position: Int) =
        when (position) {
            0 -> fa.getString(R.string.home_tab_courses)
            1 -> fa.getString(R.string.home_tab_events)
            else -> ""
        }

    override fun getItemCount(): Int {
        // Must match the positions that getPageTitle names.
        return 2
    }
}
