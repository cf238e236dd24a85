/*
 * A StateToSync that also carries a Gson-mapped error code, read-only outside this class.
 */
package com.nornetor.alcon.data.remote.models.sync

import com.google.gson.annotations.SerializedName

class StateError : StateToSync() {
    @SerializedName("errorCode")
    var errorCode = 0
        private set
}
