/*
 * Holds the event-registration call's state between suspensions (result, label, savedState,
 * savedOther and savedFlag), and each resumption stores the result and calls
 * registerEventSuspendImpl with itself.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RegisterEventContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0
	var savedState: Any? = null
	var savedOther: Any? = null
	var savedFlag: Boolean = false

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// A second OR on an already marked label changes nothing.
		label = label or Int.MIN_VALUE
		return repository.registerEventSuspendImpl(null, false, this)
	}
}
