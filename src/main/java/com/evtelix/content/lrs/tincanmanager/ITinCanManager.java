package com.evtelix.content.lrs.tincanmanager;

import com.evtelix.content.players.htmlplayer.beans.Student;

/**
 * Supplied by the host app: user identity, platform, user agents and credentials read by the
 * TinCan manager.
 */
public interface ITinCanManager {

    String getBrandName();

    Student getStudent();

    /**
     * This value becomes the account name of the xAPI actor. A null value leaves the name unset.
     */
    String getUserId_2();

    /**
     *  return the platform; example: android/windows/iphone...
     * @return String
     */
    String getPlatform();

    /**
     * return the user agent used by the connectors when each statement / request is send.
     * @return String
     */
    String getUserAgent();

    /**
     *  return the user agent used by the client wrapper app.
     * @return String
     */
    String getFullUserAgent();

    /**
     * Called before statements are sent and before the position is requested.
     */
    void prepareContentToView();

    /**
     * Get authorization headers used in the saving statements, position and getting position
     * for the user.
     *
     * @return String
     */
    String getAuthHeader();

    /**
     * The authorization token used to access the remote (not the local server) LRS.
     *
     * @return String
     */
    String getAuthToken();

    /**
     * Returns the URL of the remote LRS endpoint.
     *
     * @return String
     */
    String getRemoteLrsEndpoint();
}
