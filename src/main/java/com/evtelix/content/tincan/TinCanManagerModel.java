/*
 * Declares what a TinCan manager provides: sending custom statements, fetching saved state
 * asynchronously through a connector callback, and exposing the learner agent, its JSON, offline
 * statement and state collections, and connectors.
 */
package com.evtelix.content.tincan;

import com.evtelix.content.lrs.tincanmanager.customstatements.CustomStatement;
import com.rusticisoftware.tincan.Agent;

public interface TinCanManagerModel {
    void sendCustomStatement(CustomStatement customStatement);

    void getStatePosition(String activityId, String stateId, RSTinCanOfflineConnector.getStateInterface callback);

    Agent getProfile();

    TCOfflineStatementCollection getOfflineStatementCollection();

    TCOOfflineStateCollection getOfflineStateCollection();

    RSTinCanOfflineConnector getRSTinCanOfflineConnector();

    RSTinCanOfflineConnector getForcedConnectorToLocalServer();

    String getProfileJson();
}
