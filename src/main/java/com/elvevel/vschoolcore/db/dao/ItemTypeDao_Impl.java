/*
 * Maps three tables, course_section_items_type, course_item_resource_type and
 * course_section_items_content_type, to SectionItemType, ResourceItemType and ItemContentType,
 * which all share the columns id, item_id and name. The constructor builds one insert adapter and
 * one update adapter per table, and the write methods reuse them, each inside its own transaction.
 * Each table has three kinds of read: a single row looked up by item_id, a blocking full list, and
 * a LiveData list that reruns its query whenever that table changes. An entity's typeId property
 * is what gets written to, and read from, the item_id column.
 */
package com.elvevel.vschoolcore.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvevel.vschoolcore.module.lessonpage.model.ItemContentType;
import com.elvevel.vschoolcore.module.lessonpage.model.ResourceItemType;
import com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the three type tables (section item, item resource and item content types), each
 * looked up by its server id in item_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemTypeDao_Impl implements ItemTypeDao {
  // Every adapter, query and transaction in this class runs against this database, so writes made
  // here reach the LiveData queries on the same table through its invalidation tracker.
  private final RoomDatabase db;

  // Shared by insertSectionItemType and insertAllSectionItemTypes, so both use the same SQL and
  // the same bind order.
  private final EntityInsertionAdapter<SectionItemType> insertionAdapterOfSectionItemType;

  // Used by updateSectionItemType; its handle() runs the UPDATE once for each entity it is given.
  private final EntityDeletionOrUpdateAdapter<SectionItemType> updateAdapterOfSectionItemType;

  // Serves the resource type inserts, built the same way as the section item type adapter.
  private final EntityInsertionAdapter<ResourceItemType> insertionAdapterOfResourceItemType;

  private final EntityDeletionOrUpdateAdapter<ResourceItemType> updateAdapterOfResourceItemType;

  // Serves the content type inserts, built the same way as the section item type adapter.
  private final EntityInsertionAdapter<ItemContentType> insertionAdapterOfItemContentType;

  private final EntityDeletionOrUpdateAdapter<ItemContentType> updateAdapterOfItemContentType;

  // Each adapter pairs a fixed SQL text with a bind method that fills its ? slots in column order,
  // so the SQL column list and the bind calls must change together.
  public ItemTypeDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfSectionItemType = new EntityInsertionAdapter<SectionItemType>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_section_items_type` (`id`,`item_id`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItemType value) {
        // Slots are 1 id, 2 item_id and 3 name, in the order of the column list above.
        stmt.bindLong(1, value.getId());
        // A null typeId is bound with bindNull instead of being passed to bindString, so it is
        // stored as SQL NULL.
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.updateAdapterOfSectionItemType = new EntityDeletionOrUpdateAdapter<SectionItemType>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, id included, and the row is selected by that same id. For an
        // entity with id 7 this runs SET id = 7 ... WHERE id = 7; if no row has id 7, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `course_section_items_type` SET `id` = ?,`item_id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItemType value) {
        stmt.bindLong(1, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Slot 4 is the WHERE key and is bound again from getId(), so the row that gets updated is
        // always the one whose id equals the entity's current id.
        stmt.bindLong(4, value.getId());
      }
    };
    this.insertionAdapterOfResourceItemType = new EntityInsertionAdapter<ResourceItemType>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_item_resource_type` (`id`,`item_id`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceItemType value) {
        // Uses the same slot layout as the section item type insert: id, then item_id from
        // getTypeId(), then name.
        stmt.bindLong(1, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.updateAdapterOfResourceItemType = new EntityDeletionOrUpdateAdapter<ResourceItemType>(__db) {
      @Override
      public String createQuery() {
        // Uses the same whole-row update keyed on id as the section item type adapter, applied to
        // the resource table.
        return "UPDATE OR ABORT `course_item_resource_type` SET `id` = ?,`item_id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceItemType value) {
        stmt.bindLong(1, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // This is the WHERE key, taken from the same getId() as slot 1.
        stmt.bindLong(4, value.getId());
      }
    };
    this.insertionAdapterOfItemContentType = new EntityInsertionAdapter<ItemContentType>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_section_items_content_type` (`id`,`item_id`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemContentType value) {
        // Uses the same slot layout as the other two insert adapters.
        stmt.bindLong(1, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.updateAdapterOfItemContentType = new EntityDeletionOrUpdateAdapter<ItemContentType>(__db) {
      @Override
      public String createQuery() {
        // Uses the same whole-row update keyed on id, applied to the content type table.
        return "UPDATE OR ABORT `course_section_items_content_type` SET `id` = ?,`item_id` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemContentType value) {
        stmt.bindLong(1, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // This is the WHERE key, so a row whose id differs from the entity's is never touched.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public SectionItemType getSectionTypeByItemId(final String id) {
    // LIMIT 1 means that if several rows share an item_id, only the first row SQLite returns comes
    // back, and no ordering is imposed.
    final String _sql = "SELECT * FROM course_section_items_type WHERE item_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and because item_id = NULL is never true in SQL, the method then
    // returns null even when rows with a NULL item_id exist.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This read blocks the calling thread.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read, and a missing column
      // throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final SectionItemType _result;
      // When no row matches, the result is null rather than an empty object, so callers must check
      // for it.
      if(_cursor.moveToFirst()) {
        _result = new SectionItemType();
        // getLong reads a NULL id as 0.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and the released statement returns
      // to Room's shared pool, so it must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ResourceItemType getResourceTypeByItemId(final String id) {
    // Runs the same lookup as getSectionTypeByItemId against the resource type table, with the
    // same LIMIT 1 choice and the same null-id result.
    final String _sql = "SELECT * FROM course_item_resource_type WHERE item_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final ResourceItemType _result;
      if(_cursor.moveToFirst()) {
        _result = new ResourceItemType();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItemContentType getContentTypeByItemId(final String id) {
    // Runs the same lookup as getSectionTypeByItemId against the content type table, with the same
    // LIMIT 1 choice and the same null-id result.
    final String _sql = "SELECT * FROM course_section_items_content_type WHERE item_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final ItemContentType _result;
      if(_cursor.moveToFirst()) {
        _result = new ItemContentType();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SectionItemType>> getSectionItemTypesData() {
    final String _sql = "SELECT * FROM course_section_items_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    // The table array tells the invalidation tracker which changes trigger a rerun of call(), and
    // false means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"course_section_items_type"}, false, new Callable<List<SectionItemType>>() {
      @Override
      public List<SectionItemType> call() throws Exception {
        // Runs on every refresh. The cursor is closed after each run, but the statement is kept so
        // the next run can reuse it.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is presized to the row count, so an empty table gives an empty list, never
          // null.
          final List<SectionItemType> _result = new ArrayList<SectionItemType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SectionItemType _item;
            _item = new SectionItemType();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because every refresh reuses the statement, it is handed back to the pool only when this
        // callable is finalized, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public List<SectionItemType> getSectionItemTypes() {
    // Blocking counterpart of getSectionItemTypesData: it reads the whole table once and releases
    // the statement straight away.
    final String _sql = "SELECT * FROM course_section_items_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<SectionItemType> _result = new ArrayList<SectionItemType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionItemType _item;
        _item = new SectionItemType();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSectionItemType(final SectionItemType sectionItemType) {
    db.assertNotSuspendingTransaction();
    // A clash on an existing id makes the insert throw, which skips setTransactionSuccessful, so
    // endTransaction rolls the transaction back.
    db.beginTransaction();
    try {
      insertionAdapterOfSectionItemType.insert(sectionItemType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllSectionItemTypes(final SectionItemType... sectionItemType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities go in under one transaction. If three types are passed and the second reuses
      // an existing id, the abort throws before setTransactionSuccessful, and none of the three is
      // kept.
      insertionAdapterOfSectionItemType.insert(sectionItemType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateSectionItemType(final SectionItemType sectionItemType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle() returns the number of changed rows, which is dropped here, so updating an entity
      // whose id matches no row passes silently.
      updateAdapterOfSectionItemType.handle(sectionItemType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ResourceItemType>> getResourceItemTypesData() {
    // Follows the same LiveData pattern as getSectionItemTypesData, but watches and reads
    // course_item_resource_type.
    final String _sql = "SELECT * FROM course_item_resource_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return db.getInvalidationTracker().createLiveData(new String[]{"course_item_resource_type"}, false, new Callable<List<ResourceItemType>>() {
      @Override
      public List<ResourceItemType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ResourceItemType> _result = new ArrayList<ResourceItemType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResourceItemType _item;
            _item = new ResourceItemType();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to the pool only once the callable itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<ResourceItemType> getResourceItemTypes() {
    // Reads the resource table once on the calling thread; an empty table gives an empty list.
    final String _sql = "SELECT * FROM course_item_resource_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<ResourceItemType> _result = new ArrayList<ResourceItemType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceItemType _item;
        _item = new ResourceItemType();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertResourceItemType(final ResourceItemType itemResourceType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A single insert in its own transaction, which rolls back if the id clash abort throws.
      insertionAdapterOfResourceItemType.insert(itemResourceType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllResourceItemTypes(final ResourceItemType... resourceItemType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole array is kept or dropped together, because one failing row throws before the
      // transaction is marked successful.
      insertionAdapterOfResourceItemType.insert(resourceItemType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateResourceItemType(final ResourceItemType itemResourceType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Rows whose id matches no entity are left untouched, and no count is reported back.
      updateAdapterOfResourceItemType.handle(itemResourceType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ItemContentType>> getItemContentTypesData() {
    // Follows the same LiveData pattern as getSectionItemTypesData, but watches and reads
    // course_section_items_content_type.
    final String _sql = "SELECT * FROM course_section_items_content_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return db.getInvalidationTracker().createLiveData(new String[]{"course_section_items_content_type"}, false, new Callable<List<ItemContentType>>() {
      @Override
      public List<ItemContentType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ItemContentType> _result = new ArrayList<ItemContentType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemContentType _item;
            _item = new ItemContentType();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
            _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on finalization, as in the other two LiveData queries.
        _statement.release();
      }
    });
  }

  @Override
  public List<ItemContentType> getItemContentTypes() {
    // Reads the content type table once on the calling thread; an empty table gives an empty list.
    final String _sql = "SELECT * FROM course_section_items_content_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<ItemContentType> _result = new ArrayList<ItemContentType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemContentType _item;
        _item = new ItemContentType();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setTypeId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertItemContentType(final ItemContentType itemContentType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A single insert in its own transaction, which rolls back if the id clash abort throws.
      insertionAdapterOfItemContentType.insert(itemContentType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllItemContentTypes(final ItemContentType... itemContentType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All or none of the given content types are stored, because every row is inserted under one
      // transaction.
      insertionAdapterOfItemContentType.insert(itemContentType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateItemContentType(final ItemContentType itemContentType) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The update is matched on id only, and the changed-row count is ignored.
      updateAdapterOfItemContentType.handle(itemContentType);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // The converters are built here, not provided, so none has to be given to the builder.
  public static List<Class<?>> getRequiredConverters() {
    // Returns an immutable empty list, meaning this class needs no type converters.
    return Collections.emptyList();
  }
}
