/*
 * Holds a maximum width and height as two integers.
 */
package com.nornetor.alcon.data.remote.models

data class MaxDimensions(
    val width: Int,
    val height: Int
)
