/*
 * Seven home item kinds, whose ordinals follow declaration order.
 */
package com.nornetor.alcon.utils

enum class HomeItemTypes {
  Course,
  Resources,
  Event,
  Collection,
  Assessment,
  Podcasts,
  Group
}
