package com.nornetor.alcon.data.remote

import androidx.annotation.StringRes

/**
 * networkMsg stays empty when there is no server message to pass on.
 */
data class NetworkError(
    @StringRes val customResId: Int,
    val networkMsg: String = "" // optional actual network error msg
)
