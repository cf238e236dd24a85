/* Stand-in for the SkyEpub engine (com.skytree.epub), written from the app's calls; see BookControl. A book's metadata, read without showing it. */
package com.skytree.epub;

import android.content.Context;
import android.util.Log;

public class BookInformation {
    public String fileName;
    public String baseDirectory;
    public String coverPath;
    public String title;
    public String creator;
    public String language;
    public boolean isFixedLayout;
    public boolean isRTL;
    public int numberOfChapters;

    private ContentListener contentListener;

    public BookInformation(Context context) {
    }

    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setBaseDirectory(String baseDirectory) { this.baseDirectory = baseDirectory; }
    public void setContentListener(ContentListener contentListener) { this.contentListener = contentListener; }
    public void setContentProvider(ContentProvider contentProvider) { }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }

    /** Reads the book's package document; on failure the fields stay empty. */
    public void makeInformation() {
        try {
            Book book = BookReader.read(baseDirectory, fileName, contentListener);
            title = book.title;
            creator = book.creator;
            language = book.language;
            isFixedLayout = book.isFixedLayout;
            isRTL = book.isRTL;
            numberOfChapters = book.spine.size();
        } catch (Exception e) {
            Log.e("BookInformation", "cannot read " + fileName, e);
        }
    }
}
