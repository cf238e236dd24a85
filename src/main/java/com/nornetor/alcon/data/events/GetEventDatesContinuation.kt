/*
 * Carries the state of the repository's event-dates call across suspension, storing each resumed
 * result before calling getEventDatesSuspendImpl again with itself.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventDatesContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0
	var savedState: Any? = null

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// Setting the sign bit makes label negative whatever its previous value, so 0 becomes
		// Int.MIN_VALUE.
		label = label or Int.MIN_VALUE
		return repository.getEventDatesSuspendImpl(null, this)
	}
}
