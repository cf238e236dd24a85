/*
 * Implements TinCanManagerModel for one user. It lazily builds and caches two offline connectors,
 * one set to the LRS endpoint given at construction and one set to the local server's endpoint,
 * plus the offline statement and state collections, all sharing the Android context. Identity and
 * headers come from the ITinCanManager: each connector getter refreshes the auth header, and the
 * agent is an account made from getUserId_2 and the home page. Custom statements and state reads
 * both call prepareContentToView first and then go through the local-server connector.
 */
package com.evtelix.content.lrs.tincanmanager;

import android.content.Context;
import android.text.TextUtils;

import com.evtelix.content.localserver.EvteLixLocalServer;
import com.evtelix.content.lrs.Logger;
import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.evtelix.content.tincan.RSTinCanOfflineConnector;
import com.evtelix.content.tincan.TCOOfflineStateCollection;
import com.evtelix.content.tincan.TCOfflineStatementCollection;
import com.evtelix.content.tincan.TinCanManagerModel;
import com.rusticisoftware.tincan.Agent;
import com.rusticisoftware.tincan.AgentAccount;
import com.rusticisoftware.tincan.Statement;
import com.rusticisoftware.tincan.TCAPIVersion;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TinCanManager implements TinCanManagerModel {

    /**
     * Used both as the connector config version and to choose the xAPI version for agent JSON.
     */
    public static final String VERSION = "1.0.0";
    public static final String LOG_TAG = "TinCanManager";
    // region Private Members
    private Context context;
    private ITinCanManager iTinCanManager;
    private TCOOfflineStateCollection tcoOfflineStateCollection;
    private TCOfflineStatementCollection tcOfflineStatementCollection;

    private RSTinCanOfflineConnector mTinCanOfflineConnectorToLocalServer;
    private RSTinCanOfflineConnector mTinCanOfflineConnector;

    private String lrsEndPointUr;
    private String homePage;

    // endregion Private Members

    //region Constructor
    public TinCanManager(Context context, ITinCanManager iTinCanManager, String lrsEndPointUr, String
            homePage) {
        this.context = context;
        this.iTinCanManager = iTinCanManager;
        this.lrsEndPointUr = lrsEndPointUr;
        this.homePage = homePage;
    }
    //endregion

    // region Methods

    @Override
    public RSTinCanOfflineConnector getRSTinCanOfflineConnector() {
        // The connector is created once per manager and reused; its config is a single record
        // store holding endpoint and version.
        if (mTinCanOfflineConnector == null) {
            Map<String, String> props = new HashMap<String, String>();
            props.put("endpoint", lrsEndPointUr);
            props.put("version", VERSION);

            Map<String, Object> configuration = new HashMap<String, Object>();
            List<Map<String, String>> recordStores = new ArrayList<Map<String, String>>();
            recordStores.add(props);
            configuration.put("recordStore", recordStores);

            mTinCanOfflineConnector = new RSTinCanOfflineConnector(configuration, context);
        }

        // The auth header is set on every call, not only at creation, so a changed header reaches
        // the cached connector.
        mTinCanOfflineConnector.setAuthHeader(iTinCanManager.getAuthHeader());
        return mTinCanOfflineConnector;
    }

    @Override
    public RSTinCanOfflineConnector getForcedConnectorToLocalServer() {
        if (mTinCanOfflineConnectorToLocalServer == null) {
            Map<String, String> props = new HashMap<String, String>();
            // Points at the local server's endpoint instead of lrsEndPointUr.
            props.put("endpoint", EvteLixLocalServer.getTinCanEndPointUrl());
            props.put("version", VERSION);

            Map<String, Object> configuration = new HashMap<String, Object>();
            List<Map<String, String>> recordStores = new ArrayList<Map<String, String>>();
            recordStores.add(props);
            configuration.put("recordStore", recordStores);

            mTinCanOfflineConnectorToLocalServer = new RSTinCanOfflineConnector(configuration,
                    context);
        }
        mTinCanOfflineConnectorToLocalServer.setAuthHeader(iTinCanManager.getAuthHeader());
        return mTinCanOfflineConnectorToLocalServer;
    }

    @Override
    public TCOfflineStatementCollection getOfflineStatementCollection() {
        // Both collections are created on first request and cached for this manager.
        if (tcOfflineStatementCollection == null)
            tcOfflineStatementCollection = new TCOfflineStatementCollection(context);
        return tcOfflineStatementCollection;
    }

    @Override
    public TCOOfflineStateCollection getOfflineStateCollection() {

        if (tcoOfflineStateCollection == null)
            tcoOfflineStateCollection = new TCOOfflineStateCollection(context);
        return tcoOfflineStateCollection;
    }

    /**
     * This method will receive a custom statement object and send it to the local LRS.
     * @param customStatement
     */
    @Override
    public void sendCustomStatement(CustomStatement customStatement) {
        // A statement without an actor is sent as the current profile agent.
        if (customStatement.getActor() == null) {
            customStatement.setActor(getProfile());
        }

        // Called before the statement is built, as the ITinCanManager interface requires.
        iTinCanManager.prepareContentToView();

        Statement statement = customStatement.createStatement();

        if (iTinCanManager != null) {
            // Both additions only change a context the statement already has; with no context, or
            // with empty strings, the statement is sent unchanged.
            addUserAgentExtension(iTinCanManager.getFullUserAgent(), statement);
            addClientPlatformInfo(iTinCanManager.getPlatform(), statement);
        }

        customStatement.log();

        // The custom statement's query parameters travel with it to the local server.
        HashMap<String, String> queryParameters = customStatement.getQueryParameters();

        // Send the statement to the local server
        getForcedConnectorToLocalServer().sendCustomStatement(statement, true, queryParameters);
    }

    private void addClientPlatformInfo(String clientPlatform, Statement statement) {
        if (!TextUtils.isEmpty(clientPlatform)) {
            com.rusticisoftware.tincan.Context context = statement.getContext();
            if (context != null) {
                context.setPlatform(clientPlatform);
            }
        }
    }

    private void addUserAgentExtension(String userAgent, Statement statement) {
        if (!TextUtils.isEmpty(userAgent)) {
            com.rusticisoftware.tincan.Context context = statement.getContext();
            // The user agent is put under a fixed URI key only when both the context and its
            // extensions map exist. On a URISyntaxException the trace is printed and no extension
            // is added.
            if (context != null && context.getExtensions() != null) {
                try {
                    context.getExtensions().put("http://xapi.intuition" +
                            ".com/context/user-agent-header", userAgent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void getStatePosition(String stateId, String activityId, RSTinCanOfflineConnector
            .getStateInterface callback) {
        iTinCanManager.prepareContentToView();
        // Reads with an empty registration for the profile agent; the result arrives only through
        // the callback.
        getForcedConnectorToLocalServer().getStateWithCompletionBlock(stateId, activityId,
                getProfileActor(iTinCanManager.getUserId_2(), homePage), "", callback


        );
    }

    //endregion

    //region Auxiliary Methods
    @Override
    public Agent getProfile() {
        return getProfileActor(iTinCanManager.getUserId_2(), homePage);
    }

    @Override
    public String getProfileJson() {
        // Serialized for the xAPI version named by VERSION.
        return getProfile().toJSON(TCAPIVersion.fromString(VERSION));
    }

    public static Agent getProfileActor(String userId_2, String homePage) {
        Agent currActor = new Agent();
        AgentAccount account = new AgentAccount();
        account.setHomePage(homePage);
        // With a null id the account keeps only its home page and has no name.
        if (userId_2 != null) {
            account.setName(userId_2);
        }
        currActor.setAccount(account);

        Logger.d("agent", currActor.toString());
        return currActor;
    }

    public static String getProfileActorJson(String iAdid, String homePage) {
        return getProfileActor(iAdid, homePage).toJSON(TCAPIVersion.fromString(VERSION));
    }

    public static String getActorJsonString(Agent actor) {
        return actor.toJSON(TCAPIVersion.fromString(VERSION));

    }
    //endregion
}
