/*
 * Holds one attempt's SCORM map together with its sync state. A new item (initFromDb false) gets a
 * random UUID as its session id. An item loaded from storage instead gets its values through the
 * setters. The raw map text is kept in scormMapJsonString, and setMapJson parses it into mapJson,
 * so that call must follow setScormMapJsonString.
 */
package com.nornetor.alcon.data.content.sync

import androidx.annotation.IntDef
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

class ScormMapItem(initFromDb: Boolean) {

    @IntDef(UNSYNCED, SYNCED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SyncedFlag

    /**
     * Serialized under sessionId while sessionId goes out under attemptId. setScormSessionId keeps
     * both equal, so the swapped keys carry the same value.
     */
    @Expose @SerializedName(value = "sessionId") private var attemptId: String? = null
    @Expose @SerializedName(value = "attemptId") var sessionId: String? = null
    /**
     * Stays out of JSON in both directions. isSynced counts any value except UNSYNCED as synced.
     */
    @Expose(serialize = false, deserialize = false) @SyncedFlag var syncedFlag: Int = 0
    @Expose(serialize = false, deserialize = false) @SerializedName(value = "activityId") var activityIdXapi: String? = null
    @Expose(serialize = false, deserialize = false) @SerializedName(value = "titleId") var titleIdXapi: String? = null
        private set

    @Expose(serialize = false, deserialize = false) var creationDate: Long = 0
    @Expose(serialize = false, deserialize = false) var scormMapJsonString: String? = null
        private set

    @SerializedName(value = "mapJsonString") var mapJson: JsonObject? = null
        private set

    /**
     * Written on output but ignored when parsing, as is endSessionDate.
     */
    @Expose(deserialize = false) @SerializedName(value = "startSessionTimeStamp") var startSessionDate: String? = null
    @Expose(deserialize = false) @SerializedName(value = "endSessionTimeStamp") var endSessionDate: String? = null

    init {
        if (!initFromDb) {
            setScormSessionId(UUID.randomUUID().toString())
        }
    }


    /**
     * Sets both id fields together, which keeps the two serialized keys in step.
     */
    fun setScormSessionId(scormSessionId: String?) {
        this.sessionId = scormSessionId
        this.attemptId = sessionId
    }

    fun getScormSessionId(): String? {
        return sessionId
    }

    /**
     * Does nothing while no string is set. A malformed string makes parseString throw, and valid
     * JSON that is not an object makes asJsonObject throw.
     */
    fun setMapJson() {

        if (this.scormMapJsonString != null)
            this.mapJson = JsonParser.parseString(scormMapJsonString).asJsonObject
    }

    fun setScormMapJsonString(scormMapJson: String) {
        this.scormMapJsonString = scormMapJson
    }

    fun setTitleIdXapi(titleIdXapi: String) {
        this.titleIdXapi = titleIdXapi
    }

    fun setScormCreationDate(creationDate: Long) {
        this.creationDate = creationDate
    }

    fun isSynced(): Boolean {
        return syncedFlag != UNSYNCED
    }

    companion object {
        const val UNSYNCED = 0
        const val SYNCED = 1
    }
}
