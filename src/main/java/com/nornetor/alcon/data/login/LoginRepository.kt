/*
 * Authenticates a user against a remote service, with either a username and password or an SSO
 * token, then fetches their profile and learner record and stores them locally. Both login paths
 * lead into processAlaAuth, which loads the profile with the access token from the authentication
 * result. loadStoreAlaProfile then fetches the learner with the bearer token and stores the result
 * under the profile's id. The repository also merges the stored user and stored filters into a
 * UserProfile flow, and its logout clears the in-memory user, local data and a cached content
 * etag.
 */
package com.nornetor.alcon.data.login

import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.content.ContentDataSource
import com.nornetor.alcon.data.model.LoggedInUser
import com.nornetor.alcon.data.persistent.search.FilterEntity
import com.nornetor.alcon.data.persistent.user.UserEntity
import com.nornetor.alcon.data.remote.models.AlaAuthentication
import com.nornetor.alcon.data.remote.models.LearnerApiProfile
import com.nornetor.alcon.data.remote.models.User
import com.nornetor.alcon.data.remote.toUserEntity
import com.nornetor.alcon.data.search.FiltersTypes
import com.nornetor.alcon.data.userprofile.UserProfile
import com.nornetor.alcon.data.data
import com.nornetor.alcon.ui.search.models.Category
import com.nornetor.alcon.utils.getProfileImagePath
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Class that requests authentication and user information from the remote data source and
 * maintains an in-memory cache of login status and user credentials information.
 */

@Mockable
class LoginRepository(
    val dataSource: LocalLoginDataSource,
    private val remote: LoginRemoteDataSource,
    val contentDataSource: ContentDataSource,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    // in-memory cache of the loggedInUser object
    var user: LoggedInUser? = null

    /**
     * True only while the in-memory user field is set; the locally stored profile is not
     * consulted.
     */
    val isLoggedIn: Boolean
        get() = user != null


    suspend fun logout() {
        // The in-memory user is cleared first, then local login data, then the completion-status
        // etag, all on defaultDispatcher.
        withContext(defaultDispatcher) {
            user = null
            dataSource.logout()
            contentDataSource.clearCompletionStatusesEtag()
        }
    }



    suspend fun login(username: String, password: String): Boolean {
        // A null from data<AlaAuthentication>() gives false; otherwise the result depends on
        // processAlaAuth.
        return remote.alaAuth(username, password).data<AlaAuthentication>()?.let {
            processAlaAuth(it)
        } ?: false
    }



    suspend fun logInSSO(token: String): Boolean {
        // An empty token returns false without any remote call.
        if (token.isEmpty()) return false
        return remote.authSSO(token).data<AlaAuthentication>()?.let {
            processAlaAuth(it)
        } ?: false
    }



    private suspend fun processAlaAuth(alaAuth: AlaAuthentication): Boolean {
        // The profile's externalId and its numeric id, as a string, are passed on; a profile
        // result with no data gives false.
        return remote.getNxProfile(alaAuth.nxaccesstoken).data<User>()?.let {
            loadStoreAlaProfile(alaAuth, it.externalId, it.id.toString())
        } ?: false
    }

    private suspend fun loadStoreAlaProfile(
        alaAuth: AlaAuthentication,
        externalId: String,
        nxUserId: String,
        switchUser: Boolean = true
    ): Boolean {
        val token = alaAuth.bearertoken
        val learner = getLearner(externalId, token)

        // Storage is skipped when toUserEntity yields null, but the return value reflects only
        // whether a learner was fetched.
        learner?.toUserEntity(
            alaAuth.nxaccesstoken,
            alaAuth.bearertoken
        )?.let {
            dataSource.storeProfile(it, nxUserId)
        }
        return learner != null
    }
      private suspend fun getLearner(externalId: String, alaToken: String): LearnerApiProfile? {
        val result = remote.getLearner(externalId, alaToken)
        // Any non-Success result is mapped to null.
        return if (result is Result.Success) {
            result.data
        } else null
    }


    private fun setLoggedInUser(loggedInUser: LoggedInUser?) {
        this.user = loggedInUser
    }

    fun getUserProfile(): Flow<UserProfile> {
        // combine emits again whenever either source flow emits. Filters are grouped by type, and
        // missing user fields fall back to defaults: a null first name becomes "firstName", and a
        // null marketID becomes 0. The content and caption language ids use the first filter of
        // that type, or an empty string.
        return combine(dataSource.getUserProfile(), dataSource.getFilters()) { user, filter ->
            val filters = filter.groupBy { it.types }

            UserProfile(
                user?.nxToken ?: "",
                user?.learnerID?.toString() ?: "",
                user?.firstname ?: "firstName",
                user?.lastName ?: "lastName",
                user?.username ?: "userName",
                user?.countryName ?: "countryName",
                user?.languageCode ?: "languageCode",
                user?.franchiseID ?: "",
                getFiltersByType(filters, FiltersTypes.FRANCHISES),
                getFiltersByType(filters, FiltersTypes.CATEGORIES),
                getFiltersByType(filters, FiltersTypes.SUBCATEGORIES),
                getProfileImagePath(user?.filePath, user?.fileName),
                user?.email ?: "",
                user?.practiceCity ?: "",
                getFiltersByType(filters, FiltersTypes.CONTENT_LANGUAGE).firstOrNull()?.id ?: "",
                getFiltersByType(filters, FiltersTypes.CAPTION_LANGUAGE).firstOrNull()?.id ?: "",
                user?.phone ?: "",
                user?.marketID ?: 0
            )
        }
    }

    /**
     * A null map or an absent type yields an empty list.
     */
    private fun getFiltersByType(
        filters: Map<FiltersTypes, List<FilterEntity>>?,
        type: FiltersTypes
    ): List<Category> = filters?.get(type)?.map { Category(it.id, it.name) } ?: emptyList()

    fun getUserId(): String {
        // Returns an empty string when no user id is stored.
        return dataSource.getUserId() ?: ""
    }
}
