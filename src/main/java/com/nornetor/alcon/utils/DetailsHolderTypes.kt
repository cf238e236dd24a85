/*
 * Integer codes one to seven that distinguish kinds of details holder.
 */
package com.nornetor.alcon.utils

object DetailsHolderTypes {
  const val event = 1
  const val collection = 2
  const val course = 3
  const val podcasts = 4
  const val group = 5
  const val topic = 6
  const val thread = 7
}
