/*
 * Maps server resource type codes onto ResourceTypes; any other code, such as 0 or 7, becomes
 * NONE.
 */
package com.nornetor.alcon.utils

fun getResourceType(serverType: Int): ResourceTypes {
    return when (serverType) {
        1 -> ResourceTypes.UPLOADED_FILE
        2 -> ResourceTypes.EXTERNAL_URL
        3 -> ResourceTypes.EMBEDDED_VIDEO
        else -> ResourceTypes.NONE
    }
}
