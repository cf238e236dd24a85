/*
 * Shows a dialog where the user picks how often they are notified about one topic, and saves the
 * choice through the parent fragment's TopicDetailsViewModel. The companion create() packs the
 * topic id, title and frequency into arguments. onCreate unpacks them and loads the frequency
 * labels, and onCreateView then builds the view and wires the listeners. The frequency is kept
 * 1-based: value n matches the n-th label of topic_frequencies. Tapping save sends the current
 * value and closes the dialog, and onResume sizes the window to the screen width minus the system
 * bars.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.TopicNotificationsDialogLayoutBinding
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.makeTransparent

private const val ARG_TOPIC_ID = "topicId"

private const val ARG_TOPIC_TITLE = "topicTitle"

private const val ARG_TOPIC_FREQUENCY = "topicFrequency"

class TopicNotificationDialog : DialogFragment() {

    private var _binding: TopicNotificationsDialogLayoutBinding? = null
    /**
     * The view model belongs to the parent fragment, so a saved frequency reaches the same
     * TopicDetailsViewModel the parent screen observes. requireParentFragment throws if the dialog
     * is not shown as a child fragment.
     */
    private val viewModel by viewModels<TopicDetailsViewModel>(ownerProducer = {
        requireParentFragment()
    })

    private var topicId: String = ""
    private val frequencies = mutableListOf<String>()

    private val binding: TopicNotificationsDialogLayoutBinding
        get() = _binding!!

    private var topicTitle: String = ""
    /**
     * This is a 1-based index into topic_frequencies, and it defaults to the first label.
     */
    private var topicFrequency: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, the empty id, empty title and frequency 1 stay in place.
        arguments?.let {
            topicId = it.getString(ARG_TOPIC_ID, "")
            topicTitle = it.getString(ARG_TOPIC_TITLE, "")
            topicFrequency = it.getInt(ARG_TOPIC_FREQUENCY, 1)
        }

        // The labels are loaded here so that init() can show the current choice, which means this
        // must run before onCreateView.
        frequencies.addAll(
            resources.getStringArray(R.array.topic_frequencies).toList()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TopicNotificationsDialogLayoutBinding.inflate(inflater, null, false)

        init()

        makeTransparent()

        return binding.root
    }

    private fun init() {

        // The dialog closes on every save tap, whether or not the update was sent.
        binding.saveBtn.setOnClickListener {
            if (binding.root.context.isActionAvailable()) {
                viewModel.updateTopicNotification(topicId, topicFrequency)
            }
            dialog?.cancel()
        }

        binding.frequenciesView.setAdapter(
            TopicFrequenciesAdapter(
                requireContext(),
                requireContext().resources.getStringArray(R.array.topic_frequencies)
            )
        )

        // The list position is turned back into the 1-based value. For example, picking the third
        // label (position 2) stores 3.
        binding.frequenciesView.setOnItemClickListener { _, _, position, _ ->
            updateSaveButtonState()
            topicFrequency = position + 1
        }

        // Precondition: topicFrequency must lie between 1 and the number of labels, or this index
        // throws. A value of 2 shows frequencies[1].
        binding.frequenciesView.setText(frequencies[topicFrequency - 1], false)

        binding.message.text = getString(R.string.topic_notifications_dialog_message, topicTitle)

        binding.cancelBtn.setOnClickListener {
            dialog?.cancel()
        }
    }

    /**
     * Called only from the selection listener, so the save button takes this clickable look after
     * the user picks a frequency.
     */
    private fun updateSaveButtonState() {
        binding.saveBtn.isClickable = true
        binding.saveBtn.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.join_group_btn)
    }

    /**
     * The size is applied again each time the dialog resumes, so it follows the current window and
     * insets.
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        dialog?.let {
            val width: Int
            val systemBarRight: Int

            // API 30 and above reads the activity's window metrics. Older versions use the display
            // width and the decor view's insets.
            if (Build.VERSION.SDK_INT >= 30) {
                val metrics = requireActivity().windowManager.currentWindowMetrics

                val systemBar = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())

                width = metrics.bounds.width() - systemBar.left
                systemBarRight = systemBar.right
            } else {
                val rootView = requireActivity().window.decorView
                val systemBar = WindowInsetsCompat.toWindowInsetsCompat(
                    rootView.rootWindowInsets,
                    rootView
                ).getInsets(WindowInsetsCompat.Type.systemBars())

                width = resources.displayMetrics.widthPixels - systemBar.left
                systemBarRight = systemBar.right
            }

            // The width passed is the full width minus the left and right bar insets. For example,
            // 1080 px with insets of 0 and 126 gives 954.
            it.initDialogSize(
                width - systemBarRight,
                R.dimen.create_topic_width
            )
        }
    }

    companion object {
        fun create(topicId: String, topicTitle: String, topicFrequency: Int) =
            TopicNotificationDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TOPIC_ID, topicId)
                    putString(ARG_TOPIC_TITLE, topicTitle)
                    putInt(ARG_TOPIC_FREQUENCY, topicFrequency)
                }
            }
    }
}
