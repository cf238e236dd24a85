/*
 * Runs one highlight write for a content ID off the main thread. doInBackground passes the stored
 * highlight and ID to the EpubDataHelper method for insert, update or delete, and the type chosen
 * at construction decides which one is called.
 */
package com.evtelix.content.players.epub;

import android.content.Context;
import android.os.AsyncTask;

import com.evtelix.content.players.epub.data.EpubDataHelper;
import com.skytree.epub.Highlight;

public class EpubStorageTask extends AsyncTask< Void, Void, Void >
{
    interface STORAGE_TASK_TYPES
    {
        int INSERT_TASK = 0;
        int UPDATE_TASK = 1;
        int DELETE_TASK = 2;
    }

    /**
     * One of the STORAGE_TASK_TYPES values; any other value makes the task do nothing.
     */
    private int type;
    private final Highlight highlight;
    private final String contentID;
    private final Context mContext;

    public EpubStorageTask( Context context, int type, Highlight highlight, String contentID )
    {
        this.type = type;
        this.highlight = highlight;
        this.contentID = contentID;
        mContext = context;
    }

    @Override
    protected Void doInBackground( Void... params )
    {
        // A null highlight or an empty content ID makes insert and update skip the write, while a
        // delete with both null removes every highlight row.
        switch ( type )
        {
            case STORAGE_TASK_TYPES.INSERT_TASK:
                EpubDataHelper.insertHighlight( mContext, highlight, contentID );
                break;
            case STORAGE_TASK_TYPES.UPDATE_TASK:
                EpubDataHelper.updateHighlight( mContext, highlight, contentID );
                break;
            case STORAGE_TASK_TYPES.DELETE_TASK:
                EpubDataHelper.deleteHighlight( mContext, highlight, contentID );
                break;
        }
        return null;
    }

    /**
     * This method takes no arguments, so a call to execute() with none resolves here and not to
     * the inherited varargs execute.
     */
    public void execute()
    {
        // The serial executor runs tasks one at a time in the order they were queued, so two
        // tasks for the same highlight finish in that order.
        executeOnExecutor( SERIAL_EXECUTOR );
    }

}
