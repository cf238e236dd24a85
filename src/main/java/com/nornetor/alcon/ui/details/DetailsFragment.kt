/*
 * Shows the details of one home item passed in the fragment arguments together with its source
 * type. When the view is created, it asks the activity's action listener to load details for the
 * item. It renders franchise, categories and description as HTML, hiding any label and value pair
 * whose text is empty. It observes bindView on the activity-scoped view model to style the
 * download button for course items, and it sends clicks on that button back to the activity's
 * listener.
 */
package com.nornetor.alcon.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels

import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.FragmentDetailsBinding
import com.nornetor.alcon.ui.getActionsLister
import com.nornetor.alcon.ui.MainActivityViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.utils.SourceTypes

import dagger.hilt.android.AndroidEntryPoint

/**
 * getBundle writes these keys and onCreate reads them, so both must use the same names.
 */
private const val ARG_PARAM = "courseItem"
private const val SOURCE_TYPE_PARAM = "sourceType"

@AndroidEntryPoint
class DetailsFragment : Hilt_DetailsFragment() {
    private var _binding: FragmentDetailsBinding? = null

    private var item: HomeUiItem? = null
    private var sourceType: SourceTypes? = null
    /**
     * Scoped to the activity, so this fragment shares the instance that pushes bindView updates
     * with the activity.
     */
    private val viewModel: MainActivityViewModel by viewModels(ownerProducer = { requireActivity() })
    override fun showMenu() = false
    /**
     * Valid only between inflation in onCreateView and onDestroyView; reading it outside that
     * window throws NullPointerException.
     */
    private val binding: FragmentDetailsBinding
        get() = _binding!!

    companion object {
        @JvmStatic
        fun getBundle(item: HomeUiItem, sourceType: SourceTypes): Bundle {
            return Bundle().apply {
                putParcelable(ARG_PARAM, item)
                putSerializable(SOURCE_TYPE_PARAM, sourceType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            item = it.getParcelable(ARG_PARAM)
            sourceType = it.getSerializable(SOURCE_TYPE_PARAM) as SourceTypes
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, after which
        // binding would be null.
        viewModel.bindView.observe(viewLifecycleOwner, ::bindHomeDetails)

        item?.let {
            requireActivity().getActionsLister()
                ?.loadDetailsInfo(it, sourceType ?: SourceTypes.Courses)
        }
        _binding = FragmentDetailsBinding.inflate(inflater, container, false)
        // A missing item or field becomes an empty string, which hides both its label and its
        // value.
        val franchisesValue = item?.franchises ?: ""
        showTextInfo(franchisesValue, binding.franchiseLabel, binding.franchiseValue)
        val categoriesValue = item?.categories ?: ""
        showTextInfo(categoriesValue, binding.categoriesLabel, binding.categoriesValue)
        val descriptionValue = item?.description ?: ""
        showTextInfo(descriptionValue, binding.descriptionLabel, binding.descriptionValue)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced.
        _binding = null
    }

    private fun bindHomeDetails(pair: Pair<HomeUiItem, SourceTypes>) {
        val itm = pair.first
        // The button is visible only for a CourseItem; for any other item it is hidden and left
        // unstyled.
        binding.downloadBtn.show(itm is CourseItem)
        if (itm is CourseItem) {
            with(binding.downloadBtn) {
                // For example, downloaded = false gives the login_regist_btn background, the
                // download colour and the download_offline text, while true gives the remove
                // drawable, colour and text.
                background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (!itm.downloaded) R.drawable.login_regist_btn else R.drawable.details_remove_btn
                    )

                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (itm.downloaded) R.color.details_delete_button else R.color.details_download_button
                    )
                )

                text =
                    getString(if (itm.downloaded) R.string.remove_offline else R.string.download_offline)
                setOnClickListener {
                    // The listener is looked up on every click, so a null listener means the click
                    // does nothing.
                    requireActivity().getActionsLister()?.downloadCourse(itm as CourseItem)
                }
            }
        }

    }

    private fun showTextInfo(value: String, labelView: View, textView: TextView) {
        labelView.show(value.isNotEmpty())
        textView.show(value.isNotEmpty())
        // Legacy HTML mode renders tags in the text as formatting; the text is set even when the
        // views are hidden.
        textView.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

}
