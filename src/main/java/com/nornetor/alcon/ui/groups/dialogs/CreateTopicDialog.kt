/*
 * Shows a dialog for creating a new topic or editing an existing one, and hands the form values to
 * a view model that it shares with the parent fragment. The companion factory packs the arguments,
 * onCreate unpacks them into the fields, and onCreateView builds the option rows and wires the
 * listeners. Option rows live only as child views of optionsContainer and are read back when the
 * create button is pressed. Saved options the user removes are collected in the view model, and
 * that list is cleared on cancel. onResume sizes the dialog from the window width minus the system
 * bars.
 */
package com.nornetor.alcon.ui.groups.dialogs

import android.content.DialogInterface
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.widget.CheckBox
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.CreateTopicDialogBinding
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.details.CreateTopicViewModel
import com.nornetor.alcon.ui.groups.OptionModel
import com.nornetor.alcon.ui.views.EditTextWithLabel
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.makeTransparent
import com.nornetor.alcon.ui.show

class CreateTopicDialog : DialogFragment() {
    private lateinit var binding: CreateTopicDialogBinding
    /**
     * Scoped to the parent fragment so the parent sees the same option-deletion list and results;
     * requireParentFragment throws if this dialog is not shown from inside a fragment.
     */
    private val viewModel by viewModels<CreateTopicViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Null means create mode; non-null switches the labels to editing and prefills the form.
     */
    private var item: TopicModel? = null
    private var groupID: String = ""
    private var isOwner: Boolean = false

    companion object {
        /**
         * When an item is given, its groupId and isOwner take precedence over the separate
         * arguments, so those arguments only matter for a new topic.
         */
        fun create(item: TopicModel? = null, groupId: String = "", isOwner: Boolean = false): CreateTopicDialog {
            val dialog = CreateTopicDialog()
            val data = Bundle()

            item?.let {
                data.putParcelable("topicItem", it)
            }

            // The key must match the one read in onCreate exactly.
            data.putString("groutId", item?.groupId ?: groupId)
            data.putBoolean("isOwner", item?.isOwner ?: isOwner)
            dialog.arguments = data

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            item = it.getParcelable("topicItem")
            // Falls back to an empty ID when the key is absent.
            groupID = it.getString("groutId", "")
            isOwner = it.getBoolean("isOwner")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreateTopicDialogBinding.inflate(inflater, null, false)

        // Runs before init so the view model request for existing options starts while the
        // listeners are being wired.
        initOptions()

        init()

        makeTransparent()

        return binding.root
    }

    private fun init() {
        // dismiss runs even when isActionAvailable is false, so the dialog closes without saving
        // in that case.
        binding.createBtn.setOnClickListener {
            if (binding.root.context.isActionAvailable()) {
                viewModel.createTopic(
                    groupId = groupID,
                    topicId = item?.id ?: "",
                    title = binding.topicTitleValue.text.toString(),
                    description = binding.descriptionValue.text.toString(),
                    allowComments = binding.allowComments.isChecked,
                    emojisOnly = binding.emojisOnly.isChecked,
                    allowPrivateMessages = binding.allowPrivate.isChecked,
                    allowListOnly = binding.allowSelected.isChecked,
                    options = getOptionsToAdd(),
                    isOwnerFlag = isOwner,
                    video = item?.video ?: ""
                )
            }

            dismiss()
        }

        // Fires only when the checked state changes. Turning it on shows the option controls and
        // forces comments and emojis-only off and disabled. Turning it off re-enables them but
        // leaves them unchecked.
        binding.allowSelected.setOnCheckedChangeListener { _, isChecked ->
            binding.addOptionBtn.show(isChecked, isChecked)
            binding.optionsContainer.show(isChecked, isChecked)

            disableCheckBox(binding.allowComments, isChecked)
            disableCheckBox(binding.emojisOnly, isChecked)
        }

        binding.addOptionBtn.setOnClickListener {
            addOption()
        }

        // dialog.cancel also leads to onCancel, so this path and back-press cancel both clear the
        // pending deletions.
        binding.cancelBtn.setOnClickListener {
            viewModel.clearOptionsListToDelete()
            dialog?.cancel()
        }

        // allowSelected is set last, so if its flag is true the listener unchecks the comment and
        // emoji boxes that were just restored.
        item?.also {
            binding.dialogTitle.text = requireContext().getString(R.string.edit_topic_label)
            binding.createBtn.text = getString(R.string.update_topic_btn)

            binding.topicTitleValue.setText(it.title)
            binding.descriptionValue.setText(it.description)
            binding.allowComments.isChecked = it.allowCommentsFlag
            binding.emojisOnly.isChecked = it.allowEmojisFlag
            binding.allowPrivate.isChecked = it.allowPrivateMessagesFlag
            binding.allowSelected.isChecked = it.allowListOnlyFlag
        }

        binding.topicTitleValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCreateButtonState()
            }
        })

        binding.descriptionValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateCreateButtonState()
            }
        })

        // init create button state on start
        updateCreateButtonState()
    }

    /**
     * Whitespace counts as text here, so a title of a single space still enables the button.
     */
    private fun updateCreateButtonState() {
        val title = binding.topicTitleValue.text.toString()
        val desc = binding.descriptionValue.text.toString()

        val isEnabled = title.isNotEmpty() && desc.isNotEmpty()

        binding.createBtn.isClickable = isEnabled
        binding.createBtn.isEnabled = isEnabled
        // The tint is swapped by hand to match the enabled state, alongside isEnabled.
        binding.createBtn.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (isEnabled) R.color.join_group_btn else R.color.disabledDialogButtonColor
        )
    }

    private fun initOptions() {
        item?.also {
            // Each emission appends rows without removing existing ones, so a second emission
            // would duplicate them.
            viewModel.loadOptions(it.id).observe(viewLifecycleOwner) { items ->
                for (item in items) {
                    // A non-empty ID marks the row as already saved, which keeps it out of
                    // getOptionsToAdd and lets its removal be recorded.
                    addOption(item.optionName, item.optionID.toString())
                }
            }
        }
    }

    private fun addOption(value: String = "", optionId: String = "") {
        val container = binding.optionsContainer

        val view = EditTextWithLabel(requireContext()).apply {
            requestFocusToEdit()

            setRemoveListener(object : EditTextWithLabel.RemoveListener {
                override fun remove(view: View, id: String) {
                    // Removes the row first so that updateOptionsLabels numbers only the rows that
                    // remain.
                    binding.optionsContainer.removeView(view)

                    updateOptionsLabels()

                    // save the id of the options we need to delete
                    if (id.isNotEmpty()) {
                        viewModel.addOptionToDelete(id)
                    }
                }
            })

            setHint(context.getString(R.string.option_hint))
            setValue(value)
            setId(optionId)
            // Numbered from the current child count: with two rows present, the new row is
            // labelled as option 3.
            setLabel(context.getString(R.string.thread_option, container.childCount + 1))
        }

        // A new MarginLayoutParams starts with zero margins, so only the top margin from the
        // dimension resource takes effect.
        val lp = MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
        lp.setMargins(
            lp.leftMargin,
            view.context.resources.getDimensionPixelSize(R.dimen.create_thread_option_top_margin),
            lp.rightMargin,
            lp.bottomMargin
        )

        view.layoutParams = lp

        view.tag = optionId

        container.addView(view)
    }

    private fun updateOptionsLabels() {
        // Renumbers by position: removing the second of three rows turns the old third row into
        // option 2.
        binding.optionsContainer.children.filterIsInstance<EditTextWithLabel>()
            .forEachIndexed { index, view ->
                val label = binding.optionsContainer.context.getString(R.string.thread_option, index + 1)
                view.setLabel(label)
            }
    }

    private fun getOptionsToAdd(): List<String> {
        // Casts every child, so optionsContainer must hold only EditTextWithLabel views. Rows with
        // an ID map to an empty string and are dropped by the filter with blank new rows. For
        // example, "a" with ID 5, "b" without an ID and an empty new row give ["b"].
        return binding.optionsContainer.children.map {
            val editTextWithLabel = (it as EditTextWithLabel)

            if (editTextWithLabel.getOptionId().isEmpty()) {
                editTextWithLabel.getValue()
            } else {
                ""
            }
        }.filter { it.isNotEmpty() }.toList()
    }

    /**
     * Always unchecks, whether the box is being disabled or re-enabled.
     */
    private fun disableCheckBox(checkBox: CheckBox, isChecked: Boolean) {
        checkBox.isEnabled = !isChecked
        checkBox.isChecked = false
    }

    /**
     * Dropping the recorded IDs here means removals made before a cancel are not carried into a
     * later edit through the shared view model.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.clearOptionsListToDelete()
        super.onCancel(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Nothing is sized when the fragment has no dialog.
        val dialog = dialog ?: return

        // available width: screen width minus the system bars' left and right insets
        val width: Int
        val right: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
            // The left inset is taken off here and the right inset at the call below. For example,
            // a width of 1080 with insets of 0 and 126 gives 954.
            width = windowMetrics.bounds.width() - insets.left
            right = insets.right
        } else {
            val decorView = requireActivity().window.decorView
            // Before API 30, the decor view's root insets are wrapped in the compat type to read
            // the same system-bar insets.
            val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                .getInsets(WindowInsetsCompat.Type.systemBars())
            width = resources.displayMetrics.widthPixels - insets.left
            right = insets.right
        }

        dialog.initDialogSize(
            width - right,
            R.dimen.create_topic_width
        )
    }
}
