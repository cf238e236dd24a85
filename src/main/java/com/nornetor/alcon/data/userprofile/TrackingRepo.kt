/*
 * Turns the learner's course and event tracking records into GroupTrackingItem lists, fetching
 * them with the user ID and language code from appProfile.profile and an empty list as the
 * fallback passed to data. Courses are grouped by assignment ID, and events by schedule and then
 * by component. Each group's items are TrackingItem rows, with private helpers building header
 * rows and dropping rows whose title is empty.
 */
package com.nornetor.alcon.data.userprofile

import com.nornetor.alcon.Mockable
import com.nornetor.alcon.R
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.events.getDateFormat
import com.nornetor.alcon.data.remote.models.EventTrackingApiItem
import com.nornetor.alcon.data.data
import com.nornetor.alcon.ui.transcript.GroupTrackingItem
import com.nornetor.alcon.ui.transcript.TrackingItem
import com.nornetor.alcon.utils.TrackingTypes
import com.nornetor.alcon.utils.toTrackingItem

@Mockable
class TrackingRepo(
    private val appProfile: AppProfile,
    private val remote: TrackingRemoteDataSource,
) {
    suspend fun getTrackingCourses(): List<GroupTrackingItem> {
        val grouped = remote
            .getLearnerCourseTracking(appProfile.profile.userId, appProfile.profile.languageCode)
            .data(emptyList())
            .groupBy { it.assignmentID }

        return grouped.map {
            val gt = GroupTrackingItem(it.key)

            // This first flatMap always contributes nothing and runs only to set gt.title from
            // rows with itemTypeID 0; the last such row wins and a null title becomes empty.
            gt.items = it.value.flatMap { items ->
                if (items.itemTypeID == 0) {
                    gt.title = items.title ?: ""
                }
                emptyList<TrackingItem>()
            } + it.value.flatMap { items ->
                if (items.itemTypeID == 0) {
                    emptyList()
                } else {
                    mutableListOf(items.toTrackingItem()).apply {
                        // A row with a curriculum assessment also gets an entry built with true,
                        // so a group of one type-0 row and two others, one with assessment ID 5,
                        // yields three items.
                        if (items.curriculumAssessmentID > 0) {
                            this += items.toTrackingItem(true)
                        }
                    }
                }
            }
            gt
        }
    }

    /**
     * The first row of the first component supplies the schedule's shared fields; each component
     * then adds a header, an optional trainer-email row and its own rows.
     */
    suspend fun getLearnerEventTracking(): List<GroupTrackingItem> {
        val grouped = remote
            .getLearnerEventTracking(appProfile.profile.userId, appProfile.profile.languageCode)
            .data(emptyList())
            .groupBy { it.scheduleID to it.title }
            .mapValues { items ->
                items.value.groupBy { it.componentID to it.componentTitle }
            }

        // mapNotNull lets the webinar check below drop a whole schedule by returning null.
        return grouped.entries.mapNotNull {
            val gr = it.value.entries.firstOrNull()?.value?.firstOrNull()
            GroupTrackingItem(it.key.first, it.key.second).apply {
                gr?.let { item ->
                    scheduleTitle = item.scheduleTitle ?: ""
                    typeValue = item.iltType
                    item.iltDateStart?.let { date ->
                        this.startDate = getDateFormat().parse(date)?.time ?: 0
                    }
                    item.iltDateEnd?.let { date ->
                        this.endDate = getDateFormat().parse(date)?.time ?: 0
                    }
                    locationName = item.locationName ?: ""
                }
            }.apply {
                // Schedules made only of webinars are left out
                if (gr != null && gr.totalWebinars > 0 && gr.totalAssessments + gr.totalPhases == 0) {
                    // The check reads only gr's totals; a schedule with no first row is kept.
                    return@mapNotNull null
                }
                this@apply.items =
                    it.value.entries.flatMap { group ->
                        val groupItemList = mutableListOf<TrackingItem>()

                        groupItemList.addTrackItem(eventTrackItem(group.key.second))

                        group.value.forEachIndexed { index, item ->
                            if (index == 0) {
                                // Only the first row of each component adds the trainer-email
                                // header, and only when both the email and the component title are
                                // non-empty.
                                item.trainerEmail?.let { email ->
                                    if (email.isNotEmpty() && item.componentTitle.isNotEmpty()) {
                                        groupItemList.add(
                                            eventTrackItem(item.trainerEmail, TrackingTypes.ADDITIONAL_HEADER).apply {
                                                additionalTitle =
                                                    R.string.tracking_events_email_label
                                            },
                                        )
                                    }
                                }
                            }
                            // Rows whose getTitle result is empty are dropped by addTrackItem.
                            groupItemList.addTrackItem(item.toTrackingItem(getTitle(item)))
                        }
                        groupItemList
                    }
            }
        }
    }

    private fun MutableList<TrackingItem>.addTrackItem(trackingItem: TrackingItem) {
        if (trackingItem.title.isNotEmpty()) {
            this.add(trackingItem)
        }
    }

    private fun getTitle(item: EventTrackingApiItem): String {
        // Depth 1 joins phase title and type, so "Intro" and 2 give "Intro(2)"; depths 2 and 3 use
        // the course title; any other depth gives an empty title, so the row is never added.
        return when (item.depth) {
            1 -> "${item.phaseTitle}(${item.phaseType})"
            2 -> item.courseTitle ?: ""
            3 -> item.courseTitle ?: ""
            else -> ""
        }
    }

    /**
     * Header rows always carry the not-started status text and colours; type defaults to
     * COMPONENT.
     */
    private fun eventTrackItem(title: String?, type: Int = TrackingTypes.COMPONENT) = TrackingItem(
        title ?: "",
        R.string.status_not_started,
        0L,
        "",
        "",
        type,
        R.color.status_not_started_color,
        R.color.tracking_component_color,
    )
}
