/*
 * Agent part of the sync payload: its type defaults to Agent, and its account's fields are filled
 * in by callers.
 */
package com.nornetor.alcon.data.content.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AgentSyncObj {
    @Expose @SerializedName("objectType") var objectType = "Agent"
    @Expose @SerializedName("account") val accountSyncObj: AccountSyncObj = AccountSyncObj()
}
