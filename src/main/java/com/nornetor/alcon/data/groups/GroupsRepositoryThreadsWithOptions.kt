package com.nornetor.alcon.data.groups

import com.nornetor.alcon.data.remote.models.groups.ThreadApiItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Option fetches run as async children of the caller's scope, so one failed request fails that
 * scope too.
 */
internal suspend fun CoroutineScope.getThreadsWithOptions(repository: GroupsRepository, topicId: String): List<ThreadApiItem> {
    val threads = repository.remote.getTopicThreads(userId = repository.appProfile.profile.userId,
        language = repository.appProfile.profile.languageCode, topicId = topicId)

    // Threads of type 2 are polls
    val pollThreads = threads.filter { it.typeID == 2 }

    // Get options for all polls not voted on yet in one network call
    val openThreadOptions = async {
        repository.getThreadsApiOptions(pollThreads.filter { !it.isPollVoteSubmitted }.map { it.threadID.toString() })
    }

    // Do separate network calls for all the closed polls
    val closedThreadRequests = pollThreads.filter { it.isPollClosed }.associate { threadItem ->
        threadItem.threadID.toString() to async {
            // Each closed poll gets its own request; all start before any await, so they run
            // concurrently.
            getThreadOptions(repository,threadItem)
        }
    }

    // Let's update the threads with their respective options
    openThreadOptions.await().let { options ->
        val closedThreadOptions = closedThreadRequests.mapValues { it.value.await() }
        // Every thread's options is overwritten: closed polls read their own result, others the
        // batch map, and a missing key gives null.
        threads.forEach { threadItem ->
            threadItem.options = if (threadItem.isPollClosed) {
                closedThreadOptions[threadItem.threadID.toString()]
            } else {
                options[threadItem.threadID.toString()]
            }
        }
    }
    return threads
}
