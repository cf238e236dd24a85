/*
 * Static helpers for the local LRS request handling. They pull a request body out of a NanoHTTPD
 * session, turn JSON text into xAPI Statement objects or JSON arrays, and queue statements or
 * store state documents through the offline connector and collections. They also merge stored
 * state JSON, build a StateDocument with a SHA-1 based ETag, and format or parse dates with the
 * shared DATEFORMAT pattern. The class holds no state of its own; the connector and collections
 * passed in own all storage. A state write can chain the helpers: createStateDocument builds the
 * document, mergeStateObjects folds in a stored one, and insertState or updateSate persists it.
 */
package com.evtelix.content.lrs;

import android.text.TextUtils;

import fi.iki.elonen.NanoHTTPD;
import com.evtelix.content.tincan.RSTinCanOfflineConnector;
import com.evtelix.content.tincan.TCOOfflineStateCollection;
import com.evtelix.content.tincan.TCOfflineStatementCollection;
import com.evtelix.content.tincan.TCOfflineStructures;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rusticisoftware.tincan.Activity;
import com.rusticisoftware.tincan.State;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.documents.StateDocument;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LRSUtils {
    /**
     * Pattern shared by every date helper here; it carries no zone and no milliseconds, so dates
     * round-trip only to the whole second.
     */
    static final String DATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String LOG_TAG = "LRSUtils";

    /**
     * Picks the body field by HTTP method: POST reads "postData", while PUT and every other method
     * read "value". Returns null when the key is absent.
     */
    public static String getBody(NanoHTTPD.Method method, HashMap<String, String> requestBody, boolean isPosition) {
        switch (method) {

            case PUT:
                return requestBody.get("value");
            case POST:
                return requestBody.get("postData");
            default:
                return requestBody.get("value");
        }
    }

    public static String getBodyValue(NanoHTTPD.Method method, HashMap<String, String> requestBody,
                                      boolean isPosition, Map<String, String> urlArgs) {
        // Position requests carry their content in the URL arguments under "content" instead of in
        // the body map.
        if (isPosition) {
            return urlArgs.get("content");
        } else {
            return getBody(method, requestBody, false);
        }
    }

    /**
     * Lets NanoHTTPD parse the request body into a fresh map. On an I/O or response error the
     * trace is printed and the map is returned with whatever was filled, possibly empty.
     */
    public static HashMap<String, String> getBodyMap(NanoHTTPD.IHTTPSession session) {
        HashMap<String, String> requestBody = new HashMap<>();
        try {
            session.parseBody(requestBody);
        } catch (IOException | NanoHTTPD.ResponseException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    public static String getBody(NanoHTTPD.IHTTPSession session) {
        String body;
        HashMap<String, String> requestBody = LRSUtils.getBodyMap(session);
        // Falls back in order: "value", then "postData", then every parsed field rebuilt as
        // key=value pairs.
        if (requestBody.containsKey("value")) {
            body = requestBody.get("value");
        } else if (requestBody.containsKey("postData")) {
            body = requestBody.get("postData");
        } else {
            // rebuild the body as a URL-encoded query string
            final StringBuilder postbuffer = new StringBuilder();
            for (Map.Entry<String, String> pair : requestBody.entrySet()) {
                // An ampersand goes only between pairs, so {a=1, b=2} gives "a=1&b=2", in the
                // map's iteration order.
                if (postbuffer.length() > 0) {
                    postbuffer.append('&');
                }
                try {
                    // URLEncoder encodes a space as '+', so a key "a b" becomes "a+b".
                    postbuffer.append(URLEncoder.encode(pair.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(),
                            "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            body = postbuffer.toString();
        }
        return body;
    }


    /**
     * Reads a string JSON and encodes it as a Statement object
     *
     *
     * @param responseJson string representing a Statement object serialized in JSON
     * @return Statement or null
     *
     */
    public static Statement parseResponseJsonObjStatement(String responseJson) {
        // Jackson reads the text into a tree that the Statement constructor consumes; any parse or
        // mapping failure is logged and yields null.
        Statement stReturn = null;
        ObjectMapper mapper = new ObjectMapper();
        JsonNode jn;

        try {
            jn = mapper.readTree(responseJson);
            stReturn = new Statement(jn);
        } catch (Exception e) {
            Logger.e(LOG_TAG, "parseResponseJsonObjStatement, error: ", e);
        }
        return stReturn;
    }

    /**
     * Returns a JSONArray containing JSONObjects from a String representing a JSONObject or a
     * JSONArray itself.
     *
     * @param responseJson string representation of a JSONObject or JSONArray
     * @return JSONArray
     *
     */
    public static JSONArray getStatementArray(String responseJson) {
        boolean foundJsonObjects = false;
        JSONArray statementsArray = null;

        if (!TextUtils.isEmpty(responseJson)) {
            try {

                // nextValue reads only the first JSON value, so the type test below decides the
                // shape of the result.
                Object obj = new JSONTokener(responseJson).nextValue();
                if (obj instanceof JSONObject) {
                    // A single statement object is wrapped in a one-element array, so {"id":"x"}
                    // becomes [{"id":"x"}].
                    foundJsonObjects = true;
                    statementsArray = new JSONArray();
                    JSONObject tmpObj = (JSONObject) obj;
                    statementsArray.put(tmpObj);
                } else if (obj instanceof JSONArray) {
                    foundJsonObjects = true;
                    statementsArray = (JSONArray) obj;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e(LOG_TAG, "getStatementArray,JSONException  error: ", e);
            }
        }

        // Null is returned for empty input, for a parse error, and for a top-level value that is
        // neither object nor array, such as "5".
        if (foundJsonObjects) {
            return statementsArray;
        } else {
            return null;
        }
    }

    /**
     * takes a  TCOfflineStructures.LocalStatementsItem and values and returns an Statement object
     * @param statementsItem
     * @return Statement or null
     */
    public static Statement parseLocalStatementToStatement(TCOfflineStructures.LocalStatementsItem
                                                                   statementsItem) {
        Statement statement = null;
        // A null item gives null without parsing; otherwise its stored statementJson goes through
        // the same Jackson path as parseResponseJsonObjStatement.
        if (statementsItem != null) {
            JsonNode jn = null;
            ObjectMapper mapper = new ObjectMapper();
            try {
                jn = mapper.readTree(statementsItem.statementJson);
                statement = new Statement(jn);
            } catch (Exception e) {
                Logger.e(LOG_TAG, "parseLocalStatementToStatement, error: ", e);
            }
        }
        return statement;
    }


    /**
     * Saves the unsaved statement. Method will make sure the statement is saved locally.
     *
     * @param statement
     * @param method
     */
    public static void saveStatementIntoDb(Statement statement, final NanoHTTPD.Method method, TinCanManagerModel
            tinCanManager) {
        // The method name is used only in the log messages. Success or failure reaches the caller
        // in no form: the callbacks only log.
        RSTinCanOfflineConnector connector = tinCanManager.getRSTinCanOfflineConnector();
        enqueueStatement(method, connector, statement);
    }


    private static void enqueueStatement(final NanoHTTPD.Method method, RSTinCanOfflineConnector
            connector, Statement statement) {
        connector.enqueueStatement(statement, new TCOfflineStatementCollection.addStatementInterface() {
            @Override
            public void completionBlock() {
                Logger.d(LOG_TAG, " statement added to local db " + method);
            }

            @Override
            public void errorBlock(String errorMessage) {
                Logger.e(LOG_TAG, " statement not added to local the db - " + method + " method - " +
                        "error: " + errorMessage);
            }
        });
    }

    /**
     * This method merges json stored in StateDocument objects. The merged json is stored in
     * newStateDoc.
     *
     * @param oldStateDoc
     * @param newStateDoc
     * @return boolean
     */
    public static boolean mergeStateObjects(StateDocument oldStateDoc, StateDocument newStateDoc) {
        boolean result = false;
        byte[] mergedJson;
        // Both contents must be non-null; otherwise nothing changes and false is returned.
        if (oldStateDoc.getContent() != null && newStateDoc.getContent() != null) {

            // Each content must parse as a JSON object; Gson's getAsJsonObject throws for an array
            // or a primitive.
            JsonObject oldStateContentObj = byteToJson(oldStateDoc.getContent());
            JsonObject newStateContentObj = byteToJson(newStateDoc.getContent());

            // The result replaces the new document's content, so after a true return newStateDoc
            // carries the merged JSON.
            mergedJson = getMergedObject(newStateContentObj, oldStateContentObj);
            newStateDoc.setContent(mergedJson);
            result = true;
        }
        return result;
    }

    private static byte[] getMergedObject(JsonObject newState, JsonObject oldState) {
        Logger.d(LOG_TAG, "getMergedObject newObject : %s", newState.toString());
        Logger.d(LOG_TAG, "getMergedObject oldObject : %s", oldState.toString());

        //Add all entries in this case newer value overwrite older values.
        for (Map.Entry<String, JsonElement> entry : newState.entrySet()) {
            // The merge is shallow: a top-level key in the new state replaces the old value whole,
            // and nested objects are not combined. Old {"a":1,"b":{"x":1}} with new {"b":{"y":2}}
            // gives {"a":1,"b":{"y":2}}.
            oldState.add(entry.getKey(), entry.getValue());
        }

        // oldState is modified in place and then serialized; getBytes and the String decoding in
        // byteToJson both use the platform default charset.
        String mergedJson = oldState.toString();
        Logger.d(LOG_TAG, "getMergedObject mergedJson : %s", mergedJson);
        return mergedJson.getBytes();
    }


    private static JsonObject byteToJson(byte[] contentBytes) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(new String(contentBytes));
        return element.getAsJsonObject();
    }

    /**
     * This method will update the state in the states db.
     *
     * @param stateCollection
     * @param stateDoc
     * @param stateInterface
     * @param activityId
     */
    public static void updateSate(TCOOfflineStateCollection stateCollection, StateDocument stateDoc,
                                  final TCOOfflineStateCollection.setStateInterface stateInterface,
                                  String activityId) {

        stateCollection.updateState(stateDoc, activityId, stateInterface);
    }

    /**
     * This method will insert the state received in the  states db.
     *
     * @param stateLocalCollection
     * @param stateDoc
     * @param stateInterface
     * @param activityId
     */
    public static void insertState(TCOOfflineStateCollection
                                           stateLocalCollection, StateDocument stateDoc,
                                   final TCOOfflineStateCollection.setStateInterface stateInterface,
                                   String activityId) {
        UUID registration = stateDoc.getRegistration();
        // A missing registration is stored as an empty string rather than null.
        String registValue = registration == null ? "" : registration.toString();

        // Both the document's own activity id and the separate activityId argument are passed. The
        // agent is stored as its JSON text.
        stateLocalCollection.insertState(stateDoc.getId(), stateDoc.getActivity().getId()
                        .toString(),
                stateDoc.getAgent().toJSON(), registValue, stateDoc.getEtag(),
                stateDoc.getContentType(), stateDoc.getContent(), activityId,
                stateInterface, false);
    }


    /**
     * Creates a  StateDocument from the information provided by the request params,headers.
     *
     * @param session
     * @param state
     * @param parms   request params
     * @param isPOST  will be true if the request type is post.
     * @return StateDocument
     */
    public static StateDocument createStateDocument(NanoHTTPD.IHTTPSession session, Map<String, String> parms,
                                                    State state, boolean isPOST, String value) {
        // For POST the content type comes from the request params, trying "Content-Type" and then
        // "content-type". Otherwise it comes from the session headers.
        String contentType = getHeaderByName(session,"Content-Type", parms, isPOST);
        byte[] content = null;
        String etag = null;

        // A null value leaves both the content and the ETag null.
        if (value != null) {
            content = value.getBytes();
            // The ETag is the SHA-1 digest in lowercase hex, wrapped in double quotes. The 20
            // digest bytes give 40 hex characters, or 42 with the quotes.
            String etagStr = byteToHex(DigestUtils.sha1(content));
            etag = "" + "\"" + etagStr + "\"";
        }

        StateDocument stateDoc = new StateDocument();
        Activity activity = new Activity();
        // Activity, agent, id, registration and timestamp are copied from the State. Only content,
        // content type and ETag come from the request.
        activity.setId(state.getActivityId());
        stateDoc.setActivity(activity);
        stateDoc.setAgent(state.getAgent());
        stateDoc.setId(state.getId());
        stateDoc.setRegistration(state.getRegistration());
        stateDoc.setContentType(contentType);
        stateDoc.setContent(content);
        stateDoc.setEtag(etag);
        stateDoc.setTimestamp(state.getUpdated());

        return stateDoc;
    }

    private static String getHeaderByName(NanoHTTPD.IHTTPSession session, String headerName, Map<String,
            String> parms, boolean isPOST) {
       if (isPOST){
           String result = parms.get(headerName);
           if (result == null)
               result = parms.get(headerName.toLowerCase());
           return result;
        }else{
           // NanoHTTPD keys its header map by lowercase names, so "Content-Type" is looked up as
           // "content-type".
           return session.getHeaders().get(headerName.toLowerCase());
       }
    }

    /**
     * Returns the hexadecimal String representation of the byte array.
     *
     * @param bytes
     * @return String
     */
    private static String byteToHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            // %02x pads to two digits and formats a negative byte as unsigned, so byte 10 gives
            // "0a" and byte -1 gives "ff".
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    /**
     * The UTC text is parsed back in UTC, so the Date returned is the current instant.
     * Milliseconds are dropped.
     */
    public static Date GetUTCdatetimeAsDate() {
        // note: doesn't check for null
        final SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT, Locale.getDefault());
        // Parsing in UTC matches the zone used by GetUTCdatetimeAsString; in the default zone the
        // result would shift by the device's offset.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Going through text truncates the instant to whole seconds; null is returned if the
            // parse fails.
            return sdf.parse(GetUTCdatetimeAsString());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String GetUTCdatetimeAsString() {
        final SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT, Locale.getDefault());
        // Formats the current instant as UTC wall-clock time in DATEFORMAT.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    public static Date StringDateToDate(String StrDate) {
        Date dateToReturn = null;
        // No time zone is set, so the text is read in the device's default zone, unlike the two
        // UTC helpers above. A parse failure prints its trace and returns null.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATEFORMAT, Locale.getDefault());
        try {
            dateToReturn = dateFormat.parse(StrDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateToReturn;
    }

    public static String mapToQueryString(Map<String, String> parms) {
        final StringBuilder postbuffer = new StringBuilder();
        // Uses the same encoding as the fallback in getBody(session): pairs are joined by '&' with
        // keys and values URL-encoded, and an empty map gives an empty string.
        for (Map.Entry<String, String> pair : parms.entrySet()) {
            if (postbuffer.length() > 0) {
                postbuffer.append('&');
            }
            try {
                postbuffer.append(URLEncoder.encode(pair.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return postbuffer.toString();
    }
}
