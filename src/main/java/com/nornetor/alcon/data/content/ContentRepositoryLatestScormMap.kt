package com.nornetor.alcon.data.content

import com.evtelix.content.lrs.tincanmanager.TinCanManagerConstants
import com.evtelix.content.tincan.ScormItem
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.content.sync.ScormSyncMaps

suspend fun ContentRepository.latestScormMap(
    isOnline: Boolean,
    resourceId: String,
    titleId: String
): ScormItem? {
    // Offline, only the locally stored map is read.
    if (!isOnline) {
        val scormActivityId =
            TinCanManagerConstants.getActivityIdXapi(resourceId)
        return contentDataSource.getLatestScormMapPerActivityIdXapi(
            scormActivityId
        )
    }

    val scormActivityId =
        TinCanManagerConstants.getActivityIdXapi(resourceId)
    val result = remoteSource.getLatestScormMap(
        scormActivityId, tinCanManager.profileJson, "https://api.learning.example/lrs/"
    )
    // A failed fetch stores nothing, so the local read below returns the earlier copy.
    if (result is Result.Success) {
        val stateDataDocument: ScormSyncMaps = result.data
        val scormTitleId = TinCanManagerConstants.getTitleIdXapi(titleId)
        contentDataSource.storeScormMap(stateDataDocument, scormTitleId)
    }
    // Reads back from local storage so both paths return the same source.
    val scormActivityId2 =
        TinCanManagerConstants.getActivityIdXapi(resourceId)
    return contentDataSource.getLatestScormMapPerActivityIdXapi(
        scormActivityId2
    )
}
