/*
 * Converts remote API models into the UI models the app lists and shows: courses, collections,
 * tracking records, resources, event assessments and webinars, podcasts, group roots and forum
 * threads. Raw server status strings are first normalised by TITLE_STATUS.getTitleStatus, then
 * mapped to a progress value, a label resource and a colour resource. The assessment and webinar
 * conversions share top-level formatters declared further down. assessmentDateFormatter is a var
 * that each of them re-zones before parsing, and the webinar conversion sets the zone on its date
 * formatter before formatting, so each formatter keeps the zone of the last call.
 */
package com.nornetor.alcon.utils

import com.nornetor.alcon.R
import com.nornetor.alcon.data.content.getCollectionColorIdByStatus
import com.nornetor.alcon.data.content.getProgressByStatus
import com.nornetor.alcon.data.content.getStatusColorIdByStatus
import com.nornetor.alcon.data.content.getStatusLabelIdByStatus
import com.nornetor.alcon.data.events.getDateFormat
import com.nornetor.alcon.data.events.toEventModel
import com.nornetor.alcon.data.remote.models.CollectionApiItem
import com.nornetor.alcon.data.remote.models.CourseApiItem
import com.nornetor.alcon.data.remote.models.CourseTrackingApiItem
import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.data.remote.models.EventAssessmentApiItem
import com.nornetor.alcon.data.remote.models.EventContentApiItem
import com.nornetor.alcon.data.remote.models.EventResource
import com.nornetor.alcon.data.remote.models.EventTrackingApiItem
import com.nornetor.alcon.data.remote.models.EventWebinarApiItem
import com.nornetor.alcon.data.remote.models.PodcastApiItem
import com.nornetor.alcon.data.remote.models.ResourceApiItem
import com.nornetor.alcon.data.remote.models.TITLE_STATUS
import com.nornetor.alcon.data.remote.models.groups.GroupRootApiModel
import com.nornetor.alcon.data.remote.models.groups.ThreadApiItem
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.events.models.EventAssessmentItem
import com.nornetor.alcon.ui.events.models.EventWebinarItem
import com.nornetor.alcon.ui.groups.GroupRootModel
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.ThreadOptionModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.search.models.ResourceItem
import com.nornetor.alcon.ui.transcript.TrackingItem

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * A non-null downloaded entity marks the course as downloaded and supplies its launch URL, type
 * and resource id; without one these become empty strings and the flag is false. courseDuration is
 * passed in two positional slots. Progress, status label and colour are set after construction
 * from serverStatus.
 */
fun CourseApiItem.toCourseItem(downloaded: DownloadedItemEntity?, serverStatus: String): CourseItem {
    val courseTitle = CourseItem(
        learningIdentifier,
        title,
        assignmentTitle ?: "",
        totalThumbsUp,
        totalThumbsDown,
        courseDuration,
        getCourseThumbFull(courseThumbnail),
        courseDescription ?: "",
        categories ?: "",
        franchises ?: "",
        downloaded?.launchUrl ?: "",
        courseDuration,
        downloaded != null,
        downloaded?.type ?: "",
        downloaded?.resourceId ?: "",
        -1,
        favouriteFlag,
        assignmentID = assignmentID.toString(),
        type = HomeItemTypes.Course,
        isLiked = thumbsUp,
        isDisLiked = thumbsDown
    )
    // All three derived values come from the same normalised status, so a raw server string is
    // interpreted only once per item.
    val status = TITLE_STATUS.getTitleStatus(serverStatus)
    courseTitle.progress = getProgressByStatus(status)
    courseTitle.status = getStatusLabelIdByStatus(status)
    courseTitle.statusColor = getStatusColorIdByStatus(status)

    return courseTitle
}

fun CollectionApiItem.toCollectionModel(statuses: Map<String, String>): CollectionModel {
    // Progress is the whole-number percentage of comma-separated learning ids whose entry in
    // statuses counts as completed. For example, "a,b,c,d" with a and b completed gives 2 / 4 *
    // 100 = 50. That integer is also the input for both the colour and the label.
    val progress = calculateLearnerCompletion(assignmentLearnings.split(","), statuses)
    return CollectionModel(
        title,id,getResourceThumbFull(assignmentFilePath,assignmentFileName),
        totalCourses,
        totalDuration,
        description,
        progress,
        getCollectionColorIdByStatus(progress),
        status = getStatusLabelIdByStatus(progress)
    )
}

/**
 * When useAssessment is true, the status, score, completion date and title are read from the
 * assessment fields instead of the course fields. Item type 2 gets the course colour and shows its
 * status; any other type gets the component colour and hides it.
 */
fun CourseTrackingApiItem.toTrackingItem(useAssessment : Boolean = false): TrackingItem {
    val status = TITLE_STATUS.getTitleStatus(if (useAssessment) assessmentStatus else this.status)
    val score = if (useAssessment) assessmentScore else this.score
    // Stays 0 unless the status counts as completed and the chosen date string parses to a date.
    var completionDate = 0L
    if (TITLE_STATUS.isCompleted(status)) {
        getDateFormat().parse(if (useAssessment) assessmentCompletionDate else this.completionDate)?.let {
            completionDate = it.time
        }
    }

    val item = TrackingItem(
        if (useAssessment) assessmentTitle ?: "" else this.title ?: "",
        getStatusLabelIdByStatus(status),
        completionDate,
        score.toString(),
        "",
        this.itemTypeID,
        getStatusColorIdByStatus(status),
        if (itemTypeID == 2) R.color.tracking_course_color else R.color.tracking_component_color
    )
    item.showStatus = this.itemTypeID == 2
    return item
}

fun ResourceApiItem.toResourceItem(): ResourceItem {
    return ResourceItem(
        resourceID,
        title,
        "",
        totalThumbsUp,
        totalThumbsDown,
        0,
        getResourceThumbFull(resourceThumbPath, resourceThumbName),
        description ?: "",
        assetCategories ?: "",
        franchises ?: "",
        getResourceType(resourceTypeID),
        getResourceUrl(resourceTypeID,video,url) ?: "",
        favouriteFlag,
        isLiked = this.thumbsUp,
        isDisLiked = thumbsDown
    )
}

fun EventResource.toResourceItem(): ResourceItem {
    return ResourceItem(
        this.resourceID.toString(),
        title,
        "",
        totalThumbsUp,
        totalThumbsDown,
        0,
        getResourceThumbFull(resourceThumbPath, resourceThumbName),
        description ?: "",
        assetCategories ?: "",
        franchises ?: "",
        getResourceType(resourceTypeID),
        getResourceUrl(resourceTypeID,video,url) ?: "",
        favouriteFlag,
        isLiked = thumbsUp,
        isDisLiked = thumbsDown
    )
}

/**
 * dateCompleted wins, and completionDate is used only when dateCompleted is null or empty. Any
 * non-empty date forces the status to "completed" whatever the server sent, even if parsing leaves
 * completionDate at 0. A non-empty titleValue replaces courseTitle. The item type is fixed at 2,
 * and the status is always shown.
 */
fun EventTrackingApiItem.toTrackingItem(titleValue: String = ""): TrackingItem {
    var status = TITLE_STATUS.getTitleStatus(this.status)
    var completionDate: Long = 0
    val eventCompletionDate = if (this.dateCompleted.isNullOrEmpty()) this.completionDate else this.dateCompleted
    if (eventCompletionDate.isNullOrEmpty().not()) {
        eventCompletionDate?.let {
            getDateFormat().parse(it)?.let { date->
                completionDate = date.time
            }
        }
        status = "completed"
    }
    val item = TrackingItem(
        if (titleValue.isEmpty()) this.courseTitle ?: "" else titleValue,
        getStatusLabelIdByStatus(status),
        completionDate,
        this.score ?: "",
        "",
        2,
        getStatusColorIdByStatus(status),
        R.color.tracking_course_color
    )
    item.showStatus = true
    return item
}

fun EventContentApiItem.toEventCourseItem(
    downloaded: DownloadedItemEntity?,
    serverStatus: String,
    isCurriculumItem: Boolean = false
): CourseItem {
    // Same shape as the course conversion, but it has no assignment title or id, and it passes 0
    // where toCourseItem repeats courseDuration.
    val courseTitle = CourseItem(
        this.learningIdentifier ?: "",
       this.courseTitle ?: "",
        "",
        this.totalThumbsUp,
        this.totalThumbsDown,
        this.courseDuration,
        getCourseThumbFull(this.courseThumbnail),
        this.courseDescription ?: "",
        categories ?: "",
        franchises ?: "",
        downloaded?.launchUrl ?: "",
        0,
        downloaded != null,
        downloaded?.type ?: "",
        downloaded?.resourceId ?: "",
        -1,
        this.favouriteFlag,
        assignmentID = "",
        type = HomeItemTypes.Course,
        isLiked = this.thumbsUp,
        isDisLiked = thumbsDown
    )
    // Set before the status fields; it is the only extra input compared with toCourseItem.
    courseTitle.isCurriculumItem = isCurriculumItem
    val status = TITLE_STATUS.getTitleStatus(serverStatus)
    courseTitle.progress = getProgressByStatus(status)
    courseTitle.status = getStatusLabelIdByStatus(status)
    courseTitle.statusColor = getStatusColorIdByStatus(status)

    return courseTitle
}

fun EventAssessmentApiItem.toAssessmentItem(): EventAssessmentItem {
    val resourceItem = EventAssessmentItem(
        assessmentIdentifier,title, description ?: "")
    val status = TITLE_STATUS.getTitleStatus(assessmentStatus)

    resourceItem.progress = getProgressByStatus(status)
    resourceItem.status = getStatusLabelIdByStatus(status)
    resourceItem.statusColor = getStatusColorIdByStatus(status)
    // The zone comes from the event's own zone name. Re-zoning the shared formatter makes the
    // start and end dates parse as midnight in that zone; the formatter then keeps this zone for
    // the next caller.
    val zone: DateTimeZone = parseEventTimeZoneValue(timeZoneName)
    assessmentDateFormatter = assessmentDateFormatter.withZone(zone)
    val eventStartTime = timeFormatter.parseLocalTime(assessmentStartTime)
    val eventEndTime =  timeFormatter.parseLocalTime(assessmentEndTime)
    // The window start is the start date's midnight plus the hours and minutes of the "HH:mm"
    // start time. A start time of "09:30" adds 9 hours and 30 minutes.
    val eventStartDateTime= assessmentDateFormatter.parseDateTime(assessmentStartDate)
        .plusHours(eventStartTime.hourOfDay)
        .plusMinutes(eventStartTime.minuteOfHour)
    val eventEndDateTIme = assessmentDateFormatter.parseDateTime(assessmentEndDate)
        .plusHours(eventEndTime.hourOfDay)
        .plusMinutes(eventEndTime.minuteOfHour)

    // The current instant in the event zone is compared against the window. Being before the start
    // makes the assessment unavailable, and being after the end makes it expired. Both checks run
    // in order, so the later one overwrites the label.
    val serverTime = DateTime(zone)
    resourceItem.canLaunch = true
    resourceItem.status = getStatusLabelIdByStatus(status)

    // if event is not yet started
    if (serverTime.isBefore(eventStartDateTime)) {
        resourceItem.status = R.string.status_unavailable
        resourceItem.canLaunch = false
        resourceItem.unavailableLabelRes = R.string.event_details_assessments_available
        // The start date's millis are shifted by the start time, read as a UTC offset from
        // midnight ("09:30" adds 34,200,000 ms). The result is formatted by the UTC formatter, and
        // the zone name is appended as plain text.
        val eventAvailableDate = getDateFormat()
            .parse(assessmentStartDate)
            ?.apply {
                time += getAssessmentTime(assessmentStartTime)
            }?.let {
                assessmentUnavailableFormatter.format(it)
            }
        resourceItem.unavailableValue = "$eventAvailableDate $timeZoneName"
    }
    // if event is expired
    if (serverTime.isAfter(eventEndDateTIme)) {
        resourceItem.status = R.string.status_expired
        resourceItem.canLaunch = false
    }

    // an already attempted assessment can only be launched again when retakes are enabled or an admin override applies
    if (assessmentStatus.isNullOrEmpty().not() && !TITLE_STATUS.isNotStarted(status)) {
        // Example: an attempted assessment inside its window, with retakes off and override on,
        // stays launchable here and again in the next check. With override off, it becomes not
        // launchable.
        resourceItem.canLaunch = enableRetakesFlag || (resourceItem.canLaunch && overrideRetake)
    }

    // without retakes, an admin override decides whether it can be launched again
    if (resourceItem.canLaunch && !enableRetakesFlag && !TITLE_STATUS.isNotStarted(status)) {
        resourceItem.canLaunch = overrideRetake
    }

    return resourceItem
}

/**
 * Strips parentheses before the Java zone lookup, so "(UTC)" becomes "UTC". Java's
 * TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
 */
private fun parseEventTimeZoneValue(timeZoneName: String): DateTimeZone {
    val zone : DateTimeZone
    val tzId = timeZoneName.replace("[()]".toRegex(), "")
    zone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(tzId))
    return zone
}

/**
 * Builds the webinar's start and end instants the same way as assessments, using the caller's zone
 * name instead of a field. It then sets link availability and a readable date range.
 */
fun EventWebinarApiItem.toEventWebinar(timeZoneName : String): EventWebinarItem {
    val resourceItem = EventWebinarItem(
        this.scheduleID.toString(), this.externalLinkID.toString(), this.externalLinkLabel, this.externalLinkURL)
    val zone: DateTimeZone = parseEventTimeZoneValue(timeZoneName)
    assessmentDateFormatter = assessmentDateFormatter.withZone(zone)
    val eventStartTime = timeFormatter.parseLocalTime( this.externalLinkStartTime)
    val eventEndTime =  timeFormatter.parseLocalTime( this.externalLinkEndTime)
    val eventStartDateTime= assessmentDateFormatter.parseDateTime( this.externalLinkStartDate)
        .plusHours(eventStartTime.hourOfDay)
        .plusMinutes(eventStartTime.minuteOfHour)
    val eventEndDateTIme = assessmentDateFormatter.parseDateTime( this.externalLinkEndDate)
        .plusHours(eventEndTime.hourOfDay)
        .plusMinutes(eventEndTime.minuteOfHour)

    val serverTime = DateTime(zone)
    //we need to allow link click from 30min before event start until 30min after event end
    if (serverTime.isAfter(eventStartDateTime.minusMinutes(30)) &&
        serverTime.isBefore(eventEndDateTIme.plusMinutes(30)) ) {
        resourceItem.linkAvailable = true
    }
    // The formatter's zone is set to the event zone so that the printed day matches the day the
    // instants were built in.
    eventWebinarDareFormatter.timeZone = zone.toTimeZone()
    val dateBuilder = StringBuilder()
    dateBuilder.append(eventWebinarDareFormatter.format(eventStartDateTime.millis))
    // The end day is appended only when the local dates differ. The raw start and end times and
    // the zone name follow in parentheses, for example " (09:00 to 10:30 UTC)".
    if (eventStartDateTime.toLocalDate()!=eventEndDateTIme.toLocalDate()) {
        dateBuilder.append(" - ").append(eventWebinarDareFormatter.format(eventEndDateTIme.millis))
    }
    dateBuilder.append(" ("+externalLinkStartTime+" to "+ externalLinkEndTime+" $timeZoneName)")
    resourceItem.dateMsg = dateBuilder.toString()
    resourceItem.linkUnavailableMsgRes = R.string.event_webinar_link_availability_message

    return resourceItem
}

/**
 * Parsed in UTC, so "HH:mm" yields exactly hours * 3,600,000 + minutes * 60,000 ms, with no local
 * zone offset. getAssessmentTime relies on this to add a clock time to a date.
 */
val assessmentTimeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * Formats in UTC, so the UTC-based offset added in toAssessmentItem shows up unchanged as the
 * displayed clock time.
 */
val assessmentUnavailableFormatter = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

/**
 * Returns the parsed time as a millisecond offset from midnight, or 0 when parsing yields no date.
 */
fun getAssessmentTime(time: String): Long {
    val apiTime = assessmentTimeFormatter.parse(time)
    return apiTime?.time ?: 0
}

val eventDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
/**
 * Reads only the clock part of API time strings. The assessment and webinar conversions use only
 * its hour and minute.
 */
private var timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")
/**
 * A var because the assessment and webinar conversions replace it with a zoned copy before each
 * parse.
 */
private var assessmentDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
/**
 * Prints the weekday, month name, day and year in the device locale for webinar date messages.
 */
private val eventWebinarDareFormatter = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())
/**
 * Includes milliseconds, so thread creation dates must carry a fractional-seconds part to parse.
 */
private var createDateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")


fun GroupRootApiModel.toGroupRootModel(): GroupRootModel {
    return GroupRootModel(groupID, groupName)
}

/**
 * Marked as a podcast item type. podcastID fills both assignmentID and podcastId, and the
 * thumbnail comes from the learning file path and name.
 */
fun PodcastApiItem.toPodcastItem(downloaded: DownloadedItemEntity?, serverStatus: String): CourseItem {
    val courseTitle = CourseItem(
        learningIdentifier,
        this.title,
        "",
        this.totalThumbsUp,
        this.totalThumbsDown,
        this.duration,
        getResourceThumbFull(this.learningFilePath, learningFileName),
        this.description ?: "",
        categories ?: "",
        franchises ?: "",
        downloaded?.launchUrl ?: "",
        0,
        downloaded != null,
        downloaded?.type ?: "",
        downloaded?.resourceId ?: "",
        -1,
        favouriteFlag,
        assignmentID = podcastID,
        type = HomeItemTypes.Podcasts,
        isLiked = this.thumbsUp,
        isDisLiked = this.thumbsDown
    )
    courseTitle.podcastId = podcastID
    val status = TITLE_STATUS.getTitleStatus(serverStatus)
    courseTitle.progress = getProgressByStatus(status)
    courseTitle.status = getStatusLabelIdByStatus(status)
    courseTitle.statusColor = getStatusColorIdByStatus(status)

    return courseTitle
}

/**
 * Type 2 uses url and type 3 uses video; any other type gives an empty string. The nullable result
 * lets callers turn a missing field into "".
 */
private fun getResourceUrl(resourceTypeID: Int,video: String?, url: String?): String? {
        return when (resourceTypeID) {
            2 -> url
            3 -> video
            else -> ""
    }
}

fun ThreadApiItem.toThreadModel(): ThreadModel {
    // The creation time plus 7 days is compared with now, so the flag passed below is true only
    // while the thread is under a week old.
    val dateTime = createDateFormatter.parseDateTime(dateCreated).plusDays(7)
    // A null options list becomes an empty list, so the model always receives a list. Each option
    // carries its thread id as a string.
    val pollOptions = options?.map {
        ThreadOptionModel(
            it.optionID,
            it.optionName,
            it.optionPercentage,
            it.optionVoteTotal,
            it.threadID.toString(),
            it.threadVoteTotal
        )
    } ?: listOf()

    return ThreadModel(
        threadID.toString(),
        threadName,
        description,
        isOwner,
        ownerID.toString(),
        "${ownerFirstname} ${ownerLastname}",
        totalLikes,
        getProfileImagePath(ownerFilePath, ownerFileName),
        isLiked,
        DateTime().isBefore(dateTime),
        typeID,
        pollDuration,
        totalComments,
        topicID.toString(),
        totalPollOptions,
        totalComments,
        isPollVoteSubmitted,
        pollDaysRemaining,
        isPollClosed,
        options = pollOptions
    )
}

/**
 * String.split always returns at least one element, so items is never empty and the division
 * cannot be by zero; an empty id string counts as one item. The result is truncated, so 1 of 3
 * completed gives 33.
 */
private fun calculateLearnerCompletion(items: List<String>, status: Map<String, String>) : Int {
    val filtered = items.filter {
        TITLE_STATUS.isCompleted(TITLE_STATUS.getTitleStatus(status[it]))
    }
    return ((filtered.size.toDouble() / items.size) * 100).toInt()
}

/**
 * A focus-on event as the home lists show it.
 */
fun EventApiItem.toMarketplaceItem(): HomeUiItem = toEventModel()
