/*
 * Shows a rating form for one content item inside a Material alert dialog built in place of the
 * bottom sheet's default dialog. onCreate reads the item from the arguments before onCreateDialog
 * builds the view. Submit passes the new rating, the old rating, a course flag and the comment to
 * RatingViewModel, then closes the dialog.
 */
package com.nornetor.alcon.ui.rating

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentRatingBinding
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RatingFragment: BottomSheetDialogFragment() {
    private val viewModel: RatingViewModel by viewModels()
    private var item: HomeUiItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the "courseItem" argument is missing, item stays null. The form then shows 0 stars,
        // and submit only dismisses.
        item = arguments?.getParcelable("courseItem")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_rounded)
            .setView(initView())
            .setMessage(null)
            .create()
    }

    private fun initView(): View {
        val bind = FragmentRatingBinding.inflate(LayoutInflater.from(context))
        bind.closeBtn.setOnClickListener {
            dismiss()
        }

        // A null item or null rating starts the stars at 0.
        bind.ratingView.rating = item?.rating?.toFloat() ?: 0f
        bind.submitBtn.setOnClickListener {
            item?.let {
                // The float rating is truncated, so 3.5 becomes 3. The old rating falls back to 0
                // when the item has none.
                viewModel.updateRating(it,
                    bind.ratingView.rating.toInt(),
                    item?.rating ?: 0,
                    item is CourseItem,
                    bind.comment.text.toString())
            }
            // The dialog is dismissed whether or not a rating was sent.
            dismiss()
        }

        return bind.root
    }

    companion object {
        const val TAG = "RatingFragment"

    }
}
