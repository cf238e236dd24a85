/*
 * Drives a search screen's filter panel. It loads franchises, then the categories and
 * subcategories that actually have content, then the content and caption languages, and exposes
 * each as LiveData. Loading runs as a chain: getFilters fetches franchises and calls
 * getCategories, which calls getSubcategories, which ends the loading state and calls
 * loadLanguages. Selection state lives in the `selected` flag of the Category items in these
 * lists. filterSelected and clearFilters copy the lists, change them, republish them, push the
 * selection to the repository and reload the levels below. The init block collects two repository
 * flows into a summary string and a flag.
 */
package com.nornetor.alcon.ui.search

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.search.FilteredLanguage
import com.nornetor.alcon.data.search.FiltersRepository
import com.nornetor.alcon.data.search.FiltersTypes
import com.nornetor.alcon.ui.search.models.Category
import com.nornetor.alcon.ui.search.models.LanguageItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val filtersRepository: FiltersRepository
) : ViewModel() {

    /**
     * Categories whose id appears among the ids found in course, resource and podcast content,
     * sorted by id. Their `selected` flags decide which subcategories are loaded.
     */
    private val _categories = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>> = _categories

    /**
     * Holds the franchise list; getLiveDataByType maps FiltersTypes.FRANCHISES to this field.
     */
    private val _filters = MutableLiveData<List<Category>>()
    val filters: LiveData<List<Category>> = _filters

    private val _subCategories = MutableLiveData<List<Category>>()
    val subCategories: LiveData<List<Category>> = _subCategories

    private val _contentLanguage = MutableLiveData<List<LanguageItem>>()
    val contentLanguage: LiveData<List<LanguageItem>> = _contentLanguage

    private val _captionLanguage = MutableLiveData<List<LanguageItem>>()
    val captionLanguage: LiveData<List<LanguageItem>> = _captionLanguage

    /**
     * An empty string means no choice is held. getFilters fills these from the repository only
     * while they are empty, and clearFilters empties them again.
     */
    var selectedContentLanguage: String = ""
    var selectedCaptionLanguage: String = ""

    private val _selectedFilters = MutableLiveData<String>()
    val selectedFilters: LiveData<String> = _selectedFilters

    private val _filtersSelected = MutableLiveData(false)
    val filtersSelected: LiveData<Boolean> = _filtersSelected

    /**
     * Starts true. It becomes false once subcategories are published or a subcategory is toggled,
     * and filterSelected sets it back to true.
     */
    private val _isLoading = MutableLiveData<Boolean>(true)
    val isLoading: LiveData<Boolean> = _isLoading

    init {
        initSelectedFilters()
    }

    /**
     * Fetches categories for the given franchise ids and content-derived category ids
     * concurrently, then keeps only categories present in the content ids. For example, repository
     * ids [C, A, B] and content ids [B, C, C] give [B, C]. The selected survivors are then passed
     * to getSubcategories.
     */
    @SuppressLint("RestrictedApi")
    private fun getCategories(filters: List<String>) {
        viewModelScope.launch {
            val resultDiffer = async { filtersRepository.getCategories(filters) }
            val notEmptyCategoriesDiffer =
                async { getCategoriesByContent() }
            _categories.value = resultDiffer.await().filter { category ->
                notEmptyCategoriesDiffer.await().any { it == category.id }
            }.sortedBy { it.id }
            // Reads back the value just set. A value set from a main-thread coroutine is readable
            // immediately, so this sees the filtered list.
            getSubcategories(_categories.value?.filter { it.selected }?.map { it.id }
                ?: emptyList())
        }
    }

    @SuppressLint("RestrictedApi")
    private fun getSubcategories(categories: List<String>) {
        viewModelScope.launch {
            val resultDiffer = async { filtersRepository.getSubcategories(categories) }
            val notEmptySubcategoriesDiffer =
                async { getCategoriesByContent(false) }
            _subCategories.value = resultDiffer.await().filter { category ->
                notEmptySubcategoriesDiffer.await().any { it == category.id }
            }.sortedBy { it.id }
            _isLoading.value = false
            loadLanguages()
        }
    }

    fun search(keyword: String) {
        contentRepository.search(keyword)
    }

    /**
     * Fills languages only when empty, so a choice already made survives a reload. Franchises
     * marked selected in the fetched list drive the category load.
     */
    fun getFilters() {
        viewModelScope.launch {
            selectedCaptionLanguage =
                selectedCaptionLanguage.ifEmpty { filtersRepository.getSelectedCaptionLanguage() }
            selectedContentLanguage =
                selectedContentLanguage.ifEmpty { filtersRepository.getSelectedContentLanguage() }

            _filters.value = filtersRepository.getFranchiseList()
            getCategories(_filters.value?.filter { it.selected }?.map { it.id }
                ?: emptyList())
        }
    }

    /**
     * Persists the selected items of all three levels plus both language choices from a coroutine.
     * Unlike updateCurrentFilters, this call is not synchronous.
     */
    fun storeUserFilters() {
        viewModelScope.launch {
            filtersRepository.storeUserFilters(
                getSelectedFiltersByType(FiltersTypes.FRANCHISES),
                getSelectedFiltersByType(FiltersTypes.CATEGORIES),
                getSelectedFiltersByType(FiltersTypes.SUBCATEGORIES),
                selectedContentLanguage,
                selectedCaptionLanguage
            )
        }
    }

    /**
     * Fetches both language lists and the languages used by content concurrently. Content
     * languages are kept when their code matches some item's languageCode, and caption languages
     * when it matches some item's closedCaptions. The set is rebuilt for each language checked.
     */
    @SuppressLint("RestrictedApi")
    private fun loadLanguages() {
        viewModelScope.launch {
            val contentDiffer = async { filtersRepository.getContentLanguageList() }
            val captionDiffer = async { filtersRepository.getCaptionLanguageList() }
            val differLanguages = async { getLanguagesByContent(true) }

            _contentLanguage.value = contentDiffer.await().filter { language ->
                differLanguages.await().map { it.languageCode }.toSet().any {
                    language.languageCode == it
                }
            }
            _captionLanguage.value = captionDiffer.await().filter { language ->
                differLanguages.await().map { it.closedCaptions }.toSet().any {
                    language.languageCode == it
                }
            }
        }
    }

    /**
     * Gathers category ids from courses, resources and podcasts in three concurrent async blocks
     * and concatenates them. Duplicates are kept, which is harmless because callers only test
     * membership. The flag goes both to the repository and to the content queries as
     * allCategories.
     */
    private suspend fun getCategoriesByContent(filterByCategories: Boolean = true): List<String> {
        val courses = viewModelScope.async {
            filtersRepository.getCategoriesByCourse(
                filterByCategories,
                contentRepository.getCourseApiItems(
                    allCategories = filterByCategories,
                    allSubCategories = true,
                    languages = false
                )
            )
        }
        val resources = viewModelScope.async {
            filtersRepository.getCategoriesByRes(
                filterByCategories,
                contentRepository.getResourceApiItems(
                    allCategories = filterByCategories,
                    allSubCategories = true,
                    languages = false
                )
            )
        }
        val podcasts = viewModelScope.async {
            filtersRepository.getCategoriesByPodcasts(
                filterByCategories,
                contentRepository.getPodcasts(
                    allCategories = filterByCategories,
                    allSubCategories = true,
                    languages = false
                )
            )
        }

        return arrayListOf<String>().apply {
            addAll(courses.await())
            addAll(resources.await())
            addAll(podcasts.await())
        }
    }

    /**
     * Same concurrent gather as getCategoriesByContent, but all content query flags are false and
     * byLanguageCode is passed through. The only caller here passes true.
     */
    private suspend fun getLanguagesByContent(byLanguageCode: Boolean): List<FilteredLanguage> {
        val courses = viewModelScope.async {
            filtersRepository.getLanguageByCourses(
                byLanguageCode,
                contentRepository.getCourseApiItems(
                    allCategories = false,
                    allSubCategories = false,
                    languages = false
                )
            )
        }
        val resources = viewModelScope.async {
            filtersRepository.getLanguageByResources(
                byLanguageCode,
                contentRepository.getResourceApiItems(
                    allCategories = false,
                    allSubCategories = false,
                    languages = false
                )
            )
        }
        val podcasts = viewModelScope.async {
            filtersRepository.getLanguageByPodcasts(
                byLanguageCode,
                contentRepository.getPodcasts(
                    allCategories = false,
                    allSubCategories = false,
                    languages = false
                )
            )
        }

        return arrayListOf<FilteredLanguage>().apply {
            addAll(courses.await())
            addAll(resources.await())
            addAll(podcasts.await())
        }
    }

    /**
     * Pushes the current selection of each level and both languages to the repository
     * synchronously, before any reload begins.
     */
    private fun updateCurrentFilters() {
        val franchises = getSelectedFiltersByType(FiltersTypes.FRANCHISES)
        val categories = getSelectedFiltersByType(FiltersTypes.CATEGORIES)
        val subcategories = getSelectedFiltersByType(FiltersTypes.SUBCATEGORIES)
        filtersRepository.updateCurrentFilters(
            franchises,
            categories,
            subcategories,
            selectedCaptionLanguage,
            selectedContentLanguage
        )
    }

    /**
     * Deselects every item of each filter type and reselects the default franchise if its id is in
     * the list. It then resets both languages, pushes the empty selection and reruns the full load
     * chain. getFilters replaces the franchise list with the repository's and refills languages
     * from it.
     */
    fun clearFilters() {
        FiltersTypes.values().forEach { type ->
            val liveData = getLiveDataByType(type)
            // Shallow copies are modified and republished, so the list instances already handed to
            // observers are not changed in place.
            val currentValue = liveData.value?.map { it.copy() } ?: emptyList()

            currentValue.forEach { item -> item.selected = false }


            // Fall back to the default franchise when none is selected
            if (type == FiltersTypes.FRANCHISES) {
                // Always true here because everything was just deselected. If the default id is
                // missing from the list, no franchise stays selected.
                if (currentValue.none { it.selected }) {
                    currentValue.find { it.id == filtersRepository.getDefaultFranchiseID() }?.selected = true
                }
            }

            liveData.value = currentValue
        }

        selectedContentLanguage = ""
        selectedCaptionLanguage = ""

        updateCurrentFilters()


        getFilters()
    }

    /**
     * Toggles the item with the given id in the list for that type, republishes it, pushes the
     * selection and reloads the levels below. If no item matches, the list is republished
     * unchanged.
     */
    fun filterSelected(id: String, type: FiltersTypes) {
        _isLoading.value = true
        val liveData = getLiveDataByType(type)
        val currentValue = liveData.value?.map { it.copy() } ?: emptyList()

        currentValue.forEach { item ->
            if (item.id == id) {
                item.selected = !item.selected
            }
        }

        // Fall back to the default franchise when none is selected
        if (type == FiltersTypes.FRANCHISES) {
            // Example: only F1 is selected and F1 is toggled off, leaving none. The default
            // franchise is then selected, so F1 comes back on if it is the default.
            if (currentValue.none { it.selected }) {
                currentValue.find { it.id == filtersRepository.getDefaultFranchiseID() }?.selected =
                    true
            }
        }

        liveData.value = currentValue

        updateCurrentFilters()

        // A franchise change empties categories and subcategories and reloads from the selected
        // franchises. A category change empties and reloads only subcategories. A subcategory
        // change reloads nothing and just ends loading.
        when (type) {
            FiltersTypes.FRANCHISES -> {
                _categories.value = emptyList()
                _subCategories.value = emptyList()

                getCategories(
                    currentValue.filter { it.selected }.map { it.id }
                )
            }

            FiltersTypes.CATEGORIES -> {
                _subCategories.value = emptyList()
                val selectedFranchises =
                    getLiveDataByType(FiltersTypes.FRANCHISES).value?.filter { it.selected }?.map { it.id }
                        ?: emptyList()
                getSubcategories(
                    currentValue.filter { it.selected }.map { it.id },
                )
            }

            FiltersTypes.SUBCATEGORIES -> {
                _isLoading.value = false
            }

            else -> {}
        }


    }

    /**
     * Returns the items whose `selected` flag is set, or an empty list when the LiveData has no
     * value yet.
     */
    private fun getSelectedFiltersByType(type: FiltersTypes): MutableList<Category> {
        return getLiveDataByType(type).value?.filter { it.selected }?.toMutableList() ?: mutableListOf()
    }

    /**
     * For any other type, a new MutableLiveData is created on each call, so a value set on it is
     * not kept anywhere.
     */
    private fun getLiveDataByType(type: FiltersTypes): MutableLiveData<List<Category>> {
        return when (type) {
            FiltersTypes.FRANCHISES -> _filters
            FiltersTypes.CATEGORIES -> _categories
            FiltersTypes.SUBCATEGORIES -> _subCategories
            else -> MutableLiveData()
        }
    }

    /**
     * Two separate launches let both collections run at the same time, since each collect suspends
     * for as long as its flow keeps emitting. The filters are shown as one comma-separated string.
     */
    private fun initSelectedFilters() {
        viewModelScope.launch {
            filtersRepository.getFilters()
                .collect { filters -> _selectedFilters.value = filters.joinToString(", ") }
        }
        viewModelScope.launch {
            filtersRepository.areFiltersSelected()
                .collect { selected -> _filtersSelected.value = selected }
        }
    }

    /**
     * Reads the latest emitted flag synchronously and returns false until the first emission
     * arrives.
     */
    fun areFiltersSelected(): Boolean {
        return _filtersSelected.value ?: false
    }
}
