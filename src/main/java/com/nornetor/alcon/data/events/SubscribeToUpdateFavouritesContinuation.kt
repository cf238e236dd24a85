/*
 * Resumes the repository's favourites-update subscription by storing the incoming result and
 * re-entering subscribeToUpdateFavouritesSuspendImpl, passing itself as the continuation.
 */
package com.nornetor.alcon.data.events

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SubscribeToUpdateFavouritesContinuation(
	private val repository: EventsRepository,
	completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

	var result: Any? = null
	var label: Int = 0

	override fun invokeSuspend(p0: Result<Any?>): Any? {
		result = p0
		// The OR adds only the sign bit, so label 0 becomes Int.MIN_VALUE.
		label = label or Int.MIN_VALUE
		return repository.subscribeToUpdateFavouritesSuspendImpl(this)
	}
}
