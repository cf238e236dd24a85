/*
 * Reuses the course holder for podcasts but always hides the start button. After the inherited
 * info bar is bound, its progress and status views are hidden.
 */
package com.nornetor.alcon.ui.details.holders

import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes

class PodcastHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener
) : CourseHomeHolder(binding, viewModel, listener) {

    override fun bindLaunchButton(item: HomeUiItem) {
        binding.startBtn.show(false)
    }

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        // The hiding runs after super.bindInfoBar, so it decides the final visibility of
        // detailsProgress and detailsStatus.
        super.bindInfoBar(item, sourceType)
        binding.detailsProgress.show(false)
        binding.detailsStatus.show(false)
    }

}
