package com.nornetor.alcon.ui

import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.utils.SourceTypes

/**
 * What the screens ask of the activity that hosts them: open content and details, and act on an
 * item. MainActivity implements it; getActionsLister hands it to the fragments and holders.
 */
interface ItemActionsListener {
    fun launchContent(item: HomeUiItem)
    fun launchPoscast(item: HomeUiItem, autoPlay: Boolean)
    fun showGroupDetails(item: HomeUiItem, sourceType: SourceTypes)
    fun leaveGroupDetails(groupId: String)
    fun showTopicDetails(item: HomeUiItem, sourceType: SourceTypes)
    fun showThreadDetails(
        item: ThreadModel,
        isTopicOwner: Boolean,
        isPrivateMessage: Boolean,
        allowListOnlyFlag: Boolean,
        sourceType: SourceTypes
    )
    fun showDetails(item: HomeUiItem, sourceType: SourceTypes)
    fun showEventDetails(item: EventModel, sourceType: SourceTypes)
    fun showCollectionDetails(item: CollectionModel, sourceType: SourceTypes)
    fun loadDetailsInfo(item: HomeUiItem, sourceType: SourceTypes)
    fun openRatingDialog(item: HomeUiItem)
    fun downloadCourse(item: CourseItem)
    fun addToFavorite(item: HomeUiItem, bookmark: Boolean, isCourse: Boolean)
    fun showEventLink(path: String)
}
