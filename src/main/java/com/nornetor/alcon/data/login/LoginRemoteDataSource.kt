/*
 * Wraps the login calls to two remote services, nxApiService and alconApiService. Each method
 * builds a JSON body or an Authorization header from its arguments and makes one suspend call. It
 * then passes the response to handleErrors, which turns it into a Result.
 */
package com.nornetor.alcon.data.login

import com.google.gson.JsonObject
import com.nornetor.alcon.data.Result
import com.nornetor.alcon.data.remote.AlconApiService
import com.nornetor.alcon.data.remote.NxApiService
import com.nornetor.alcon.data.remote.handleErrors
import com.nornetor.alcon.data.remote.models.AlaAuthentication
import com.nornetor.alcon.data.remote.models.LearnerApiProfile
import com.nornetor.alcon.data.remote.models.SignInApi
import com.nornetor.alcon.data.remote.models.User

class LoginRemoteDataSource(
    private val nxApiService: NxApiService,
    private val alconApiService: AlconApiService
) {

    /**
     * This sign-in body uses the key userName, while alaAuth below sends username.
     */
    suspend fun loginNX(username: String, password: String): Result<SignInApi> {
        val body = JsonObject()
        body.addProperty("password", password)
        body.addProperty("userName", username)
        // Only this call passes its own error message to handleErrors.
        return handleErrors(nxApiService.signIn(body), "Error logging in")
    }

    suspend fun alaAuth(username: String, password: String): Result<AlaAuthentication> {
        val body = JsonObject()
        body.addProperty("password", password)
        body.addProperty("username", username)

        // authSSO passes the same "1.0" argument to its service call.
        return handleErrors(alconApiService.alaAuthentication(body, "1.0"))
    }

    suspend fun getUserNameByEmail(email: String): Result<List<User>> {
        return handleErrors(alconApiService.getUserName(email))
    }

    suspend fun getLearner(externalUserId: String, alaToken: String): Result<LearnerApiProfile> {
        // alaToken goes as a bearer token in the Authorization header, not in a body.
        val headers = mutableMapOf("Authorization" to "Bearer $alaToken")
        return handleErrors(alconApiService.getLearnerProfile(externalUserId, headers))
    }

    suspend fun getNxProfile(token: String): Result<User> {
        val headers = mutableMapOf(
            "Authorization" to "Bearer $token"
        )
        return handleErrors(nxApiService.getUserProfile(headers))
    }

    /**
     * Sends the token in a JSON body and gets back the same AlaAuthentication type that alaAuth
     * returns.
     */
    suspend fun authSSO(token: String): Result<AlaAuthentication> {
        val body = JsonObject()
        body.addProperty("token", token)
        return handleErrors(alconApiService.authSSO(body, "1.0"))
    }
}
