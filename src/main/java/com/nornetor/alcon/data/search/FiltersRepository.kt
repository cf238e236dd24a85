/*
 * Turns remote search-filter lists into selectable Category and LanguageItem rows, marking each
 * row as selected by comparing its id with the ids kept in appProfile.profile. Remote calls go
 * through dataSource, and any non-Success Result becomes an empty list, so callers cannot tell a
 * failure from an empty answer. The user's choices flow back the other way: updateCurrentFilters
 * writes them into the profile, storeUserFilters turns them into FilterEntity rows for
 * localSource, and getFilters and areFiltersSelected read those rows back as flows. Helpers also
 * pull distinct category ids and language pairs out of already fetched course, resource and
 * podcast items.
 */
package com.nornetor.alcon.data.search

import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.persistent.search.FilterEntity
import com.nornetor.alcon.data.remote.handleUnauthorized
import com.nornetor.alcon.data.remote.models.ContentApiItem
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.ui.search.models.Category
import com.nornetor.alcon.ui.search.models.LanguageItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * appProfile.profile is the state shared by every method here: the list readers take the language
 * code and selection from it, and the update and store methods overwrite its fields, so later
 * reads see the new choices.
 */
@Mockable
class FiltersRepository(
    private val dataSource: SearchRemoteDataSource,
    val appProfile: AppProfile,
    private val localSource: SearchLocalDataSource,
) {

    suspend fun getLanguageList(): List<LanguageItem> {
        val apiResult = dataSource.getLanguageList()
        // An error or any other non-Success result yields an empty list rather than an exception.
        return if (apiResult is Result.Success) {
            apiResult.data.map {
                LanguageItem(
                    languageCode = it.languageCode,
                    languageName = it.languageName
                )
            }
        } else {
            listOf()
        }
    }

    suspend fun getContentLanguageList(): List<LanguageItem> {
        val apiResult = dataSource.getContentLanguageList()
        return if (apiResult is Result.Success) {
            apiResult.data.map {
                LanguageItem(
                    languageCode = it.languageCode,
                    languageName = it.languageName
                )
            }
        } else {
            listOf()
        }
    }

    suspend fun getCaptionLanguageList(): List<LanguageItem> {
        // The profile's language code is sent with the request, and each captionLanguageID is
        // turned into a string to serve as the item's code.
        val captionLanguageCode = appProfile.profile.languageCode
        val apiResult = dataSource.getCaptionLanguageList(captionLanguageCode)
        return if (apiResult is Result.Success) {
            apiResult.data.map {
                LanguageItem(
                    it.captionLanguageID.toString(),
                    it.captionLanguageName
                )
            }
        } else {
            listOf()
        }
    }

    suspend fun getFranchiseList(): List<Category> {
        val languageCode = appProfile.profile.languageCode
        val apiResult =
            dataSource.getFranchiseList(languageCode).handleUnauthorized(appProfile)
        return if (apiResult is Result.Success) {
            apiResult.data.map {
                // selected if it is in the profile's franchise list, otherwise if it is the profile's main franchise
                val selected = if (appProfile.profile.franchises.isNotEmpty()) {
                    // Example: with profile franchises [A, B], rows A and B are selected; with an
                    // empty list and franchiseID A, only row A is selected.
                    appProfile.profile.franchises.any { fr -> fr.id == it.franchiseID }
                } else {
                    appProfile.profile.franchiseID == it.franchiseID
                }
                Category(
                    id = it.franchiseID,
                    name = it.franchiseName,
                    selected = selected
                )
            }
        } else listOf()
    }

    fun getDefaultFranchiseID(): String {
        return appProfile.profile.franchiseID
    }

    suspend fun getCategories(filters: List<String>): List<Category> {
        // The filters are passed straight to the request; a returned row is selected when its
        // categoryID appears among the profile's categories.
        val apiResult = dataSource.getCategories(filters, appProfile.profile.languageCode)
            .handleUnauthorized(appProfile)
        return if (apiResult is Result.Success) {
            apiResult.data.map {
                val selected = appProfile.profile.categories.any { cat -> cat.id == it.categoryID }
                Category(id = it.categoryID, name = it.categoryName, selected = selected)
            }
        } else listOf()
    }

    suspend fun getSubcategories(filters: List<String>): List<Category> {
        // Unlike getCategories, this call takes the language code before the filters, and
        // selection is checked against the profile's subcategories.
        val apiResult =
            dataSource.getSubCategories(appProfile.profile.languageCode, filters)
                .handleUnauthorized(appProfile)
        return if (apiResult is Result.Success) {
            apiResult.data.map {
                val selected =
                    appProfile.profile.subcategories.any { cat -> cat.id == it.subCategoryID }
                Category(id = it.subCategoryID, name = it.subCategoryName, selected = selected)
            }
        } else listOf()
    }

    /**
     * The flag is passed through unchanged; getCategoriesByRes and getCategoriesByPodcasts share
     * the same extraction.
     */
    fun getCategoriesByCourse(
        filterByCategories: Boolean,
        courseAPiItems: List<CourseApiItem>
    ): List<String> {
        return courseAPiItems.getContentCategoriesId(filterByCategories)
    }

    /*distinct category or subcategory ids of the items, comma-separated values are split*/
    private fun List<ContentApiItem>.getContentCategoriesId(filterByCategories: Boolean): List<String> {
        // The LinkedHashSet drops repeated ids but keeps first-seen order. For example, rows "12,
        // 15" and "15" give ["12", "15"]: the first row is split and trimmed, and the second row's
        // id is already present.
        val contentCategories = LinkedHashSet<String>()
        map {
            // The flag picks the column that is read: categoryId when true, subCategoryId
            // otherwise. Values that are blank after trimming add nothing.
            val rowCategoryId = if (filterByCategories) it.categoryId.trim() else it.subCategoryId.trim()
            if (rowCategoryId.isNotEmpty()) {
                if (rowCategoryId.contains(",")) {
                    val ids = rowCategoryId.split(",").map { id -> id.trim() }
                    contentCategories.addAll(ids)
                } else {
                    contentCategories.add(rowCategoryId)
                }
            }
        }
        return contentCategories.toList()
    }

    fun getLanguageByCourses(
        byLanguageCode: Boolean,
        courseAPiItems: List<CourseApiItem>
    ): List<FilteredLanguage> {
        // This produces one FilteredLanguage per item, with no merging of duplicates, so the
        // output size equals the input size. A null code or caption value becomes an empty string.
        return courseAPiItems.map {
            FilteredLanguage(
                languageCode = it.languageCode?.trim() ?: "",
                closedCaptions = it.closedCaptions?.trim() ?: ""
            )
        }
    }

    fun getLanguageByResources(
        byLanguageCode: Boolean,
        courseAPiItems: List<ResourceApiItem>
    ): List<FilteredLanguage> {
        return courseAPiItems.map {
            FilteredLanguage(
                languageCode = it.assetLanguageCode?.trim() ?: "",
                closedCaptions = it.closedCaptions?.trim() ?: ""
            )
        }
    }

    fun getLanguageByPodcasts(
        byLanguageCode: Boolean,
        courseAPiItems: List<PodcastApiItem>
    ): List<FilteredLanguage> {
        return courseAPiItems.map {
            // Podcast items supply no closed-caption value, so closedCaptions is always empty
            // here.
            FilteredLanguage(
                languageCode = it.languageCode?.trim() ?: "",
                closedCaptions = ""
            )
        }
    }

    fun getCategoriesByRes(
        filterByCategories: Boolean,
        courseAPiItems: List<ResourceApiItem>
    ): List<String> {
        return courseAPiItems.getContentCategoriesId(filterByCategories)
    }

    fun getCategoriesByPodcasts(
        filterByCategories: Boolean,
        courseAPiItems: List<PodcastApiItem>
    ): List<String> {
        return courseAPiItems.getContentCategoriesId(filterByCategories)
    }

    fun updateCurrentFilters(
        franchises: MutableList<Category>,
        categories: MutableList<Category>,
        subcategories: MutableList<Category>,
        captionLanguage: String,
        contentLanguage: String,
    ) {
        // An empty selection falls back to a single Category that holds the profile's main
        // franchiseID with an empty name, so this method never leaves profile.franchises empty.
        appProfile.profile.franchises =
            if (franchises.isEmpty()) listOf(Category(appProfile.profile.franchiseID, ""))
            else franchises
        appProfile.profile.categories = categories
        appProfile.profile.subcategories = subcategories
        appProfile.profile.captionLanguage = captionLanguage
        appProfile.profile.contentLanguage = contentLanguage
    }

    fun getSelectedCaptionLanguage(): String {
        return appProfile.profile.captionLanguage
    }

    fun getSelectedContentLanguage(): String {
        return appProfile.profile.contentLanguage
    }

    suspend fun storeUserFilters(
        franchises: MutableList<Category>,
        categories: MutableList<Category>,
        subcategories: MutableList<Category>,
        contentLanguage: String,
        captionLanguage: String
    ) {
        // The profile's franchises are seeded only when it has none. Otherwise the given
        // franchises are stored locally and the profile is left unchanged.
        if (appProfile.profile.franchises.isEmpty()) {
            appProfile.profile.franchises = franchises
        }
        val list = mutableListOf<FilterEntity>()
        list.addAll(franchises.filterToEntity(FiltersTypes.FRANCHISES))
        list.addAll(categories.filterToEntity(FiltersTypes.CATEGORIES))
        list.addAll(subcategories.filterToEntity(FiltersTypes.SUBCATEGORIES))
        // Each of the two language choices is stored as an entry whose id is the language and
        // whose name is empty. The type tag lets getFilters leave these entries out.
        list.add(
            FilterEntity(
                id = captionLanguage,
                name = "",
                types = FiltersTypes.CAPTION_LANGUAGE
            )
        )
        list.add(
            FilterEntity(
                id = contentLanguage,
                name = "",
                types = FiltersTypes.CONTENT_LANGUAGE
            )
        )
        // Rows are handed over in this order: franchises, categories, subcategories, caption
        // language, content language.
        localSource.storeFilters(list)
    }

    private fun List<Category>.filterToEntity(types: FiltersTypes): List<FilterEntity> {
        return this.map {
            FilterEntity(
                id = it.id,
                name = it.name,
                types = types
            )
        }
    }


    fun getFilters(): Flow<List<String>> {
        // Emits the names of the stored franchise, category and subcategory entries each time the
        // local list emits. Caption and content language entries, whose names are empty, are
        // filtered out.
        return localSource.getFilters().map { list ->
            list.filter { it.types != FiltersTypes.CAPTION_LANGUAGE && it.types != FiltersTypes.CONTENT_LANGUAGE }
                .map {
                    it.name
                }
        }
    }

    fun areFiltersSelected(): Flow<Boolean> {
        // Recomputes whenever either the stored filters or the profile emits. A list holding
        // exactly one entry whose id equals the profile's franchiseID counts as nothing selected.
        // Any other non-empty list counts as selected, and an empty list does not.
        return localSource.getFilters().combine(appProfile.profileFlow) { list, profile ->
            if (list.size== 1 && list.first().id== profile.franchiseID) false else list.isNotEmpty()
        }
    }

}
