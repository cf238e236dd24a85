/*
 * Holds thread kinds as plain Int constants 0 to 2, not an enum.
 */
package com.nornetor.alcon.utils

object ThreadTypes {
    const val None = 0
    const val Comment = 1
    const val Poll = 2

}
