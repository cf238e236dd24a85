package com.nornetor.alcon.ui.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.nornetor.alcon.databinding.FragmentHomeBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The "My focus" tab of the bottom navigation: the Focus on, Trending and Favourites pages
 * (FocusPageAdapter) under a tab bar, laid out as the home screen.
 */
@AndroidEntryPoint
class FocusFragment : Hilt_FocusFragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var pageAdapter: FocusPageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        pageAdapter = FocusPageAdapter(this)
        binding.fragmentHomeViewpager.adapter = pageAdapter
        TabLayoutMediator(binding.fragmentHomeTabLayout, binding.fragmentHomeViewpager) { tab, position ->
            tab.text = pageAdapter.getPageTitle(position)
        }.attach()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
