/*
 * Keeps per-title launch statuses in the statuses table and extends an abstract TitleStatusDao, so
 * one method here runs superclass logic. Its calls are blocking, and every write except the
 * two-argument insertTitleStatus first asserts it is not inside a suspending transaction. The
 * single-argument insertTitleStatus writes through one insertion adapter that overwrites rows on
 * key conflicts, while the two-argument variant runs the superclass body inside one transaction.
 * deleteAll reuses a shared statement, delete(ids) compiles a fresh one sized to its list, and
 * getCompletedTitleStatusFlow emits the completed rows again after each change to the table.
 */
package com.nornetor.alcon.data.persistent.statuses;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TitleStatusDao_Impl extends TitleStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TitleStatusEntity> __insertionAdapterOfTitleStatusEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TitleStatusDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfTitleStatusEntity = new EntityInsertionAdapter<TitleStatusEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a status for an already stored key overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `statuses` (`titleId`,`firstLaunchDate`,`lastLaunchDate`,`status`,`timeSpent`,`roundedTimeSpent`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TitleStatusEntity value) {
        statement.bindString(1, value.getTitleId());
        statement.bindLong(2, value.getFirstLaunchDate());
        statement.bindLong(3, value.getLastLaunchDate());
        // status is the one nullable column: null is stored as SQL NULL, anything else as text.
        if (value.getStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStatus());
        }
        statement.bindLong(5, value.getTimeSpent());
        statement.bindLong(6, value.getRoundedTimeSpent());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM statuses";
        return _query;
      }
    };
  }

  @Override
  public void insertTitleStatus(final List<TitleStatusEntity> status) {
    // Throws IllegalStateException when called from inside a suspending transaction, so callers
    // must use it from a plain blocking context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction, so a failing row leaves none of it
      // stored.
      __insertionAdapterOfTitleStatusEntity.insert(status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTitleStatus(final List<TitleStatusEntity> titlesStatuses,
      final boolean fullUpdate) {
    // Wraps the superclass body, so every write it makes commits together or rolls back if it
    // throws; this method skips the suspending-transaction check.
    __db.beginTransaction();
    try {
      super.insertTitleStatus(titlesStatuses, fullUpdate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<TitleStatusEntity>> getCompletedTitleStatusFlow() {
    // Only rows whose status is exactly the text 'completed' match; rows with a null status never
    // do, since NULL = 'completed' is not true in SQL.
    final String _sql = "SELECT * FROM statuses WHERE status = 'completed'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true runs each re-read inside a transaction; the Flow re-queries and emits whenever the
    // statuses table changes.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"statuses"}, new Callable<List<TitleStatusEntity>>() {
      @Override
      public List<TitleStatusEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
            final int _cursorIndexOfFirstLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLaunchDate");
            final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLaunchDate");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpent");
            final int _cursorIndexOfRoundedTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedTimeSpent");
            final List<TitleStatusEntity> _result = new ArrayList<TitleStatusEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TitleStatusEntity _item;
              final String _tmpTitleId;
              _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              final long _tmpFirstLaunchDate;
              _tmpFirstLaunchDate = _cursor.getLong(_cursorIndexOfFirstLaunchDate);
              final long _tmpLastLaunchDate;
              _tmpLastLaunchDate = _cursor.getLong(_cursorIndexOfLastLaunchDate);
              final String _tmpStatus;
              // Checked first so a NULL status reaches the entity as null instead of being read as
              // text.
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final long _tmpTimeSpent;
              _tmpTimeSpent = _cursor.getLong(_cursorIndexOfTimeSpent);
              final long _tmpRoundedTimeSpent;
              _tmpRoundedTimeSpent = _cursor.getLong(_cursorIndexOfRoundedTimeSpent);
              _item = new TitleStatusEntity(_tmpTitleId,_tmpFirstLaunchDate,_tmpLastLaunchDate,_tmpStatus,_tmpTimeSpent,_tmpRoundedTimeSpent);
              _result.add(_item);
            }
            // Marked successful only after the whole cursor is read, so an exception mid-read
            // rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is shared by every re-run of the Flow, so it is released only when this callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per id, for example ids ["a","b"] give DELETE FROM statuses WHERE
    // titleId IN (?,?); an empty list gives IN (), which SQLite accepts and which matches no rows.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM statuses WHERE titleId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // Ids are bound in list order starting at index 1, matching the placeholders one to one.
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No converters are needed because every column maps to a String or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
