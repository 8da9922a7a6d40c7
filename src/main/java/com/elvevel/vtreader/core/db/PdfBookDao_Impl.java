/*
 * Implements PdfBookDao on top of a RoomDatabase. The constructor prepares one insertion adapter
 * and four reusable write statements. Each write method binds its arguments, runs its statement
 * inside a transaction and hands the statement back. The reads bind user name and path into a
 * pooled query, map the first matching row column by column into a new PdfBook, and return null
 * when nothing matches. getPdfBook wraps the same mapping in a LiveData that the invalidation
 * tracker re-runs whenever pdfbook changes.
 */
package com.elvevel.vtreader.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvevel.vtreader.core.model.PdfBook;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PdfBookDao_Impl implements PdfBookDao {
  // The database that every statement here runs against, and whose transactions wrap every write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PdfBook> __insertionAdapterOfPdfBook;

  // Each SharedSQLiteStatement compiles its query once and hands out the same statement while it
  // is not in use. Each acquire() below is paired with a release() in a finally block so the
  // statement is always returned.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurrentPage;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookByById;

  public PdfBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Row id 0 is bound as NULL through nullif, so SQLite assigns a fresh id. A row with an
    // existing id aborts the insert.
    this.__insertionAdapterOfPdfBook = new EntityInsertionAdapter<PdfBook>(__db) {
      @Override
      public String createQuery() {
        // The positions in bind() follow this column list: 1 id, 2 title, 3 fileName, 4 username,
        // 5 path, 6 password, 7 totalPages, 8 currentPage. Reordering one requires reordering the
        // other.
        return "INSERT OR ABORT INTO `pdfbook` (`id`,`title`,`fileName`,`username`,`path`,`password`,`totalPages`,`currentPage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfBook value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, which these TEXT columns accept because none of them
        // is NOT NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
        if (value.getPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPath());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        // The two page counts are ints widened to long. They fill NOT NULL columns, so they are
        // always bound.
        stmt.bindLong(7, value.getTotalPages());
        stmt.bindLong(8, value.getCurrentPage());
      }
    };
    this.__preparedStmtOfUpdateCurrentPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pdfbook SET currentPage = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pdfbook SET password = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pdfbook WHERE username = ? AND path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookByById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pdfbook WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addPdfBook(final PdfBook pdfBook) {
    // This is Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so a
    // failed insert leaves no row behind.
    try {
      __insertionAdapterOfPdfBook.insert(pdfBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCurrentPage(final int currentPage, final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after the transaction ends,
    // so it goes back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurrentPage.acquire();
    int _argIndex = 1;
    // currentPage goes to the first placeholder and id to the second, matching their order in the
    // SQL text.
    _stmt.bindLong(_argIndex, currentPage);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of changed rows is ignored. An id with no row changes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCurrentPage.release(_stmt);
    }
  }

  @Override
  public void updatePassword(final String password, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassword.acquire();
    int _argIndex = 1;
    // A null password binds SQL NULL and clears the stored password of that row.
    if (password == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, password);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePassword.release(_stmt);
    }
  }

  @Override
  public void deleteBook(final String username, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
    int _argIndex = 1;
    // A null user name or path binds NULL. Because `username = NULL` is never true in SQL, such a
    // call deletes nothing.
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      // Deletes every row with this user name and path, so rows sharing the pair are removed
      // together.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBook.release(_stmt);
    }
  }

  @Override
  public void deleteBookByById(final int id) {
    // Only the single row with this primary key is removed. Rows with the same user name and path
    // but another id stay.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookByById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookByById.release(_stmt);
    }
  }

  @Override
  public LiveData<PdfBook> getPdfBook(final String username, final String path) {
    final String _sql = "SELECT * FROM pdfbook WHERE username = ? AND path = ?";
    // Pooled query with room for two bind arguments. The LiveData's callable holds it, so it is
    // released only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Re-runs whenever pdfbook changes; no row gives a null value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pdfbook"}, false, new Callable<PdfBook>() {
      @Override
      public PdfBook call() throws Exception {
        // Passing false and null means the cursor is not copied and no cancellation signal is
        // used. The cursor is closed in finally on every re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A column
          // missing from the table throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final PdfBook _result;
          // Only the first matching row is mapped. If two rows share the user name and path, the
          // other one is not returned, and SQL does not fix which of them comes first.
          if(_cursor.moveToFirst()) {
            _result = new PdfBook();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
            _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
            _result.setPath(_cursor.getString(_cursorIndexOfPath));
            _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
            _result.setTotalPages(_cursor.getInt(_cursorIndexOfTotalPages));
            _result.setCurrentPage(_cursor.getInt(_cursorIndexOfCurrentPage));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is bound once and reused on every re-run, so it goes back to the pool only when
      // the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PdfBook getPdfBookByFilePath(final String username, final String path) {
    final String _sql = "SELECT * FROM pdfbook WHERE username = ? AND path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Same guard as the write methods, checked before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
      final PdfBook _result;
      if(_cursor.moveToFirst()) {
        _result = new PdfBook();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setFileName(_cursor.getString(_cursorIndexOfFileName));
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _result.setTotalPages(_cursor.getInt(_cursorIndexOfTotalPages));
        _result.setCurrentPage(_cursor.getInt(_cursorIndexOfCurrentPage));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData version, this query runs only once, so the pooled query is released
      // together with the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPdfCount(final String username, final String path) {
    // COUNT(*) yields exactly one row. For example, two rows for user "user1" and path "/a.pdf"
    // give 2, and no match gives 0.
    final String _sql = "SELECT COUNT(*) FROM pdfbook WHERE username = ? AND path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the count itself, so no named column is looked up.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
