/*
 * Integer codes one to six that distinguish event types.
 */
package com.nornetor.alcon.utils

object ILTTypes {
  const val ILTEvent = 1
  const val CASEvent = 2
  const val Virtual = 3
  const val LiveStreaming = 4
  const val VirtualInstructorLed = 5
  const val CASEventSF = 6
}
