/*
 * Fills the shared details header for a collection, treating every incoming HomeUiItem as a
 * CollectionModel. It relies on DetailBaseHolder.bind for the common header, then puts in a fixed
 * collection label and a collection-specific info bar. The launch button adds the collection to,
 * or removes it from, the user's collections through the view model. Both calls pass a model that
 * carries only the id.
 */
package com.nornetor.alcon.ui.details.holders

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
import kotlin.Pair

class CollectionHomeHolder(
    binding: ToolbarDetailsLayoutBinding,
    viewModel: MainActivityViewModel,
    listener: ItemActionsListener
) : DetailBaseHolder(binding, viewModel, listener) {

    /**
     * Hides the header until the base bind shows detailsContainer again.
     */
    override fun init() {
        hide()
    }

    override fun bindLaunchButton(item: HomeUiItem) {
        // Throws ClassCastException if any other HomeUiItem type reaches this holder.
        val collection = item as CollectionModel
        // The button appears only while the collection is not yet one of the user's.
        binding.startBtn.show(!collection.myCollection, true)
        binding.startBtn.setBackgroundResource(R.drawable.details_btn_bg)
        binding.startBtn.text = binding.root.resources.getString(R.string.add_to_collections)
    }

    override fun launchButtonClicked(item: HomeUiItem) {
        val collection = item as CollectionModel
        // Chooses by current membership: remove if it is already the user's, add otherwise.
        if(collection.myCollection) {
            viewModel.removeFromCollections(createCollectionModel(collection.id))

        }
        else {
            viewModel.addToCollections(createCollectionModel(collection.id))
        }
    }

    /**
     * The base version always hides the progress view, so this override is what lets the spinner
     * show while loading is true.
     */
    override fun loading(loading: Boolean) {
        binding.progress.show(loading)
    }

    override fun bindInfoBar(item: HomeUiItem, sourceType: SourceTypes) {
        bindCollectionInfoBar(item as CollectionModel)
    }

    override fun bind(pair: Pair<HomeUiItem, SourceTypes>) {
        super.bind(pair)
        // Runs after super.bind, which set the text from item.assignmentTitle and may have hidden
        // it, so the fixed label and visibility win.
        binding.detailsAssignmentTitle.text = binding.root.resources.getString(R.string.collection_label)
        binding.detailsAssignmentTitle.show()
    }

    private fun bindCollectionInfoBar(collection: CollectionModel) {
        // With an empty title every info bar item stays hidden, as the base bind left it.
        if(collection.title.isEmpty())
            return

        binding.modules.show(true)

        bindDurationInfoBar(collection.duration, true, binding.durationBtn, collection.myCollection)
        bindModulesInfoBar(
            collection.modules,
            true,
            binding.modules,
            binding.root.resources.getString(R.string.collection_item_modules_label)
        )

        bindStatus(
            binding.root.context,
            statusResId = collection.status,
            progress = collection.progress,
            colorRes = collection.statusColor,
            detailsStatus = binding.detailsStatus,
            detailsProgress = binding.detailsProgress,
            showPercentage = collection.myCollection
        )

        // Only the visibility depends on membership; the label and icon are bound either way.
        binding.statusBtn.show(collection.myCollection)
        bindCollectionStatusInfoBar(
            view = binding.statusBtn,
            label = binding.root.resources.getString(R.string.my_collection),
            resId = R.drawable._ic_registered
        )
    }

    override fun getPlaceHolderImage() = R.drawable.ic_collection_placeholder

    override fun getType() = 2
}

/**
 * Builds a model in which only the id is meaningful; the other fields are placeholders. It serves
 * view model calls here and navigation in CourseHomeHolder.
 */
fun createCollectionModel(id: String) =
    CollectionModel("", id, "", 0, 0, "", 0)
