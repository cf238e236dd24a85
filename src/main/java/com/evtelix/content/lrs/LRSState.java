/*
 * Serves the state resource of a local learning record store over NanoHTTPD. Each verb handler
 * reads the query map, validates it with checkInputValues, turns it into a State through
 * parseQueryParameters and then into a StateDocument through LRSUtils. The handlers look documents
 * up in the shared offline state collection and then insert, update, merge, list or delete them,
 * writing status, ETag and body onto the response object inherited from LRSObject. Writes pass
 * this object as the callback, so completionBlock and errorBlock can set the status of an insert
 * or update. Requests without stateId pass validation only for GET and DELETE, which then act on
 * all documents for an activity and agent.
 */
package com.evtelix.content.lrs;

import android.text.TextUtils;

import fi.iki.elonen.NanoHTTPD;
import com.evtelix.content.tincan.TCOOfflineStateCollection;
import com.evtelix.content.tincan.TCOfflineStructures;
import com.evtelix.content.tincan.TCOfflineUtils;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.State;
import com.rusticisoftware.tincan.documents.StateDocument;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

@SuppressWarnings("WeakerAccess")
public class LRSState extends LRSObject implements TCOOfflineStateCollection.setStateInterface {
    private static final String LOG_TAG = "LRSState";

    /**
     * Taken from the manager model once at construction and used by every handler for lookups,
     * writes and deletes.
     */
    private final TCOOfflineStateCollection stateCollection;

    protected LRSState(NanoHTTPD.Response response,
                       NanoHTTPD.IHTTPSession incomingRequest,
                       TinCanManagerModel tinCanManagerModel,
                       HashMap<String, String> lrsRequestHeads) {
        super(response, incomingRequest, tinCanManagerModel, lrsRequestHeads);
        this.stateCollection = tinCanManagerModel.getOfflineStateCollection();
    }

    /**
     * Stores one document from the body, choosing update when a matching document exists and
     * insert otherwise. titleid is required here and passed to LRSUtils. The status is left to
     * completionBlock or errorBlock, because LRSUtils receives this object as its callback; the
     * ETag returned is the one of the document built from this request.
     */
    @Override
    protected NanoHTTPD.Response put(NanoHTTPD.IHTTPSession incomingRequest) {
        Logger.d(LOG_TAG, "put");
        Map<String, String> queryMap = getQueryMap(incomingRequest);
        String titleId = getTitleID(queryMap);
        // A missing titleid is rejected before any other validation; GET and DELETE do not ask for
        // it.
        if (titleId == null) {
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        if (!checkInputValues(queryMap, incomingRequest.getMethod())) {
            Logger.d(LOG_TAG, "put checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        // Null only when the agent JSON cannot be parsed, because checkInputValues has already
        // checked the other fields; that case is reported as 500, not 400.
        State stateFromQuery = parseQueryParameters(queryMap);
        if (stateFromQuery == null) {
            Logger.d(LOG_TAG, "put stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }

        String body = LRSUtils
                .getBodyValue(incomingRequest.getMethod(), this.body, isCrossOriginMethod, queryMap);
        StateDocument stateDocument = LRSUtils.createStateDocument(incomingRequest,
                queryMap,
                stateFromQuery,
                isCrossOriginMethod,
                body);

        // A match only selects update over insert; the stored content is not compared with the
        // incoming body.
        StateDocument document =
                stateCollection.getStateDocumentByStateDocument(stateDocument);

        if (document != null) {
            LRSUtils.updateSate(stateCollection, stateDocument, this, titleId);
        } else {
            LRSUtils.insertState(stateCollection, stateDocument, this, titleId);
        }
        response.addHeader("ETag", stateDocument.getEtag());
        Logger.d(LOG_TAG, "post: put: %s", response.getHeader("ETag"));
        Logger.d(LOG_TAG, "post: put: %s", response.getStatus());
        return response;
    }

    /**
     * Returns one document when stateId is non-empty, otherwise the ids of all matching
     * documents. GET, like DELETE, is allowed without stateId.
     */
    @Override
    protected NanoHTTPD.Response get(NanoHTTPD.IHTTPSession incomingRequest) {
        Logger.d(LOG_TAG, "get method");
        Map<String, String> queryMap = getQueryMap(incomingRequest);
        // Validates against the realMethod field inherited from LRSObject, while the other
        // handlers pass the session's method.
        if (!checkInputValues(queryMap, this.realMethod)) {
            Logger.d(LOG_TAG, "get checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        State stateFromQuery = parseQueryParameters(queryMap);
        if (stateFromQuery == null) {
            Logger.d(LOG_TAG, "get stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }

        String body = LRSUtils.getBodyValue(incomingRequest.getMethod(),
                this.body,
                isCrossOriginMethod,
                queryMap);
        StateDocument stateDocument = LRSUtils
                .createStateDocument(incomingRequest,
                        queryMap,
                        stateFromQuery,
                        isCrossOriginMethod,
                        body);

        // The path is chosen by whether the stateId value is non-empty.
        if (isSingleStateGetQuery(queryMap)) {
            return handleSingeStateGetRequest(stateDocument);
        } else {
            return handleMultipleStateGetRequest(stateDocument);
        }
    }

    /**
     * Merges a JSON body into an existing document, or inserts a new one. Merging happens only
     * when the stored and incoming content types are equal, ignoring case, and are
     * application/json. For example, stored text/plain with incoming application/json gives 400. A
     * merge that LRSUtils rejects also gives 400, but the ETag header is still added.
     */
    @Override
    protected NanoHTTPD.Response post(NanoHTTPD.IHTTPSession incomingRequest) {
        Logger.d(LOG_TAG, "post method");
        Map<String, String> queryMap = getQueryMap(incomingRequest);
        String titleId = getTitleID(queryMap);
        if (titleId == null) {
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        if (!checkInputValues(queryMap, incomingRequest.getMethod())) {
            Logger.d(LOG_TAG, "post checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        State stateFromQuery = parseQueryParameters(queryMap);
        if (stateFromQuery == null) {
            Logger.d(LOG_TAG, "post stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }

        String body = LRSUtils
                .getBodyValue(incomingRequest.getMethod(), this.body, isCrossOriginMethod, queryMap);
        StateDocument stateDocument = LRSUtils
                .createStateDocument(incomingRequest,
                        queryMap,
                        stateFromQuery,
                        isCrossOriginMethod,
                        body);

        StateDocument stateDocumentFromCollection =
                stateCollection
                        .getStateDocumentByStateDocument(stateDocument);

        if (stateDocumentFromCollection != null) {
            if (stateDocumentFromCollection
                    .getContentType()
                    .equalsIgnoreCase(stateDocument.getContentType())
                    && stateDocument.getContentType()
                    .equalsIgnoreCase("application/json")) {
                if (!LRSUtils.mergeStateObjects(stateDocumentFromCollection, stateDocument)) {
                    response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
                } else {
                    // The incoming document is the one passed to the update, so its ETag is the
                    // one sent back.
                    LRSUtils.updateSate(stateCollection, stateDocument, this, titleId);
                }
                response.addHeader("ETag", stateDocument.getEtag());
            } else {
                response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            }
        } else {
            // The status is set before the insert, so any status that the callback sets afterward
            // takes precedence.
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
            LRSUtils.insertState(stateCollection, stateDocument, this, titleId);
            response.addHeader("ETag", stateDocument.getEtag());
        }
        Logger.d(LOG_TAG, "post: eTag: %s", response.getHeader("ETag"));
        Logger.d(LOG_TAG, "post: code: %s", response.getStatus());
        return response;
    }

    /**
     * Deletes one document when stateId is non-empty. Otherwise it deletes every document for the
     * activity and agent, passing registration when present.
     */
    @Override
    protected NanoHTTPD.Response delete(NanoHTTPD.IHTTPSession incomingRequest) {
        Logger.d(LOG_TAG, "delete method");
        Map<String, String> queryMap = getQueryMap(incomingRequest);
        if (!checkInputValues(queryMap, incomingRequest.getMethod())) {
            Logger.d(LOG_TAG, "delete checkInputValues = false");
            response.setStatus(NanoHTTPD.Response.Status.BAD_REQUEST);
            return response;
        }

        State stateFromQuery = parseQueryParameters(queryMap);
        if (stateFromQuery == null) {
            Logger.d(LOG_TAG, "delete stateFromQuery = null");
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
            return response;
        }

        String body = LRSUtils
                .getBodyValue(incomingRequest.getMethod(), this.body, isCrossOriginMethod, queryMap);

        StateDocument stateDocument = LRSUtils
                .createStateDocument(incomingRequest,
                        queryMap,
                        stateFromQuery,
                        isCrossOriginMethod,
                        body);

        if (isSingleStateDeleteQuery(queryMap)) {
            return handleSingleStateDeleteRequest(stateDocument);
        } else {
            return handleMultipleStateDeleteRequest(stateDocument);
        }
    }

    /**
     * True only when the required keys are non-empty and their values parse. With a stateId,
     * activityId and agent are also required for every method. Without a stateId, only GET and
     * DELETE pass, and they still need activityId and agent. For example, a PUT with activityId
     * and agent but no stateId returns false and leads to 400. A null map also returns false.
     */
    private boolean checkInputValues(Map<String, String> queryMap, NanoHTTPD.Method method) {
        Logger.d(LOG_TAG, "checkInputValues, method: " + method.name());
        boolean ret = false;

        if (queryMap == null) {
            Logger.d(LOG_TAG, "checkInputValues queryMap is empty");
            return false;
        }

        // True for GET as well, because both verbs can act on all documents of an activity and
        // agent.
        boolean isDelete = method == NanoHTTPD.Method.DELETE || method == NanoHTTPD.Method.GET;

        if (queryMap.containsKey("stateId") && !(TextUtils.isEmpty(queryMap.get("stateId")))) {
            if (queryMap.containsKey("activityId")
                    && !(TextUtils.isEmpty(queryMap.get("activityId")))
                    &&
                    queryMap.containsKey("agent")
                            && !(TextUtils.isEmpty(queryMap.get("agent")))
                    &&
                    queryMap.containsKey("stateId")
                            && !(TextUtils.isEmpty(queryMap.get("stateId")))) {
                ret = true;
            }
        } else {
            if (isDelete) {
                if (queryMap.containsKey("activityId")
                        && !(TextUtils.isEmpty(queryMap.get("activityId")))
                        &&
                        queryMap.containsKey("agent")
                                && !(TextUtils.isEmpty(queryMap.get("agent")))) {
                    ret = true;
                }
            }
        }

        // The parse check runs last, so parseQueryParameters, which calls the same parsers, does
        // not throw on these fields.
        return ret && hasParsableValues(queryMap);
    }

    /**
     * Checks that activityId, and registration and since when present, can be parsed.
     */
    private boolean hasParsableValues(Map<String, String> queryMap) {
        // URI.create, UUID.fromString and Joda's DateTime.parse all report bad text with
        // IllegalArgumentException, so one catch covers all three. An empty registration or since
        // is skipped, the same way parseQueryParameters skips it.
        try {
            URI.create(queryMap.get("activityId"));
            if (!TextUtils.isEmpty(queryMap.get("registration"))) {
                UUID.fromString(queryMap.get("registration"));
            }
            if (!TextUtils.isEmpty(queryMap.get("since"))) {
                DateTime.parse(queryMap.get("since"));
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }


    /**
     * The key is the lower-case titleid, unlike the camel-case keys used elsewhere; returns null
     * when it is absent.
     */
    private String getTitleID(Map<String, String> queryMap) {
        return queryMap.get("titleid");
    }

    /**
     * markToDelete receives the document and null for its other two arguments. A count above zero
     * gives 204, and zero gives 404.
     */
    private NanoHTTPD.Response handleSingleStateDeleteRequest(StateDocument stateDocument) {
        int deletedCount = stateCollection.markToDelete(stateDocument, null, null);
        if (deletedCount > 0) {
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
        } else {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        }
        return response;
    }

    /**
     * Removes every state for the activity id and the agent's JSON, narrowed by registration when
     * the document has one and otherwise called with null.
     */
    private NanoHTTPD.Response handleMultipleStateDeleteRequest(StateDocument stateDocument) {
        String registration = stateDocument.getRegistration() != null
                ? stateDocument.getRegistration().toString()
                : null;

        int deletedCount =
                stateCollection
                        .deleteAllTheStatesForActivityIdAndForAgentJson(stateDocument.getActivity()
                                        .getId().toString(),
                                stateDocument.getAgent().toJSON(),
                                registration);

        if (deletedCount > 0) {
            response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
        } else {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
        }
        return response;
    }

    /**
     * Returns the stored document's content, content type and ETag. If the stored content is null,
     * setData turns this 200 into 500.
     */
    private NanoHTTPD.Response handleSingeStateGetRequest(StateDocument stateDocument) {
        StateDocument existingDocument =
                stateCollection.getStateDocumentByStateDocument(stateDocument);
        if (existingDocument == null) {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
            return response;
        }
        response.addHeader("ETag", existingDocument.getEtag());
        response.setStatus(NanoHTTPD.Response.Status.OK);
        setData(existingDocument.getContent(), existingDocument.getContentType());
        return response;
    }

    /**
     * Lists ids only. since is passed as epoch milliseconds, or 0 when the document has no
     * timestamp. For example, two matches with ids bookmark and progress produce the body
     * ["bookmark","progress"]. A null or empty result gives 404 rather than an empty array.
     */
    private NanoHTTPD.Response handleMultipleStateGetRequest(StateDocument stateDocument) {
        String registration = stateDocument.getRegistration() != null
                ? stateDocument.getRegistration().toString()
                : null;
        long since = stateDocument.getTimestamp() != null
                ? stateDocument.getTimestamp().getMillis()
                : 0;

        List<TCOfflineStructures.LocalStateItem> localStateItems =
                stateCollection.getMultipleState(stateDocument.getActivity().getId().toString(),
                        stateDocument.getAgent().toJSON(),
                        registration,
                        since);
        if (localStateItems == null || localStateItems.size() <= 0) {
            response.setStatus(NanoHTTPD.Response.Status.NOT_FOUND);
            return response;
        }
        List<Object> stateDocumentsIDArray = new ArrayList<>();
        for (TCOfflineStructures.LocalStateItem localStateItem : localStateItems) {
            StateDocument document =
                    TCOfflineUtils.getStateDocumentFromLocalStateItem(localStateItem);
            stateDocumentsIDArray.add(document.getId());
        }
        String responseString = (new Gson()).toJson(stateDocumentsIDArray);
        response.setStatus(NanoHTTPD.Response.Status.OK);
        setData(responseString.getBytes(), "application/json");
        return response;
    }

    /**
     * Content-Length is the byte count of the array, not a character count. A null body sets 500
     * and adds no headers, overriding any status set just before.
     */
    private void setData(byte[] body, String contentType) {
        if (body != null) {
            response.addHeader("Content-Type", contentType);
            Logger.d(LOG_TAG, "setData, body: %s", new String(body));
            response.setData(new ByteArrayInputStream(body));
            response.addHeader("Content-Length", Integer.toString(body.length));
        } else {
            response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
        }
    }

    /**
     * Uses the same rule as isSingleStateDeleteQuery: a non-empty stateId selects the
     * single-document path.
     */
    private boolean isSingleStateGetQuery(Map<String, String> queryMap) {
        return !TextUtils.isEmpty(queryMap.get("stateId"));
    }

    private boolean isSingleStateDeleteQuery(Map<String, String> queryMap) {
        return !TextUtils.isEmpty(queryMap.get("stateId"));
    }

    @Override
    public String getType() {
        return STATE.toString();
    }

    /**
     * Builds a State from stateId, activityId, an optional registration, since stored as the
     * updated time, and the agent parsed from JSON with Jackson. Returns null only when the agent
     * cannot be parsed. The other parsers have already run in hasParsableValues, so callers are
     * expected to validate first.
     */
    private State parseQueryParameters(Map<String, String> queryMap) {
        State state = new State();

        state.setId(queryMap.get("stateId"));
        state.setActivityId(URI.create(queryMap.get("activityId")));

        if (queryMap.containsKey("registration")
                && !(TextUtils.isEmpty(queryMap.get("registration")))) {
            state.setRegistration(UUID.fromString(queryMap.get("registration")));
        }

        if (queryMap.containsKey("since") && !(TextUtils.isEmpty(queryMap.get("since")))) {
            state.setUpdated(DateTime.parse(queryMap.get("since")));
        }

        ObjectMapper objectMapper = new ObjectMapper();
        Agent agent;
        try {
            agent = Agent.fromJson(objectMapper.readTree(queryMap.get("agent")));
        } catch (Exception e) {
            Logger.d("LRS_STATE", " parseQueryParameters can not parse agent, error ", e);
            Logger.e(LOG_TAG, "parseQueryParameters can not parse agent, error: ", e);
            return null;
        }
        state.setAgent(agent);

        return state;
    }

    /**
     * Called through setStateInterface after an insert or update succeeds, and sets 204.
     */
    @Override
    public void completionBlock() {
        Logger.d(LOG_TAG, "completionBlock");
        response.setStatus(NanoHTTPD.Response.Status.NO_CONTENT);
    }

    /**
     * Called when an insert or update fails. It sets 500; the error text is only logged.
     */
    @Override
    public void errorBlock(String error) {
        Logger.d(LOG_TAG, "errorBlock: %s", error);
        response.setStatus(NanoHTTPD.Response.Status.INTERNAL_ERROR);
    }
}
