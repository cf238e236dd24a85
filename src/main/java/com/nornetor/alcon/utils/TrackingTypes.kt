/*
 * Holds four tracking kind Ints; 3 is unused, and ADDITIONAL_HEADER is 4.
 */
package com.nornetor.alcon.utils

object TrackingTypes {
    const val TOP_HEADER = 0
    const val COMPONENT = 1
    const val ITEM = 2
    const val ADDITIONAL_HEADER = 4
}
