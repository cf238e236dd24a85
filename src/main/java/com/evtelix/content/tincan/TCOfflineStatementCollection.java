/*
 * Stores xAPI statements as JSON rows in the provider's localStatements table and reads them back
 * through the ContentResolver. addStatements writes the rows, and getUnpostedStatements returns
 * those whose postedDate is 0. markPosted stamps rows with the send time, so later reads leave
 * them out. Both lookups go through the private query, which maps each cursor row to a
 * LocalStatementsItem by column position.
 */
package com.evtelix.content.tincan;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.rusticisoftware.tincan.Statement;

import java.util.ArrayList;
import java.util.List;

/**
 * The statements kept in DocumentContentProvider (localStatements) until they are sent to the LRS.
 */
public class TCOfflineStatementCollection {
    /**
     * query reads these by position: 0 is _id, 1 statementId, 2 the JSON, 3 createDate and 4
     * postedDate. Keep the two in step.
     */
    private static final String[] COLUMNS = {"_id", "statementId",
            TCLocalStorageDatabase2.LocalStatements.STATEMENT_JSON, "createDate", "postedDate"};

    private final Context appContext;

    public TCOfflineStatementCollection(Context context) {
        appContext = context;
    }

    public interface addStatementInterface {
        void completionBlock();

        void errorBlock(String error);
    }

    /**
     * The stored statement with this id, or null when none is stored (or no id is given).
     */
    public TCOfflineStructures.LocalStatementsItem getStatementByIdByProvider(String statementId) {
        // A null id returns null without touching the provider.
        if (statementId == null) {
            return null;
        }
        List<TCOfflineStructures.LocalStatementsItem> items = query(
                TCLocalStorageDatabase2.LocalStatements.getURIbyStatementId(statementId),
                "statementId = ?", new String[]{statementId});
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The statements not yet sent, oldest first.
     */
    public List<TCOfflineStructures.LocalStatementsItem> getUnpostedStatements() {
        // Unsent rows are those whose postedDate is 0, passed as the text "0".
        List<TCOfflineStructures.LocalStatementsItem> items = query(
                DocumentContentProvider.getContentAUTHORITYUri("/localStatements"), "postedDate = ?", new String[]{"0"});
        // The provider's order is reversed in place, so the oldest-first order promised above
        // depends on the provider returning rows newest first.
        java.util.Collections.reverse(items);
        return items;
    }

    public void addStatements(List<Statement> statements, addStatementInterface callback) {
        ContentValues[] rows = new ContentValues[statements.size()];
        for (int i = 0; i < rows.length; i++) {
            Statement statement = statements.get(i);
            rows[i] = new ContentValues();
            // A statement without an id is stored with an empty statementId rather than null.
            rows[i].put("statementId", statement.getId() == null ? "" : statement.getId().toString());
            // Only the id and the JSON are written; createDate and postedDate are left to the
            // provider.
            rows[i].put(TCLocalStorageDatabase2.LocalStatements.STATEMENT_JSON, statement.toJSON());
        }
        // All rows go in one bulkInsert. Any exception goes to errorBlock, and completionBlock is
        // then skipped. Both callbacks run on the calling thread before this method returns.
        try {
            appContext.getContentResolver()
                    .bulkInsert(DocumentContentProvider.getContentAUTHORITYUri("/localStatements"), rows);
        } catch (Exception e) {
            callback.errorBlock(e.toString());
            return;
        }
        callback.completionBlock();
    }

    /**
     * Stamps the statements as sent, so they leave getUnpostedStatements.
     */
    public void markPosted(List<TCOfflineStructures.LocalStatementsItem> items) {
        ContentValues values = new ContentValues();
        // One timestamp is shared by every item of the call.
        values.put("postedDate", System.currentTimeMillis());
        ContentResolver resolver = appContext.getContentResolver();
        for (TCOfflineStructures.LocalStatementsItem item : items) {
            // Each row gets its own update, matched by _id; an empty list makes no calls.
            resolver.update(DocumentContentProvider.getContentAUTHORITYUri("/localStatements"), values,
                    "_id = ?", new String[]{String.valueOf(item.id)});
        }
    }

    private List<TCOfflineStructures.LocalStatementsItem> query(android.net.Uri uri, String selection, String[] args) {
        List<TCOfflineStructures.LocalStatementsItem> items = new ArrayList<>();
        Cursor cursor = appContext.getContentResolver().query(uri, COLUMNS, selection, args, null);
        // A null cursor gives an empty list.
        if (cursor == null) {
            return items;
        }
        while (cursor.moveToNext()) {
            TCOfflineStructures.LocalStatementsItem item = new TCOfflineStructures.LocalStatementsItem();
            item.id = cursor.getInt(0);
            item.statementId = cursor.getString(1);
            item.statementJson = cursor.getString(2);
            item.createDate = cursor.getLong(3);
            item.postedDate = cursor.getLong(4);
            items.add(item);
        }
        cursor.close();
        return items;
    }
}
