/*
 * Holds metadata for one uploaded file, linked to a schedule by scheduleID; fileTitle is the only
 * field that may be null.
 */
package com.nornetor.alcon.data.remote.models

data class EventFile(
    val dateUploaded: String,
    val fileID: Int,
    val fileName: String,
    val filePath: String,
    val fileTitle: String?,
    val fileTypeID: Int,
    val scheduleID: Int,
    val totalBytes: Int
)
