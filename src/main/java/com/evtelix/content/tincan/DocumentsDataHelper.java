/*
 * Maps ScormItem objects to and from rows of the provider's scormMap table through the
 * ContentResolver. Every read goes through the private query, which asks for COLUMNS and builds
 * one ScormItem per row. The unsynced lookups and the latest-map lookup differ only in URI and
 * selection. insertScormMap can run that same query first to skip a map whose activity and session
 * start are already stored.
 */
package com.evtelix.content.tincan;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the SCORM maps (one row per activity and session) in DocumentContentProvider's
 * scormMap table.
 */
public class DocumentsDataHelper {
    /**
     * query reads the cursor by position, so this order must match the constructor there: index 0
     * is the synced flag read as an int, 1 to 6 are strings, and 7 is the creation date read as a
     * long. Change both together.
     */
    private static final String[] COLUMNS = {ScormMap.SYNCED, ScormMap.MAP_JSON_STRING, ScormMap.TITLE_ID_XAPI,
            ScormMap.ACTIVITY_ID_XAPI, ScormMap.SESSION_ID, ScormMap.END_SESSION_DATE, ScormMap.START_SESSION_DATE,
            ScormMap.CREATION_DATE};

    /**
     * The latest map of the activity, or null when none is stored.
     */
    public static ScormItem getLatestScormMapPerActivityIdXapi(String activityIdXapi, Context context) {
        // The activity id goes into the URI path and also into the selection. The first row the
        // provider returns is the one handed back.
        List<ScormItem> items = query(context,
                DocumentContentProvider.getContentAUTHORITYUri(ScormMap.SCORM_MAP_URI).buildUpon()
                        .appendPath(activityIdXapi).build(),
                ScormMap.ACTIVITY_ID_XAPI + " = ?", new String[]{activityIdXapi});
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * A map of the same activity and session start replaces the stored one; without replace it is
     * then left out.
     */
    public static void insertScormMap(ScormItem item, Context context, boolean replace) {
        if (item == null) {
            return;
        }
        // Unless replace is set, the same query runs first with activity and session start as
        // arguments, and any match ends the call with nothing written. With replace set, the check
        // is skipped and insert is called directly.
        if (!replace && !query(context, DocumentContentProvider.getContentAUTHORITYUri(ScormMap.SCORM_MAP_URI),
                ScormMap.ACTIVITY_ID_XAPI + " = ? AND " + ScormMap.START_SESSION_DATE + " = ?",
                new String[]{item.getActivityIdXapi(), item.getStartSessionDate()}).isEmpty()) {
            return;
        }
        // The creation date passed to getContentValues is the current time in milliseconds.
        context.getContentResolver().insert(DocumentContentProvider.getContentAUTHORITYUri(ScormMap.SCORM_MAP_URI),
                ScormMap.getContentValues(item, System.currentTimeMillis()));
    }

    /**
     * The activities that have maps not yet synced, each once.
     */
    public static List<String> getUnsyncedScormActivityIdXapi(Context context) {
        List<String> ids = new ArrayList<>();
        for (ScormItem item : getUnsynced(context, null)) {
            // A linear contains check keeps each id once, in first-seen order; for example, rows
            // for A, B, A give [A, B].
            if (!ids.contains(item.getActivityIdXapi())) {
                ids.add(item.getActivityIdXapi());
            }
        }
        return ids;
    }

    public static ArrayList<ScormItem> getUnsyncedScormMaps(Context context, String activityIdXapi) {
        return getUnsynced(context, activityIdXapi);
    }

    /**
     * With an activity id, the selection grows from SYNCED = ? to SYNCED = ? AND ACTIVITY_ID_XAPI
     * = ?. The argument array is rebuilt as {UNSYNCED as text, activityIdXapi}, so placeholders
     * and arguments stay in the same order.
     */
    private static ArrayList<ScormItem> getUnsynced(Context context, String activityIdXapi) {
        String selection = ScormMap.SYNCED + " = ?";
        String[] args = {String.valueOf(ScormItem.UNSYNCED)};
        if (activityIdXapi != null) {
            selection += " AND " + ScormMap.ACTIVITY_ID_XAPI + " = ?";
            args = new String[]{args[0], activityIdXapi};
        }
        return query(context, DocumentContentProvider.getContentAUTHORITYUri(ScormMap.SCORM_MAP_URI), selection, args);
    }

    private static ArrayList<ScormItem> query(Context context, android.net.Uri uri, String selection, String[] args) {
        ArrayList<ScormItem> items = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, COLUMNS, selection, args, null);
        // A null cursor from the resolver gives an empty list, which the callers treat as nothing
        // stored.
        if (cursor == null) {
            return items;
        }
        while (cursor.moveToNext()) {
            ScormItem item = new ScormItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
            // The creation date is not a constructor argument, so it is set after construction.
            item.setCreationDate(cursor.getLong(7));
            items.add(item);
        }
        cursor.close();
        return items;
    }
}
