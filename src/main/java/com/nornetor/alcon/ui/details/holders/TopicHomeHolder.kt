/*
 * Binds a topic's details into the shared details toolbar layout by overriding the hooks of
 * DetailBaseHolder. bind runs the base binding first. Then, only for TopicModel items, it sets up
 * the follow button, the group title and four count rows for members, comments, threads and
 * reactions. The thumbnail is a tinted placeholder rather than a loaded image, and the launch
 * button and info bar are suppressed. The follow button comes in from outside the binding; it
 * toggles the follow state through the view model and then leaves the screen.
 */
package com.nornetor.alcon.ui.details.holders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.GroupDetailsMembersLabelBinding
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.activity
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.SourceTypes

class TopicHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener,
    private val followBtn: TextView
) : DetailBaseHolder(binding, viewModel, listener) {

    override fun init() {
        hide()
    }

    override fun bindLaunchButton(item: HomeUiItem) {
        // Topics have nothing to launch, so the start button stays hidden for every item.
        binding.startBtn.show(false)
    }

    override fun launchButtonClicked(item: HomeUiItem) {
        binding.toolbarImage.setBackgroundResource(R.drawable.ic_group_placeholder)
    }

    override fun loadThumb(item: HomeUiItem) {
        // No image is loaded for topics; the group placeholder is tinted instead. The non-null
        // assertion fails if no drawable is returned for the resource.
        val drawable = ContextCompat.getDrawable(context, getPlaceHolderImage())!!
        // SRC_ATOP keeps the drawable's own alpha and paints the topic color over it, so the
        // placeholder's shape survives in a single color.
        drawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(
                context,
                R.color.topic_details_color
            ), PorterDuff.Mode.SRC_ATOP
        )
        binding.toolbarImage.setImageDrawable(drawable)
    }

    override fun loading(loading: Boolean) {
        binding.progress.show(loading)
    }

    override fun setTitle(view: TextView, text: String) {
        super.setTitle(view, text)
        // Set after super.setTitle so the single-line limit is the last value applied to the title
        // view.
        view.maxLines = 1
    }

    @ColorInt
    override fun getDetailsHeaderBackground(): Int {
        return ContextCompat.getColor(context, R.color.details_fragment_background)
    }

    override fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        super.bind(pair)
        val item = pair.first
        // Items other than TopicModel keep only the base binding, and none of the topic rows below
        // are added.
        if (item !is TopicModel) {
            return
        }

        initFollowButton(item)
        binding.detailsAssignmentTitle.text = item.groupTitle
        binding.detailsAssignmentTitle.show()

        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false so that addCustomView decides where the row goes. The
        // same pattern repeats for each of the four counts.
        val membersLayout = GroupDetailsMembersLabelBinding.inflate(
            inflater,
            binding.root,
            false
        )
        membersLayout.root.showDivider(true)
        membersLayout.root.setImageRes(R.drawable.ic_topic_members)
        membersLayout.root.text = item.count.toString()
        addCustomView(membersLayout.root)

        val postsLayout = GroupDetailsMembersLabelBinding.inflate(
            inflater,
            binding.root,
            false
        )
        postsLayout.root.showDivider(true)
        postsLayout.root.setImageRes(R.drawable.ic_topic_comments)
        postsLayout.root.text = item.totalComments.toString()
        addCustomView(postsLayout.root)

        val filesLayout = GroupDetailsMembersLabelBinding.inflate(
            inflater,
            binding.root,
            false
        )
        filesLayout.root.showDivider(true)
        filesLayout.root.setImageRes(R.drawable.ic_topic_threads)
        filesLayout.root.text = item.threads.toString()
        addCustomView(filesLayout.root)

        val likesLayout = GroupDetailsMembersLabelBinding.inflate(
            inflater,
            binding.root,
            false
        )
        // The last row drops its divider, so dividers only separate the counts from each other.
        likesLayout.root.showDivider(false)
        likesLayout.root.setImageRes(R.drawable.ic_topic_reactions)
        likesLayout.root.text = item.reactions.toString()
        addCustomView(likesLayout.root)
    }

    private fun initFollowButton(item: TopicModel) {
        // Styling follows the state at bind time. Following shows the leave style with an unfollow
        // label; otherwise the row shows the clear-filters style with a white follow label.
        followBtn.setBackgroundResource(
            if (item.isFollowing)
                R.drawable.leave_group_btn_bg
            else R.drawable.clear_filters_bg
        )

        followBtn.setTextColor(
            ContextCompat.getColor(
                followBtn.context,
                if (item.isFollowing) R.color.leave_group_color else R.color.white
            )
        )

        followBtn.text = followBtn.context.getString(
            if (item.isFollowing) R.string.unfollow_label
            else R.string.follow_label
        )

        followBtn.show(true)
        followBtn.setOnClickListener {
            if (binding.root.context.isActionAvailable()) {
                // Sends the negated state captured at bind time; for example, isFollowing true
                // requests followTopic(id, false). Nothing happens when isActionAvailable is false
                // for the context.
                viewModel.followTopic(item.id, !item.isFollowing)
                // Leave the details screen once the follow state is toggled
                followBtn.context.activity()?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * Topics show no info bar, whatever the source type.
     */
    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) = Unit

    override fun getPlaceHolderImage(): Int {
        return R.drawable.ic_group_placeholder
    }

    override fun getType(): Int {
        return 5
    }
}
