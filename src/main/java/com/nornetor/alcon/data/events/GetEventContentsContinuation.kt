/*
 * Holds result, label and savedState for the repository's event-contents call between suspensions,
 * and re-enters getEventContentsSuspendImpl with itself on every resumption.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventContentsContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0
	var savedState: Any? = null

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// Only the top bit is forced on here, and resuming again leaves it set with the lower bits
		// unchanged.
		label = label or Int.MIN_VALUE
		return repository.getEventContentsSuspendImpl(0, false, this)
	}
}
