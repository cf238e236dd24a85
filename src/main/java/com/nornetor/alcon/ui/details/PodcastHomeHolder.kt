/*
 * Reuses CourseHomeHolder's binding for podcast items and then hides the start button, progress
 * and status views. Each override calls super first, so the hiding always comes after the course
 * logic has set those views.
 */
package com.nornetor.alcon.ui.details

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
        super.bindLaunchButton(item)
        binding.startBtn.show(false)
    }

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        super.bindInfoBar(item, sourceType)
        binding.detailsProgress.show(false)
        binding.detailsStatus.show(false)
    }
}
