/*
 * Base class for player state handlers that store and read per-activity JSON state through the
 * offline state collection, for the agent given at construction. Subclasses supply init, which the
 * constructor calls last, and getResultJsonObjCallBack, which receives the state read by
 * getResultJsonObj. Saving goes to the local collection keyed by activity id, state id and agent
 * JSON, reusing any stored ETag. Reading asks the manager for the state first and falls back to
 * the local collection when that yields nothing.
 */
package com.evtelix.content.lrs.tincanmanager;

import android.text.TextUtils;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.statemanagers.CustomState;
import com.evtelix.content.tincan.RSTinCanOfflineConnector;
import com.evtelix.content.tincan.TCOOfflineStateCollection;
import com.evtelix.content.tincan.TCOfflineStructures;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.documents.StateDocument;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StateManager {
    protected final TCOOfflineStateCollection stateCollection;
    protected final Agent agentActor;
    /**
     * Agent JSON computed once and used as the agent key in local state lookups and inserts.
     */
    protected final String agentActorString;

    /**
     * Not set here; it stays null unless a subclass assigns it, and it is used only as a log tag.
     */
    protected String LOG_TAG;
    public TinCanManagerModel tinCanManager;

    public StateManager(TinCanManagerModel tinCanManager, Agent agentActor) {
        this.tinCanManager = tinCanManager;
        this.stateCollection = tinCanManager.getOfflineStateCollection();
        this.agentActor = agentActor;
        this.agentActorString = TinCanManager.getActorJsonString(agentActor);

        // init runs from the superclass constructor. The fields above are set by then, but a
        // subclass's own field initializers and constructor body have not yet run when init
        // executes.
        this.init();

    }

    public abstract void init();


    public static Agent getAgent(String userId, String homePage) {
        return TinCanManager.getProfileActor(userId, homePage);
    }

    protected static String replaceContentParamPath(String path, String replace) {
        // Replaces every {content_id} placeholder, so "a/{content_id}/b" with "7" gives "a/7/b".
        return path.replace("{content_id}", replace);
    }


    /**
     * This method will save the position from the player into the db.
     *
     * @param stateContainer
     */
    protected void saveCustomState(CustomState stateContainer) {
        String etag = "";
        // Looks up the stored state for the same activity, state id, agent and registration to
        // carry its ETag forward. If none is found, or its tag is empty, etag stays "".
        TCOfflineStructures.LocalStateItem localCustomState = stateCollection.getStateByQueryString
                (stateContainer.activityIdXapi, stateContainer.stateID, agentActorString, stateContainer
                .registration, false);
        if (localCustomState != null && !TextUtils.isEmpty(localCustomState.eTag)) {
            etag = localCustomState.eTag;
        }
        byte[] resultObjBytes = stateContainer.getResultObjBytes();
        // Stored with a null registration and the content type application/json, with the xAPI
        // activity id passed both as the state's activity and as the activityId argument. Success
        // or failure is only logged.
        stateCollection.insertState(stateContainer.stateID, stateContainer.activityIdXapi,
                agentActorString, null, etag, "application/json", resultObjBytes, stateContainer
                        .activityIdXapi, new TCOOfflineStateCollection.setStateInterface() {
                    @Override
                    public void completionBlock() {
                        Logger.d(LOG_TAG, "position state saved");
                    }

                    @Override
                    public void errorBlock(String errorMessage) {
                        Logger.e(LOG_TAG, "position state not saved into the db");
                    }
                }, false);
    }

    protected abstract void getResultJsonObjCallBack(JSONObject resultJsonObj);

    protected JSONObject getResultJsonObjTest(String activityIdXapi, String stateID) {
        // Reads only the local collection, with an empty registration. Returns an empty JSONObject
        // when nothing is stored or the content is not a JSON object.
        StateDocument stateDoc = stateCollection.getStateDocumentByQueryString(activityIdXapi,
                stateID, agentActorString, "");

        JSONObject objToReturn = new JSONObject();

        if (stateDoc != null) {
            try {
                objToReturn = new JSONObject(new String(stateDoc.getContent(),"UTF-8"));
            } catch (JSONException e) {
                Logger.e(LOG_TAG, "value saved not as long: " + e.toString());
            }catch (UnsupportedEncodingException unEcoExep){
                Logger.e(LOG_TAG, "not utf-8 : " + unEcoExep.toString());
            }
        }
        return objToReturn;
    }

    protected void getResultJsonObj(String activityId, String stateID) {
        final String activityIdXapi = TinCanManagerConstants.getActivityIdXapi(activityId);

        // Every path through the callback below ends in exactly one getResultJsonObjCallBack call.
        tinCanManager.getStatePosition(stateID, activityIdXapi, new RSTinCanOfflineConnector
                .getStateInterface() {
                    @Override
                    public void completionBlock(StateDocument stateFromServer) {
                        StateDocument stateDoc = stateFromServer;
                        // if there is no position returned by the server, read it from the local db
                        if (stateFromServer == null || stateFromServer.getContent().length ==
                                0)
                        {
                            // The fallback looks up by the manager's profile JSON, not by
                            // agentActorString, with an empty registration.
                            stateDoc = stateCollection.getStateDocumentByQueryString(activityIdXapi,
                                    stateID, tinCanManager.getProfileJson(), "");

                        }

                        JSONObject objToReturn = new JSONObject();
                        // Empty content is treated like missing state, so the callback gets an
                        // empty JSONObject.
                        if (stateDoc != null && stateDoc.getContent().length != 0) {
                            try {
                                objToReturn = new JSONObject(new String(stateDoc.getContent(),
                                        "UTF-8"));
                                // Returning here keeps the callback from running twice; a parse
                                // failure falls through and sends the empty object instead.
                                getResultJsonObjCallBack(objToReturn);
                                return;
                            } catch (JSONException e) {
                                Logger.e(LOG_TAG, "value saved not as long: " + e.toString());
                            }catch (UnsupportedEncodingException unEcoExep){
                                Logger.e(LOG_TAG, "not utf-8 : " + unEcoExep.toString());
                            }
                        }

                       getResultJsonObjCallBack(objToReturn);
                    }

                    @Override
                    public void errorBlock(String errorMessage) {
                        // A failed request also yields an empty object rather than an error.
                        getResultJsonObjCallBack(new JSONObject());
                    }
                });

    }
}
