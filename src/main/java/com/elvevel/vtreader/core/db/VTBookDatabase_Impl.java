/*
 * Builds the SQLite open helper for VTBookDatabase and supplies its DAOs. createOpenHelper gives
 * RoomOpenHelper a delegate that creates or drops all six tables, records the open database,
 * starts change tracking and validates each table before use. The invalidation tracker watches the
 * same six tables, so the DAOs' LiveData queries re-run after writes. Each DAO is built lazily
 * once per database, and clearAllTables empties every table in one transaction before compacting
 * the file.
 */
package com.elvevel.vtreader.core.db;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of VTBookDatabase (schema version 1). The tables carry the names and
 * columns that the DAO implementations read and write (vtbooks, vtbookmarks, vtdrawings,
 * highlights, pdfbook, bookmark); each open checks them against this schema, column by column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VTBookDatabase_Impl extends VTBookDatabase {
  // These fields are volatile so that a DAO assigned inside the synchronized block is seen fully
  // built by threads reading it on the unlocked fast path.
  private volatile VTBookDao _vTBookDao;

  private volatile VTBookmarkDao _vTBookmarkDao;

  private volatile VTDrawingDao _vTDrawingDao;

  private volatile VTHighlightDao _vTHighlightDao;

  private volatile PdfBookDao _pdfBookDao;

  private volatile PdfBookmarkDao _pdfBookmarkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version. The two hash strings passed after the delegate are
    // checked by RoomOpenHelper against the value stored in room_master_table, which detects a
    // file whose schema differs from this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds some of the tables. In vtbooks,
        // book_type, last_chapter and last_page are NOT NULL, while the text columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vtbooks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `title` TEXT, `filename` TEXT, `filepath` TEXT, `password` TEXT, `epub_publication` TEXT, `book_type` INTEGER NOT NULL, `last_chapter` INTEGER NOT NULL, `last_page` INTEGER NOT NULL, `user_id` TEXT, `device_id` TEXT)");
        // Unique index: a second vtbooks row with the same book_id fails to insert. SQLite still
        // lets several rows share a NULL book_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vtbooks_book_id` ON `vtbooks` (`book_id`)");
        // vtbookmarks, vtdrawings and highlights point at a book only through vtbook_id. No
        // foreign key is declared, so deleting a book does not remove these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vtbookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vtbook_id` INTEGER NOT NULL, `chapter_title` TEXT, `href` TEXT, `chapter_page_index` INTEGER NOT NULL, `sub_page_index` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vtdrawings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vtbook_id` INTEGER NOT NULL, `chapter_title` TEXT, `href` TEXT, `chapter_page_index` INTEGER NOT NULL, `sub_page_index` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vtbook_id` INTEGER NOT NULL, `content` TEXT, `type` TEXT, `chapter_index` INTEGER NOT NULL, `chapter_title` TEXT, `href` TEXT, `rangy_start` INTEGER NOT NULL, `rangy_end` INTEGER NOT NULL, `rangy` TEXT, `note` TEXT, `date_created` INTEGER)");
        // pdfbook has no index or uniqueness on username and path. Several rows with the same pair
        // can exist, and the DAO's single-row lookups then return only the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pdfbook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `fileName` TEXT, `username` TEXT, `path` TEXT, `password` TEXT, `totalPages` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL)");
        // In bookmark, title is NOT NULL, while dateCreated and dateModified hold converted dates
        // and may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `title` TEXT NOT NULL, `page` INTEGER NOT NULL, `dateCreated` INTEGER, `dateModified` INTEGER)");
        // room_master_table stores the identity hash that later opens compare against. INSERT OR
        // REPLACE keeps it a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d28bb980f08c185f76ba1679926bf28')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migrations: all six tables are dropped, then each registered
        // callback gets onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `vtbooks`");
        _db.execSQL("DROP TABLE IF EXISTS `vtbookmarks`");
        _db.execSQL("DROP TABLE IF EXISTS `vtdrawings`");
        _db.execSQL("DROP TABLE IF EXISTS `highlights`");
        _db.execSQL("DROP TABLE IF EXISTS `pdfbook`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables on a brand-new file, so user callbacks get onCreate once
        // per file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the database and starting the invalidation tracker on every open is what lets
        // the DAOs' LiveData queries learn of later writes. User callbacks run after both steps.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before any migration. None of these six tables is
        // a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing has to be restored after a migration, because no full-text tables exist here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected shape is built from its entity and compared with what
        // TableInfo.read finds in the file. The first mismatch returns false with both
        // descriptions, and the later tables are not checked. The initial map size equals the
        // column count.
        final HashMap<String, TableInfo.Column> _columnsVtbooks = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are: name, SQL type, NOT NULL flag, position in the primary key (1 for
        // id, 0 otherwise), default value (none), and origin flag.
        _columnsVtbooks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("epub_publication", new TableInfo.Column("epub_publication", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("last_chapter", new TableInfo.Column("last_chapter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("last_page", new TableInfo.Column("last_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbooks.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVtbooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVtbooks = new HashSet<TableInfo.Index>(1);
        // The unique index is part of the comparison, so a vtbooks table without
        // index_vtbooks_book_id fails validation even when every column matches.
        _indicesVtbooks.add(new TableInfo.Index("index_vtbooks_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
        final TableInfo _infoVtbooks = new TableInfo("vtbooks", _columnsVtbooks, _foreignKeysVtbooks, _indicesVtbooks);
        final TableInfo _existingVtbooks = TableInfo.read(_db, "vtbooks");
        // Example: if a file's vtbooks lacks device_id, it reads back eleven columns, equals
        // fails, and the result names VTBook with the expected and found layouts.
        if (! _infoVtbooks.equals(_existingVtbooks)) {
          return new RoomOpenHelper.ValidationResult(false, "vtbooks(com.elvevel.vtreader.core.model.VTBook).\n"
              + " Expected:\n" + _infoVtbooks + "\n"
              + " Found:\n" + _existingVtbooks);
        }
        final HashMap<String, TableInfo.Column> _columnsVtbookmarks = new HashMap<String, TableInfo.Column>(6);
        _columnsVtbookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbookmarks.put("vtbook_id", new TableInfo.Column("vtbook_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbookmarks.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbookmarks.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbookmarks.put("chapter_page_index", new TableInfo.Column("chapter_page_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtbookmarks.put("sub_page_index", new TableInfo.Column("sub_page_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVtbookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVtbookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVtbookmarks = new TableInfo("vtbookmarks", _columnsVtbookmarks, _foreignKeysVtbookmarks, _indicesVtbookmarks);
        final TableInfo _existingVtbookmarks = TableInfo.read(_db, "vtbookmarks");
        if (! _infoVtbookmarks.equals(_existingVtbookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "vtbookmarks(com.elvevel.vtreader.core.model.VTBookmark).\n"
              + " Expected:\n" + _infoVtbookmarks + "\n"
              + " Found:\n" + _existingVtbookmarks);
        }
        final HashMap<String, TableInfo.Column> _columnsVtdrawings = new HashMap<String, TableInfo.Column>(8);
        _columnsVtdrawings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtdrawings.put("vtbook_id", new TableInfo.Column("vtbook_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtdrawings.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtdrawings.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtdrawings.put("chapter_page_index", new TableInfo.Column("chapter_page_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtdrawings.put("sub_page_index", new TableInfo.Column("sub_page_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtdrawings.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVtdrawings.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVtdrawings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVtdrawings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVtdrawings = new TableInfo("vtdrawings", _columnsVtdrawings, _foreignKeysVtdrawings, _indicesVtdrawings);
        final TableInfo _existingVtdrawings = TableInfo.read(_db, "vtdrawings");
        if (! _infoVtdrawings.equals(_existingVtdrawings)) {
          return new RoomOpenHelper.ValidationResult(false, "vtdrawings(com.elvevel.vtreader.core.model.VTDrawing).\n"
              + " Expected:\n" + _infoVtdrawings + "\n"
              + " Found:\n" + _existingVtdrawings);
        }
        final HashMap<String, TableInfo.Column> _columnsHighlights = new HashMap<String, TableInfo.Column>(12);
        _columnsHighlights.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("vtbook_id", new TableInfo.Column("vtbook_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("chapter_index", new TableInfo.Column("chapter_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("rangy_start", new TableInfo.Column("rangy_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("rangy_end", new TableInfo.Column("rangy_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("rangy", new TableInfo.Column("rangy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHighlights.put("date_created", new TableInfo.Column("date_created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHighlights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHighlights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHighlights = new TableInfo("highlights", _columnsHighlights, _foreignKeysHighlights, _indicesHighlights);
        final TableInfo _existingHighlights = TableInfo.read(_db, "highlights");
        if (! _infoHighlights.equals(_existingHighlights)) {
          return new RoomOpenHelper.ValidationResult(false, "highlights(com.elvevel.vtreader.core.model.HighlightData).\n"
              + " Expected:\n" + _infoHighlights + "\n"
              + " Found:\n" + _existingHighlights);
        }
        final HashMap<String, TableInfo.Column> _columnsPdfbook = new HashMap<String, TableInfo.Column>(8);
        _columnsPdfbook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfbook.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfbook.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfbook.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfbook.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfbook.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfbook.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfbook.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdfbook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdfbook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPdfbook = new TableInfo("pdfbook", _columnsPdfbook, _foreignKeysPdfbook, _indicesPdfbook);
        final TableInfo _existingPdfbook = TableInfo.read(_db, "pdfbook");
        if (! _infoPdfbook.equals(_existingPdfbook)) {
          return new RoomOpenHelper.ValidationResult(false, "pdfbook(com.elvevel.vtreader.core.model.PdfBook).\n"
              + " Expected:\n" + _infoPdfbook + "\n"
              + " Found:\n" + _existingPdfbook);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(6);
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The NOT NULL flag is true here to match the NOT NULL title in createAllTables. The two
        // must stay in step, or every open fails validation.
        _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(com.elvevel.vtreader.core.model.PdfBookmark).\n"
              + " Expected:\n" + _infoBookmark + "\n"
              + " Found:\n" + _existingBookmark);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d28bb980f08c185f76ba1679926bf28", "70df2be58d34b2b7426a7b5d76620c6d");
    // The configuration's name and the callback above go to whichever open-helper factory the
    // configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views. The tracker
    // watches exactly the six listed names, which must match the table names the DAOs pass to
    // createLiveData.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "vtbooks","vtbookmarks","vtdrawings","highlights","pdfbook","bookmark");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      // DELETE keeps the tables and indexes. AUTOINCREMENT counters in sqlite_sequence are not
      // reset, so new ids continue above the highest one used before.
      _db.execSQL("DELETE FROM `vtbooks`");
      _db.execSQL("DELETE FROM `vtbookmarks`");
      _db.execSQL("DELETE FROM `vtdrawings`");
      _db.execSQL("DELETE FROM `highlights`");
      _db.execSQL("DELETE FROM `pdfbook`");
      _db.execSQL("DELETE FROM `bookmark`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes logged changes into the main file, and VACUUM then shrinks
      // it. VACUUM is skipped while an outer transaction is still open, because SQLite does not
      // allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The DAO implementations make their own converter instances, so none has to be provided.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VTBookDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VTBookmarkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VTDrawingDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VTHighlightDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PdfBookDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PdfBookmarkDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public VTBookDao vtBookModel() {
    // The fast path skips locking once the DAO exists. The null check is repeated inside the lock,
    // so two threads arriving together create only one VTBookDao_Impl.
    if (_vTBookDao != null) {
      return _vTBookDao;
    } else {
      synchronized(this) {
        if(_vTBookDao == null) {
          _vTBookDao = new VTBookDao_Impl(this);
        }
        return _vTBookDao;
      }
    }
  }

  @Override
  public VTBookmarkDao vtBookmarkModel() {
    // Same double-checked creation as vtBookModel, giving one VTBookmarkDao_Impl per database.
    if (_vTBookmarkDao != null) {
      return _vTBookmarkDao;
    } else {
      synchronized(this) {
        if(_vTBookmarkDao == null) {
          _vTBookmarkDao = new VTBookmarkDao_Impl(this);
        }
        return _vTBookmarkDao;
      }
    }
  }

  @Override
  public VTDrawingDao vtDrawingModel() {
    if (_vTDrawingDao != null) {
      return _vTDrawingDao;
    } else {
      synchronized(this) {
        if(_vTDrawingDao == null) {
          _vTDrawingDao = new VTDrawingDao_Impl(this);
        }
        return _vTDrawingDao;
      }
    }
  }

  @Override
  public VTHighlightDao vtHighlightModel() {
    if (_vTHighlightDao != null) {
      return _vTHighlightDao;
    } else {
      synchronized(this) {
        if(_vTHighlightDao == null) {
          _vTHighlightDao = new VTHighlightDao_Impl(this);
        }
        return _vTHighlightDao;
      }
    }
  }

  @Override
  public PdfBookDao pdfBookModel() {
    // PdfBookDao_Impl prepares its insertion adapter and four shared statements in its
    // constructor, so this setup runs once per database.
    if (_pdfBookDao != null) {
      return _pdfBookDao;
    } else {
      synchronized(this) {
        if(_pdfBookDao == null) {
          _pdfBookDao = new PdfBookDao_Impl(this);
        }
        return _pdfBookDao;
      }
    }
  }

  @Override
  public PdfBookmarkDao pdfBookmarkModel() {
    if (_pdfBookmarkDao != null) {
      return _pdfBookmarkDao;
    } else {
      synchronized(this) {
        if(_pdfBookmarkDao == null) {
          _pdfBookmarkDao = new PdfBookmarkDao_Impl(this);
        }
        return _pdfBookmarkDao;
      }
    }
  }
}
