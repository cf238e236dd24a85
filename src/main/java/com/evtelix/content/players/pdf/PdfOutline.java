/*
 * Holds the column names of the pdfoutlines table and static helpers that read, insert, update and
 * delete bookmark rows through DocumentContentProvider under the /pdfOutlines path. Inserts and
 * updates are only queued as ContentProviderOperation entries in a caller's list, and
 * savePdfOutlines then runs the whole list in one applyBatch call. Deletes and reads go to the
 * resolver at once. Reads turn cursor rows into PdfOutlineItem objects, and single rows are
 * matched by uniqueName together with contentID.
 */
package com.evtelix.content.players.pdf;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.pdf.pdfobjects.PdfOutlineItem;
import com.evtelix.content.tincan.DocumentContentProvider;

import java.util.ArrayList;
import java.util.List;

public class PdfOutline implements BaseColumns {

    private static final String LOG_TAG = "PdfOutline";

    public static final String PDF_OUTLINE_CONTENT_URI = "/pdfOutlines";

    public static final String TABLE = "pdfoutlines";

    public static final String TITLE = "title";

    public static final String PARENT_OBJ_ID = "parentObjID";

    public static final String OBJECT_ID = "objectID";

    public static final String POSITION = "position";

    public static final String DEPS = "deps";

    // unique name is MD5 value: deps + pageIdx + title + contentID
    public static final String UNIQUE_NAME = "uniqueName";

    public static final String PAGE_IDX = "pageIdx";

    public static final String CONTENT_ID = "contentID";

    /**
     * Prefixes a column with the table name, e.g. fullField("position") gives
     * "pdfoutlines.position". The update and query selections use this form, while delete uses
     * bare column names.
     */
    public static String fullField(String field) {
        return TABLE + "." + field;
    }

    /**
     * Returns the row count the resolver reports. Only when both arguments are null is every row
     * of the table removed; otherwise the selection matches rows by uniqueName and contentID
     * together.
     */
    static int deletePdfOutline(Context context, String uniqueName,
            String conId) {
        if (uniqueName == null && conId == null) {
            return context.getContentResolver().delete(
                    DocumentContentProvider
                            .getContentAUTHORITYUri(PDF_OUTLINE_CONTENT_URI),
                    null, null);
        }

        return context.getContentResolver().delete(
                DocumentContentProvider
                        .getContentAUTHORITYUri(PDF_OUTLINE_CONTENT_URI),
                UNIQUE_NAME + "=? AND " + CONTENT_ID + "=?",
                new String[] { uniqueName, conId });
    }

    /**
     * Runs the queued operations in a single applyBatch against the provider authority, and an
     * empty list makes no call. Any exception is caught and logged and not rethrown.
     */
    static void savePdfOutlines(Context context,
            ArrayList<ContentProviderOperation> ops) {
        if (ops.size() > 0) {
            ContentResolver resolver = context.getContentResolver();
            try {
                Logger.d(LOG_TAG, "start applyBatch");
                resolver.applyBatch(DocumentContentProvider.getAUTHORITY(),
                        ops);
                Logger.d(LOG_TAG, "finished applyBatch");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(LOG_TAG, "can not insert/update PdfOutlines ", e);
            }
        }
    }

    /**
     * Appends an insert that carries every outline field plus contId; a null outline adds nothing
     * to ops.
     */
    static void createPdfOutlineInsertOperation(PdfOutlineItem outline,
            List<ContentProviderOperation> ops, String contId) {
        if (outline != null) {
            ContentValues values = createPdfOutlineContentsValues(outline,
                    contId);
            ops.add(ContentProviderOperation
                    .newInsert(
                            DocumentContentProvider
                                    .getContentAUTHORITYUri(PDF_OUTLINE_CONTENT_URI))
                    .withValues(values).build());
        }
    }

    /**
     * Appends an update that rewrites all columns of the rows whose uniqueName and contentID
     * match. String.valueOf turns a null name or id into the text "null".
     */
    static void createPdfOutlineUpdateOperation(PdfOutlineItem outline,
            List<ContentProviderOperation> ops, String contId) {
        if (outline != null) {
            ContentValues values = createPdfOutlineContentsValues(outline,
                    contId);
            ops.add(ContentProviderOperation
                    .newUpdate(
                            DocumentContentProvider
                                    .getContentAUTHORITYUri(PDF_OUTLINE_CONTENT_URI))
                    .withSelection(
                            fullField(UNIQUE_NAME) + "=? AND "
                                    + fullField(CONTENT_ID) + "=?",
                            new String[] { String.valueOf(outline.getUniqueName()),
                                    String.valueOf(contId) }).withValues(values)
                    .build());
        }
    }

    /**
     * Fetches every row for one content id, with no sort order given, so callers must order by
     * position themselves. The + "" turns a null id into the text "null".
     */
    static List<PdfOutlineItem> getListOfPdfOutlines(Context context,
            String contentId) {
        return cursorPdfOutlinesToList(
        		context.getContentResolver()
            			.query(DocumentContentProvider
            					.getContentAUTHORITYUri(PDF_OUTLINE_CONTENT_URI),
                                null, fullField(CONTENT_ID) + " = ?",
                                new String[] { contentId + "" }, null));
    }

    /**
     * Returns an empty list when the cursor is null or has no rows, and closes any non-null cursor
     * once reading ends.
     */
    private static List<PdfOutlineItem> cursorPdfOutlinesToList(Cursor cursor) {
        List<PdfOutlineItem> listOfBookmarks = new ArrayList<PdfOutlineItem>();
        if (cursor != null && cursor.moveToFirst()) {
            // Column indexes are looked up once before the loop because they are the same for
            // every row.
            int uniqueNameIndex = cursor.getColumnIndex(UNIQUE_NAME);
            int depsIndex = cursor.getColumnIndex(DEPS);
            int objectIdIndex = cursor.getColumnIndex(OBJECT_ID);
            int parentObjectIdIndex = cursor.getColumnIndex(PARENT_OBJ_ID);
            int pageIdxIndex = cursor.getColumnIndex(PAGE_IDX);
            int positionIndex = cursor.getColumnIndex(POSITION);
            int titleIndex = cursor.getColumnIndex(TITLE);
            do {
                PdfOutlineItem outlineItem = new PdfOutlineItem(
                        cursor.getInt(depsIndex), cursor.getString(titleIndex),
                        cursor.getInt(pageIdxIndex),
                        cursor.getString(uniqueNameIndex),
                        cursor.getInt(positionIndex));
                // objectID and parentObjID are not constructor arguments, so they are set after
                // the item is built.
                outlineItem.setObjectID(cursor.getInt(objectIdIndex));
                outlineItem.setParentObjID(cursor.getInt(parentObjectIdIndex));
                listOfBookmarks.add(outlineItem);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return listOfBookmarks;
    }

    private static ContentValues createPdfOutlineContentsValues(
            PdfOutlineItem outline, String contId) {
        // Both callers check for a null outline first, so this branch is not reached from them.
        if (outline == null) {
            return null;
        }
        ContentValues values = new ContentValues();

        values.put(TITLE, outline.getTitle());
        values.put(PARENT_OBJ_ID, outline.getParentObjID());
        values.put(OBJECT_ID, outline.getObjectID());
        values.put(POSITION, outline.getPosition());
        values.put(DEPS, outline.getDeps());
        values.put(UNIQUE_NAME, outline.getUniqueName());
        values.put(PAGE_IDX, outline.getPageIdx());
        // contentID comes from the argument and not from the item.
        values.put(CONTENT_ID, contId);

        return values;
    }
}
