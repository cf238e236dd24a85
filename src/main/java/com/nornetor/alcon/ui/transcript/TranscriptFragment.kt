/*
 * Shows the profile's name and country above a two-tab pager of transcript pages, and sizes the
 * pager container to fill most of the screen height. onCreateView sets up the events view model,
 * inflates the binding, observes the profile, attaches the page adapter, links the tabs through
 * initTabLayout, and then puts off the height calculation until the first layout pass. The binding
 * is only usable between onCreateView and onDestroyView, which clears it.
 */
package com.nornetor.alcon.ui.transcript

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowMetrics
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentMyTranscriptBinding
import com.nornetor.alcon.ui.events.EventsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TranscriptFragment: Hilt_TranscriptFragment() {
    private val viewModel: TranscriptViewModel by viewModels()
    private lateinit var pageAdapter: TranscriptPageAdapter
    /**
     * viewModels() scopes this to the fragment, so the settings applied in onCreateView belong to
     * this fragment's instance.
     */
    private val eventsViewModel: EventsViewModel by viewModels()
    private var _binding: FragmentMyTranscriptBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // These settings are applied again each time the view is recreated.
        eventsViewModel.setEventsType(4)
        eventsViewModel.useSearchTerm(false)
        eventsViewModel.showPrivateEvents(false)

        _binding = FragmentMyTranscriptBinding.inflate(inflater, container, false)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so binding
        // is not read after it is cleared.
        viewModel.getProfile().observe(viewLifecycleOwner) {profile ->
            binding.userName.text = profile.firstName + " " + profile.lastName
            binding.countryName.text = profile.countryName
        }
        pageAdapter = TranscriptPageAdapter(this)
        binding.fragmentTranscriptViewpager.adapter = pageAdapter

        // Must run after the adapter is set, because TabLayoutMediator.attach needs the pager's
        // adapter to build the tabs.
        initTabLayout()

        // The height is worked out after layout, when the window metrics and insets are available.
        binding.fragmentTranscriptTabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the sizing run only once.
                binding.fragmentTranscriptTabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val params: ViewGroup.LayoutParams = binding.pagerContainer.getLayoutParams()
                var screenHeight: Int = 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    //for android 11 and above
                    val windowMetrics: WindowMetrics = requireActivity().windowManager.currentWindowMetrics
                    val insets = windowMetrics.windowInsets
                        .getInsets(WindowInsets.Type.systemBars())
                    val bounds = windowMetrics.bounds
                    // The system bars are subtracted, e.g. bounds 2400 tall with an 80 top inset
                    // and a 120 bottom inset give 2200.
                    screenHeight = bounds.height() - insets.bottom - insets.top
                } else {
                    //for android below 11
                    val decorView: View = requireActivity().window.decorView
                    val insetsCompat: WindowInsetsCompat =
                        WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                    val insets =
                        insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Below Android 11 the display height in pixels is used as it is.
                    screenHeight = resources.displayMetrics.heightPixels
                }
                // The top padding is taken off, e.g. 2200 minus a 300 pixel padding gives 1900.
                params.height = (screenHeight - (resources
                    .getDimensionPixelSize(R.dimen.home_viewpager_top_padding)))
                binding.pagerContainer.setLayoutParams(params)

            }
        })

        return binding.root
    }

    override fun showMenu(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initTabLayout() {
        TabLayoutMediator(
            binding.fragmentTranscriptTabLayout,
            binding.fragmentTranscriptViewpager
        ) { tab, position ->
            tab.text = pageAdapter.getPageTitle(position)
        }.attach()

        binding.fragmentTranscriptTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }
}
