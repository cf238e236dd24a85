/*
 * Publishes the device's connection state as LiveData. On becoming active it posts the current
 * state read from the active network info, then registers a callback that posts CONNECTED or
 * DISCONNECTED as networks appear and are lost; on becoming inactive it unregisters that callback.
 * The callback field is only set inside getConnectivityManagerCallback, so the registration in
 * onActive has to run before onInactive can unregister it.
 */
package com.nornetor.alcon.utils

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class ConnectivityLiveData(val context: Context) : LiveData<ConnectivityLiveData.NetworkState>() {
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    private var connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var mPreviousState = NetworkState.UNINITIALIZED

    override fun onActive() {
        super.onActive()
        notifyNetworkStatus()

        // API 24 and up follows the system default network; older versions listen to any network
        // with a cellular or Wi-Fi transport.
        if (Build.VERSION.SDK_INT >= 24) {
            connectivityManager.registerDefaultNetworkCallback(getConnectivityManagerCallback())
        } else {
            lollipopNetworkAvailableRequest()
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun lollipopNetworkAvailableRequest() {
        val builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectivityManager.registerNetworkCallback(
            builder.build(),
            getConnectivityManagerCallback()
        )
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {
        // Each call builds a new callback and overwrites the field, so onInactive unregisters the
        // most recent one.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // postValue can be called from any thread, unlike setValue.
                postValue(NetworkState.CONNECTED)
            }

            override fun onLost(network: Network) {
                postValue(NetworkState.DISCONNECTED)
            }
        }
        return networkCallback
    }

    private var networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            notifyNetworkStatus()
        }
    }

    private fun notifyNetworkStatus() {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null active network counts as disconnected.
        val isConnected: Boolean = activeNetwork?.isConnected ?: false

        if (isConnected) {
            postValue(NetworkState.CONNECTED)
        } else {
            postValue(NetworkState.DISCONNECTED)
        }
    }

    enum class NetworkState(val isConnected: Boolean) {
        CONNECTED(true),
        DISCONNECTED(false),
        UNINITIALIZED(false)
    }
}
