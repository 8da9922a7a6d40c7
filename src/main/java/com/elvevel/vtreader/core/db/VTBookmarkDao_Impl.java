/*
 * Stores, deletes and watches reading bookmarks in the vtbookmarks table through Room on top of
 * SQLite. The constructor builds one insert adapter, one delete-by-key adapter and three reusable
 * delete statements, all bound to the same database. Each write method checks that it is not
 * inside a suspending transaction, binds its arguments, runs in its own transaction and ends it in
 * a finally block. The two read methods return LiveData that reruns its query whenever the
 * vtbookmarks table changes, so observers see every later insert or delete.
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

import com.elvevel.vtreader.core.model.VTBookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VTBookmarkDao_Impl implements VTBookmarkDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement uses INSERT OR REPLACE, so a row that clashes on a unique key
   * overwrites the old one instead of failing.
   */
  private final EntityInsertionAdapter<VTBookmark> __insertionAdapterOfVTBookmark;

  /**
   * Deletes by the entity's id column only; the other fields of the passed bookmark are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<VTBookmark> __deletionAdapterOfVTBookmark;

  /**
   * Prepared statements held for the life of this object and reused through acquire and release
   * rather than compiled on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookmarks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookmarksById;

  public VTBookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVTBookmark = new EntityInsertionAdapter<VTBookmark>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a new bookmark whose id is still 0 is
        // inserted without an explicit id value.
        return "INSERT OR REPLACE INTO `vtbookmarks` (`id`,`vtbook_id`,`chapter_title`,`href`,`chapter_page_index`,`sub_page_index`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VTBookmark value) {
        // Parameters are bound in the same order as the column list in the query above: id, book
        // id, title, href, chapter page, sub page.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVtBookId());
        // Title and href may be null and are stored as SQL NULL; the two indexes are primitives
        // and are always bound as numbers.
        if (value.getChapterTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChapterTitle());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        stmt.bindLong(5, value.getChapterPageIndex());
        stmt.bindLong(6, value.getSubPageIndex());
      }
    };
    this.__deletionAdapterOfVTBookmark = new EntityDeletionOrUpdateAdapter<VTBookmark>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `vtbookmarks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VTBookmark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllBookmarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every bookmark of one chapter href in one book, whatever its page indexes.
        final String _query = "DELETE FROM vtbookmarks WHERE vtbook_id = ? AND href = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches one exact position: book, href, chapter page index and sub page index must all
        // be equal.
        final String _query = "DELETE FROM vtbookmarks WHERE vtbook_id = ? AND href = ? AND chapter_page_index = ? AND sub_page_index = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBookmarksById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on vtbook_id, so the id passed in is a book id and every bookmark of that book
        // is removed.
        final String _query = "DELETE FROM vtbookmarks WHERE vtbook_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void addBookmark(final VTBookmark bookmark) {
    // Guards this blocking call against running inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction so a failed insert leaves nothing committed; endTransaction
      // without setTransactionSuccessful rolls back.
      __insertionAdapterOfVTBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBookmark(final VTBookmark bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose id equals bookmark.getId(); if no row has that id, nothing changes.
      __deletionAdapterOfVTBookmark.handle(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBookmarks(final int bookId, final String href) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and it is released in the
    // finally block so the shared statement can be reused even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookmarks.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    // SQL compares with = NULL never evaluate to true, so a null href deletes no rows.
    if (href == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, href);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction, whether or not the delete succeeded.
      __preparedStmtOfDeleteAllBookmarks.release(_stmt);
    }
  }

  @Override
  public void deleteBookmark(final int bookId, final String href, final int chapterIndex,
      final int subPageIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    // As in deleteAllBookmarks, a null href makes the WHERE clause match nothing.
    if (href == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, href);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, chapterIndex);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, subPageIndex);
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
  public void deleteAllBookmarksById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookmarksById.acquire();
    int _argIndex = 1;
    // For example, id 7 deletes all rows with vtbook_id = 7.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBookmarksById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<VTBookmark>> getBookmarks(final int bookId) {
    final String _sql = "SELECT * FROM vtbookmarks WHERE vtbook_id = ?";
    // A pooled query with one bind slot; it stays acquired as long as the returned LiveData can
    // rerun it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // The LiveData watches the vtbookmarks table and calls this Callable again after each change;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vtbookmarks"}, false, new Callable<List<VTBookmark>>() {
      @Override
      public List<VTBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of SELECT * does not matter, and a missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVtBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
          final int _cursorIndexOfChapterPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_page_index");
          final int _cursorIndexOfSubPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_page_index");
          // Sized to the row count, so an empty result gives an empty list, never null.
          final List<VTBookmark> _result = new ArrayList<VTBookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VTBookmark _item;
            _item = new VTBookmark();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setVtBookId(_cursor.getInt(_cursorIndexOfVtBookId));
            // Title and href come back as null where the stored value is NULL.
            _item.setChapterTitle(_cursor.getString(_cursorIndexOfChapterTitle));
            _item.setHref(_cursor.getString(_cursorIndexOfHref));
            _item.setChapterPageIndex(_cursor.getInt(_cursorIndexOfChapterPageIndex));
            _item.setSubPageIndex(_cursor.getInt(_cursorIndexOfSubPageIndex));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the Callable is garbage collected, because every
        // rerun of call() still needs it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> checkIfBookmarkAvailable(final int bookId, final String href,
      final int chapterIndex, final int subPageIndex) {
    // COUNT(1) without GROUP BY yields one row, holding 0 when no bookmark sits at that position
    // or, for example, 1 when one does.
    final String _sql = "SELECT COUNT(1) FROM vtbookmarks WHERE vtbook_id = ? AND href = ? AND chapter_page_index = ? AND sub_page_index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    // A null href binds NULL, and href = NULL never matches, so the count is 0.
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chapterIndex);
    _argIndex = 4;
    _statement.bindLong(_argIndex, subPageIndex);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vtbookmarks"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Falls back to null when the cursor has no first row or the value is NULL.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The count is read from column 0, the only column the query selects.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the four-argument query back to the pool once the Callable can no longer run.
        _statement.release();
      }
    });
  }
}
