/*
 * Stores and reads a single user profile in the SQLite table user_profile through Room. Writes go
 * through an insertion adapter that binds a UserEntity's 69 fields, in a fixed column order, to an
 * INSERT OR REPLACE statement, inside a transaction on Room's coroutine executor. A delete-all
 * statement is compiled once and shared between calls. Reads run SELECT * and map only the first
 * row back into a UserEntity, either as a Flow that re-queries when the table changes or as one
 * blocking call, and both yield null for an empty table. The column list, the bind indices, both
 * readers and UserEntity's constructor order must all change together.
 */
package com.nornetor.alcon.data.persistent.user;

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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements UserDao against one RoomDatabase. Its only state is the three final fields set in the
 * constructor. Every statement and query below runs on that same database, so both readers see
 * whatever insert, insertUser and delete have committed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // The database every method works on. insert and delete open their transactions on it, both
  // readers query through it, and the Flow registers its table observer with it. The helpers built
  // in the constructor are tied to this instance too.
  private final RoomDatabase __db;

  // Built once and reused by every insert. Room compiles the SQL from createQuery on first use and
  // fills it per entity through bind below. Together, createQuery and bind define the stored
  // format of a profile row.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  // Shared compiled form of the delete-all statement. delete acquires it, runs it and releases it.
  // If another call is still holding it, SharedSQLiteStatement compiles a separate statement for
  // that call instead of waiting, so concurrent deletes do not block on the shared one.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only wires up the insertion adapter and the shared delete statement. No SQL is compiled and no
  // query runs here; both helpers compile lazily on their first acquire, so building this object
  // is cheap and cannot fail on schema problems.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter in which createQuery supplies the SQL text and bind fills its
    // placeholders. For each insert, Room acquires the compiled statement, calls bind with the
    // entity, executes it and releases it for the next call.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a save overwrite any existing row that clashes on a key or
        // unique constraint of user_profile, instead of failing. That makes insert usable as an
        // upsert. The column list, the placeholder list and the bind indices must stay in step:
        // there are 69 columns and 69 placeholders, and bind index n fills the n-th column (for
        // example, index 67 is username and index 69 is alaToken). A new column means updating
        // this string, bind, and both readers together.
        return "INSERT OR REPLACE INTO `user_profile` (`learnerID`,`nxToken`,`activeFlag`,`approvalFlag`,`businessUnit`,`businessUnitName`,`businessUnitOwner`,`comment`,`contactMethod`,`countryCode`,`countryName`,`credentials`,`customFormID`,`dateApproved`,`dateCreated`,`dateLastModified`,`dateRegistered`,`departmentID`,`departmentName`,`email`,`employeeNumber`,`fileID`,`fileName`,`filePath`,`firstname`,`franchiseID`,`franchiseName`,`graduationYear`,`hireDate`,`languageCode`,`languageName`,`lastName`,`managerEmail`,`managerName`,`marketID`,`marketName`,`optIn`,`pathwaysManagerFlag`,`phone`,`practiceAddress1`,`practiceAddress2`,`practiceCity`,`practiceName`,`practicePostCode`,`practiceYears`,`primaryTeamLeaderEmail`,`primaryTeamLeaderFirstname`,`primaryTeamLeaderID`,`primaryTeamLeaderLastName`,`reApprovalFlag`,`regionID`,`regionName`,`registeredFlag`,`roleID`,`roleName`,`salesForceID`,`siteID`,`siteName`,`stateCode`,`stateName`,`territory`,`totalAssignments`,`totalCourseDuration`,`totalCourses`,`totalCoursesCompleted`,`totalEvents`,`username`,`vrOptInFlag`,`alaToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 69 placeholders from one entity. The compiled statement is reused across
      // inserts, and SQLite keeps a binding until it is overwritten, so bind must set every index
      // on every call; an index that is skipped would silently carry over the previous entity's
      // value. Three shapes repeat: nullable text uses bindNull or bindString, flags become 1 or
      // 0, and numeric fields go through bindLong.
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // After learnerID (1) and nxToken (2), the indices follow the alphabetical order of the
        // column names, from activeFlag (3) to vrOptInFlag (68), with alaToken appended at 69. A
        // new column placed alphabetically would therefore shift every later index. learnerID is
        // numeric and has no null branch; for example, 1234 binds as 1234 at index 1.
        stmt.bindLong(1, value.getLearnerID());
        // This is the pattern for every nullable text column: null binds SQL NULL and any other
        // value binds the string unchanged. For example, a null nxToken stores NULL at index 2,
        // and both readers turn that NULL back into null, so null survives a save and reload.
        if (value.getNxToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNxToken());
        }
        // SQLite has no boolean type, so flags are stored as integers: true becomes 1 and false
        // becomes 0. For example, activeFlag true gives _tmp = 1, bound at index 3. The readers
        // map any non-zero value back to true.
        final int _tmp;
        _tmp = value.getActiveFlag() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // approvalFlag follows the same 1/0 rule at index 4. Its position right after activeFlag
        // comes from the alphabetical ordering ("ac" sorts before "ap").
        final int _tmp_1;
        _tmp_1 = value.getApprovalFlag() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Indices 5 to 12 are the text columns businessUnit through credentials, each with the
        // null-or-string branch. Their order must match positions 5 to 12 of the column list in
        // createQuery.
        if (value.getBusinessUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBusinessUnit());
        }
        if (value.getBusinessUnitName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusinessUnitName());
        }
        if (value.getBusinessUnitOwner() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessUnitOwner());
        }
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        if (value.getContactMethod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContactMethod());
        }
        // countryCode is stored as text at index 10, while stateCode at index 59 is bound as a
        // number. The two code columns use different storage, and each reader reads them back
        // accordingly.
        if (value.getCountryCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCode());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCountryName());
        }
        if (value.getCredentials() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCredentials());
        }
        // customFormID, like every field bound here with bindLong, is numeric and has no null
        // branch. It sits at index 13, between credentials and dateApproved in the column list.
        stmt.bindLong(13, value.getCustomFormID());
        // The four date columns, dateApproved to dateRegistered (indices 14 to 17), are stored as
        // text exactly as the entity holds them. Nothing here parses or formats them, so the
        // stored format is whatever string the caller supplied.
        if (value.getDateApproved() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDateApproved());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDateCreated());
        }
        if (value.getDateLastModified() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDateLastModified());
        }
        if (value.getDateRegistered() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDateRegistered());
        }
        // departmentID at index 18 is numeric; departmentName at index 19 is nullable text. The ID
        // sorts before the name, so it comes first.
        stmt.bindLong(18, value.getDepartmentID());
        if (value.getDepartmentName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDepartmentName());
        }
        // email (20) and employeeNumber (21) are both nullable text. employeeNumber is kept as a
        // string, so leading characters such as zeros are stored as given.
        if (value.getEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmail());
        }
        if (value.getEmployeeNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEmployeeNumber());
        }
        // fileID at 22 is numeric, while fileName (23) and filePath (24) are nullable text,
        // following the same alphabetical order as in the column list.
        stmt.bindLong(22, value.getFileID());
        if (value.getFileName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFilePath());
        }
        // firstname (25) and lastName (32) are not next to each other, because the alphabetical
        // ordering places the franchise, graduation, hire-date and language columns between them.
        if (value.getFirstname() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFirstname());
        }
        if (value.getFranchiseID() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFranchiseID());
        }
        if (value.getFranchiseName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFranchiseName());
        }
        // graduationYear here, and practiceYears at index 45, are text columns, so any string is
        // stored without being checked as a number.
        if (value.getGraduationYear() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGraduationYear());
        }
        if (value.getHireDate() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHireDate());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLanguageCode());
        }
        if (value.getLanguageName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLanguageName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLastName());
        }
        if (value.getManagerEmail() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getManagerEmail());
        }
        if (value.getManagerName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getManagerName());
        }
        // marketID at index 35 is numeric and marketName at 36 is nullable text. Both follow
        // managerName because "man" sorts before "mar".
        stmt.bindLong(35, value.getMarketID());
        if (value.getMarketName() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMarketName());
        }
        // Indices 37 (optIn) and 38 (pathwaysManagerFlag) are flags, stored as 1 or 0 like
        // activeFlag.
        final int _tmp_2;
        _tmp_2 = value.getOptIn() ? 1 : 0;
        stmt.bindLong(37, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getPathwaysManagerFlag() ? 1 : 0;
        stmt.bindLong(38, _tmp_3);
        if (value.getPhone() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPhone());
        }
        // Indices 40 to 45 are the six practice text columns, from practiceAddress1 to
        // practiceYears. Each one binds NULL when its field is null.
        if (value.getPracticeAddress1() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPracticeAddress1());
        }
        if (value.getPracticeAddress2() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPracticeAddress2());
        }
        if (value.getPracticeCity() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getPracticeCity());
        }
        if (value.getPracticeName() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPracticeName());
        }
        if (value.getPracticePostCode() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPracticePostCode());
        }
        if (value.getPracticeYears() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getPracticeYears());
        }
        if (value.getPrimaryTeamLeaderEmail() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getPrimaryTeamLeaderEmail());
        }
        if (value.getPrimaryTeamLeaderFirstname() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getPrimaryTeamLeaderFirstname());
        }
        // primaryTeamLeaderID at 48 is numeric and sits between two text columns. SQLite's loose
        // column typing would store a value bound at the wrong index instead of rejecting it, so a
        // slip here would show up only as wrong data on reload.
        stmt.bindLong(48, value.getPrimaryTeamLeaderID());
        if (value.getPrimaryTeamLeaderLastName() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getPrimaryTeamLeaderLastName());
        }
        // reApprovalFlag is bound as a plain number, not through the 1/0 conversion used for the
        // other flags, and both readers read it back with getInt. Whatever int the entity holds is
        // stored as it is; for example, 2 is stored as 2 and read back as 2.
        stmt.bindLong(50, value.getReApprovalFlag());
        stmt.bindLong(51, value.getRegionID());
        if (value.getRegionName() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getRegionName());
        }
        // registeredFlag at index 53 uses the 1/0 conversion, unlike reApprovalFlag just above it.
        final int _tmp_4;
        _tmp_4 = value.getRegisteredFlag() ? 1 : 0;
        stmt.bindLong(53, _tmp_4);
        stmt.bindLong(54, value.getRoleID());
        if (value.getRoleName() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getRoleName());
        }
        if (value.getSalesForceID() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getSalesForceID());
        }
        // siteID (57) is numeric and siteName (58) is nullable text.
        stmt.bindLong(57, value.getSiteID());
        if (value.getSiteName() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getSiteName());
        }
        // stateCode at index 59 is numeric, with no null branch, while stateName at 60 and
        // territory at 61 are nullable text.
        stmt.bindLong(59, value.getStateCode());
        if (value.getStateName() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getStateName());
        }
        if (value.getTerritory() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getTerritory());
        }
        // Indices 62 to 66 are the five totals, all numeric with no null branch. For example,
        // totalCourses 12 binds as 12 at index 64. totalCourseDuration (63) sorts before
        // totalCourses (64) because the capital D compares lower than the lowercase s.
        stmt.bindLong(62, value.getTotalAssignments());
        stmt.bindLong(63, value.getTotalCourseDuration());
        stmt.bindLong(64, value.getTotalCourses());
        stmt.bindLong(65, value.getTotalCoursesCompleted());
        stmt.bindLong(66, value.getTotalEvents());
        // username at index 67 is the last nullable text column in the alphabetical run.
        if (value.getUsername() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getUsername());
        }
        // vrOptInFlag at 68 closes the alphabetical run and uses the 1/0 flag conversion.
        final int _tmp_5;
        _tmp_5 = value.getVrOptInFlag() ? 1 : 0;
        stmt.bindLong(68, _tmp_5);
        // alaToken, the final placeholder, is the only text column bound without a null branch.
        // bindString rejects null with IllegalArgumentException, so saving through this adapter
        // requires a non-null token.
        stmt.bindString(69, value.getAlaToken());
      }
    };
    // Room calls createQuery when it first compiles this statement, and again whenever a separate
    // statement is needed because the shared one is in use.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in user_profile, not a single user. The returned count tells the caller
        // how many rows were there.
        final String _query = "DELETE FROM user_profile";
        return _query;
      }
    };
  }

  // Suspends the caller until the row is written and committed. Because the SQL is INSERT OR
  // REPLACE, calling this for a profile whose key is already stored replaces that row, and the
  // Flow from getUserProfile then re-emits.
  @Override
  public Object insert(final UserEntity entity, final Continuation<? super Unit> $completion) {
    // With inTransaction set to true, CoroutinesRoom.execute runs the callable on Room's
    // transaction executor and suspends until it finishes, so callers do not need to switch
    // threads themselves.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the write all-or-nothing. If bind or the INSERT throws,
        // setTransactionSuccessful is skipped, and endTransaction in the finally block rolls back.
        __db.beginTransaction();
        try {
          // Binds this entity and executes the statement. No row id is requested, so the method
          // only resumes with Unit.
          __insertionAdapterOfUserEntity.insert(entity);
          __db.setTransactionSuccessful();
          // A suspend function that returns Unit resumes with this singleton value.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until every row in user_profile is gone, then resumes with the number of rows removed.
  @Override
  public Object delete(final Continuation<? super Integer> $completion) {
    // Same executor and transaction handling as insert. The Integer produced by the callable
    // becomes the value the suspended caller resumes with.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer finally
        // block. It therefore returns to the shared slot even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          // The inner try keeps the transaction balanced: endTransaction always runs, and it
          // commits only if setTransactionSuccessful was reached, so a failed delete is rolled
          // back.
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed: for example 1 when one
            // profile was stored and 0 when the table was already empty. The count is boxed into
            // the Integer result.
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

  // Cold flow of the stored profile. It emits null when the table is empty and re-emits after
  // every committed change to user_profile.
  @Override
  public Flow<UserEntity> getUserProfile() {
    // SELECT * returns the columns in table order. The mapping below does not depend on that
    // order, because each column is looked up by name.
    final String _sql = "SELECT * FROM user_profile";
    // The query takes zero arguments. It is taken from Room's pool once per call to getUserProfile
    // and shared by every re-run of the callable. That is why it is released in finalize rather
    // than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches the user_profile table. It runs the callable once when collected and again
    // after each committed change to that table, emitting a fresh UserEntity, or null while the
    // table is empty. It is not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_profile"}, new Callable<UserEntity>() {
      // Returns the pooled query only once the callable is garbage-collected, which happens after
      // the flow that holds it is no longer referenced. Releasing it after one run would hand the
      // statement back to the pool while the flow could still re-run it.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public UserEntity call() throws Exception {
        // Runs the query with no cancellation signal and without copying the cursor, so the cursor
        // stays backed by the database until it is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before any row is read.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
          // table that lacks any of the 69 columns fails the run instead of reading shifted
          // values.
          final int _cursorIndexOfLearnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerID");
          final int _cursorIndexOfNxToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nxToken");
          final int _cursorIndexOfActiveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFlag");
          final int _cursorIndexOfApprovalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlag");
          final int _cursorIndexOfBusinessUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "businessUnit");
          final int _cursorIndexOfBusinessUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessUnitName");
          final int _cursorIndexOfBusinessUnitOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "businessUnitOwner");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfContactMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "contactMethod");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "credentials");
          final int _cursorIndexOfCustomFormID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFormID");
          final int _cursorIndexOfDateApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "dateApproved");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastModified");
          final int _cursorIndexOfDateRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistered");
          final int _cursorIndexOfDepartmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentID");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEmployeeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeNumber");
          final int _cursorIndexOfFileID = CursorUtil.getColumnIndexOrThrow(_cursor, "fileID");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfFranchiseID = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseID");
          final int _cursorIndexOfFranchiseName = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseName");
          final int _cursorIndexOfGraduationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "graduationYear");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfManagerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "managerEmail");
          final int _cursorIndexOfManagerName = CursorUtil.getColumnIndexOrThrow(_cursor, "managerName");
          final int _cursorIndexOfMarketID = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
          final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
          final int _cursorIndexOfOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "optIn");
          final int _cursorIndexOfPathwaysManagerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwaysManagerFlag");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPracticeAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceAddress1");
          final int _cursorIndexOfPracticeAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceAddress2");
          final int _cursorIndexOfPracticeCity = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceCity");
          final int _cursorIndexOfPracticeName = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceName");
          final int _cursorIndexOfPracticePostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "practicePostCode");
          final int _cursorIndexOfPracticeYears = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceYears");
          final int _cursorIndexOfPrimaryTeamLeaderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderEmail");
          final int _cursorIndexOfPrimaryTeamLeaderFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderFirstname");
          final int _cursorIndexOfPrimaryTeamLeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderID");
          final int _cursorIndexOfPrimaryTeamLeaderLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderLastName");
          final int _cursorIndexOfReApprovalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "reApprovalFlag");
          final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
          final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
          final int _cursorIndexOfRegisteredFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredFlag");
          final int _cursorIndexOfRoleID = CursorUtil.getColumnIndexOrThrow(_cursor, "roleID");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
          final int _cursorIndexOfSalesForceID = CursorUtil.getColumnIndexOrThrow(_cursor, "salesForceID");
          final int _cursorIndexOfSiteID = CursorUtil.getColumnIndexOrThrow(_cursor, "siteID");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
          final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
          final int _cursorIndexOfTerritory = CursorUtil.getColumnIndexOrThrow(_cursor, "territory");
          final int _cursorIndexOfTotalAssignments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAssignments");
          final int _cursorIndexOfTotalCourseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCourseDuration");
          final int _cursorIndexOfTotalCourses = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCourses");
          final int _cursorIndexOfTotalCoursesCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoursesCompleted");
          final int _cursorIndexOfTotalEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalEvents");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfVrOptInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vrOptInFlag");
          final int _cursorIndexOfAlaToken = CursorUtil.getColumnIndexOrThrow(_cursor, "alaToken");
          // This is assigned exactly once, on one of the two branches below, and becomes the
          // flow's next emission.
          final UserEntity _result;
          // Only the first row is mapped. With no rows the result is null, and with several rows
          // everything after the first is ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpLearnerID;
            // Numeric columns are read with getInt and have no isNull check, because they feed
            // primitive int fields.
            _tmpLearnerID = _cursor.getInt(_cursorIndexOfLearnerID);
            final String _tmpNxToken;
            // Nullable text columns check isNull first and pass null through, mirroring bindNull
            // in the insertion adapter.
            if (_cursor.isNull(_cursorIndexOfNxToken)) {
              _tmpNxToken = null;
            } else {
              _tmpNxToken = _cursor.getString(_cursorIndexOfNxToken);
            }
            final boolean _tmpActiveFlag;
            // Stored flags become booleans through != 0: 1 reads as true, 0 reads as false, and
            // any other non-zero value, such as 2, also reads as true.
            _tmpActiveFlag = _cursor.getInt(_cursorIndexOfActiveFlag) != 0;
            final boolean _tmpApprovalFlag;
            _tmpApprovalFlag = _cursor.getInt(_cursorIndexOfApprovalFlag) != 0;
            final String _tmpBusinessUnit;
            if (_cursor.isNull(_cursorIndexOfBusinessUnit)) {
              _tmpBusinessUnit = null;
            } else {
              _tmpBusinessUnit = _cursor.getString(_cursorIndexOfBusinessUnit);
            }
            final String _tmpBusinessUnitName;
            if (_cursor.isNull(_cursorIndexOfBusinessUnitName)) {
              _tmpBusinessUnitName = null;
            } else {
              _tmpBusinessUnitName = _cursor.getString(_cursorIndexOfBusinessUnitName);
            }
            final String _tmpBusinessUnitOwner;
            if (_cursor.isNull(_cursorIndexOfBusinessUnitOwner)) {
              _tmpBusinessUnitOwner = null;
            } else {
              _tmpBusinessUnitOwner = _cursor.getString(_cursorIndexOfBusinessUnitOwner);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmpContactMethod;
            if (_cursor.isNull(_cursorIndexOfContactMethod)) {
              _tmpContactMethod = null;
            } else {
              _tmpContactMethod = _cursor.getString(_cursorIndexOfContactMethod);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpCountryName;
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _tmpCountryName = null;
            } else {
              _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            final String _tmpCredentials;
            if (_cursor.isNull(_cursorIndexOfCredentials)) {
              _tmpCredentials = null;
            } else {
              _tmpCredentials = _cursor.getString(_cursorIndexOfCredentials);
            }
            // customFormID is read as an int, matching the bindLong of the same field. A stored
            // value outside the int range would not fit in this field.
            final int _tmpCustomFormID;
            _tmpCustomFormID = _cursor.getInt(_cursorIndexOfCustomFormID);
            final String _tmpDateApproved;
            if (_cursor.isNull(_cursorIndexOfDateApproved)) {
              _tmpDateApproved = null;
            } else {
              _tmpDateApproved = _cursor.getString(_cursorIndexOfDateApproved);
            }
            final String _tmpDateCreated;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmpDateCreated = null;
            } else {
              _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            }
            final String _tmpDateLastModified;
            if (_cursor.isNull(_cursorIndexOfDateLastModified)) {
              _tmpDateLastModified = null;
            } else {
              _tmpDateLastModified = _cursor.getString(_cursorIndexOfDateLastModified);
            }
            final String _tmpDateRegistered;
            if (_cursor.isNull(_cursorIndexOfDateRegistered)) {
              _tmpDateRegistered = null;
            } else {
              _tmpDateRegistered = _cursor.getString(_cursorIndexOfDateRegistered);
            }
            final int _tmpDepartmentID;
            _tmpDepartmentID = _cursor.getInt(_cursorIndexOfDepartmentID);
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpEmployeeNumber;
            if (_cursor.isNull(_cursorIndexOfEmployeeNumber)) {
              _tmpEmployeeNumber = null;
            } else {
              _tmpEmployeeNumber = _cursor.getString(_cursorIndexOfEmployeeNumber);
            }
            final int _tmpFileID;
            _tmpFileID = _cursor.getInt(_cursorIndexOfFileID);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            final String _tmpFranchiseID;
            if (_cursor.isNull(_cursorIndexOfFranchiseID)) {
              _tmpFranchiseID = null;
            } else {
              _tmpFranchiseID = _cursor.getString(_cursorIndexOfFranchiseID);
            }
            final String _tmpFranchiseName;
            if (_cursor.isNull(_cursorIndexOfFranchiseName)) {
              _tmpFranchiseName = null;
            } else {
              _tmpFranchiseName = _cursor.getString(_cursorIndexOfFranchiseName);
            }
            final String _tmpGraduationYear;
            if (_cursor.isNull(_cursorIndexOfGraduationYear)) {
              _tmpGraduationYear = null;
            } else {
              _tmpGraduationYear = _cursor.getString(_cursorIndexOfGraduationYear);
            }
            final String _tmpHireDate;
            if (_cursor.isNull(_cursorIndexOfHireDate)) {
              _tmpHireDate = null;
            } else {
              _tmpHireDate = _cursor.getString(_cursorIndexOfHireDate);
            }
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final String _tmpLanguageName;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguageName = null;
            } else {
              _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpManagerEmail;
            if (_cursor.isNull(_cursorIndexOfManagerEmail)) {
              _tmpManagerEmail = null;
            } else {
              _tmpManagerEmail = _cursor.getString(_cursorIndexOfManagerEmail);
            }
            final String _tmpManagerName;
            if (_cursor.isNull(_cursorIndexOfManagerName)) {
              _tmpManagerName = null;
            } else {
              _tmpManagerName = _cursor.getString(_cursorIndexOfManagerName);
            }
            final int _tmpMarketID;
            _tmpMarketID = _cursor.getInt(_cursorIndexOfMarketID);
            final String _tmpMarketName;
            if (_cursor.isNull(_cursorIndexOfMarketName)) {
              _tmpMarketName = null;
            } else {
              _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
            }
            // optIn and pathwaysManagerFlag use the same != 0 test, so they come back true for any
            // non-zero stored value.
            final boolean _tmpOptIn;
            _tmpOptIn = _cursor.getInt(_cursorIndexOfOptIn) != 0;
            final boolean _tmpPathwaysManagerFlag;
            _tmpPathwaysManagerFlag = _cursor.getInt(_cursorIndexOfPathwaysManagerFlag) != 0;
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpPracticeAddress1;
            if (_cursor.isNull(_cursorIndexOfPracticeAddress1)) {
              _tmpPracticeAddress1 = null;
            } else {
              _tmpPracticeAddress1 = _cursor.getString(_cursorIndexOfPracticeAddress1);
            }
            final String _tmpPracticeAddress2;
            if (_cursor.isNull(_cursorIndexOfPracticeAddress2)) {
              _tmpPracticeAddress2 = null;
            } else {
              _tmpPracticeAddress2 = _cursor.getString(_cursorIndexOfPracticeAddress2);
            }
            final String _tmpPracticeCity;
            if (_cursor.isNull(_cursorIndexOfPracticeCity)) {
              _tmpPracticeCity = null;
            } else {
              _tmpPracticeCity = _cursor.getString(_cursorIndexOfPracticeCity);
            }
            final String _tmpPracticeName;
            if (_cursor.isNull(_cursorIndexOfPracticeName)) {
              _tmpPracticeName = null;
            } else {
              _tmpPracticeName = _cursor.getString(_cursorIndexOfPracticeName);
            }
            final String _tmpPracticePostCode;
            if (_cursor.isNull(_cursorIndexOfPracticePostCode)) {
              _tmpPracticePostCode = null;
            } else {
              _tmpPracticePostCode = _cursor.getString(_cursorIndexOfPracticePostCode);
            }
            final String _tmpPracticeYears;
            if (_cursor.isNull(_cursorIndexOfPracticeYears)) {
              _tmpPracticeYears = null;
            } else {
              _tmpPracticeYears = _cursor.getString(_cursorIndexOfPracticeYears);
            }
            final String _tmpPrimaryTeamLeaderEmail;
            if (_cursor.isNull(_cursorIndexOfPrimaryTeamLeaderEmail)) {
              _tmpPrimaryTeamLeaderEmail = null;
            } else {
              _tmpPrimaryTeamLeaderEmail = _cursor.getString(_cursorIndexOfPrimaryTeamLeaderEmail);
            }
            final String _tmpPrimaryTeamLeaderFirstname;
            if (_cursor.isNull(_cursorIndexOfPrimaryTeamLeaderFirstname)) {
              _tmpPrimaryTeamLeaderFirstname = null;
            } else {
              _tmpPrimaryTeamLeaderFirstname = _cursor.getString(_cursorIndexOfPrimaryTeamLeaderFirstname);
            }
            final int _tmpPrimaryTeamLeaderID;
            _tmpPrimaryTeamLeaderID = _cursor.getInt(_cursorIndexOfPrimaryTeamLeaderID);
            final String _tmpPrimaryTeamLeaderLastName;
            if (_cursor.isNull(_cursorIndexOfPrimaryTeamLeaderLastName)) {
              _tmpPrimaryTeamLeaderLastName = null;
            } else {
              _tmpPrimaryTeamLeaderLastName = _cursor.getString(_cursorIndexOfPrimaryTeamLeaderLastName);
            }
            final int _tmpReApprovalFlag;
            // reApprovalFlag stays an int here, with no boolean conversion, matching how bind
            // stores it.
            _tmpReApprovalFlag = _cursor.getInt(_cursorIndexOfReApprovalFlag);
            final int _tmpRegionID;
            _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
            final String _tmpRegionName;
            if (_cursor.isNull(_cursorIndexOfRegionName)) {
              _tmpRegionName = null;
            } else {
              _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
            }
            // registeredFlag is converted back to a boolean, unlike reApprovalFlag two reads above
            // it.
            final boolean _tmpRegisteredFlag;
            _tmpRegisteredFlag = _cursor.getInt(_cursorIndexOfRegisteredFlag) != 0;
            final int _tmpRoleID;
            _tmpRoleID = _cursor.getInt(_cursorIndexOfRoleID);
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            final String _tmpSalesForceID;
            if (_cursor.isNull(_cursorIndexOfSalesForceID)) {
              _tmpSalesForceID = null;
            } else {
              _tmpSalesForceID = _cursor.getString(_cursorIndexOfSalesForceID);
            }
            final int _tmpSiteID;
            _tmpSiteID = _cursor.getInt(_cursorIndexOfSiteID);
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final int _tmpStateCode;
            _tmpStateCode = _cursor.getInt(_cursorIndexOfStateCode);
            final String _tmpStateName;
            if (_cursor.isNull(_cursorIndexOfStateName)) {
              _tmpStateName = null;
            } else {
              _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
            }
            final String _tmpTerritory;
            if (_cursor.isNull(_cursorIndexOfTerritory)) {
              _tmpTerritory = null;
            } else {
              _tmpTerritory = _cursor.getString(_cursorIndexOfTerritory);
            }
            // The five totals are plain int reads in the same alphabetical order as their bind
            // indices 62 to 66.
            final int _tmpTotalAssignments;
            _tmpTotalAssignments = _cursor.getInt(_cursorIndexOfTotalAssignments);
            final int _tmpTotalCourseDuration;
            _tmpTotalCourseDuration = _cursor.getInt(_cursorIndexOfTotalCourseDuration);
            final int _tmpTotalCourses;
            _tmpTotalCourses = _cursor.getInt(_cursorIndexOfTotalCourses);
            final int _tmpTotalCoursesCompleted;
            _tmpTotalCoursesCompleted = _cursor.getInt(_cursorIndexOfTotalCoursesCompleted);
            final int _tmpTotalEvents;
            _tmpTotalEvents = _cursor.getInt(_cursorIndexOfTotalEvents);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final boolean _tmpVrOptInFlag;
            _tmpVrOptInFlag = _cursor.getInt(_cursorIndexOfVrOptInFlag) != 0;
            final String _tmpAlaToken;
            // alaToken is read with getString and no isNull check. This matches bind, which
            // through this adapter only ever stores a non-null token.
            _tmpAlaToken = _cursor.getString(_cursorIndexOfAlaToken);
            // The constructor arguments are positional, so their order must match UserEntity's
            // constructor parameters. Two neighbouring values of the same type, such as two
            // Strings, swapped here would still compile and quietly load into the wrong fields.
            _result = new UserEntity(_tmpLearnerID,_tmpNxToken,_tmpActiveFlag,_tmpApprovalFlag,_tmpBusinessUnit,_tmpBusinessUnitName,_tmpBusinessUnitOwner,_tmpComment,_tmpContactMethod,_tmpCountryCode,_tmpCountryName,_tmpCredentials,_tmpCustomFormID,_tmpDateApproved,_tmpDateCreated,_tmpDateLastModified,_tmpDateRegistered,_tmpDepartmentID,_tmpDepartmentName,_tmpEmail,_tmpEmployeeNumber,_tmpFileID,_tmpFileName,_tmpFilePath,_tmpFirstname,_tmpFranchiseID,_tmpFranchiseName,_tmpGraduationYear,_tmpHireDate,_tmpLanguageCode,_tmpLanguageName,_tmpLastName,_tmpManagerEmail,_tmpManagerName,_tmpMarketID,_tmpMarketName,_tmpOptIn,_tmpPathwaysManagerFlag,_tmpPhone,_tmpPracticeAddress1,_tmpPracticeAddress2,_tmpPracticeCity,_tmpPracticeName,_tmpPracticePostCode,_tmpPracticeYears,_tmpPrimaryTeamLeaderEmail,_tmpPrimaryTeamLeaderFirstname,_tmpPrimaryTeamLeaderID,_tmpPrimaryTeamLeaderLastName,_tmpReApprovalFlag,_tmpRegionID,_tmpRegionName,_tmpRegisteredFlag,_tmpRoleID,_tmpRoleName,_tmpSalesForceID,_tmpSiteID,_tmpSiteName,_tmpStateCode,_tmpStateName,_tmpTerritory,_tmpTotalAssignments,_tmpTotalCourseDuration,_tmpTotalCourses,_tmpTotalCoursesCompleted,_tmpTotalEvents,_tmpUsername,_tmpVrOptInFlag,_tmpAlaToken);
          } else {
            // An empty table produces null rather than an exception, so collectors must handle a
            // null emission, for example after delete has cleared the table.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a lookup or a read throws. The query
          // statement stays open, because the flow runs it again on the next change.
          _cursor.close();
        }
      }
    });
  }

  // Blocking read of the same row the Flow maps. It runs SELECT * once on the calling thread and
  // returns the first row as a UserEntity, or null for an empty table. The mapping below mirrors
  // the flow's callable line for line, so a column change must be made in both.
  @Override
  public UserEntity getUserProfileObject() {
    final String _sql = "SELECT * FROM user_profile";
    // Unlike the flow's query, this one is acquired and released within a single call, in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws IllegalStateException when called inside a suspending withTransaction block, so this
    // blocking read cannot be mixed into such a transaction, for example from insertUser's body.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread. Room's query path also rejects the main thread
    // unless the database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are the same by-name lookups as in getUserProfile. A missing column throws here,
      // before any row is read, and the finally block still closes the cursor and releases the
      // query.
      final int _cursorIndexOfLearnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerID");
      final int _cursorIndexOfNxToken = CursorUtil.getColumnIndexOrThrow(_cursor, "nxToken");
      final int _cursorIndexOfActiveFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFlag");
      final int _cursorIndexOfApprovalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalFlag");
      final int _cursorIndexOfBusinessUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "businessUnit");
      final int _cursorIndexOfBusinessUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessUnitName");
      final int _cursorIndexOfBusinessUnitOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "businessUnitOwner");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfContactMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "contactMethod");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "credentials");
      final int _cursorIndexOfCustomFormID = CursorUtil.getColumnIndexOrThrow(_cursor, "customFormID");
      final int _cursorIndexOfDateApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "dateApproved");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLastModified");
      final int _cursorIndexOfDateRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRegistered");
      final int _cursorIndexOfDepartmentID = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentID");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfEmployeeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeNumber");
      final int _cursorIndexOfFileID = CursorUtil.getColumnIndexOrThrow(_cursor, "fileID");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
      final int _cursorIndexOfFranchiseID = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseID");
      final int _cursorIndexOfFranchiseName = CursorUtil.getColumnIndexOrThrow(_cursor, "franchiseName");
      final int _cursorIndexOfGraduationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "graduationYear");
      final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "languageName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfManagerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "managerEmail");
      final int _cursorIndexOfManagerName = CursorUtil.getColumnIndexOrThrow(_cursor, "managerName");
      final int _cursorIndexOfMarketID = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
      final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "marketName");
      final int _cursorIndexOfOptIn = CursorUtil.getColumnIndexOrThrow(_cursor, "optIn");
      final int _cursorIndexOfPathwaysManagerFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pathwaysManagerFlag");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPracticeAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceAddress1");
      final int _cursorIndexOfPracticeAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceAddress2");
      final int _cursorIndexOfPracticeCity = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceCity");
      final int _cursorIndexOfPracticeName = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceName");
      final int _cursorIndexOfPracticePostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "practicePostCode");
      final int _cursorIndexOfPracticeYears = CursorUtil.getColumnIndexOrThrow(_cursor, "practiceYears");
      final int _cursorIndexOfPrimaryTeamLeaderEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderEmail");
      final int _cursorIndexOfPrimaryTeamLeaderFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderFirstname");
      final int _cursorIndexOfPrimaryTeamLeaderID = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderID");
      final int _cursorIndexOfPrimaryTeamLeaderLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryTeamLeaderLastName");
      final int _cursorIndexOfReApprovalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "reApprovalFlag");
      final int _cursorIndexOfRegionID = CursorUtil.getColumnIndexOrThrow(_cursor, "regionID");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfRegisteredFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredFlag");
      final int _cursorIndexOfRoleID = CursorUtil.getColumnIndexOrThrow(_cursor, "roleID");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
      final int _cursorIndexOfSalesForceID = CursorUtil.getColumnIndexOrThrow(_cursor, "salesForceID");
      final int _cursorIndexOfSiteID = CursorUtil.getColumnIndexOrThrow(_cursor, "siteID");
      final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stateCode");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfTerritory = CursorUtil.getColumnIndexOrThrow(_cursor, "territory");
      final int _cursorIndexOfTotalAssignments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAssignments");
      final int _cursorIndexOfTotalCourseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCourseDuration");
      final int _cursorIndexOfTotalCourses = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCourses");
      final int _cursorIndexOfTotalCoursesCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoursesCompleted");
      final int _cursorIndexOfTotalEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalEvents");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfVrOptInFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "vrOptInFlag");
      final int _cursorIndexOfAlaToken = CursorUtil.getColumnIndexOrThrow(_cursor, "alaToken");
      // This holds either the mapped first row or null; nothing else reaches the return.
      final UserEntity _result;
      // Only the first row is read, and the result is null when the table is empty.
      if(_cursor.moveToFirst()) {
        final int _tmpLearnerID;
        // learnerID is read as an int, with the same primitive, no-null-check handling as the
        // flow's reader.
        _tmpLearnerID = _cursor.getInt(_cursorIndexOfLearnerID);
        final String _tmpNxToken;
        if (_cursor.isNull(_cursorIndexOfNxToken)) {
          _tmpNxToken = null;
        } else {
          _tmpNxToken = _cursor.getString(_cursorIndexOfNxToken);
        }
        final boolean _tmpActiveFlag;
        _tmpActiveFlag = _cursor.getInt(_cursorIndexOfActiveFlag) != 0;
        final boolean _tmpApprovalFlag;
        _tmpApprovalFlag = _cursor.getInt(_cursorIndexOfApprovalFlag) != 0;
        final String _tmpBusinessUnit;
        if (_cursor.isNull(_cursorIndexOfBusinessUnit)) {
          _tmpBusinessUnit = null;
        } else {
          _tmpBusinessUnit = _cursor.getString(_cursorIndexOfBusinessUnit);
        }
        final String _tmpBusinessUnitName;
        if (_cursor.isNull(_cursorIndexOfBusinessUnitName)) {
          _tmpBusinessUnitName = null;
        } else {
          _tmpBusinessUnitName = _cursor.getString(_cursorIndexOfBusinessUnitName);
        }
        final String _tmpBusinessUnitOwner;
        if (_cursor.isNull(_cursorIndexOfBusinessUnitOwner)) {
          _tmpBusinessUnitOwner = null;
        } else {
          _tmpBusinessUnitOwner = _cursor.getString(_cursorIndexOfBusinessUnitOwner);
        }
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final String _tmpContactMethod;
        if (_cursor.isNull(_cursorIndexOfContactMethod)) {
          _tmpContactMethod = null;
        } else {
          _tmpContactMethod = _cursor.getString(_cursorIndexOfContactMethod);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmpCredentials;
        if (_cursor.isNull(_cursorIndexOfCredentials)) {
          _tmpCredentials = null;
        } else {
          _tmpCredentials = _cursor.getString(_cursorIndexOfCredentials);
        }
        final int _tmpCustomFormID;
        _tmpCustomFormID = _cursor.getInt(_cursorIndexOfCustomFormID);
        final String _tmpDateApproved;
        if (_cursor.isNull(_cursorIndexOfDateApproved)) {
          _tmpDateApproved = null;
        } else {
          _tmpDateApproved = _cursor.getString(_cursorIndexOfDateApproved);
        }
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final String _tmpDateLastModified;
        if (_cursor.isNull(_cursorIndexOfDateLastModified)) {
          _tmpDateLastModified = null;
        } else {
          _tmpDateLastModified = _cursor.getString(_cursorIndexOfDateLastModified);
        }
        final String _tmpDateRegistered;
        if (_cursor.isNull(_cursorIndexOfDateRegistered)) {
          _tmpDateRegistered = null;
        } else {
          _tmpDateRegistered = _cursor.getString(_cursorIndexOfDateRegistered);
        }
        final int _tmpDepartmentID;
        _tmpDepartmentID = _cursor.getInt(_cursorIndexOfDepartmentID);
        final String _tmpDepartmentName;
        if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpEmployeeNumber;
        if (_cursor.isNull(_cursorIndexOfEmployeeNumber)) {
          _tmpEmployeeNumber = null;
        } else {
          _tmpEmployeeNumber = _cursor.getString(_cursorIndexOfEmployeeNumber);
        }
        final int _tmpFileID;
        _tmpFileID = _cursor.getInt(_cursorIndexOfFileID);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpFirstname;
        if (_cursor.isNull(_cursorIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        }
        final String _tmpFranchiseID;
        if (_cursor.isNull(_cursorIndexOfFranchiseID)) {
          _tmpFranchiseID = null;
        } else {
          _tmpFranchiseID = _cursor.getString(_cursorIndexOfFranchiseID);
        }
        final String _tmpFranchiseName;
        if (_cursor.isNull(_cursorIndexOfFranchiseName)) {
          _tmpFranchiseName = null;
        } else {
          _tmpFranchiseName = _cursor.getString(_cursorIndexOfFranchiseName);
        }
        final String _tmpGraduationYear;
        if (_cursor.isNull(_cursorIndexOfGraduationYear)) {
          _tmpGraduationYear = null;
        } else {
          _tmpGraduationYear = _cursor.getString(_cursorIndexOfGraduationYear);
        }
        final String _tmpHireDate;
        if (_cursor.isNull(_cursorIndexOfHireDate)) {
          _tmpHireDate = null;
        } else {
          _tmpHireDate = _cursor.getString(_cursorIndexOfHireDate);
        }
        final String _tmpLanguageCode;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        final String _tmpLanguageName;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguageName = null;
        } else {
          _tmpLanguageName = _cursor.getString(_cursorIndexOfLanguageName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpManagerEmail;
        if (_cursor.isNull(_cursorIndexOfManagerEmail)) {
          _tmpManagerEmail = null;
        } else {
          _tmpManagerEmail = _cursor.getString(_cursorIndexOfManagerEmail);
        }
        final String _tmpManagerName;
        if (_cursor.isNull(_cursorIndexOfManagerName)) {
          _tmpManagerName = null;
        } else {
          _tmpManagerName = _cursor.getString(_cursorIndexOfManagerName);
        }
        final int _tmpMarketID;
        _tmpMarketID = _cursor.getInt(_cursorIndexOfMarketID);
        final String _tmpMarketName;
        if (_cursor.isNull(_cursorIndexOfMarketName)) {
          _tmpMarketName = null;
        } else {
          _tmpMarketName = _cursor.getString(_cursorIndexOfMarketName);
        }
        // Any non-zero stored value makes these flags true, exactly as in the flow's reader.
        final boolean _tmpOptIn;
        _tmpOptIn = _cursor.getInt(_cursorIndexOfOptIn) != 0;
        final boolean _tmpPathwaysManagerFlag;
        _tmpPathwaysManagerFlag = _cursor.getInt(_cursorIndexOfPathwaysManagerFlag) != 0;
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpPracticeAddress1;
        if (_cursor.isNull(_cursorIndexOfPracticeAddress1)) {
          _tmpPracticeAddress1 = null;
        } else {
          _tmpPracticeAddress1 = _cursor.getString(_cursorIndexOfPracticeAddress1);
        }
        final String _tmpPracticeAddress2;
        if (_cursor.isNull(_cursorIndexOfPracticeAddress2)) {
          _tmpPracticeAddress2 = null;
        } else {
          _tmpPracticeAddress2 = _cursor.getString(_cursorIndexOfPracticeAddress2);
        }
        final String _tmpPracticeCity;
        if (_cursor.isNull(_cursorIndexOfPracticeCity)) {
          _tmpPracticeCity = null;
        } else {
          _tmpPracticeCity = _cursor.getString(_cursorIndexOfPracticeCity);
        }
        final String _tmpPracticeName;
        if (_cursor.isNull(_cursorIndexOfPracticeName)) {
          _tmpPracticeName = null;
        } else {
          _tmpPracticeName = _cursor.getString(_cursorIndexOfPracticeName);
        }
        final String _tmpPracticePostCode;
        if (_cursor.isNull(_cursorIndexOfPracticePostCode)) {
          _tmpPracticePostCode = null;
        } else {
          _tmpPracticePostCode = _cursor.getString(_cursorIndexOfPracticePostCode);
        }
        final String _tmpPracticeYears;
        if (_cursor.isNull(_cursorIndexOfPracticeYears)) {
          _tmpPracticeYears = null;
        } else {
          _tmpPracticeYears = _cursor.getString(_cursorIndexOfPracticeYears);
        }
        final String _tmpPrimaryTeamLeaderEmail;
        if (_cursor.isNull(_cursorIndexOfPrimaryTeamLeaderEmail)) {
          _tmpPrimaryTeamLeaderEmail = null;
        } else {
          _tmpPrimaryTeamLeaderEmail = _cursor.getString(_cursorIndexOfPrimaryTeamLeaderEmail);
        }
        final String _tmpPrimaryTeamLeaderFirstname;
        if (_cursor.isNull(_cursorIndexOfPrimaryTeamLeaderFirstname)) {
          _tmpPrimaryTeamLeaderFirstname = null;
        } else {
          _tmpPrimaryTeamLeaderFirstname = _cursor.getString(_cursorIndexOfPrimaryTeamLeaderFirstname);
        }
        final int _tmpPrimaryTeamLeaderID;
        _tmpPrimaryTeamLeaderID = _cursor.getInt(_cursorIndexOfPrimaryTeamLeaderID);
        final String _tmpPrimaryTeamLeaderLastName;
        if (_cursor.isNull(_cursorIndexOfPrimaryTeamLeaderLastName)) {
          _tmpPrimaryTeamLeaderLastName = null;
        } else {
          _tmpPrimaryTeamLeaderLastName = _cursor.getString(_cursorIndexOfPrimaryTeamLeaderLastName);
        }
        final int _tmpReApprovalFlag;
        // reApprovalFlag is returned as the raw stored int, with no boolean conversion.
        _tmpReApprovalFlag = _cursor.getInt(_cursorIndexOfReApprovalFlag);
        final int _tmpRegionID;
        _tmpRegionID = _cursor.getInt(_cursorIndexOfRegionID);
        final String _tmpRegionName;
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _tmpRegionName = null;
        } else {
          _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        final boolean _tmpRegisteredFlag;
        _tmpRegisteredFlag = _cursor.getInt(_cursorIndexOfRegisteredFlag) != 0;
        final int _tmpRoleID;
        _tmpRoleID = _cursor.getInt(_cursorIndexOfRoleID);
        final String _tmpRoleName;
        if (_cursor.isNull(_cursorIndexOfRoleName)) {
          _tmpRoleName = null;
        } else {
          _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        }
        final String _tmpSalesForceID;
        if (_cursor.isNull(_cursorIndexOfSalesForceID)) {
          _tmpSalesForceID = null;
        } else {
          _tmpSalesForceID = _cursor.getString(_cursorIndexOfSalesForceID);
        }
        final int _tmpSiteID;
        _tmpSiteID = _cursor.getInt(_cursorIndexOfSiteID);
        final String _tmpSiteName;
        if (_cursor.isNull(_cursorIndexOfSiteName)) {
          _tmpSiteName = null;
        } else {
          _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
        }
        final int _tmpStateCode;
        // stateCode is numeric here too, matching its bindLong at index 59.
        _tmpStateCode = _cursor.getInt(_cursorIndexOfStateCode);
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpTerritory;
        if (_cursor.isNull(_cursorIndexOfTerritory)) {
          _tmpTerritory = null;
        } else {
          _tmpTerritory = _cursor.getString(_cursorIndexOfTerritory);
        }
        final int _tmpTotalAssignments;
        _tmpTotalAssignments = _cursor.getInt(_cursorIndexOfTotalAssignments);
        final int _tmpTotalCourseDuration;
        _tmpTotalCourseDuration = _cursor.getInt(_cursorIndexOfTotalCourseDuration);
        final int _tmpTotalCourses;
        _tmpTotalCourses = _cursor.getInt(_cursorIndexOfTotalCourses);
        final int _tmpTotalCoursesCompleted;
        _tmpTotalCoursesCompleted = _cursor.getInt(_cursorIndexOfTotalCoursesCompleted);
        final int _tmpTotalEvents;
        _tmpTotalEvents = _cursor.getInt(_cursorIndexOfTotalEvents);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final boolean _tmpVrOptInFlag;
        _tmpVrOptInFlag = _cursor.getInt(_cursorIndexOfVrOptInFlag) != 0;
        // This is the same alaToken read as the flow's: getString without an isNull check.
        final String _tmpAlaToken;
        _tmpAlaToken = _cursor.getString(_cursorIndexOfAlaToken);
        // This positional constructor call is identical to the flow's. Both must be changed
        // together if UserEntity's constructor changes.
        _result = new UserEntity(_tmpLearnerID,_tmpNxToken,_tmpActiveFlag,_tmpApprovalFlag,_tmpBusinessUnit,_tmpBusinessUnitName,_tmpBusinessUnitOwner,_tmpComment,_tmpContactMethod,_tmpCountryCode,_tmpCountryName,_tmpCredentials,_tmpCustomFormID,_tmpDateApproved,_tmpDateCreated,_tmpDateLastModified,_tmpDateRegistered,_tmpDepartmentID,_tmpDepartmentName,_tmpEmail,_tmpEmployeeNumber,_tmpFileID,_tmpFileName,_tmpFilePath,_tmpFirstname,_tmpFranchiseID,_tmpFranchiseName,_tmpGraduationYear,_tmpHireDate,_tmpLanguageCode,_tmpLanguageName,_tmpLastName,_tmpManagerEmail,_tmpManagerName,_tmpMarketID,_tmpMarketName,_tmpOptIn,_tmpPathwaysManagerFlag,_tmpPhone,_tmpPracticeAddress1,_tmpPracticeAddress2,_tmpPracticeCity,_tmpPracticeName,_tmpPracticePostCode,_tmpPracticeYears,_tmpPrimaryTeamLeaderEmail,_tmpPrimaryTeamLeaderFirstname,_tmpPrimaryTeamLeaderID,_tmpPrimaryTeamLeaderLastName,_tmpReApprovalFlag,_tmpRegionID,_tmpRegionName,_tmpRegisteredFlag,_tmpRoleID,_tmpRoleName,_tmpSalesForceID,_tmpSiteID,_tmpSiteName,_tmpStateCode,_tmpStateName,_tmpTerritory,_tmpTotalAssignments,_tmpTotalCourseDuration,_tmpTotalCourses,_tmpTotalCoursesCompleted,_tmpTotalEvents,_tmpUsername,_tmpVrOptInFlag,_tmpAlaToken);
      } else {
        // A null result means the table had no rows when the query ran.
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws. The cursor is closed before the pooled query is
      // returned, so the query is released only after its results are finished with.
      _cursor.close();
      _statement.release();
    }
  }

  // Suspends until the transaction started by withTransaction ends. It commits if the body returns
  // normally, and rolls back and rethrows if the body throws.
  @Override
  public Object insertUser(final UserEntity user, final Continuation<? super Unit> $completion) {
    // Runs the default body that UserDao declares in one transaction, passing this instance, so
    // any DAO calls made from that body dispatch back to the methods of this class.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserDao.DefaultImpls.insertUser(UserDao_Impl.this, user, __cont), $completion);
  }

  // Lists the Room type converters this DAO depends on. The list is empty because every column
  // here maps directly to an int, a boolean or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
