/*
 * Persists search filters in the filters table, storing each filter's types enum as its constant
 * name. Writes go through one insertion adapter that overwrites rows on key conflicts, and delete
 * clears the table through one reused statement. insertFilters runs the interface's default
 * insertFilters body inside withTransaction, so whatever that body calls on this DAO commits or
 * rolls back together. getFilters returns a Flow that re-runs its name-ordered query whenever the
 * filters table changes, and the two private helpers map the enum to and from text, throwing on
 * any name they do not list.
 */
package com.nornetor.alcon.data.persistent.search;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nornetor.alcon.data.search.FiltersTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FiltersDao_Impl implements FiltersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FilterEntity> __insertionAdapterOfFilterEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FiltersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterEntity = new EntityInsertionAdapter<FilterEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a filter with an existing key overwrite the stored row instead of
        // failing.
        return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`types`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FilterEntity value) {
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getName());
        // types is stored as text through the helper below, for example CATEGORIES becomes
        // "CATEGORIES", and is read back only when the stored text matches one of the listed
        // names.
        statement.bindString(3, __FiltersTypes_enumToString(value.getTypes()));
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filters";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final List<FilterEntity> entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole list, so a failing row leaves none of the batch
          // stored.
          __insertionAdapterOfFilterEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertFilters(final List<FilterEntity> entities,
      final Continuation<? super Unit> $completion) {
    // withTransaction wraps the default body, so its nested calls on this DAO join the same
    // transaction and commit only if the body returns normally.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FiltersDao.DefaultImpls.insertFilters(FiltersDao_Impl.this, entities, __cont), $completion);
  }

  @Override
  public Object delete(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            // The result is the number of rows removed, 0 when the table was already empty.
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
  public Flow<List<FilterEntity>> getFilters() {
    // Rows sharing a name have no defined order among themselves.
    final String _sql = "SELECT * FROM filters ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the filters table: each committed change to it re-runs this callable and
    // emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"filters"}, new Callable<List<FilterEntity>>() {
      @Override
      public List<FilterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "types");
          final List<FilterEntity> _result = new ArrayList<FilterEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FilterEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final FiltersTypes _tmpTypes;
            // Text that is not one of the listed names makes the helper throw, which fails the
            // whole emission rather than skipping the row.
            _tmpTypes = __FiltersTypes_stringToEnum(_cursor.getString(_cursorIndexOfTypes));
            _item = new FilterEntity(_tmpId,_tmpName,_tmpTypes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query serves every re-run of the Flow, so it is released only when this callable
      // is finalized rather than after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converters are needed because the enum is handled by the private helpers below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each FiltersTypes constant to text spelled like its name; the default branch throws
  // IllegalArgumentException for any constant without a case here.
  private String __FiltersTypes_enumToString(final FiltersTypes _value) {
    switch (_value) {
      case FRANCHISES: return "FRANCHISES";
      case CATEGORIES: return "CATEGORIES";
      case SUBCATEGORIES: return "SUBCATEGORIES";
      case CONTENT_LANGUAGE: return "CONTENT_LANGUAGE";
      case CAPTION_LANGUAGE: return "CAPTION_LANGUAGE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the helper above; matching is exact and case-sensitive, so "categories" throws.
  private FiltersTypes __FiltersTypes_stringToEnum(final String _value) {
    switch (_value) {
      case "FRANCHISES": return FiltersTypes.FRANCHISES;
      case "CATEGORIES": return FiltersTypes.CATEGORIES;
      case "SUBCATEGORIES": return FiltersTypes.SUBCATEGORIES;
      case "CONTENT_LANGUAGE": return FiltersTypes.CONTENT_LANGUAGE;
      case "CAPTION_LANGUAGE": return FiltersTypes.CAPTION_LANGUAGE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
