/*
 * Stand-in for NetworkResponseAdapter (com.haroldadmin.cnradapter, v5 shape), written from the app's
 * calls: the result of a Retrofit call as a value, never an exception.
 */
package com.haroldadmin.cnradapter

import okhttp3.Headers
import retrofit2.Response
import java.io.IOException

sealed interface NetworkResponse<S, E> {

    /** A 2xx answer and its body, which is never null (Unit for an empty answer to a Unit call). */
    data class Success<S, E>(val body: S & Any, val response: Response<*>) : NetworkResponse<S, E> {
        val code: Int get() = response.code()
        val headers: Headers get() = response.headers()
    }

    /** Any failure; [body] is the error body parsed into E where there was one. */
    sealed interface Error<S, E> : NetworkResponse<S, E> {
        val body: E?
        val error: Throwable?
    }

    /** A non-2xx answer whose error body (if any) was parsed into E. */
    data class ServerError<S, E>(override val body: E?, val response: Response<*>?) : Error<S, E> {
        override val error: Throwable? get() = null
        val code: Int? get() = response?.code()
        val headers: Headers? get() = response?.headers()
    }

    /** No answer: the connection failed. */
    data class NetworkError<S, E>(override val error: IOException) : Error<S, E> {
        override val body: E? get() = null
    }

    /** Anything else, e.g. a body that could not be parsed; [response] is there when an answer came. */
    data class UnknownError<S, E>(override val error: Throwable, val response: Response<*>? = null) : Error<S, E> {
        override val body: E? get() = null
        val code: Int? get() = response?.code()
        val headers: Headers? get() = response?.headers()
    }
}
