package com.nornetor.alcon.data.remote

import android.util.Log

import androidx.annotation.StringRes

import com.haroldadmin.cnradapter.NetworkResponse
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.remote.models.ErrorResponse

import kotlinx.coroutines.flow.MutableSharedFlow

import okhttp3.Headers

/**
 * NetworkResponse to Result converter
 */
fun <T : Any?> NetworkResponse<T, ErrorResponse>.handleErrors(
    customErrorMsg: String = "",
    errorFlow: MutableSharedFlow<NetworkError>? = null,
    forceEmit: Boolean = false,
    @StringRes errorRes: Int = 0
): Result<T> {
    // Converts each NetworkResponse variant into a Result. Only Success keeps the body and ETag.
    return when (this) {
        is NetworkResponse.UnknownError -> {
            // emit the error to the network error flow
            if (code != 404 || forceEmit) {
                // Unknown errors are always reported to the flow, even when code is null. A 404 is
                // reported only when forceEmit is set.
                errorFlow?.tryEmit(NetworkError(errorRes))
            }

            Log.e("NetworkResponse", "NetworkResponse.UnknownError")

            // A missing status code becomes 0, so a 401 check never matches it.
            Result.Error(
                "app error: $customErrorMsg,  server error: ${this.body?.message}",
                code ?: 0
            )
        }
        is NetworkResponse.Success -> {
            // Passes the cleaned ETag along, or empty if the header is absent.
            Result.Success(body, getETagValueFromResponse(this.headers))
        }
        is NetworkResponse.Error -> {
            // emit the error to the network error flow
            if (forceEmit) {
                // HTTP errors reach the flow only when forceEmit is set.
                errorFlow?.tryEmit(NetworkError(errorRes, body?.message ?: ""))
            }
            Result.Error("app error: $customErrorMsg, ${this.body?.message}")
        }
    }
}

/**
 * The same conversion, called with the response as its argument.
 */
fun <T : Any?> handleErrors(
    response: NetworkResponse<T, ErrorResponse>,
    customErrorMsg: String = "",
    networkErrorFlow: MutableSharedFlow<NetworkError>? = null
): Result<T> = response.handleErrors(customErrorMsg, networkErrorFlow)

/**
 * retrieve and clean eTag string for requests that return eTag
 */
fun getETagValueFromResponse(headers: Headers): String {
    val eTagStr = headers["ETag"].orEmpty()
    return if (eTagStr.isNotEmpty()) {
        // Removes every "W/" prefix, ignoring case, and keeps the quotes. For example, W/"abc"
        // becomes "abc".
        eTagStr.replace("(?i)W/".toRegex(), "")
    } else {
        eTagStr
    }
}

/**
 * force user logout on 401 returned from server
 */
fun <T> Result<T>.handleUnauthorized(appProfile: AppProfile): Result<T> {
    // Only a 401 forces logout. The same Result is returned so the call can be chained.
    if (this is Result.Error && this.code == 401) {
        appProfile.logout()
    }
    return this
}
