/*
 * Shows a collection in the shared details header, using the common binding flow from
 * DetailBaseHolder and adding collection-specific pieces. The base bind calls back into
 * bindLaunchButton and bindInfoBar, and this class then replaces the assignment title with a fixed
 * collection label. Adding or removing a collection goes through the view model, which receives a
 * model built from the item id alone.
 */
package com.nornetor.alcon.ui.details

import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes
import com.nornetor.alcon.utils.bindCollectionStatusInfoBar
import com.nornetor.alcon.utils.bindDurationInfoBar
import com.nornetor.alcon.utils.bindModulesInfoBar
import com.nornetor.alcon.utils.bindStatus

class CollectionHomeHolder(
    binding: ToolbarDetailsLayoutBinding, viewModel: MainActivityViewModel,
     listener: ItemActionsListener
) :
    DetailBaseHolder(binding, viewModel, listener) {
    override fun bindLaunchButton(item: HomeUiItem) {
        val collection = (item as CollectionModel)
        // The start button appears only while the collection is not yet one of the user's
        // collections, which is why its text is always the add label.
        show(binding.startBtn, !collection.myCollection, true)
        binding.startBtn.setBackgroundResource(R.drawable.details_btn_bg)
        binding.startBtn.text = binding.root.context.resources.getString(R.string.add_to_collections)
    }

    override fun launchButtonClicked(item: HomeUiItem) {
        val collection = (item as CollectionModel)
        // Flips membership based on the current myCollection flag.
        if (collection.myCollection) {
            viewModel.removeFromCollections(createCollectionModel(item.id))
        } else {
            viewModel.addToCollections(createCollectionModel(item.id))
        }
    }

    /**
     * Unlike the base holder, which always hides the progress indicator, this one follows the
     * flag.
     */
    override fun loading(loading: Boolean) {
        show(binding.progress, loading)
    }

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        bindCollectionInfoBar(item as CollectionModel)

    }

    /**
     * Matches the value getTypeByItem returns for a CollectionModel.
     */
    override val type: Int
        get() = 2

    override val placeHolderImage: Int
        get() = R.drawable.ic_collection_placeholder

    override fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        // Runs after the base bind because that call sets the assignment title from the item and
        // hides it when it is empty; the lines below overwrite it and always show it.
        super.bind(pair)
        binding.detailsAssignmentTitle.text =
            binding.root.context.resources.getString(R.string.collection_label)
        show(binding.detailsAssignmentTitle)
    }

    private fun bindCollectionInfoBar(item: CollectionModel) {
        // With an empty title the method returns early, so every info bar item stays hidden by the
        // base holder's reset.
        if (item.title.isEmpty()) return
        show(binding.modules, true)
        bindDurationInfoBar(
            item.duration, true, binding.durationBtn, item.myCollection
        )
        bindModulesInfoBar(
            item.modules, true, binding.modules,
            binding.root.context.resources.getString(R.string.collection_item_modules_label)
        )
        bindStatus(
            binding.root.context, item.status,
            item.progress, item.statusColor, binding.detailsStatus, binding.detailsProgress, true
        )
        // The status button is bound every time but is visible only for the user's own
        // collections.
        show(binding.statusBtn, item.myCollection)
        bindCollectionStatusInfoBar(
            view = binding.statusBtn,
            text = binding.root.context.resources.getString(R.string.my_collection),
            icon = R.drawable._ic_registered
        )


    }
}
