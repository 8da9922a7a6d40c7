/*
 * Room's concrete database for the app's ten tables. It creates, drops, validates and clears them,
 * and hands out one DAO of each kind. createOpenHelper wires a RoomOpenHelper delegate into the
 * SQLite open-helper factory from the configuration, and Room calls the delegate's hooks as the
 * file is created, migrated or opened. onOpen stores the connection in mDatabase and starts the
 * invalidation tracker. The tracker's table list comes from createInvalidationTracker and has to
 * name every table an observer may watch. Each DAO getter builds its implementation lazily under a
 * lock on this object and then returns that same instance every time.
 */
package com.elvevel.vschoolcore.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;
import com.elvevel.vschoolcore.db.dao.UserDao;
import com.elvevel.vschoolcore.db.dao.BookListDao_Impl;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao_Impl;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao_Impl;
import com.elvevel.vschoolcore.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of VSchoolDatabase (schema version 3). A fresh install creates every table
 * below; an upgrade runs the migrations given to the builder and then checks each table against
 * what the entities expect, column by column. The identity hash stored in room_master_table must
 * match on every open, so a changed schema needs a new version and migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VSchoolDatabase_Impl extends VSchoolDatabase {
  // volatile lets the unlocked read in bookListDao() see a fully built DAO once another thread has
  // set it; the field is null until the first call.
  private volatile BookListDao _bookListDao;

  // Filled lazily by couseLessonDao(), under the same locking as the other DAO fields.
  private volatile CourseLessonDao _courseLessonDao;

  private volatile ItemTypeDao _itemTypeDao;

  private volatile UserDao _userDao;

  // Room calls this once, when the database is built. The returned helper opens the file only when
  // a connection is first asked for.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) is the version the file is created at or migrated to. The first hash string
    // equals the one createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run over a file that already holds some of the tables.
        // AUTOINCREMENT ids are never reused, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `userId` TEXT, `firstName` TEXT, `lastName` TEXT, `profileUrl` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, `birthdate` TEXT, `gender` TEXT, `designation` TEXT, `prcLicenseNumber` TEXT, `educationalAttainment` TEXT, `yearsInTeaching` INTEGER, `civilStatus` TEXT, `school` TEXT)");
        // In books, size, isDownloaded, downloadState and downloadProgress are NOT NULL, so every
        // insert must give them a value; all other columns except id accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `books` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER, `bookId` TEXT, `bookUid` TEXT, `userUid` TEXT, `bookUuid` TEXT, `title` TEXT, `publisher` TEXT, `authors` TEXT, `typeName` TEXT, `fileUrl` TEXT, `coverUrl` TEXT, `filename` TEXT, `size` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, `downloadProgress` INTEGER NOT NULL, `createdAt` TEXT, `updateddAt` TEXT, `folderPath` TEXT, `deletedAt` TEXT)");
        // course_lessons has no NOT NULL column besides id, so flags such as isDownloaded and
        // is_enrolled may be null here, unlike in books.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_lessons` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `user_id` INTEGER, `course_id` TEXT, `course_name` TEXT, `course_logo` TEXT, `progress` REAL, `lessonVideo` TEXT, `isUpcoming` INTEGER, `is_enrolled` INTEGER, `gradeLevels` TEXT, `gradingPeriods` TEXT, `subjects` TEXT, `daysOfWeek` TEXT, `weeks` TEXT, `tracks` TEXT, `subjectCategories` TEXT, `durationStart` TEXT, `durationEnd` TEXT, `outputDeadline` TEXT, `description` TEXT, `objectives` TEXT, `recent_activity` TEXT, `isDownloaded` INTEGER, `descriptionLocalPath` TEXT, `objectiveLocalPath` TEXT, `videoLocalPath` TEXT, `maxParticipants` INTEGER, `totalStudents` INTEGER, `learningPace` TEXT, `deletedAt` TEXT)");
        // CourseSection has no field for deletedAt; the column is there for the DAO's "deletedAt IS NULL" filters.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_sections` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `section_id` TEXT, `uuid` TEXT, `course_lesson_id` INTEGER, `name` TEXT, `description` TEXT, `orderNumber` INTEGER, `isFree` INTEGER, `isDownloaded` INTEGER, `downloadState` INTEGER NOT NULL, `descriptionLocalPath` TEXT, `deletedAt` TEXT)");
        // SectionItem has no field for deletedAt; the column is there for the DAO's "deletedAt IS NULL" filters.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_section_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `uuid` TEXT, `course_section_id` INTEGER, `item_id` TEXT, `sectionItemTypeId` INTEGER, `sectionItemTypeName` TEXT, `name` TEXT, `description` TEXT, `contentTypeId` INTEGER, `content` TEXT, `contentPath` TEXT, `downloadState` INTEGER NOT NULL, `downloadProgress` INTEGER, `isCompleted` INTEGER, `completionPercentage` REAL, `totalScore` REAL NOT NULL, `deletedAt` TEXT)");
        // isDownloaded and downloadStatus are NOT NULL. item_id has TEXT affinity while
        // course_section_item_id has INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_section_item_resource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `course_section_item_id` INTEGER, `uuid` TEXT, `name` TEXT, `url` TEXT, `itemResourceTypeId` INTEGER, `itemResourceTypeName` TEXT, `localContentPath` TEXT, `isDownloaded` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `deletedAt` TEXT)");
        // SectionItemContent has no field for deletedAt; the column is there for the DAO's "deletedAt IS NULL" filters.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_section_items_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `item_id` TEXT, `contentTypeId` INTEGER, `contentTypeName` TEXT, `description` TEXT, `content` TEXT, `contentPath` TEXT, `localContentPath` TEXT, `isDownloaded` INTEGER NOT NULL, `course_section_item_id` INTEGER, `downloadStatus` INTEGER NOT NULL, `deletedAt` TEXT)");
        // The three type tables share one shape: an autoincrement id plus nullable item_id and
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_section_items_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_item_resource_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_section_items_content_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `name` TEXT)");
        // Not dropped by dropAllTables, so its row outlives a destructive migration and is
        // overwritten by the insert below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps a single row, so running it again
        // replaces that row instead of failing on a duplicate id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a19e85c1facddcf33e7ed2b6ecd9391a')");
      }

      // Used when Room rebuilds the file instead of migrating it; callbacks hear
      // onDestructiveMigration only after every entity table is gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Order has no effect: no table declares a foreign key, so any drop order succeeds.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `books`");
        _db.execSQL("DROP TABLE IF EXISTS `course_lessons`");
        _db.execSQL("DROP TABLE IF EXISTS `course_sections`");
        _db.execSQL("DROP TABLE IF EXISTS `course_section_items`");
        _db.execSQL("DROP TABLE IF EXISTS `course_section_item_resource`");
        _db.execSQL("DROP TABLE IF EXISTS `course_section_items_content`");
        _db.execSQL("DROP TABLE IF EXISTS `course_section_items_type`");
        _db.execSQL("DROP TABLE IF EXISTS `course_item_resource_type`");
        _db.execSQL("DROP TABLE IF EXISTS `course_section_items_content_type`");
        // mCallbacks is null when no callbacks were added to the builder, hence the check before
        // each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file only, never after a migration; it just
      // forwards to the callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker starts and before any callback runs, so both see an open database
        // through mDatabase.
        mDatabase = _db;
        // Sets up change tracking on this connection. Without it, observers of the tables listed
        // in createInvalidationTracker are never told of writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Builder callbacks run last, so they can already query with tracking in place.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops Room's FTS content-sync triggers before any migration runs. This schema declares no
      // FTS table, so it has no triggers of its own to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS table there are no sync triggers to recreate once migrations
      // finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as read from the file with the columns the entities expect, in a fixed
      // order. It returns at the first mismatch, so later tables go unchecked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 16 equals the column count of users. Each Column takes the name, affinity type,
        // not-null flag, primary-key position and default; position 0 means the column is not part
        // of the key.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(16);
        // Position 1 makes id the sole key column. The CREATE statement declares id NOT NULL
        // explicitly, so the not-null flag read back from the file is true and matches.
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("profileUrl", new TableInfo.Column("profileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("birthdate", new TableInfo.Column("birthdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("prcLicenseNumber", new TableInfo.Column("prcLicenseNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("educationalAttainment", new TableInfo.Column("educationalAttainment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("yearsInTeaching", new TableInfo.Column("yearsInTeaching", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("civilStatus", new TableInfo.Column("civilStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("school", new TableInfo.Column("school", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign-key and index sets are empty, so a users table in the file that
        // carries either one fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        // TableInfo.read takes columns, foreign keys and indices from the open file. A missing
        // table reads back with no columns and so fails the check.
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // equals compares the table name, columns, foreign keys and indices; each column must
        // match in affinity, not-null flag and primary-key position.
        if (! _infoUsers.equals(_existingUsers)) {
          // The message names the table and entity class and prints both descriptions, so a failed
          // open shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "users(com.elvevel.vschoolcore.module.login.model.User).\n"
              + " Expected:\n" + _infoUsers + "\n"
              + " Found:\n" + _existingUsers);
        }
        // books has 21 columns; size, isDownloaded, downloadState and downloadProgress are
        // expected NOT NULL, as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<String, TableInfo.Column>(21);
        _columnsBooks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // userId has INTEGER affinity here but TEXT in users. Each check follows its own table's
        // CREATE statement, not the other tables.
        _columnsBooks.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("bookId", new TableInfo.Column("bookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("bookUid", new TableInfo.Column("bookUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("userUid", new TableInfo.Column("userUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("bookUuid", new TableInfo.Column("bookUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("authors", new TableInfo.Column("authors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("typeName", new TableInfo.Column("typeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A file whose size column allows null fails here, even if every other column matches.
        _columnsBooks.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Column names are matched exactly, so this name and the one in the CREATE statement must
        // stay identical.
        _columnsBooks.put("updateddAt", new TableInfo.Column("updateddAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("folderPath", new TableInfo.Column("folderPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooks.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBooks = new TableInfo("books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        // Read only after users passed; a users mismatch returns before this table is looked at.
        final TableInfo _existingBooks = TableInfo.read(_db, "books");
        // A mismatch here ends validation, so course_lessons and the tables after it are not read.
        if (! _infoBooks.equals(_existingBooks)) {
          return new RoomOpenHelper.ValidationResult(false, "books(com.elvevel.vschoolcore.module.shelf.Book).\n"
              + " Expected:\n" + _infoBooks + "\n"
              + " Found:\n" + _existingBooks);
        }
        // course_lessons has 31 columns, and none is NOT NULL except id.
        final HashMap<String, TableInfo.Column> _columnsCourseLessons = new HashMap<String, TableInfo.Column>(31);
        _columnsCourseLessons.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("course_name", new TableInfo.Column("course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("course_logo", new TableInfo.Column("course_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // progress is expected with REAL affinity, so a file that declares it INTEGER or TEXT
        // fails.
        _columnsCourseLessons.put("progress", new TableInfo.Column("progress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("lessonVideo", new TableInfo.Column("lessonVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("isUpcoming", new TableInfo.Column("isUpcoming", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("is_enrolled", new TableInfo.Column("is_enrolled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("gradeLevels", new TableInfo.Column("gradeLevels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("gradingPeriods", new TableInfo.Column("gradingPeriods", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("subjects", new TableInfo.Column("subjects", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("daysOfWeek", new TableInfo.Column("daysOfWeek", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("weeks", new TableInfo.Column("weeks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("tracks", new TableInfo.Column("tracks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("subjectCategories", new TableInfo.Column("subjectCategories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("durationStart", new TableInfo.Column("durationStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("durationEnd", new TableInfo.Column("durationEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("outputDeadline", new TableInfo.Column("outputDeadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("objectives", new TableInfo.Column("objectives", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("recent_activity", new TableInfo.Column("recent_activity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("descriptionLocalPath", new TableInfo.Column("descriptionLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("objectiveLocalPath", new TableInfo.Column("objectiveLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("videoLocalPath", new TableInfo.Column("videoLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("maxParticipants", new TableInfo.Column("maxParticipants", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("totalStudents", new TableInfo.Column("totalStudents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("learningPace", new TableInfo.Column("learningPace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseLessons.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseLessons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseLessons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseLessons = new TableInfo("course_lessons", _columnsCourseLessons, _foreignKeysCourseLessons, _indicesCourseLessons);
        // Reached only when users and books both matched.
        final TableInfo _existingCourseLessons = TableInfo.read(_db, "course_lessons");
        if (! _infoCourseLessons.equals(_existingCourseLessons)) {
          return new RoomOpenHelper.ValidationResult(false, "course_lessons(com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson).\n"
              + " Expected:\n" + _infoCourseLessons + "\n"
              + " Found:\n" + _existingCourseLessons);
        }
        // course_sections has 13 columns; uid and downloadState are NOT NULL besides id.
        final HashMap<String, TableInfo.Column> _columnsCourseSections = new HashMap<String, TableInfo.Column>(13);
        _columnsCourseSections.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is NOT NULL next to an autoincrement id, so an insert must supply uid itself.
        _columnsCourseSections.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("section_id", new TableInfo.Column("section_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("course_lesson_id", new TableInfo.Column("course_lesson_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("orderNumber", new TableInfo.Column("orderNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("isFree", new TableInfo.Column("isFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSections.put("descriptionLocalPath", new TableInfo.Column("descriptionLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected just as in the CREATE statement; a file lacking deletedAt on this table fails
        // validation.
        _columnsCourseSections.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSections = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSections = new TableInfo("course_sections", _columnsCourseSections, _foreignKeysCourseSections, _indicesCourseSections);
        // Reached only after the first three tables matched.
        final TableInfo _existingCourseSections = TableInfo.read(_db, "course_sections");
        if (! _infoCourseSections.equals(_existingCourseSections)) {
          return new RoomOpenHelper.ValidationResult(false, "course_sections(com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection).\n"
              + " Expected:\n" + _infoCourseSections + "\n"
              + " Found:\n" + _existingCourseSections);
        }
        // course_section_items has 18 columns; uid, downloadState and totalScore are NOT NULL,
        // while downloadProgress, unlike in books, may be null.
        final HashMap<String, TableInfo.Column> _columnsCourseSectionItems = new HashMap<String, TableInfo.Column>(18);
        _columnsCourseSectionItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("course_section_id", new TableInfo.Column("course_section_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("sectionItemTypeId", new TableInfo.Column("sectionItemTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("sectionItemTypeName", new TableInfo.Column("sectionItemTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("contentTypeId", new TableInfo.Column("contentTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("contentPath", new TableInfo.Column("contentPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("completionPercentage", new TableInfo.Column("completionPercentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // totalScore is the only REAL column in the schema that is NOT NULL; progress and
        // completionPercentage allow null.
        _columnsCourseSectionItems.put("totalScore", new TableInfo.Column("totalScore", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItems.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSectionItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSectionItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSectionItems = new TableInfo("course_section_items", _columnsCourseSectionItems, _foreignKeysCourseSectionItems, _indicesCourseSectionItems);
        // A mismatch on this table stops the check before any resource or content table is read.
        final TableInfo _existingCourseSectionItems = TableInfo.read(_db, "course_section_items");
        if (! _infoCourseSectionItems.equals(_existingCourseSectionItems)) {
          return new RoomOpenHelper.ValidationResult(false, "course_section_items(com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem).\n"
              + " Expected:\n" + _infoCourseSectionItems + "\n"
              + " Found:\n" + _existingCourseSectionItems);
        }
        // course_section_item_resource has 12 columns; isDownloaded and downloadStatus are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsCourseSectionItemResource = new HashMap<String, TableInfo.Column>(12);
        _columnsCourseSectionItemResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("course_section_item_id", new TableInfo.Column("course_section_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("itemResourceTypeId", new TableInfo.Column("itemResourceTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("itemResourceTypeName", new TableInfo.Column("itemResourceTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("localContentPath", new TableInfo.Column("localContentPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The name here is downloadStatus, while books and course_section_items use downloadState;
        // names must match exactly per table.
        _columnsCourseSectionItemResource.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemResource.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSectionItemResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSectionItemResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSectionItemResource = new TableInfo("course_section_item_resource", _columnsCourseSectionItemResource, _foreignKeysCourseSectionItemResource, _indicesCourseSectionItemResource);
        // Read from the file only when every earlier table matched.
        final TableInfo _existingCourseSectionItemResource = TableInfo.read(_db, "course_section_item_resource");
        if (! _infoCourseSectionItemResource.equals(_existingCourseSectionItemResource)) {
          return new RoomOpenHelper.ValidationResult(false, "course_section_item_resource(com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource).\n"
              + " Expected:\n" + _infoCourseSectionItemResource + "\n"
              + " Found:\n" + _existingCourseSectionItemResource);
        }
        // course_section_items_content has 13 columns; uid, isDownloaded and downloadStatus are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCourseSectionItemsContent = new HashMap<String, TableInfo.Column>(13);
        _columnsCourseSectionItemsContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("contentTypeId", new TableInfo.Column("contentTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("contentTypeName", new TableInfo.Column("contentTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("contentPath", new TableInfo.Column("contentPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("localContentPath", new TableInfo.Column("localContentPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position in the map is irrelevant because columns are matched by name, so
        // course_section_item_id coming after isDownloaded changes nothing.
        _columnsCourseSectionItemsContent.put("course_section_item_id", new TableInfo.Column("course_section_item_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContent.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSectionItemsContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSectionItemsContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSectionItemsContent = new TableInfo("course_section_items_content", _columnsCourseSectionItemsContent, _foreignKeysCourseSectionItemsContent, _indicesCourseSectionItemsContent);
        // As with the other tables, a missing course_section_items_content reads back with no
        // columns and fails.
        final TableInfo _existingCourseSectionItemsContent = TableInfo.read(_db, "course_section_items_content");
        if (! _infoCourseSectionItemsContent.equals(_existingCourseSectionItemsContent)) {
          return new RoomOpenHelper.ValidationResult(false, "course_section_items_content(com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItemContent).\n"
              + " Expected:\n" + _infoCourseSectionItemsContent + "\n"
              + " Found:\n" + _existingCourseSectionItemsContent);
        }
        // The three type tables are checked the same way, each with an autoincrement id and
        // nullable item_id and name.
        final HashMap<String, TableInfo.Column> _columnsCourseSectionItemsType = new HashMap<String, TableInfo.Column>(3);
        _columnsCourseSectionItemsType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsType.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSectionItemsType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSectionItemsType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSectionItemsType = new TableInfo("course_section_items_type", _columnsCourseSectionItemsType, _foreignKeysCourseSectionItemsType, _indicesCourseSectionItemsType);
        // Its columns equal those of the next two tables, so only the table name in TableInfo
        // tells them apart.
        final TableInfo _existingCourseSectionItemsType = TableInfo.read(_db, "course_section_items_type");
        if (! _infoCourseSectionItemsType.equals(_existingCourseSectionItemsType)) {
          return new RoomOpenHelper.ValidationResult(false, "course_section_items_type(com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType).\n"
              + " Expected:\n" + _infoCourseSectionItemsType + "\n"
              + " Found:\n" + _existingCourseSectionItemsType);
        }
        // Same three columns as the table before; the comparison depends on the name
        // course_item_resource_type.
        final HashMap<String, TableInfo.Column> _columnsCourseItemResourceType = new HashMap<String, TableInfo.Column>(3);
        _columnsCourseItemResourceType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseItemResourceType.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseItemResourceType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseItemResourceType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseItemResourceType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseItemResourceType = new TableInfo("course_item_resource_type", _columnsCourseItemResourceType, _foreignKeysCourseItemResourceType, _indicesCourseItemResourceType);
        // Any extra column or index in the file on this table makes the comparison fail.
        final TableInfo _existingCourseItemResourceType = TableInfo.read(_db, "course_item_resource_type");
        if (! _infoCourseItemResourceType.equals(_existingCourseItemResourceType)) {
          return new RoomOpenHelper.ValidationResult(false, "course_item_resource_type(com.elvevel.vschoolcore.module.lessonpage.model.ResourceItemType).\n"
              + " Expected:\n" + _infoCourseItemResourceType + "\n"
              + " Found:\n" + _existingCourseItemResourceType);
        }
        // The last table checked; a mismatch here still stops the open with its own message.
        final HashMap<String, TableInfo.Column> _columnsCourseSectionItemsContentType = new HashMap<String, TableInfo.Column>(3);
        _columnsCourseSectionItemsContentType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContentType.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseSectionItemsContentType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSectionItemsContentType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSectionItemsContentType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSectionItemsContentType = new TableInfo("course_section_items_content_type", _columnsCourseSectionItemsContentType, _foreignKeysCourseSectionItemsContentType, _indicesCourseSectionItemsContentType);
        // Reached only after the nine earlier tables all matched.
        final TableInfo _existingCourseSectionItemsContentType = TableInfo.read(_db, "course_section_items_content_type");
        if (! _infoCourseSectionItemsContentType.equals(_existingCourseSectionItemsContentType)) {
          return new RoomOpenHelper.ValidationResult(false, "course_section_items_content_type(com.elvevel.vschoolcore.module.lessonpage.model.ItemContentType).\n"
              + " Expected:\n" + _infoCourseSectionItemsContentType + "\n"
              + " Found:\n" + _existingCourseSectionItemsContentType);
        }
        // Reached only when all ten tables matched; no message is needed on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a19e85c1facddcf33e7ed2b6ecd9391a", "e370522568fe8bf4fc8a9d8017fbc087");
    // The name comes from the configuration; a null name gives an in-memory database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory decides which SQLite implementation is used. Room's default is the framework
    // one, but any factory passed to the builder is used here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table observers may name. Both maps are empty because this schema has no FTS
  // shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","books","course_lessons","course_sections","course_section_items","course_section_item_resource","course_section_items_content","course_section_items_type","course_item_resource_type","course_section_items_content_type");
  }

  // Empties every table but keeps the schema and room_master_table, so the identity check still
  // passes on the next open.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if no connection exists yet, running creation or
    // migration first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes run in one transaction. If one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every delete back.
      super.beginTransaction();
      // No foreign keys exist, so the delete order cannot fail on a constraint.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `books`");
      _db.execSQL("DELETE FROM `course_lessons`");
      _db.execSQL("DELETE FROM `course_sections`");
      _db.execSQL("DELETE FROM `course_section_items`");
      _db.execSQL("DELETE FROM `course_section_item_resource`");
      _db.execSQL("DELETE FROM `course_section_items_content`");
      _db.execSQL("DELETE FROM `course_section_items_type`");
      _db.execSQL("DELETE FROM `course_item_resource_type`");
      _db.execSQL("DELETE FROM `course_section_items_content_type`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction never stays open.
      super.endTransaction();
      // A full checkpoint moves write-ahead-log contents into the main file before VACUUM. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If this call ran within an outer transaction,
      // inTransaction stays true and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so Room can
  // check that the builder was given every converter a DAO needs.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces, the same types the getters below return, and each
    // implementation supplies its own list.
    _typeConvertersMap.put(BookListDao.class, BookListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourseLessonDao.class, CourseLessonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemTypeDao.class, ItemTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking. The first read skips the lock once the DAO exists, and the second read
  // under the lock stops two threads that both saw null from each building one.
  @Override
  public BookListDao bookListDao() {
    if (_bookListDao != null) {
      return _bookListDao;
    } else {
      synchronized(this) {
        if(_bookListDao == null) {
          _bookListDao = new BookListDao_Impl(this);
        }
        return _bookListDao;
      }
    }
  }

  // Same pattern as bookListDao(); callers reach it through the method name couseLessonDao.
  @Override
  public CourseLessonDao couseLessonDao() {
    if (_courseLessonDao != null) {
      return _courseLessonDao;
    } else {
      synchronized(this) {
        if(_courseLessonDao == null) {
          _courseLessonDao = new CourseLessonDao_Impl(this);
        }
        return _courseLessonDao;
      }
    }
  }

  // Same lazy, locked creation, so every caller gets the one ItemTypeDao_Impl.
  @Override
  public ItemTypeDao itemTypeDao() {
    if (_itemTypeDao != null) {
      return _itemTypeDao;
    } else {
      synchronized(this) {
        if(_itemTypeDao == null) {
          _itemTypeDao = new ItemTypeDao_Impl(this);
        }
        return _itemTypeDao;
      }
    }
  }

  // Same lazy, locked creation as the other getters; the lock is this database object, shared by
  // all four.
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
}
