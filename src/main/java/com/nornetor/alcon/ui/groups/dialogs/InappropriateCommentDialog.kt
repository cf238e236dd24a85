/*
 * Shows a dialog where the user types details about a comment and submits a flag marking it
 * inappropriate. create packs the comment, topic and owner ids plus an isTopic switch into the
 * arguments bundle, onCreate reads them back into fields, and the send button passes them with the
 * typed text to one of two view models shared with ancestor fragments. onResume sizes the dialog
 * window from the activity's width minus the system-bar insets. The view models resolve lazily on
 * first use, so the host must be a child fragment, and a grandchild when isTopic is true.
 */
package com.nornetor.alcon.ui.groups.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.InappropriateCommentDialogLayoutBinding
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.makeTransparent
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel

/**
 * Bundle keys shared by create and onCreate, so each value is written and read back under the same
 * key.
 */
private const val ARG_COMMENT_ID = "id"
private const val ARG_TOPIC_ID = "topicId"
private const val ARG_OWNER_ID = "ownerId"
private const val ARG_IS_TOPIC = "isTopic"

class InappropriateCommentDialog : DialogFragment() {

    /**
     * Scoped to the grandparent fragment so the flag reaches the same TopicDetailsViewModel
     * instance that fragment holds; requireParentFragment throws if either level is missing.
     */
    private val viewModel: TopicDetailsViewModel by viewModels(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })

    private val threadsViewModel: ThreadsViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    private var _binding: InappropriateCommentDialogLayoutBinding? = null

    /**
     * Valid only while _binding is set in onCreateView; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    /**
     * The defaults stay when no arguments bundle is set, and isTopic then routes the flag to
     * viewModel.
     */
    private var id = ""
    private var parentId = ""
    private var ownerId = ""
    private var isTopic = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getString(ARG_COMMENT_ID, "")
            parentId = it.getString(ARG_TOPIC_ID, "")
            ownerId = it.getString(ARG_OWNER_ID, "")
            isTopic = it.getBoolean(ARG_IS_TOPIC, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Assigned before init so the listeners attach to this binding.
        _binding =
                InappropriateCommentDialogLayoutBinding.inflate(inflater, null, false)
        init()
        makeTransparent()
        return binding.root
    }

    private fun init() = with(binding) {
        sendBtn.setOnClickListener {
            val details = detailsValue.text.toString()
            val context = binding.root.context
            // If this check fails nothing is sent, yet the dialog still closes below.
            if (context.isActionAvailable()) {
                // isTopic picks which view model records the flag. Both receive the same three
                // ids and the typed details.
                if (isTopic) viewModel
                        .addCommentInappropriateFlag(parentId, id, ownerId, details)
                else threadsViewModel
                        .addCommentInappropriateFlag(parentId, id, ownerId, details)
            }
            // Cancelled after either outcome, so one tap sends at most one flag from this dialog.
            dialog?.cancel()
        }
        cancelBtn.setOnClickListener {
            dialog?.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        if (dialog != null) {
            val windowWidth: Int
            val insetsRight: Int
            // Should interface with the API provided for Android 11 (API level 30)
            // and handle older versions separately
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsets(WindowInsets.Type.systemBars())
                // Left inset is removed here and the right one below, so a 1080-pixel width with
                // insets of 0 left and 126 right passes 954 to initDialogSize.
                windowWidth = windowMetrics.bounds.width() - insets.left
                insetsRight = insets.right
            } else {
                val window = requireActivity().window
                val decorView = window.decorView
                val insets = WindowInsetsCompat.toWindowInsetsCompat(
                                decorView.rootWindowInsets, decorView)
                                    .getInsets(WindowInsetsCompat.Type.systemBars());
                // Older versions take the width from display metrics and the insets from the decor
                // view's root insets.
                windowWidth = resources.displayMetrics.widthPixels - insets.left
                insetsRight = insets.right
            }
            // The second argument is a dimension resource id, not a pixel value.
            dialog.initDialogSize(
                    windowWidth - insetsRight,
                    R.dimen.create_topic_width)
        }
    }

    companion object {

        /**
         * Use this rather than the constructor so the values travel in arguments, which the
         * framework restores when it recreates the fragment.
         */
        fun create(commentId: String, topicId: String, ownerId: String, isTopic: Boolean) =
                InappropriateCommentDialog().apply {
                    arguments = Bundle().apply {
                        putString(ARG_COMMENT_ID, commentId)
                        putString(ARG_TOPIC_ID, topicId)
                        putString(ARG_OWNER_ID, ownerId)
                        putBoolean(ARG_IS_TOPIC, isTopic)
                    }
                }
    }
}
