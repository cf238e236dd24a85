/*
 * Resumes the repository's event-resources call through the two-argument
 * getEventResourcesSuspendImpl, storing the result first and passing itself as the continuation.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventResourcesContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// After this OR the label is always negative, and its lower 31 bits are unchanged.
		label = label or Int.MIN_VALUE
		return repository.getEventResourcesSuspendImpl(0, this)
	}
}
