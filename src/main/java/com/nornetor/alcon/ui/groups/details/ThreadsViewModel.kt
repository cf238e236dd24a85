package com.nornetor.alcon.ui.groups.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.nornetor.alcon.data.groups.GroupsRepository
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.ThreadOptionModel
import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.utils.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * ViewModel for Thread views in groups.
 */
class ThreadsViewModel @Inject constructor(private val repo: GroupsRepository) : ViewModel() {

    // job to load threads in specific topic
    private var job: Job? = null

    private val _threadsData = MutableLiveData<List<ThreadModel>>()

    /**
     * Threads to be displayed in view
     */
    val threadsData = _threadsData as LiveData<List<ThreadModel>>

    // List to hold options ids, that need to be deleted
    private val optionsToDelete = mutableListOf<String>()

    private val _deleteThreadData = SingleLiveEvent<Boolean>()

    /**
     * Flag represents if the thread was deleted successfully or not
     */
    val deleteThreadData = _deleteThreadData as LiveData<Boolean>

    private val _commentsData = MutableLiveData<List<TopicCommentModel>>()

    /**
     * List of comment for selected thread
     */
    val commentsData = _commentsData as LiveData<List<TopicCommentModel>>

    private val _loadingData = MutableLiveData<Boolean>()

    /**
     * Flag represents if data is loading or not
     */
    val loadingData = _loadingData as LiveData<Boolean>

    /**
     * Get duration of poll at the selected position, -1 is returned as is
     */
    fun getPoolDurationValue(position: Int, poll: List<Int>): Int {
        // Only -1 is passed through unchanged. Any other out-of-range position gives 0. With poll
        // [7, 14, 30], position 1 gives 14, 5 gives 0 and -1 gives -1.
        return if (position != -1) {
            if (position >= 0 && position < poll.size) poll[position] else 0
        } else {
            position
        }
    }

    /**
     * Get position of the given duration value
     */
    fun getPositionByValue(value: Int, poll: List<Int>): Int {
        // A value not in the list maps to position 0. With poll [7, 14, 30], value 14 gives 1 and
        // value 10 gives 0.
        val index = poll.indexOf(value)
        return if (index < 0) 0 else index
    }

    fun init() {

    }

    /**
     * Load threads for given topic Id
     */
    fun loadTopicThreads(topicId: String, showLoading: Boolean = true) {
        // Cancel the previous collector first, so a flow for an earlier topic cannot keep
        // overwriting the threads list after the topic changes.
        job?.cancel()
        job = viewModelScope.launch {
            // With showLoading false, a refresh updates the list without showing the loading
            // state.
            _loadingData.value = showLoading
            repo.getTopicThreads(topicId).collect {
                _threadsData.value = it
                // Loading is cleared on every emission, so later updates from the same flow leave
                // it false.
                _loadingData.value = false
            }
        }
    }

    /**
     * Add thread comment
     */
    fun addThreadComment(threadId: String, comment: String) {
        viewModelScope.launch {
            val result = repo.addThreadComment(threadId, comment)
            // Comments are reloaded only after a successful add, so a failure leaves the shown
            // list as it was.
            if (result) {
                loadThreadComments(threadId)
            }
        }
    }

    /**
     * Delete selected comment
     */
    fun deleteComment(threadId: String, commentId: String) {
        viewModelScope.launch {
            val result = repo.deleteComment(commentId)
            if (result) {
                loadThreadComments(threadId)
            }
        }
    }

    /**
     * Like/Unlike selected comment
     */
    fun likeComment(threadId: String, commentId: String, like: Boolean) {
        viewModelScope.launch {
            val result = if (like) {
                repo.addCommentLike(commentId)
            } else {
                repo.deleteCommentLike(commentId)
            }

            if (result) {
                loadThreadComments(threadId)
            }
        }
    }

    /**
     * Load comments for selected thread
     */
    fun loadThreadComments(threadId: String) {
        viewModelScope.launch {
            // Loading is set before the fetch and cleared after it, in that order, on the main
            // dispatcher.
            _loadingData.value = true
            _commentsData.value = repo.getThreadComments(threadId)
            _loadingData.value = false
        }
    }

    /**
     * Like/Unlike selected thread
     */
    fun likeThread(topicId: String, threadId: String, like: Boolean) {
        viewModelScope.launch {
            val result = repo.likeThread(like, threadId)
            if (result) {
                // Refresh threads of the topic
                repo.getTopicThreads(topicId)
            }
        }
    }

    /**
     * Delete selected thread
     */
    fun deleteThread(threadId: String, topicId: String) {
        viewModelScope.launch {
            val result = repo.deleteThread(threadId)
            // The result is posted whether true or false, so the view can react to a failed delete
            // too.
            _deleteThreadData.value = result

            if (result)
                repo.getTopicThreads(topicId)
        }
    }

    /**
     * Flag selected comment
     */
    fun addCommentInappropriateFlag(
        threadId: String,
        commentId: String,
        ownerId: String,
        details: String = ""
    ) {
        viewModelScope.launch {
            val result =
                repo.addCommentInappropriateFlag(commentId, ownerId, details = details)

            if (result) {
                loadThreadComments(threadId)
            }
        }
    }

    /**
     * Create/Edit thread
     */
    fun createThread(
        threadId: String,
        topicId: String,
        title: String,
        description: String,
        options: List<String>,
        pollDuration: Int,
        isComment: Boolean
    ) {
        viewModelScope.launch {
            _loadingData.value = true
            var result = true
            // An empty threadId means a new thread. Type 1 is a comment thread and 2 is a poll,
            // and comment threads are always created with duration 0.
            val threadID: String = if (threadId.isEmpty()) {
                val id = repo.createThread(
                    topicId, title,
                    description, if (isComment) 1 else 2,
                    if (isComment) 0 else pollDuration
                )
                // if Id is returned, mean creating new thread is successful
                result = id.isNotEmpty()
                id
            } else {
                // Update the existing thread
                result = repo.updateThread(
                    threadId, topicId, title, description,
                    if (isComment) 1 else 2, pollDuration
                )
                threadId
            }

            // Execute both tasks in parallel
            val addJob = async {
                if (threadID.isNotEmpty()) repo.addThreadOptions(threadID, options)
            }

            val deleteJob = async {
                repo.deleteThreadOptions(threadId, optionsToDelete)
            }

            // Both option tasks are awaited before loading is cleared, so the loading state covers
            // the whole save.
            addJob.await()
            deleteJob.await()

            if (result)
                repo.getTopicThreads(topicId)

            _loadingData.value = false
        }
    }

    /**
     * Add user vote for specific poll
     */
    fun votePoll(
        topicId: String,
        poll: ThreadOptionModel,
        threadId: String
    ) {
        viewModelScope.launch {
            val result = repo.addLearnerThreadOption(threadId, poll.optionID.toString())
            if (result)
                repo.getTopicThreads(topicId)
        }
    }

    /**
     * Load existing options for thread
     */
    fun loadOptions(threadId: String): LiveData<List<ThreadOptionModel>> {
        // Pending deletions are cleared here so ids queued for an earlier thread are not applied
        // to this one.
        optionsToDelete.clear()
        // A new LiveData is returned on each call. It has no value until the options fetch
        // completes.
        val list = MutableLiveData<List<ThreadOptionModel>>()
        viewModelScope.launch {
            list.value = repo.getThreadOptions(threadId)
        }
        return list
    }

    /**
     * Add option item id to delete it
     */
    fun addOptionToDelete(optionId: String) {
        optionsToDelete.add(optionId)
    }

    /**
     * Clear options list that need to be deleted
     */
    fun clearOptionsListToDelete() {
        optionsToDelete.clear()
    }
}
