/*
 * Holds four topic display modes as Int constants numbered from 1, not 0.
 */
package com.nornetor.alcon.utils

object TopicDisplayMode {
    const val Draft = 1
    const val Active = 2
    const val Closed = 3
    const val Archived = 4

}
