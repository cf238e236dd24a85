package com.nornetor.alcon.data.remote.models

/**
 * Error body of a failed call (NetworkResponse's error type); handleErrors reads its message.
 */
data class ErrorResponse(
    val message: String? = null,
    val successful: Boolean = false
)
