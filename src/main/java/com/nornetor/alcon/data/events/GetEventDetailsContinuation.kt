/*
 * Resumes the repository's event-details call by storing the incoming result and re-entering
 * getEventDetailsSuspendImpl, passing itself as the continuation.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventDetailsContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// The OR keeps the low 31 bits, so label 2 becomes Int.MIN_VALUE + 2.
		label = label or Int.MIN_VALUE
		return repository.getEventDetailsSuspendImpl(null, this)
	}
}
