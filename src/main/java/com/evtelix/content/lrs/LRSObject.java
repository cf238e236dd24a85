package com.evtelix.content.lrs;

import com.evtelix.content.tincan.TinCanManagerModel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

/**
 * One xAPI resource of the local LRS (LRSState, LRSStatement). A handler fills the shared response
 * and returns it.
 * <p>
 * A request in the cross-origin form (a POST whose "method" parameter names the real method, with
 * the headers and the content as form fields) is answered as that method; its fields are part of
 * the query map.
 */
public abstract class LRSObject {
    protected static final String STATE = "activities/state";
    protected static final String STATEMENTS = "statements";

    protected final NanoHTTPD.Response response;
    protected final TinCanManagerModel tinCanManager;
    /**
     * The request body as NanoHTTPD parses it: "postData" for a POST, "value" for a PUT.
     */
    protected final HashMap<String, String> body;
    protected final NanoHTTPD.Method realMethod;
    protected final boolean isCrossOriginMethod;

    protected LRSObject(NanoHTTPD.Response response,
                        NanoHTTPD.IHTTPSession incomingRequest,
                        TinCanManagerModel tinCanManagerModel,
                        HashMap<String, String> lrsRequestHeads) {
        this.response = response;
        this.tinCanManager = tinCanManagerModel;
        this.body = lrsRequestHeads;
        String method = incomingRequest.getParms().get("method");
        isCrossOriginMethod = incomingRequest.getMethod() == NanoHTTPD.Method.POST && method != null;
        realMethod = isCrossOriginMethod ? methodNamed(method) : incomingRequest.getMethod();
    }

    private static NanoHTTPD.Method methodNamed(String name) {
        try {
            return NanoHTTPD.Method.valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    protected abstract NanoHTTPD.Response put(NanoHTTPD.IHTTPSession incomingRequest);

    protected abstract NanoHTTPD.Response get(NanoHTTPD.IHTTPSession incomingRequest);

    protected abstract NanoHTTPD.Response post(NanoHTTPD.IHTTPSession incomingRequest);

    protected abstract NanoHTTPD.Response delete(NanoHTTPD.IHTTPSession incomingRequest);

    public abstract String getType();

    /**
     * The query parameters, and for a form POST its fields too.
     */
    protected Map<String, String> getQueryMap(NanoHTTPD.IHTTPSession incomingRequest) {
        return incomingRequest.getParms();
    }

    /**
     * Answers the request by its real method; any other method gets the response as it is.
     */
    NanoHTTPD.Response handle(NanoHTTPD.IHTTPSession incomingRequest) {
        if (realMethod == NanoHTTPD.Method.PUT) {
            return put(incomingRequest);
        } else if (realMethod == NanoHTTPD.Method.GET) {
            return get(incomingRequest);
        } else if (realMethod == NanoHTTPD.Method.POST) {
            return post(incomingRequest);
        } else if (realMethod == NanoHTTPD.Method.DELETE) {
            return delete(incomingRequest);
        }
        return response;
    }
}
