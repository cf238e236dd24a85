package com.nornetor.alcon.data.remote

import android.util.Log

import com.nornetor.alcon.data.login.LocalLoginDataSource

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * [Interceptor] used to inject into all outbound requests the Authentication token.
 */
class AeaRequestInterceptor(
    val dataSource: LocalLoginDataSource
) : Interceptor {

    /**
     * Same flow as the NX interceptor, but sends alaToken. With no stored profile the request goes
     * out unchanged and unauthenticated, and a 401 on it does not trigger logout.
     */
    companion object {
        private const val LOG_TAG = "AeaRequestInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // get user profile object for token
        val userProfileObject = dataSource.getUserProfileObject() ?: return chain.proceed(chain.request())

        // build authentication header
        val authHeader = "Bearer ${userProfileObject.alaToken}"

        // attach Authorization header
        val authRequest = with(chain.request()) {
            // header() replaces any Authorization value already set instead of adding a second
            // one; method and body are copied across unchanged.
            newBuilder()
                .header("Authorization", authHeader)
                .method(method, body)
                .build()
        }

        // send the authenticated request to the server and store response
        val response = chain.proceed(authRequest)

        // verify its response code
        if (response.code == 401) {
            // The 401 logs the user out, but the response is still returned, so callers also see
            // the failure.
            Log.d(LOG_TAG, "call: ${authRequest.url} returned 401 AEA api service")
            dataSource.logout()
        }

        // return response for further processing
        return response
    }
}
