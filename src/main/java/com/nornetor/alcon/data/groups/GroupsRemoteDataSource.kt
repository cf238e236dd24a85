/*
 * Wraps each groups, topics, threads, comments, likes, options, messages and shares request of
 * AlconApiService in a suspend call, building Gson JsonObject bodies or query maps from plain
 * parameters and passing every response through handleErrors. Reads then hand the handled result
 * to data, most with an empty list. Most writes reduce the result to a Boolean by checking for
 * Result.Success, a few return the handled Result itself, and the create, add-message and
 * add-comment calls pull an ID out of a typed model. The injected errorFlow is the only shared
 * state: many writes pass it to handleErrors, most with forceEmit set, while reads and some writes
 * call handleErrors with no arguments. addMessage and addComment return a new ID, and the
 * addMessageTo and addCommentTo calls take such an ID to link it to a topic or thread.
 */
package com.nornetor.alcon.data.groups

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.events.getDateFormat
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NetworkError
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.CreateThreadApiModel
import com.nornetor.alcon.data.remote.models.CreateTopicApiModel
import com.nornetor.alcon.data.remote.models.groups.AddCommentApiModel
import com.nornetor.alcon.data.remote.models.groups.AddMessageApiModel
import com.nornetor.alcon.data.remote.models.groups.ThreadsOptions
import com.nornetor.alcon.data.data
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds only the API service and the shared error flow, and each method is one request built from
 * its arguments, so no per-call state is kept between methods.
 */
class GroupsRemoteDataSource(
    private val alconApiService: AlconApiService,
    private val errorFlow: MutableSharedFlow<NetworkError>
) {
    /**
     * Query parameters come from createQueryParams, so this call sends GroupId and SearchTerm
     * keys, unlike getTopics, which sends GroupItemID and Search.
     */
    suspend fun getGroups(learnerID: String, groupId: String, languageCode: String, searchTerm: String) =
        alconApiService.getGroups(
            createQueryParams(
                learnerID = learnerID,
                groupId = groupId,
                languageCode = languageCode,
                searchTerm = searchTerm
            )
        ).handleErrors().data(listOf())

    /**
     * Root groups take no group ID, and learner and language go as named arguments rather than a
     * query map.
     */
    suspend fun getRootGroups(learnerID: String, languageCode: String) =
        alconApiService.getRootGroups(learnerID = learnerID, languageCode = languageCode).handleErrors()
            .data(listOf())

    suspend fun getTopics(learnerID: String, languageCode: String, groupId: String) =
        alconApiService.getTopics(
            queryParams = mutableMapOf<String, String>().apply {
                put("LearnerID", learnerID)
                put("LanguageCode", languageCode)
                put("GroupItemID", groupId)
                // Search is always sent as an empty string, so no search term from the caller ever
                // reaches this request.
                put("Search", "")
            }
        ).handleErrors()
            .data(listOf())

    /**
     * Reads the options of one topic in the given language, passing an empty list to data as the
     * list reads here do.
     */
    suspend fun getTopicOptions(languageCode: String, topicId: String) = alconApiService.getTopicOptions(
        topicId = topicId,
        languageCode = languageCode
    ).handleErrors().data(listOf())

    /**
     * Sends one item per option name in a single request and reports only whether the handled
     * result is Result.Success; an empty options list still sends a request with an empty items
     * array.
     */
    suspend fun addTopicOptions(
        topicId: String,
        options: List<String>
    ) = alconApiService.addTopicOptions(body = JsonObject().apply {
        add("items", JsonArray().apply {
            options.forEach { option ->
                add(JsonObject().apply {
                    addProperty("topicID", topicId)
                    addProperty("optionName", option)
                    // The timestamp is formatted inside the loop, so each item takes its own clock
                    // reading and items in one request can differ slightly.
                    addProperty("timeStamp", getDateFormat().format(System.currentTimeMillis()))
                })
            }
        })
    }).handleErrors() is Result.Success

    /**
     * Here the options list holds option IDs, not names: each goes out as optionID with optionName
     * as an empty string, plus the same per-item timestamp as in addTopicOptions.
     */
    suspend fun deleteTopicOptions(
        topicId: String,
        options: List<String>
    ) = alconApiService.deleteTopicOptions(body = JsonObject().apply {
        add("items", JsonArray().apply {
            options.forEach { option ->
                add(JsonObject().apply {
                    addProperty("topicID", topicId)
                    addProperty("optionID", option)
                    addProperty("optionName", "")
                    addProperty("timeStamp", getDateFormat().format(System.currentTimeMillis()))
                })
            }
        })
    }).handleErrors() is Result.Success

    /**
     * data() is called with no argument here, unlike the list reads, which pass an empty list.
     */
    suspend fun getTopic(languageCode: String, topicId: String, learnerID: String) =
        alconApiService.getTopic(languageCode = languageCode, topicId = topicId, learnerID = learnerID)
            .handleErrors().data()

    /**
     * join true sends groupStatusId 2, and join false sends 4, the same request leaveGroup makes.
     * Example: join = false with groupId "g1" gives addGroupItemLearner(..., groupId = "g1",
     * groupStatusId = 4).
     */
    suspend fun joinToGroup(learnerID: String, languageCode: String, groupId: String, join: Boolean) =
        (if (!join)
            alconApiService.addGroupItemLearner(
                languageCode = languageCode,
                learnerId = learnerID,
                groupId = groupId,
                groupStatusId = 4
            ) else
            alconApiService.addGroupItemLearner(
                languageCode = languageCode,
                learnerId = learnerID,
                groupId = groupId,
                groupStatusId = 2
            )).handleErrors() is Result.Success

    /**
     * Always sends groupStatusId 4 and returns true only for Result.Success.
     */
    suspend fun leaveGroup(learnerID: String, languageCode: String, groupId: String) =
        alconApiService.addGroupItemLearner(
            languageCode = languageCode,
            learnerId = learnerID,
            groupId = groupId,
            groupStatusId = 4
        ).handleErrors() is Result.Success

    /**
     * Picks likeTopic or dislikeTopic by the flag and returns the handled Result itself, not a
     * Boolean, so callers must inspect it.
     */
    suspend fun likeTopic(learnerID: String, topicId: String, like: Boolean) =
        if (like)
            alconApiService.likeTopic(learnerID = learnerID, topicId = topicId)
                .handleErrors()
        else
            alconApiService.dislikeTopic(learnerID = learnerID, topicId = topicId)
                .handleErrors()

    /**
     * Sends a fixed notificationFrequency of 1 and passes the shared errorFlow with forceEmit;
     * returns the handled Result rather than a Boolean.
     */
    suspend fun followTopic(learnerID: String, topicId: String) =
        alconApiService.addTopicLearner(
            topicID = topicId,
            learnerID = learnerID,
            notificationFrequency = 1
        ).handleErrors(errorFlow = errorFlow, forceEmit = true)


    /**
     * Uses the same fixed notificationFrequency of 1 as followTopic, whatever frequency the caller
     * set through updateTopicNotification.
     */
    suspend fun unfollowTopic(learnerID: String, topicId: String) =
        alconApiService.deleteTopicLearner(
            topicID = topicId,
            learnerID = learnerID,
            notificationFrequency = 1
        ).handleErrors(errorFlow = errorFlow, forceEmit = true)


    /**
     * Unlike likeTopic, the flag goes to a single endpoint as the like argument; the handled
     * Result is returned as is.
     */
    suspend fun likeThread(learnerID: String, threadId: String, like: Boolean) =
        alconApiService.likeThread(learnerID = learnerID, threadId = threadId, like = like)
            .handleErrors()

    /**
     * frequency is passed through unchanged; this is the only topic-learner call whose frequency
     * comes from the caller.
     */
    suspend fun updateTopicNotification(learnerID: String, topicId: String, frequency: Int) =
        alconApiService.updateTopicLearner(
            topicID = topicId,
            learnerID = learnerID,
            frequency = frequency
        )
            .handleErrors(errorFlow = errorFlow, forceEmit = true)

    /**
     * Returns the new topic ID as a String. When data yields null, the safe call gives null and
     * toString turns it into the text "null", so a null return never occurs and callers must
     * compare with that text instead.
     */
    suspend fun createTopic(
        groupItemID: String,
        ownerID: String,
        displayModeID: Int,
        topicName: String,
        description: String,
        allowCommentsFlag: Boolean,
        allowPrivateMessagesFlag: Boolean,
        allowEmojisFlag: Boolean,
        allowListOnlyFlag: Boolean
    ) = alconApiService.createTopic(body = JsonObject().apply {
        addProperty("groupItemID", groupItemID)
        addProperty("displayModeID", displayModeID)
        addProperty("topicName", topicName)
        addProperty("description", description)
        addProperty("ownerID", ownerID)
        // video is always sent empty on creation; updateTopic is the call that takes a video
        // value.
        addProperty("video", "")
        addProperty("allowCommentsFlag", allowCommentsFlag)
        addProperty("allowPrivateMessagesFlag", allowPrivateMessagesFlag)
        addProperty("allowEmojisFlag", allowEmojisFlag)
        addProperty("allowListOnlyFlag", allowListOnlyFlag)
    }).handleErrors(errorFlow = errorFlow, forceEmit = true).data<CreateTopicApiModel>()?.topicID.toString()

    /**
     * Same ID handling as createTopic: a null from data becomes the string "null" through the safe
     * call and toString.
     */
    suspend fun createThread(
        topicID: String,
        ownerID: String,
        typeID: Int,
        threadName: String,
        description: String,
        pollDuration: Int
    ) = alconApiService.createThread(
        body = JsonObject().apply {
            addProperty("topicID", topicID)
            addProperty("typeID", typeID)
            addProperty("threadName", threadName)
            addProperty("description", description)
            addProperty("ownerID", ownerID)
            // pollDuration is sent as given, with no check of sign or range.
            addProperty("pollDuration", pollDuration)
        }
    ).handleErrors(errorFlow = errorFlow, forceEmit = true).data<CreateThreadApiModel>()?.threadID.toString()

    /**
     * Sends the full thread record, including threadID, and returns true only for Result.Success.
     */
    suspend fun updateThread(
        threadID: String,
        topicID: String,
        ownerID: String,
        typeID: Int,
        threadName: String,
        description: String,
        pollDuration: Int
    ) = (alconApiService.updateThread(
        body = JsonObject().apply {
            addProperty("threadID", threadID)
            addProperty("topicID", topicID)
            addProperty("typeID", typeID)
            addProperty("threadName", threadName)
            addProperty("description", description)
            addProperty("ownerID", ownerID)
            addProperty("pollDuration", pollDuration)
        }
    ).handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success)

    /**
     * Unlike deleteTopic, no errorFlow or forceEmit is passed to handleErrors here.
     */
    suspend fun deleteThread(threadId: String) = alconApiService
        .deleteThread(threadId = threadId)
        .handleErrors() is Result.Success

    suspend fun deleteTopic(
        topicId: String
    ) = alconApiService
        .deleteTopic(topicId = topicId)
        .handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    /**
     * Mirrors createTopic but adds topicId and takes video from the caller, then reduces the
     * handled result to a Boolean.
     */
    suspend fun updateTopic(
        topicId: String,
        groupItemID: String,
        ownerID: String,
        displayModeID: Int,
        topicName: String,
        description: String,
        allowCommentsFlag: Boolean,
        allowPrivateMessagesFlag: Boolean,
        allowEmojisFlag: Boolean,
        allowListOnlyFlag: Boolean,
        video: String
    ) = (alconApiService
        .updateTopic(
            body = JsonObject().apply {
                addProperty("topicID", topicId)
                addProperty("groupItemID", groupItemID)
                addProperty("displayModeID", displayModeID)
                addProperty("topicName", topicName)
                addProperty("description", description)
                addProperty("ownerID", ownerID)
                addProperty("video", video)
                addProperty("allowCommentsFlag", allowCommentsFlag)
                addProperty("allowPrivateMessagesFlag", allowPrivateMessagesFlag)
                addProperty("allowEmojisFlag", allowEmojisFlag)
                addProperty("allowListOnlyFlag", allowListOnlyFlag)
            }
        ).handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success)

    /**
     * Passes errorFlow without forceEmit, unlike the comment and thread like calls; arguments go
     * positionally, so their order must match the service method's parameter order.
     */
    suspend fun addTopicLike(topicId: String, learnerId: String) = (alconApiService
        .addTopicLike(topicId, learnerId).handleErrors(errorFlow = errorFlow) is Result.Success)

    /**
     * learnerID is sent as ownerID and the ownerId parameter as recipientID. Returns the new
     * messageID, or -1 when data yields null.
     */
    suspend fun addMessage(learnerID: String, message: String, ownerId: String) =
        alconApiService.addMessage(
            body = JsonObject().apply {
                addProperty("ownerID", learnerID)
                addProperty("recipientID", ownerId)
                addProperty("message", message)
            }
        ).handleErrors(errorFlow = errorFlow).data<AddMessageApiModel>()?.messageID ?: -1

    /**
     * Links an existing message to a topic by its ID; true only for Result.Success.
     */
    suspend fun addMessageToTopic(
        topicId: String,
        messageId: String
    ) = alconApiService.addTopicMessage(topicId = topicId, messageId = messageId)
        .handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    suspend fun addMessageToThread(
        threadId: String,
        messageId: String
    ) = alconApiService.addThreadMessage(threadId = threadId, messageId = messageId)
        .handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    /**
     * Returns the new commentID, or -1 when data yields null, so -1 is the value to test for
     * before linking it with addCommentToTopic or addCommentToThread.
     */
    suspend fun addComment(learnerID: String, comment: String) =
        alconApiService.addComment(
            body = JsonObject().apply {
                addProperty("ownerID", learnerID)
                addProperty("comment", comment)
            }
        ).handleErrors(errorFlow = errorFlow, forceEmit = true).data<AddCommentApiModel>()?.commentID
            ?: -1


    suspend fun addCommentToTopic(topicId: String, commentId: String) = alconApiService
        .addTopicComment(
            topicId = topicId,
            commentId = commentId
        ).handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    suspend fun addCommentToThread(threadId: String, commentId: String) = alconApiService
        .addThreadComment(
            threadId = threadId,
            commentId = commentId
        ).handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success


    /**
     * No errorFlow is passed here, unlike the comment like calls below.
     */
    suspend fun deleteComment(commentId: String) =
        alconApiService.deleteComment(commentId = commentId)
            .handleErrors() is Result.Success

    suspend fun addCommentLike(learnerId: String, commentId: String) =
        alconApiService.addCommentLike(learnerId = learnerId, commentId = commentId)
            .handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    suspend fun deleteCommentLike(learnerId: String, commentId: String) =
        alconApiService.deleteCommentLike(learnerId = learnerId, commentId = commentId)
            .handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    /**
     * moderationStatusID defaults to 1; because details follows it without a default, callers that
     * skip moderationStatusID must pass details by name.
     */
    suspend fun addCommentInappropriateFlag(
        commentId: String,
        ownerId: String,
        moderationStatusID: Int = 1,
        details: String
    ) =
        alconApiService.addCommentInappropriateFlag(
            body = JsonObject().apply {
                addProperty("commentID", commentId)
                addProperty("ownerID", ownerId)
                addProperty("moderationStatusID", moderationStatusID)
                addProperty("details", details)
            }
        ).handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    suspend fun getTopicComments(learnerID: String, languageCode: String, topicId: String) =
        alconApiService.getTopicComments(topicId = topicId, languageCode = languageCode, learnerID = learnerID)
            .handleErrors().data(listOf())

    /**
     * Same shape as getTopicComments: one topic, one language, with an empty list passed to data.
     */
    suspend fun getTopicThreads(learnerID: String, languageCode: String, topicId: String) =
        alconApiService.getTopicThreads(topicId = topicId, languageCode = languageCode, learnerID = learnerID)
            .handleErrors()
            .data(listOf())

    suspend fun addThreadLike(learnerId: String, threadId: String) =
        alconApiService.addThreadLike(learnerId = learnerId, threadId = threadId)
            .handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    suspend fun deleteThreadLike(learnerId: String, threadId: String) =
        alconApiService.deleteThreadLike(learnerId = learnerId, threadId = threadId)
            .handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    suspend fun getThreadComments(learnerID: String, languageCode: String, threadId: String) =
        alconApiService.getThreadComments(
            threadId = threadId,
            languageCode = languageCode,
            learnerID = learnerID
        ).handleErrors().data(listOf())

    /**
     * All thread IDs go in one request as a JSON array; data gets a ThreadsOptions with an empty
     * thread list rather than a bare list.
     */
    suspend fun getThreadsOptions(threadIds: List<String>, languageCode: String) =
        alconApiService.getThreadsOptions(body = JsonObject().apply {
            addProperty("languageCode", languageCode)
            add("threadIDs", JsonArray().apply { threadIds.forEach { add(it) } })
        }).handleErrors().data(ThreadsOptions(threads = emptyList()))

    /**
     * Same item layout as addTopicOptions with threadID in place of topicID: one item per option
     * name, each with its own timestamp.
     */
    suspend fun addThreadOptions(threadId: String, options: List<String>) =
        alconApiService.addThreadOptions(body = JsonObject().apply {
            add("items", JsonArray().apply {
                options.forEach { option ->
                    add(JsonObject().apply {
                        addProperty("threadID", threadId)
                        addProperty("optionName", option)
                        addProperty("timeStamp", getDateFormat().format(System.currentTimeMillis()))
                    })
                }
            })
        }).handleErrors() is Result.Success

    /**
     * As in deleteTopicOptions, entries of options are option IDs, sent as optionID with an empty
     * optionName.
     */
    suspend fun deleteThreadOptions(threadId: String, options: List<String>) =
        alconApiService.deleteThreadOptions(body = JsonObject().apply {
            add("items", JsonArray().apply {
                options.forEach { option ->
                    add(JsonObject().apply {
                        addProperty("threadID", threadId)
                        addProperty("optionID", option)
                        addProperty("optionName", "")
                        addProperty("timeStamp", getDateFormat().format(System.currentTimeMillis()))
                    })
                }
            })
        }).handleErrors() is Result.Success

    /**
     * Records one learner's choice of one option; true only for Result.Success.
     */
    suspend fun addLearnerThreadOption(learnerId: String, optionId: String) =
        alconApiService.addLearnerThreadOption(
            learnerId = learnerId, optionId = optionId
        ).handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success

    /**
     * Reads the results of one thread in the given language, passing an empty list to data like
     * the other list calls.
     */
    suspend fun getThreadResults(threadId: String, languageCode: String) =
        alconApiService.getThreadResults(threadId = threadId, languageCode = languageCode)
            .handleErrors().data(listOf())

    /**
     * Builds the query map for getGroups only, as a fresh mutable map per call, so no map is
     * shared between requests.
     */
    private fun createQueryParams(
        learnerID: String,
        groupId: String,
        languageCode: String,
        searchTerm: String
    ) = mutableMapOf<String, String>().apply {
        put("LearnerID", learnerID)
        put("LanguageCode", languageCode)
        put("GroupId", groupId)
        put("SearchTerm", searchTerm)
    }

    /**
     * topicID and threadID are nullable; Gson's addProperty stores a null string as a JSON null
     * member, so the body can hold either ID, both, or neither.
     */
    suspend fun addShare(
        topicID: String?,
        threadID: String?,
        ownerID: String,
        recipientEmail: String,
        message: String
    ) = alconApiService.addShare(
        body = JsonObject().apply {
            this.addProperty("topicID", topicID)
            this.addProperty("threadID", threadID)
            this.addProperty("ownerID", ownerID)
            this.addProperty("recipientEmail", recipientEmail)
            this.addProperty("message", message)
        }).handleErrors(errorFlow = errorFlow, forceEmit = true) is Result.Success
}
