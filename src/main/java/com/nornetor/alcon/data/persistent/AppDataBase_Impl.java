/*
 * Implements the app's Room database over six SQLite tables (user_profile, extraFields,
 * video_events, filters, downloaded and statuses) and hands out one lazily built instance per DAO
 * interface. createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite open
 * helper, so table creation, schema validation and callback dispatch all happen when the database
 * is first opened. The same six table names appear in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables. All five lists must agree, or
 * creation, validation, change tracking and clearing will disagree about the schema. The DAO
 * getters share one lock, the database object itself.
 */
package com.nornetor.alcon.data.persistent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.nornetor.alcon.data.persistent.content.DownloadedItemsDao;
import com.nornetor.alcon.data.persistent.content.DownloadedItemsDao_Impl;
import com.nornetor.alcon.data.persistent.content.VideoEventsDao;
import com.nornetor.alcon.data.persistent.content.VideoEventsDao_Impl;
import com.nornetor.alcon.data.persistent.search.FiltersDao;
import com.nornetor.alcon.data.persistent.search.FiltersDao_Impl;
import com.nornetor.alcon.data.persistent.statuses.TitleStatusDao;
import com.nornetor.alcon.data.persistent.statuses.TitleStatusDao_Impl;
import com.nornetor.alcon.data.persistent.user.UserDao;
import com.nornetor.alcon.data.persistent.user.UserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Each DAO field starts null and is set at most once by its getter below under
  // synchronized(this). volatile lets the unlocked first check in the getter see a fully
  // constructed instance written by another thread. The four fields that follow work the same way.
  private volatile UserDao _userDao;

  private volatile VideoEventsDao _videoEventsDao;

  private volatile FiltersDao _filtersDao;

  private volatile DownloadedItemsDao _downloadedItemsDao;

  private volatile TitleStatusDao _titleStatusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 3. The first string given after it must equal the
    // identity hash that createAllTables writes into room_master_table. RoomOpenHelper compares
    // the two when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs only for a brand-new database file, or after dropAllTables. The tables are created in
      // the same order onValidateSchema later checks them. Every statement uses IF NOT EXISTS, so
      // running it over tables that already exist leaves them as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // learnerID is the only key. Every INTEGER column is NOT NULL, and alaToken is the one NOT
        // NULL TEXT column; nxToken and the other TEXT columns accept null. Any change here must
        // be mirrored in the user_profile block of onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`learnerID` INTEGER NOT NULL, `nxToken` TEXT, `activeFlag` INTEGER NOT NULL, `approvalFlag` INTEGER NOT NULL, `businessUnit` TEXT, `businessUnitName` TEXT, `businessUnitOwner` TEXT, `comment` TEXT, `contactMethod` TEXT, `countryCode` TEXT, `countryName` TEXT, `credentials` TEXT, `customFormID` INTEGER NOT NULL, `dateApproved` TEXT, `dateCreated` TEXT, `dateLastModified` TEXT, `dateRegistered` TEXT, `departmentID` INTEGER NOT NULL, `departmentName` TEXT, `email` TEXT, `employeeNumber` TEXT, `fileID` INTEGER NOT NULL, `fileName` TEXT, `filePath` TEXT, `firstname` TEXT, `franchiseID` TEXT, `franchiseName` TEXT, `graduationYear` TEXT, `hireDate` TEXT, `languageCode` TEXT, `languageName` TEXT, `lastName` TEXT, `managerEmail` TEXT, `managerName` TEXT, `marketID` INTEGER NOT NULL, `marketName` TEXT, `optIn` INTEGER NOT NULL, `pathwaysManagerFlag` INTEGER NOT NULL, `phone` TEXT, `practiceAddress1` TEXT, `practiceAddress2` TEXT, `practiceCity` TEXT, `practiceName` TEXT, `practicePostCode` TEXT, `practiceYears` TEXT, `primaryTeamLeaderEmail` TEXT, `primaryTeamLeaderFirstname` TEXT, `primaryTeamLeaderID` INTEGER NOT NULL, `primaryTeamLeaderLastName` TEXT, `reApprovalFlag` INTEGER NOT NULL, `regionID` INTEGER NOT NULL, `regionName` TEXT, `registeredFlag` INTEGER NOT NULL, `roleID` INTEGER NOT NULL, `roleName` TEXT, `salesForceID` TEXT, `siteID` INTEGER NOT NULL, `siteName` TEXT, `stateCode` INTEGER NOT NULL, `stateName` TEXT, `territory` TEXT, `totalAssignments` INTEGER NOT NULL, `totalCourseDuration` INTEGER NOT NULL, `totalCourses` INTEGER NOT NULL, `totalCoursesCompleted` INTEGER NOT NULL, `totalEvents` INTEGER NOT NULL, `username` TEXT, `vrOptInFlag` INTEGER NOT NULL, `alaToken` TEXT NOT NULL, PRIMARY KEY(`learnerID`))");
        // extraFields is keyed by its integer id, and all six of its columns reject null. Any
        // change here must be mirrored in the extraFields block of onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `extraFields` (`id` INTEGER NOT NULL, `mandatory` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key is (resourceId, eventType), so a second event of the same type for a resource
        // replaces the first row instead of being added.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_events` (`resourceId` TEXT NOT NULL, `eventType` INTEGER NOT NULL, `info` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`resourceId`, `eventType`))");
        // The key is (id, types), so the same filter id can be stored once for each distinct types
        // value. A second row with the same id and the same types conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `types` TEXT NOT NULL, PRIMARY KEY(`id`, `types`))");
        // downloaded has 17 columns, every one NOT NULL, keyed by id alone. resourceId here is
        // ordinary data, not part of the key as it is in video_events.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `launchUrl` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `courseThumbnail` TEXT NOT NULL, `totalLikes` INTEGER NOT NULL, `totalDisLikes` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `courseDuration` INTEGER NOT NULL, `assignmentTitle` TEXT NOT NULL, `description` TEXT NOT NULL, `categories` TEXT NOT NULL, `franchises` TEXT NOT NULL, `assignmentID` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, `isDisLiked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only status may be null. The dates and both time-spent values are INTEGER NOT NULL, and
        // titleId is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statuses` (`titleId` TEXT NOT NULL, `firstLaunchDate` INTEGER NOT NULL, `lastLaunchDate` INTEGER NOT NULL, `status` TEXT, `timeSpent` INTEGER NOT NULL, `roundedTimeSpent` INTEGER NOT NULL, PRIMARY KEY(`titleId`))");
        // Room's bookkeeping table is created together with the data tables, so that a freshly
        // built file already carries its identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42. Repeated runs overwrite the hash
        // instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b04fb05b2bcf4b9b16a722f11bbdbbf')");
      }

      // Used when the database is rebuilt instead of migrated. All six data tables are dropped,
      // but room_master_table is kept, and createAllTables then rewrites its hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `extraFields`");
        _db.execSQL("DROP TABLE IF EXISTS `video_events`");
        _db.execSQL("DROP TABLE IF EXISTS `filters`");
        _db.execSQL("DROP TABLE IF EXISTS `downloaded`");
        _db.execSQL("DROP TABLE IF EXISTS `statuses`");
        // mCallbacks is null when no callbacks were registered. Each registered callback is told
        // that the data was destroyed, and only after every drop has run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file. It does nothing itself and only forwards the
      // event to each registered callback, in order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, and the tracker before the
        // callbacks run. That order means callbacks that query or observe tables see a fully wired
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. It removes FTS content-sync triggers that could otherwise fire
      // while migration steps alter tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables or views in this schema, nothing has to be rebuilt after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the six tables in a fixed order: user_profile, extraFields, video_events, filters,
      // downloaded, statuses. For each one it builds the expected TableInfo, reads the real one
      // from the file with TableInfo.read and compares the two. The first mismatch returns a
      // failed result naming that table and its entity class, with the expected and found
      // descriptions, and no later table is checked. RoomOpenHelper refuses to open the database
      // with that message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 69 equals the number of user_profile columns. Each Column takes name,
        // type, not-null flag, 1-based primary-key position (0 means not in the key) and a default
        // value, here always null.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(69);
        // learnerID is the only key column, so it alone has position 1, and every other
        // user_profile column passes 0.
        _columnsUserProfile.put("learnerID", new TableInfo.Column("learnerID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("nxToken", new TableInfo.Column("nxToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("activeFlag", new TableInfo.Column("activeFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("approvalFlag", new TableInfo.Column("approvalFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("businessUnit", new TableInfo.Column("businessUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("businessUnitName", new TableInfo.Column("businessUnitName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("businessUnitOwner", new TableInfo.Column("businessUnitOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("contactMethod", new TableInfo.Column("contactMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("credentials", new TableInfo.Column("credentials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("customFormID", new TableInfo.Column("customFormID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("dateApproved", new TableInfo.Column("dateApproved", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("dateLastModified", new TableInfo.Column("dateLastModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("dateRegistered", new TableInfo.Column("dateRegistered", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("departmentID", new TableInfo.Column("departmentID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("employeeNumber", new TableInfo.Column("employeeNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("fileID", new TableInfo.Column("fileID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("franchiseID", new TableInfo.Column("franchiseID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("franchiseName", new TableInfo.Column("franchiseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("graduationYear", new TableInfo.Column("graduationYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("hireDate", new TableInfo.Column("hireDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("managerEmail", new TableInfo.Column("managerEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("managerName", new TableInfo.Column("managerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("marketID", new TableInfo.Column("marketID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("marketName", new TableInfo.Column("marketName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("optIn", new TableInfo.Column("optIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("pathwaysManagerFlag", new TableInfo.Column("pathwaysManagerFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("practiceAddress1", new TableInfo.Column("practiceAddress1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("practiceAddress2", new TableInfo.Column("practiceAddress2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("practiceCity", new TableInfo.Column("practiceCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("practiceName", new TableInfo.Column("practiceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("practicePostCode", new TableInfo.Column("practicePostCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("practiceYears", new TableInfo.Column("practiceYears", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("primaryTeamLeaderEmail", new TableInfo.Column("primaryTeamLeaderEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("primaryTeamLeaderFirstname", new TableInfo.Column("primaryTeamLeaderFirstname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("primaryTeamLeaderID", new TableInfo.Column("primaryTeamLeaderID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("primaryTeamLeaderLastName", new TableInfo.Column("primaryTeamLeaderLastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("reApprovalFlag", new TableInfo.Column("reApprovalFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("regionID", new TableInfo.Column("regionID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("registeredFlag", new TableInfo.Column("registeredFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("roleID", new TableInfo.Column("roleID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("salesForceID", new TableInfo.Column("salesForceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("siteID", new TableInfo.Column("siteID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("siteName", new TableInfo.Column("siteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("stateCode", new TableInfo.Column("stateCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("stateName", new TableInfo.Column("stateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("territory", new TableInfo.Column("territory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("totalAssignments", new TableInfo.Column("totalAssignments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("totalCourseDuration", new TableInfo.Column("totalCourseDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("totalCourses", new TableInfo.Column("totalCourses", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("totalCoursesCompleted", new TableInfo.Column("totalCoursesCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("totalEvents", new TableInfo.Column("totalEvents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("vrOptInFlag", new TableInfo.Column("vrOptInFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // alaToken is the single TEXT column marked true here, matching the one TEXT NOT NULL
        // column in the CREATE statement.
        _columnsUserProfile.put("alaToken", new TableInfo.Column("alaToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the expected table declares no foreign keys and no indices.
        // Capacity 0 just avoids allocating room for entries.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        // Reads the columns, keys and indices of the table as it exists in the file. A table that
        // is missing reads as empty and so fails the comparison.
        final TableInfo _existingUserProfile = TableInfo.read(_db, "user_profile");
        // TableInfo.equals compares the table name, each column's type, nullability and key
        // position, and the foreign keys. One differing flag, such as nxToken becoming NOT NULL on
        // disk, is enough to fail.
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(com.nornetor.alcon.data.persistent.user.UserEntity).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // Six entries: id is key position 1, and all six columns are marked not null, as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsExtraFields = new HashMap<String, TableInfo.Column>(6);
        _columnsExtraFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraFields.put("mandatory", new TableInfo.Column("mandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraFields.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraFields.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraFields.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExtraFields.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraFields = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtraFields = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtraFields = new TableInfo("extraFields", _columnsExtraFields, _foreignKeysExtraFields, _indicesExtraFields);
        final TableInfo _existingExtraFields = TableInfo.read(_db, "extraFields");
        if (! _infoExtraFields.equals(_existingExtraFields)) {
          return new RoomOpenHelper.ValidationResult(false, "extraFields(com.nornetor.alcon.data.persistent.user.ExtraFieldEntity).\n"
                  + " Expected:\n" + _infoExtraFields + "\n"
                  + " Found:\n" + _existingExtraFields);
        }
        // The key positions 1 and 2 follow the order of PRIMARY KEY(resourceId, eventType). If the
        // key order were swapped on disk, the comparison would fail even though the columns match.
        final HashMap<String, TableInfo.Column> _columnsVideoEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsVideoEvents.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEvents.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEvents.put("info", new TableInfo.Column("info", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEvents.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoEvents = new TableInfo("video_events", _columnsVideoEvents, _foreignKeysVideoEvents, _indicesVideoEvents);
        final TableInfo _existingVideoEvents = TableInfo.read(_db, "video_events");
        if (! _infoVideoEvents.equals(_existingVideoEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "video_events(com.nornetor.alcon.data.persistent.content.VideoEventEntity).\n"
                  + " Expected:\n" + _infoVideoEvents + "\n"
                  + " Found:\n" + _existingVideoEvents);
        }
        // types is third in the column list but second in the key, so its position is 2. Positions
        // follow the PRIMARY KEY clause, not the order in which columns are declared.
        final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(3);
        _columnsFilters.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilters.put("types", new TableInfo.Column("types", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
        final TableInfo _existingFilters = TableInfo.read(_db, "filters");
        if (! _infoFilters.equals(_existingFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "filters(com.nornetor.alcon.data.persistent.search.FilterEntity).\n"
                  + " Expected:\n" + _infoFilters + "\n"
                  + " Found:\n" + _existingFilters);
        }
        // Seventeen entries, one per column of downloaded. Only id carries a key position, and
        // every column is marked not null.
        final HashMap<String, TableInfo.Column> _columnsDownloaded = new HashMap<String, TableInfo.Column>(17);
        _columnsDownloaded.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("launchUrl", new TableInfo.Column("launchUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("courseThumbnail", new TableInfo.Column("courseThumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("totalLikes", new TableInfo.Column("totalLikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("totalDisLikes", new TableInfo.Column("totalDisLikes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("courseDuration", new TableInfo.Column("courseDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("assignmentTitle", new TableInfo.Column("assignmentTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("franchises", new TableInfo.Column("franchises", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("assignmentID", new TableInfo.Column("assignmentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloaded.put("isDisLiked", new TableInfo.Column("isDisLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloaded = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloaded = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloaded = new TableInfo("downloaded", _columnsDownloaded, _foreignKeysDownloaded, _indicesDownloaded);
        final TableInfo _existingDownloaded = TableInfo.read(_db, "downloaded");
        if (! _infoDownloaded.equals(_existingDownloaded)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded(com.nornetor.alcon.data.persistent.content.DownloadedItemEntity).\n"
                  + " Expected:\n" + _infoDownloaded + "\n"
                  + " Found:\n" + _existingDownloaded);
        }
        // titleId holds key position 1. The entity behind this table is named in the failure
        // message below.
        final HashMap<String, TableInfo.Column> _columnsTitleStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsTitleStatus.put("titleId", new TableInfo.Column("titleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("firstLaunchDate", new TableInfo.Column("firstLaunchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("lastLaunchDate", new TableInfo.Column("lastLaunchDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status is the only nullable column in statuses, matching the TEXT column without NOT
        // NULL above.
        _columnsTitleStatus.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("timeSpent", new TableInfo.Column("timeSpent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTitleStatus.put("roundedTimeSpent", new TableInfo.Column("roundedTimeSpent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTitleStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTitleStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTitleStatus = new TableInfo("statuses", _columnsTitleStatus, _foreignKeysTitleStatus, _indicesTitleStatus);
        final TableInfo _existingTitleStatus = TableInfo.read(_db, "statuses");
        if (! _infoTitleStatus.equals(_existingTitleStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "statuses(com.nornetor.alcon.data.persistent.statuses.TitleStatusEntity).\n"
                  + " Expected:\n" + _infoTitleStatus + "\n"
                  + " Found:\n" + _existingTitleStatus);
        }
        // Reached only when all six tables matched their expected form exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b04fb05b2bcf4b9b16a722f11bbdbbf", "96221db8189f6528b85738adbbf06e8f");
    // configuration.name is the file name. Per SupportSQLiteOpenHelper, a null name gives an
    // in-memory database that vanishes when closed. The RoomOpenHelper built above is installed as
    // the helper's callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory chosen in the configuration builds the helper. Its callbacks, including
    // createAllTables and onValidateSchema, run only when a database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Only the six
    // plain tables named below are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_profile","extraFields","video_events","filters","downloaded","statuses");
  }

  // Empties all six tables but keeps the schema and room_master_table, so the file stays valid for
  // the next open.
  @Override
  public void clearAllTables() {
    // Fails on the main thread, because the deletes and the VACUUM that follows can take long on
    // large tables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so either every table is emptied or, if one
      // statement throws, none are. No foreign keys exist between these tables, so the order of
      // the deletes carries no constraint.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `extraFields`");
      _db.execSQL("DELETE FROM `video_events`");
      _db.execSQL("DELETE FROM `filters`");
      _db.execSQL("DELETE FROM `downloaded`");
      _db.execSQL("DELETE FROM `statuses`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure. Without setTransactionSuccessful, endTransaction rolls the
      // deletes back.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletes reach the main file. The returned
      // cursor is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call is nested in an outer transaction
      // that is still open, the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. Room
  // checks these against the converters supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VideoEventsDao.class, VideoEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FiltersDao.class, FiltersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadedItemsDao.class, DownloadedItemsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TitleStatusDao.class, TitleStatusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so no schema change between versions is handled automatically by this
  // class.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The first test skips locking once the DAO exists. The second
  // test, inside synchronized(this), stops two threads that both saw null from each creating an
  // instance. The DAO receives this database and so shares its open helper and invalidation
  // tracker.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same double-checked pattern and same lock as userDao, so at most one VideoEventsDao_Impl
  // exists per database object.
  @Override
  public VideoEventsDao videoEventsDao() {
    if (_videoEventsDao != null) {
      return _videoEventsDao;
    } else {
      synchronized(this) {
        if(_videoEventsDao == null) {
          _videoEventsDao = new VideoEventsDao_Impl(this);
        }
        return _videoEventsDao;
      }
    }
  }

  // Lazily builds the single FiltersDao_Impl under the database-wide lock. The unlocked read
  // returns early on every later call.
  @Override
  public FiltersDao filtersDao() {
    if (_filtersDao != null) {
      return _filtersDao;
    } else {
      synchronized(this) {
        if(_filtersDao == null) {
          _filtersDao = new FiltersDao_Impl(this);
        }
        return _filtersDao;
      }
    }
  }

  // The getter is named downloadedDao while the field is _downloadedItemsDao. Both refer to the
  // one DownloadedItemsDao_Impl created here on first use.
  @Override
  public DownloadedItemsDao downloadedDao() {
    if (_downloadedItemsDao != null) {
      return _downloadedItemsDao;
    } else {
      synchronized(this) {
        if(_downloadedItemsDao == null) {
          _downloadedItemsDao = new DownloadedItemsDao_Impl(this);
        }
        return _downloadedItemsDao;
      }
    }
  }

  // Last of the five lazily created DAOs. It shares the lock on this database, so a thread
  // building one DAO briefly blocks first calls to the others.
  @Override
  public TitleStatusDao titleStatusDao() {
    if (_titleStatusDao != null) {
      return _titleStatusDao;
    } else {
      synchronized(this) {
        if(_titleStatusDao == null) {
          _titleStatusDao = new TitleStatusDao_Impl(this);
        }
        return _titleStatusDao;
      }
    }
  }
}
