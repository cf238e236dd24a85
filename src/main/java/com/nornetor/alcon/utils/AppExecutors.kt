/*
 * Keeps two fixed thread pools, one of three threads and one of five, and exposes the five-thread
 * pool as a coroutine dispatcher through both downloadDispatcher() and the dispatcher property.
 * After stopExecutors, callers that read the dispatcher again get the new pool, while anything
 * still holding the old dispatcher keeps the shut-down one.
 */
package com.nornetor.alcon.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

const val THREAD_COUNT = 3
const val DOWNLOAD_THREAD_COUNT = 5

class AppExecutors :
    CustomDispatcher {
    private var networkIO: ExecutorService = Executors.newFixedThreadPool(THREAD_COUNT)
    private var downloadIO: ExecutorService = Executors.newFixedThreadPool(DOWNLOAD_THREAD_COUNT)

    /**
     * shutdownNow interrupts running tasks and drops queued ones, so fresh pools are created right
     * after to keep this object usable.
     */
    fun stopExecutors() {
        networkIO.shutdownNow()
        downloadIO.shutdownNow()
        networkIO = Executors.newFixedThreadPool(THREAD_COUNT)
        downloadIO = Executors.newFixedThreadPool(DOWNLOAD_THREAD_COUNT)
        downloadDispatcher = downloadIO.asCoroutineDispatcher()
    }

    private var downloadDispatcher: ExecutorCoroutineDispatcher = downloadIO.asCoroutineDispatcher()

    fun downloadDispatcher(): ExecutorCoroutineDispatcher {
        return downloadDispatcher
    }

    override val dispatcher: CoroutineDispatcher
        get() {
            return downloadDispatcher
        }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
