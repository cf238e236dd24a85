/*
 * Builds the search filter screen: three wrapping chip lists and two language pickers, all fed
 * from a SearchViewModel shared with the host activity. onCreateView inflates the binding and
 * gives each RecyclerView its FiltersAdapter and label. It then observes each list's LiveData so a
 * section is shown only while its list is non-empty. Chip taps reach the view model through
 * filterSelected, and language picks are written back through setter lambdas. The continue button
 * runs the search, stores the filters and pops this screen off the back stack.
 */
package com.nornetor.alcon.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.nornetor.alcon.R
import com.nornetor.alcon.data.search.FiltersTypes
import com.nornetor.alcon.databinding.FragmentFiltersBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.hideKeyboard
import com.nornetor.alcon.ui.isActionAvailable
import com.nornetor.alcon.ui.getSearchKeyword
import com.nornetor.alcon.ui.MarginDecoration
import com.nornetor.alcon.ui.search.languages.LanguagesAdapter
import com.nornetor.alcon.ui.search.models.Category
import com.nornetor.alcon.ui.search.models.LanguageItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FiltersFragment : Hilt_FiltersFragment() {
    private var _binding : FragmentFiltersBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * These need requireContext(), so they are built in onCreateView; initLanguageMenus must run
     * after that, or reading them throws UninitializedPropertyAccessException.
     */
    private lateinit var contentAdapter : LanguagesAdapter
    private lateinit var captionAdapter : LanguagesAdapter

    override fun showMenu() : Boolean {
        return false
    }

    /**
     * Built with the fragment, before any view exists; each adapter carries its FiltersTypes so
     * filterSelected can tell which list an id came from.
     */
    private val franchisesAdapter  = FiltersAdapter(::filterSelected, FiltersTypes.FRANCHISES)
    private val categoriesAdapter  = FiltersAdapter(::filterSelected, FiltersTypes.CATEGORIES)
    private val subcategoriesAdapter  = FiltersAdapter(::filterSelected, FiltersTypes.SUBCATEGORIES)
    /**
     * Scoped to the activity, so other screens in it share this instance and see the selections
     * after this fragment is popped.
     */
    private val viewModel : SearchViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentFiltersBinding.inflate( inflater, container, false )

        contentAdapter = LanguagesAdapter(requireContext(), R.layout.auto_complete_item)
        captionAdapter = LanguagesAdapter(requireContext(), R.layout.auto_complete_item)

        // filtersSection holds the franchise list under the expertise label.
        intSection(binding.filtersSection.categoriesRecycle,
            franchisesAdapter,
            binding.filtersSection.categoriesLabel,
            R.string.search_expertise_label)
        intSection(binding.categoriesSection.categoriesRecycle,
            categoriesAdapter,
            binding.categoriesSection.categoriesLabel,
            R.string.search_categories_label)
        intSection(binding.subcategoriesSection.categoriesRecycle,
            subcategoriesAdapter,
            binding.subcategoriesSection.categoriesLabel,
            R.string.search_subcategories_label)

        // Sections start from the layout's own visibility and are toggled on each emission, so an
        // empty list hides its whole section.
        initLiveData(viewModel.filters,
            franchisesAdapter,
            binding.filtersSection.root)
        initLiveData(viewModel.categories,
            categoriesAdapter,
            binding.categoriesSection.root)
        initLiveData(viewModel.subCategories,
            subcategoriesAdapter,
            binding.subcategoriesSection.root)

        // Runs on every view creation, so the filter lists are requested again each time this
        // screen is opened.
        viewModel.getFilters()
        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.show( it )
        }

        binding.continueBtn.setOnClickListener {
            // When isActionAvailable returns false the tap does nothing: no search, no stored
            // filters and no navigation.
            if ( requireActivity().isActionAvailable() ) {
                // The keyword is read from the activity at tap time, so the search uses the
                // current query together with the selections made here.
                viewModel.search(requireActivity().getSearchKeyword())
                viewModel.storeUserFilters()
                binding.continueBtn.hideKeyboard()
                findNavController().popBackStack()
            }
        }

        initLanguageMenus()

        return binding.root
    }

    private fun initLanguageMenus() {
        initLanguageMenu(binding.languageSection.contentLanguageView,
            contentAdapter,
            viewModel.contentLanguage,
            { viewModel.selectedContentLanguage = it },
            { viewModel.selectedContentLanguage })
        initLanguageMenu(binding.languageSection.captionLanguageView,
            captionAdapter,
            viewModel.captionLanguage,
            { viewModel.selectedCaptionLanguage = it },
            { viewModel.selectedCaptionLanguage })
    }

    /**
     * The storeValue and getValue lambdas let this one method serve both the content and caption
     * pickers by reading and writing different view model properties.
     */
    private fun initLanguageMenu( autoCompleteView: AutoCompleteTextView,
                             adapter: LanguagesAdapter,
                             ld : LiveData<List<LanguageItem>>,
                                  storeValue: (String) -> Unit,
                                  getValue: () -> String ) {
        autoCompleteView.setAdapter(adapter)
        // Stores the languageCode of the tapped item rather than its display text.
        autoCompleteView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            storeValue(adapter.getItemByPosition(position).languageCode)
        }

        ld.observe(viewLifecycleOwner) { list ->
            binding.languageSection.root.show()
            adapter.setLanguageItems(list)
            // Passing false sets the text without running the dropdown filter; the text comes from
            // the value currently stored in the view model.
            autoCompleteView.setText(adapter.getTextById(getValue()), false)
        }
    }

    /**
     * Only sets up the list and its label; visibility is handled later by initLiveData.
     */
    private fun intSection( filtersRecycle : RecyclerView,
                            filtersAdapter: FiltersAdapter,
                            labelView: TextView,
                            labelId : Int) {
        initRecycle(filtersRecycle, filtersAdapter)
        labelView.text = getString(labelId)
    }

    private fun initLiveData( ld : LiveData<List<Category>>,
                              adapter: FiltersAdapter,
                              container: View) {
        ld.observe(viewLifecycleOwner) {
            adapter.setFilters(it)
            container.show( it.isNotEmpty() )
        }
    }

    private fun initRecycle(filtersRecycle : RecyclerView,
                            filtersAdapter: FiltersAdapter) {
        // Rows with start alignment let chips wrap onto new lines from the left instead of
        // scrolling sideways.
        filtersRecycle.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        filtersRecycle.adapter = filtersAdapter
        // Dimension resources are read as whole pixels; each is passed twice, so items get the
        // same spacing on opposite sides.
        val horizontalPadding = resources.getDimensionPixelSize( R.dimen.filter_item_horizontal_padding )
        val verticalPadding = resources.getDimensionPixelSize( R.dimen.filter_item_vertical_padding )
        filtersRecycle.addItemDecoration(
            MarginDecoration(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        )
    }

    /**
     * Reached through the function references held by the three adapters; it forwards the id and
     * the list's type unchanged.
     */
    internal fun filterSelected( id : String, type : FiltersTypes ) {
        viewModel.filterSelected(id, type)
    }
}
