/*
 * Stores and reads User records in the SQLite table `users` through Room. Every write goes through
 * one insertion adapter built in the constructor, whose INSERT OR REPLACE statement serves both
 * insert and update, and each write runs inside its own transaction on the shared RoomDatabase.
 * Each read binds a single parameter into a pooled query, copies the first matching row column by
 * column into a new User, and returns null when no row matches. The LiveData lookup binds its
 * argument at call time but defers the query, which Room's invalidation tracker runs again each
 * time the `users` table changes.
 */
package com.elvevel.vschoolcore.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvevel.vschoolcore.module.login.model.User;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that owns every transaction, query and invalidation tracker used below. It is passed
  // in once through the constructor and shared by the adapter and every method.
  private final RoomDatabase db;

  // Holds the one prepared write statement and the rule for filling its sixteen placeholders from
  // a User. Both insert and update use it, so any change to its SQL changes both.
  private final EntityInsertionAdapter<User> insertionAdapterOfUser;

  // Needs a live RoomDatabase. The adapter is created here, so it is ready before any write method
  // can run.
  public UserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // The adapter asks createQuery for its SQL and then calls bind with each entity before the
    // statement executes.
    this.insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique or primary key and writes the new one,
        // rather than failing. nullif(?, 0) stores NULL when the id is 0, and SQLite then assigns
        // the next rowid if id is the integer primary key. For example, id 0 may become a new row
        // 12, while id 7 overwrites row 7. The column order here must match bind indexes 1 to 16.
        return "INSERT OR REPLACE INTO `users` (`id`,`username`,`userId`,`firstName`,`lastName`,`profileUrl`,`emailAddress`,`phoneNumber`,`birthdate`,`gender`,`designation`,`prcLicenseNumber`,`educationalAttainment`,`yearsInTeaching`,`civilStatus`,`school`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Id is a primitive long and is always bound. Index 1 feeds the nullif above, so an id of
        // 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL when it is absent rather than handing null
        // to bindString. The same pattern repeats for every string column through index 16.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getProfileUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileUrl());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmailAddress());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNumber());
        }
        if (value.getBirthdate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthdate());
        }
        if (value.getGender() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGender());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDesignation());
        }
        if (value.getPrcLicenseNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrcLicenseNumber());
        }
        if (value.getEducationalAttainment() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEducationalAttainment());
        }
        // yearsInTeaching is a boxed number. Null becomes SQL NULL; any other value is widened to
        // a long for bindLong.
        if (value.getYearsInTeaching() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getYearsInTeaching());
        }
        if (value.getCivilStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCivilStatus());
        }
        if (value.getSchool() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSchool());
        }
      }
    };
  }

  // Returns the rowid SQLite reports for the written row, including one it assigned itself. The
  // transaction commits only if setTransactionSuccessful is reached. An exception from the adapter
  // skips that call, so endTransaction rolls the write back.
  @Override
  public long insert(final User user) {
    // Throws if the calling thread is inside one of Room's suspending transactions, where this
    // blocking call is not allowed. Every method that runs SQL on the caller's thread checks this
    // first.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // insertAndReturnId executes the shared INSERT OR REPLACE and returns the last inserted
      // rowid. For example, inserting a user whose id is 0 returns the number SQLite picked, which
      // the caller can store back on the User.
      final long _result = insertionAdapterOfUser.insertAndReturnId(user);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Runs the same INSERT OR REPLACE as insert and discards the rowid. A user not yet stored is
  // therefore inserted, and one whose id is 0 gets a fresh row rather than changing an existing
  // one.
  @Override
  public void update(final User user) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfUser.insert(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Synchronous lookup by username on the caller's thread. Returns the first matching row as a new
  // User, or null when none matches.
  @Override
  public User getUserByUsername(final String username) {
    final String _sql = "SELECT * FROM users WHERE username=?";
    // Takes a pooled statement with one argument slot. It must go back through release in the
    // finally block, whatever the query does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds SQL NULL. Because `username=NULL` is never true in SQL, that case
    // always yields no row and a null result.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and reads the cursor directly, without copying it
    // first.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // fails if a name is missing, so renaming a column in `users` breaks every read here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfPrcLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "prcLicenseNumber");
      final int _cursorIndexOfEducationalAttainment = CursorUtil.getColumnIndexOrThrow(_cursor, "educationalAttainment");
      final int _cursorIndexOfYearsInTeaching = CursorUtil.getColumnIndexOrThrow(_cursor, "yearsInTeaching");
      final int _cursorIndexOfCivilStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "civilStatus");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final User _result;
      // Only the first row is read. Without an ORDER BY, which row comes first when several users
      // share a username is left to SQLite.
      if(_cursor.moveToFirst()) {
        _result = new User();
        // Id is read with no null check because it maps to a primitive long.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUsername(_cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setFirstName(_cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName));
        _result.setProfileUrl(_cursor.isNull(_cursorIndexOfProfileUrl) ? null : _cursor.getString(_cursorIndexOfProfileUrl));
        _result.setEmailAddress(_cursor.isNull(_cursorIndexOfEmailAddress) ? null : _cursor.getString(_cursorIndexOfEmailAddress));
        _result.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setBirthdate(_cursor.isNull(_cursorIndexOfBirthdate) ? null : _cursor.getString(_cursorIndexOfBirthdate));
        _result.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
        _result.setDesignation(_cursor.isNull(_cursorIndexOfDesignation) ? null : _cursor.getString(_cursorIndexOfDesignation));
        _result.setPrcLicenseNumber(_cursor.isNull(_cursorIndexOfPrcLicenseNumber) ? null : _cursor.getString(_cursorIndexOfPrcLicenseNumber));
        _result.setEducationalAttainment(_cursor.isNull(_cursorIndexOfEducationalAttainment) ? null : _cursor.getString(_cursorIndexOfEducationalAttainment));
        // A NULL yearsInTeaching is checked first because getInt would return 0. Keeping it null
        // keeps an unknown value apart from a stored zero.
        if (_cursor.isNull(_cursorIndexOfYearsInTeaching)) {
          _result.setYearsInTeaching(null);
        } else {
          _result.setYearsInTeaching(_cursor.getInt(_cursorIndexOfYearsInTeaching));
        }
        _result.setCivilStatus(_cursor.isNull(_cursorIndexOfCivilStatus) ? null : _cursor.getString(_cursorIndexOfCivilStatus));
        _result.setSchool(_cursor.isNull(_cursorIndexOfSchool) ? null : _cursor.getString(_cursorIndexOfSchool));
      } else {
        // An empty result gives null rather than an empty User, so callers must check before they
        // use it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even when mapping throws,
      // so no cursor stays open and the pooled statement is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Same flow and mapping as the username lookup, but it matches the userId text column. A null
  // uid binds NULL and so returns null.
  @Override
  public User getUserByUId(final String uid) {
    final String _sql = "SELECT * FROM users WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null handling follows the username lookup: SQL NULL never equals anything, so this path
    // finds no row.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfPrcLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "prcLicenseNumber");
      final int _cursorIndexOfEducationalAttainment = CursorUtil.getColumnIndexOrThrow(_cursor, "educationalAttainment");
      final int _cursorIndexOfYearsInTeaching = CursorUtil.getColumnIndexOrThrow(_cursor, "yearsInTeaching");
      final int _cursorIndexOfCivilStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "civilStatus");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final User _result;
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUsername(_cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setFirstName(_cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName));
        _result.setProfileUrl(_cursor.isNull(_cursorIndexOfProfileUrl) ? null : _cursor.getString(_cursorIndexOfProfileUrl));
        _result.setEmailAddress(_cursor.isNull(_cursorIndexOfEmailAddress) ? null : _cursor.getString(_cursorIndexOfEmailAddress));
        _result.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setBirthdate(_cursor.isNull(_cursorIndexOfBirthdate) ? null : _cursor.getString(_cursorIndexOfBirthdate));
        _result.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
        _result.setDesignation(_cursor.isNull(_cursorIndexOfDesignation) ? null : _cursor.getString(_cursorIndexOfDesignation));
        _result.setPrcLicenseNumber(_cursor.isNull(_cursorIndexOfPrcLicenseNumber) ? null : _cursor.getString(_cursorIndexOfPrcLicenseNumber));
        _result.setEducationalAttainment(_cursor.isNull(_cursorIndexOfEducationalAttainment) ? null : _cursor.getString(_cursorIndexOfEducationalAttainment));
        if (_cursor.isNull(_cursorIndexOfYearsInTeaching)) {
          _result.setYearsInTeaching(null);
        } else {
          _result.setYearsInTeaching(_cursor.getInt(_cursorIndexOfYearsInTeaching));
        }
        _result.setCivilStatus(_cursor.isNull(_cursorIndexOfCivilStatus) ? null : _cursor.getString(_cursorIndexOfCivilStatus));
        _result.setSchool(_cursor.isNull(_cursorIndexOfSchool) ? null : _cursor.getString(_cursorIndexOfSchool));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lookup by the numeric id key. Because the parameter is a primitive long, it always binds a
  // number and has no NULL branch.
  @Override
  public User getUserById(final long id) {
    final String _sql = "SELECT * FROM users WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // An id of 0 is bound as-is. A row written with id 0 was stored through nullif with a
    // different id, so querying for 0 finds it only if some row really has id 0.
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfPrcLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "prcLicenseNumber");
      final int _cursorIndexOfEducationalAttainment = CursorUtil.getColumnIndexOrThrow(_cursor, "educationalAttainment");
      final int _cursorIndexOfYearsInTeaching = CursorUtil.getColumnIndexOrThrow(_cursor, "yearsInTeaching");
      final int _cursorIndexOfCivilStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "civilStatus");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final User _result;
      // At most one row can match when id is the primary key. Otherwise the same first-row rule
      // applies.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUsername(_cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setFirstName(_cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName));
        _result.setProfileUrl(_cursor.isNull(_cursorIndexOfProfileUrl) ? null : _cursor.getString(_cursorIndexOfProfileUrl));
        _result.setEmailAddress(_cursor.isNull(_cursorIndexOfEmailAddress) ? null : _cursor.getString(_cursorIndexOfEmailAddress));
        _result.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setBirthdate(_cursor.isNull(_cursorIndexOfBirthdate) ? null : _cursor.getString(_cursorIndexOfBirthdate));
        _result.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
        _result.setDesignation(_cursor.isNull(_cursorIndexOfDesignation) ? null : _cursor.getString(_cursorIndexOfDesignation));
        _result.setPrcLicenseNumber(_cursor.isNull(_cursorIndexOfPrcLicenseNumber) ? null : _cursor.getString(_cursorIndexOfPrcLicenseNumber));
        _result.setEducationalAttainment(_cursor.isNull(_cursorIndexOfEducationalAttainment) ? null : _cursor.getString(_cursorIndexOfEducationalAttainment));
        if (_cursor.isNull(_cursorIndexOfYearsInTeaching)) {
          _result.setYearsInTeaching(null);
        } else {
          _result.setYearsInTeaching(_cursor.getInt(_cursorIndexOfYearsInTeaching));
        }
        _result.setCivilStatus(_cursor.isNull(_cursorIndexOfCivilStatus) ? null : _cursor.getString(_cursorIndexOfCivilStatus));
        _result.setSchool(_cursor.isNull(_cursorIndexOfSchool) ? null : _cursor.getString(_cursorIndexOfSchool));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable lookup by id. The argument is bound now, but the query runs only when the LiveData
  // is active, and again after each change to `users`. Each run delivers the mapped User, or null
  // when no row matches.
  @Override
  public LiveData<User> getUserDataById(final Long id) {
    final String _sql = "SELECT * FROM users WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Unlike getUserById, the boxed id may be null. It then binds SQL NULL, and every run emits
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The table array tells the invalidation tracker which writes trigger a re-query. Here any
    // insert or replace through this DAO counts. The false argument means the query is not wrapped
    // in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs on the tracker's query executor rather than the caller's thread, so no
        // suspending-transaction check is made here. The same bound statement is reused on every
        // run.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profileUrl");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdate");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfPrcLicenseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "prcLicenseNumber");
          final int _cursorIndexOfEducationalAttainment = CursorUtil.getColumnIndexOrThrow(_cursor, "educationalAttainment");
          final int _cursorIndexOfYearsInTeaching = CursorUtil.getColumnIndexOrThrow(_cursor, "yearsInTeaching");
          final int _cursorIndexOfCivilStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "civilStatus");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final User _result;
          // Mapping matches the synchronous lookups column for column, and each re-query builds a
          // new User object.
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUsername(_cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername));
            _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
            _result.setFirstName(_cursor.isNull(_cursorIndexOfFirstName) ? null : _cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.isNull(_cursorIndexOfLastName) ? null : _cursor.getString(_cursorIndexOfLastName));
            _result.setProfileUrl(_cursor.isNull(_cursorIndexOfProfileUrl) ? null : _cursor.getString(_cursorIndexOfProfileUrl));
            _result.setEmailAddress(_cursor.isNull(_cursorIndexOfEmailAddress) ? null : _cursor.getString(_cursorIndexOfEmailAddress));
            _result.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
            _result.setBirthdate(_cursor.isNull(_cursorIndexOfBirthdate) ? null : _cursor.getString(_cursorIndexOfBirthdate));
            _result.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
            _result.setDesignation(_cursor.isNull(_cursorIndexOfDesignation) ? null : _cursor.getString(_cursorIndexOfDesignation));
            _result.setPrcLicenseNumber(_cursor.isNull(_cursorIndexOfPrcLicenseNumber) ? null : _cursor.getString(_cursorIndexOfPrcLicenseNumber));
            _result.setEducationalAttainment(_cursor.isNull(_cursorIndexOfEducationalAttainment) ? null : _cursor.getString(_cursorIndexOfEducationalAttainment));
            if (_cursor.isNull(_cursorIndexOfYearsInTeaching)) {
              _result.setYearsInTeaching(null);
            } else {
              _result.setYearsInTeaching(_cursor.getInt(_cursorIndexOfYearsInTeaching));
            }
            _result.setCivilStatus(_cursor.isNull(_cursorIndexOfCivilStatus) ? null : _cursor.getString(_cursorIndexOfCivilStatus));
            _result.setSchool(_cursor.isNull(_cursorIndexOfSchool) ? null : _cursor.getString(_cursorIndexOfSchool));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays bound because later
          // invalidations run it again.
          _cursor.close();
        }
      }

      // Returns the pooled statement only when the Callable is garbage-collected. That is because
      // the statement must live as long as the LiveData can still re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because none of the mapped columns needs a custom type converter. Every
  // field is read and written as text or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
