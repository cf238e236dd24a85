package com.nornetor.alcon.data.search

import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.CaptionLanguageApiItem
import com.nornetor.alcon.data.remote.models.CategoryApiItem
import com.nornetor.alcon.data.remote.models.FranchiseApiItem
import com.nornetor.alcon.data.remote.models.LanguageApiItem
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Fetches the filter lists used by search. Only the franchise, content-language and
 * caption-language calls pass networkErrorFlow to handleErrors.
 */
class SearchRemoteDataSource(private val alconApiService: AlconApiService,
                             private val networkErrorFlow: MutableSharedFlow<NetworkError>
) {
    private var _cachedResources: Result<List<ResourceApiItem>>? = null
    private val _cachedResourcesQuery = mutableMapOf<String, String>()

    /**
     * Get the available categories list
     *
     * @param filters List of selected filters
     * @param languageCode Language application
     *
     * @return List of [CategoryApiItem]
     */
    suspend fun getCategories(filters: List<String>,
                              languageCode: String): Result<List<CategoryApiItem>>
    {
        // handleErrors gets no networkErrorFlow here, unlike getFranchiseList.
        val response = alconApiService.getCategories(languageCode)
        return handleErrors(response)
    }

    /**
     * Get the available franchises list
     *
     * @param languageCode Language application
     *
     * @return List of [FranchiseApiItem]
     */
    suspend fun getFranchiseList(languageCode: String): Result<List<FranchiseApiItem>> {
        val response = alconApiService.getFranchiseList(languageCode)
        // Passes the shared flow so handleErrors can publish a failure of this call to
        // networkErrorFlow.
        return handleErrors(response, networkErrorFlow = networkErrorFlow)
    }

    /**
     * Get the available sub categories list according to selected filters
     *
     * @param languageCode Language application
     * @param filters List of selected filters
     *
     * @return List of [CategoryApiItem]
     */
    suspend fun getSubCategories(languageCode: String,
                                 filters: List<String>): Result<List<CategoryApiItem>>
    {
        // The selected filters travel as one comma-separated string, e.g. ["a","b"] becomes "a,b".
        // An empty list sends "".
        val filtersStr = filters.joinToString(",")
        val response = alconApiService.getSubCategories(languageCode, filtersStr)
        return handleErrors(response)
    }

    /**
     * Get the available languages list
     *
     * @return List of [LanguageApiItem]
     */
    suspend fun getLanguageList(): Result<List<LanguageApiItem>> {
        // handleErrors is called without networkErrorFlow here, while getContentLanguageList
        // passes it.
        val response = alconApiService.getLanguageList()
        return handleErrors(response)
    }

    /**
     * Get the available languages list for content
     *
     * @return List of [LanguageApiItem]
     */
    suspend fun getContentLanguageList(): Result<List<LanguageApiItem>> {
        val response = alconApiService.getContentLanguageList()
        return handleErrors(response, networkErrorFlow = networkErrorFlow)
    }

    /**
     * Get the available languages list for captions
     *
     * @param languageCode Language application
     *
     * @return List of [CaptionLanguageApiItem]
     */
    suspend fun getCaptionLanguageList(languageCode: String): Result<List<CaptionLanguageApiItem>> {
        val response = alconApiService.getCaptionLanguageList(languageCode)
        return handleErrors(response, networkErrorFlow = networkErrorFlow)
    }
}
