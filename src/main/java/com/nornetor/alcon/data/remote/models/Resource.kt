/*
 * Describes one remote resource's title, content type, links, dimensions and download or streaming
 * flags.
 */
package com.nornetor.alcon.data.remote.models

/**
 * titleName defaults to an empty string, so callers, including the secondary constructor, may
 * leave it out.
 */
data class Resource(
    val canDownload: Boolean,
    var canStream: Boolean,
    var contentType: String,
    val deviceType: String,
    val initialScormMap: String,
    var links: Links,
    val maxDimensions: MaxDimensions,
    var resourceId: String,
    var titleId: String,
    var titleName: String=""
) {
    // Empty resource with blank links and zero dimensions
    constructor() : this(false, false, "", "", "", Links("", "", ""), MaxDimensions(0, 0), "", "")
}
