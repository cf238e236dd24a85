package com.evtelix.encryption.dbencryption.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.evtelix.encryption.dbencryption.NxDbEncryptionProvider;

/**
 * Base of the library's content providers: it keeps one SQLite helper for the database of the key
 * that the application (a NxDbEncryptionProvider) gives, "" for an application that gives none, and
 * opens the helper again when that key changes, e.g. after another user signs in. The key is read when the provider is created and on
 * every insert and update; a subclass calls openHelper() first in its other operations. No cipher database library is in the build, so the database is plain
 * whatever encryptDb() answers.
 */
public abstract class NxEncryptContentProvider extends ContentProvider {
    protected SQLiteOpenHelper helper;
    private String datasetKey;

    /**
     * The helper for the database of this key.
     */
    protected abstract SQLiteOpenHelper getSQLiteOpenHelper(String datasetKey);

    @Override
    public boolean onCreate() {
        openHelper();
        return true;
    }

    protected synchronized void openHelper() {
        Context application = getContext().getApplicationContext();
        String key = application instanceof NxDbEncryptionProvider
                ? ((NxDbEncryptionProvider) application).provideEncryptionDbKey() : "";
        if (helper == null || !key.equals(datasetKey)) {
            if (helper != null) {
                helper.close();
            }
            datasetKey = key;
            helper = getSQLiteOpenHelper(key);
        }
    }

    /**
     * Subclasses call this first and then insert into the helper's database.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        openHelper();
        return null;
    }

    /**
     * Subclasses call this first and then update the helper's database.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        openHelper();
        return 0;
    }

    protected Cursor query(String table, String[] projection, String selection, String[] selectionArgs,
                           String groupBy, String having, String orderBy) {
        return query(table, projection, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    protected Cursor query(String table, String[] projection, String selection, String[] selectionArgs,
                           String groupBy, String having, String orderBy, String limit) {
        return helper.getReadableDatabase()
                .query(table, projection, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    protected Cursor query(SQLiteQueryBuilder builder, String[] projection, String selection, String[] selectionArgs,
                           String groupBy, String having, String orderBy) {
        return query(builder, projection, selection, selectionArgs, groupBy, having, orderBy, null);
    }

    protected Cursor query(SQLiteQueryBuilder builder, String[] projection, String selection, String[] selectionArgs,
                           String groupBy, String having, String orderBy, String limit) {
        SQLiteDatabase db = helper.getReadableDatabase();
        return builder.query(db, projection, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
