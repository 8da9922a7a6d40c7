/*
 * Stores VTBook records in the SQLite table vtbooks through Room, and reads them back either once
 * or as LiveData that runs its query again when the table changes. The constructor builds one
 * insertion adapter, one update adapter and four reusable single-statement writers, all tied to
 * the same RoomDatabase. Each write method binds its arguments, runs inside a transaction on that
 * database and then returns any shared statement for reuse. Two converter instances turn the EPUB
 * publication into a string column and the book type into an integer column on the way in, and
 * back again when rows are read. Reads map each column by name onto the matching VTBook setter.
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

import com.elvevel.vtreader.core.model.BookTypeConverter;
import com.elvevel.vtreader.core.model.EpubPublicationTypeConverter;
import com.elvevel.vtreader.core.model.VTBook;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.readium.r2_streamer.model.publication.EpubPublication;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VTBookDao_Impl extends VTBookDao {
  // Database shared by every adapter, statement and query below; all transactions in this class
  // begin and end on it.
  private final RoomDatabase __db;

  // Writes a whole VTBook with INSERT OR REPLACE, so inserting a book whose id already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<VTBook> __insertionAdapterOfVTBook;

  // Rewrites every column of the row whose id equals the VTBook's own id.
  private final EntityDeletionOrUpdateAdapter<VTBook> __updateAdapterOfVTBook;

  // Reusable statements, each acquired at the start of a write method and released in its finally
  // block, so one compiled statement serves repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEpubPublication;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastPage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookById;

  // One converter per DAO instance, used both when binding the epub_publication column and when
  // rebuilding it from a row.
  private final EpubPublicationTypeConverter epubPublicationTypeConverter = new EpubPublicationTypeConverter();

  // Maps the book type to the integer stored in book_type and back; the same instance serves
  // writes and reads.
  private final BookTypeConverter bookTypeConverter = new BookTypeConverter();

  public VTBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVTBook = new EntityInsertionAdapter<VTBook>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so a new VTBook with id 0 is not written
        // with a literal 0 key; any other id is written as given.
        return "INSERT OR REPLACE INTO `vtbooks` (`id`,`book_id`,`title`,`filename`,`filepath`,`password`,`epub_publication`,`book_type`,`last_chapter`,`last_page`,`user_id`,`device_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VTBook value) {
        // Placeholder positions follow the column list above: 1 is id, 2 to 6 are plain strings, 7
        // the serialised publication, 8 the type, 9 and 10 the reading position, 11 and 12 the
        // owner ids.
        stmt.bindLong(1, value.getId());
        // Each nullable string gets bindNull when it is null and bindString otherwise, so every
        // placeholder is always filled.
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilepath());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        // The publication is first turned into a string by the converter; if that gives null, the
        // column is stored as NULL.
        final String _tmp = epubPublicationTypeConverter.toString(value.getEpubPublication());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // The book type has no null branch: whatever the converter returns is bound as a number.
        stmt.bindLong(8, bookTypeConverter.toInt(value.getBookType()));
        // Chapter and page indexes are stored as given, with no range check here.
        stmt.bindLong(9, value.getLastChapterIndex());
        stmt.bindLong(10, value.getLastPageIndex());
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceId());
        }
      }
    };
    this.__updateAdapterOfVTBook = new EntityDeletionOrUpdateAdapter<VTBook>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing rows; the
        // row to change is picked by the trailing id placeholder.
        return "UPDATE OR ABORT `vtbooks` SET `id` = ?,`book_id` = ?,`title` = ?,`filename` = ?,`filepath` = ?,`password` = ?,`epub_publication` = ?,`book_type` = ?,`last_chapter` = ?,`last_page` = ?,`user_id` = ?,`device_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VTBook value) {
        // Positions 1 to 12 bind exactly as the insert adapter does; only the extra WHERE
        // placeholder differs.
        stmt.bindLong(1, value.getId());
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilepath());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        final String _tmp = epubPublicationTypeConverter.toString(value.getEpubPublication());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, bookTypeConverter.toInt(value.getBookType()));
        stmt.bindLong(9, value.getLastChapterIndex());
        stmt.bindLong(10, value.getLastPageIndex());
        if (value.getUserId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceId());
        }
        // Position 13 binds the same id for the WHERE clause, so if no row has that id the update
        // changes nothing and raises no error.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfUpdateEpubPublication = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces only the serialised publication, leaving the reading position and other columns
        // untouched.
        final String _query = "UPDATE vtbooks SET epub_publication = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Saves the reading position only; placeholders are chapter, page, then the row id.
        final String _query = "UPDATE vtbooks SET last_chapter=?, last_page=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this filepath, so several rows go at once if the path was stored
        // more than once.
        final String _query = "DELETE FROM vtbooks WHERE filepath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, matched by id.
        final String _query = "DELETE FROM vtbooks WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VTBook vtBook) {
    // Room throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only after the insert returns, so an exception leaves
    // endTransaction to roll the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVTBook.insert(vtBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VTBook vtBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle matches the row by the VTBook's id; the count of changed rows it returns is not
      // passed on.
      __updateAdapterOfVTBook.handle(vtBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBookData(final String filepath) {
    __db.beginTransaction();
    try {
      int _result = super.deleteBookData(filepath);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEpubPublication(final int id, final EpubPublication epubPublication) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction begins; the statement is released in the finally
    // block even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpubPublication.acquire();
    int _argIndex = 1;
    // A null publication, or a null string from the converter, clears the column to NULL.
    final String _tmp = epubPublicationTypeConverter.toString(epubPublication);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The number of affected rows is discarded, so an id with no row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEpubPublication.release(_stmt);
    }
  }

  @Override
  public void updateLastPage(final int id, final int lastChapterIndex, final int lastPageIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastPage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastChapterIndex);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastPageIndex);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastPage.release(_stmt);
    }
  }

  @Override
  public void deleteBook(final String filepath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
    int _argIndex = 1;
    // A null filepath is bound as NULL, and since filepath = NULL is never true in SQL, no row is
    // deleted.
    if (filepath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filepath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBook.release(_stmt);
    }
  }

  @Override
  public void deleteBook(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookById.release(_stmt);
    }
  }

  @Override
  public LiveData<VTBook> getVtBook(final String filepath) {
    final String _sql = "SELECT * FROM vtbooks WHERE filepath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null filepath the WHERE clause matches nothing, so the LiveData delivers null.
    if (filepath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filepath);
    }
    // The table list tells the invalidation tracker which table to watch; false means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"vtbooks"}, false, new Callable<VTBook>() {
      @Override
      public VTBook call() throws Exception {
        // A fresh cursor is opened on each run and closed in the finally block below, while the
        // bound statement stays alive between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so SELECT * column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfEpubPublication = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_publication");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfLastChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
          final int _cursorIndexOfLastPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_page");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final VTBook _result;
          // Only the first row is read; if several rows share the filepath, which one is returned
          // depends on the order SQLite yields them in.
          if(_cursor.moveToFirst()) {
            _result = new VTBook();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpBookId;
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
            _result.setBookId(_tmpBookId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _result.setFilename(_tmpFilename);
            final String _tmpFilepath;
            _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
            _result.setFilepath(_tmpFilepath);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _result.setPassword(_tmpPassword);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEpubPublication);
            // The stored string, possibly null, goes back through the same converter used when
            // binding column 7.
            _result.setEpubPublication(epubPublicationTypeConverter.toEpubPublication(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookType);
            // The stored integer is turned back into a book type by the converter that produced
            // it.
            _result.setBookType(bookTypeConverter.toBookType(_tmp_1));
            final int _tmpLastChapterIndex;
            _tmpLastChapterIndex = _cursor.getInt(_cursorIndexOfLastChapterIndex);
            _result.setLastChapterIndex(_tmpLastChapterIndex);
            final int _tmpLastPageIndex;
            _tmpLastPageIndex = _cursor.getInt(_cursorIndexOfLastPageIndex);
            _result.setLastPageIndex(_tmpLastPageIndex);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _result.setDeviceId(_tmpDeviceId);
          } else {
            // No matching row gives a null value rather than an empty VTBook.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when this callable is finalized, because every run of
        // the LiveData needs it.
        _statement.release();
      }
    });
  }

  @Override
  public VTBook getVtBookItem(final String filepath) {
    final String _sql = "SELECT * FROM vtbooks WHERE filepath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filepath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filepath);
    }
    // Room throws if this blocking read runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfEpubPublication = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_publication");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
      final int _cursorIndexOfLastChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
      final int _cursorIndexOfLastPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_page");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final VTBook _result;
      if(_cursor.moveToFirst()) {
        _result = new VTBook();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpBookId;
        _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        _result.setBookId(_tmpBookId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpFilename;
        _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        _result.setFilename(_tmpFilename);
        final String _tmpFilepath;
        _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        _result.setFilepath(_tmpFilepath);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfEpubPublication);
        _result.setEpubPublication(epubPublicationTypeConverter.toEpubPublication(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookType);
        _result.setBookType(bookTypeConverter.toBookType(_tmp_1));
        final int _tmpLastChapterIndex;
        _tmpLastChapterIndex = _cursor.getInt(_cursorIndexOfLastChapterIndex);
        _result.setLastChapterIndex(_tmpLastChapterIndex);
        final int _tmpLastPageIndex;
        _tmpLastPageIndex = _cursor.getInt(_cursorIndexOfLastPageIndex);
        _result.setLastPageIndex(_tmpLastPageIndex);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are both released here because this statement serves exactly one
      // read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<VTBook>> getAllVTBooksData() {
    final String _sql = "SELECT * FROM vtbooks";
    // The query takes no arguments, hence zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"vtbooks"}, false, new Callable<List<VTBook>>() {
      @Override
      public List<VTBook> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
          final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfEpubPublication = CursorUtil.getColumnIndexOrThrow(_cursor, "epub_publication");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfLastChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
          final int _cursorIndexOfLastPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "last_page");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          // Sized from the cursor's row count so the list does not grow during the loop.
          final List<VTBook> _result = new ArrayList<VTBook>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table yields an empty list, never
          // null.
          while(_cursor.moveToNext()) {
            final VTBook _item;
            _item = new VTBook();
            // Each row is mapped onto a new VTBook exactly as getVtBook maps its single row.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpBookId;
            _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
            _item.setBookId(_tmpBookId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpFilename;
            _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
            _item.setFilename(_tmpFilename);
            final String _tmpFilepath;
            _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
            _item.setFilepath(_tmpFilepath);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            _item.setPassword(_tmpPassword);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEpubPublication);
            _item.setEpubPublication(epubPublicationTypeConverter.toEpubPublication(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBookType);
            _item.setBookType(bookTypeConverter.toBookType(_tmp_1));
            final int _tmpLastChapterIndex;
            _tmpLastChapterIndex = _cursor.getInt(_cursorIndexOfLastChapterIndex);
            _item.setLastChapterIndex(_tmpLastChapterIndex);
            final int _tmpLastPageIndex;
            _tmpLastPageIndex = _cursor.getInt(_cursorIndexOfLastPageIndex);
            _item.setLastPageIndex(_tmpLastPageIndex);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in getVtBook, the query outlives each run and is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }
}
