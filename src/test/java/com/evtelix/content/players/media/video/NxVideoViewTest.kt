/*
 * Checks that the video view, given the path of a file that was never created, reports the failure
 * to its listeners in a fixed order: the error, then a pause not caused by the user, then
 * completion. The view is inflated from the content layout on a bare Activity, so the app's own
 * startup does not run. Each callback appends a string to one list, and the test polls until that
 * list holds something.
 */
package com.evtelix.content.players.media.video

import android.app.Activity
import android.app.Application
import android.media.MediaPlayer
import android.os.Looper
import com.evtelix.content.databinding.FragmentVideoContentBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NxVideoViewTest {

    @Test
    fun aVideoThatCannotBeReadIsReportedAsAnErrorThenAsAPauseAndTheEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FragmentVideoContentBinding.inflate(activity.layoutInflater).videoView
        val events = mutableListOf<String>()
        view.setOnPreparedListener { events += "prepared" }
        // Returns false, which leaves the error unhandled in the sense of MediaPlayer's
        // OnErrorListener contract.
        view.setOnErrorListener { _, _, _ -> events += "error"; false }
        view.setOnCompletionListener { events += "completed" }
        view.setVideoViewListener(object : ObservablePlayerVideoView.IVideoViewActionListener {
            override fun onResumeVideo(isFromUser: Boolean, resumeWindowMs: Int) {
                events += "resumed"
            }

            override fun onPauseVideo(isFromUser: Boolean, pauseWindowMs: Int) {
                events += "paused by user: $isFromUser"
            }

            // Seeks are not recorded, so they cannot change the expected list.
            override fun onTimeBarSeekChanged(positionMs: Int, isFromUser: Boolean) {}
        })

        view.setVideoPath(File(activity.filesDir, "missing.mp4").path)
        // Each pass sleeps 25 ms of real time and advances the main looper 25 ms, giving up after
        // 2400 passes (60 s). The loop stops at the first entry, so the assertion holds only if
        // all three arrive in that same pass.
        for (i in 0 until 2400) {
            if (events.isNotEmpty()) break
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        }

        assertEquals(listOf("error", "paused by user: false", "completed"), events)
        // Runs only after the assertion passes.
        view.stopPlayback()
    }
}
