/*
 * Carries one state sync exchange: the agent account, changed and deleted state lists, lrsUrl,
 * last sync time and per-state errors. The constructor fills the account and starts both lists
 * empty. Callers replace the lists through the setters, then check somethingToSend before
 * serialising with toJson. parseJSON reads a response back into the same shape.
 */
package com.nornetor.alcon.data.remote.models.sync

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.nornetor.alcon.data.content.sync.AgentSyncObj

class TincanSyncObj(syncTimeStamp: String?, homePageUrl: String?, nameId: String?, lrsUrl: String) {
    @SerializedName("agent")
    var agent: AgentSyncObj

    @SerializedName("statesChanged")
    var statesChanged: List<StateChanged>

    @SerializedName("statesDeleted")
    private var statesDeleted: List<StateToSync>

    @SerializedName("lrsUrl")
    var lrsUrl: String

    @SerializedName("error")
    var statesError: List<StateError>? = null
        private set

    @SerializedName("lastSynchronized")
    var lastSynchronized: String?

    init {
        agent = AgentSyncObj()
        statesChanged = ArrayList<StateChanged>()
        statesDeleted = ArrayList<StateToSync>()

        // Both ids must be non-null; a null here throws NullPointerException during construction.
        agent.accountSyncObj.homePage = homePageUrl!!
        agent.accountSyncObj.userId = nameId!!
        this.lrsUrl = lrsUrl
        this.lastSynchronized = syncTimeStamp
    }

    fun getStatesDeleted(): List<StateToSync> {
        return statesDeleted
    }

    fun setStatesChanged(statesChanged: ArrayList<StateChanged>) {
        this.statesChanged = statesChanged
    }

    fun setStatesDeleted(statesDeleted: ArrayList<StateToSync>) {
        this.statesDeleted = statesDeleted
    }

    /**
     * True if either list has entries, e.g. 0 changed and 2 deleted gives true.
     */
    fun somethingToSend(): Boolean {
        val statesChangedCount = statesChanged.size
        val statesDeletedCount = statesDeleted.size
        return statesChangedCount != 0 || statesDeletedCount != 0
    }

    companion object {
        /**
         * Gson builds the result without running init, so the constructor's null checks do not
         * apply.
         */
        fun parseJSON(response: String?): TincanSyncObj {
            return GsonBuilder().create()
                .fromJson<TincanSyncObj>(response, TincanSyncObj::class.java)
        }

        fun toJson(requestObj: TincanSyncObj?): String {
            val gsonObjInitialData = GsonBuilder().create()
            val typeInitialData =
                object : TypeToken<TincanSyncObj>() {
                }.type
            return gsonObjInitialData.toJson(requestObj, typeInitialData)
        }
    }
}
