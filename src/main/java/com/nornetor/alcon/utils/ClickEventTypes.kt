/*
 * Enumerates the kinds of click action, from opening details to following or bookmarking.
 */
package com.nornetor.alcon.utils

enum class ClickEventTypes {
    DETAILS,
    LAUNCH,
    DOWNLOAD,
    RATING,
    BOOKMARK,
    REMOVE,
    EVENT_DETAILS,
    PODCAST_DETAILS,
    LAUNCH_PODCAST,
    JOIN_GROUP,
    FOLLOW,
    CHILD_CURRICULUM,
}
