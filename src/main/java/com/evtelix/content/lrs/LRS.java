package com.evtelix.content.lrs;

import com.evtelix.content.localserver.IXapiService;
import com.evtelix.content.tincan.TinCanManagerModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import fi.iki.elonen.NanoHTTPD;
import okhttp3.ResponseBody;

/**
 * The local server's LRS. While online a request goes on to the remote LRS through the
 * IXapiService and its answer is returned; offline, or when the remote gives no answer, the
 * statements and activities/state resources answer it from the offline collections (the statements
 * are sent to the LRS at the next sync).
 */
public class LRS {
    private static final String LOG_TAG = "LRS";

    public interface OnlineCheck {
        boolean isOnline();
    }

    private final IXapiService xapiService;
    private final TinCanManagerModel tinCanManager;
    private final OnlineCheck onlineCheck;

    public LRS(IXapiService xapiService, TinCanManagerModel tinCanManager, OnlineCheck onlineCheck) {
        this.xapiService = xapiService;
        this.tinCanManager = tinCanManager;
        this.onlineCheck = onlineCheck;
    }

    /**
     * Answers a request for resource, the path under the xAPI endpoint ("statements",
     * "activities/state"); null when it cannot be answered.
     */
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session, String resource) throws IOException {
        HashMap<String, String> body = LRSUtils.getBodyMap(session);
        // NanoHTTPD keeps a PUT body in a temporary file named under "content"
        if (session.getMethod() == NanoHTTPD.Method.PUT && body.containsKey("content")) {
            try (InputStream in = new FileInputStream(body.get("content"))) {
                body.put("value", new String(readAll(in), StandardCharsets.UTF_8));
            }
        }
        if (onlineCheck.isOnline()) {
            retrofit2.Response<InputStream> remote = xapiService.sendTinCanData(session, body);
            if (remote != null) {
                return answerOf(remote);
            }
        }
        NanoHTTPD.Response response = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json", "");
        LRSObject handler;
        if (resource.equalsIgnoreCase(LRSObject.STATEMENTS)) {
            handler = new LRSStatement(response, session, tinCanManager, body);
        } else if (resource.equalsIgnoreCase(LRSObject.STATE)) {
            handler = new LRSState(response, session, tinCanManager, body);
        } else {
            Logger.d(LOG_TAG, "no local resource " + resource);
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
        }
        NanoHTTPD.Response answer = handler.handle(session);
        if (answer != null && answer.getHeader("content-length") == null) {
            // a handler may set a body without its length
            byte[] data = readAll(answer.getData());
            answer.setData(new ByteArrayInputStream(data));
            answer.addHeader("Content-Length", String.valueOf(data.length));
        }
        return answer;
    }

    private static NanoHTTPD.Response answerOf(final retrofit2.Response<InputStream> remote) throws IOException {
        ResponseBody error = remote.errorBody();
        InputStream in = remote.isSuccessful() ? remote.body() : error == null ? null : error.byteStream();
        byte[] data = in == null ? new byte[0] : readAll(in);
        NanoHTTPD.Response.IStatus status = NanoHTTPD.Response.Status.lookup(remote.code());
        if (status == null) {
            status = new NanoHTTPD.Response.IStatus() {
                @Override
                public String getDescription() {
                    return remote.code() + " " + remote.message();
                }

                @Override
                public int getRequestStatus() {
                    return remote.code();
                }
            };
        }
        NanoHTTPD.Response answer = NanoHTTPD.newFixedLengthResponse(status, remote.headers().get("Content-Type"),
                new ByteArrayInputStream(data), data.length);
        String etag = remote.headers().get("ETag");
        if (etag != null) {
            answer.addHeader("ETag", etag);
        }
        return answer;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
