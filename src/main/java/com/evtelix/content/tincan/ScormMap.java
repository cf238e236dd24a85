/*
 * Defines the scormMap table: its name, a path built from it, column names and a list of
 * table-qualified columns. It also turns a ScormItem into ContentValues keyed by those column
 * names, for writing one row.
 */
package com.evtelix.content.tincan;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.evtelix.encryption.EncryptEngine;

public class ScormMap implements BaseColumns{

    public static final String TABLE = "scormMap";
    public static final String SCORM_MAP_URI = "/"+TABLE;

    /**
     * The column name is passed through EncryptEngine.markEncrypted rather than used as a bare
     * literal.
     */
    public static final String MAP_JSON_STRING = EncryptEngine.markEncrypted("maps_json");
    public static final String CREATION_DATE = "previous";
    public static final String SYNCED = "Synced";
    public static final String TITLE_ID_XAPI = "titleIdXapi";
    public static final String ACTIVITY_ID_XAPI= "activityIdXapi";
    public static final String SESSION_ID = "session_id";
    public static final String START_SESSION_DATE = "initialized_date";
    public static final String END_SESSION_DATE = "finish_session_date";


    /**
     * Only three columns, each prefixed by fullField; for example, TITLE_ID_XAPI becomes
     * scormMap.titleIdXapi.
     */
    public static final String[] SCORM_MAP_COLUMNS = {
            fullField(MAP_JSON_STRING),
            fullField(ScormMap.TITLE_ID_XAPI),
            fullField(CREATION_DATE),
            };

    public static String fullField(String field) {
        return TABLE + "." + field;
    }

    /**
     * The creation date column gets the now argument, not the item's creationDate, and the _ID
     * column is not filled.
     */
    public static ContentValues getContentValues(ScormItem scormItem, Long now) {
        ContentValues cv = new ContentValues();
        cv.put(ScormMap.SYNCED, scormItem.getSyncedFlag());
        cv.put(ScormMap.CREATION_DATE, now);
        cv.put(ScormMap.MAP_JSON_STRING, scormItem.getScormMapJsonString());
        cv.put(ScormMap.TITLE_ID_XAPI, scormItem.getTitleIdXapi());
        cv.put(ScormMap.ACTIVITY_ID_XAPI, scormItem.getActivityIdXapi());
        cv.put(ScormMap.SESSION_ID, scormItem.getSessionId());
        cv.put(ScormMap.END_SESSION_DATE, scormItem.getEndSessionDate());
        cv.put(ScormMap.START_SESSION_DATE, scormItem.getStartSessionDate());
        return cv;
    }
}
