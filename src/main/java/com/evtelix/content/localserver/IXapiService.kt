package com.evtelix.content.localserver

import fi.iki.elonen.NanoHTTPD
import retrofit2.Response
import java.io.InputStream

/**
 * Sends an xAPI request that reached the local LRS on to the remote LRS. body is the request body
 * as NanoHTTPD parses it ("postData" for a POST, "value" for a PUT). Null when the request is not
 * sent.
 */
interface IXapiService {
    fun sendTinCanData(session: NanoHTTPD.IHTTPSession, body: HashMap<String, String>): Response<InputStream>?
}
