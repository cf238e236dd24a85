/*
 * Declares one coroutine dispatcher that implementations provide for callers to use.
 */
package com.nornetor.alcon.utils

import kotlinx.coroutines.CoroutineDispatcher

interface CustomDispatcher {
  val dispatcher: CoroutineDispatcher
}
