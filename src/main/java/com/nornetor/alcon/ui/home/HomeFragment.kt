/*
 * Hosts the home screen, a view pager of four pages linked to a tab layout whose titles come from
 * HomePageAdapter. It also watches the filters data and opens the filters screen when a known user
 * has no profile filters. The binding exists only between onCreateView and onDestroyView.
 * pageAdapter must be created before initTabLayout, because the tab title callback reads it.
 */
package com.nornetor.alcon.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentHomeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = HomeFragment().apply {
            // param1 and param2 are not stored, so the arguments bundle stays empty.
            arguments = Bundle()
        }
    }

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var pageAdapter: HomePageAdapter
    val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Navigates only when userId is non-empty and isProfileFiltersEmpty returns true, so data
        // with an empty userId never opens the filters screen.
        viewModel.filtersData.observe(viewLifecycleOwner) {
            if (it.userId.isNotEmpty()) {
                if (viewModel.isProfileFiltersEmpty()) {
                    findNavController().navigate(R.id.filtersFragment)
                }
            }
        }
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        pageAdapter = HomePageAdapter(this)
        binding.fragmentHomeViewpager.adapter = pageAdapter
        initTabLayout()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    private fun initTabLayout() {
        // attach() keeps tabs and pages in sync, and each tab's text comes from getPageTitle for
        // its position.
        TabLayoutMediator(
            binding.fragmentHomeTabLayout, binding.fragmentHomeViewpager
        ) { tab, position ->
            tab.text = pageAdapter.getPageTitle(position)
        }.attach()
        // All three callbacks are empty, so tab selection does nothing beyond the mediator's own
        // syncing.
        binding.fragmentHomeTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

        })
    }
}
