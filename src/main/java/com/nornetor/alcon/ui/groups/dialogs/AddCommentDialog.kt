/*
 * Shows a dialog that collects a comment and posts it to a topic or to a thread. The comment is
 * either typed text or one option loaded for the topic. `create` stores the ids and the mode in
 * the arguments, and `onCreate` reads them back. `onCreateView` then wires the option picker (only
 * in options mode) and the buttons. Sending goes through view models shared with the parent
 * fragment. `updateCreateButtonState` reruns on every text edit and on every options load, so send
 * stays disabled while the current value is empty. `onResume` sizes the window from the screen
 * width minus the system bar insets.
 */
package com.nornetor.alcon.ui.groups.dialogs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.AddCommentDialogLayoutBinding
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsViewModel
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.ui.makeTransparent
import com.nornetor.alcon.ui.show

class AddCommentDialog : DialogFragment() {

    private var _binding: AddCommentDialogLayoutBinding? = null

    /**
     * Throws if read before `onCreateView` has assigned `_binding`.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the parent fragment, so the dialog shares their instances
     * with it. `requireParentFragment` throws if the dialog was not shown as a child fragment.
     */
    private val viewModel: TopicDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val threadsViewModel: ThreadsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private var topicId: String = ""

    private var threadId: String = ""

    private var isLoadOptions: Boolean = false

    /**
     * Name of the selected option; it stays empty until options arrive, which keeps send disabled
     * in options mode.
     */
    private var option: String = ""

    private lateinit var optionsAdapter: CommentOptionsAdapter

    companion object {

        /**
         * Leaving `threadId` at its empty default makes the send button post to the topic instead
         * of a thread.
         */
        fun create(topicId: String, threadId: String = "", isLoadOptions: Boolean): AddCommentDialog {
            return AddCommentDialog().apply {
                arguments = Bundle().apply {
                    putString("topicId", topicId)
                    putString("threadId", threadId)
                    putBoolean("loadOptions", isLoadOptions)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their defaults: empty ids and typed-text mode.
        arguments?.let {
            topicId = it.getString("topicId", "")
            threadId = it.getString("threadId", "")
            isLoadOptions = it.getBoolean("loadOptions")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AddCommentDialogLayoutBinding.inflate(inflater, null, false)
        if (isLoadOptions) initOptions()
        init()
        makeTransparent()
        return binding.root
    }

    private fun init() {
        // The spinner shows only in options mode and is hidden again when the options observer
        // first fires.
        binding.progress.show(isLoadOptions)
        updateCreateButtonState()
        binding.sendBtn.setOnClickListener {
            // Uses the same value choice as `updateCreateButtonState`, so the button only sends
            // what it was enabled for.
            val value = if (isLoadOptions) option else binding.commentValue.text.toString()
            // For example, `create("t1", isLoadOptions = false)` leaves `threadId` empty, so the
            // text goes to `addTopicComment("t1", text)`.
            if (threadId.isEmpty()) viewModel.addTopicComment(topicId, value)
            else threadsViewModel.addThreadComment(threadId, value)
            dialog?.cancel()
        }
        binding.cancelBtn.setOnClickListener {
            dialog?.cancel()
        }
        // Exactly one input is visible: the text field in typed mode, the option picker in options
        // mode.
        binding.commentValue.show(!isLoadOptions)
        binding.options.show(isLoadOptions)
        binding.commentValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateCreateButtonState()
            }
        })
        updateCreateButtonState()
    }

    private fun initOptions() {
        optionsAdapter = CommentOptionsAdapter(requireContext(), R.layout.auto_complete_item)
        binding.optionsView.setAdapter(optionsAdapter)
        // Each emission replaces the adapter's list and resets the selection to the first item. It
        // also refreshes the button, since `option` has just changed.
        viewModel.loadOptions(topicId).observe(viewLifecycleOwner) {
            binding.progress.show(false)
            optionsAdapter.setOptions(it)
            option = optionsAdapter.getItemByPosition(0).optionName
            // Passing `false` sets the text without filtering the dropdown list to match it.
            binding.optionsView.setText(optionsAdapter.getItemByPosition(0).optionName, false)
            updateCreateButtonState()
        }
        // Only `option` changes here; the picker's text is updated by the view itself on
        // selection.
        binding.optionsView.setOnItemClickListener { _, _, position, _ ->
            option = optionsAdapter.getItemByPosition(position).optionName
        }
    }

    override fun onResume() {
        super.onResume()

        val dialog = dialog
        if (dialog != null) {
            // API 30 and above read the size and insets from window metrics. Older levels use
            // display metrics and the decor view's root insets.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val displayBounds = windowMetrics.bounds
                val windowInsetsSystem = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                // For example, bounds 1080 wide with insets left 0 and right 126 give 954 px.
                val width = displayBounds.width() - windowInsetsSystem.left - windowInsetsSystem.right
                dialog.initDialogSize(
                    width = width,
                    R.dimen.create_topic_width
                )
            } else {
                val windowHost = requireActivity().window.decorView
                val windowInsetsRoot = WindowInsetsCompat.toWindowInsetsCompat(windowHost.rootWindowInsets, windowHost)
                val windowInsetsSystem = windowInsetsRoot.getInsets(WindowInsetsCompat.Type.systemBars())
                val width = resources.displayMetrics.widthPixels - windowInsetsSystem.left - windowInsetsSystem.right
                dialog.initDialogSize(
                    width = width,
                    R.dimen.create_topic_width
                )
            }
        }
    }

    private fun updateCreateButtonState() {
        val value = if (isLoadOptions) option else binding.commentValue.text.toString()
        // In options mode the button follows the selected option instead of the hidden text field.
        binding.sendBtn.isClickable = value.isNotEmpty()
        binding.sendBtn.isEnabled = value.isNotEmpty()
        // The tint follows the same empty check, so disabled and enabled buttons are also visually
        // distinct.
        binding.sendBtn.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (value.isEmpty()) R.color.disabledDialogButtonColor else R.color.join_group_btn
        )
    }
}
