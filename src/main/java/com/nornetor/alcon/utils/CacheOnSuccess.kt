/*
 * Shares one in-flight or finished result of a suspending block between callers, keyed by the last
 * non-empty parameter map. getOrAwait chooses or starts a Deferred under a mutex, then awaits it
 * outside the lock through safeAwait, which clears the cache on failure and returns
 * onErrorFallback's value when one is given.
 */
package com.nornetor.alcon.utils

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CacheOnSuccess<T>(
    private val onErrorFallback: (suspend () -> T)? = null,
    private val block: suspend (Map<String, String>) -> T
) {
    @Volatile
    private var deferred: Deferred<T>? = null
    private val _cachedCoursesQuery = mutableMapOf<String, String>()
    private val mutex = Mutex()

    suspend fun getOrAwait(params: Map<String, String> = mapOf()): T = supervisorScope {
        val toAwait = mutex.withLock {
            val current = deferred
            // An empty params map reuses whatever was last started: after a call with {"q":"a"}, a
            // call with no params awaits that same request, while {"q":"b"} starts a new one.
            if (current == null || (params != _cachedCoursesQuery && !params.isEmpty())) {
                // If deferred is null, means it has been never executed or has been cleared on error,
                // or we force refresh.
                // If it's not, subsequent calls will await on the last good request.
                async { block(params) }.also {
                    this@CacheOnSuccess.deferred = it
                    _cachedCoursesQuery.clear()
                    _cachedCoursesQuery.putAll(params)
                }
            } else {
                current
            }
        }

        safeAwait(toAwait)
    }

    private suspend fun safeAwait(deferred: Deferred<T>): T {
        try {
            return deferred.await()
        } catch (t: Throwable) {
            mutex.withLock {
                // Clears the slot only if it still holds the failed request, so a newer request
                // started meanwhile is kept.
                if (this.deferred == deferred) {
                    this.deferred = null
                }
            }
            // Cancellation is always rethrown rather than replaced by the fallback value.
            if (t is CancellationException) {
                throw t
            } else {
                onErrorFallback?.let {
                    return it()
                } ?: throw t
            }
        }
    }
}
