/*
 * Shows one event's assessment in a web view and closes by going back. The page address comes from
 * the activity-scoped EventDetailsViewModel, keyed by the id of the item in the arguments. The
 * loading indicators stay until a page finishes loading.
 */
package com.nornetor.alcon.ui.player

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.nornetor.alcon.databinding.FragmentContentBinding
import com.nornetor.alcon.di.modules.serverUrl
import com.nornetor.alcon.ui.events.details.EventDetailsViewModel
import com.nornetor.alcon.ui.events.models.EventAssessmentItem
import com.nornetor.alcon.ui.parcelable
import com.nornetor.alcon.ui.show
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opens an event assessment (the EventAssessmentItem that MainActivity passes as "assessmentArg")
 * on the portal's assessment page, inside the app. The close button goes back to the event.
 */
@AndroidEntryPoint
class ContentAssessmentFragment : Hilt_ContentAssessmentFragment() {

    /**
     * The event details screen's view model, shared through the activity; it builds the page URL.
     */
    private val detailsViewModel by viewModels<EventDetailsViewModel>(ownerProducer = {
        requireActivity()
    })
    private var _binding: FragmentContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws.
     */
    private val binding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContentBinding.inflate(inflater, container, false)
        // Missing arguments leave item null, and the URL is then built from an empty id.
        val item = arguments?.parcelable<EventAssessmentItem>("assessmentArg")
        binding.closeButton.setOnClickListener {
            // Goes through the back dispatcher, so the activity's own back handling decides where
            // to return.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Reads _binding rather than binding, because a page can finish after the view is
                // destroyed.
                override fun onPageFinished(view: WebView, url: String) {
                    _binding?.progressBar?.show(false)
                    _binding?.loadingLabel?.show(false)
                }
            }
            loadUrl(serverUrl(detailsViewModel.getAssessmentUrl(item?.id.orEmpty())))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view alive.
        _binding = null
    }
}
