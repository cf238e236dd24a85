/*
 * Dialog where the user rates a home item with a thumbs-up or thumbs-down and an optional comment,
 * then submits. The item is read from the fragment arguments in onCreate, before onCreateDialog
 * builds the view. Each thumb button keeps its active state as a Boolean in its view tag. Submit
 * reads those tags and passes them to RecommendViewMode.sendRecommendation.
 */
package com.nornetor.alcon.ui.rating

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentRatingBinding
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RecommendDialog : Hilt_RecommendDialog() {

    private lateinit var binding: FragmentRatingBinding
    private var item: HomeUiItem? = null
    private val viewModel: RecommendViewMode by viewModels()

    companion object {
        const val TAG = "RatingFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so it is available when onCreateDialog calls initView. Lookup uses the
        // "courseItem" key.
        item = arguments?.getParcelable<HomeUiItem>("courseItem")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_rounded)
            .setView(initView()).setMessage(null).create()
    }

    private fun initView(): View {

        // Inflated without a parent because the alert dialog attaches it through setView.
        binding = FragmentRatingBinding.inflate(LayoutInflater.from(context))
        binding.cancelBtn.setOnClickListener { dismiss() }
        binding.thumbUp.setOnClickListener {
            // Acts only when this thumb is inactive. It activates it and clears the other, so at
            // most one thumb is active and tapping the active one changes nothing. Example: from
            // liked (true, false), tapping thumbs-down calls bindButton(false, true).
            if (!(it.tag as Boolean)) {
                bindButton(true, false)
            }
        }
        binding.thumbDown.setOnClickListener {
            if (!(it.tag as Boolean)) {
                bindButton(false, true)
            }
        }
        // Starts the buttons from the item's existing isLiked and isDisLiked values, which also
        // gives both tags their first Boolean.
        item?.let {
            bindButton(it.isLiked, it.isDisLiked)
        }
        binding.submitBtn.setOnClickListener {
            item?.let {
                // isCourse comes from the item's runtime type, and the liked flags come from the
                // current button tags rather than the item.
                viewModel.sendRecommendation(
                    it,
                    isLiked = binding.thumbUp.tag as Boolean,
                    isDisLiked = binding.thumbDown.tag as Boolean,
                    isCourse = item is CourseItem,
                    message = binding.comment.text.toString()
                )
            }
            // Closes the dialog after a submit tap whether or not an item was present to send.
            dismiss()
        }
        return binding.root
    }

    private fun bindButton(isLiked: Boolean, isDisLiked: Boolean) {
        updateButtonState(
            binding.thumbUp,
            isLiked,
            R.drawable.ic_thumbs_up_active,
            R.drawable.ic_thumbs_up_not_active
        )
        updateButtonState(
            binding.thumbDown,
            isDisLiked,
            R.drawable.ic_thumbs_down_active,
            R.drawable.ic_thumbs_down_not_active
        )
    }

    private fun updateButtonState(view: TextView, active: Boolean, activeRes: Int, notActiveRes: Int) {
        // The icon goes in the top slot, above the text. For example, active false shows
        // notActiveRes and stores false in the tag, which the click handlers and submit later
        // read.
        view.setCompoundDrawablesWithIntrinsicBounds(0, if (!active) notActiveRes else activeRes, 0, 0)
        view.tag = active
    }
}
