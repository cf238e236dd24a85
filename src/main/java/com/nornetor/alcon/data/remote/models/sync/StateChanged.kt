package com.nornetor.alcon.data.remote.models.sync

import android.util.Base64
import com.google.gson.annotations.SerializedName

/**
 * A changed state sent to (and received from) the state sync, with its document Base64 encoded.
 */
class StateChanged : StateToSync() {
    @SerializedName("contentType")
    var contentType: String? = null
    @SerializedName("contentEncoding")
    var contentEncoding: String? = null
    @SerializedName("contentBase64String")
    var contentBase64String: String? = null

    /** The document's bytes, or null when the state carries none. */
    val decodedBase64StringByte: ByteArray?
        get() = contentBase64String?.let { Base64.decode(it, Base64.DEFAULT) }
}
