/*
 * Carries the state of the repository's event-webinars call across suspension, and each resumption
 * stores the result and re-enters the four-argument getEventWebinarsSuspendImpl.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventWebinarsContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0
	var savedState: Any? = null

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// The OR keeps the label's low bits and forces the sign bit on, so its value turns
		// negative.
		label = label or Int.MIN_VALUE
		return repository.getEventWebinarsSuspendImpl(
			null,
			0,
			false,
			this
		)
	}
}
