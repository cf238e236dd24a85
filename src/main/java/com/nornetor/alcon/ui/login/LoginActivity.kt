/*
 * Hosts the login screen: on creation it fixes orientation, inflates the layout, requests
 * notification permission when needed and clears this app's posted notifications.
 */
package com.nornetor.alcon.ui.login

import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.lockOrientation
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockOrientation()
        setContentView(R.layout.activity_login)
        requestNotificationPermission()
        val notificationManager: NotificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removes all notifications this app has shown, so stale ones are gone when login opens.
        notificationManager.cancelAll()
    }

    /**
     * Registered as a field so it exists before the activity starts, as result launchers require;
     * the outcome is only logged.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            Log.d("FCM", "POST_NOTIFICATIONS : $isGranted")
        }

    private fun requestNotificationPermission() {
        // Only Android 13 and later treat POST_NOTIFICATIONS as a runtime permission; earlier
        // versions, or an existing grant, go to the else branch without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted
            Log.d("FCM", "POST_NOTIFICATIONS not  GRANTED")
            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        } else {
            Log.e("FCM", "POST_NOTIFICATIONS   GRANTED")
        }
    }



}
