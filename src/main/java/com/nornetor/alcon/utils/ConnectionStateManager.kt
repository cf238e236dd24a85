package com.nornetor.alcon.utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MediatorLiveData

/**
 * The app's network state: observers get every state that ConnectivityLiveData posts, and
 * isConnected asks the system at the time of the call.
 */
class ConnectionStateManager(
    private val context: Context,
    connectivityLive: ConnectivityLiveData
) : MediatorLiveData<ConnectivityLiveData.NetworkState>() {

    init {
        addSource(connectivityLive) { value = it }
    }

    fun isConnected(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected ?: false
}
