/*
 * Maps Book objects to and from rows of the SQLite books table through Room. The constructor
 * builds three statement adapters once, for insert, update and delete. Each write method runs its
 * adapter call in its own transaction, which commits only if that call returns normally. Every
 * read follows one path: acquire a pooled query, bind the caller's values by position, run it on a
 * live cursor, look up each column index once by name, fill a new Book per row, then close the
 * cursor and release the query in a finally block. All reads except the lookup by row id skip rows
 * whose deletedAt is set, and every method blocks its thread until SQLite answers.
 */
package com.elvevel.vschoolcore.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvevel.vschoolcore.module.shelf.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the books table. Insert, update and delete go through the adapters built once here;
 * each read binds its arguments as parameters and maps every column of a row back into a Book,
 * keeping SQL NULL as Java null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookListDao_Impl implements BookListDao {
  // Database that every adapter and query runs against; the three write methods also use it to
  // begin, mark and end their transactions around the adapter call.
  private final RoomDatabase db;

  // Built once in the constructor and reused by every insert; its bind method fills 21
  // placeholders in the column order of its SQL, so a column added to one must be added to the
  // other at the same position.
  private final EntityInsertionAdapter<Book> insertionAdapterOfBook;

  // Rewrites all 21 columns of the row whose id equals the Book's id; it matches by id only, and
  // because the same id is written back the row never changes key.
  private final EntityDeletionOrUpdateAdapter<Book> updateAdapterOfBook;

  // Deletes by id alone; every other field of the Book handed to it is ignored, so a stale or
  // partly filled Book still removes the right row.
  private final EntityDeletionOrUpdateAdapter<Book> deletionAdapterOfBook;

  // Only builds the adapters, each pairing its SQL text with a bind method that fills the
  // placeholders from a Book; every later write reuses these same three objects instead of
  // preparing new ones per call.
  public BookListDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Insert adapter: createQuery supplies the SQL text and bind copies the Book's fields into its
    // 21 numbered placeholders.
    this.insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `books` (`id`,`userId`,`bookId`,`bookUid`,`userUid`,`bookUuid`,`title`,`publisher`,`authors`,`typeName`,`fileUrl`,`coverUrl`,`filename`,`size`,`isDownloaded`,`downloadState`,`downloadProgress`,`createdAt`,`updateddAt`,`folderPath`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column list of the insert: 1 is id, 2 userId, 13 filename,
      // 14 size and 21 deletedAt; each nullable getter that returns null is bound as SQL NULL, so
      // a missing value is stored as NULL and not as an empty string or zero.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Bound as a plain long because the getter returns a primitive, so no null branch is
        // needed here; this is the value nullif compares with 0.
        stmt.bindLong(1, value.getId());
        // userId is the only nullable numeric field; the null check is needed because passing a
        // null Long to bindLong would unbox it and throw a NullPointerException.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        // bookId is half of the key getBookByUserId looks books up by; a row stored with NULL here
        // can never be found through that lookup, since bookId = ? never holds for NULL.
        if (value.getBookId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookId());
        }
        if (value.getBookUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookUid());
        }
        if (value.getUserUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserUid());
        }
        if (value.getBookUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookUuid());
        }
        // title is the column every search read matches with LIKE; a NULL title never matches any
        // pattern, not even the one built from an empty search.
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getPublisher() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublisher());
        }
        if (value.getAuthors() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthors());
        }
        // typeName is the second column the three-argument search matches, so when it is NULL only
        // the title can make the row match.
        if (value.getTypeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTypeName());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileUrl());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCoverUrl());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFilename());
        }
        // size, downloadState and downloadProgress come from primitive getters, so they are always
        // bound as numbers and never as NULL, which is why the reads fetch them without isNull
        // checks.
        stmt.bindLong(14, value.getSize());
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reads turn any nonzero
        // value back into true, and the filtered reads bind true as 1 to match.
        final int _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getDownloadState());
        stmt.bindLong(17, value.getDownloadProgress());
        // Timestamps are bound as text, so the ORDER BY createdAt in the list reads compares them
        // as strings, character by character, not as numbers or dates.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedAt());
        }
        if (value.getUpdateddAt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUpdateddAt());
        }
        if (value.getFolderPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFolderPath());
        }
        // A null deletedAt keeps the row visible to every read; any non-null value hides it from
        // all reads except getBookByDbId, while the row stays in the table.
        if (value.getDeletedAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDeletedAt());
        }
      }
    };
    // Update adapter: binds the 21 new column values and then, as the 22nd placeholder, the id
    // that chooses which row to rewrite.
    this.updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure cancel this statement and throw; the exception
        // leaves update before its transaction is marked successful, so nothing is committed.
        return "UPDATE OR ABORT `books` SET `id` = ?,`userId` = ?,`bookId` = ?,`bookUid` = ?,`userUid` = ?,`bookUuid` = ?,`title` = ?,`publisher` = ?,`authors` = ?,`typeName` = ?,`fileUrl` = ?,`coverUrl` = ?,`filename` = ?,`size` = ?,`isDownloaded` = ?,`downloadState` = ?,`downloadProgress` = ?,`createdAt` = ?,`updateddAt` = ?,`folderPath` = ?,`deletedAt` = ? WHERE `id` = ?";
      }

      // Positions 1 to 21 repeat the insert binding exactly; when a column is added, renamed or
      // moved, both bind methods and both SQL strings have to change together.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // The id goes into SET as well as WHERE, so the row keeps the same id after the update;
        // without nullif here, 0 is written as 0.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookId());
        }
        if (value.getBookUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookUid());
        }
        if (value.getUserUid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserUid());
        }
        if (value.getBookUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookUuid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getPublisher() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPublisher());
        }
        if (value.getAuthors() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthors());
        }
        if (value.getTypeName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTypeName());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileUrl());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCoverUrl());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFilename());
        }
        stmt.bindLong(14, value.getSize());
        final int _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        stmt.bindLong(16, value.getDownloadState());
        stmt.bindLong(17, value.getDownloadProgress());
        if (value.getCreatedAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedAt());
        }
        if (value.getUpdateddAt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUpdateddAt());
        }
        if (value.getFolderPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFolderPath());
        }
        // Writing a non-null deletedAt through update is how a row is hidden from the filtered
        // reads without removing it.
        if (value.getDeletedAt() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDeletedAt());
        }
        // The WHERE id: a Book whose id matches no row updates nothing and raises no error.
        stmt.bindLong(22, value.getId());
      }
    };
    // Delete adapter: removes the row outright, unlike a deletedAt value, which only hides a row
    // that stays stored.
    this.deletionAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `books` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Only the id is bound, so a Book with id 7 removes row 7 whatever its other fields hold,
        // and an id with no row removes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Returns the rowid SQLite gives the new row, which is the value getBookByDbId accepts. A
  // constraint clash aborts the statement and its exception reaches the caller after the
  // transaction is rolled back.
  @Override
  public long insert(final Book book) {
    // Room's guard against this blocking call being made from inside a suspending transaction; it
    // throws instead of running the insert.
    db.assertNotSuspendingTransaction();
    // The transaction wraps the single insert so that, together with the finally below, it commits
    // only when insertAndReturnId returns normally.
    db.beginTransaction();
    try {
      final long _result = insertionAdapterOfBook.insertAndReturnId(book);
      // Marks the transaction to commit; without this call endTransaction would roll the insert
      // back even though the statement succeeded.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path; when an exception skipped the line marking success, this rolls the
      // insert back before the exception leaves the method.
      db.endTransaction();
    }
  }

  // Rewrites the row with the Book's id. handle reports how many rows changed, but that count is
  // dropped here, so a Book whose id matches no row returns just as quietly as one that matched.
  @Override
  public void update(final Book book) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    // Same commit-or-roll-back order as insert: setTransactionSuccessful is reached only if handle
    // returns without throwing.
    try {
      updateAdapterOfBook.handle(book);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Removes the row itself; setting deletedAt through update instead keeps the row but hides it
  // from every read except getBookByDbId.
  @Override
  public void delete(final Book book) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds only the id through the deletion adapter; a row that is already gone is not
      // an error.
      deletionAdapterOfBook.handle(book);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Lists a user's books that have no deletedAt. A null userId binds NULL, and since userId = NULL
  // is never true in SQL, the result is then an empty list, never null.
  @Override
  public List<Book> getAllBooksByUserId(final Long userId) {
    // ORDER BY createdAt DESC sorts the stored text in descending order; SQLite sorts NULL lowest,
    // so books without a createdAt come last.
    final String _sql = "SELECT * FROM books WHERE userId = ? AND deletedAt IS NULL ORDER BY createdAt DESC";
    // Takes a pooled statement sized for one argument; the count must equal the number of ? in the
    // SQL, and the statement must be released, as the finally does, so it can go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means no cancellation
    // signal, so rows are read straight from the live cursor, which stays open until the finally
    // block.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop, and reused for every row;
      // because the query is SELECT *, a column renamed or dropped in the table makes
      // getColumnIndexOrThrow throw here instead of filling Books with the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUid");
      final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUid");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdateddAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateddAt");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // Presized to the row count; with no matching rows the loop never runs and an empty list
      // comes back.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and it
      // returns false after the last row, which ends the loop.
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // The isNull test keeps a NULL userId as null in the Book, since getLong has no way to
        // return NULL.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        // Each text column becomes null when it holds SQL NULL, so an empty string and a missing
        // value stay distinct in the Book, mirroring the bindNull branches of the adapters.
        _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _item.setBookUid(_cursor.isNull(_cursorIndexOfBookUid) ? null : _cursor.getString(_cursorIndexOfBookUid));
        _item.setUserUid(_cursor.isNull(_cursorIndexOfUserUid) ? null : _cursor.getString(_cursorIndexOfUserUid));
        _item.setBookUuid(_cursor.isNull(_cursorIndexOfBookUuid) ? null : _cursor.getString(_cursorIndexOfBookUuid));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
        _item.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
        _item.setTypeName(_cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName));
        _item.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _item.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        // size, downloadState and downloadProgress are read without isNull checks, matching the
        // adapters, which always bind them as numbers.
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        // Any nonzero stored value counts as downloaded: 1 gives true and 0 gives false.
        _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _item.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdateddAt(_cursor.isNull(_cursorIndexOfUpdateddAt) ? null : _cursor.getString(_cursorIndexOfUpdateddAt));
        _item.setFolderPath(_cursor.isNull(_cursorIndexOfFolderPath) ? null : _cursor.getString(_cursorIndexOfFolderPath));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so neither the cursor nor the pooled statement is
      // left open on an error path.
      _cursor.close();
      // Returns the statement to Room's pool; it must not be used after this line.
      _statement.release();
    }
  }

  // Same filter as the one-argument form plus a title substring match. The pattern is '%' ||
  // search || '%', so 'sci' finds 'Science' because SQLite's LIKE ignores ASCII case by default;
  // an empty search matches every non-null title, and a null search makes the pattern NULL, so
  // nothing matches.
  @Override
  public List<Book> getAllBooksByUserId(final Long userId, final String search) {
    // The search is bound as a parameter, not pasted into the SQL, so quotes in it are matched as
    // plain text; % and _ inside it still act as LIKE wildcards.
    final String _sql = "SELECT * FROM books WHERE userId = ? AND (title LIKE '%' || ? || '%') AND deletedAt IS NULL ORDER BY createdAt DESC";
    // Two arguments: position 1 takes userId and position 2 the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    // _argIndex is set to fixed numbers instead of counted up, so each value lands on the ? at
    // that position in the SQL text.
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Same column lookup and row mapping as the one-argument form; each read maps rows on its
      // own, so a change to the books columns has to be repeated in every read method.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUid");
      final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUid");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdateddAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateddAt");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _item.setBookUid(_cursor.isNull(_cursorIndexOfBookUid) ? null : _cursor.getString(_cursorIndexOfBookUid));
        _item.setUserUid(_cursor.isNull(_cursorIndexOfUserUid) ? null : _cursor.getString(_cursorIndexOfUserUid));
        _item.setBookUuid(_cursor.isNull(_cursorIndexOfBookUuid) ? null : _cursor.getString(_cursorIndexOfBookUuid));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
        _item.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
        _item.setTypeName(_cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName));
        _item.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _item.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _item.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdateddAt(_cursor.isNull(_cursorIndexOfUpdateddAt) ? null : _cursor.getString(_cursorIndexOfUpdateddAt));
        _item.setFolderPath(_cursor.isNull(_cursorIndexOfFolderPath) ? null : _cursor.getString(_cursorIndexOfFolderPath));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches the search against title or typeName and keeps only rows whose isDownloaded equals the
  // flag. For search 'pdf' and a true flag, a downloaded book with typeName 'PDF' is returned even
  // when its title lacks the text.
  @Override
  public List<Book> getAllBooksByUserId(final Long userId, final String search, final boolean isDownloaded) {
    final String _sql = "SELECT * FROM books WHERE userId = ? AND (title LIKE '%' || ? || '%' OR typeName LIKE '%' || ? || '%') AND isDownloaded = (?) AND deletedAt IS NULL ORDER BY createdAt DESC";
    // Four placeholders: userId, the search for title, the same search for typeName, and the flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The search is bound a second time because each ? takes its own value, even when two of them
    // carry the same text.
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    // The flag becomes 1 or 0, the same encoding the adapters store, so true selects rows stored
    // with 1.
    final int _tmp = isDownloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUid");
      final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUid");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdateddAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateddAt");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _item.setBookUid(_cursor.isNull(_cursorIndexOfBookUid) ? null : _cursor.getString(_cursorIndexOfBookUid));
        _item.setUserUid(_cursor.isNull(_cursorIndexOfUserUid) ? null : _cursor.getString(_cursorIndexOfUserUid));
        _item.setBookUuid(_cursor.isNull(_cursorIndexOfBookUuid) ? null : _cursor.getString(_cursorIndexOfBookUuid));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
        _item.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
        _item.setTypeName(_cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName));
        _item.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _item.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _item.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdateddAt(_cursor.isNull(_cursorIndexOfUpdateddAt) ? null : _cursor.getString(_cursorIndexOfUpdateddAt));
        _item.setFolderPath(_cursor.isNull(_cursorIndexOfFolderPath) ? null : _cursor.getString(_cursorIndexOfFolderPath));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists a user's books by download flag alone, with no text filter: false returns the books
  // stored with 0, newest createdAt first.
  @Override
  public List<Book> getDownloadedBooksByUserId(final Long userId, final boolean isDownloaded) {
    // The brackets around the ? change nothing in SQL; the test is still isDownloaded equal to the
    // bound 1 or 0.
    final String _sql = "SELECT * FROM books WHERE userId = ? AND isDownloaded = (?) AND deletedAt IS NULL ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp = isDownloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUid");
      final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUid");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdateddAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateddAt");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _item.setBookUid(_cursor.isNull(_cursorIndexOfBookUid) ? null : _cursor.getString(_cursorIndexOfBookUid));
        _item.setUserUid(_cursor.isNull(_cursorIndexOfUserUid) ? null : _cursor.getString(_cursorIndexOfUserUid));
        _item.setBookUuid(_cursor.isNull(_cursorIndexOfBookUuid) ? null : _cursor.getString(_cursorIndexOfBookUuid));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
        _item.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
        _item.setTypeName(_cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName));
        _item.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _item.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _item.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdateddAt(_cursor.isNull(_cursorIndexOfUpdateddAt) ? null : _cursor.getString(_cursorIndexOfUpdateddAt));
        _item.setFolderPath(_cursor.isNull(_cursorIndexOfFolderPath) ? null : _cursor.getString(_cursorIndexOfFolderPath));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one live book by userId and bookId, or returns null. With no ORDER BY, if two live rows
  // share that pair, which one LIMIT 1 returns is left to SQLite.
  @Override
  public Book getBookByUserId(final Long userId, final String bookId) {
    // LIMIT 1 lets SQLite stop at the first match, since only one row is turned into a Book.
    final String _sql = "SELECT * FROM books WHERE userId = ? AND bookId = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the list reads, a null userId matches no row; here that gives a null result.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    // A null bookId binds NULL, and bookId = NULL never holds, so the result is then null even
    // when rows with a NULL bookId exist.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUid");
      final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUid");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdateddAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateddAt");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // Only the first row is read; moveToFirst returns false on an empty cursor, and that branch
      // produces the null return.
      final Book _result;
      if(_cursor.moveToFirst()) {
        _result = new Book();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _result.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _result.setBookUid(_cursor.isNull(_cursorIndexOfBookUid) ? null : _cursor.getString(_cursorIndexOfBookUid));
        _result.setUserUid(_cursor.isNull(_cursorIndexOfUserUid) ? null : _cursor.getString(_cursorIndexOfUserUid));
        _result.setBookUuid(_cursor.isNull(_cursorIndexOfBookUuid) ? null : _cursor.getString(_cursorIndexOfBookUuid));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
        _result.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
        _result.setTypeName(_cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName));
        _result.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _result.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
        _result.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _result.setSize(_cursor.getInt(_cursorIndexOfSize));
        _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _result.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _result.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
        _result.setUpdateddAt(_cursor.isNull(_cursorIndexOfUpdateddAt) ? null : _cursor.getString(_cursorIndexOfUpdateddAt));
        _result.setFolderPath(_cursor.isNull(_cursorIndexOfFolderPath) ? null : _cursor.getString(_cursorIndexOfFolderPath));
        _result.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
      } else {
        // Callers must check for null; no empty Book stands in for a miss.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows the user's live books to one isDownloaded flag and one downloadState value; both are
  // compared exactly, so a downloadStatus of 2 returns only rows stored with 2.
  @Override
  public List<Book> getAllBooksByUserIdAndStatus(final Long userId, final boolean isDownloaded, final int downloadStatus) {
    final String _sql = "SELECT * FROM books WHERE userId = ? AND isDownloaded = ? AND downloadState = ? AND deletedAt IS NULL ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp = isDownloaded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // The int is widened to a long for binding, the same way the adapters write downloadState from
    // its getter, so equal values compare equal.
    _statement.bindLong(_argIndex, downloadStatus);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUid");
      final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUid");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdateddAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateddAt");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // Each returned Book is filled from the stored row, not from the arguments, so its
      // isDownloaded and downloadState are what the table holds.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUserId(null);
        } else {
          _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _item.setBookUid(_cursor.isNull(_cursorIndexOfBookUid) ? null : _cursor.getString(_cursorIndexOfBookUid));
        _item.setUserUid(_cursor.isNull(_cursorIndexOfUserUid) ? null : _cursor.getString(_cursorIndexOfUserUid));
        _item.setBookUuid(_cursor.isNull(_cursorIndexOfBookUuid) ? null : _cursor.getString(_cursorIndexOfBookUuid));
        _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _item.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
        _item.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
        _item.setTypeName(_cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName));
        _item.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _item.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _item.setSize(_cursor.getInt(_cursorIndexOfSize));
        _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _item.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdateddAt(_cursor.isNull(_cursorIndexOfUpdateddAt) ? null : _cursor.getString(_cursorIndexOfUpdateddAt));
        _item.setFolderPath(_cursor.isNull(_cursorIndexOfFolderPath) ? null : _cursor.getString(_cursorIndexOfFolderPath));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a row up by the id that insert returns. Unlike every other read it has no deletedAt
  // filter, so a row with deletedAt set is still returned and the caller sees that value through
  // getDeletedAt.
  @Override
  public Book getBookByDbId(final long dbId) {
    // moveToFirst below reads only the first row, so at most one Book comes back without a LIMIT
    // in the SQL.
    final String _sql = "SELECT * FROM books WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // dbId is a primitive, so unlike the other reads there is no null branch and no way to bind
    // NULL.
    _statement.bindLong(_argIndex, dbId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookUid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUid");
      final int _cursorIndexOfUserUid = CursorUtil.getColumnIndexOrThrow(_cursor, "userUid");
      final int _cursorIndexOfBookUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdateddAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updateddAt");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final Book _result;
      if(_cursor.moveToFirst()) {
        _result = new Book();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _result.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
        _result.setBookUid(_cursor.isNull(_cursorIndexOfBookUid) ? null : _cursor.getString(_cursorIndexOfBookUid));
        _result.setUserUid(_cursor.isNull(_cursorIndexOfUserUid) ? null : _cursor.getString(_cursorIndexOfUserUid));
        _result.setBookUuid(_cursor.isNull(_cursorIndexOfBookUuid) ? null : _cursor.getString(_cursorIndexOfBookUuid));
        _result.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
        _result.setPublisher(_cursor.isNull(_cursorIndexOfPublisher) ? null : _cursor.getString(_cursorIndexOfPublisher));
        _result.setAuthors(_cursor.isNull(_cursorIndexOfAuthors) ? null : _cursor.getString(_cursorIndexOfAuthors));
        _result.setTypeName(_cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName));
        _result.setFileUrl(_cursor.isNull(_cursorIndexOfFileUrl) ? null : _cursor.getString(_cursorIndexOfFileUrl));
        _result.setCoverUrl(_cursor.isNull(_cursorIndexOfCoverUrl) ? null : _cursor.getString(_cursorIndexOfCoverUrl));
        _result.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _result.setSize(_cursor.getInt(_cursorIndexOfSize));
        _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _result.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        _result.setCreatedAt(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
        _result.setUpdateddAt(_cursor.isNull(_cursorIndexOfUpdateddAt) ? null : _cursor.getString(_cursorIndexOfUpdateddAt));
        _result.setFolderPath(_cursor.isNull(_cursorIndexOfFolderPath) ? null : _cursor.getString(_cursorIndexOfFolderPath));
        _result.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
      } else {
        // An id with no row gives null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The converters are built here, not provided, so none has to be given to the builder.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns an immutable list, so any caller that tries to add to it gets
    // an UnsupportedOperationException.
    return Collections.emptyList();
  }
}
