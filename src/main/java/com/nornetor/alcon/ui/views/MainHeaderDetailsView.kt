/*
 * Holds a MainHeaderDetailsAdapter built from the toolbar details binding, button, view model and
 * listener. setCurrentDetails maps a fragment id to a holder type through getTypeByFragmentId and
 * has the adapter set up the matching holder.
 */
package com.nornetor.alcon.ui.views

import android.widget.TextView

import com.nornetor.alcon.databinding.ToolbarDetailsLayoutBinding
import com.nornetor.alcon.ui.ItemActionsListener
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.MainHeaderDetailsAdapter
import com.nornetor.alcon.ui.details.holders.getTypeByFragmentId

class MainHeaderDetailsView(
    val binding: ToolbarDetailsLayoutBinding,
    toolBarButton: TextView,
    val viewModel: MainActivityViewModel,
    val listener: ItemActionsListener
) {

    /**
     * The adapter is created once, and the same instance is always returned.
     */
    private var detailsHeaderAdapter: MainHeaderDetailsAdapter =
        MainHeaderDetailsAdapter(binding, toolBarButton, viewModel, listener)

    fun getAdapter(): MainHeaderDetailsAdapter {
        return detailsHeaderAdapter
    }

    fun setCurrentDetails(id: Int) {
        detailsHeaderAdapter.initCorrectHolder(getTypeByFragmentId(id))
    }

}
