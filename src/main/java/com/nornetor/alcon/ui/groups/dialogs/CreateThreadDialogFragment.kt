/*
 * Shows a two-page dialog for creating a thread, or editing one, under a topic. The first page
 * lets an owner choose between a comment thread and a poll thread, and the second page holds the
 * title, the description and, for polls, a duration and a list of option fields. The factory's
 * arguments are read in onCreate, and onCreateView then inflates the binding and wires every
 * listener through init. All data goes to a ThreadsViewModel scoped to the parent fragment, so the
 * list of option ids to delete is shared with that screen until the thread is saved or the dialog
 * is cancelled.
 */
package com.nornetor.alcon.ui.groups.dialogs

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.CreateThreadDialogBinding
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.details.PollDurationsAdapter
import com.nornetor.alcon.ui.groups.details.ThreadsViewModel
import com.nornetor.alcon.ui.groups.details.threads.ThreadDetailsFragment
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsFragment
import com.nornetor.alcon.ui.views.EditTextWithLabel
import com.nornetor.alcon.ui.initDialogSize
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.makeTransparent
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.showWithSlideAnimation
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateThreadDialogFragment : Hilt_CreateThreadDialogFragment() {
    /**
     * Null for a new thread; it is present in the arguments only when editing, and that presence
     * is what sets isEdit.
     */
    private var item: ThreadModel? = null
    private lateinit var binding: CreateThreadDialogBinding
    /**
     * Scoped to the parent fragment rather than this dialog, so the state it holds outlives the
     * dialog.
     */
    private val viewModel: ThreadsViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )
    private var isEdit: Boolean = false
    private var isOwner: Boolean = false
    /**
     * 1 when the comment button is chosen and 2 for the poll button; only 2 shows the poll
     * container and loads existing options.
     */
    private var type = 0
    private lateinit var adapter: PollDurationsAdapter
    /**
     * Position in the duration dropdown, not a duration value; it is turned into a value with
     * pollArray when the thread is sent.
     */
    private var pollDuration = 0
    private var topicId: String = ""
    private lateinit var pollArray: List<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            item = getParcelable("threadItem")
            topicId = getString("topicId", "")
            isOwner = getBoolean("isOwner")
            isEdit = item != null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreateThreadDialogBinding.inflate(inflater, null, false)
        // Called only after the binding is inflated, because every step in init reads binding
        // views.
        init()
        makeTransparent()
        return binding.root
    }

    private fun init() {
        updateDialogTitle()
        type = getThreadType()
        // Only an owner creating a new thread gets the type choice; everyone else goes straight to
        // the second page.
        if (isOwner && !isEdit) {
            binding.comment.setOnClickListener {
                type = 1
                pressedButton(binding.comment, binding.poll)
            }
            binding.poll.setOnClickListener {
                type = 2
                pressedButton(binding.poll, binding.comment)
            }
        } else {
            // Skips the first page, so the back button is hidden and the type stays as
            // getThreadType set it.
            showNextPage()
        }
        initAddOptionBtn()
        binding.backBtn.setOnClickListener {
            showNextPage()
        }
        binding.createBtn.setOnClickListener {
            // next
            if (binding.secondPage.visibility != View.VISIBLE) {
                showNextPage()
            } else { //create btn
                val context = binding.root.context
                // The dialog is dismissed whether or not the action is available, so a blocked
                // create still closes it.
                if (context.isActionAvailable()) {
                    // An empty id marks a new thread, and an existing thread's id marks an edit.
                    val id = item?.threadId ?: ""
                    viewModel.createThread(
                        id,
                        topicId,
                        binding.topicTitleValue.getValue(),
                        binding.descriptionValue.getValue(),
                        getOptionsToAdd(),
                        viewModel.getPoolDurationValue(pollDuration, pollArray),
                        type == 1
                    )
                }
                dismiss()
            }
        }
        // Must run before initEditThread, which needs pollArray loaded and the adapter attached to
        // map the saved duration to a dropdown position.
        initPollOptions()
        initEditThread()
    }

    private fun initPollOptions() {
        pollArray = requireContext().resources.getIntArray(R.array.poll_durations_value).toList()
        binding.cancelBtn.setOnClickListener {
            viewModel.clearOptionsListToDelete()
            dialog?.cancel()
        }
        val choices = requireContext().resources.getStringArray(R.array.poll_durations_types).toList()

        adapter = PollDurationsAdapter(requireContext(), choices)
        binding.pollDurationsView.setAdapter(adapter)
        // Resets the dropdown to its first entry, so a new thread defaults to position 0 unless
        // initEditThread replaces it.
        pollDuration = 0
        binding.pollDurationsView.setText(binding.pollDurationsView.adapter.getItem(0).toString(), false)
        binding.pollDurationsView.setOnItemClickListener { _, _, position, _ ->
            pollDuration = position
        }
        // Checked against the type at init time, which is 2 only when editing a poll thread,
        // because the click listeners have not fired yet.
        if (type == 2) {
            initOptions()
        }
    }


    private fun initOptions() {
        // Loads nothing for a new thread; for an edit, each observed emission appends its options
        // as fields that keep their ids.
        item?.also { threadModel ->
            viewModel.loadOptions(threadModel.id).observe(viewLifecycleOwner) {
                it.forEach { model ->
                    addOption(model.optionName, model.optionID.toString())
                }
            }
        }
    }
    /**
     * Fields built here carry an option id, so getOptionsToAdd skips them, and removing one
     * records its id for deletion.
     */
    private fun addOption(value: String = "", optionId: String = "") {
        binding.optionsContainer.addView(EditTextWithLabel(requireContext()).apply {
            setRemoveListener(object : EditTextWithLabel.RemoveListener {
                override fun remove(view: View, id: String) {
                    binding.optionsContainer.removeView(view)
                    updateOptionsLabels()
                    if (id.isNotEmpty()) viewModel.addOptionToDelete(id)
                }
            })
            this.setHint(context.getString(R.string.option_hint))
            this.setValue(value)
            this.setId(optionId)
            // The count is read before the view is added, so with two fields already present the
            // new label uses number 3.
            this.setLabel(
                context.getString(
                    R.string.thread_option,
                    binding.optionsContainer.childCount + 1
                )
            )
            this.layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .also { params ->
                        params.setMargins(
                            params.leftMargin,
                            resources.getDimensionPixelSize(R.dimen.create_thread_option_top_margin),
                            params.rightMargin,
                            params.bottomMargin
                        )
                    }
            tag = optionId
        })
    }

    /**
     * Renumbers the fields from 1 after a removal; removing the second of three leaves labels 1
     * and 2.
     */
    fun updateOptionsLabels() {
        binding.optionsContainer.children.filter { it is EditTextWithLabel }.forEachIndexed { index, view ->
            (view as EditTextWithLabel).setLabel(
                binding.optionsContainer.context.getString(R.string.thread_option, index + 1)
            )
        }
    }

    private fun initAddOptionBtn() {
        // Fields added by the button have no id, so they count as new options and their removal
        // records nothing for deletion.
        binding.addOptionBtn.setOnClickListener {
            binding.optionsContainer.addView(EditTextWithLabel(requireContext()).apply {
                requestFocusToEdit()
                setRemoveListener(object : EditTextWithLabel.RemoveListener {
                    override fun remove(view: View, id: String) {
                        binding.optionsContainer.removeView(view)
                        updateOptionsLabels()
                        if (id.isNotEmpty()) viewModel.addOptionToDelete(id)
                    }
                })
                this.setLabel(
                    this.context.getString(
                        R.string.thread_option,
                        binding.optionsContainer.childCount + 1
                    )
                )
                this.layoutParams =
                    ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .also { params ->
                            params.setMargins(
                                params.leftMargin,
                                resources.getDimensionPixelSize(R.dimen.create_thread_option_top_margin),
                                params.rightMargin,
                                params.bottomMargin
                            )
                        }
            })
        }
    }

    // Only options without an id are new and need to be sent
    private fun getOptionsToAdd() =
        binding.optionsContainer.children.map {
            // Assumes every child of the container is an EditTextWithLabel. For fields ("A", id
            // "5"), ("B", no id) and ("", no id), the result is ["B"].
            val view = (it as EditTextWithLabel)
            if (view.getOptionId().isEmpty()) view.getValue()
            else ""
        }.filter { it.isNotEmpty() }.toList()

    private fun getThreadType(): Int {
        // Only reached with isEdit true, which means item was non-null when it was read from the
        // arguments.
        return if (isEdit) item!!.type
        else 1
    }

    /**
     * Highlights the first button and clears the second, so exactly one type appears selected.
     */
    private fun pressedButton(view: TextView, view2: TextView) {
        selectButton(view)
        selectButton(view2, false)
    }

    private fun selectButton(view: TextView, selected: Boolean = true) {
        view.setBackgroundResource(if (selected) R.drawable.new_thread_pressed_bg else R.drawable.new_thread_not_pressed_bg)
    }

    private fun initEditThread() {
        item?.apply {
            binding.topicTitleValue.setValue(threadName, true)
            binding.descriptionValue.setValue(comment, true)
            // The qualified name makes the assignment go to the fragment's field and not to
            // anything on the item receiver; the saved value is turned back into a dropdown
            // position.
            this@CreateThreadDialogFragment.pollDuration = viewModel.getPositionByValue(pollDuration, pollArray)
            binding.pollDurationsView.setText(
                binding.pollDurationsView.adapter.getItem(this@CreateThreadDialogFragment.pollDuration).toString(),
                false
            )
        }
    }


    /**
     * Acts as a toggle driven by the current visibility of the second page. Going forward, the
     * back button appears only for an owner creating a thread, and the main button reads as post.
     * Going back, the button reads as next.
     */
    private fun showNextPage() {
        binding.backBtn.show(binding.secondPage.visibility != View.VISIBLE && isOwner && !isEdit, binding.secondPage.visibility != View.VISIBLE)
        binding.createBtn.text =
            requireContext().getString(if (binding.secondPage.visibility != View.VISIBLE) R.string.post_label else R.string.next_label)
        binding.secondPage.showWithSlideAnimation(binding.secondPage.visibility != View.VISIBLE)
        // The poll section shows only for type 2, whatever page is being shown.
        binding.pollContainer.show(type == 2)
        updateDialogTitle()
    }

    private fun updateDialogTitle() {
        val threadLabel = getString(if (item == null) R.string.create_thread_label else R.string.edit_thread_label)
        // Page numbers appear only for owners, because the first page is never shown to anyone
        // else.
        val page = if (isOwner) getString(R.string.create_thread_page_label, if (binding.secondPage.visibility == View.VISIBLE) 2 else 1) else ""
        binding.dialogTitle.text = "$threadLabel $page"
    }

    /**
     * Drops the option ids queued for deletion, so a cancelled edit leaves the shared view model's
     * list empty.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.clearOptionsListToDelete()
        super.onCancel(dialog)
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            // Width in pixels left after the system bar insets on both sides; it is used to size
            // the dialog against the create_topic_width dimension.
            val screenWidth =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // From API R onward the window metrics give the bounds and insets directly;
                    // older versions read the insets from the decor view and the width from the
                    // display metrics.
                    val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                    val insets =
                        windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                    windowMetrics.bounds.width() - (insets.left + insets.right)
                } else {
                    val view = requireActivity().window.decorView
                    val insets =
                        WindowInsetsCompat.toWindowInsetsCompat(view.rootWindowInsets, view)
                            .getInsets(WindowInsetsCompat.Type.systemBars())
                    resources.displayMetrics.widthPixels - (insets.left + insets.right)
                }
            this.initDialogSize(screenWidth, R.dimen.create_topic_width)
        }
    }
    companion object {
        /**
         * The item is added only when it is non-null, and onCreate relies on that absence to tell
         * a create from an edit.
         */
        fun create(topicId: String, item: ThreadModel? = null, isOwner: Boolean) = CreateThreadDialogFragment().apply {
            arguments = Bundle().also { bundle ->
                item?.apply {
                    bundle.putParcelable("threadItem", this)
                }
                bundle.putString("topicId", topicId)
                bundle.putBoolean("isOwner", isOwner)
            }
        }
    }

    /**
     * Tries the parent and then the grandparent for a topic or thread details fragment, and falls
     * back to this dialog.
     */
    private fun findViewModelOwner(): Fragment {
        var res = requireParentFragment()
        if (res is TopicDetailsFragment || res is ThreadDetailsFragment) return res
        res = res.requireParentFragment()
        if (res is TopicDetailsFragment || res is ThreadDetailsFragment) return res
        return this
    }
}
