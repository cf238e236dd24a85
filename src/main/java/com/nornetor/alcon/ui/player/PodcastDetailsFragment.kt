/*
 * Shows the details of one podcast item passed in the fragment arguments and starts its audio
 * playback. When the view is built, the item goes to PlayerViewModel as a content play model
 * request. An audio result with a launch URL leads to a play info request, and the resulting
 * resource is handed to AppAudioPlayer with a position and the autoPlay flag. A failure at either
 * step shows a Snackbar. Menu actions either stop the player or only hide its controls before
 * leaving the screen.
 */
package com.nornetor.alcon.ui.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.nornetor.alcon.R
import com.nornetor.alcon.data.remote.models.Resource
import com.nornetor.alcon.databinding.FragmentPodcastDetailsBinding
import com.nornetor.alcon.ui.actionsLister
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.views.ExpandableTextView
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

private const val DETAILS_PARAM = "podcastItem"
private const val DETAILS_AUTO_PLAY_PARAM = "autoPlay"

@AndroidEntryPoint
class PodcastDetailsFragment : Hilt_PodcastDetailsFragment() {

    companion object {
        /**
         * Builds the arguments that onCreate reads back, so both keys here must match the ones
         * read there.
         */
        fun getBundle(item: HomeUiItem, autoPlay: Boolean): Bundle {
            return Bundle().apply {
                putParcelable(DETAILS_PARAM, item)
                putBoolean(DETAILS_AUTO_PLAY_PARAM, autoPlay)
            }
        }
    }

    private val viewModel by viewModels<PlayerViewModel>()
    private var item: CourseItem? = null
    /**
     * Stays true when the arguments carry no autoPlay value, because onCreate reads it with true
     * as the default.
     */
    private var autoPlay = true

    private var _binding: FragmentPodcastDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null.
     */
    private val binding: FragmentPodcastDetailsBinding
        get() = _binding!!

    @Inject lateinit var appAudioPlayer: AppAudioPlayer

    @Inject lateinit var controls: PodcastControlsHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentPodcastDetailsBinding.inflate(inflater, container, false)
        // Playback is a two-step chain: contentData feeds handleNxTitle, which calls
        // getCoursePlayInfo, and that result arrives on liveData below.
        viewModel.contentData.observe(viewLifecycleOwner, ::handleNxTitle)
        item?.let {
            requireActivity().actionsLister?.loadDetailsInfo(it, SourceTypes.PODCAST)
        }
        viewModel.liveData.observe(viewLifecycleOwner) { data ->
            handleNXResourceObject(data.resource, data.position)
        }
        // Throws if no item was supplied in the arguments, since item is only set from them in
        // onCreate.
        viewModel.getContentPlayModel(item!!)

        // Empty values hide both the label and the value view
        showTextInfo(
            item?.description ?: "",
            binding.descriptionLabel,
            binding.descriptionValue
        )

        // Franchises and categories follow the same rule as the description, so a null field hides
        // its whole row.
        showTextInfo(
            item?.franchises ?: "",
            binding.franchiseLabel,
            binding.franchiseValue
        )

        showTextInfo(
            item?.categories ?: "",
            binding.categoriesLabel,
            binding.categoriesValue
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that no views are held after the view hierarchy is destroyed while
        // the fragment lives on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so item and autoPlay are already set when the view is
        // built.
        arguments?.let { args ->
            item = args.getParcelable(DETAILS_PARAM)
            autoPlay = args.getBoolean(DETAILS_AUTO_PLAY_PARAM, true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as the lifecycle owner ties the callback to it, so back
        // presses elsewhere are unaffected.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        findNavController().popBackStack()
                    }
                }
            )
    }

    /**
     * Overload for ExpandableTextView; the compiler picks it by the static type of the value view.
     * With an empty value both views are hidden, and the text is still set to an empty result.
     */
    private fun showTextInfo(
        value: String,
        labelView: TextView,
        textView: ExpandableTextView,
        label: String = ""
    ) {
        labelView.show(value.isNotEmpty())
        textView.show(value.isNotEmpty())
        if (label.isNotEmpty()) {
            labelView.text = label
        }
        textView.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun showTextInfo(
        value: String,
        labelView: TextView,
        textView: TextView,
        label: String = ""
    ) {
        labelView.show(value.isNotEmpty())
        textView.show(value.isNotEmpty())
        if (label.isNotEmpty()) {
            labelView.text = label
        }
        textView.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) =
        menuInflater.inflate(R.menu.podcast_menu, menu)

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Stops playback, then dispatches back, which reaches the callback from onAttach and pops
        // the back stack.
        if (menuItem.itemId == R.id.closePodcast) {
          controls.stopAndHide()
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return true
        }
        // Up navigation only hides the controls and does not call stopAndHide.
        if (menuItem.itemId == android.R.id.home) {
            controls.hidePlayerControls()
            findNavController().popBackStack()
            return true
        }

        return false
    }

    override fun showMenu(): Boolean = true

    override fun onPrepareMenu(menu: Menu) {
        // The safe call skips this step when no filters item is present in this menu.
        menu.findItem(R.id.filtersFragment)?.isVisible = false
        super.onPrepareMenu(menu)
    }

    private fun handleNxTitle(title: ContentPlayModel) {
        val contentType = title.contentType
        // Matching ignores case, so "audio" passes; a null or empty launchUrl still leads to the
        // error.
        if (contentType.equals("AUDIO", ignoreCase = true)
            && !title.launchUrl.isNullOrEmpty()) {
                viewModel.getCoursePlayInfo(title)
        } else {
            showError()
        }
    }

    private fun handleNXResourceObject(resource: Resource, position: Long) {
        // Both conditions must hold: a resource with canStream true but no stream link shows the
        // error instead of playing.
        if (resource.canStream && resource.links.stream.isNotEmpty()) {
            appAudioPlayer.playPodcast(resource, position, autoPlay)
        } else {
            showError()
        }
    }

    private fun showError() {
        Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            R.string.player_activity_content_streaming_issue,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
