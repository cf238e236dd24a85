/*
 * Sends the user to the login screen whenever the app's login state turns false. The constructor
 * registers the object for activity lifecycle callbacks, which track the resumed activity.
 * initAppStateHandler() must then be called to start collecting AppProfile's login-state flow, and
 * a false value while a non-login activity is current starts LoginActivity as a fresh task.
 */
package com.nornetor.alcon.data.appprofile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.nornetor.alcon.ui.login.LoginActivity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppStateHandler @Inject constructor(application: Application,
                                          val appProfile: AppProfile,
                                          private val scope:CoroutineScope) : Application.ActivityLifecycleCallbacks {

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    private var currentActivity: Activity? = null



    /**
     * Each call adds another collector; since the flow replays, the first value seen is the
     * current state.
     */
    fun initAppStateHandler(context: Application) {
        scope.launch {
            appProfile.loggedInStateFlow.collect {
                Log.d("AppStateHandler", "state is changed: $it")
                // On logout, send the user back to the login screen unless already there
                if (!it && currentActivity != null && currentActivity !is LoginActivity) {
                    Log.d("AppStateHandler", "state is changed")
                    val intent = Intent(context, LoginActivity::class.java)
                    // NEW_TASK is needed to start from the application context; CLEAR_TASK drops
                    // the existing back stack.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle ) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The identity check leaves a newer resumed activity in place.
        if (currentActivity === activity) currentActivity = null
    }

}
