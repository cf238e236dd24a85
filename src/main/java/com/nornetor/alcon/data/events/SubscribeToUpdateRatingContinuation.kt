/*
 * Resumes the repository's rating-update subscription by storing the incoming result and
 * re-entering subscribeToUpdateRatingSuspendImpl, passing itself as the continuation.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SubscribeToUpdateRatingContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// Only the top bit is forced on, and the label's other bits are unchanged.
		label = label or Int.MIN_VALUE
		return repository.subscribeToUpdateRatingSuspendImpl(this)
	}
}
