/*
 * Account part of the sync payload, where userId is written under the JSON key name.
 */
package com.nornetor.alcon.data.content.sync

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountSyncObj {
    @Expose
    @SerializedName("name")
    lateinit var userId: String

    @Expose
    @SerializedName("homePage")
    lateinit var homePage: String
}
