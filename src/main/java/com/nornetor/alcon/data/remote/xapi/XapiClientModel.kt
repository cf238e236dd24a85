/*
 * Implements IXapiService by forwarding xAPI (Tin Can) requests that arrive on a NanoHTTPD session
 * to an LRS through the Retrofit NxApiService. The session overload checks login first. It then
 * builds the full URL from the parsed endpoint plus the session path, turns the session parameters
 * into a query string, and turns the posted map into a body via getBody. The public overload
 * strips "/tincan/" from the URL and dispatches on the HTTP method to the matching NxApiService
 * call, executing it synchronously. Failures on the session path are logged and reported as null.
 */
package com.nornetor.alcon.data.remote.xapi

import android.util.Log
import com.evtelix.content.localserver.IXapiService
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Method
import com.evtelix.content.lrs.LRSUtils
import com.evtelix.content.utils.Utils
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.data.remote.NxApiService
import retrofit2.Response
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class XapiClientModel(val appProfile: AppProfile,
                      val nxApiService: NxApiService) : IXapiService {

    /**
     * Parsed once at construction from the fixed endpoint constant; every forwarded URL starts
     * with it.
     */
    private val uri = Utils.parseUrl(lrs_endpoint_url)

    override fun sendTinCanData(session: IHTTPSession, hashMap: HashMap<String, String>):
        Response<InputStream>? {
        // Verifica si el usuario ya esta loggeado
        if ( !(appProfile.isLoggedIn()) ) return null

        try {
            val url = uri.toString() + session.uri
            val queryParameters = LRSUtils.mapToQueryString(session.parms)
            val method = session.method
            val bodyVal = getBody(hashMap)
            val headers = session.headers

            return sendTinCanData(url, queryParameters, method, bodyVal, headers)
        } catch (e: Exception) {
            Log.e("XapiClientModel", e.toString())
            return null
        }
    }

    /**
     * Send tin can data to LRS
     *
     * @param url endpoint url
     * @param queryParameter queryParameter
     * @param method request method
     * @param bodyVal Request body
     * @param headers request headers
     *
     * @return retrofit request response
     *
     * @throws IOException If an error happens
     */
    @Throws(IOException::class)
    fun sendTinCanData(
        url: String,
        queryParameter: String,
        method: Method,
        bodyVal: String?,
        headers: Map<String, String>
    ): Response<InputStream> {
        // Removes every "/tincan/" occurrence, so a session path "/tincan/statements" contributes
        // just "statements" after the endpoint.
        val tinCanUrl = url.replace("/tincan/", "")
        Log.d("XapiClientModel", "sendTinCanData full url maneged:$tinCanUrl" + "query paramenters $queryParameter")

        Log.d("XapiClientModel", "sendTinCanData, method: $method")
        var callResponse = when (method) {
            //TODO: Add Post ...
            Method.GET -> nxApiService.makeGetTinCanData(
                tinCanUrl,
                Utils.splitQueryWithoutDecode(queryParameter), headers
            ).execute()
            Method.OPTIONS -> nxApiService.makeOptionsTinCanData(
                tinCanUrl,
                Utils.splitQueryWithoutDecode(queryParameter), headers
            ).execute()
            // GET and OPTIONS split the query without decoding, while PUT uses splitQuery; PUT
            // also chooses the body-less call when bodyVal is null.
            Method.PUT -> {
                if (bodyVal == null) {
                    nxApiService
                        .makePutTinCanData(tinCanUrl, Utils.splitQuery(queryParameter), headers)
                        .execute()
                } else {
                    nxApiService
                        .makePutTinCanData(bodyVal, tinCanUrl, Utils.splitQuery(queryParameter), headers)
                        .execute()
                }
            }
            else -> null
        }
        Log.d("XapiClientModel", "sendTinCanData, callResponse: ${callResponse!!.code()}")
        return callResponse
    }
    /**
     * We inspect the body values, check if the body has a
     * "value" or a "postData" key and that value will be the
     * body; otherwise all entries are form-encoded
     */
    private fun getBody(body: HashMap<String, String>): String? {
        var out: String? = null
        // "value" takes precedence over "postData" when both keys are present, and either one is
        // passed through unencoded.
        if (body.containsKey("value")) {
            out = body["value"]
        } else if (body.containsKey("postData")) {
            out = body["postData"]
        } else {
            // The fallback builds a form-urlencoded string, e.g. {a="x y", b="1"} gives
            // "a=x+y&b=1" in the map's iteration order; an empty map yields "" rather than null.
            val result = StringBuilder()
            for ((key, value) in body.entries) {
                val resultString = value
                if (result.isNotEmpty()) {
                    result.append('&')
                }
                try {
                    result.append(URLEncoder.encode(key, "UTF-8"))
                    result.append('=')
                    result.append(URLEncoder.encode(resultString, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            out = result.toString()
        }
        return out
    }
}
