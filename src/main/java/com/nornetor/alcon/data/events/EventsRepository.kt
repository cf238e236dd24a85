/*
 * Turns remote event data into UI models and keeps the latest lists in flows that callers observe.
 * getEvents, getEventResources and getEventContents first push fetched data into eventsFlow,
 * resources or eventContents, then return mapped views of those flows, so later emissions reach
 * the same collectors. subscribeToUpdateFavourites and subscribeToUpdateRating collect from
 * ContentRepository and replace the matching cached items with updated copies. registerEvent
 * updates the cached event list before calling the server and applies the opposite value if the
 * call returns an error. Top-level helpers convert an EventApiItem into an EventModel, deriving
 * its dates, location, register button and full state.
 */
package com.nornetor.alcon.data.events

import com.nornetor.alcon.Mockable
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import com.nornetor.alcon.data.content.LikeStateObject
import com.nornetor.alcon.data.persistent.content.DownloadedItemEntity
import com.nornetor.alcon.data.remote.models.ContentApiItem
import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.data.remote.models.EventContentApiItem
import com.nornetor.alcon.data.remote.models.EventDates
import com.nornetor.alcon.data.remote.models.EventResource
import com.nornetor.alcon.data.data
import com.nornetor.alcon.ui.events.models.EventComponentItem
import com.nornetor.alcon.ui.events.models.EventCurriculumItem
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.events.models.EventPhaseItem
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.getEventThumbFull
import com.nornetor.alcon.utils.toAssessmentItem
import com.nornetor.alcon.utils.toEventCourseItem
import com.nornetor.alcon.utils.toEventWebinar
import com.nornetor.alcon.utils.toResourceItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The pattern has no zone field, so every timestamp is read as UTC. Each thread gets its own
 * instance from getDateFormat.
 */
private val dateFormatHolder = object : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").apply {
        this.timeZone = TimeZone.getTimeZone("UTC")
    }
}

/**
 * SimpleDateFormat is not thread-safe, which is why each thread gets its own instance;
 * initialValue always returns one, so the !! cannot fail.
 */
fun getDateFormat(): SimpleDateFormat = dateFormatHolder.get()!!

/**
 * Both dates go through getDateInMillis, so a Salesforce schedule or a blank date gives 0. An end
 * equal to the start is stored as 0; two identical timestamps, or two zeros, both give endDate 0.
 * description joins the two strings with no separator, and iltType fills both timeZone and
 * eventTypeLabel.
 */
fun EventApiItem.toEventModel(): EventModel {
    val startDateMillis = getDateInMillis(iltDateStart, salesForceSchedule)
    val endDateMillis = getDateInMillis(iltDateEnd, salesForceSchedule)
    return EventModel(
        eventId = scheduleID,
        title = title,
        description = description + scheduleDescription,
        registered = isRegistered,
        startDate = startDateMillis,
        endDate = if (startDateMillis == endDateMillis) 0 else endDateMillis,
        thumbPath = getEventThumbFull(this@toEventModel),
        timeZone = iltType,
        location = getLocation(this@toEventModel),
        eventTypeLabel = iltType,
        showRegister = showShowRegister(this@toEventModel),
        attendeeStatus = attendeeStatus.orEmpty(),
        scheduleTitle = scheduleTitle.orEmpty(),
        isFullEvent = isEventFull(this@toEventModel)
    )
}

/**
 * The event counts as full only when the user is not registered, capacity is tracked, and
 * onlineAvailability is 0 or less.
 */
private fun isEventFull(eventApiItem: EventApiItem): Boolean {
    return if (eventApiItem.isRegistered) false
    else if (eventApiItem.hasCapacityFlag.not()) false
    else eventApiItem.onlineAvailability <= 0
}

// Salesforce-scheduled events are not parsed and yield 0.
private fun getDateInMillis(date: String?, salesForceSchedule: Boolean): Long {
    // A null result from parse falls back to 0, but a string that does not match the pattern makes
    // parse throw a ParseException, which is not caught here.
    return if (date.isNullOrEmpty() || salesForceSchedule) 0 else getDateFormat().parse(date)?.time ?: 0
}

private fun getLocation(eventApiItem: EventApiItem): String {
    // Types 3, 4 and 5 get no address. For the others, empty parts and parts that are just "."
    // after trimming are dropped, and the rest are joined with ", ". For example, name "Hall A",
    // street " . " and city "Springfield" give "Hall A, Springfield".
    return if (eventApiItem.iltTypeID in listOf(3, 4, 5)) ""
    else listOf(
        eventApiItem.locationName,
        eventApiItem.streetAddress,
        eventApiItem.city,
        eventApiItem.postalCode,
        eventApiItem.stateName,
        eventApiItem.countryName
    ).filter { !it.isNullOrEmpty() && it.trim() != "." }.joinToString()
}

/**
 * Apart from the closed and private checks, this is the opposite of isEventFull. For example, an
 * unregistered user with capacity tracked and availability 0 gets false here, while isEventFull
 * returns true.
 */
fun showShowRegister(eventApiItem: EventApiItem): Boolean {
    /**The button never shows for closed events.
    Private events with iltTypeID 2 never show the button; other private events do.
    Otherwise, the button shows if the user is already registered, the event doesn't have capacity, or the OnlineAvailability is greater than 0.*/
    return if (eventApiItem.closedFlag) false
    else if (eventApiItem.privateFlag && eventApiItem.iltTypeID == 2) false
    else if (eventApiItem.isRegistered) true
    else if (eventApiItem.hasCapacityFlag.not()) true
    else if (eventApiItem.onlineAvailability <= 0) false else true
}

/**
 * Keeps the last fetched events, resources and contents in flows, so a new collector receives the
 * current list right away.
 */
@Mockable
class EventsRepository(
    val appProfile: AppProfile,
    private val remote: EventsRemoteDataSource,
    val contentRepo: ContentRepository,
) {
    /**
     * Replay is 1 and DROP_OLDEST is set, so emit never suspends and a late collector receives
     * only the newest list.
     */
    private val eventsFlow = MutableSharedFlow<List<EventApiItem>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Carries (eventId, registered) pairs from updateRegistered, including the reversing pair sent
     * after a failed request.
     */
    val updateRegisteredFlow = MutableSharedFlow<Pair<String, Boolean>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * These hold raw API items so that favourite and like updates can rewrite them; conversion to
     * UI items happens when the flows are read.
     */
    private val resources = MutableStateFlow(emptyList<EventResource>())
    private val eventContents = MutableStateFlow<List<EventContentApiItem>>(emptyList())

    /**
     * The fetched list is emitted before the flow is returned, so a collector starts from it
     * through the replay. Later emits from updateRegistered reach the same collectors.
     */
    suspend fun getEvents(
        eventType: Int = 3,
        cached: Boolean = false,
        showPrivateEvents: Boolean,
        searchTerm: String
    ): Flow<List<EventModel>> {
        remote.getEvents(
            appProfile.profile.userId,
            scheduleID = 0,
            activeFlag = true,
            featuredFlag = false,
            hidePrivateFlag = !showPrivateEvents,
            eventType,
            appProfile.profile.languageCode,
            searchTerm = searchTerm,
            cached = cached
        ).also {
            eventsFlow.emit(it)
        }
        // Every emission is converted again in full for each collector.
        return eventsFlow.map { events -> events.map { it.toEventModel() } }
    }

    /**
     * Suspends for as long as updateFavouriteFlow keeps emitting. Each (id, favourite) pair is
     * applied to both contents and resources.
     */
    suspend fun subscribeToUpdateFavourites() {
        contentRepo.updateFavouriteFlow.collect { (id, fav) ->
            updateFavourite(id, fav, eventContents)
            updateFavourite(id, fav, resources)
        }
    }

    /**
     * Items with a matching id are replaced by a makeCopy copy with the new flag, and all other
     * items are kept as they are. filterIsInstance<T> gives the list back its element type; the
     * reified T is why the function must be inline.
     */
    private suspend inline fun <reified T : ContentApiItem> updateFavourite(
        id: String,
        favourite: Boolean,
        flow: MutableStateFlow<List<T>>
    ) {
        flow.emit(flow.value.map {
            if (it.id == id)
                it.makeCopy().apply { isFavorite = favourite }
            else
                it
        }.filterIsInstance<T>())
    }

    /**
     * Only eventContents is updated on this path; resources stay as they are.
     */
    suspend fun subscribeToUpdateRating() {
        contentRepo.updateLikeStateFlow.collect {
            updateLikeState(it, eventContents)
        }
    }

    /**
     * Uses the same copy-and-replace approach as updateFavourite, copying all four like fields
     * from the LikeStateObject.
     */
    private suspend inline fun <reified T : ContentApiItem> updateLikeState(
        likeState: LikeStateObject,
        flow: MutableStateFlow<List<T>>
    ) {
        flow.emit(flow.value.map {
            if (it.id == likeState.id)
                it.makeCopy().apply {
                    likeValue = likeState.isLiked
                    disLikeValue = likeState.isDisLiked
                    totalLikes = likeState.totalLikes
                    totalDisLikes = likeState.totalDislikes
                }
            else it
        }.filterIsInstance<T>())
    }

    /**
     * The cached list and updateRegisteredFlow change before the request is sent. On Result.Error
     * the opposite value is applied, so collectors see two emissions.
     */
    suspend fun registerEvent(eventId: String, register: Boolean) {
        updateRegistered(eventId, register)
        val result = remote.registerEvent(eventId, register, appProfile.profile.userId)
        // Roll back the local state when the request fails
        if (result is Result.Error)
            updateRegistered(eventId, !register)
    }

    /**
     * Reads the cached list with eventType 0 and private events included, sets isRegistered on
     * items whose id matches, and emits that list. This replaces whatever filtered list getEvents
     * emitted last.
     */
    private suspend fun updateRegistered(eventId: String, registerd: Boolean) {
        val events = remote.getEvents(
            appProfile.profile.userId,
            scheduleID = 0,
            activeFlag = true,
            featuredFlag = false,
            hidePrivateFlag = false,
            0,
            appProfile.profile.languageCode,
            searchTerm = "",
            cached = true
        )
        events.filter { it.id == eventId }.forEach {
            it.isRegistered = registerd
        }
        eventsFlow.emit(events)
        updateRegisteredFlow.emit(eventId to registerd)
    }

    suspend fun getEventDetails(eventId: String) =
        remote.getEventDetails(eventId, appProfile.profile.userId, appProfile.profile.languageCode).data()

    suspend fun getEventFiles(eventId: Int) =
        remote.getEventFiles(eventId).data(emptyList())

    /**
     * Only fetches; unlike the overload below, it leaves the resources flow as it is.
     */
    suspend fun getEventResources(eventId: Int) =
        remote.getEventResources(eventId, appProfile.profile.userId, appProfile.profile.languageCode)
            .data(emptyList())
            .map { it.toResourceItem() }

    /**
     * A call that passes only eventId picks the overload above, because Kotlin prefers a candidate
     * that needs no default arguments. With onlyCached set, nothing is fetched and the current
     * value is returned, which stays empty until a fetch.
     */
    suspend fun getEventResources(eventId: Int = 0, onlyCached: Boolean = false): Flow<List<HomeUiItem>> {
        if (!onlyCached)
            remote.getEventResources(eventId, appProfile.profile.userId, appProfile.profile.languageCode)
                .data(emptyList())
                .also { resources.emit(it) }
        return resources.map { items -> items.map { it.toResourceItem() } }
    }

    suspend fun getEventAssessments(eventId: Int = 0, onlyCached: Boolean = false) =
        remote.getEventAssessments(eventId, appProfile.profile.userId, appProfile.profile.languageCode)
            .data(emptyList())
            .map { it.toAssessmentItem() }

    private suspend fun getEventContents(eventId: Int = 0) =
        remote.getEventContents(eventId, appProfile.profile.userId, appProfile.profile.languageCode)
            .data(emptyList())

    /**
     * Fresh items go into eventContents before the combine, so the combined flow sees them
     * together with the downloads and statuses from ContentRepository.
     */
    suspend fun getEventContents(eventId: Int = 0, onlyCached: Boolean = false) : Flow<List<HomeUiItem>> {
        if (!onlyCached)
            getEventContents(eventId).also { eventContents.emit(it) }
        return contentRepo.getCombineWithDownloads(false, eventContents, ::transformFun)
    }

    /**
     * Items are grouped by componentID, and groupBy keeps groups in order of first appearance.
     * Each group becomes a component header, phase headers whenever the phase title changes,
     * curriculum rows that hold their courses, and standalone course rows.
     */
    private suspend fun transformFun(
        downloaded: List<DownloadedItemEntity>,
        list: List<EventContentApiItem>,
        statuses: Map<String, String>,
        cached: Boolean
    ) = list.groupBy {
        it.componentID
    }.mapValues { (_, eventContents) ->
        val result = mutableListOf<HomeUiItem>()
        // Curricula are looked up by curriculumID so that later items can be added to a row
        // already placed in result. If no curriculum row exists yet in the group, the ?. skips the
        // item.
        val curriculums = mutableMapOf<Int, EventCurriculumItem>()
        // Resets for each group, so phase headers are tracked within a group only.
        var prevPhaseTitle = ""
        eventContents.forEachIndexed { index, component ->
            val entity = downloaded.find { entity -> entity.id == component.id }
            // Only the first item of each group provides the component title.
            if (index == 0)
                result += (EventComponentItem(component.componentTitle))

            // Phase headers are added for curriculum rows (itemTypeID 1) and for items outside a
            // curriculum, never for items inside one, and only when the title differs from the
            // previous header.
            if ((!component.curriculumActiveFlag || component.itemTypeID == 1) && prevPhaseTitle != component.phaseTitle) {
                prevPhaseTitle = component.phaseTitle.orEmpty()
                result += (EventPhaseItem("${component.phaseTitle} - ${component.phaseType}"))
            }

            if (component.curriculumActiveFlag) {
                // itemTypeID 1 marks the curriculum itself: it is added to result and remembered.
                // Later items with the same curriculumID go inside it instead, with true passed as
                // the third argument.
                if (component.itemTypeID == 1) {
                    curriculums[component.curriculumID] =
                        EventCurriculumItem(
                            component.curriculumTitle.orEmpty(),
                            component.curriculumID.toString()
                        ).apply {
                            result += (this)
                        }
                } else {
                    curriculums[component.curriculumID]?.addItem(
                        component.toEventCourseItem(entity, statuses[component.learningIdentifier].orEmpty(), true)
                    )
                }
            } else {
                result += (component.toEventCourseItem(entity, statuses[component.learningIdentifier].orEmpty()))
            }
        }
        result
    }.values.flatten()

    suspend fun getEventWebinars(timeZone: String, eventId: Int = 0, onlyCached: Boolean = false) =
        remote.getEventWebinars(eventId, appProfile.profile.userId, appProfile.profile.languageCode)
            .data(emptyList())
            .map { it.toEventWebinar(timeZone) }

    /**
     * Salesforce schedules and iltTypeID 3 return an empty list without calling the remote source.
     */
    suspend fun getEventDates(eventApiItem: EventApiItem): List<String> =
                when {
            eventApiItem.salesForceSchedule -> emptyList()
            eventApiItem.iltTypeID == 3 -> emptyList()
            else -> parseEventDates(remote.getEventDates(eventApiItem.scheduleID).data(emptyList()))
        }

    suspend fun logWebinarCLick(scheduleID: String, externalLinkID: String) {
        remote.logWebinarCLick(scheduleID, externalLinkID, appProfile.profile.userId).data()
    }

    /**
     * Each entry that has both times becomes "start to end (zone)", prefixed with a long weekday
     * date and " - " only when there are several entries. Entries missing either time become ""
     * and are then removed.
     */
    private fun parseEventDates(dates: List<EventDates>): List<String> {
        val format = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance()
        return dates.map {
            if (!it.eventStartTime.isNullOrEmpty() && !it.eventEndTime.isNullOrEmpty()) {
                buildString {
                    if (dates.size > 1 && !it.eventDate.isNullOrEmpty()) {
                        val targetDateFormat =
                            getDateFormat().parse(it.eventDate)
                        append(format.format(Date(targetDateFormat.time)))
                        append(" - ")
                    }
                    append(it.eventStartTime).append(" to ").append(it.eventEndTime)
                    // The 0 is TimeZone.SHORT, so the device zone appears under its short
                    // standard-time name.
                    append(" (" + calendar.timeZone.getDisplayName(false, 0) + ")")
                }
            } else ""
        }.filter {
            it.isNotEmpty()
        }
    }
}
