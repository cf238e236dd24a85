/*
 * Holds the title identifier, which Gson maps from a URI-named JSON key.
 */
package com.nornetor.alcon.data.content.sync

import com.google.gson.annotations.SerializedName

data class Extensions(
    @SerializedName("http://xapi.nornetor.com/context/titleid")
    val xapiId: String
)
