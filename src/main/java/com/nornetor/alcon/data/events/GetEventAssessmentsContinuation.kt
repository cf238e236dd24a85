/*
 * Holds the suspended state of the repository's event-assessments call, and each resumption
 * re-enters getEventAssessmentsSuspendImpl with this object as the continuation.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetEventAssessmentsContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// ORing with Int.MIN_VALUE sets only the sign bit, so label 1 becomes -2147483647 and its
		// lower 31 bits are kept.
		label = label or Int.MIN_VALUE
		return repository.getEventAssessmentsSuspendImpl(0, false, this)
	}
}
