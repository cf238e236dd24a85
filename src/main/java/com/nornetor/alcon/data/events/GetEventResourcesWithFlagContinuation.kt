/*
 * Keeps result, label and savedState for the repository's three-argument
 * getEventResourcesSuspendImpl, which it re-enters with itself each time it is resumed with a
 * result.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventResourcesWithFlagContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0
	var savedState: Any? = null

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// Int.MIN_VALUE is the only bit added, so label 3 becomes Int.MIN_VALUE + 3.
		label = label or Int.MIN_VALUE
		return repository.getEventResourcesSuspendImpl(0, false, this)
	}
}
