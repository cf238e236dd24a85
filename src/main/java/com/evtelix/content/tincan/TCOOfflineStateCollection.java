/*
 * Stores and retrieves locally cached state documents through the app's ContentResolver, using
 * provider URIs built by TCLocalStorageDatabase2.LocalState and DocumentContentProvider. Writes go
 * through getStateValues and initStateValues, which fill a ContentValues with the row's columns
 * and derive a lowercase querystring key from state id, activity id, agent JSON and registration.
 * Reads and updates then match rows by that same key from getQueryString. Rows carry to_delete and
 * synced flags plus a postDate, which the list queries use to find pending work. Every read goes
 * through getLocalStateItem, which also advances the cursor, so each caller's while loop depends
 * on it to finish.
 */
package com.evtelix.content.tincan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.evtelix.content.lrs.Logger;
import com.rusticisoftware.tincan.documents.StateDocument;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds only the Context used to reach the ContentResolver; each method builds its own selection
 * and closes its own cursor, so an instance keeps no other state between calls.
 */
public class TCOOfflineStateCollection {
    private final Context appContext;

    public TCOOfflineStateCollection(Context context) {
        appContext = context;

    }

    /**
     * Deletes rows whose stateId equals the argument; the same value also selects the provider
     * URI, and the return value is the count the provider reports, 0 when nothing matched.
     */
    public int deleteStateByStateId(String stateId) {
        int deletedRows = 0;
        String selectionArgs[] = {stateId};
        ContentResolver contentResolver = appContext.getContentResolver();
        deletedRows = contentResolver.delete(TCLocalStorageDatabase2.LocalState.getURIbySingleParameter(stateId),
                "stateId = ? ", selectionArgs);
        return deletedRows;
    }

    /**
     * Same pattern as deleteStateByStateId, but it matches the etag column and builds the URI from
     * the etag.
     */
    public int deleteStateByEtag(String etag) {
        int deletedRows = 0;
        String selectionArgs[] = {etag};
        ContentResolver contentResolver = appContext.getContentResolver();
        deletedRows = contentResolver.delete(TCLocalStorageDatabase2.LocalState.getURIbySingleParameter(etag),
                "etag = ? ", selectionArgs);
        return deletedRows;
    }

    /**
     * Matches the stored querystring column, so the caller must pass a key already built by
     * getQueryString, which is lowercased, rather than raw ids.
     */
    public int deleteStateQueryString(String querystring) {
        int deletedRows = 0;
        String selectionArgs[] = {querystring};
        ContentResolver contentResolver = appContext.getContentResolver();
        deletedRows = contentResolver.delete(TCLocalStorageDatabase2.LocalState.getURIbySingleParameter(querystring),
                "querystring = ? ", selectionArgs);
        return deletedRows;
    }


    /**
     * Registration joins the filter only when isRegistrationNotEmpty accepts it. For null, empty
     * or "dummy", every state of that activity and agent is removed, whatever registration it was
     * stored with.
     */
    public int deleteAllTheStatesForActivityIdAndForAgentJson(String activityId, String agentJson, String registration) {
        int deletedRows = 0;

        String[] deleteStateParams;
        String selString = "";

        if (isRegistrationNotEmpty(registration)) {
            selString = "activityId = ? AND agentJson = ? AND registration = ?";
            deleteStateParams = new String[]{activityId, agentJson, registration};
        } else {
            selString = "activityId = ? AND agentJson = ?";
            deleteStateParams = new String[]{activityId, agentJson};
        }

        ContentResolver contentResolver = appContext.getContentResolver();
        deletedRows = contentResolver.delete(TCLocalStorageDatabase2.LocalState.getURIbyDoubleParameter(activityId, agentJson),
                selString,
                deleteStateParams);

        return deletedRows;
    }

    /**
     * Treats "dummy" as absent because initStateValues stores "dummy" in place of a missing
     * registration; null, "" and "dummy" all give false, while any other text gives true.
     */
    public static boolean isRegistrationNotEmpty(String registration) {
        return (!TextUtils.isEmpty(registration) && !TextUtils.equals(registration, "dummy"));
    }

    /**
     * Callback used by insertState, updateState and setPostData. completionBlock runs after a
     * successful write, and errorBlock receives a message prefixed with the stage that failed:
     * "initialValues", "insert" or "update".
     */
    public interface setStateInterface {
        public void completionBlock();

        public void errorBlock(String error);
    }

    /**
     * Looks up rows by the derived querystring key and the to_delete flag, passed as "1" when
     * toDelete is true and "0" otherwise. Returns null when no row matches or the cursor is null;
     * when several rows match, the last one read wins.
     */
    public TCOfflineStructures.LocalStateItem getStateByQueryString(String activityid, String stateId, String agentJson,
                                                                    String registration, boolean toDelete) {
        TCOfflineStructures.LocalStateItem localStateItem = null;

        String querystring = getQueryString(activityid, stateId, agentJson, registration);

        String selectionArgs[] = null;
        if (toDelete)
            selectionArgs = new String[]{querystring, "1"};
        else
            selectionArgs = new String[]{querystring, "0"};

        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();

        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(TCLocalStorageDatabase2.LocalState.getQueryStringURI(querystring),
                localStateProjection,
                "querystring = ?  AND to_delete = ?",
                selectionArgs,
                null);

        // The while loop below ends only because getLocalStateItem moves the cursor to the next
        // row on each call.
        if (stateCursor != null) {
            stateCursor.moveToFirst();
            while (!stateCursor.isAfterLast()) {
                localStateItem = getLocalStateItem(stateCursor);
            }
            stateCursor.close();
        }

        return localStateItem;
    }

    /**
     * Always reads rows not marked for deletion and passes the item, which may be null, to
     * TCOfflineUtils for conversion.
     */
    public StateDocument getStateDocumentByQueryString(String activityid,
                                                       String stateId,
                                                       String agent,
                                                       String registration) {
        StateDocument stateDocument;

        TCOfflineStructures.LocalStateItem localStateItem = getStateByQueryString(activityid, stateId, agent, registration, false);
        stateDocument = TCOfflineUtils.getStateDocumentFromLocalStateItem(localStateItem);

        return stateDocument;
    }

    /**
     * Builds the lookup from the document itself: a null registration UUID becomes "", which
     * getQueryString then leaves out of the key.
     */
    public StateDocument getStateDocumentByStateDocument(StateDocument stateDoc) {

        UUID uuid = stateDoc.getRegistration();
        String registration = "";
        if (uuid != null)
            registration = uuid.toString();

        return getStateDocumentByQueryString(stateDoc.getActivity().getId().toString(),
                stateDoc.getId(), stateDoc.getAgent().toJSON(), registration);
    }

    /**
     * Matches by etag alone, whatever the row's to_delete value, and returns the last matching row
     * or null when none match.
     */
    public TCOfflineStructures.LocalStateItem getStateByEtag(String etag) {
        TCOfflineStructures.LocalStateItem localStateItem = null;
        String selectionArgs[] = {etag};

        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();
        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(TCLocalStorageDatabase2.LocalState.getEtagURI(etag),
                localStateProjection,
                "etag = ?",
                selectionArgs,
                null);

        stateCursor.moveToFirst();
        while (!stateCursor.isAfterLast()) {
            localStateItem = getLocalStateItem(stateCursor);
        }

        stateCursor.close();
        return localStateItem;
    }

    /**
     * Matches by stateId alone, whatever the row's to_delete value; as with the other lookups, the
     * last matching row wins.
     */
    public TCOfflineStructures.LocalStateItem getStateByStateId(String stateId) {
        TCOfflineStructures.LocalStateItem localStateItem = null;

        String selectionArgs[] = {stateId};
        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();
        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(TCLocalStorageDatabase2.LocalState.getURIbySingleParameter(stateId),
                localStateProjection,
                "stateId = ?",
                selectionArgs,
                null);

        stateCursor.moveToFirst();
        while (!stateCursor.isAfterLast()) {
            localStateItem = getLocalStateItem(stateCursor);
        }

        stateCursor.close();
        return localStateItem;
    }

    /**
     * Reads the current cursor row into an item and advances the cursor to the next row.
     */
    public static TCOfflineStructures.LocalStateItem getLocalStateItem(Cursor stateCursor) {
        TCOfflineStructures.LocalStateItem localStateItem = new TCOfflineStructures.LocalStateItem();

        // Column 0 of the projection is taken as the row id, while every other column is looked up
        // by name.
        int id = stateCursor.getInt(0);
        localStateItem.id = id;

        String stateId = stateCursor.getString(stateCursor.getColumnIndex("stateId"));
        localStateItem.stateId = stateId;

        long createDate = stateCursor.getLong(stateCursor.getColumnIndex("createDate"));
        localStateItem.createDate = createDate;

        byte[] stateContents = stateCursor.getBlob(stateCursor.getColumnIndex(TCLocalStorageDatabase2.LocalState.STATE_CONTENTS));
        localStateItem.stateContents = stateContents;

        long postDate = stateCursor.getLong(stateCursor.getColumnIndex("postDate"));
        localStateItem.postDate = postDate;

        String querystring = stateCursor.getString(stateCursor.getColumnIndex("querystring"));
        localStateItem.querystring = querystring;

        String activity = stateCursor.getString(stateCursor.getColumnIndex("activityId"));
        localStateItem.activityId = activity;

        String agent = stateCursor.getString(stateCursor.getColumnIndex("agentJson"));
        localStateItem.agentJson = agent;

        String etag = stateCursor.getString(stateCursor.getColumnIndex("etag"));
        localStateItem.eTag = etag;

        String titleId = stateCursor.getString(stateCursor.getColumnIndex("titleId"));
        localStateItem.titleId = titleId;

        String registration = stateCursor.getString(stateCursor.getColumnIndex("registration"));
        localStateItem.registration = registration;

        String contentItemType = stateCursor.getString(stateCursor.getColumnIndex("contentItemType"));
        localStateItem.contentItemType = contentItemType;


        // Flags are stored as integers; only 1 reads as true, so 0 or any other value reads as
        // false.
        boolean toDelete = (stateCursor.getInt(stateCursor.getColumnIndex("to_delete")) == 1) ? true : false;
        localStateItem.toDelete = toDelete;

        boolean synced = (stateCursor.getInt(stateCursor.getColumnIndex("synced")) == 1) ? true : false;
        localStateItem.synced = synced;

        // This step is what lets every caller's while (!isAfterLast()) loop terminate; a read that
        // did not advance would repeat the same row forever.
        stateCursor.moveToNext();

        return localStateItem;
    }

    /**
     * Passes the selection and its arguments unchanged to the provider at the /localState URI and
     * ignores the deleted-row count.
     */
    public static void deleteAllStates(Context context, String selection, String selectionArgs[]) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(DocumentContentProvider.getContentAUTHORITYUri("/localState"), selection, selectionArgs);
    }

    /**
     * New rows always start with to_delete 0, postDate 0 and createDate set to the current time,
     * and synced is written as the string "1" or "0". callback must be non-null, because both the
     * success path and the failure path call it.
     */
    public void insertState(String stateId, String activityId, String agentJson, String registration, String eTag,
                            String contentItemType, byte[] stateContents, String titleId,
                            setStateInterface callback, final boolean synced) {
        long createDate = System.currentTimeMillis();
        long postDate = 0l;

        ContentValues newStateValues = new ContentValues();

        // Building the values and inserting them sit in separate try blocks so errorBlock can say
        // which stage failed; either failure returns before completionBlock runs.
        try {
            getStateValues(stateId, activityId, agentJson, registration, eTag,
                    contentItemType, stateContents, titleId, createDate, newStateValues, postDate);
            newStateValues.put("to_delete", 0);
            newStateValues.put("synced", (synced) ? "1" : "0");
        } catch (Exception exception) {
            callback.errorBlock("initialValues " + exception.toString());
            return;
        }

        try {
            ContentResolver contentResolver = appContext.getContentResolver();
            contentResolver.insert(DocumentContentProvider.getContentAUTHORITYUri("/localState"), newStateValues);
        } catch (Exception exception) {
            callback.errorBlock("insert " + exception.toString());
            return;
        }

        callback.completionBlock();
    }

    /**
     * Fills newStateValues for a full row. The key is built from the registration that
     * initStateValues returns, so a missing registration is stored as "dummy" while the key leaves
     * it out. That is the same key getQueryString gives for null or "". The contents column is
     * added only when stateContents is non-null.
     */
    public void getStateValues(String stateId, String activityId, String agentJson, String registration, String eTag,
                               String contentItemType, byte[] stateContents, String titleId,
                               Long createDate, ContentValues newStateValues, Long postDate) {

        registration = initStateValues(stateId, activityId, agentJson, registration, eTag, titleId, createDate, newStateValues);

        newStateValues.put("postDate", postDate);

        if (stateContents != null) {
            newStateValues.put(TCLocalStorageDatabase2.LocalState.STATE_CONTENTS, stateContents);
        }

        String querystring = getQueryString(activityId, stateId, agentJson, registration);
        newStateValues.put("querystring", querystring);

        newStateValues.put("contentItemType", contentItemType);
    }

    /**
     * Puts the identifying columns and createDate, substituting "dummy" for a missing
     * registration, and returns that substituted value to the caller. titleId is added only when
     * it is non-empty.
     */
    private String initStateValues(String stateId, String activityId, String agentJson, String registration, String eTag, String titleId, Long createDate, ContentValues newStateValues) {
        registration = getDummyIfNullRegistration(registration);

        newStateValues.put("stateId", stateId);
        newStateValues.put("etag", eTag);
        newStateValues.put("activityId", activityId);
        newStateValues.put("agentJson", agentJson);
        newStateValues.put("registration", registration);

        newStateValues.put("createDate", createDate);

        if (!TextUtils.isEmpty(titleId))
            newStateValues.put("titleId", titleId);
        return registration;
    }

    /**
     * Fills only the identifying columns, the etag and createDate. Contents, postDate, querystring
     * and the flags are left out, and the returned registration is discarded.
     */
    public void getStateValuesEtagUpdate(String stateId, String activityId, String agentJson, String registration, String eTag,
                                         String titleId,
                                         Long createDate, ContentValues newStateValues) {

        initStateValues(stateId, activityId, agentJson, registration, eTag, titleId, createDate, newStateValues);
    }

    /**
     * Rewrites the row matched by querystring. createDate becomes the current time and postDate
     * resets to 0, and the given toDelete and synced ints are stored as passed. callback may be
     * null. Returns the number of updated rows, or 0 when building the values fails.
     */
    public int updateState(String stateId, String activityId, String agentJson, String registration, String eTag,
                           String contentItemType, byte[] stateContents, setStateInterface callback, String titleId,
                           int toDelete, int synced) {


        long createDate = System.currentTimeMillis();
        long postDate = 0l;
        ContentValues oldStateValues = new ContentValues();

        try {
            getStateValues(stateId, activityId, agentJson, registration, eTag, contentItemType, stateContents, titleId, createDate, oldStateValues, postDate);
            oldStateValues.put("to_delete", toDelete);
            oldStateValues.put("synced", synced);
        } catch (Exception exception) {
            if (callback != null)
                callback.errorBlock("initialValues " + exception.toString());
            return 0;
        }

        int updatedRows = 0;

        try {
            ContentResolver contentResolver = appContext.getContentResolver();
            // The raw registration is used here, while getStateValues used the "dummy"-substituted
            // one; getQueryString drops both null and "dummy", so the two keys agree.
            String querystring = getQueryString(activityId, stateId, agentJson, registration);
            String selectionArgs[] = new String[1];
            selectionArgs[0] = querystring;


            updatedRows = contentResolver.update(TCLocalStorageDatabase2.LocalState.getQueryStringURI(querystring),
                    oldStateValues,
                    "querystring = ? ",
                    selectionArgs);
        } catch (Exception exception) {
            // Without a callback, the exception is only printed, and the method still returns the
            // row count, which is 0 at this point.
            if (callback != null)
                callback.errorBlock("update " + exception.toString());
            else
                exception.printStackTrace();
            return updatedRows;
        }

        if (callback != null)
            callback.completionBlock();

        return updatedRows;
    }

    /**
     * Clears both to_delete and synced on the matched row and discards the row count.
     */
    public void updateState(StateDocument localStateDocument, String title,
                            setStateInterface callback) {

        callUpdateMethod(localStateDocument, title, callback, false, false);
    }

    /**
     * Turns the document into updateState arguments: the registration UUID becomes its string or
     * "", the activity id and agent are serialized, and the two booleans become 1 or 0.
     */
    private int callUpdateMethod(StateDocument localStateDocument, String title,
                                 setStateInterface callback, boolean toDelete, boolean synced) {
        UUID uuid = localStateDocument.getRegistration();
        String registration = "";
        if (uuid != null)
            registration = uuid.toString();

        return updateState(localStateDocument.getId(),
                localStateDocument.getActivity().getId().toString(),
                localStateDocument.getAgent().toJSON(),
                registration,
                localStateDocument.getEtag(),
                localStateDocument.getContentType(),
                localStateDocument.getContent(),
                callback,
                title,
                (toDelete) ? 1 : 0,
                (synced) ? 1 : 0);
    }

    /**
     * Flags the row with to_delete 1 instead of removing it, so getStatesToDelete will return it
     * later; returns the number of rows updated.
     */
    public int markToDelete(StateDocument stateDoc, String title, setStateInterface callback) {
        return callUpdateMethod(stateDoc, title, callback, true, false);
    }

    /**
     * Sets both to_delete and synced to 0, which puts the row among those that getUnsyncedStates
     * returns.
     */
    public void markToSync(StateDocument stateDoc, String title, setStateInterface callback) {
        callUpdateMethod(stateDoc, title, callback, false, false);
    }


    /**
     * Stamps the item as posted by rewriting its row with postDate set to now, while keeping the
     * item's own createDate. to_delete and synced are not put in the values. callback must be
     * non-null. Returns the number of rows updated, or 0 on failure.
     */
    public int setPostData(TCOfflineStructures.LocalStateItem localStateItem, setStateInterface callback, String title) {
        int updatedRows = 0;

        long postDate = System.currentTimeMillis();

        ContentValues oldStateValues = new ContentValues();

        try {
            getStateValues(localStateItem.stateId, localStateItem.activityId, localStateItem.agentJson,
                    localStateItem.registration, localStateItem.eTag, localStateItem.contentItemType,
                    localStateItem.stateContents, title,
                    localStateItem.createDate, oldStateValues, postDate);

        } catch (Exception exception) {
            callback.errorBlock("initialValues " + exception.toString());
            return updatedRows;
        }

        try {

            ContentResolver contentResolver = appContext.getContentResolver();
            String querystring = getQueryString(localStateItem.activityId, localStateItem.stateId, localStateItem.agentJson, localStateItem.registration);
            String selectionArgs[] = new String[1];
            selectionArgs[0] = querystring;


            updatedRows = contentResolver.update(TCLocalStorageDatabase2.LocalState.getQueryStringURI(querystring),
                    oldStateValues,
                    "querystring = ? ",
                    selectionArgs);
        } catch (Exception exception) {
            callback.errorBlock("update " + exception.toString());
            return updatedRows;
        }

        callback.completionBlock();
        return updatedRows;
    }

    /**
     * Builds the lookup key, for example stateId "S1", activity "Act", agent "{A}", registration
     * "dummy" gives "?stateid=s1&activityid=act&agent={a}". The whole string is lowercased, so ids
     * that differ only in case share one key.
     */
    public static String getQueryString(String activityId, String stateId, String agent, String registration) {
        String querystring = "";

        querystring = "?" +
                "stateId=" + stateId +
                "&activityid=" + activityId +
                "&agent=" + agent;

        if (isRegistrationNotEmpty(registration))
            querystring += "&registration=" + registration;

        querystring = querystring.toLowerCase();


        return querystring;
    }

    /**
     * Returns the registration only when it is a real value, and null otherwise; for example,
     * "dummy" gives null, and "r1" gives "r1".
     */
    public static String filterRealRegistration(String registration) {
        String filteredRegistration = null;

        if (isRegistrationNotEmpty(registration))
            filteredRegistration = registration;

        return filteredRegistration;
    }

    /**
     * Does the reverse of filterRealRegistration: null, "" and "dummy" all give "dummy", and a
     * real value passes through unchanged.
     */
    public static String getDummyIfNullRegistration(String registration) {
        String registrationReal = null;

        if (isRegistrationNotEmpty(registration))
            registrationReal = registration;
        else
            registrationReal = "dummy";


        return registrationReal;
    }


    /**
     * Counts every row at the /localState URI using a null projection. The sort order does not
     * change the count, and a null cursor gives 0.
     */
    public int getStateCount() {
        ContentResolver contentResovler = appContext.getContentResolver();
        final Cursor cursor = contentResovler.query(DocumentContentProvider.getContentAUTHORITYUri("/localState"), null, null, null, "createDate DESC");

        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }

        return count;
    }

    /**
     * Returns the rows for one activity and agent whose createDate is at or after creationDate,
     * passed as a string argument. Registration narrows the filter only when it is real, and the
     * result is an empty list when nothing matches.
     */
    public List<TCOfflineStructures.LocalStateItem> getMultipleState(String activityid, String agentJson, String registration,
                                                                     long creationDate) {

        TCOfflineStructures.LocalStateItem localStateItem = null;

        String selectArg = "";
        String selectionArgs[];

        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();

        if (isRegistrationNotEmpty(registration)) {
            selectArg = "activityId = ? AND agentJson = ? AND registration = ? AND createDate >= ? ";
            selectionArgs = new String[]{activityid, agentJson, registration, String.valueOf(creationDate)};
        } else {
            selectArg = "activityId = ? AND agentJson = ? AND createDate >= ? ";
            selectionArgs = new String[]{activityid, agentJson, String.valueOf(creationDate)};
        }


        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(DocumentContentProvider.getContentAUTHORITYUri("/localState"),
                localStateProjection,
                selectArg,
                selectionArgs,
                null);


        stateCursor.moveToFirst();

        List<TCOfflineStructures.LocalStateItem> localStateItemsList = new ArrayList<>();

        while (!stateCursor.isAfterLast()) {
            localStateItem = getLocalStateItem(stateCursor);
            localStateItemsList.add(localStateItem);
        }

        stateCursor.close();
        return localStateItemsList;
    }

    /**
     * Pending uploads are rows with synced 0 and to_delete 0, read through the /localStateSync
     * URI. A null cursor is logged and yields an empty list rather than null.
     */
    public List<TCOfflineStructures.LocalStateItem> getUnsyncedStates() {
        TCOfflineStructures.LocalStateItem localStateItem = null;


        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();


        String selectArg = "";
        String selectionArgs[];

        selectArg = "synced = ? AND to_delete =  ? ";

        selectionArgs = new String[]{"0", "0"};


        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(DocumentContentProvider.getContentAUTHORITYUri("/localStateSync"),
                localStateProjection,
                selectArg,
                selectionArgs,
                null);

        List<TCOfflineStructures.LocalStateItem> localStateItemsList = new ArrayList<>();

        if (stateCursor != null) {
            stateCursor.moveToFirst();
            stateCursor.moveToFirst();

            while (!stateCursor.isAfterLast()) {
                localStateItem = getLocalStateItem(stateCursor);
                localStateItemsList.add(localStateItem);
            }

            stateCursor.close();
        } else {
            Logger.d("unSynced state", "cursor null");
        }
        return localStateItemsList;
    }

    /**
     * Matches createDate exactly, so only rows written with that same millisecond value are
     * returned; insertState and updateState both set it from System.currentTimeMillis.
     */
    public List<TCOfflineStructures.LocalStateItem> getStatesByCreationTimestamp(long creationDate) {
        TCOfflineStructures.LocalStateItem localStateItem = null;


        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();


        String selectArg = "";
        String selectionArgs[];

        selectArg = "createDate = ? ";

        selectionArgs = new String[]{"" + creationDate};


        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(DocumentContentProvider.getContentAUTHORITYUri("/localState"),
                localStateProjection,
                selectArg,
                selectionArgs,
                null);

        stateCursor.moveToFirst();

        List<TCOfflineStructures.LocalStateItem> localStateItemsList = new ArrayList<>();
        stateCursor.moveToFirst();
        while (!stateCursor.isAfterLast()) {
            localStateItem = getLocalStateItem(stateCursor);
            localStateItemsList.add(localStateItem);
        }

        stateCursor.close();
        return localStateItemsList;
    }

    /**
     * Returns rows flagged by markToDelete, those with to_delete 1, through the
     * /localStateToDelete URI, or an empty list when the cursor is null.
     */
    public List<TCOfflineStructures.LocalStateItem> getStatesToDelete() {

        TCOfflineStructures.LocalStateItem localStateItem = null;


        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();


        String selectArg = "";
        String selectionArgs[];

        selectArg = "to_delete = ? ";

        selectionArgs = new String[]{"1"};


        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(DocumentContentProvider.getContentAUTHORITYUri("/localStateToDelete"),
                localStateProjection,
                selectArg,
                selectionArgs,
                null);

        List<TCOfflineStructures.LocalStateItem> localStateItemsList = new ArrayList<>();

        if (stateCursor != null) {
            stateCursor.moveToFirst();
            while (!stateCursor.isAfterLast()) {
                localStateItem = getLocalStateItem(stateCursor);
                localStateItemsList.add(localStateItem);
            }


            stateCursor.close();
        }
        return localStateItemsList;
    }

    /**
     * With a non-empty titleId, returns rows of other titles whose postDate is still 0, meaning
     * setPostData has not stamped them. With a null or empty titleId, the selection is null and
     * every row at /localState is returned.
     */
    public List<TCOfflineStructures.LocalStateItem> getMultipleStateExcludingTitleIdNotPosted(String titleId) {
        TCOfflineStructures.LocalStateItem localStateItem = null;

        String selectArg = null;
        String selectionArgs[] = new String[0];

        String localStateProjection[] = DocumentContentProvider.getLocalStateProjection();

        if (!TextUtils.isEmpty(titleId)) {
            selectArg = "titleId != ? AND postDate = ? ";
            selectionArgs = new String[]{titleId, String.valueOf(0)};
        }


        ContentResolver contentResolver = appContext.getContentResolver();
        Cursor stateCursor = contentResolver.query(DocumentContentProvider.getContentAUTHORITYUri("/localState"),
                localStateProjection,
                selectArg,
                selectionArgs,
                null);


        stateCursor.moveToFirst();

        List<TCOfflineStructures.LocalStateItem> localStateItemsList = new ArrayList<>();

        while (!stateCursor.isAfterLast()) {
            localStateItem = getLocalStateItem(stateCursor);
            localStateItemsList.add(localStateItem);
        }

        stateCursor.close();
        return localStateItemsList;
    }

    /**
     * Percent-encodes the input using UTF-8.
     */
    public static String stringByAddingPercentEscapesUsingEncoding(String input) {
        // Every Java platform must support UTF-8, so the checked exception is rethrown as
        // unchecked and is not expected to occur.
        try {
            return stringByAddingPercentEscapesUsingEncoding(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Java platforms are required to support UTF-8");
        }
    }

    /**
     * Converts the input to bytes in the given charset and escapes byte by byte, so each byte of a
     * multi-byte character gets its own escape.
     */
    public static String stringByAddingPercentEscapesUsingEncoding(String input, String encoding) throws UnsupportedEncodingException {
        String p = input;

        byte[] bytes = p.getBytes(encoding);
        StringBuilder out = new StringBuilder(bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed; adding 0x100 maps negative values back into 0..255. For
            // example, byte -61 becomes 195, which is 0xC3.
            int c = bytes[i];
            if (c < 0)
                c += 0x100;

            // Bytes at or below 0x20, bytes at or above 0x7f, and the listed values are written as
            // % followed by two uppercase hex digits, so 195 gives "%C3". Any other byte is copied
            // as a single character.
            if (c <= 0x20 || c >= 0x7f || c == 0x22 || c == 0x25 || c == 0x3c
                    || c == 0x3e || c == 0x20 || c == 0x5b || c == 0x5c || c == 0x5d
                    || c == 0x5e || c == 0x60 || c == 0x7b || c == 0x7c || c == 0x7d)
                out.append(String.format("%%%02X", c));
            else
                out.append((char) c);
        }
        return out.toString();
    }

}
