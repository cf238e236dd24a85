/*
 * Declares Retrofit calls for user profile, sign-in, completion reports, title lookup, SCORM and
 * Tin Can state sync, and raw Tin Can requests. Suspend members return NetworkResponse with
 * ErrorResponse errors, which suits handleErrors. The four TinCan methods instead return a Call
 * that the caller must execute or enqueue, with the body streamed. An @Url argument given as a
 * full address replaces the base URL.
 */
package com.nornetor.alcon.data.remote

import com.google.gson.JsonObject
import com.haroldadmin.cnradapter.NetworkResponse
import com.nornetor.alcon.data.content.sync.ScormSyncMaps
import com.nornetor.alcon.data.content.sync.ScormSyncObj
import com.nornetor.alcon.data.remote.models.ErrorResponse
import com.nornetor.alcon.data.remote.models.NxTitle
import com.nornetor.alcon.data.remote.models.Resource
import com.nornetor.alcon.data.remote.models.SignInApi
import com.nornetor.alcon.data.remote.models.TitleStatus
import com.nornetor.alcon.data.remote.models.User
import com.nornetor.alcon.data.remote.models.sync.TincanSyncObj

import java.io.InputStream

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.OPTIONS
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface NxApiService {
    @GET("user/profile")
    suspend fun getUserProfile(
        @HeaderMap headers: Map<String, String>,
    ): NetworkResponse<User, ErrorResponse>

    @GET("report/completionstatus")
    suspend fun getUserCompletionStatus(): NetworkResponse<List<TitleStatus>, ErrorResponse>

    /**
     * The eTag is sent verbatim as If-None-Match. handleErrors strips W/ from response ETags, so
     * W/"7a" is stored as "7a", and a tag taken from there goes out in that stripped form.
     */
    @GET("report/completionstatus/diff")
    suspend fun getUserCompletionStatusDiff(
        @Header("If-None-Match") eTag: String
    ): NetworkResponse<List<TitleStatus>, ErrorResponse>

    /**
     * Although the type allows null, Retrofit throws when building the request if the titleId path
     * value is null.
     */
    @GET("titlelisting/Catalogue/{titleId}")
    suspend fun getNxTitle(
        @Path("titleId") titleId: String?,
    ): NetworkResponse<NxTitle, ErrorResponse>

    @POST("user/basic-authentication")
    suspend fun signIn(
        @Body authObject: JsonObject,
    ): NetworkResponse<SignInApi, ErrorResponse>

    /**
     * With encoded=true, Retrofit does not percent-encode these values, so the caller must encode
     * them first, for example the JSON text in agentJson.
     */
    @GET("statesync/xapi/scorm")
    @Headers("Content-Type: application/json")
    suspend fun getLatestScormMap(
        @Query(value = "activityId", encoded = true) titleId: String,
        @Query(value = "agent", encoded = true) agentJson: String,
        @Query(value = "lrs", encoded = true) lrsUrl: String,
        @Query(value = "deviceType", encoded = true) devicetype: String
    ): NetworkResponse<ScormSyncMaps, ErrorResponse>

    @GET
    suspend fun getResource(
        @Url fullUrl: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>
    ): NetworkResponse<Resource, ErrorResponse>

    /**
     * Two overloads send the same PUT; the one with a String argument sends it as the body, and
     * the other sends no body argument.
     */
    @PUT
    @Streaming
    fun makePutTinCanData(
        @Body body: String,
        @Url fullUrl: String,
        @QueryMap options: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>

    @PUT
    @Streaming
    fun makePutTinCanData(
        @Url fullUrl: String,
        @QueryMap options: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>

    @GET
    @Streaming
    fun makeGetTinCanData(
        @Url fullUrl: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>

    @OPTIONS
    @Streaming
    fun makeOptionsTinCanData(
        @Url fullUrl: String,
        @QueryMap(encoded = true) queryMap: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<InputStream>

    @Headers("Content-Type: application/json")
    @POST("statesync/xapi/scorm")
    suspend fun syncScormMapStates(
        @Body syncObj: ScormSyncObj
    ): NetworkResponse<ScormSyncObj, ErrorResponse>

    @Headers("Content-Type: application/json")
    @POST("statesync/xapi/states")
    suspend fun syncTincanStates(
        @Body tincanSyncObj: TincanSyncObj
    ): NetworkResponse<TincanSyncObj, ErrorResponse>
}
