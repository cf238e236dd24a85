/*
 * Holds mutable metadata for one download: its source URL and size, launch URL, ids, display text,
 * and like and favourite state. Only titleId cannot be changed after construction.
 */
package com.nornetor.alcon.data.content.download

class DownloadItem(
    var downloadUrl: String?,
    var fileSize: Long,
    var type: String,
    var launchUrl: String,
    val titleId: String,
    var resourceId: String,
    var title: String,
    var courseThumbnail: String,
    var totalLikes: Int,
    var totalDisLikes: Int,
    var favourite: Boolean,
    var courseDuration: Int,
    var assignmentTitle: String,
    var description: String,
    var categories: String,
    var franchises: String,
    var assignmentId: String,
    var isLiked: Boolean,
    var isDisLiked: Boolean,
) {
    /**
     * Sets titleId to id and every other field to an empty string, 0 or false. downloadUrl gets an
     * empty string here, not null.
     */
    constructor(id: String) : this(
        "", 0, "", "", id, "", "", "", 0, 0
        , false, 0, "", "", "", "", "", false, false
    )
}
