/*
 * Groups one title's and activity's SCORM map items for the sync payload, and all three fields are
 * serialized.
 */
package com.nornetor.alcon.data.content.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ScormSyncMaps {
    @Expose @SerializedName("titleId") var titleIdXapi: String? = null
    @Expose @SerializedName("activityId") var activityIdXapi: String? = null

    @Expose @SerializedName("maps") var scormMaps: MutableList<ScormMapItem>? = null
        private set

    /**
     * Takes only an ArrayList, and passing null leaves the maps null rather than empty.
     */
    fun setScormMaps(scormMaps: ArrayList<ScormMapItem>?) {
        this.scormMaps = scormMaps
    }

}
