/*
 * Fills the details toolbar for a thread. After the base binding, it labels the header "Thread"
 * and adds a comments row and a likes row. The start button, the info bar content and the
 * thumbnail load are all left out. Items that are not a ThreadModel get only the base binding.
 */
package com.nornetor.alcon.ui.details.holders

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.GroupDetailsMembersLabelBinding
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes

class ThreadHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener
) : DetailBaseHolder(binding, viewModel, listener) {
    /**
     * Returns 5, the same value GroupHomeHolder uses.
     */
    override fun getType() = 5

    override fun getPlaceHolderImage() = R.drawable.ic_group_placeholder

    override fun init() {
        hide()
    }

    override fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        super.bind(pair)
        // The type check returns early, so the cast below cannot throw, unlike the unchecked casts
        // in the other holders.
        if (pair.first !is ThreadModel) return
        val item = pair.first as ThreadModel
        binding.detailsAssignmentTitle.text = "Thread"
        binding.detailsAssignmentTitle.show()

        // Each bind inflates new rows detached from the root and hands them to addCustomView,
        // first comments and then likes.
        val commentBinding = GroupDetailsMembersLabelBinding
            .inflate(
                LayoutInflater.from(context),
                binding.root, false
            )
        // The comments row gets a divider and the likes row, added after it, does not.
        commentBinding.root.showDivider(true)
        commentBinding.root.setImageRes(R.drawable.ic_topic_members)
        commentBinding.root.text = item.comments.toString()
        addCustomView(commentBinding.root)

        val likesBinding = GroupDetailsMembersLabelBinding
            .inflate(LayoutInflater.from(context), binding.root, false)
        likesBinding.root.showDivider(false)
        likesBinding.root.text = item.likes.toString()
        likesBinding.root.setImageRes(R.drawable.ic_topic_reactions)
        addCustomView(likesBinding.root)
    }

    override fun launchButtonClicked(item: HomeUiItem) {
        // A click only sets the group placeholder as the toolbar image background.
        binding.toolbarImage.setBackgroundResource(R.drawable.ic_group_placeholder)
    }

    override fun bindLaunchButton(item: HomeUiItem) {
        binding.startBtn.show(false)
    }

    override fun loading(loading: Boolean) {
        binding.progress.show(loading)
    }

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {

    }

    override fun setTitle(view: TextView, text: String) {
        super.setTitle(view, text)
        // Thread titles are limited to a single line.
        view.maxLines = 1
    }

    override fun getDetailsHeaderBackground(): Int {
        return ContextCompat.getColor(context, R.color.details_fragment_background)
    }

    /**
     * Empty override, so no thumbnail is loaded for threads.
     */
    override fun loadThumb(item: HomeUiItem) {

    }
}
