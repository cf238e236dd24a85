/*
 * Gson-mapped record naming one stored state by activity, state id and registration, plus its last
 * update and etag; every field starts null.
 */
package com.nornetor.alcon.data.remote.models.sync

import com.google.gson.annotations.SerializedName

open class StateToSync {
    @SerializedName("activityId")
    var activityId: String? = null
    @SerializedName("stateId")
    var stateId: String? = null
    @SerializedName("registration")
    var registration: String? = null
    @SerializedName("lastUpdated")
    var lastUpdated: String? = null
    /**
     * JvmName keeps the Java accessors as geteTag and seteTag.
     */
    @get:JvmName("geteTag")
    @set:JvmName("seteTag")
    @SerializedName("etag")
    var eTag: String? = null

}
