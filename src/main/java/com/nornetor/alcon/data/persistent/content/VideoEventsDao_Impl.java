/*
 * Stores and reads rows of the video_events table for suspending callers, running each call
 * through CoroutinesRoom.execute so the work leaves the caller's thread. Both insert paths share
 * one insertion adapter that binds resourceId, eventType, info and date in column order and
 * overwrites a stored row whose key clashes. deleteEvents reuses one shared statement that clears
 * the whole table and reports how many rows went. getEvents reads every row back into
 * VideoEventEntity objects in cursor order.
 */
package com.nornetor.alcon.data.persistent.content;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoEventsDao_Impl implements VideoEventsDao {
  private final RoomDatabase __db;

  // Built once per DAO, so every insert reuses the same INSERT OR REPLACE text and binding order.
  private final EntityInsertionAdapter<VideoEventEntity> __insertionAdapterOfVideoEventEntity;

  // acquire and release let repeated deleteEvents calls share one compiled statement instead of
  // compiling a new one each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvents;

  public VideoEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoEventEntity = new EntityInsertionAdapter<VideoEventEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes an entity whose key already exists overwrite the stored row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `video_events` (`resourceId`,`eventType`,`info`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VideoEventEntity value) {
        // Bind indices are 1-based and must follow the column order in the query above.
        statement.bindString(1, value.getResourceId());
        statement.bindLong(2, value.getEventType());
        statement.bindLong(3, value.getInfo());
        statement.bindLong(4, value.getDate());
      }
    };
    this.__preparedStmtOfDeleteEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from video_events";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final VideoEventEntity entity, final Continuation<? super Unit> $completion) {
    // With true the callable runs on the database's transaction executor; the explicit begin and
    // end inside decide whether the write commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVideoEventEntity.insert(entity);
          // Without this mark, endTransaction in the finally rolls the insert back, which is what
          // happens when insert throws.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertEvents(final List<VideoEventEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in under one transaction, so if one row fails none are kept.
          __insertionAdapterOfVideoEventEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteEvents(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the statement
        // returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvents.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count is the number of rows removed, for example 0 when the table was already
            // empty.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteEvents.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getEvents(final Continuation<? super List<VideoEventEntity>> $completion) {
    final String _sql = "select * from video_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read outside a transaction; the cancellation signal lets the query stop
    // when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoEventEntity>>() {
      @Override
      public List<VideoEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a table missing one of them throws here instead of
          // returning partial rows.
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<VideoEventEntity> _result = new ArrayList<VideoEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoEventEntity _item;
            final String _tmpResourceId;
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            final int _tmpEventType;
            _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
            final long _tmpInfo;
            _tmpInfo = _cursor.getLong(_cursorIndexOfInfo);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item = new VideoEventEntity(_tmpResourceId,_tmpEventType,_tmpInfo,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so its statement is released as soon as the cursor is read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed because every column maps to a String, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
