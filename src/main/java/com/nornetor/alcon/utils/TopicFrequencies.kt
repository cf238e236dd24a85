/*
 * Holds four topic frequency codes as Ints 1 to 4; NotSend is 4.
 */
package com.nornetor.alcon.utils

object TopicFrequencies {
    const val Immediate = 1
    const val Daily = 2
    const val Weekly = 3
    const val NotSend = 4
}
