/*
 * Holds one title's launch and progress record for Gson, whose SerializedName keys map the JSON
 * field lastLaunchDate onto launchDate.
 */
package com.nornetor.alcon.data.remote.models

import com.google.gson.annotations.SerializedName

data class TitleStatus(
    @SerializedName("titleId")
    var titleId: String,
    @SerializedName("firstLaunchDate")
    var firstLaunchDate: String,
    @SerializedName("lastLaunchDate")
    var launchDate: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("score")
    val score: Double = 0.0,
    @SerializedName("roundedTimeSpent")
    val roundedTimeSpent: Long = 0,
    @SerializedName("timeSpent")
    val timeSpent:Long = 0

)
