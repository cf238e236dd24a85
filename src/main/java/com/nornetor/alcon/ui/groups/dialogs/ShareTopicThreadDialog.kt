/*
 * Shows a dialog for sharing a topic or thread by email together with a message. create packs the
 * ids and title into arguments, onCreate reads them back, and onCreateView inflates the layout and
 * wires it through init. init keeps the send button and error styling in step with the email field
 * and, on send, hands the values to a view model held by the parent fragment. onResume sizes the
 * dialog from the window width minus the system-bar side insets.
 */
package com.nornetor.alcon.ui.groups.dialogs

import android.os.Build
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
import com.nornetor.alcon.databinding.ShareTopicThreadDialogLayoutBinding
import com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel
import com.nornetor.alcon.ui.hideKeyboard
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.isValidEmail
import com.nornetor.alcon.ui.makeTransparent
import com.nornetor.alcon.ui.show

private const val ARG_TOPIC_ID = "topicId"
private const val ARG_THREAD_ID = "threadId"
private const val ARG_OWNER_ID = "ownerId"
private const val ARG_TITLE = "message"

class ShareTopicThreadDialog : DialogFragment() {

    private lateinit var binding: ShareTopicThreadDialogLayoutBinding

    /**
     * Scoped to the parent fragment, so this dialog must be shown from a fragment's child fragment
     * manager; otherwise requireParentFragment throws.
     */
    private val viewModel: AddMessageDialogViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private var topicId = ""
    private var ownerId = ""
    private var title = ""
    private var threadId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to an empty string, so every field is non-null; an empty
            // threadId marks a topic share rather than a thread share.
            topicId = it.getString(ARG_TOPIC_ID, "")
            ownerId = it.getString(ARG_OWNER_ID, "")
            title = it.getString(ARG_TITLE, "")
            threadId = it.getString(ARG_THREAD_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareTopicThreadDialogLayoutBinding
            .inflate(inflater, null, false)

        // init runs after binding is assigned, since showError and updateCreateButtonState both
        // read it.
        init()
        makeTransparent()

        return binding.root
    }

    private fun init() {
        // Starts with the error hidden and the button disabled, because the email field is empty
        // on first show.
        showError(false)
        updateCreateButtonState()

        binding.dialogTitle.setText(
            getString(
                if (threadId.isEmpty()) R.string.share_topic_dialog_title
                else R.string.share_thread_dialog_title
            )
        )

        binding.message.setText(title)

        binding.sendBtn.setOnClickListener {
            binding.sendBtn.hideKeyboard()

            if (binding.toValue.text.toString().isValidEmail()) {
                if (binding.root.context.isActionAvailable()) {
                    // When isActionAvailable returns false, nothing is shared, but the dialog
                    // still closes on the next step.
                    viewModel.shareItem(
                        topicId, threadId,
                        binding.messageValue.text.toString(),
                        ownerId,
                        binding.toValue.text.toString()
                    )
                }

                dialog?.cancel()
            } else {
                showError(true)
            }
        }

        binding.cancelBtn.setOnClickListener { dialog?.cancel() }

        binding.toValue.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {}

                // The error only appears for non-empty text that fails validation; for example
                // "a@" shows it, while clearing the field hides it again.
                override fun afterTextChanged(s: Editable?) {
                    updateCreateButtonState()
                    showError(!s.isNullOrEmpty() && !s.isValidEmail())
                }
            }
        )
    }

    private fun showError(show: Boolean) {
        binding.errorMsg.show(show)

        binding.toValue.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (show) R.color.share_email_error_bg else R.color.share_email_bg
        )
    }

    private fun updateCreateButtonState() {
        // A single character is enough to enable the button; full validation is left to the send
        // click.
        val count = binding.toValue.text.toString().length

        binding.sendBtn.isClickable = count > 0
        binding.sendBtn.isEnabled = count > 0
        binding.sendBtn.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (count > 0) R.color.join_group_btn else R.color.disabledDialogButtonColor
        )
    }

    override fun onResume() {
        super.onResume()

        dialog?.let { dialog ->
            // Available width is the window width minus the system bars' side insets
            val screenWidth: Int
            val navWidth: Int

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsets(WindowInsets.Type.systemBars())
                // Example: a 1080 px wide window with a 0 px left inset and a 126 px right inset
                // gives 1080 − 0 − 126 = 954 px, which is passed to initDialogSize.
                screenWidth = windowMetrics.bounds.width() - insets.left
                navWidth = insets.right
            } else {
                // Before API 30 the insets come from the decor view's root insets, converted
                // through WindowInsetsCompat.
                val decorView = requireActivity().window.decorView
                val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                screenWidth = resources.displayMetrics.widthPixels - insets.left
                navWidth = insets.right
            }

            dialog.initDialogSize(
                screenWidth - navWidth,
                R.dimen.create_topic_width
            )
        }
    }

    companion object {
        /**
         * threadId defaults to an empty string, so callers that share a topic can leave it out and
         * get the topic title.
         */
        fun create(
            id: String, title: String, ownerId: String, threadId: String = ""
        ) = ShareTopicThreadDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TOPIC_ID, id)
                putString(ARG_THREAD_ID, threadId)
                putString(ARG_OWNER_ID, ownerId)
                putString(ARG_TITLE, title)
            }
        }
    }
}
