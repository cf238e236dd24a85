/*
 * Reads and writes rows of the SQLite table downloaded through Room, and maps each row to a
 * DownloadedItemEntity with seventeen columns. The constructor builds three write statements once:
 * an insert-or-replace, an update of the like, dislike, favourite and duration columns by id, and
 * a delete by id. Each write runs inside a database transaction. insert blocks its caller, while
 * update, delete and the id lookup take a Continuation and run through CoroutinesRoom.execute. The
 * two Flow queries run again whenever Room reports a write to downloaded. Booleans are stored as 1
 * or 0 and read back with nonzero meaning true.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedItemsDao_Impl implements DownloadedItemsDao {
  // Every transaction, statement and cursor in this class is tied to this database.
  private final RoomDatabase __db;

  // Prepared once and reused for every insert. Its bind fills the seventeen placeholders in the
  // column order written in createQuery.
  private final EntityInsertionAdapter<DownloadedItemEntity> __insertionAdapterOfDownloadedItemEntity;

  // Holds a hand-written UPDATE that changes only totalLikes, totalDisLikes, isLiked, isDisLiked,
  // favourite and courseDuration, so every other column keeps its stored value.
  private final SharedSQLiteStatement __updateAdapterOfDownloadedItemEntity;

  // A compiled DELETE shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DownloadedItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedItemEntity = new EntityInsertionAdapter<DownloadedItemEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, DownloadedItemEntity value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getType());
        statement.bindString(3, value.getLaunchUrl());
        statement.bindString(4, value.getResourceId());
        statement.bindString(5, value.getTitle());
        statement.bindString(6, value.getCourseThumbnail());
        statement.bindLong(7, value.getTotalLikes());
        statement.bindLong(8, value.getTotalDisLikes());
        final int _tmp;
        _tmp = value.getFavourite() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, value.getCourseDuration());
        statement.bindString(11, value.getAssignmentTitle());
        statement.bindString(12, value.getDescription());
        statement.bindString(13, value.getCategories());
        statement.bindString(14, value.getFranchises());
        statement.bindString(15, value.getAssignmentID());
        final int _tmp_1;
        _tmp_1 = value.isLiked() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDisLiked() ? 1 : 0;
        statement.bindLong(17, _tmp_2);
      }

      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on a uniqueness constraint of the table is removed
        // and this one is written in its place, so saving an item that is already stored
        // overwrites all seventeen columns instead of failing.
        return "INSERT OR REPLACE INTO `downloaded` (`id`,`type`,`launchUrl`,`resourceId`,`title`,`courseThumbnail`,`totalLikes`,`totalDisLikes`,`favourite`,`courseDuration`,`assignmentTitle`,`description`,`categories`,`franchises`,`assignmentID`,`isLiked`,`isDisLiked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfDownloadedItemEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE downloaded  SET totalLikes=?, totalDisLikes =?, isLiked =?, isDisLiked =?,  favourite=?, courseDuration=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parentheses do not change the meaning; id is compared with one bound value.
        final String _query = "DELETE FROM downloaded WHERE id = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadedItemEntity entity) {
    // Rejects a call from a thread that carries a suspending Room transaction's context without
    // being inside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedItemEntity.insert(entity);
      // Marking success before endTransaction lets it commit. If insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object update(final String id, final int totalLikes, final int totalDisLikes,
      final boolean isLiked, final boolean isDisLiked, final boolean favourite,
      final int courseDuration, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor and suspend the caller
    // until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled statement; the release in the outer finally gives it back.
        final SupportSQLiteStatement _stmt = __updateAdapterOfDownloadedItemEntity.acquire();
        // Positions follow the placeholder order in the SQL, not the parameter order. For example,
        // update("a", 5, 1, true, false, true, 30) binds 5, 1, 1, 0, 1 and 30, then "a" at 7 for
        // the WHERE clause.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, totalLikes);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, totalDisLikes);
        _argIndex = 3;
        final int _tmp = isLiked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        final int _tmp_1 = isDisLiked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 5;
        final int _tmp_2 = favourite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, courseDuration);
        _argIndex = 7;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is dropped, so an id with no row changes nothing and the
            // call still returns normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Runs after the transaction ends, even when the update throws, so the shared statement
          // is always handed back.
          __updateAdapterOfDownloadedItemEntity.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String titleId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, titleId);
        try {
          __db.beginTransaction();
          try {
            // The number of rows removed, which is 0 when no row has this id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<DownloadedItemEntity>> getDownloadedItems() {
    final String _sql = "SELECT * FROM downloaded";
    // Acquired once for the whole life of the Flow, because every re-run of the callable reuses
    // it. It goes back to Room only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable and emits a new list after each write to the downloaded table. The
    // false flag means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"downloaded"}, new Callable<List<DownloadedItemEntity>>() {
      @Override
      public List<DownloadedItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the order that SELECT * returns
          // does not matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCourseThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "courseThumbnail");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLikes");
          final int _cursorIndexOfTotalDisLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDisLikes");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfCourseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "courseDuration");
          final int _cursorIndexOfAssignmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfFranchises = CursorUtil.getColumnIndexOrThrow(_cursor, "franchises");
          final int _cursorIndexOfAssignmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentID");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsDisLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisLiked");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<DownloadedItemEntity> _result = new ArrayList<DownloadedItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DownloadedItemEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLaunchUrl;
            _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
            final String _tmpResourceId;
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCourseThumbnail;
            _tmpCourseThumbnail = _cursor.getString(_cursorIndexOfCourseThumbnail);
            final int _tmpTotalLikes;
            _tmpTotalLikes = _cursor.getInt(_cursorIndexOfTotalLikes);
            final int _tmpTotalDisLikes;
            _tmpTotalDisLikes = _cursor.getInt(_cursorIndexOfTotalDisLikes);
            final boolean _tmpFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavourite);
            // Any nonzero stored value reads as true, so a stored 2 still gives favourite true.
            _tmpFavourite = _tmp != 0;
            final int _tmpCourseDuration;
            _tmpCourseDuration = _cursor.getInt(_cursorIndexOfCourseDuration);
            final String _tmpAssignmentTitle;
            _tmpAssignmentTitle = _cursor.getString(_cursorIndexOfAssignmentTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCategories;
            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            final String _tmpFranchises;
            _tmpFranchises = _cursor.getString(_cursorIndexOfFranchises);
            final String _tmpAssignmentID;
            _tmpAssignmentID = _cursor.getString(_cursorIndexOfAssignmentID);
            final boolean _tmpIsLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_1 != 0;
            final boolean _tmpIsDisLiked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisLiked);
            _tmpIsDisLiked = _tmp_2 != 0;
            // Values are passed by position, so their order must match the DownloadedItemEntity
            // constructor.
            _item = new DownloadedItemEntity(_tmpId,_tmpType,_tmpLaunchUrl,_tmpResourceId,_tmpTitle,_tmpCourseThumbnail,_tmpTotalLikes,_tmpTotalDisLikes,_tmpFavourite,_tmpCourseDuration,_tmpAssignmentTitle,_tmpDescription,_tmpCategories,_tmpFranchises,_tmpAssignmentID,_tmpIsLiked,_tmpIsDisLiked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released here rather than in call, because call runs again after every
        // change and needs the bound query each time.
        _statement.release();
      }
    });
  }

  @Override
  public Object getDownloadedItems(final List<String> ids,
      final Continuation<? super List<String>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM downloaded WHERE id IN (");
    final int _inputSize = ids.size();
    // Adds one comma-separated placeholder per id. For ids a, b and c the SQL becomes SELECT id
    // FROM downloaded WHERE id IN (?,?,?), and a, b and c are bound at 1, 2 and 3. An empty list
    // adds no placeholder.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize ;
    // The SQL and its values are fixed here, before the callable runs, so later changes to the ids
    // list do not affect this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this single read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Holds one id per matching row. Ids without a row add nothing, and a repeated id does
          // not repeat a row.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          // There is no ORDER BY, so the results come in whatever order SQLite returns them, not
          // in the order of ids.
          while (_cursor.moveToNext()) {
            final String _item_1;
            // Index 0 works because the query selects only the id column.
            _item_1 = _cursor.getString(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in this finally, unlike in the Flow queries, because this query runs only
          // once.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the row again after any write to the downloaded table, not only after writes to this id.
  @Override
  public Flow<DownloadedItemEntity> getDownloadedItem(final String id) {
    final String _sql = "SELECT * FROM downloaded WHERE id = (?)";
    // Bound once, so every re-run of the Flow compares against this same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"downloaded"}, new Callable<DownloadedItemEntity>() {
      @Override
      public DownloadedItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "launchUrl");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCourseThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "courseThumbnail");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLikes");
          final int _cursorIndexOfTotalDisLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDisLikes");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfCourseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "courseDuration");
          final int _cursorIndexOfAssignmentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfFranchises = CursorUtil.getColumnIndexOrThrow(_cursor, "franchises");
          final int _cursorIndexOfAssignmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentID");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsDisLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisLiked");
          final DownloadedItemEntity _result;
          // Only the first matching row is read.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLaunchUrl;
            _tmpLaunchUrl = _cursor.getString(_cursorIndexOfLaunchUrl);
            final String _tmpResourceId;
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCourseThumbnail;
            _tmpCourseThumbnail = _cursor.getString(_cursorIndexOfCourseThumbnail);
            final int _tmpTotalLikes;
            _tmpTotalLikes = _cursor.getInt(_cursorIndexOfTotalLikes);
            final int _tmpTotalDisLikes;
            _tmpTotalDisLikes = _cursor.getInt(_cursorIndexOfTotalDisLikes);
            final boolean _tmpFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp != 0;
            final int _tmpCourseDuration;
            _tmpCourseDuration = _cursor.getInt(_cursorIndexOfCourseDuration);
            final String _tmpAssignmentTitle;
            _tmpAssignmentTitle = _cursor.getString(_cursorIndexOfAssignmentTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpCategories;
            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            final String _tmpFranchises;
            _tmpFranchises = _cursor.getString(_cursorIndexOfFranchises);
            final String _tmpAssignmentID;
            _tmpAssignmentID = _cursor.getString(_cursorIndexOfAssignmentID);
            final boolean _tmpIsLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_1 != 0;
            final boolean _tmpIsDisLiked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDisLiked);
            _tmpIsDisLiked = _tmp_2 != 0;
            _result = new DownloadedItemEntity(_tmpId,_tmpType,_tmpLaunchUrl,_tmpResourceId,_tmpTitle,_tmpCourseThumbnail,_tmpTotalLikes,_tmpTotalDisLikes,_tmpFavourite,_tmpCourseDuration,_tmpAssignmentTitle,_tmpDescription,_tmpCategories,_tmpFranchises,_tmpAssignmentID,_tmpIsLiked,_tmpIsDisLiked);
          } else {
            // With no matching row the Flow emits null, for example after delete removes the item
            // a collector is watching.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: each column is read and written as a String or an int, and booleans are
  // converted to and from 1 and 0 inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
