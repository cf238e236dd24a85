package com.evtelix.content.players.pdf;

import android.content.ContentProviderOperation;
import android.content.Context;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.players.pdf.pdfobjects.PdfOutlineItem;
import com.seldavex.plugpdf.core.OutlineItem;
import com.seldavex.plugpdf.core.viewer.ReaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class responsible for:
 * 1. load Bookmarks to reader,
 * 2. collect Bookmarks saved by user during reader opened,
 * 3. insert/update/delete PdfOutlines in db.
 * 
 */
public class PdfBookmarkManager {

    private static final String LOG_TAG = "PdfBookmarkManager";

    private final ReaderView readerView;

    /**
     * Bookmarks read from the database, keyed by unique name. handleUserBookmarks removes each
     * entry it matches, and whatever remains afterwards is deleted from the database.
     */
    private final Map<String, PdfOutlineItem> storedListOfBookmarks;

    private final String resourceId;

    private final Context context;

    /**
     * Ascending by stored position. Positions are the list indices assigned when items are
     * inserted or updated.
     */
    private static final Comparator<PdfOutlineItem> COMPARATOR = new Comparator<PdfOutlineItem>() {
        @Override
        public int compare(PdfOutlineItem lhs, PdfOutlineItem rhs) {
            return lhs.getPosition() - rhs.getPosition();
        }
    };

    public PdfBookmarkManager(ReaderView readerView, String resourceId,
            Context context) {
        this.readerView = readerView;
        this.resourceId = resourceId;
        this.context = context;
        this.storedListOfBookmarks = new HashMap<String, PdfOutlineItem>();
    }

    /**
     * Fills storedListOfBookmarks from the database and falls back to the PDF file's own outline
     * when nothing is stored. It then sorts the list and hands it to the reader. Run this before
     * handleUserBookmarks, which diffs against the stored map.
     */
    public void loadBookmarksToReader() {
        // load PdfOutlines from DB
        List<PdfOutlineItem> localBookmarks = PdfOutline
                .getListOfPdfOutlines(context, resourceId);

        for (PdfOutlineItem outline : localBookmarks) {
            storedListOfBookmarks.put(outline.getUniqueName(), outline);
        }
        // load PdfOutlines from PDF file if localBookmarks is null or empty
        loadFileBookmarks(localBookmarks);

        Logger.d(LOG_TAG, "loadBookmarksToReader, localBookmarks: %s",
                localBookmarks.size());

        // File bookmarks are added to this same list, so an empty list here means neither the
        // database nor the file had any.
        if (localBookmarks.size() <= 0) {
            Logger.d(LOG_TAG,
                    "the bookmarks not found, will not load to pdf reader");
            return;
        }
        // should be sorted before they are loaded in pdf reader
        sortBookmarks(localBookmarks);
        // the first outline item must be a root item
        checkFirstBookmarkItem(localBookmarks);

        // load outlines to pdf reader
        readerView.updateOutline(Collections.unmodifiableList(localBookmarks));
    }

    /**
     * Only acts when the database returned nothing. File items take their index in the file as
     * position. They are not put into storedListOfBookmarks, so handleUserBookmarks later treats
     * them as new and inserts them.
     */
    private void loadFileBookmarks(List<PdfOutlineItem> localBookmarks) {
        if (localBookmarks == null || localBookmarks.size() <= 0) {
            // This is the Bookmarks list contained in the PDF file.
            List<OutlineItem> pdfFileBookmarksList = readerView
                    .getOutlineItem();
            if (pdfFileBookmarksList != null) {
                for (int i = 0; i < pdfFileBookmarksList.size(); i++) {
                    OutlineItem outline = pdfFileBookmarksList.get(i);
                    // generating a unique name using Item data (deps, pageIdx,
                    // title, resourceID
                    String uniqueName = PdfUtils.getUniqueName(
                            outline.getDeps(), outline.getPageIdx(),
                            outline.getTitle(), resourceId);

                    // if not found local bookmarks, load bookmarks from file
                    if (!storedListOfBookmarks.containsKey(uniqueName)) {
                        localBookmarks.add(new PdfOutlineItem(outline, i,
                                uniqueName));
                    }
                }
            }
        }
    }

    // the first outline item must be a root item
    private void checkFirstBookmarkItem(List<PdfOutlineItem> localBookmarks) {
        // Only reached after the empty check, so index 0 exists.
        PdfOutlineItem firstItem = localBookmarks.get(0);
        if (firstItem.getDeps() > 0) {
            // convert the firstItem to root
            localBookmarks.set(0,
                    new PdfOutlineItem(0, firstItem.getTitle(), firstItem
                            .getPageIdx()));
        }
    }

    /**
     * Diffs the reader's outline against storedListOfBookmarks. Matched items get an update only
     * when their index moved, and unmatched items are inserted. Stored items not seen are deleted
     * one by one. This empties storedListOfBookmarks as it goes.
     */
    public void handleUserBookmarks() {
        // get reader bookmarks user actions
        List<OutlineItem> outlineList = readerView.getOutlineItem();

        Logger.d(LOG_TAG, "handleUserBookmarks, items: %s",
                outlineList == null ? "null" : outlineList.size());

        // clear the duplicated items from outlineList
        PdfUtils.removeDuplicates(outlineList);

        // Once a name is matched it is removed from storedListOfBookmarks. A later item with the
        // same name then falls to the else branch, where this map keeps it from being inserted.
        Map<String, PdfOutlineItem> updatedBookmarks = new HashMap<String, PdfOutlineItem>();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        if (outlineList != null) {
            for (int i = 0; i < outlineList.size(); i++) {

                OutlineItem outline = outlineList.get(i);
                // generating a unique name using Item data (deps, pageIdx,
                // title, resourceID)
                String uniqueName = PdfUtils.getUniqueName(outline.getDeps(),
                        outline.getPageIdx(), outline.getTitle(), resourceId);

                // If uniqueName exist in local bookmarks
                if (storedListOfBookmarks.containsKey(uniqueName)) {
                    // update outline if need
                    if (storedListOfBookmarks.get(uniqueName).getPosition() != i) {
                        // do not update outlines with equal positions
                        PdfOutline.createPdfOutlineUpdateOperation(
                                new PdfOutlineItem(outline, i, uniqueName), ops,
                                resourceId);
                    }
                    // add to updated list
                    updatedBookmarks.put(uniqueName,
                            storedListOfBookmarks.get(uniqueName));

                    // remove this object from oldBookmarks for save objects
                    // that new bookmarks not contans
                    storedListOfBookmarks.remove(uniqueName);
                } else {// local bookmarks NOT contain uniqueName
                        // is item exist in updated list
                    if (!updatedBookmarks.containsKey(uniqueName)) {
                        // insert outline to db
                        PdfOutline.createPdfOutlineInsertOperation(
                                new PdfOutlineItem(outline, i, uniqueName), ops,
                                resourceId);
                    }
                }
            }
            // Inserts and updates go in one batch. Deletes below are separate calls and run even
            // when outlineList is null, which removes every stored bookmark.
            if (ops.size() > 0) {
                PdfOutline.savePdfOutlines(context, ops);
            }
        }
        // Delete unused outlines from local bookmarks
        for (Map.Entry<String, PdfOutlineItem> oldBookmarks : storedListOfBookmarks
                .entrySet()) {
            PdfOutlineItem oldOutline = oldBookmarks.getValue();
            PdfOutline.deletePdfOutline(context,
                    oldOutline.getUniqueName(), resourceId);
        }
    }

    /**
     * Sorts in place; this is the same list that is later given to the reader.
     */
    private static void sortBookmarks(List<PdfOutlineItem> outlineList) {
        Logger.d(LOG_TAG, "sortBookmarks by position");
        // Sorting a pdf outline list by position
        if (outlineList.size() > 0) {
            Collections.sort(outlineList, COMPARATOR);
        }
    }
}
