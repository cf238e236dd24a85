/*
 * Fetches resources from remoteSource using params(false), then emits that result into
 * resourcesFlow.
 */
package com.nornetor.alcon.data.content

internal suspend fun ContentRepository.emitResources() {
    resourcesFlow.emit(remoteSource.getResources(params(false)))
}
