/*
 * A WorkManager coroutine worker that syncs learner state on the IO dispatcher, but only while the
 * profile reports a login. It returns success on every normal return, even when it skipped the
 * sync.
 */
package com.nornetor.alcon.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.content.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlconSyncWorker (
    context: Context,
    workerParameters: WorkerParameters,
    val appProfile: AppProfile,
    val contentRepository: ContentRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        if (appProfile.isLoggedIn()) {
            // The SCORM sync must run first because the list it returns becomes the ids for the
            // course-status sync.
            val weStateList = contentRepository.syncScormStates()
            contentRepository.syncLearnerCoursesStatus(ids = weStateList)
            contentRepository.syncLearnerResourcesStatus()
        }
        Result.success()
    }
}
