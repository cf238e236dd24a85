/*
 * Static helpers for the PDF player. They start the PlugPDF library, build bookmark JSON and the
 * hashed unique names that key stored bookmarks, write annotation markup into an XFDF file, drop
 * duplicate outline items, and delete cache directories. They keep no state beyond the
 * TEMP_FILE_NAME constant.
 */
package com.evtelix.content.players.pdf;

import android.content.Context;

import com.evtelix.content.lrs.Logger;
import com.evtelix.content.utils.Utils;
import com.seldavex.plugpdf.core.OutlineItem;
import com.seldavex.plugpdf.core.PlugPDF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfUtils {

    private static final String LOG_TAG = "PdfUtils";

    public static final String TEMP_FILE_NAME = "temp.xfdf";

    /**
     * If init throws, the exception handler and update-check calls are skipped. The exception is
     * only logged at debug level, and the caller continues.
     */
    public static void initializePlugPDFLib(Context context) {
        Logger.d(LOG_TAG, "initializePlugPDFLib");
        try {
            PlugPDF.init(context,
                    "YOUR_PLUGPDF_LICENSE_KEY");
            PlugPDF.enableUncaughtExceptionHandler();
            PlugPDF.setUpdateCheckEnabled(false); // disable check update
        } catch (Exception ex) {
            Logger.d(LOG_TAG, " initializePlugPDFLib, exception: ", ex);
        }
    }

    /**
     * Position comes from the argument, not from the item. For example, title "Intro", depth 0,
     * page 3 and position 5 give the keys title, deps, pageIdx and position with those values.
     * Returns null when JSONException is thrown.
     */
    public static String createBookmarkJson(OutlineItem outline, int position) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("title", outline.getTitle());
            jObj.put("deps", outline.getDeps());
            jObj.put("pageIdx", outline.getPageIdx());
            jObj.put("position", position);

            return jObj.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The four parts are joined as text before hashing with Utils.getMD5Value. For example, deps
     * 1, pageIdx 12, title "A" and resId "r" hash the string "112Ar".
     */
    public static String getUniqueName(int deps, int pageIdx, String title,
            String resId) {
        return Utils.getMD5Value(String.valueOf(deps) + pageIdx + title + resId);
    }

    public static void createFileWithComments(String whatToWrite,
            String pdfFileDir) {

        // The caller's annotation markup is placed inside an annots element, followed by empty
        // fields, f and ids elements.
        whatToWrite = "<xfdf xml" + ":space=\"preserve\" xmlns=\""
                + "http://ns.adobe.com/xfdf/" + "\" >\n" + "<annots >\n"
                + whatToWrite + "</annots>\n" + "<fields >\n" + "</fields>\n"
                + "<f >\n" + "</f>\n" + "<ids modified=\"\" original=\"\" >\n"
                + "</ids>\n" + "</xfdf>";

        writeToFile(whatToWrite, pdfFileDir);
    }

    /**
     * Writes to temp.xfdf inside the given folder and replaces any earlier content, since the
     * stream is opened without append. A failed create is only logged; if the file still cannot be
     * opened, FileOutputStream throws into the IOException handler.
     */
    private static void writeToFile(String data, String folderName) {
        try {
            File tempFile = new File(folderName, TEMP_FILE_NAME);
            if (!tempFile.exists() && !tempFile.createNewFile()) {
                Logger.e(LOG_TAG, "Problem creating xfdf file");
            }
            FileOutputStream fos = new FileOutputStream(tempFile);
            try {
                OutputStreamWriter outputWriter = new OutputStreamWriter(fos);
                outputWriter.write(data);
                // Closing the writer flushes its buffer into fos before the finally block closes
                // fos.
                outputWriter.close();
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            Logger.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Items are equal when their titles match ignoring case and their pageIdx and deps match. For
     * example, "Intro" on page 0 at depth 0 followed by "intro" on page 0 at depth 0 leaves only
     * the first.
     */
    public static void removeDuplicates(List<OutlineItem> items) {
        if (items == null) {
            return;
        }
        Set<OutlineItem> treeSet = new TreeSet<OutlineItem>(
                new Comparator<OutlineItem>() {

                    @Override
                    public int compare(OutlineItem first, OutlineItem second) {
                        // Compare by title, pageIdx, deps
                        if (first.getTitle() == null || second.getTitle() == null) {
                            // At least one title is null here. Two null titles fall through to the
                            // pageIdx and deps checks; otherwise the null title sorts first.
                            if (first.getTitle() != second.getTitle()) {
                                return first.getTitle() == null ? -1 : 1;
                            }
                        } else {
                            int result = first.getTitle().compareToIgnoreCase(
                                    second.getTitle());
                            if (result != 0) {
                                return result;
                            }
                        }
                        if (first.getPageIdx() != second.getPageIdx()) {
                            return first.getPageIdx() < second.getPageIdx() ? -1 : 1;
                        }
                        if (first.getDeps() != second.getDeps()) {
                            return first.getDeps() < second.getDeps() ? -1 : 1;
                        }
                        return 0;
                    }
                });

        // The first of equal items stays, and the list keeps its order.
        for (Iterator<OutlineItem> it = items.iterator(); it.hasNext(); ) {
            // TreeSet.add returns false when an item compares equal to one already kept, so that
            // later item is removed from the list.
            if (!treeSet.add(it.next())) {
                it.remove();
            }
        }
    }

    /**
     * Deletes the directory itself as well as everything under it. A path that is not a directory
     * is left alone.
     */
    public static void trimCache(String cashDir) {
        try {
            File dir = new File(cashDir);
            if (dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception ex) {
            // cache cleanup failures are ignored
        }
    }

    /**
     * Works depth-first, deleting children before their parent. The first failed delete stops the
     * walk, returns false and leaves the rest in place. A plain file skips the loop and is deleted
     * directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String childName : children) {
                boolean success = deleteDir(new File(dir, childName));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
