/*
 * Holds one tracked session's record: sync state, a JSON map string, xAPI title and activity IDs,
 * session ID and start and end dates. Items are built either from stored column values or fresh,
 * and setMapJson parses the stored string into mapJson. getMapJson returns that parsed value, so
 * setMapJson must run after the string is set.
 */
package com.evtelix.content.tincan;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.UUID;

public class ScormItem {
    public static final int SYNCED= 1;
    public static final int UNSYNCED= 0;
    /**
     * Source-retention marker for the sync state; it carries no check, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncedFlag  {}

    private long creationDate;
    @SyncedFlag private int synced;
    private String scormMapJsonString;
    private String titleIdXapi;
    private String activityIdXapi;
    private String sessionId;
    private String attemptId;
    private String endSessionDate;
    private String startSessionDate;


    private JsonObject mapJson;

    public ScormItem(int synced, String scormMapJsonString, String titleIdXapi, String activityId, String sessionId, String endSessionDate, String startSessionDate) {
        this.synced = synced;
        this.scormMapJsonString = scormMapJsonString;
        this.titleIdXapi = titleIdXapi;
        this.activityIdXapi= activityId;
        this.sessionId = sessionId;
        this.endSessionDate = endSessionDate;
        this.startSessionDate = startSessionDate;

    }

    /**
     * With attempt false, a random UUID becomes both session ID and attempt ID; with true, both
     * stay null until setSessionId is called. The item always starts unsynced.
     */
    public ScormItem(boolean attempt) {
        this.synced = UNSYNCED;
        if (!attempt){
            this.sessionId = UUID.randomUUID().toString();
            this.attemptId = sessionId;
        }
    }

    public @SyncedFlag int getSyncedFlag() {
        return synced;
    }

    public String getStartSessionDate() {
        return startSessionDate;
    }

    public String getActivityIdXapi() {
        return activityIdXapi;
}

    public String getSessionId() {
        return sessionId;
    }

    public String getEndSessionDate() {
        return endSessionDate;
    }

    public String getScormMapJsonString() {
        return scormMapJsonString;
    }

    public String getTitleIdXapi() {
        return titleIdXapi;
    }

    /**
     * Any value other than UNSYNCED (0) counts as synced, not just SYNCED (1).
     */
    public boolean isSynced() {
        return synced != ScormItem.UNSYNCED;
    }

    public void setSyncedFlag(@SyncedFlag int synced) {
        this.synced = synced;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public void setStartSessionDate(String startSessionDate) {
        this.startSessionDate = startSessionDate;
    }

    public void setSessionId(String sessionId) {
        // Keeps the attempt ID equal to the session ID.
        this.sessionId = sessionId;
        this.attemptId = sessionId;
    }

    public void setActivityIdXapi(String activityIdXapi) {
        this.activityIdXapi = activityIdXapi;
    }

    public JsonObject getMapJson() {
        return mapJson;
    }

    /**
     * A null string leaves mapJson as it was; a string that isn't a JSON object makes Gson throw.
     */
    public void setMapJson() {
        if (scormMapJsonString != null)
            mapJson = new JsonParser().parse(scormMapJsonString).getAsJsonObject();
    }

    public void setEndSessionDate(String endSessionDate) {
        this.endSessionDate = endSessionDate;
    }

    public void setScormMapJsonString(String scormMapJsonString) {
        this.scormMapJsonString = scormMapJsonString;
    }

    public void setTitleIdXapi(String titleIdXapi) {
        this.titleIdXapi = titleIdXapi;
    }

    /**
     * Stays 0 unless setCreationDate was called; neither constructor sets it.
     */
    public long getCreationDate() {
        return creationDate;
    }

}
