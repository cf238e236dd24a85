/*
 * Fetches courses remotely with the given params, then emits them to coursesFlow.
 */
package com.nornetor.alcon.data.content

suspend fun ContentRepository.emitCourses(params: Map<String, String>) {
    val flow = coursesFlow
    val response = remoteSource.getCourses(params)
    // Runs only after getCourses returns; if it throws, nothing is emitted.
    flow.emit(response)
}
