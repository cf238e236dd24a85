/*
 * Backs a topic details screen. On construction it starts the base class's loading, for which load
 * supplies the topic's threads. Each action launches a coroutine in viewModelScope that calls
 * GroupsRepository, and results reach the screen through LiveData. Comment changes (delete, like,
 * add, flag) reload the whole comment list only when the repository returns true, so a failed call
 * leaves the shown list unchanged.
 */
package com.nornetor.alcon.ui.groups.details.topic

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.download.DownloadRepository
import com.nornetor.alcon.data.groups.GroupsRepository
import com.nornetor.alcon.ui.groups.OptionModel
import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.ui.home.HomeBaseViewModel
import com.nornetor.alcon.ui.home.models.HomeUiItem

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TopicDetailsViewModel @Inject constructor (
    appProfile: AppProfile,
    downloadRepository: DownloadRepository,
    contentRepository: ContentRepository,
    val repo: GroupsRepository
): HomeBaseViewModel(appProfile, downloadRepository, contentRepository){

    private val _deleteTopicData = MutableLiveData<Boolean>()
    val deleteTopicData: LiveData<Boolean> = _deleteTopicData

    private val _commentsData = MutableLiveData<List<TopicCommentModel>>()
    val commentsData: LiveData<List<TopicCommentModel>> = _commentsData

    private val _loadingData = MutableLiveData<Boolean>()
    val loadingData: LiveData<Boolean> = _loadingData

    /**
     * Kotlin sets repo before this init block runs, so the loading triggered here can use it.
     */
    init {
        loadData()
    }

    /**
     * Supplies the base class's feed from getThreads, passing an empty string as the second
     * argument.
     */
    override suspend fun load(topicId: String): Flow<List<HomeUiItem>> {
        return repo.getThreads(topicId,"")
    }

    override fun isIdRequired() = true

    fun share(act: Activity , link: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // A null chooser title leaves the system picker with its default title. The chooser is
        // started from the caller's activity, since a view model holds no activity of its own.
        val shareIntent = Intent.createChooser(sendIntent, null)
        act.startActivity(shareIntent)
    }

    fun likeTopic(like: Boolean, topicId: String){
        viewModelScope.launch {
            repo.likeTopic(like, topicId)
        }
    }

    fun deleteTopic(topicId: String){
        viewModelScope.launch {
            // Posts the result whether it is true or false, so observers see both success and
            // failure.
            _deleteTopicData.value = repo.deleteTopic(topicId)
        }
    }

    fun updateTopicNotification(topicId: String, frequency: Int){
        viewModelScope.launch {
            repo.updateTopicNotification(topicId, frequency)
        }
    }

    fun loadTopicComments(topicId: String){
        viewModelScope.launch {
            // The loading flag wraps only the fetch. Observers see true before the request and
            // false once the new list is set.
            _loadingData.value =  true
            _commentsData.value =  repo.getTopicComments(topicId)
            _loadingData.value =  false
        }
    }

    fun deleteComment(topicId: String, commentId: String){
        viewModelScope.launch {
            if (repo.deleteComment(commentId))
                // loadTopicComments launches a separate coroutine, so this one does not wait for
                // the reload.
                loadTopicComments(topicId)
        }
    }

    fun likeComment(topicId: String, commentId: String, like: Boolean){
        viewModelScope.launch {
            // A true like adds the like and a false like removes it. Either way, the list reloads
            // only when the call succeeds.
            val likeLoaded =
                if (like)
                repo.addCommentLike(commentId)
            else
                repo.deleteCommentLike(commentId)

            if (likeLoaded)
                loadTopicComments(topicId)
        }
    }

    fun addTopicComment(topicId: String, comment: String){
        viewModelScope.launch {
            if (repo.addTopicComment(topicId, comment)){
                loadTopicComments(topicId)
            }
        }
    }

    fun addCommentInappropriateFlag(topicId: String, commentId: String, ownerId: String, details: String = "") {
        viewModelScope.launch {
            // the repository's third parameter keeps its default value
            if (repo.addCommentInappropriateFlag(commentId, ownerId, details = details)){
                loadTopicComments(topicId)
            }
        }
    }

    /**
     * Each call builds a new LiveData that stays empty until the fetch completes. Calling this
     * again refetches, but it does not update observers of the earlier result.
     */
    fun loadOptions(topicId: String): LiveData<List<OptionModel>> {
        val data = MutableLiveData<List<OptionModel>>()
        viewModelScope.launch {
            data.value = repo.getTopicOptions(topicId)
        }
        return data
    }

}
