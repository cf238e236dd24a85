/*
 * Coroutine scope on the Main dispatcher whose coroutines are children of a replaceable parent
 * Job. onStop cancels them all; onStart installs a fresh Job.
 */
package com.nornetor.alcon.data.content.download

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class DownloadScope : CoroutineScope {

    private var parentJob: CompletableJob = Job()

    /**
     * Built on every access, so launches after onStart use the new Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    fun onStart() {
        // Needed because a cancelled Job rejects new children.
        parentJob = Job()
    }

    fun onStop() {
        parentJob.cancel()
    }

    fun printLaunched() {
        parentJob.children.forEach {
            Log.d("DownloadScope", "job: $it")
        }
    }
}
