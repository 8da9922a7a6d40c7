/*
 * Maps VTDrawing objects to and from rows of the vtdrawings table through Room, where each row
 * records a drawing's book id, chapter href and title, page and sub-page indexes, and file name
 * and path. Writes use Room's prepared statements, with each insert or delete wrapped in its own
 * transaction and reusable statements acquired before binding and released afterwards. Reads
 * either return LiveData, which Room's invalidation tracker re-queries whenever vtdrawings
 * changes, or run at once on the calling thread and return a list or a single drawing. Every read
 * rebuilds drawings the same way, by copying all eight columns into setters on a fresh VTDrawing.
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

import com.elvevel.vtreader.core.model.VTDrawing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements VTDrawingDao against a single RoomDatabase; every query and adapter below is bound to
 * that database and to the vtdrawings table.
 */
public final class VTDrawingDao_Impl implements VTDrawingDao {
  /**
   * Database used for transactions, statement compilation and LiveData invalidation tracking; all
   * other fields are built from it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the upsert statement used by addDrawing; Room keeps the compiled statement
   * for reuse across calls.
   */
  private final EntityInsertionAdapter<VTDrawing> __insertionAdapterOfVTDrawing;

  /**
   * Deletes by primary key only, so deleteDrawing(VTDrawing) ignores every field of the passed
   * object except its id.
   */
  private final EntityDeletionOrUpdateAdapter<VTDrawing> __deletionAdapterOfVTDrawing;

  /**
   * Reusable statement that removes every drawing for one book and href, across all pages and
   * sub-pages.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDrawings;

  /**
   * Reusable statement that removes the drawing at one exact book, href, page and sub-page
   * position.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrawing;

  /**
   * Reusable statement that removes every drawing belonging to one book, whatever its href or
   * page.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDrawingsById;

  /**
   * Each statement's SQL is supplied lazily through createQuery and compiled against this database
   * when first needed.
   */
  public VTDrawingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVTDrawing = new EntityInsertionAdapter<VTDrawing>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on the table's key or a unique
        // constraint overwrites it. nullif(?, 0) turns an id of 0 into NULL, so a drawing whose id
        // was never set is inserted without a key value instead of with id 0.
        return "INSERT OR REPLACE INTO `vtdrawings` (`id`,`vtbook_id`,`chapter_title`,`href`,`chapter_page_index`,`sub_page_index`,`file_name`,`file_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final VTDrawing value) {
        // Placeholders are bound in the same order as the column list above: 1 id, 2 vtbook_id, 3
        // chapter_title, 4 href, 5 chapter_page_index, 6 sub_page_index, 7 file_name, 8 file_path.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVtBookId());
        // Nullable text fields must go through bindNull, because binding a null String with
        // bindString is not allowed by the statement API.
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
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFilePath());
        }
      }
    };
    this.__deletionAdapterOfVTDrawing = new EntityDeletionOrUpdateAdapter<VTDrawing>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `vtdrawings` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final VTDrawing value) {
        // Binds only the id; a VTDrawing whose id is 0 or not in the table deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllDrawings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leaves chapter_title, file_name and file_path unchecked, so every page and sub-page
        // stored under this href is removed.
        final String _query = "DELETE FROM vtdrawings WHERE vtbook_id = ? AND href = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDrawing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Narrower than the href-wide delete above: with both indexes in the filter it targets a
        // single page position, for example book 7, href "ch1.xhtml", page 3, sub-page 0.
        final String _query = "DELETE FROM vtdrawings WHERE vtbook_id = ? AND href = ? AND chapter_page_index = ? AND sub_page_index = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDrawingsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all drawings of a book in one statement, which is what is needed when the whole
        // book's drawings are discarded.
        final String _query = "DELETE FROM vtdrawings WHERE vtbook_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one drawing inside a transaction; setTransactionSuccessful runs only if
   * insert did not throw, so endTransaction either commits the row or rolls it back.
   */
  @Override
  public void addDrawing(final VTDrawing vtDrawing) {
    // Room's guard that this blocking write is not being made from inside a coroutine-based
    // transaction, which it cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVTDrawing.insert(vtDrawing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id matches the given drawing, inside its own transaction so a failure
   * leaves the table unchanged.
   */
  @Override
  public void deleteDrawing(final VTDrawing vtDrawing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVTDrawing.handle(vtDrawing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the book id and href into the shared statement, then runs the delete in a transaction.
   * Any number of matching rows, including none, is accepted, since the affected-row count is
   * discarded.
   */
  @Override
  public void deleteAllDrawings(final int vtBookId, final String href) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDrawings.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vtBookId);
    _argIndex = 2;
    // A null href is bound as SQL NULL, and because href = NULL never evaluates true in SQL, a
    // null href deletes no rows.
    if (href == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, href);
    }
    // Binding happens before the transaction opens; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block so the statement is handed back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteAllDrawings.release(_stmt);
    }
  }

  /**
   * Deletes at most the rows matching all four values; with vtBookId 7, href "ch1.xhtml",
   * chapterIndex 3 and subIndex 0, it binds ?1=7, ?2="ch1.xhtml", ?3=3, ?4=0 and leaves page 3
   * sub-page 1 of the same href untouched.
   */
  @Override
  public void deleteDrawing(final int vtBookId, final String href, final int chapterIndex,
      final int subIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrawing.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vtBookId);
    _argIndex = 2;
    // As with deleteAllDrawings, a null href matches no rows, so nothing is deleted.
    if (href == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, href);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, chapterIndex);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, subIndex);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDrawing.release(_stmt);
    }
  }

  /**
   * Clears every drawing of one book using the shared statement, in a transaction, releasing the
   * statement afterwards even on failure.
   */
  @Override
  public void deleteAllDrawingsById(final int vtBookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDrawingsById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, vtBookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDrawingsById.release(_stmt);
    }
  }

  /**
   * Returns LiveData that emits the full list of a book's drawings and emits again whenever
   * vtdrawings is written; the query runs when the LiveData is observed, not when this method is
   * called.
   */
  @Override
  public LiveData<List<VTDrawing>> getDrawings(final int vtBookId) {
    final String _sql = "SELECT * FROM vtdrawings WHERE vtbook_id = ?";
    // Acquires a pooled query with one argument slot; the same bound statement is reused by every
    // re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vtBookId);
    // The table-name array tells the invalidation tracker which table to watch, and false means
    // each re-query runs without a surrounding transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vtdrawings"}, false, new Callable<List<VTDrawing>>() {
      @Override
      public List<VTDrawing> call() throws Exception {
        // Each run opens a new cursor over the same bound statement, reading rows that match
        // vtbook_id at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the order SELECT * returns the columns; a missing column throws instead of reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVtBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
          final int _cursorIndexOfChapterPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_page_index");
          final int _cursorIndexOfSubPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_page_index");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          // Sized from the cursor's row count; a book with no drawings yields an empty list, not
          // null.
          final List<VTDrawing> _result = new ArrayList<VTDrawing>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VTDrawing _item;
            _item = new VTDrawing();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpVtBookId;
            _tmpVtBookId = _cursor.getInt(_cursorIndexOfVtBookId);
            _item.setVtBookId(_tmpVtBookId);
            final String _tmpChapterTitle;
            _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            _item.setChapterTitle(_tmpChapterTitle);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _item.setHref(_tmpHref);
            final int _tmpChapterPageIndex;
            _tmpChapterPageIndex = _cursor.getInt(_cursorIndexOfChapterPageIndex);
            _item.setChapterPageIndex(_tmpChapterPageIndex);
            final int _tmpSubPageIndex;
            _tmpSubPageIndex = _cursor.getInt(_cursorIndexOfSubPageIndex);
            _item.setSubPageIndex(_tmpSubPageIndex);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            _result.add(_item);
          }
          // Closing the cursor in finally frees it whether mapping finished or a
          // getColumnIndexOrThrow call threw.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement can only be released once the callable is no longer referenced,
      // because the LiveData may re-run call() any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the drawing stored at one book, href, page and sub-page, or null when no such row
   * exists; it re-queries after any change to vtdrawings, so observers see a drawing appear or
   * disappear.
   */
  @Override
  public LiveData<VTDrawing> checkIfDrawingAvailable(final int vtBookId, final String href,
      final int chapterIndex, final int subIndex) {
    final String _sql = "SELECT * FROM vtdrawings WHERE vtbook_id = ? AND href = ? AND chapter_page_index = ? AND sub_page_index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vtBookId);
    _argIndex = 2;
    // A null href is bound as SQL NULL, which matches no row, so the LiveData then always emits
    // null.
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chapterIndex);
    _argIndex = 4;
    _statement.bindLong(_argIndex, subIndex);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vtdrawings"}, false, new Callable<VTDrawing>() {
      @Override
      public VTDrawing call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVtBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
          final int _cursorIndexOfChapterPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_page_index");
          final int _cursorIndexOfSubPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_page_index");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final VTDrawing _result;
          // Only the first matching row is read; if several rows share these four values, the rest
          // are ignored and which one comes first is not fixed by the query.
          if (_cursor.moveToFirst()) {
            _result = new VTDrawing();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpVtBookId;
            _tmpVtBookId = _cursor.getInt(_cursorIndexOfVtBookId);
            _result.setVtBookId(_tmpVtBookId);
            final String _tmpChapterTitle;
            _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            _result.setChapterTitle(_tmpChapterTitle);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _result.setHref(_tmpHref);
            final int _tmpChapterPageIndex;
            _tmpChapterPageIndex = _cursor.getInt(_cursorIndexOfChapterPageIndex);
            _result.setChapterPageIndex(_tmpChapterPageIndex);
            final int _tmpSubPageIndex;
            _tmpSubPageIndex = _cursor.getInt(_cursorIndexOfSubPageIndex);
            _result.setSubPageIndex(_tmpSubPageIndex);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _result.setFileName(_tmpFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _result.setFilePath(_tmpFilePath);
          } else {
            // Null is the value for "no drawing here", so observers must handle a null emission.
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

  /**
   * LiveData form of the two-argument checkAllDrawingInChapter: every drawing on one page of a
   * book, from any href and any sub-page, refreshed whenever vtdrawings changes.
   */
  @Override
  public LiveData<List<VTDrawing>> checkAllDrawingInChapterData(final int vtBookId,
      final int chapterIndex) {
    final String _sql = "SELECT * FROM vtdrawings WHERE vtbook_id = ? AND chapter_page_index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vtBookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterIndex);
    // Each write to vtdrawings, even to another book's rows, triggers a re-run, since the tracker
    // watches the whole table rather than matching rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vtdrawings"}, false, new Callable<List<VTDrawing>>() {
      @Override
      public List<VTDrawing> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVtBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
          final int _cursorIndexOfChapterPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_page_index");
          final int _cursorIndexOfSubPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_page_index");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final List<VTDrawing> _result = new ArrayList<VTDrawing>(_cursor.getCount());
          // An empty page yields an empty list, which the LiveData emits the same as a populated
          // one.
          while(_cursor.moveToNext()) {
            final VTDrawing _item;
            _item = new VTDrawing();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpVtBookId;
            _tmpVtBookId = _cursor.getInt(_cursorIndexOfVtBookId);
            _item.setVtBookId(_tmpVtBookId);
            final String _tmpChapterTitle;
            _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            _item.setChapterTitle(_tmpChapterTitle);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _item.setHref(_tmpHref);
            final int _tmpChapterPageIndex;
            _tmpChapterPageIndex = _cursor.getInt(_cursorIndexOfChapterPageIndex);
            _item.setChapterPageIndex(_tmpChapterPageIndex);
            final int _tmpSubPageIndex;
            _tmpSubPageIndex = _cursor.getInt(_cursorIndexOfSubPageIndex);
            _item.setSubPageIndex(_tmpSubPageIndex);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item.setFileName(_tmpFileName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            _item.setFilePath(_tmpFilePath);
            _result.add(_item);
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

  /**
   * Blocking counterpart of checkAllDrawingInChapterData: it runs the query once on the calling
   * thread and returns the list directly, without observing later changes.
   */
  @Override
  public List<VTDrawing> checkAllDrawingInChapter(final int vtBookId, final int chapterIndex) {
    final String _sql = "SELECT * FROM vtdrawings WHERE vtbook_id = ? AND chapter_page_index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vtBookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterIndex);
    // The check comes after binding but before the query, so no cursor has been opened if it
    // throws; the pooled statement is then not released.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVtBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfChapterPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_page_index");
      final int _cursorIndexOfSubPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_page_index");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final List<VTDrawing> _result = new ArrayList<VTDrawing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VTDrawing _item;
        _item = new VTDrawing();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVtBookId;
        _tmpVtBookId = _cursor.getInt(_cursorIndexOfVtBookId);
        _item.setVtBookId(_tmpVtBookId);
        final String _tmpChapterTitle;
        _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        _item.setChapterTitle(_tmpChapterTitle);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _item.setHref(_tmpHref);
        final int _tmpChapterPageIndex;
        _tmpChapterPageIndex = _cursor.getInt(_cursorIndexOfChapterPageIndex);
        _item.setChapterPageIndex(_tmpChapterPageIndex);
        final int _tmpSubPageIndex;
        _tmpSubPageIndex = _cursor.getInt(_cursorIndexOfSubPageIndex);
        _item.setSubPageIndex(_tmpSubPageIndex);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after the single use, unlike the LiveData queries, which
      // keep it for later re-runs.
      _statement.release();
    }
  }

  /**
   * Looks up one page and sub-page of a book without filtering by href, so rows with different
   * hrefs at the same indexes all match and only the first is returned; null means none was found.
   */
  @Override
  public VTDrawing checkAllDrawingInChapter(final int vtBookId, final int chapterIndex,
      final int subIndex) {
    final String _sql = "SELECT * FROM vtdrawings WHERE vtbook_id = ? AND chapter_page_index = ? AND sub_page_index = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vtBookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterIndex);
    _argIndex = 3;
    _statement.bindLong(_argIndex, subIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVtBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfChapterPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_page_index");
      final int _cursorIndexOfSubPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_page_index");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final VTDrawing _result;
      // moveToFirst returning false means an empty result, which gives null, while a true result
      // maps exactly one row and skips any others.
      if (_cursor.moveToFirst()) {
        _result = new VTDrawing();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpVtBookId;
        _tmpVtBookId = _cursor.getInt(_cursorIndexOfVtBookId);
        _result.setVtBookId(_tmpVtBookId);
        final String _tmpChapterTitle;
        _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        _result.setChapterTitle(_tmpChapterTitle);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _result.setHref(_tmpHref);
        final int _tmpChapterPageIndex;
        _tmpChapterPageIndex = _cursor.getInt(_cursorIndexOfChapterPageIndex);
        _result.setChapterPageIndex(_tmpChapterPageIndex);
        final int _tmpSubPageIndex;
        _tmpSubPageIndex = _cursor.getInt(_cursorIndexOfSubPageIndex);
        _result.setSubPageIndex(_tmpSubPageIndex);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled statement are both freed in finally, so a throw while mapping columns
      // still returns the statement to the pool.
      _statement.release();
    }
  }
}
