/*
 * Integer membership states from zero (None) through four (Quit).
 */
package com.nornetor.alcon.utils

object GroupStatuses {
  const val None = 0
  const val Invited = 1
  const val Joined = 2
  const val Removed = 3
  const val Quit = 4
}
