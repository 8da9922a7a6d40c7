/*
 * Stores and reads highlight rows in the Room table highlights, converting between table columns
 * and HighlightData objects. The constructor ties one insertion adapter, one deletion adapter and
 * five reusable SQL statements to the same database. Each write binds its arguments, runs inside a
 * transaction on that database, and then hands its shared statement back. Each read binds into a
 * pooled RoomSQLiteQuery and copies each cursor row, column by column, into a new HighlightData. A
 * single DateConverter maps date_created both ways, and getHighlights wraps its query in LiveData
 * that reruns whenever the highlights table changes.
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

import com.elvevel.vtreader.core.db.converters.DateConverter;
import com.elvevel.vtreader.core.model.HighlightData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VTHighlightDao_Impl extends VTHighlightDao {
  // Database handle shared by every adapter and statement below; all transactions in this class
  // begin and end on it, so they nest and commit together with any transaction the caller already
  // holds.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HighlightData> __insertionAdapterOfHighlightData;

  private final EntityDeletionOrUpdateAdapter<HighlightData> __deletionAdapterOfHighlightData;

  // One converter instance is used both when binding date_created on insert and when reading it
  // back, so a Date written here and later read goes through the same pair of conversions.
  private final DateConverter __dateConverter = new DateConverter();

  // Each SharedSQLiteStatement is compiled once and handed out by acquire(); callers must
  // release() it afterwards so the next call can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNote;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHighlightById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHighlight;

  // The _1 suffix only separates the statement for the seven-argument updateHighlight overload
  // from the one used by the four-argument overload.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHighlight_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHighlightsById;

  public VTHighlightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHighlightData = new EntityInsertionAdapter<HighlightData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any existing row with the same key instead of failing.
        // nullif(?, 0) turns an id of 0 into NULL, so a HighlightData with id 0 is written without
        // an explicit id, while id 7 targets row 7 and replaces it if present.
        return "INSERT OR REPLACE INTO `highlights` (`id`,`vtbook_id`,`content`,`type`,`chapter_index`,`chapter_title`,`href`,`rangy_start`,`rangy_end`,`rangy`,`note`,`date_created`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HighlightData value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBookId());
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getChapterIndex());
        if (value.getChapterTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapterTitle());
        }
        if (value.getHref() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHref());
        }
        stmt.bindLong(8, value.getStart());
        stmt.bindLong(9, value.getEnd());
        if (value.getRangy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRangy());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
        final Long _tmp;
        // The Date becomes a Long through the shared converter. When the converter returns null,
        // SQL NULL is stored, and the readers below turn that back into a null Long before
        // converting it.
        _tmp = __dateConverter.dateToTimestamp(value.getDateCreated());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
      }
    };
    this.__deletionAdapterOfHighlightData = new EntityDeletionOrUpdateAdapter<HighlightData>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only getId() of the passed object matters; the other
        // fields are ignored.
        return "DELETE FROM `highlights` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HighlightData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE highlights SET note=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHighlightById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highlights WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHighlight = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE highlights SET rangy = ?, type = ? WHERE vtbook_id = ? AND id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHighlight_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE highlights SET content = ?, type = ?, rangy_start = ?, rangy_end = ?, rangy = ?, note = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllHighlightsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highlights WHERE vtbook_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HighlightData highlight) {
    // Room's guard against calling this blocking method from inside a coroutine-based transaction;
    // it throws there instead of running.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back; on success the flag must be set before endTransaction or the
    // work is discarded.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHighlightData.insert(highlight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HighlightData highlight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows removed, which is dropped here; an object whose id
      // matches no row deletes nothing and raises no error.
      __deletionAdapterOfHighlightData.handle(highlight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertHighlight(final HighlightData newHighlight) {
    // Whatever statements the superclass body runs commit or roll back as one unit. An exception
    // from it skips setTransactionSuccessful, so endTransaction undoes every change made inside.
    __db.beginTransaction();
    try {
      super.upsertHighlight(newHighlight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWithinRange(final int highlightId, final int bookId, final int chapterIndex,
      final int vtranStart, final int vtranEnd) {
    __db.beginTransaction();
    try {
      // Same wrapping as upsertHighlight: the superclass range deletion runs entirely inside one
      // transaction, so it is either fully applied or fully rolled back.
      super.deleteAllWithinRange(highlightId, bookId, chapterIndex, vtranStart, vtranEnd);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNote(final int highId, final String note) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and it is released
    // only in the finally block after endTransaction, so it goes back for reuse even if execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNote.acquire();
    // A null note is bound as SQL NULL, which clears the note column for that highlight.
    if (note == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, note);
    }
    _stmt.bindLong(2, highId);
    __db.beginTransaction();
    try {
      // The affected-row count is ignored; an id that matches no row leaves the table unchanged
      // without any error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNote.release(_stmt);
    }
  }

  @Override
  public void deleteHighlightById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHighlightById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHighlightById.release(_stmt);
    }
  }

  // Rewrites only rangy and type, and only where both vtbook_id and id match, so a highlightId
  // belonging to a different book changes nothing.
  @Override
  public void updateHighlight(final String rangy, final String type, final int bookId,
      final int highlightId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHighlight.acquire();
    if (rangy == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, rangy);
    }
    if (type == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, type);
    }
    // Placeholders 3 and 4 follow the WHERE clause order: bookId is bound to vtbook_id and
    // highlightId to id.
    _stmt.bindLong(3, bookId);
    _stmt.bindLong(4, highlightId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHighlight.release(_stmt);
    }
  }

  // Rewrites six columns of one row chosen by id alone; vtbook_id, chapter_index, chapter_title,
  // href and date_created stay unchanged.
  @Override
  public void updateHighlight(final String content, final String type, final int rangyStart,
      final int rangyEnd, final String rangy, final String note, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHighlight_1.acquire();
    if (content == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, content);
    }
    if (type == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, type);
    }
    // rangyStart and rangyEnd fill rangy_start and rangy_end, the same columns that the readers
    // copy into setStart and setEnd.
    _stmt.bindLong(3, rangyStart);
    _stmt.bindLong(4, rangyEnd);
    if (rangy == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, rangy);
    }
    if (note == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, note);
    }
    _stmt.bindLong(7, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHighlight_1.release(_stmt);
    }
  }

  // The parameter is bound to vtbook_id, not to the row id, so this deletes every highlight of
  // that book; for example, 3 removes all rows whose vtbook_id is 3.
  @Override
  public void deleteAllHighlightsById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHighlightsById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHighlightsById.release(_stmt);
    }
  }

  // Nothing is queried at call time: the returned LiveData runs the callable below when it becomes
  // active and again after each invalidation of the highlights table.
  @Override
  public LiveData<List<HighlightData>> getHighlights(final int bookId) {
    final String _sql = "SELECT * FROM highlights WHERE vtbook_id=?";
    // The pooled query reserves one argument slot; bookId is bound once here and reused on every
    // rerun of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // Room watches the table names in the array; any write to highlights, including the writes in
    // this class, makes the LiveData run the query again. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"highlights"}, false, new Callable<List<HighlightData>>() {
      @Override
      public List<HighlightData> call() throws Exception {
        // The query runs without sorting and without a cancellation signal; the cursor is closed
        // in the finally block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than assumed from SELECT *;
          // a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_index");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy_start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy_end");
          final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          // Pre-sized from the row count. When no rows match, the result is an empty list, never
          // null.
          final List<HighlightData> _result = new ArrayList<HighlightData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HighlightData _item;
            _item = new HighlightData();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            _item.setBookId(_tmpBookId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpChapterNo;
            _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
            _item.setChapterIndex(_tmpChapterNo);
            final String _tmpChapterTitle;
            _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            _item.setChapterTitle(_tmpChapterTitle);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            _item.setHref(_tmpHref);
            final int _tmpStart;
            _tmpStart = _cursor.getInt(_cursorIndexOfStart);
            _item.setStart(_tmpStart);
            final int _tmpEnd;
            _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
            _item.setEnd(_tmpEnd);
            final String _tmpRangy;
            _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
            _item.setRangy(_tmpRangy);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final Long _tmp;
            // Cursor.getLong cannot return null, so a NULL date_created is detected first and
            // passed to the converter as a null Long.
            if (_cursor.isNull(_cursorIndexOfDateCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateCreated);
            }
            final Date _tmpDateCreated;
            _tmpDateCreated = __dateConverter.fromTimestamp(_tmp);
            _item.setDateCreated(_tmpDateCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query cannot be released after one run because every invalidation reuses it. It
      // is released only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<HighlightData> getHighlightsByChapterNo(final int bookId, final int chapterNo) {
    final String _sql = "SELECT * FROM highlights WHERE vtbook_id=? AND chapter_index = ?";
    // Two argument slots: slot 1 receives bookId (vtbook_id) and slot 2 receives chapterNo
    // (chapter_index), in the order of the placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapterNo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_index");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy_start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy_end");
      final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      // The mapping loop matches getHighlights. No matching rows yield an empty list.
      final List<HighlightData> _result = new ArrayList<HighlightData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HighlightData _item;
        _item = new HighlightData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _item.setChapterIndex(_tmpChapterNo);
        final String _tmpChapterTitle;
        _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        _item.setChapterTitle(_tmpChapterTitle);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _item.setHref(_tmpHref);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final int _tmpEnd;
        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
        _item.setEnd(_tmpEnd);
        final String _tmpRangy;
        _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
        _item.setRangy(_tmpRangy);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        final Date _tmpDateCreated;
        _tmpDateCreated = __dateConverter.fromTimestamp(_tmp);
        _item.setDateCreated(_tmpDateCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, which returns the query object to Room's pool;
      // it must not be touched after this point.
      _statement.release();
    }
  }

  @Override
  public List<String> getRangyByHref(final int bookId, final String href) {
    final String _sql = "SELECT rangy FROM highlights WHERE vtbook_id=? AND href=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    // SQL equality with NULL is never true, so a null href binds NULL and the method returns an
    // empty list rather than matching rows whose href is NULL.
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A row whose rangy is NULL adds a null element to the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HighlightData getHighlightByRangy(final String rangy) {
    final String _sql = "SELECT * FROM highlights WHERE rangy=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with href, a null rangy can never match under "rangy=?", so passing null always yields a
    // null result.
    if (rangy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rangy);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "vtbook_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChapterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_index");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy_start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy_end");
      final int _cursorIndexOfRangy = CursorUtil.getColumnIndexOrThrow(_cursor, "rangy");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final HighlightData _result;
      // moveToFirst returns false on an empty cursor, which is how the no-match case reaches the
      // null branch below.
      if(_cursor.moveToFirst()) {
        _result = new HighlightData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpChapterNo;
        _tmpChapterNo = _cursor.getInt(_cursorIndexOfChapterNo);
        _result.setChapterIndex(_tmpChapterNo);
        final String _tmpChapterTitle;
        _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        _result.setChapterTitle(_tmpChapterTitle);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        _result.setHref(_tmpHref);
        final int _tmpStart;
        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final int _tmpEnd;
        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
        _result.setEnd(_tmpEnd);
        final String _tmpRangy;
        _tmpRangy = _cursor.getString(_cursorIndexOfRangy);
        _result.setRangy(_tmpRangy);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDateCreated);
        }
        final Date _tmpDateCreated;
        _tmpDateCreated = __dateConverter.fromTimestamp(_tmp);
        _result.setDateCreated(_tmpDateCreated);
      } else {
        // Callers get null, not an empty HighlightData, when no row has this rangy, and must check
        // for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
