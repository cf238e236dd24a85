/*
 * Builds the top-level sync request. The constructor creates the agent from the name and homepage,
 * stores the LRS URL and last sync time, and starts with no map groups. Callers add groups to
 * scormMaps and then send the output of toJson, while parseJSON reads a response back.
 */
package com.nornetor.alcon.data.content.sync

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class ScormSyncObj(syncTimeStamp: String?, homepageUrl: String, nameId: String, lrsUrl: String) {

    @Expose @SerializedName("lastSynchronized") var lastSynchronized: String?
    @Expose @SerializedName("agent") var agent: AgentSyncObj
    @Expose @SerializedName("lrsUrl") var lrsUrl: String
    @Expose @SerializedName("scormMaps") var scormMaps: ArrayList<ScormSyncMaps>

    init {
        agent = AgentSyncObj()
        scormMaps = ArrayList()

        // Sets the account's lateinit fields at once, so the agent is complete before
        // serialization.
        agent.accountSyncObj.userId = nameId
        agent.accountSyncObj.homePage = homepageUrl
        this.lrsUrl = lrsUrl
        lastSynchronized = syncTimeStamp
    }

    /**
     * Returns true once at least one map group has been added.
     */
    fun somethingToSend(): Boolean {
        return scormMaps.size != 0
    }

    companion object {

        fun parseJSON(response: String?): ScormSyncObj {
            val gson = GsonBuilder().create()
            return gson.fromJson(response, ScormSyncObj::class.java)
        }

        fun toJson(requestObj: ScormSyncObj?): String {
            return GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create()
                    .toJson(requestObj, object : TypeToken<ScormSyncObj>() {

                    }.type)
        }
    }
}
