/*
 * Implements PdfBookmarkDao over the bookmark table, where each row ties a titled page to a book
 * through bookId. Insert, delete and update of whole entities go through adapters that bind a
 * PdfBookmark's fields. Deletes by book, or by book and page, use reusable statements, and every
 * write runs in its own transaction. Reads map rows back into PdfBookmark objects and turn the two
 * date columns back into Date values through the same converter used when writing. getBookmarks
 * hands out a book's list as LiveData that is refreshed on every bookmark change.
 */
package com.elvevel.vtreader.core.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvevel.vtreader.core.model.DateConverter;
import com.elvevel.vtreader.core.model.PdfBookmark;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PdfBookmarkDao_Impl implements PdfBookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PdfBookmark> __insertionAdapterOfPdfBookmark;

  // A single converter instance serves the adapters and the read methods, so dates go out through
  // dateToTimestamp and come back through fromTimestamp of the same object.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<PdfBookmark> __deletionAdapterOfPdfBookmark;

  private final EntityDeletionOrUpdateAdapter<PdfBookmark> __updateAdapterOfPdfBookmark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookmarksById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

  public PdfBookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Row id 0 is bound as NULL through nullif, so SQLite assigns a fresh id. A row with an
    // existing id aborts the insert.
    this.__insertionAdapterOfPdfBookmark = new EntityInsertionAdapter<PdfBookmark>(__db) {
      @Override
      public String createQuery() {
        // Bind positions: 1 id, 2 bookId from getPdfId, 3 title, 4 page from getPageIndex, 5
        // dateCreated, 6 dateModified. The getter names differ from the column names.
        return "INSERT OR ABORT INTO `bookmark` (`id`,`bookId`,`title`,`page`,`dateCreated`,`dateModified`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfBookmark value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPdfId());
        // The title column is NOT NULL, so binding NULL here makes SQLite reject the insert with a
        // constraint error, and the surrounding transaction rolls back.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getPageIndex());
        // Dates are stored as epoch milliseconds; a null date stays NULL.
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getDateModified());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
      }
    };
    // Only the id column is used to match.
    this.__deletionAdapterOfPdfBookmark = new EntityDeletionOrUpdateAdapter<PdfBookmark>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bookmark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfBookmark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Every column of the row with the bookmark's id is rewritten.
    this.__updateAdapterOfPdfBookmark = new EntityDeletionOrUpdateAdapter<PdfBookmark>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `bookmark` SET `id` = ?,`bookId` = ?,`title` = ?,`page` = ?,`dateCreated` = ?,`dateModified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PdfBookmark value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPdfId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, value.getPageIndex());
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(value.getDateModified());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // Position 7 repeats the id for the WHERE clause, so id is set to its own value and the
        // row keeps its identity. An id of 0, or one with no row, updates nothing.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllBookmarksById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on bookId rather than on the bookmark's own id, so every bookmark of one book is
        // removed.
        final String _query = "DELETE FROM bookmark WHERE bookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on book and page, so all bookmarks on that page are removed whatever their
        // titles.
        final String _query = "DELETE FROM bookmark WHERE bookId = ? AND page = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertBookmark(final PdfBookmark pdfBookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert fails, for example on a duplicate id or a null title,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      __insertionAdapterOfPdfBookmark.insert(pdfBookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBookmark(final PdfBookmark pdfBookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the DELETE by id and returns a row count, which is dropped here. An unsaved
      // bookmark with id 0 deletes nothing.
      __deletionAdapterOfPdfBookmark.handle(pdfBookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBookmark(final PdfBookmark pdfBookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the full-row UPDATE from the update adapter. No matching id means no change and no
      // error.
      __updateAdapterOfPdfBookmark.handle(pdfBookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBookmarksById(final int bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookmarksById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBookmarksById.release(_stmt);
    }
  }

  // This overload of deleteBookmark(PdfBookmark) matches by book and page instead of by the
  // bookmark's id. index is bound to the page column.
  @Override
  public void deleteBookmark(final int bookId, final int index) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, index);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookmark.release(_stmt);
    }
  }

  @Override
  public PdfBookmark getBookmark(final int bookId, final int index) {
    // index is compared with the page column, which holds the value written from getPageIndex.
    final String _sql = "SELECT * FROM bookmark WHERE bookId = ? AND page = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      // No bookmark on that page gives null.
      final PdfBookmark _result;
      // Only the first matching row is read. Other bookmarks on the same page are not returned.
      if(_cursor.moveToFirst()) {
        _result = new PdfBookmark();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPdfId(_cursor.getInt(_cursorIndexOfPdfId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setPageIndex(_cursor.getInt(_cursorIndexOfPageIndex));
        final Date _tmpDateCreated;
        final Long _tmp;
        // isNull is checked first so that a NULL column reaches fromTimestamp as a null Long
        // instead of as a number.
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        _tmpDateCreated = __dateConverter.fromTimestamp(_tmp);
        _result.setDateCreated(_tmpDateCreated);
        final Date _tmpDateModified;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDateModified);
        }
        _tmpDateModified = __dateConverter.fromTimestamp(_tmp_1);
        _result.setDateModified(_tmpDateModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Nothing holds the pooled query after this call, so it is released at once.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PdfBookmark>> getBookmarks(final int bookId) {
    final String _sql = "SELECT * from bookmark WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // Re-runs on a background thread every time the bookmark table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookmark"}, false, new Callable<List<PdfBookmark>>() {
      @Override
      public List<PdfBookmark> call() throws Exception {
        // Runs again after every change to the bookmark table, even one that touched another book,
        // and builds a new list each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPdfId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          // The list is presized to the row count. No rows gives an empty list, never null.
          final List<PdfBookmark> _result = new ArrayList<PdfBookmark>(_cursor.getCount());
          // moveToNext starts before the first row and visits every row in result order, which
          // this query leaves unspecified.
          while(_cursor.moveToNext()) {
            final PdfBookmark _item;
            _item = new PdfBookmark();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setPdfId(_cursor.getInt(_cursorIndexOfPdfId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setPageIndex(_cursor.getInt(_cursorIndexOfPageIndex));
            final Date _tmpDateCreated;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            _tmpDateCreated = __dateConverter.fromTimestamp(_tmp);
            _item.setDateCreated(_tmpDateCreated);
            final Date _tmpDateModified;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateModified);
            }
            _tmpDateModified = __dateConverter.fromTimestamp(_tmp_1);
            _item.setDateModified(_tmpDateModified);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused by every re-run, so it returns to the pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }
}
