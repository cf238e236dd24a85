/*
 * Represents an outcome as Success, with data and an eTag, or Error, with a message and a numeric
 * code; the extensions below unwrap it.
 */
package com.nornetor.alcon.data

sealed class Result<out T> {
    data class Success<out T : Any>(
        val data: T,
        val eTag: String = ""
    ) : Result<T>()
    data class Error(val errorMsg: String, val code: Int = 0) : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error[errorMsg=$errorMsg , code=$code]"
    }
}

/**
 * Error yields the supplied fallback; the nullable variant below yields null instead.
 */
fun <T : Any> Result<T>.data(defaultResponse: T) = when (this) {
    is Result.Success -> data
    else              -> defaultResponse
}

fun <T> Result<T?>.data() = when (this) {
    is Result.Success -> data
    else              -> null
}
