package com.nornetor.alcon.ui.player

/**
 * What the players need to open one title: its resource and title ids, content type, launch URL,
 * name, and whether it plays from a download. The constructor takes the platform API's names
 * (media = resource, content = title).
 */
class ContentPlayModel(
    mediaId: String = "",
    contentId: String = "",
    url: String = "",
    type: String = "",
    val smartlockReportRequired: Boolean = false,
    contentTitle: String = ""
) {
    var resourceId: String = mediaId
    var titleId: String = contentId
    var launchUrl: String = url
    var contentType: String = type
    var title: String = contentTitle
    var isDownloaded: Boolean = false
}
