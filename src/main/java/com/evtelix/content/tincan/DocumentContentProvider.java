/*
 * Stores learning-content data in one SQLite database per dataset key and serves it through a
 * content provider. The tables hold local state and statements, SCORM maps, PDF outlines, and EPUB
 * highlights and bookmarks. attachInfo must run before any request: it replaces the static
 * authority and fills the shared UriMatcher, and an empty matcher sends every URI to the
 * unknown-URI branch. Each of query, insert, update and delete matches the URI to a code, picks a
 * table and where clause from it, and works through the inherited helper. The helper's open helper
 * comes from getSQLiteOpenHelper. Writes notify observers of the URI, and query sets the
 * notification URI on some of the cursors it returns.
 */
package com.evtelix.content.tincan;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.epub.data.EpubHighlightModel;
import com.evtelix.encryption.dbencryption.provider.NxEncryptContentProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * This class contains the local_statements_table and local_state_table schemas for the contentproviders
 */
public class DocumentContentProvider extends NxEncryptContentProvider {

    /**
     * Tag passed to Logger when applyBatch catches a failed operation.
     */
    public static final String                  LOG_TAG                              = "DocumentContentProvider";



    // used for the UriMatcher
    private static final int LOCAL_STATE = 1;
    /**
     * Each code below is tied to a path pattern in attachInfo, and the switch statements in the
     * CRUD methods branch on it; changing a value here without changing both places breaks
     * routing.
     */
    private static final int LOCAL_STATE_ID = 2;
    private static final int LOCAL_STATE_STATE_ID = 3;
    private static final int LOCAL_STATE_ETAG = 4;
    private static final int LOCAL_STATE_QUERYSTRING = 5;
    private static final int LOCAL_STATE_BYMULTI_PARAMETER = 6;
    private static final int LOCAL_STATEMENT = 7;
    private static final int LOCAL_STATEMENT_ID = 8;
    private static final int LOCAL_STATEMENT_STATEMENT_ID = 9;
    /**
     * Only query handles these two codes, and it filters using the caller's selection alone;
     * delete, update, insert and getType reject them or return null.
     */
    private static final int LOCAL_STATE_TO_SYNC = 10;
    private static final int LOCAL_STATE_TO_DELETE = 11;
    /**
     * Codes 12 to 16 route to the SCORM, PDF outline and EPUB tables, each of which has an
     * autoincrementing _id.
     */
    private static final int CODE_SCORM_MAPS_URI = 12;
    private static final int CODE_SCORM_MAP_ACTIVITYID_XAPI_URI = 13;
    private static final int CODE_PDF_OUTLINE_URI = 14;
    private static final int CODE_EPUB_HIGHLIGHTS_URI = 15;
    private static final int CODE_EPUB_BOOKMARKS_URI = 16;

    /**
     * Table names double as URI path segments for the SCORM and EPUB tables; the local tables use
     * separate paths ("localState", "localStatements").
     */
    public static final String LOCAL_STATEMENT_TABLE_NAME = "local_statements_table";
    public static final String LOCAL_STATE_TABLE_NAME = "local_state_table";
    public static final String SCORM_MAP = "scormMap";
    /**
     * Used only as a URI path; every SQL statement names the outline table with the literal
     * "pdfoutlines".
     */
    public static final String PDF_OUTLINE_PATH = "pdfOutlines";
    public static final String EPUB_HIGHLIGHTS = "epubHighlights";
    public static final String EPUB_BOOKMARKS = "epubBookmarks";
    /**
     * Suffix of every database file; getDbFileName prefixes it with the dataset key.
     */
    public static final String DATABASE_NAME = "NX_Content.db";
    /**
     * Placeholder authority, overwritten in attachInfo with the one the system supplies; static,
     * so every instance in the process sees the last value set.
     */
    private static String AUTHORITY = "a41065ea-054d-426d-892b-7128329fe73a";
    /**
     * Rebuilt together with AUTHORITY in attachInfo; getContentAUTHORITYUri builds result URIs
     * from it.
     */
    private static Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Created empty in the static block and filled in attachInfo, because the patterns need the
     * real authority.
     */
    private static UriMatcher sUriMatcher;
    /**
     * Maps handed to SQLiteQueryBuilder in query for the LOCAL_STATE, LOCAL_STATE_ID,
     * LOCAL_STATEMENT and LOCAL_STATEMENT_ID codes; the getters below expose their values as
     * projections.
     */
    private static HashMap<String, String> sLocalStateProjectionMap;
    private static HashMap<String, String> sLocalStatementProjectionMap;

    /**
     * Query-parameter name read in query, e.g. ".../localStatements?limit=10" returns at most 10
     * rows; it is honoured only on the four builder-based codes.
     */
    public static final String LIMIT = "limit";
    /**
     * Any change makes SQLiteOpenHelper call onUpgrade, which drops and recreates every table, so
     * all stored rows are lost.
     */
    private static final int DATABASE_VERSION = 7;
    /**
     * The row identity is the composite primary key (stateId, agentJson, activityId,
     * registration); _id is an ordinary column here. New rows default to to_delete 0 and synced 1.
     */
    private static final String LOCAL_STATE_TABLE_CREATE = "CREATE TABLE " + LOCAL_STATE_TABLE_NAME + " (" +
            "_id INTEGER , " +
            "stateId TEXT, " +
            TCLocalStorageDatabase2.LocalState.STATE_CONTENTS + " BLOB not null, " +
            "createDate INTEGER, " +
            "postDate INTEGER, " +
            "querystring TEXT, " +
            "activityId TEXT, " +
            "titleId TEXT, " +
            "agentJson TEXT, " +
            "etag TEXT, " +
            "registration TEXT, " +
            "contentItemType TEXT," +
            "to_delete INTEGER DEFAULT 0, " +
            "synced INTEGER DEFAULT 1," +
            "PRIMARY KEY  (stateId,agentJson,activityId,registration)" + ");";

    /**
     * _id INTEGER PRIMARY KEY aliases the SQLite rowid, so the id returned by insert equals this
     * column.
     */
    private static final String LOCAL_STATEMENT_TABLE_CREATE = "CREATE TABLE " + LOCAL_STATEMENT_TABLE_NAME + " (_id INTEGER PRIMARY KEY, " +
            "statementId TEXT, " +
            TCLocalStorageDatabase2.LocalStatements.STATEMENT_JSON + " TEXT, " +
            "createDate INTEGER, " +
            "postedDate INTEGER, " +
            "querystring TEXT " +
            ");";

    /**
     * ON CONFLICT REPLACE on (activityIdXapi, initialized_date) means a second insert with the
     * same pair deletes the old row and stores the new one under a fresh _id. An insert missing
     * any NOT NULL column fails, and insert returns null.
     */
    private static final String TABLE_SCORM_MAPS_CREATE = "CREATE TABLE " + SCORM_MAP + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "previous INTEGER DEFAULT 0, "
            + "initialized_date TEXT NOT NULL, "
            + "Synced INTEGER DEFAULT 0, "
            + "finish_session_date TEXT NOT NULL, "
            + ScormMap.MAP_JSON_STRING + " TEXT NOT NULL, "
            + "titleIdXapi TEXT NOT NULL, "
            + "activityIdXapi TEXT NOT NULL, "
            + "session_id TEXT NOT NULL, "
            + "UNIQUE (activityIdXapi,initialized_date)" + " ON CONFLICT REPLACE"
            + ");";

    /**
     * Outline rows carry no uniqueness constraint, so inserting the same entry twice stores two
     * rows.
     */
    private static final String TABLE_PDF_OUTLINES = "CREATE TABLE pdfoutlines ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "uniqueName TEXT NOT NULL, "
            + "title TEXT, "
            + "position INTEGER DEFAULT 0, "
            + "pageIdx INTEGER DEFAULT 0, "
            + "parentObjID INTEGER DEFAULT 0, "
            + "objectID INTEGER DEFAULT 0, "
            + "contentID TEXT NOT NULL, "
            + "deps INTEGER DEFAULT 0"
            + ");";

    /**
     * A highlight with the same highlightID and contentID as an existing one replaces it. note,
     * datetime and the text column are NOT NULL and must be supplied.
     */
    private static final String TABLE_EPUB_HIGHLIGHTS = "CREATE TABLE " + EPUB_HIGHLIGHTS + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "contentID TEXT NOT NULL, "
            + "highlightID TEXT NOT NULL, "
            + "note TEXT NOT NULL, "
            + EpubHighlightModel.EPUB_HIGHLIGHT_TEXT + " TEXT NOT NULL, "

            + "chapterIndex INTEGER DEFAULT 0, "

            + "color INTEGER DEFAULT 0, "
            + "endIndex INTEGER DEFAULT 0, "
            + "endOffset INTEGER DEFAULT 0, "

            + "startIndex INTEGER DEFAULT 0, "
            + "startOffset INTEGER DEFAULT 0, "

            + "left INTEGER DEFAULT 0, "
            + "top INTEGER DEFAULT 0, "
            + "style INTEGER DEFAULT 0, "
            + "pagePositionInBook REAL DEFAULT 0, "
            + "pagePositionInChapter REAL DEFAULT 0, "
            + EpubHighlightModel.EPUB_HIGHLIGHT_IS_NOTE + " INTEGER DEFAULT 0, "
            + "datetime TEXT NOT NULL, "
            + "UNIQUE (highlightID,contentID)" + " ON CONFLICT REPLACE"
            + ");";

    /**
     * Bookmarks follow the same replace-on-duplicate rule keyed by (bookmarkID, contentID).
     */
    private static final String TABLE_EPUB_BOOKAMRKS = "CREATE TABLE " + EPUB_BOOKMARKS + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "contentID TEXT NOT NULL, "
            + "bookmarkID TEXT NOT NULL, "
            + "chapterIndex INTEGER DEFAULT 0, "
            + "pagePositionInBook REAL DEFAULT 0, "
            + "pagePositionInChapter REAL DEFAULT 0, "
            + "datetime TEXT NOT NULL, "
            + "UNIQUE (bookmarkID,contentID)" + " ON CONFLICT REPLACE"
            + ");";


    static {

        // NO_MATCH is the value match returns for the root and for any URI no pattern covers.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Every key maps to itself, so columns pass through under their own names. Only the
        // columns listed here belong to the map.
        sLocalStateProjectionMap = new HashMap<String, String>();
        sLocalStateProjectionMap.put("_id", "_id");
        sLocalStateProjectionMap.put("stateId", "stateId");
        sLocalStateProjectionMap.put(TCLocalStorageDatabase2.LocalState.STATE_CONTENTS, TCLocalStorageDatabase2.LocalState.STATE_CONTENTS);
        sLocalStateProjectionMap.put("createDate", "createDate");
        sLocalStateProjectionMap.put("postDate", "postDate");
        sLocalStateProjectionMap.put("querystring", "querystring");
        sLocalStateProjectionMap.put("activityId", "activityId");
        sLocalStateProjectionMap.put("agentJson", "agentJson");
        sLocalStateProjectionMap.put("titleId", "titleId");
        sLocalStateProjectionMap.put("etag", "etag");
        sLocalStateProjectionMap.put("registration", "registration");
        sLocalStateProjectionMap.put("contentItemType", "contentItemType");
        sLocalStateProjectionMap.put("synced", "synced");
        sLocalStateProjectionMap.put("to_delete", "to_delete");

        // Same identity mapping for the statements table.
        sLocalStatementProjectionMap = new HashMap<String, String>();
        sLocalStatementProjectionMap.put("_id", "_id");
        sLocalStatementProjectionMap.put("statementId", "statementId");
        sLocalStatementProjectionMap.put(TCLocalStorageDatabase2.LocalStatements.STATEMENT_JSON, TCLocalStorageDatabase2.LocalStatements.STATEMENT_JSON);
        sLocalStatementProjectionMap.put("createDate", "createDate");
        sLocalStatementProjectionMap.put("postedDate", "postedDate");
        sLocalStatementProjectionMap.put("querystring", "querystring");

    }

    /**
     * Gets the localstatement projection array
     *
     * @return the local statement table layout
     */
    public static String[] getLocalStatementProjection() {
        // The values come from a HashMap, so the array order is unspecified; callers must read
        // cursor columns by name, not by position.
        Collection<String> lst = sLocalStatementProjectionMap.values();
        return lst.toArray(new String[lst.size()]);
    }

    /**
     * @return the Authority of this URI for this DocumentContentProvider
     */
    public static String getAUTHORITY() {
        return AUTHORITY;
    }

    public static String getContentAUTHORITY() {
        return CONTENT_URI.toString();
    }

    public static Uri getContentAUTHORITYUri(String u) {
        return Uri.parse(CONTENT_URI + u);
    }

    /**
     * Gets the local_state_table table layout
     *
     * @return the local state table layout
     */
    public static String[] getLocalStateProjection() {
        // As with statements, column order follows HashMap iteration and is not fixed.
        Collection<String> lst = sLocalStateProjectionMap.values();
        return lst.toArray(new String[]{});
    }


    /**
     * Returns the database file name for the given key
     *
     * @return the database file name
     */
    public static String      getDbFileName(String datakey) {
        // For example, key "abc" gives "abc_NX_Content.db", so each dataset key gets its own
        // database file.
        return datakey + "_" + DATABASE_NAME;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The base class attachInfo runs first; the authority is then taken from the ProviderInfo
        // so that the registered patterns and result URIs match the one the system routes here.
        super.attachInfo(context, info);

        // Static state: the last provider instance attached sets the authority for all static
        // getters.
        AUTHORITY = info.authority;
        CONTENT_URI = Uri.parse("content://" + AUTHORITY);


        sUriMatcher.addURI(getAUTHORITY(), "localState", LOCAL_STATE);
        sUriMatcher.addURI(getAUTHORITY(), "localState" + "/#", LOCAL_STATE_ID);
        sUriMatcher.addURI(getAUTHORITY(), "localState" + "/*", LOCAL_STATE_STATE_ID);
        sUriMatcher.addURI(getAUTHORITY(), "localstateByeTag" + "/*", LOCAL_STATE_ETAG);
        sUriMatcher.addURI(getAUTHORITY(), "localstateByqueryString" + "/*", LOCAL_STATE_QUERYSTRING);
        sUriMatcher.addURI(getAUTHORITY(), "localState" + "/*/*", LOCAL_STATE_BYMULTI_PARAMETER);

        sUriMatcher.addURI(getAUTHORITY(), "localStatements", LOCAL_STATEMENT);
        sUriMatcher.addURI(getAUTHORITY(), "localStatements" + "/#", LOCAL_STATEMENT_ID);
        sUriMatcher.addURI(getAUTHORITY(), "localStatements" + "/*", LOCAL_STATEMENT_STATEMENT_ID);

        // These are single exact segments ("localStateSync", "localStateToDelete"), separate from
        // the "localState" patterns.
        sUriMatcher.addURI(getAUTHORITY(), "localState" + "Sync", LOCAL_STATE_TO_SYNC);
        sUriMatcher.addURI(getAUTHORITY(), "localState" + "ToDelete", LOCAL_STATE_TO_DELETE);
        sUriMatcher.addURI(getAUTHORITY(), SCORM_MAP, CODE_SCORM_MAPS_URI);
        sUriMatcher.addURI(getAUTHORITY(), SCORM_MAP + "/*", CODE_SCORM_MAP_ACTIVITYID_XAPI_URI);


        // The three reader paths are registered without an id pattern, so ids must be passed
        // through selection.
        sUriMatcher.addURI(getAUTHORITY(), PDF_OUTLINE_PATH, CODE_PDF_OUTLINE_URI);
        sUriMatcher.addURI(getAUTHORITY(), EPUB_HIGHLIGHTS, CODE_EPUB_HIGHLIGHTS_URI);
        sUriMatcher.addURI(getAUTHORITY(), EPUB_BOOKMARKS, CODE_EPUB_BOOKMARKS_URI);


    }

    @Override
    public int delete(Uri uri, String selection, String[]
            selectionArgs) {
        // openHelper comes from the base class; if it leaves helper null, the method returns 0 and
        // no change is notified.
        openHelper();
        if (helper == null) {
            return 0;
        }

        int count = 0;

        // Every branch works on this one writable handle.
        SQLiteDatabase db = helper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case LOCAL_STATE:
                // A null selection makes SQLiteDatabase.delete remove every row of the table.
                count = db.delete(LOCAL_STATE_TABLE_NAME, selection,
                        selectionArgs);

                break;
            case LOCAL_STATE_ID:
                // The id must come first in the arguments because "_id=?" leads the where clause.
                // For example, localState/7 with selection "synced=?" and args ["0"] becomes
                // "_id=? AND (synced=?)" with ["7","0"].
                selectionArgs = addParameterToWhereArray(selectionArgs, uri.getPathSegments().get(1));
                count = db.delete(LOCAL_STATE_TABLE_NAME,
                        "_id=?"
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            // The path segments are ignored for these two codes; the caller's selection alone
            // chooses the rows.
            case LOCAL_STATE_STATE_ID:
                count = db.delete(LOCAL_STATE_TABLE_NAME, selection,
                        selectionArgs);
                break;
            case LOCAL_STATE_BYMULTI_PARAMETER:
                count = db.delete(LOCAL_STATE_TABLE_NAME, selection,
                        selectionArgs);
                break;

            // Same rule as LOCAL_STATE: the caller's selection decides the scope, and null clears
            // the table.
            case LOCAL_STATEMENT:
                count = db.delete(LOCAL_STATEMENT_TABLE_NAME, selection,
                        selectionArgs);
                break;

            case LOCAL_STATEMENT_ID:
                selectionArgs = addParameterToWhereArray(selectionArgs, uri.getPathSegments().get(1));
                count = db.delete(LOCAL_STATEMENT_TABLE_NAME,
                        "_id=?"
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case CODE_SCORM_MAPS_URI:
                count = db.delete(SCORM_MAP, selection, selectionArgs);
                break;
            case CODE_PDF_OUTLINE_URI:
                count = db.delete("pdfoutlines", selection, selectionArgs);
                break;
            case CODE_EPUB_HIGHLIGHTS_URI:
                count = db.delete(EPUB_HIGHLIGHTS, selection, selectionArgs);
                break;
            case CODE_EPUB_BOOKMARKS_URI:
                count = db.delete(EPUB_BOOKMARKS, selection, selectionArgs);
                break;

            // Codes registered but not listed, such as localStatements/<text>, scormMap/<text> and
            // the etag and querystring paths, also land here.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The notification goes to the request URI, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    private String[] addParameterToWhereArray(String[] values, String newParam) {
        // Returns a new array with newParam first and the caller's arguments after it, e.g.
        // (["a","b"], "5") gives ["5","a","b"]; a null input gives just ["5"].
        String[] result;
        if (values == null) {
            result = new String[]{newParam};
        } else {
            // Collections.addAll keeps the original order after the prepended id.
            ArrayList<String> list = new ArrayList<>();
            list.add(newParam);
            Collections.addAll(list, values);
            result = list.toArray(new String[]{});
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Types are defined only for the two collection and two single-row local codes.
        switch (sUriMatcher.match(uri)) {

            case LOCAL_STATE:
                return "com.nornetor.newadvantagenx.tincan.TCLocalStorageDatabase2/LocalState";
            case LOCAL_STATE_ID:
                return "com.nornetor.newadvantagenx.tincan.TCLocalStorageDatabase2.item/LocalState";
            case LOCAL_STATEMENT:
                return "com.nornetor.newadvantagenx.tincan.TCLocalStorageDatabase2/LocalStatements";
            case LOCAL_STATEMENT_ID:
                return "com.nornetor.newadvantagenx.tincan.TCLocalStorageDatabase2.item/LocalStatements";
            // Every other code reaches this branch, including registered ones such as scormMap and
            // epubHighlights, and getType throws for them.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The base class insert runs first and its return value is discarded; helper is checked
        // only after it.
        super.insert(uri, values);
        if (helper == null) {
            return null;
        }
        Uri resultUri = null;
        long rowID;
        SQLiteDatabase db = helper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case LOCAL_STATE:
                // The defaults always fill the values, so the nullColumnHack never takes effect.
                // CONFLICT_REPLACE on the four-column key makes a repeat insert of the same state
                // replace the stored row instead of failing.
                rowID = db.insertWithOnConflict(LOCAL_STATE_TABLE_NAME, "agentJson", getLocalStateContentValues(values), SQLiteDatabase.CONFLICT_REPLACE);
                if (rowID > 0) {
                    // For local state and statements the notification goes to the new row's URI,
                    // e.g. .../localState/15; the other tables notify the request URI.
                    resultUri = ContentUris.withAppendedId(getContentAUTHORITYUri("/localState"), rowID);
                    getContext().getContentResolver().notifyChange(resultUri, null);

                } else {
                    throw new SQLException("Failed to insert state into db " + uri);
                }
                break;
            case LOCAL_STATEMENT:
                // A failed insert returns -1, and this branch then throws SQLException, unlike the
                // table branches below.
                rowID = db.insert(LOCAL_STATEMENT_TABLE_NAME, "querystring", getLocalStatementContentValues(null, values));
                if (rowID > 0) {
                    resultUri = ContentUris.withAppendedId(getContentAUTHORITYUri("/localStatements"), rowID);
                    getContext().getContentResolver().notifyChange(resultUri, null);
                } else {
                    throw new SQLException("Failed to insert statement into db " + uri);
                }
                break;
            case CODE_SCORM_MAPS_URI:
                // On failure rowID is -1, resultUri stays null and no notification is sent; no
                // exception is thrown.
                rowID = db.insert(SCORM_MAP, "", values);
                if (rowID > 0) {
                    resultUri = ContentUris.appendId(getContentAUTHORITYUri("/" + SCORM_MAP).buildUpon(), rowID).build();
                    // ContentUris.appendId on a Uri.Builder yields the same form as
                    // withAppendedId, e.g. .../scormMap/3.
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            case CODE_PDF_OUTLINE_URI:
                rowID = db.insert("pdfoutlines", "", values);
                if (rowID > 0) {
                    resultUri = ContentUris.appendId(getContentAUTHORITYUri("/" + PDF_OUTLINE_PATH).buildUpon(), rowID).build();
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;


            case CODE_EPUB_HIGHLIGHTS_URI:
                rowID = db.insert(EPUB_HIGHLIGHTS, "", values);
                if (rowID > 0) {
                    resultUri = ContentUris.appendId(getContentAUTHORITYUri("/" + EPUB_HIGHLIGHTS).buildUpon(), rowID).build();
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            case CODE_EPUB_BOOKMARKS_URI:
                rowID = db.insert(EPUB_BOOKMARKS, "", values);
                if (rowID > 0) {
                    resultUri = ContentUris.appendId(getContentAUTHORITYUri("/" + EPUB_BOOKMARKS).buildUpon(), rowID).build();
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                break;
            // Unmatched URIs are ignored: nothing is written and null is returned.
            default:
        }

        return resultUri;
    }

    private ContentValues getLocalStateContentValues(ContentValues initialValues) {
        ContentValues values;
        if (initialValues != null) {
            // Works on a copy so the caller's ContentValues is left unchanged.
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        // Every missing column gets a value, so the BLOB NOT NULL contents column is never null,
        // and createDate defaults to the current epoch milliseconds. synced and to_delete are left
        // out, so the table defaults (1 and 0) apply unless the caller sets them.
        Long now = System.currentTimeMillis();
        // Make sure that the fields are all set
        if (!values.containsKey("stateId")) {
            values.put("stateId", "");
        }
        if (!values.containsKey(TCLocalStorageDatabase2.LocalState.STATE_CONTENTS)) {
            values.put(TCLocalStorageDatabase2.LocalState.STATE_CONTENTS, new byte[0]);
        }
        if (!values.containsKey("createDate")) {
            values.put("createDate", now);
        }
        if (!values.containsKey("postDate")) {
            values.put("postDate", 0);
        }
        if (!values.containsKey("querystring")) {
            values.put("querystring", "");
        }
        if (!values.containsKey("activityId")) {
            values.put("activityId", "");
        }
        if (!values.containsKey("agentJson")) {
            values.put("agentJson", "");
        }
        if (!values.containsKey("titleId")) {
            values.put("titleId", "");
        }
        if (!values.containsKey("etag")) {
            values.put("etag", "");
        }
        if (!values.containsKey("contentItemType")) {
            values.put("contentItemType", "");

        }
        // registration is part of the primary key, so states inserted without one all share
        // "dummy" and replace each other when stateId, agentJson and activityId also match.
        if (!values.containsKey("registration")) {
            values.put("registration", "dummy");
        }
        return values;
    }

    private ContentValues getLocalStatementContentValues(ContentValues initialValues, ContentValues initialValues1) {
        ContentValues values;
        if (initialValues1 != null) {
            // Defaults are built on a copy of initialValues1: createDate is the current time in
            // milliseconds, postedDate is 0 and the text columns are empty strings.
            values = new ContentValues(initialValues1);
        } else {
            values = new ContentValues();
        }

        Long now = System.currentTimeMillis();
        // Make sure that the fields are all set
        if (!values.containsKey("statementId")) {
            values.put("statementId", "");
        }
        if (!values.containsKey(TCLocalStorageDatabase2.LocalStatements.STATEMENT_JSON)) {
            values.put(TCLocalStorageDatabase2.LocalStatements.STATEMENT_JSON, "");
        }
        if (!values.containsKey("createDate")) {
            values.put("createDate", now);
        }
        if (!values.containsKey("postedDate")) {
            values.put("postedDate", 0);
        }
        if (!values.containsKey("querystring")) {

            values.put("querystring", "");
        }

        return values;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Same helper check as delete: a null helper gives a count of 0.
        openHelper();
        if (helper == null) {
            return 0;
        }

        int count = 0;

        SQLiteDatabase db = helper.getWritableDatabase();
        switch (sUriMatcher.match(uri)) {
            case LOCAL_STATEMENT:
                // One transaction covers the whole array, so the rows commit together on
                // setTransactionSuccessful.
                db.beginTransaction();

                try {
                    long rowId;
                    for (ContentValues value : values) {
                        rowId = db.insert(LOCAL_STATEMENT_TABLE_NAME, "querystring", getLocalStatementContentValues(null, value));
                        // A row that fails returns -1; it is skipped and not counted, without
                        // aborting the batch. Five values with one failure return 4.
                        if (rowId != -1) {
                            count++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // A single notification for the whole batch, sent after the transaction ends.
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                // Every other code goes to the base class implementation, one row at a time.
                return super.bulkInsert(uri, values);
        }

        return count;
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper(String datasetKey) {
        // The base class calls this with its dataset key, so each key opens its own database file
        // through getDbFileName.
        return new TCLocalStorageDatabaseOpenHelper(getContext(), datasetKey);
    }


    /**
     * Holds the schema lifecycle: creation of all six tables and a destructive upgrade.
     */
    private static class TCLocalStorageDatabaseOpenHelper extends SQLiteOpenHelper {

        /**
         * Intializes the database
         *
         * @param key the key the name of the database file is built from
         */
        TCLocalStorageDatabaseOpenHelper(Context context, String key) {
            super(context, DocumentContentProvider.getDbFileName(key), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file has no tables yet.
            db.execSQL(LOCAL_STATE_TABLE_CREATE);
            db.execSQL(LOCAL_STATEMENT_TABLE_CREATE);
            db.execSQL(TABLE_SCORM_MAPS_CREATE);
            db.execSQL(TABLE_PDF_OUTLINES);
            db.execSQL(TABLE_EPUB_BOOKAMRKS);
            db.execSQL(TABLE_EPUB_HIGHLIGHTS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped and rebuilt, whatever oldVersion and newVersion are, so no
            // data survives a version change.
            db.execSQL("DROP TABLE IF EXISTS " + LOCAL_STATEMENT_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + LOCAL_STATE_TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + SCORM_MAP);
            db.execSQL("DROP TABLE IF EXISTS pdfoutlines");
            db.execSQL("DROP TABLE IF EXISTS " + EPUB_BOOKMARKS);
            db.execSQL("DROP TABLE IF EXISTS " + EPUB_HIGHLIGHTS);
            onCreate(db);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // As in delete, a null helper makes the method return null instead of a cursor.
        openHelper();
        if (helper == null) {
            return null;
        }

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        Cursor c;

        String orderBy;

        // If no sort order is specified use the default
        if (TextUtils.isEmpty(sortOrder)) {
            // createDate exists only in the local tables; the SCORM, PDF and EPUB branches below
            // pass their own order or none.
            orderBy = "createDate DESC";
        } else {
            orderBy = sortOrder;
        }

        switch (sUriMatcher.match(uri)) {
            case LOCAL_STATE:
                qb.setTables(LOCAL_STATE_TABLE_NAME);
                qb.setProjectionMap(sLocalStateProjectionMap);
                break;
            case LOCAL_STATE_ID:
                qb.setTables(LOCAL_STATE_TABLE_NAME);
                qb.setProjectionMap(sLocalStateProjectionMap);
                // SQLiteQueryBuilder places appended where text before the caller's selection, so
                // the id is prepended to the arguments to line up with the first "?".
                qb.appendWhere("_id=?");
                selectionArgs = addParameterToWhereArray(selectionArgs, uri.getPathSegments().get(1));
                break;
            case LOCAL_STATEMENT:
                qb.setTables(LOCAL_STATEMENT_TABLE_NAME);
                qb.setProjectionMap(sLocalStatementProjectionMap);
                break;

            case LOCAL_STATEMENT_ID:
                qb.setTables(LOCAL_STATEMENT_TABLE_NAME);
                qb.setProjectionMap(sLocalStatementProjectionMap);
                qb.appendWhere("_id=?");
                selectionArgs = addParameterToWhereArray(selectionArgs, uri.getPathSegments().get(1));
                break;
            // These codes query the local state table through the base class with the caller's
            // selection alone. Path segments, the limit parameter and the projection map are not
            // applied, and no notification URI is set here.
            case LOCAL_STATE_ETAG:
            case LOCAL_STATE_TO_SYNC:
            case LOCAL_STATE_TO_DELETE:
            case LOCAL_STATE_STATE_ID:
            case LOCAL_STATE_QUERYSTRING:
                return query(LOCAL_STATE_TABLE_NAME, projection, selection, selectionArgs, null, null, orderBy);
            case LOCAL_STATEMENT_STATEMENT_ID:
                return query(LOCAL_STATEMENT_TABLE_NAME, projection, selection, selectionArgs, null, null, orderBy);
            case CODE_SCORM_MAPS_URI:
                // Highest "previous" first; this cursor is registered for change notifications on
                // the request URI.
                c = query(SCORM_MAP, projection, selection, selectionArgs, null, null, "previous DESC ", null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case CODE_SCORM_MAP_ACTIVITYID_XAPI_URI:
                // The limit "1" returns at most one row, the one with the highest "previous"; the
                // path segment is not read, so selection must name the activity.
                return this.query(SCORM_MAP, projection, selection, selectionArgs, null, null, "previous DESC ", "1");
            case CODE_PDF_OUTLINE_URI:
                // Outlines and EPUB data are returned in unspecified order unless the caller
                // filters; sortOrder is ignored on these paths.
                c = query("pdfoutlines", projection, selection, selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case CODE_EPUB_HIGHLIGHTS_URI:
                c = query(EPUB_HIGHLIGHTS, projection, selection, selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case CODE_EPUB_BOOKMARKS_URI:
                c = query(EPUB_BOOKMARKS, projection, selection, selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Reached only for LOCAL_STATE, LOCAL_STATE_ID, LOCAL_STATEMENT and LOCAL_STATEMENT_ID,
        // which all configured qb above.
        final String limit = uri.getQueryParameter(LIMIT);

        // An absent or empty limit goes to the overload without a limit, so every matching row is
        // returned.
        if (!TextUtils.isEmpty(limit)) {
            c = query(qb, projection, selection,
                    selectionArgs, null, null, orderBy, limit);
        } else {
            c = query(qb, projection, selection,
                    selectionArgs, null, null, orderBy);
        }
        // Lets cursor users observe notifyChange calls that other methods make on this URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;

    }

    /**
     * The whole batch runs in one transaction. An OperationApplicationException rolls everything
     * back, is logged, and is rethrown wrapped in an IllegalStateException. Any other exception
     * rolls back and propagates. Each operation receives res, so it can read the results of
     * earlier operations as back-references.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        // I'm going to have to just write my own applyBatch
        ContentProviderResult[] res = new ContentProviderResult[operations.size()];

        // Java evaluates the index i++ before the call arguments, so operation k receives k+1 as
        // its third argument.
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            int i = 0;
            for (ContentProviderOperation op : operations) {
                // Operations call back into this provider's insert, update and delete, which use
                // helper, so their writes join this transaction.
                res[i++] = op.apply(this, res, i);
            }

            db.setTransactionSuccessful();
        } catch (OperationApplicationException ox) {
            Logger.e(LOG_TAG, "batch failed: " + ox.getLocalizedMessage());
            // The caller sees an unchecked exception; the finally block has already ended the
            // transaction without success, so nothing commits.
            throw new IllegalStateException(ox);
        } finally {
            db.endTransaction();
        }

        return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {

        // The base class update runs first and its result is ignored.
        super.update(uri, values, selection, selectionArgs);
        SQLiteDatabase db = helper.getWritableDatabase();

        int count;

        switch (sUriMatcher.match(uri)) {
            case LOCAL_STATE:
                count = db.update(LOCAL_STATE_TABLE_NAME, values, selection, selectionArgs);
                break;

            case LOCAL_STATE_ID:
                // The id is written into the where text itself, e.g. localState/12 with selection
                // "synced=?" gives "_id=12 AND (synced=?)". selectionArgs therefore goes through
                // unchanged, with no prepended id.
                String noteId = uri.getPathSegments().get(1);
                count = db.update(LOCAL_STATE_TABLE_NAME, values, "_id="
                        + noteId
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;
            case LOCAL_STATE_QUERYSTRING:
                count = db.update(LOCAL_STATE_TABLE_NAME, values, selection, selectionArgs);
                break;

            case LOCAL_STATEMENT:
                count = db.update(LOCAL_STATEMENT_TABLE_NAME, values, selection,
                        selectionArgs);
                break;

            case LOCAL_STATEMENT_ID:
                noteId = uri.getPathSegments().get(1);
                count = db.update(LOCAL_STATEMENT_TABLE_NAME, values, "_id=" + noteId
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;
            case CODE_PDF_OUTLINE_URI:
                count = db.update("pdfoutlines", values, selection, selectionArgs);
                break;
            case CODE_EPUB_HIGHLIGHTS_URI:
                count = db.update(EPUB_HIGHLIGHTS, values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Reached only after a successful update, and sent even when count is 0; SCORM maps and
        // bookmarks have no update branch and throw above.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

}
