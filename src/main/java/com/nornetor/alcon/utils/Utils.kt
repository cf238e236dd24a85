/*
 * Builds absolute URLs for thumbnails, profile images and event files by putting a fixed portal
 * root before the path and passing the result through serverUrl. Each returns an empty string when
 * its path argument is null.
 */
package com.nornetor.alcon.utils

import com.nornetor.alcon.data.remote.models.EventApiItem
import com.nornetor.alcon.di.modules.serverUrl

fun getCourseThumbFull(thumb: String?): String {
    return thumb?.let {
        val path = "https://www.learning-portal.example/"
        serverUrl("$path$it")
    } ?: ""
}

fun getResourceThumbFull(
    thumb: String?, name: String?
): String {
    return thumb?.let {
        val rootPath = "https://www.learning-portal.example/"
        serverUrl("$rootPath$it$name")
    } ?: ""
}

fun getProfileImagePath(path: String?, name: String?): String {
    return path?.let {
        val rootPath = "https://www.learning-portal.example/"
        serverUrl("$rootPath$it$name")
    } ?: ""
}

fun getEventFilePath(path: String?, name: String?): String {
    return path?.let {
        serverUrl("https://www.learning-portal.example/$it$name")
    } ?: ""
}

fun getEventThumbFull(item: EventApiItem): String {
    // The ILT banner is used only when both its path and name are non-empty; the fallback treats
    // an empty string as present and checks eventFilePath for null only.
    return if (!item.iltScheduleBannerPath.isNullOrEmpty() && !item.iltScheduleBannerName.isNullOrEmpty()) {
        // Use ILT thumbnail if available
        serverUrl("https://www.learning-portal.example/${item.iltScheduleBannerPath}${item.iltScheduleBannerName}")
    } else {
        // Fallback to regular event file
        item.eventFilePath?.let {
            serverUrl("https://www.learning-portal.example/$it${item.eventFileName}")
        } ?: ""
    }
}
