/*
 * Presents a dialog for composing a message, with its subject and owner fields prefilled from the
 * arguments that create stores and onCreate reads back. onCreateView inflates the layout, and init
 * wires two text watchers: one hides the error label, and the other keeps the send button enabled
 * and tinted only while the message is non-empty. Sending passes id, isTopic, the text and ownerId
 * to a view model shared with the parent fragment, then cancels the dialog. onResume sizes the
 * window from the screen width minus the system bar insets.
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
import com.nornetor.alcon.databinding.AddMessageDialogLayoutBinding
import com.nornetor.alcon.ui.groups.details.AddMessageDialogViewModel
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.makeTransparent
import com.nornetor.alcon.ui.show

private const val ARG_ID = "id"

private const val ARG_IS_TOPIC = "isTopic"

private const val ARG_SUBJECT = "subject"

private const val ARG_OWNER = "owner"

private const val ARG_OWNER_ID = "ownerId"

class AddMessageDialog : DialogFragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read before that.
     */
    private var _binding: AddMessageDialogLayoutBinding? = null
    private val binding: AddMessageDialogLayoutBinding
        get() = _binding!!
    /**
     * Scoped to the parent fragment, so this dialog and its parent share one view model instance;
     * requireParentFragment throws unless the dialog is shown as a child fragment.
     */
    private val viewModel by viewModels<AddMessageDialogViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * These defaults stay in place only when no arguments bundle was set.
     */
    private var id = ""
    private var isTopic = true
    private var subject = ""
    private var owner = ""
    private var ownerId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            id = it.getString(ARG_ID, "")
            // getBoolean with no default yields false for a missing key, unlike the field's
            // initial true.
            isTopic = it.getBoolean(ARG_IS_TOPIC)
            subject = it.getString(ARG_SUBJECT, "")
            owner = it.getString(ARG_OWNER, "")
            ownerId = it.getString(ARG_OWNER_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated with no parent, so its root layout params are not applied;
        // onResume sets the window size instead.
        _binding = AddMessageDialogLayoutBinding.inflate(inflater, null, false)
        init()
        makeTransparent()
        return binding.root
    }

    private fun init() {
        // Run before any listener is attached, so the send button starts disabled while the
        // message is empty.
        updateCreateButtonState()
        binding.sendBtn.setOnClickListener {
            if (binding.messageValue.text.toString().isNotEmpty()) {
                // The dialog is cancelled below either way, so when this check fails the text is
                // not passed on.
                if (binding.root.context.isActionAvailable()) {
                    viewModel.addMessage(id,isTopic,binding.messageValue.text.toString(),ownerId)
                }
                dialog?.cancel()
            } else {
                binding.errorMsg.show()
            }
        }
        // This watcher only clears the error label; the second watcher below updates the button.
        binding.messageValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                binding.errorMsg.show(false)
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
        })

        binding.subjectValue.setText(subject)
        binding.toValue.setText(owner)

        binding.cancelBtn.setOnClickListener {
            dialog?.cancel()
        }
        binding.messageValue.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateCreateButtonState()
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
        })
    }

    /**
     * The local holds the message field's text, not a group name.
     */
    private fun updateCreateButtonState() {
        val groupName = binding.messageValue.text.toString()
        binding.sendBtn.isClickable = groupName.isNotEmpty()
        binding.sendBtn.isEnabled = groupName.isNotEmpty()
        // For example, the tint is join_group_btn for the text "hi" and disabledDialogButtonColor
        // for "".
        binding.sendBtn.backgroundTintList = ContextCompat.getColorStateList(requireContext(),
            if (groupName.isNotEmpty()) R.color.join_group_btn else R.color.disabledDialogButtonColor)
    }

    /**
     * This runs on every resume, so the size is recomputed after a configuration change.
     */
    override fun onResume() {
        super.onResume()
        dialog?.let { dialog ->
            // Window width without the system bar insets
            val windowWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                // For example, a 1080-pixel bound with left inset 0 and right inset 63 gives a
                // width of 1017.
                windowMetrics.bounds.width() - insets.left - insets.right
            } else {
                val decorView = requireActivity().window.decorView
                val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                resources.displayMetrics.widthPixels - insets.left - insets.right
            }
            dialog.initDialogSize(windowWidth, R.dimen.create_topic_width)
        }
    }

    companion object {

        /**
         * isTopic defaults to true, and all values go into the arguments bundle so they survive
         * when the fragment is recreated.
         */
        fun create(id: String, isTopic: Boolean = true, subject: String, owner:String, ownerId: String) = AddMessageDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_ID, id)
                putBoolean(ARG_IS_TOPIC, isTopic)
                putString(ARG_SUBJECT,subject)
                putString(ARG_OWNER,owner)
                putString(ARG_OWNER_ID,ownerId)
            }
        }
    }
}
