package com.nornetor.alcon.ui.groups

import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.utils.HomeItemTypes
import kotlinx.parcelize.Parcelize

/**
 * A topic of a group. videoUrl is the topic's video as a Base64 HTML page (empty without one);
 * isNew offers following a public topic in its first week.
 */
@Parcelize
data class TopicModel(
    override val title: String,
    override val id: String,
    override val thumbPath: String,
    val modules: Int,
    override val description: String,
    val progress: Int,
    val count: Int,
    val threads: Int,
    val reactions: Int,
    var groupTitle: String,
    val ownerName: String,
    var isFollowing: Boolean,
    val isNew: Boolean,
    val allowCommentsFlag: Boolean,
    val allowEmojisFlag: Boolean,
    val allowListOnlyFlag: Boolean,
    val allowPrivateMessagesFlag: Boolean,
    override var isLiked: Boolean,
    val isOwner: Boolean,
    val groupId: String,
    val userIsGroupOwner: Boolean,
    val ownerId: String,
    var frequencyID: Int,
    val totalComments: Int,
    val video: String,
    val videoUrl: String,
    val displayMode: String,
    val displayModeID: Int,
    val groupOwnerName: String
) : HomeUiItem(id = id, title = title, thumbPath = thumbPath, description = description, isLiked = isLiked) {
    override fun type() = HomeItemTypes.Group

    override fun makeCopy(): HomeUiItem = copy()
}

/**
 * Display modes 1 and 4 both count as locked; every other mode does not.
 */
fun TopicModel.isLocked() = displayModeID == 1 || displayModeID == 4
