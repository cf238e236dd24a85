package com.nornetor.alcon.ui.player

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentContentBinding
import com.nornetor.alcon.ui.parcelable
import com.nornetor.alcon.ui.search.models.ResourceItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.ResourceTypes
import dagger.hilt.android.AndroidEntryPoint

/**
 * Plays a library resource (the ResourceItem that PlayerActivity passes under "courseItem"): its
 * link, or its embedded video, whose page reports playback through the video bridge. A resource
 * without a link shows the streaming error. The close button ends the player.
 */
@AndroidEntryPoint
class ContentResourceFragment : Hilt_ContentResourceFragment() {

    private val viewModel: ContentResourceViewModel by viewModels()
    private var _binding: FragmentContentBinding? = null
    private val binding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContentBinding.inflate(inflater, container, false)
        val item = arguments?.parcelable<ResourceItem>(ARG_PARAM)
        binding.closeButton.setOnClickListener { requireActivity().finish() }
        val link = item?.launchUrl.orEmpty().trim()
        if (item == null || link.isEmpty()) {
            binding.progressBar.show(false)
            binding.loadingLabel.setText(R.string.player_activity_content_streaming_issue)
            return binding.root
        }
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    _binding?.progressBar?.show(false)
                    _binding?.loadingLabel?.show(false)
                }
            }
            if (item.resourceType == ResourceTypes.EMBEDDED_VIDEO) {
                addJavascriptInterface(viewModel.createVideoInterface(item.id), "AppInterface")
            }
            // An embedded video comes either as its embed markup or as a page address.
            if (link.startsWith("<")) loadDataWithBaseURL(null, link, "text/html", "utf-8", null)
            else loadUrl(link)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
