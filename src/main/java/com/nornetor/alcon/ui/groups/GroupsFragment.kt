/*
 * Hosts a ViewPager2 of per-group pages with a tab strip, driven by the view model's groupsData
 * LiveData. onCreateView registers observers, inflates the binding, builds GroupsPageAdapter from
 * any current value, links tabs to pages, then calls geTabs. Each emitted list goes into the
 * adapter and decides which header, divider, empty view and tab padding are shown.
 */
package com.nornetor.alcon.ui.groups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentRootGroupsBinding
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.show
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroupsFragment : Hilt_GroupsFragment() {

    private var _binding: FragmentRootGroupsBinding? = null
    private val binding get() = _binding!!

    val viewModel: GroupsViewModel by viewModels()
    private lateinit var pageAdapter: GroupsPageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        ( viewModel.groupsData).observe(
            viewLifecycleOwner
        ) { data ->
            pageAdapter.setItems( data)
            binding.fragmentHomeDivider.show(data.isNotEmpty())
            if (data.isEmpty()) {
                binding.fragmentHomeTabLayout.show(false)
                binding.oneTabLabel.show(false)
            } else {
                // A single group gets a plain label instead of tabs: a list of size 1 hides the
                // tab layout and shows its groupName, while two or more show only the tabs.
                binding.fragmentHomeTabLayout.show( data.size > 1)
                binding.oneTabLabel.show( data.size ==1)
                binding.oneTabLabel.setText( data.first().groupName)
            }
            updateTabPaddings()
            binding.emptyContainer.show( data.isEmpty())
        }

        // The spinner shows only while loading with no pages yet, so a refresh does not cover tabs
        // already shown.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.progress.show(isLoading && pageAdapter.itemCount == 0)
        }

        _binding = FragmentRootGroupsBinding.inflate(inflater, container, false)

        pageAdapter = GroupsPageAdapter( this, viewModel.groupsData.value ?: emptyList())

        binding.fragmentHomeViewpager.adapter = pageAdapter
        initTabLayout()

        viewModel.geTabs()
        return binding.root
    }


    private fun initTabLayout() {
        // Each tab is labelled with the adapter's page title for its position, and tab selection
        // and paging stay in sync.
        TabLayoutMediator(binding.fragmentHomeTabLayout, binding.fragmentHomeViewpager) { tabData, position ->
            tabData.text = pageAdapter.getPageTitle(position)
        }.attach()


        binding.fragmentHomeTabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun updateTabPaddings() {
        // On phones only, every tab view inside the tab strip, the layout's first child, gets
        // start and end margins from group_tab_padding.
        if (!requireContext().isTablet()) {
            val tabs = binding.fragmentHomeTabLayout.getChildAt(0) as ViewGroup
            val padding = resources.getDimensionPixelSize(R.dimen.group_tab_padding)
            for (i in 0 until tabs.childCount) {
                val group = tabs.getChildAt(i)
                val layoutParams = group.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = padding
                layoutParams.marginEnd = padding
                group.layoutParams = layoutParams
                binding.fragmentHomeTabLayout.requestLayout()
            }
        }
    }

   override fun showMenu() = false
}
