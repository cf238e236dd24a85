/*
 * Gives JavaScript in a WebView one fixed resource id and the user's name, email and location
 * through @JavascriptInterface methods, and passes learner resource events to the storeEvent
 * callback given by the caller. Live stream events go only to the debug log. Every getter writes
 * the value it returns to the debug log before returning it.
 */
package com.nornetor.alcon.data.content

import android.util.Log
import android.webkit.JavascriptInterface

/**
 * All values come from the constructor and cannot change, so each getter returns the same value on
 * every call for this instance.
 */
class WebVideoAppInterface(
    private val resourceId: String,
    private val firstUserName: String,
    private val lastUserName: String,
    private val userEmail: String,
    private val userLocation: String,
    private val storeEvent: (resourceId: String, eventType: String, timeStamp: Long) -> Unit
) {
    /* -------------  Learner Resource Event ------------- */
    @JavascriptInterface
    fun logLearnerResourceEvent(id: String, type: String, timeStamp: Long) {
        Log.d(TAG, "LearnerResourceEvent id: $id, type: $type, timeStamp: $timeStamp")
        // The page's own id is stored, not the resourceId field, so events can be recorded under
        // an id other than the one getId returns.
        storeEvent(id, type, timeStamp)
    }

    /* -------------  Learner Live Stream Event (logged only) ------------- */
    @JavascriptInterface
    fun logLearnerLiveStreamEvent(id: String, type: String, timeStamp: Long) {
        // Nothing is passed to storeEvent here, so live stream events are not stored.
        Log.d(TAG, "LearnerLiveStreamEvent id: $id, type: $type, timeStamp: $timeStamp")
    }

    @JavascriptInterface
    fun getId() = resourceId.also { Log.d(TAG, "getId id: $it") }

    /*always returns 0*/
    @JavascriptInterface
    fun getScheduleId() = 0.also { Log.d(TAG, "getScheduleId id: $it") }

    /*always returns 0*/
    @JavascriptInterface
    fun getEventTypeId() = 0.also { Log.d(TAG, "getEventTypeId id: $it") }

    /**
     * The user's name, email and location are written to the debug log on each read, just like the
     * ids.
     */
    @JavascriptInterface
    fun getFirstName() = firstUserName.also { Log.d(TAG, "getFirstName firstUserName: $it") }

    @JavascriptInterface
    fun getLastName() = lastUserName.also { Log.d(TAG, "getLastName lastUserName: $it") }

    @JavascriptInterface
    fun getEmail() = userEmail.also { Log.d(TAG, "getEmail userEmail: $it") }

    @JavascriptInterface
    fun getLocation() = userLocation.also { Log.d(TAG, "getLocation userLocation: $it") }

    companion object {
        private const val TAG = "WebVideoAppInterface"
    }
}
