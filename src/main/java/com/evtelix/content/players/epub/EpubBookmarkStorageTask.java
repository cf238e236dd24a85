/*
 * Runs one bookmark insert or delete against EpubDataHelper on a background thread. The task type
 * given at construction decides which.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.os.AsyncTask;

import com.evtelix.content.players.epub.data.EpubDataHelper;
import com.skytree.epub.PageInformation;

public class EpubBookmarkStorageTask extends AsyncTask<Void, Void, Void> {


    /**
     * Codes passed as the int task argument. Any other value makes doInBackground do nothing.
     */
    interface STORAGE_TASK_TYPES{
        int INSERT_TASK = 0;
        int DELETE_TASK = 1;
    }

    private int type;
    private final PageInformation bookmark;
    private final String contentID;
    private final Context mContext;

    public EpubBookmarkStorageTask(Context mContext, int task, PageInformation bookmark, String contentID) {
        type = task;
        this.bookmark = bookmark;
        this.contentID = contentID;
        this.mContext = mContext;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs off the main thread and returns no result, so callers learn of completion only
        // through the task status.
        switch (type)
        {
            case STORAGE_TASK_TYPES.INSERT_TASK:
                EpubDataHelper.insertBookmark(mContext, bookmark, contentID);
                break;
            case STORAGE_TASK_TYPES.DELETE_TASK:
                EpubDataHelper.deleteBookmark(mContext, bookmark, contentID);
                break;
        }
        return null;
    }
}
