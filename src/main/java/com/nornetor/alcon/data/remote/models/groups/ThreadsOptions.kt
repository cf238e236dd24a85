/*
 * Wraps a list of Thread values in a single object.
 */
package com.nornetor.alcon.data.remote.models.groups

data class ThreadsOptions(
    val threads: List<Thread>
)
