/*
 * Shows event assessments in a recycler, fed by the activity-scoped view model's assessments and
 * loading state. The view binding exists only between onCreateView and onDestroyView. Adapter
 * clicks reach itemClicked, which acts only on LAUNCH: an assessment flagged as not launchable
 * gets a snackbar, and any other item goes to the activity's actions listener.
 */
package com.nornetor.alcon.ui.events.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentEventContentsBinding
import com.nornetor.alcon.ui.events.models.EventAssessmentItem
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.init
import com.nornetor.alcon.ui.isTablet
import com.nornetor.alcon.ui.registerEmptyView
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ClickEventTypes
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EventAssessmentsFragment : Hilt_EventAssessmentsFragment() {

    private var _binding: FragmentEventContentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Shared with the hosting activity
    private val viewModel: EventDetailsViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Created with the fragment, so the same adapter is reused when the view is recreated.
     */
    private val adapter = EventAssessmentsAdapter(AssessmentClickListener(::itemClicked))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventContentsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        adapter.registerEmptyView(binding.emptyView.root)

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // they never touch a cleared binding.
        viewModel.assessments.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }
        binding.homeRecycler.init(requireActivity().isTablet(), 2)
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.show(it)
        }
        binding.homeRecycler.adapter = adapter
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    private fun itemClicked(item: HomeUiItem, clickEvent: ClickEventTypes) {
        when (clickEvent) {
            ClickEventTypes.LAUNCH -> {
                // Items that are not EventAssessmentItem skip this check and launch directly.
                if (item is EventAssessmentItem) {
                    if (!item.canLaunch) {
                        Snackbar.make(
                            requireActivity().findViewById(android.R.id.content),
                            R.string.player_activity_content_streaming_issue,
                            Snackbar.LENGTH_LONG
                        ).show()
                        // Returning here keeps a non-launchable assessment from reaching
                        // launchContent.
                        return
                    }
                }

                with(requireActivity()) {
                    // A null actions listener means the click is ignored.
                    requireActivity().getActionsLister()?.launchContent(item)
                }
            }

            else -> {
                // NOP
            }
        }
    }
}
