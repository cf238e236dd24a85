/*
 * Four content kinds, whose ordinals follow declaration order.
 */
package com.nornetor.alcon.utils

enum class EventContentTypes {
  Course,
  Component,
  Curriculum,
  Phase

}
