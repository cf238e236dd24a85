/*
 * Holds the suspension state of the repository's event-files call, and each resumption records the
 * result and calls getEventFilesSuspendImpl with itself.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventFilesContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// The sign bit is set while the low bits stay as they are.
		label = label or Int.MIN_VALUE
		return repository.getEventFilesSuspendImpl(0, this)
	}
}
