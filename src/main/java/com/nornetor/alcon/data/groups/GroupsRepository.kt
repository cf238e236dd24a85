/*
 * Keeps in-memory caches of groups, topics and threads for the profile in appProfile, and turns
 * remote API models into UI models for the groups screens. Three MutableStateFlows hold the last
 * fetched lists. The get methods refill them from GroupsRemoteDataSource unless asked for cached
 * data, then return a mapped view, so later emissions reach collectors that already exist. Like,
 * follow, join and vote calls change the cached copy first, call the remote, and undo the change
 * when the call fails. Each remote call that needs the user id or language code reads it from
 * appProfile at call time, and topic videos are turned into Base64 iframe markup here.
 */
package com.nornetor.alcon.data.groups

import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.URLUtil
import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.remote.models.groups.GroupApiModel
import com.nornetor.alcon.data.remote.models.groups.ThreadApiItem
import com.nornetor.alcon.data.remote.models.groups.ThreadResultApiItem
import com.nornetor.alcon.data.remote.models.groups.TopicApiModel
import com.nornetor.alcon.ui.groups.GroupModel
import com.nornetor.alcon.ui.groups.GroupRootModel
import com.nornetor.alcon.ui.groups.OptionModel
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.ThreadOptionModel
import com.nornetor.alcon.ui.groups.TopicCommentModel
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.getProfileImagePath
import com.nornetor.alcon.utils.getResourceThumbFull
import com.nornetor.alcon.utils.toThreadModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.jsoup.Jsoup

@Mockable
open class GroupsRepository(val appProfile: AppProfile, internal val remote: GroupsRemoteDataSource) {

    /**
     * Holds the group id the list was fetched for together with the raw API list. It starts as an
     * empty id and an empty list, and getGroups passes the id through to its collectors.
     */
    private val groupsFlow = MutableStateFlow<Pair<String, List<GroupApiModel>>>(Pair("", emptyList()))
    /**
     * Cached raw topics of the last fetched group. getTopics, likeTopic, followTopic and
     * updateTopicNotification all write to it, so collectors of getTopics see those edits.
     */
    private val topics = MutableStateFlow<List<TopicApiModel>>(emptyList())
    /**
     * Cached raw threads of the last fetched topic, poll options included; written by
     * getTopicThreads, likeThread and addLearnerThreadOption.
     */
    private val threads = MutableStateFlow<List<ThreadApiItem>>(emptyList())
    /**
     * Parses topic creation times in the device's default zone. The pattern demands milliseconds,
     * and Joda's parseDateTime throws IllegalArgumentException on text that does not fit it.
     */
    private var createDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
    /**
     * Parses event dates as UTC with second precision. DateFormat.parse(String) reads from the
     * start and ignores trailing text, so a value carrying milliseconds after the seconds still
     * parses.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Maps each root group to just its id and name.
     */
    suspend fun getRootGroups(): List<GroupRootModel> {
        return remote.getRootGroups(appProfile.profile.userId, appProfile.profile.languageCode).map { GroupRootModel(it.groupID, it.groupName) }
    }

    /**
     * With cached false, fetches the groups for groupId and searchTerm and pushes them into
     * groupsFlow before returning. With cached true, no request is made and the returned flow maps
     * whatever the cache holds, which may still be the initial empty list. The returned flow
     * re-maps on every later emission, such as the ones updateGroup makes.
     */
    suspend fun getGroups(cached: Boolean = false, groupId: String = "", searchTerm: String = ""): Flow<Pair<String, List<GroupModel>>> {
        // Created per call and captured by the map lambda, so output follows the device locale at
        // the time getGroups was called.
        val formatter = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        if (!cached) {
            val list = remote.getGroups(appProfile.profile.userId, groupId, appProfile.profile.languageCode, searchTerm)
            groupsFlow.emit(Pair(groupId, list))
        }

        return groupsFlow
            .map {flow ->
                val groups = flow.second.map {
                    // A null or empty publish date becomes 0 in parseEventDate and is shown as the
                    // epoch day; only memberDateCreated is checked first, so that it shows as an
                    // empty string instead. statusID 2 marks membership, the same value
                    // updateGroup writes on join.
                    GroupModel(it.groupItemID, it.groupItemName.orEmpty(), it.description.orEmpty(), "${it.ownerFirstname} ${it.ownerLastname}",
                        formatter.format(Date(parseEventDate(it.publishStartDate))), formatter.format(Date(parseEventDate(it.publishEndDate))),
                        getResourceThumbFull(it.filePath, it.fileName), "iltType", it.statusID == 2, "", it.totalMembers,
                        if (it.memberDateCreated.isNullOrEmpty()) "" else formatter.format(Date(parseEventDate(it.memberDateCreated))),
                        it.isOwnerFlag, it.requirementsFlag, it.requirements, it.statusID, it.daysToEnd)
                }
                return@map flow.first to groups
            }
    }

    /**
     * Flips the cached status before the request so the UI responds at once; if the remote returns
     * false, the status is flipped back and false is returned. Example: joining sets statusID to
     * 2, and a failed request then sets it to 4.
     */
    suspend fun joinToGroup(join: Boolean, groupId: String): Boolean {
        updateGroup(join, groupId)
        val res = remote.joinToGroup(appProfile.profile.userId, appProfile.profile.languageCode, groupId, join)
        return res.also {
            if (!it) updateGroup(!join, groupId)
        }
    }

    /**
     * A non-empty groupId always fetches, whatever cached says. An empty groupId with cached false
     * clears the cache; with cached true it keeps the current list, so a screen can re-collect
     * without a request.
     */
    suspend fun getTopics(cached: Boolean = false, groupId: String = ""): Flow<List<TopicModel>> {
        if (groupId.isEmpty()) {
            if (!cached) topics.emit(emptyList())
        } else {
            val items = remote.getTopics(appProfile.profile.userId, appProfile.profile.languageCode, groupId)
            topics.emit(items)
        }

        return topics
            .map { list ->
                list
                    .filter { !it.deletedFlag && it.activeFlag }
                    .map { toTopicModel(it) }
            }
    }

    suspend fun getTopicOptions(topicId: String): List<OptionModel> {
        return remote.getTopicOptions(appProfile.profile.languageCode, topicId).map { OptionModel(it.optionID, it.optionName) }
    }

    suspend fun createTopic(
        groupId: String,
        title: String,
        description: String,
        allowComments: Boolean,
        emojisOnly: Boolean,
        allowPrivateMessages: Boolean,
        allowListOnly: Boolean,
        isOwnerGroup: Boolean
    ): String {
        // Sends 2 when the topic belongs to an owner group and 1 otherwise. The remote takes
        // allowPrivateMessages before emojisOnly, the reverse of this method's parameter order, so
        // check positions when editing these arguments.
        return remote.createTopic(
            groupId,
            appProfile.profile.userId,
            if (isOwnerGroup) 2 else 1,
            title,
            description,
            allowComments,
            allowPrivateMessages,
            emojisOnly,
            allowListOnly
        )
    }

    suspend fun createThread(
        topicId: String,
        title: String,
        description: String,
        type: Int,
        pollDuration: Int
    ): String {
        // Forwards the thread fields with the current user id; elsewhere in this class, threads
        // whose type is 2 are handled as polls.
        return remote.createThread(topicId, appProfile.profile.userId, type, title, description, pollDuration)
    }

    suspend fun updateThread(
        threadId: String,
        topicId: String,
        title: String,
        description: String,
        type: Int,
        pollDuration: Int
    ): Boolean {
        return remote.updateThread(threadId, topicId, appProfile.profile.userId, type, title, description, pollDuration)
    }

    suspend fun deleteTopic(topicId: String): Boolean {
        return remote.deleteTopic(topicId)
    }

    /**
     * Two remote steps: the message is created first, then linked to the topic by its id. A
     * negative id from addMessage means creation failed, and the link step is skipped.
     */
    suspend fun addTopicMessage(topicId: String, message: String, ownerId: String): Boolean {
        val messageId = remote.addMessage(appProfile.profile.userId, message, ownerId)
        if (messageId < 0) return false
        return remote.addMessageToTopic(topicId, messageId.toString())
    }

    /**
     * Same two-step flow as addTopicMessage, linking the new message to a thread instead.
     */
    suspend fun addThreadMessage(threadId: String, message: String, ownerId: String): Boolean {
        val messageId = remote.addMessage(appProfile.profile.userId, message, ownerId)
        if (messageId < 0) return false
        return remote.addMessageToThread(threadId, messageId.toString())
    }

    suspend fun addTopicOptions(topicId: String, options: List<String>): Boolean {
        // Empty options or an empty topic id return false without a request.
        if (options.isEmpty() || topicId.isEmpty()) return false
        return remote.addTopicOptions(topicId, options)
    }

    suspend fun deleteTopicOptions(topicId: String, options: List<String>): Boolean {
        // Only an empty list short-circuits here; topicId is passed on as given.
        if (options.isEmpty()) return false
        return remote.deleteTopicOptions(topicId, options)
    }

    suspend fun updateTopic(
        topicId: String,
        groupId: String,
        title: String,
        description: String,
        allowComments: Boolean,
        emojisOnly: Boolean,
        allowPrivateMessages: Boolean,
        allowListOnly: Boolean,
        isOwnerGroup: Boolean,
        video: String
    ): Boolean {
        // Uses the same 2-or-1 value and argument order as createTopic. The video string is sent
        // as given, not the iframe form built by parseTopicVideo.
        return remote.updateTopic(
            topicId,
            groupId,
            appProfile.profile.userId,
            if (isOwnerGroup) 2 else 1,
            title,
            description,
            allowComments,
            allowPrivateMessages,
            emojisOnly,
            allowListOnly,
            video
        )
    }

    suspend fun getThreads(topicId: String, topic: String): Flow<List<HomeUiItem>> {
        return flow {
            emit(emptyList())
        }
    }

    suspend fun likeTopic(like: Boolean, topicId: String) {
        // Optimistic update: the cached count and flag change before the remote call, and any
        // result other than Result.Success applies the inverse. Example: 5 likes with like true
        // gives 6 and isLiked true; a failed call brings it back to 5 and false.
        updateTopic(topicId) {
            it.totalLikes = if (like) it.totalLikes + 1 else it.totalLikes - 1
            it.isLiked = like
        }
        val res = remote.likeTopic(appProfile.profile.userId, topicId, like)
        // Revert the optimistic update when the request did not succeed
        if (res !is Result.Success) {
            updateTopic(topicId) {
                it.totalLikes = if (!like) it.totalLikes + 1 else it.totalLikes - 1
                it.isLiked = !like
            }
        }
    }

    suspend fun likeThread(like: Boolean, threadId: String): Boolean {
        // Same optimistic pattern as likeTopic, but for threads, through the Boolean add or delete
        // like calls; the outcome is returned to the caller.
        updateThread(threadId) {
            it.totalLikes = if (like) it.totalLikes + 1 else it.totalLikes - 1
            it.isLiked = like
        }
        val res = if (like) addThreadLike(threadId) else deleteThreadLike(threadId)
        if (!res) {
            updateThread(threadId) {
                it.totalLikes = if (!like) it.totalLikes + 1 else it.totalLikes - 1
                it.isLiked = !like
            }
        }

        return res
    }

    /**
     * follow defaults to true; pass false to unfollow. The cached flag is set first and reset to
     * the opposite value when the result is not Result.Success.
     */
    suspend fun followTopic(topicId: String, follow: Boolean = true) {
        updateTopic(topicId) {
            it.isFollowing = follow
        }
        val res = if (!follow) remote.unfollowTopic(appProfile.profile.userId, topicId)
                else remote.followTopic(appProfile.profile.userId, topicId)

        if (res !is Result.Success) {
            updateTopic(topicId) {
                it.isFollowing = !follow
            }
        }
    }

    suspend fun updateTopicNotification(topicId: String, frequency: Int) {
        // Unlike the like and follow methods, the cache changes only after the remote reports
        // success, so a failure leaves the old frequency in place.
        if (remote.updateTopicNotification(appProfile.profile.userId, topicId, frequency) is Result.Success) {
            updateTopic(topicId) {
                it.frequencyID = frequency
            }
        }
    }

    suspend fun deleteComment(commentId: String): Boolean {
        return remote.deleteComment(commentId)
    }

    suspend fun addTopicComment(topicId: String, comment: String): Boolean {
        // Two steps, as in addTopicMessage: create the comment, then attach it by id, returning
        // false when the id is negative.
        val commentId = remote.addComment(appProfile.profile.userId, comment)
        if (commentId < 0) return false
        return remote.addCommentToTopic(topicId, commentId.toString())
    }

    suspend fun addThreadComment(threadId: String, comment: String): Boolean {
        val commentId= remote.addComment(appProfile.profile.userId, comment)
        if (commentId < 0) return false
        return remote.addCommentToThread(threadId, commentId.toString())
    }

    suspend fun addCommentLike(commentId: String): Boolean {
        return remote.addCommentLike(appProfile.profile.userId, commentId)
    }

    suspend fun deleteCommentLike(commentId: String): Boolean {
        return remote.deleteCommentLike(appProfile.profile.userId, commentId)
    }

    suspend fun addCommentInappropriateFlag(
        commentId: String,
        ownerId: String,
        moderationStatusID: Int = 1,
        details: String
    ): Boolean {
        // moderationStatusID defaults to 1; all values are passed through unchanged.
        return remote.addCommentInappropriateFlag(commentId, ownerId, moderationStatusID, details)
    }

    suspend fun getTopicComments(topicId: String): List<TopicCommentModel> {
        // Converts numeric ids to strings, builds the owner name as first name, a space and last
        // name, and builds the avatar path from the owner's file path and name.
        return remote
            .getTopicComments(appProfile.profile.userId, appProfile.profile.languageCode, topicId)
            .map { TopicCommentModel(it.commentID.toString(), it.comment, it.isOwner, it.ownerID.toString(),
            "${it.ownerFirstname} ${it.ownerLastname}", it.totalLikes, it.totalFlags, getProfileImagePath(it.ownerFilePath, it.ownerFileName),
                it.isLiked)
            }
    }

    /**
     * Fetches a topic's threads, then loads poll data concurrently: one batched options request
     * for polls the user has not voted on, and one results request for each closed poll.
     * coroutineScope waits for all children; a failure in any async cancels the rest and is
     * rethrown here.
     */
    suspend fun getThreadsWithOptions(topicId: String): List<ThreadApiItem> = coroutineScope {
        val threads = remote.getTopicThreads(appProfile.profile.userId, appProfile.profile.languageCode, topicId)

        // Threads of type 2 are polls
        val pollThreads = threads.filter { it.typeID == 2 }

        // Get options for all polls not voted on yet in one network call
        val openThreadOptions = async {
            // An empty id list returns an empty map with no request, as getThreadsApiOptions
            // checks for that.
            getThreadsApiOptions(pollThreads.filter { !it.isPollVoteSubmitted }.map { it.threadID.toString() })
        }

        // Do separate network calls for all the closed polls
        val closedThreadRequests = pollThreads.filter { it.isPollClosed }.associate { threadItem ->
            threadItem.threadID.toString() to async {
                remote.getThreadResults(threadItem.threadID.toString(), appProfile.profile.languageCode)
            }
        }

        // Let's update the threads with their respective options
        openThreadOptions.await().let { options ->
            val closedThreadOptions = closedThreadRequests.mapValues { it.value.await() }
            // Each thread's options are replaced, nulls included. A closed poll gets its results;
            // any other thread gets its entry from the open-options map, or null when it has none.
            // A closed poll not yet voted on appears in both requests, and the results win. A
            // voted open poll and a non-poll thread were never requested, so both end up with
            // null.
            threads.forEach { threadItem ->
                threadItem.options = if (threadItem.isPollClosed) {
                    closedThreadOptions[threadItem.threadID.toString()]
                } else {
                    options[threadItem.threadID.toString()]
                }
            }
        }
        threads
    }

    suspend fun getTopicThreads(topicId: String = "", cached: Boolean = false): Flow<List<ThreadModel>> {
        if (topicId.isEmpty()) {
            if (!cached) threads.emit(emptyList())
        } else {
           // Same cache rules as getTopics: a non-empty topicId always refetches, and an empty one
           // clears the cache unless cached is true.
           val items = getThreadsWithOptions(topicId)
            threads.emit(items)
        }

        return threads.map{list -> list.map { it.toThreadModel() } }
    }

    suspend fun deleteThread(threadId: String): Boolean {
        return remote.deleteThread(threadId)
    }

    private suspend fun addThreadLike(threadId: String): Boolean {
        return remote.addThreadLike(appProfile.profile.userId, threadId)
    }

    private suspend fun deleteThreadLike(threadId: String): Boolean {
        return remote.deleteThreadLike(appProfile.profile.userId, threadId)
    }

    /**
     * dateCreated is parsed before the model is built, so text that does not fit
     * createDateFormatter throws out of this method.
     */
    internal fun toTopicModel(topic: TopicApiModel) = topic.let {
        // Following is offered for public topics during their first week
        val dateTime = createDateFormatter.parseDateTime(it.dateCreated).plusDays(7)
        // isNew is true only for displayModeID 2 while the current time is before creation plus
        // seven days. A topic created six days ago counts as new; one created eight days ago does
        // not.
        TopicModel(
            it.topicName ?: "",
            it.topicID.toString(),
            getProfileImagePath(it.ownerFilePath, it.ownerFileName),
            1,
            it.description ?: "",
            0,
            count = it.totalLearners,
            threads = it.totalThreads,
            reactions = it.totalLikes,
            groupTitle = it.groupName ?: "",
            ownerName = "${it.ownerFirstname} ${it.ownerLastname}",
            isFollowing = it.isFollowing,
            isNew =  it.displayModeID == 2 && DateTime().isBefore(dateTime),
            allowCommentsFlag = it.allowCommentsFlag,
            allowEmojisFlag = it.allowEmojisFlag,
            allowListOnlyFlag = it.allowListOnlyFlag,
            allowPrivateMessagesFlag = it.allowPrivateMessagesFlag,
            isLiked = it.isLiked,
            isOwner = it.isOwner,
            groupId = it.groupItemID.toString(),
            userIsGroupOwner = it.isGroupItemOwner,
            ownerId = it.ownerID.toString(),
            frequencyID = it.frequencyID.let {
                // Clamps the notification frequency to 1 through 4. Any other value, such as 0 or
                // 7, falls back to 1, while 3 stays 3.
                if (it in 1..4) it
                else 1
            },
            totalComments = it.totalComments,
            video = it.video ?: "",
            videoUrl = parseTopicVideo(it),
            displayMode = it.displayMode ?: "",
            displayModeID = it.displayModeID,
            groupOwnerName = "${it.groupItemOwnerFirstname} ${it.groupItemOwnerLastname}"
        )
    }

    // Returns the video wrapped in an iframe and Base64 encoded, or an empty string
    private fun parseTopicVideo(topic: TopicApiModel): String {
        var video = ""
        // A non-empty value that URLUtil does not accept as a URL is read as HTML embed markup,
        // and the src of the first element in its body is used. A parse failure, including a body
        // with no children, is logged and leaves video empty.
        if (!topic.video.isNullOrEmpty() && !URLUtil.isValidUrl(topic.video)) {
            try {
                video = Jsoup.parse(topic.video).body().child(0).attr("src")
            } catch (e: Exception) {
                Log.e("GroupsRepository", "parseTopicVideo, cannot parse: ".plus(topic.video), e)
            }
        } else {
            video = topic.video ?: ""
        }

        // Blanks any value whose scheme is not http or https, ignoring case. A value with no
        // scheme, such as a bare path, passes through unchanged.
        val scheme = Uri.parse(video).scheme
        if (scheme != null && !scheme.equals("http", true) && !scheme.equals("https", true)) {
            video = ""
        }

        if (video.isYoutubeUrl()) {
            video = video.extractYTId()?.let { id ->
                "https://www.youtube.com/embed/$id"
            } ?: video
        }

        if (video.isNotEmpty()) {
            // The URL is escaped because it is placed inside the double-quoted src attribute of
            // the markup below.
            val src = escapeHtmlAttribute(video)
            val rawVideo = """<iframe scrolling="no" frameborder="0"
    style="position: relative; height: 100%; width: 100%;" src="$src" title="Alcon video player" frameborder="0" allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share" allowfullscreen></iframe>"""
            // NO_PADDING drops trailing equals signs. NO_WRAP is not set, so Android's encoder
            // inserts line breaks into long output.
            video = Base64.encodeToString(rawVideo.toByteArray(), Base64.NO_PADDING)
        }

        return video
    }

    private fun escapeHtmlAttribute(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            // Covers the five characters that matter inside a quoted attribute, e.g. a"b&c becomes
            // a&quot;b&amp;c.
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    private fun String.isYoutubeUrl(): Boolean {
        // Loose check: an optional scheme and www prefix, then youtu, youtube or youtu.be, an
        // optional .com, a slash and any text. matches requires the whole string to fit.
        return isNotEmpty() && Regex("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+").matches(this)
    }

    private fun String.extractYTId(): String? {
        var videoId: String? = null
        val regex = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|(?:be-nocookie|be)\\.com\\/(?:watch|[\\w]+\\?(?:feature=[\\w]+.[\\w]+\\&)?v=|v\\/|e\\/|embed\\/|live\\/|shorts\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)"
        val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(this)
        if (matcher.find()) {
            videoId = matcher.group(1)
        }
        return videoId
    }

    /**
     * Returns epoch milliseconds, or 0 for null or empty input. Text that does not start in the
     * yyyy-MM-dd'T'HH:mm:ss form makes SimpleDateFormat throw ParseException.
     */
    internal fun parseEventDate(value: String?): Long {
        if (value.isNullOrEmpty()) return 0
        return dateFormat.parse(value)?.time ?: 0
    }

    private suspend fun updateGroup(joined: Boolean, groupId: String) {
        // Rebuilds the list with a changed copy of the matching group and keeps the stored group
        // id; status 2 stands for joined and 4 for not joined. Copying matters: editing the shared
        // object would leave the new list equal to the current value, which MutableStateFlow
        // skips, so collectors would see no change.
        val list = groupsFlow.value.second.map {
            if (it.groupItemID.toString() == groupId) {
                it.copy().apply {
                    statusID = if (joined) 2 else 4
                }
            } else {
                it
            }
        }
        groupsFlow.emit(Pair(groupsFlow.value.first, list))
    }

    private suspend fun updateTopic(topicId: String, update: (TopicApiModel) -> Unit) {
        // Same copy-and-emit pattern as updateGroup, applying the given lambda to a copy of the
        // topic whose id matches. An id that is not in the cache leaves every element unchanged.
        val list = topics.value.map {
            if (it.topicID.toString() == topicId) {
                it.copy().apply {
                    update.invoke(this)
                }
            } else {
                it
            }
        }
        topics.emit(list)
    }

    private suspend fun updateThread(threadId: String, update: (ThreadApiItem) -> Unit) {
        // Thread counterpart of updateTopic, used by likeThread and addLearnerThreadOption.
        val list = threads.value.map {
            if (it.threadID.toString() == threadId) {
                it.copy().apply {
                    update.invoke(this)
                }
            } else {
                it
            }
        }
        threads.emit(list)
    }

    suspend fun getThreadComments(topicId: String): List<TopicCommentModel> {
        // Sends the given id to getThreadComments and maps the result the same way
        // getTopicComments does.
        return remote
            .getThreadComments(appProfile.profile.userId, appProfile.profile.languageCode, topicId)
            .map { TopicCommentModel(it.commentID.toString(), it.comment, it.isOwner, it.ownerID.toString(),
                "${it.ownerFirstname} ${it.ownerLastname}", it.totalLikes, it.totalFlags, getProfileImagePath(it.ownerFilePath, it.ownerFileName),
                it.isLiked)
            }
    }

    suspend fun addThreadOptions(threadId: String, options: List<String>): Boolean {
        // Same guards as addTopicOptions.
        if (options.isEmpty() || threadId.isEmpty()) return false
        return remote.addThreadOptions(threadId, options)
    }

    suspend fun deleteThreadOptions(threadId: String, options: List<String>): Boolean {
        if (options.isEmpty()) return false
        return remote.deleteThreadOptions(threadId, options)
    }

    suspend fun getThreadOptions(threadId: String): List<ThreadOptionModel> {
        // Reuses the batch options request with a single id and picks the matching thread; no
        // matching thread gives an empty list.
        val res = remote.getThreadsOptions(listOf(threadId), appProfile.profile.languageCode)
        return res.threads.find { it.threadID.toString() == threadId }?.options?.map { ThreadOptionModel(it.optionID, it.optionName) }
            ?: emptyList()
    }

    suspend fun getThreadsOptions(threadIds: List<String>): HashMap<String, List<ThreadOptionModel>> {
        // Empty input returns an empty map without a request. Keys are thread ids as strings, and
        // a thread id repeated in the response keeps its last entry.
        if (threadIds.isEmpty()) return hashMapOf()

        val res = remote.getThreadsOptions(threadIds, appProfile.profile.languageCode)
        val map = hashMapOf<String, List<ThreadOptionModel>>()
        res.threads.forEach {
            map.put(it.threadID.toString(), it.options.map { o -> ThreadOptionModel(o.optionID, o.optionName) })
        }

        return map
    }

    internal suspend fun getThreadsApiOptions(threadIds: List<String>): HashMap<String, List<ThreadResultApiItem>> {
        // Same as getThreadsOptions but keeps the raw API items, which getThreadsWithOptions
        // stores on each thread.
        if (threadIds.isEmpty()) return hashMapOf()

        val res = remote.getThreadsOptions(threadIds, appProfile.profile.languageCode)
        val map = hashMapOf<String, List<ThreadResultApiItem>>()
        res.threads.forEach {
            map.put(it.threadID.toString(), it.options)
        }

        return map
    }

    suspend fun addLearnerThreadOption(threadId: String, optionId: String): Boolean {
        // Marks the vote as submitted in the cache first and clears the mark if the remote returns
        // false. The remote call receives only the user and option ids; threadId is used just to
        // find the cached thread.
        updateThread(threadId) {
            it.isPollVoteSubmitted = true
        }

        val res = remote.addLearnerThreadOption(
            appProfile.profile.userId, optionId
        )
        if (!res) {
            updateThread(threadId) {
                it.isPollVoteSubmitted = false
            }
        }

        return res
    }

    suspend fun getThreadResults(threadId: String): List<ThreadOptionModel> {
        // Results carry each option's percentage and vote total, plus the thread id and the
        // thread's overall vote total.
        return remote.getThreadResults(
            threadId, appProfile.profile.languageCode
        ).map { ThreadOptionModel(it.optionID, it.optionName, it.optionPercentage, it.optionVoteTotal, it.threadID.toString(),
            it.threadVoteTotal) }
    }

    suspend fun addShare(topicID: String, threadID: String, ownerID: String, recipientEmail: String, message: String): Boolean {
        // Passes every value through; ownerID comes from the caller rather than from appProfile.
        return remote.addShare(topicID, threadID, ownerID, recipientEmail, message)
    }
}
