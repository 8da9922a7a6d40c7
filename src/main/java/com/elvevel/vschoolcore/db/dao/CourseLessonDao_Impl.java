/*
 * Keeps an offline copy of each user's course lessons in SQLite through Room, together with their
 * sections, section items, item resources and item content. Writes use adapters and shared
 * statements that the constructor builds once and reuses. Each write method wraps one statement in
 * its own transaction, so a failure rolls back only that call. Reads take a pooled query, bind
 * arguments in SQL placeholder order, and map each cursor row by column name to a fresh model
 * object. Three reads return LiveData that reruns whenever course_lessons changes. Rows point
 * upward by local id: a section's course_lesson_id, an item's course_section_id, and the
 * course_section_item_id of a resource or content row.
 */
package com.elvevel.vschoolcore.db.dao;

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

import com.elvevel.vschoolcore.db.converter.RecentActivityConverter;
import com.elvevel.vschoolcore.db.converter.StringListConverter;
import com.elvevel.vschoolcore.module.lessonpage.model.RecentActivity;
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson;
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection;
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource;
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem;
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItemContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for a lesson's tables: course_lessons, course_sections, course_section_items,
 * course_section_item_resource and course_section_items_content. Lists and recent_activity go
 * through StringListConverter and RecentActivityConverter; every other column maps straight to a
 * SQLite TEXT, INTEGER or REAL value, keeping SQL NULL as Java null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseLessonDao_Impl implements CourseLessonDao {
  // The one database that every adapter, shared statement and query in this class runs against.
  // Its beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write
  // method. Its invalidation tracker drives the three LiveData reads, which rerun after any write
  // to course_lessons through this or another DAO on the same database.
  private final RoomDatabase db;

  // Lesson insert that fails on a key clash instead of overwriting; insert and insertAll use it.
  // When it throws, the calling method never reaches setTransactionSuccessful, so endTransaction
  // rolls the whole call back. For insertAll that includes lessons from the same array that were
  // inserted before the failing one.
  private final EntityInsertionAdapter<CourseLesson> insertionAdapterOfCourseLesson;

  // Second lesson insert, with the same columns and bindings as the one above but with conflict
  // resolution set to replace. Only insertCourseLesson uses it. Choosing between insert and
  // insertCourseLesson therefore decides whether an existing row with the same id is overwritten
  // or makes the call fail.
  private final EntityInsertionAdapter<CourseLesson> insertionAdapterOfCourseLesson_1;

  // Full-row lesson update keyed on id. It rewrites every column from the object passed in, so any
  // field the caller left null, such as recent_activity or a local path, becomes NULL in the
  // stored row. For a partial change of the overview columns only, updateOverview is the narrower
  // write.
  private final EntityDeletionOrUpdateAdapter<CourseLesson> updateAdapterOfCourseLesson;

  // Section insert that aborts on a key clash; insertModule uses it and returns the new row id.
  private final EntityInsertionAdapter<CourseSection> insertionAdapterOfCourseSection;

  // Section item insert that aborts on a key clash; insertModuleItem returns the row id it
  // produces.
  private final EntityInsertionAdapter<SectionItem> insertionAdapterOfSectionItem;

  // Resource insert that aborts on a key clash; insertModuleItemResource returns the row id it
  // produces.
  private final EntityInsertionAdapter<ItemResource> insertionAdapterOfItemResource;

  // Item content insert that aborts on a key clash; insertModuleItemContent returns the row id it
  // produces.
  private final EntityInsertionAdapter<SectionItemContent> insertionAdapterOfSectionItemContent;

  // Full-row section update matched on id. Like the lesson update, it copies every field of the
  // object, nulls included, over the stored row.
  private final EntityDeletionOrUpdateAdapter<CourseSection> updateAdapterOfCourseSection;

  // Full-row section item update matched on id. Download state, progress and completion fields are
  // all rewritten from the object in one statement.
  private final EntityDeletionOrUpdateAdapter<SectionItem> updateAdapterOfSectionItem;

  // Full-row item content update matched on id. Every column, including the local path and
  // download status, comes from the object.
  private final EntityDeletionOrUpdateAdapter<SectionItemContent> updateAdapterOfSectionItemContent;

  // Full-row resource update matched on id. Every column, including deletedAt, comes from the
  // object passed to updateSectionItemResource.
  private final EntityDeletionOrUpdateAdapter<ItemResource> updateAdapterOfItemResource;

  // Lesson delete that reads only the object's id. Every other field on the object is ignored, so
  // a stale or partly filled object still removes the right row.
  private final EntityDeletionOrUpdateAdapter<CourseLesson> deletionAdapterOfCourseLesson;

  // Section delete keyed only on the object's id.
  private final EntityDeletionOrUpdateAdapter<CourseSection> deletionAdapterOfCourseSection;

  // Resource delete keyed only on the object's id.
  private final EntityDeletionOrUpdateAdapter<ItemResource> deletionAdapterOfItemResource;

  // Section item delete keyed only on the object's id.
  private final EntityDeletionOrUpdateAdapter<SectionItem> deletionAdapterOfSectionItem;

  // Item content delete keyed only on the object's id.
  private final EntityDeletionOrUpdateAdapter<SectionItemContent> deletionAdapterOfSectionItemContent;

  // Bulk delete of every content row whose course_section_item_id equals the bound value. Unlike
  // the entity adapters, it takes a bare id, which deleteSectionItemContentBySecId binds between
  // acquire and release.
  private final SharedSQLiteStatement preparedStmtOfDeleteSectionItemContentBySecId;

  // Bulk delete of every resource row for one section item id. deleteResourcesBySecId binds and
  // runs it.
  private final SharedSQLiteStatement preparedStmtOfDeleteResourcesBySecId;

  // Bulk delete of every section item row for one section id. deleteSectionItemsByCourseSecId
  // binds and runs it.
  private final SharedSQLiteStatement preparedStmtOfDeleteSectionItemsByCourseSecId;

  // Partial lesson update that touches only five overview columns. Rows are matched by course id
  // and user id, not by local id. updateOverview binds its seven placeholders.
  private final SharedSQLiteStatement preparedStmtOfUpdateOverview;

  // Converts a RecentActivity to the TEXT kept in recent_activity and back. The three lesson
  // writers, every lesson read and updateOverview all share this instance, so the column is
  // encoded and decoded the same way everywhere.
  private final RecentActivityConverter recentActivityConverter = new RecentActivityConverter();

  // Converts each of the seven list fields of a lesson (grade levels, grading periods, subjects,
  // days of week, weeks, tracks, subject categories) to one TEXT column and back. One instance
  // serves all of them on both the write and the read side.
  private final StringListConverter stringListConverter = new StringListConverter();

  // Builds every adapter and shared statement up front but runs no SQL. Each statement's text is
  // compiled by the base class the first time it is acquired, and the compiled form is then reused
  // across calls.
  public CourseLessonDao_Impl(RoomDatabase __db) {
    // Stored so that the write methods and read queries below can open transactions and cursors.
    // The adapters receive the database through their own constructor argument.
    this.db = __db;
    // Each anonymous adapter pairs the SQL text from createQuery with a bind method that fills the
    // placeholders for one entity. The insert methods call bind once per object before executing
    // the compiled statement.
    this.insertionAdapterOfCourseLesson = new EntityInsertionAdapter<CourseLesson>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_lessons` (`id`,`uuid`,`user_id`,`course_id`,`course_name`,`course_logo`,`progress`,`lessonVideo`,`isUpcoming`,`is_enrolled`,`gradeLevels`,`gradingPeriods`,`subjects`,`daysOfWeek`,`weeks`,`tracks`,`subjectCategories`,`durationStart`,`durationEnd`,`outputDeadline`,`description`,`objectives`,`recent_activity`,`isDownloaded`,`descriptionLocalPath`,`objectiveLocalPath`,`videoLocalPath`,`maxParticipants`,`totalStudents`,`learningPace`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLesson value) {
        // Placeholder 1 is the one wrapped in nullif in the SQL above. The id is bound without a
        // null check because it is read as a primitive long.
        stmt.bindLong(1, value.getId());
        // Each nullable value goes in as SQL NULL instead of being passed through, because
        // bindString on Android rejects a null argument. The same check-then-bind pattern repeats
        // for every boxed or String column below.
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        // The user id is bound as an INTEGER in user_id. Reads filter on it with user_id = ?, so a
        // lesson stored with a NULL user never matches any of those per-user queries.
        if (value.getUId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourseId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getImageThumbnail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageThumbnail());
        }
        // The completion percentage is stored as REAL in the progress column. For example, 37.5
        // reads back as 37.5 through getDouble, and a null stays NULL instead of becoming 0.0.
        if (value.getCompletionPercentage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getCompletionPercentage());
        }
        if (value.getLessonVideo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonVideo());
        }
        // The Boolean collapses to 1, 0 or null so that all three states survive storage. Reads
        // turn any nonzero integer back into true, a stored 0 into false, and NULL into null.
        final Integer _tmp = value.isUpcoming() == null ? null : (value.isUpcoming() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = value.isEnrolled() == null ? null : (value.isEnrolled() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // The list goes through the string-list converter before binding. Whatever String comes
        // back is stored, and a null result is bound as NULL. The matching read passes that NULL
        // back through fromString.
        final String _tmp_2 = stringListConverter.fromList(value.getGradeLevels());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = stringListConverter.fromList(value.getGradingPeriods());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = stringListConverter.fromList(value.getSubjects());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = stringListConverter.fromList(value.getDaysOfWeek());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = stringListConverter.fromList(value.getWeeks());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7 = stringListConverter.fromList(value.getTracks());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = stringListConverter.fromList(value.getSubjectCategories());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        if (value.getDurationStart() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDurationStart());
        }
        if (value.getDurationEnd() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDurationEnd());
        }
        if (value.getOutputDeadline() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutputDeadline());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDescription());
        }
        if (value.getObjectives() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getObjectives());
        }
        // The recent activity object is flattened to a single TEXT value by its converter, and a
        // null result becomes NULL in recent_activity.
        final String _tmp_9 = recentActivityConverter.fromRecentActivity(value.getRecentActivity());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        // isDownloaded uses the same three-state 1, 0 or NULL encoding as isUpcoming and
        // is_enrolled.
        final Integer _tmp_10 = value.isDownloaded() == null ? null : (value.isDownloaded() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        if (value.getDescriptionLocalPath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDescriptionLocalPath());
        }
        if (value.getObjectiveLocalPath() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getObjectiveLocalPath());
        }
        if (value.getVideoLocalPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getVideoLocalPath());
        }
        // maxParticipants and totalStudents are boxed integers bound with bindLong, so a count of
        // 0 is stored as 0 and is distinct from an unknown count stored as NULL.
        if (value.getMaxParticipants() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMaxParticipants());
        }
        if (value.getTotalStudents() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getTotalStudents());
        }
        if (value.getLearningPace() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLearningPace());
        }
        // deletedAt is stored as plain text. Nearly every read filters with deletedAt IS NULL, so
        // inserting a lesson whose deletedAt is already set hides it at once from all reads except
        // getCourseLessonByDbId and getAll.
        if (value.getDeletedAt() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDeletedAt());
        }
      }
    };
    this.insertionAdapterOfCourseLesson_1 = new EntityInsertionAdapter<CourseLesson>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid; a clash on the key deletes the old row first.
        return "INSERT OR REPLACE INTO `course_lessons` (`id`,`uuid`,`user_id`,`course_id`,`course_name`,`course_logo`,`progress`,`lessonVideo`,`isUpcoming`,`is_enrolled`,`gradeLevels`,`gradingPeriods`,`subjects`,`daysOfWeek`,`weeks`,`tracks`,`subjectCategories`,`durationStart`,`durationEnd`,`outputDeadline`,`description`,`objectives`,`recent_activity`,`isDownloaded`,`descriptionLocalPath`,`objectiveLocalPath`,`videoLocalPath`,`maxParticipants`,`totalStudents`,`learningPace`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLesson value) {
        // Binding here matches the abort adapter placeholder for placeholder. A column added to or
        // reordered in course_lessons has to change in both insert adapters, the update adapter
        // and every lesson read, or values land in the wrong column.
        stmt.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getUId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourseId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getImageThumbnail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageThumbnail());
        }
        if (value.getCompletionPercentage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getCompletionPercentage());
        }
        if (value.getLessonVideo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonVideo());
        }
        // The Boolean flags encode the same way as in the abort adapter, so a lesson replaced
        // through this path reads back identically to one inserted through insert.
        final Integer _tmp = value.isUpcoming() == null ? null : (value.isUpcoming() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = value.isEnrolled() == null ? null : (value.isEnrolled() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final String _tmp_2 = stringListConverter.fromList(value.getGradeLevels());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = stringListConverter.fromList(value.getGradingPeriods());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = stringListConverter.fromList(value.getSubjects());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = stringListConverter.fromList(value.getDaysOfWeek());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = stringListConverter.fromList(value.getWeeks());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7 = stringListConverter.fromList(value.getTracks());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = stringListConverter.fromList(value.getSubjectCategories());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        if (value.getDurationStart() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDurationStart());
        }
        if (value.getDurationEnd() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDurationEnd());
        }
        if (value.getOutputDeadline() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutputDeadline());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDescription());
        }
        if (value.getObjectives() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getObjectives());
        }
        // recent_activity goes through the same converter as every other lesson write, so a
        // replace keeps the encoding that the reads expect.
        final String _tmp_9 = recentActivityConverter.fromRecentActivity(value.getRecentActivity());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final Integer _tmp_10 = value.isDownloaded() == null ? null : (value.isDownloaded() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        if (value.getDescriptionLocalPath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDescriptionLocalPath());
        }
        if (value.getObjectiveLocalPath() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getObjectiveLocalPath());
        }
        if (value.getVideoLocalPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getVideoLocalPath());
        }
        if (value.getMaxParticipants() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMaxParticipants());
        }
        if (value.getTotalStudents() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getTotalStudents());
        }
        if (value.getLearningPace() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLearningPace());
        }
        // The last placeholder, 31, is deletedAt, which is the final column in the insert list. No
        // WHERE placeholder follows, unlike in the update adapter.
        if (value.getDeletedAt() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDeletedAt());
        }
      }
    };
    this.updateAdapterOfCourseLesson = new EntityDeletionOrUpdateAdapter<CourseLesson>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself and binds it to the same value as the WHERE clause, so
        // an update through this adapter never moves a row to a new key. OR ABORT makes a
        // constraint failure throw rather than skip.
        return "UPDATE OR ABORT `course_lessons` SET `id` = ?,`uuid` = ?,`user_id` = ?,`course_id` = ?,`course_name` = ?,`course_logo` = ?,`progress` = ?,`lessonVideo` = ?,`isUpcoming` = ?,`is_enrolled` = ?,`gradeLevels` = ?,`gradingPeriods` = ?,`subjects` = ?,`daysOfWeek` = ?,`weeks` = ?,`tracks` = ?,`subjectCategories` = ?,`durationStart` = ?,`durationEnd` = ?,`outputDeadline` = ?,`description` = ?,`objectives` = ?,`recent_activity` = ?,`isDownloaded` = ?,`descriptionLocalPath` = ?,`objectiveLocalPath` = ?,`videoLocalPath` = ?,`maxParticipants` = ?,`totalStudents` = ?,`learningPace` = ?,`deletedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLesson value) {
        // Placeholder 1 is the SET id. Placeholder 32 at the end reuses the same getId value for
        // the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUuid());
        }
        if (value.getUId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUId());
        }
        if (value.getCourseId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCourseId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getImageThumbnail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageThumbnail());
        }
        if (value.getCompletionPercentage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getCompletionPercentage());
        }
        if (value.getLessonVideo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLessonVideo());
        }
        final Integer _tmp = value.isUpcoming() == null ? null : (value.isUpcoming() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = value.isEnrolled() == null ? null : (value.isEnrolled() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final String _tmp_2 = stringListConverter.fromList(value.getGradeLevels());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = stringListConverter.fromList(value.getGradingPeriods());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4 = stringListConverter.fromList(value.getSubjects());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final String _tmp_5 = stringListConverter.fromList(value.getDaysOfWeek());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        final String _tmp_6 = stringListConverter.fromList(value.getWeeks());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
        final String _tmp_7 = stringListConverter.fromList(value.getTracks());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = stringListConverter.fromList(value.getSubjectCategories());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        if (value.getDurationStart() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDurationStart());
        }
        if (value.getDurationEnd() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDurationEnd());
        }
        if (value.getOutputDeadline() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOutputDeadline());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDescription());
        }
        if (value.getObjectives() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getObjectives());
        }
        // The recent activity is rewritten on every full update. An object whose RecentActivity is
        // null therefore clears the stored activity.
        final String _tmp_9 = recentActivityConverter.fromRecentActivity(value.getRecentActivity());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final Integer _tmp_10 = value.isDownloaded() == null ? null : (value.isDownloaded() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        if (value.getDescriptionLocalPath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDescriptionLocalPath());
        }
        if (value.getObjectiveLocalPath() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getObjectiveLocalPath());
        }
        if (value.getVideoLocalPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getVideoLocalPath());
        }
        if (value.getMaxParticipants() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getMaxParticipants());
        }
        if (value.getTotalStudents() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getTotalStudents());
        }
        if (value.getLearningPace() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLearningPace());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDeletedAt());
        }
        // The 32nd placeholder selects the row to update. A lesson object with id 7 rewrites only
        // row 7. An object still at id 0 matches nothing unless a row really has id 0, so the call
        // changes no row and raises no error.
        stmt.bindLong(32, value.getId());
      }
    };
    // Section rows link to their lesson through course_lesson_id. getModulesByDbId joins that
    // column to course_lessons.id.
    this.insertionAdapterOfCourseSection = new EntityInsertionAdapter<CourseSection>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_sections` (`id`,`uid`,`section_id`,`uuid`,`course_lesson_id`,`name`,`description`,`orderNumber`,`isFree`,`isDownloaded`,`downloadState`,`descriptionLocalPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseSection value) {
        // As with lessons, an id of 0 reaches nullif and makes SQLite assign a fresh rowid.
        stmt.bindLong(1, value.getId());
        // uid is bound with no null check. It comes from a getter whose value bindLong takes
        // directly, so the section must carry a value for it.
        stmt.bindLong(2, value.getUid());
        if (value.getSectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        // course_lesson_id is the local row id of the parent lesson, the value returned by insert
        // or insertCourseLesson. A null leaves the section unreachable through getModulesById and
        // getModulesByDbId.
        if (value.getCourseLessonId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCourseLessonId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        // orderNumber is bound as an INTEGER or NULL. The section reads below carry no ORDER BY,
        // so callers that need sections in order must sort on this field themselves.
        if (value.getOrderNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOrderNumber());
        }
        final Integer _tmp = value.isFree() == null ? null : (value.isFree() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = value.isDownloaded() == null ? null : (value.isDownloaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        // downloadState is bound with no null check, so every section row gets an integer here.
        // The reads then use getInt on it directly, without an isNull test.
        stmt.bindLong(11, value.getDownloadState());
        if (value.getDescriptionLocalPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescriptionLocalPath());
        }
      }
    };
    // Section items link to their section through course_section_id. getSectionItemsById and
    // getModuleItemByIds filter on that column.
    this.insertionAdapterOfSectionItem = new EntityInsertionAdapter<SectionItem>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_section_items` (`id`,`uid`,`uuid`,`course_section_id`,`item_id`,`sectionItemTypeId`,`sectionItemTypeName`,`name`,`description`,`contentTypeId`,`content`,`contentPath`,`downloadState`,`downloadProgress`,`isCompleted`,`completionPercentage`,`totalScore`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        // course_section_id holds the parent section's row id. A null leaves the item unreachable
        // through getSectionItemsById.
        if (value.getCourseSectionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseSectionId());
        }
        // item_id keeps the item's own identifier as text. getModuleItemByIds combines it with the
        // section id to find an existing item, for example before inserting one again.
        if (value.getItemId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItemId());
        }
        if (value.getSectionItemTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionItemTypeId());
        }
        if (value.getSectionItemTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSectionItemTypeName());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getContentTypeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getContentTypeId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContent());
        }
        if (value.getContentPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentPath());
        }
        // downloadState is bound as a plain integer with no NULL path. downloadProgress right
        // after it is boxed and may be NULL.
        stmt.bindLong(13, value.getDownloadState());
        if (value.getDownloadProgress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDownloadProgress());
        }
        // isCompleted uses the three-state encoding: true is 1, false is 0 and null is NULL.
        final Integer _tmp = value.isCompleted() == null ? null : (value.isCompleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        if (value.getCompletionPercentage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getCompletionPercentage());
        }
        // totalScore is bound as a plain double with no NULL path, so an unset score is stored as
        // whatever the getter returns, for example 0.0.
        stmt.bindDouble(17, value.getTotalScore());
      }
    };
    // Resource rows link to a section item through course_section_item_id. Their item_id column
    // carries the resource's own identifier.
    this.insertionAdapterOfItemResource = new EntityInsertionAdapter<ItemResource>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_section_item_resource` (`id`,`item_id`,`course_section_item_id`,`uuid`,`name`,`url`,`itemResourceTypeId`,`itemResourceTypeName`,`localContentPath`,`isDownloaded`,`downloadStatus`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemResource value) {
        stmt.bindLong(1, value.getId());
        // The column named item_id receives getResourceId. Reads map item_id back through
        // setResourceId, so a query on item_id for this table is a query on the resource id.
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        // getSectionItemId fills course_section_item_id, the parent item's row id that
        // getAllResourceBySecItemId and deleteResourcesBySecId filter on.
        if (value.getSectionItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSectionItemId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getItemResourceTypeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemResourceTypeId());
        }
        if (value.getItemResourceTypeName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemResourceTypeName());
        }
        if (value.getLocalContentPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalContentPath());
        }
        // Here isDownloaded is a plain boolean, so only 1 or 0 is ever written and there is no
        // NULL state, unlike the Boolean flags on lessons and sections.
        final int _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // downloadStatus is a plain integer. The reads use getInt on it without a null test.
        stmt.bindLong(11, value.getDownloadStatus());
        if (value.getDeletedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeletedAt());
        }
      }
    };
    // Content rows also link to a section item through course_section_item_id. Their item_id
    // column holds the content's own identifier.
    this.insertionAdapterOfSectionItemContent = new EntityInsertionAdapter<SectionItemContent>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes in as NULL through nullif, so SQLite picks a fresh rowid, and a clash on an existing id aborts.
        return "INSERT OR ABORT INTO `course_section_items_content` (`id`,`uid`,`item_id`,`contentTypeId`,`contentTypeName`,`description`,`content`,`contentPath`,`localContentPath`,`isDownloaded`,`course_section_item_id`,`downloadStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItemContent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        // item_id receives getItemContentId. getSectionItemContentByIds matches on it together
        // with the section item id.
        if (value.getItemContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemContentId());
        }
        if (value.getContentTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getContentTypeId());
        }
        if (value.getContentTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentTypeName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getContentPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentPath());
        }
        if (value.getLocalContentPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalContentPath());
        }
        // A plain boolean becomes 1 or 0, so content rows never hold a NULL isDownloaded.
        final int _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // The section item link may be NULL. Such a row is never returned by the lookups that
        // filter on course_section_item_id.
        if (value.getSectionItemId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSectionItemId());
        }
        stmt.bindLong(12, value.getDownloadStatus());
      }
    };
    // Section update with the same whole-row rewrite and id-pinned SET as the lesson update.
    this.updateAdapterOfCourseSection = new EntityDeletionOrUpdateAdapter<CourseSection>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `course_sections` SET `id` = ?,`uid` = ?,`section_id` = ?,`uuid` = ?,`course_lesson_id` = ?,`name` = ?,`description` = ?,`orderNumber` = ?,`isFree` = ?,`isDownloaded` = ?,`downloadState` = ?,`descriptionLocalPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseSection value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        if (value.getSectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getCourseLessonId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCourseLessonId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOrderNumber());
        }
        final Integer _tmp = value.isFree() == null ? null : (value.isFree() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Integer _tmp_1 = value.isDownloaded() == null ? null : (value.isDownloaded() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        stmt.bindLong(11, value.getDownloadState());
        if (value.getDescriptionLocalPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescriptionLocalPath());
        }
        // Placeholder 13 is the WHERE id. With id 12, only row 12 changes, and its id stays 12
        // because placeholder 1 carries the same value.
        stmt.bindLong(13, value.getId());
      }
    };
    // Item update that rewrites all seventeen columns, download and completion state included, for
    // the row with the object's id.
    this.updateAdapterOfSectionItem = new EntityDeletionOrUpdateAdapter<SectionItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `course_section_items` SET `id` = ?,`uid` = ?,`uuid` = ?,`course_section_id` = ?,`item_id` = ?,`sectionItemTypeId` = ?,`sectionItemTypeName` = ?,`name` = ?,`description` = ?,`contentTypeId` = ?,`content` = ?,`contentPath` = ?,`downloadState` = ?,`downloadProgress` = ?,`isCompleted` = ?,`completionPercentage` = ?,`totalScore` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        if (value.getUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUuid());
        }
        if (value.getCourseSectionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCourseSectionId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getItemId());
        }
        if (value.getSectionItemTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionItemTypeId());
        }
        if (value.getSectionItemTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSectionItemTypeName());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getContentTypeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getContentTypeId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContent());
        }
        if (value.getContentPath() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContentPath());
        }
        stmt.bindLong(13, value.getDownloadState());
        if (value.getDownloadProgress() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getDownloadProgress());
        }
        final Integer _tmp = value.isCompleted() == null ? null : (value.isCompleted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        if (value.getCompletionPercentage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getCompletionPercentage());
        }
        // totalScore is rewritten unconditionally, so an update from an object whose score was
        // never filled in replaces the stored score with the getter's value.
        stmt.bindDouble(17, value.getTotalScore());
        // Placeholder 18 is the WHERE id and repeats placeholder 1.
        stmt.bindLong(18, value.getId());
      }
    };
    // Content update that rewrites all twelve columns for the row with the object's id.
    this.updateAdapterOfSectionItemContent = new EntityDeletionOrUpdateAdapter<SectionItemContent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `course_section_items_content` SET `id` = ?,`uid` = ?,`item_id` = ?,`contentTypeId` = ?,`contentTypeName` = ?,`description` = ?,`content` = ?,`contentPath` = ?,`localContentPath` = ?,`isDownloaded` = ?,`course_section_item_id` = ?,`downloadStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItemContent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUid());
        if (value.getItemContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemContentId());
        }
        if (value.getContentTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getContentTypeId());
        }
        if (value.getContentTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContentTypeName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getContentPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentPath());
        }
        if (value.getLocalContentPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalContentPath());
        }
        final int _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getSectionItemId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSectionItemId());
        }
        stmt.bindLong(12, value.getDownloadStatus());
        // Placeholder 13 selects the row by id and mirrors placeholder 1.
        stmt.bindLong(13, value.getId());
      }
    };
    // Resource update that rewrites all twelve columns for the row with the object's id.
    this.updateAdapterOfItemResource = new EntityDeletionOrUpdateAdapter<ItemResource>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `course_section_item_resource` SET `id` = ?,`item_id` = ?,`course_section_item_id` = ?,`uuid` = ?,`name` = ?,`url` = ?,`itemResourceTypeId` = ?,`itemResourceTypeName` = ?,`localContentPath` = ?,`isDownloaded` = ?,`downloadStatus` = ?,`deletedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemResource value) {
        stmt.bindLong(1, value.getId());
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        if (value.getSectionItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSectionItemId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getItemResourceTypeId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemResourceTypeId());
        }
        if (value.getItemResourceTypeName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemResourceTypeName());
        }
        if (value.getLocalContentPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalContentPath());
        }
        final int _tmp = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getDownloadStatus());
        // deletedAt is written from the object, so setting it here and updating hides the resource
        // from every read that filters on deletedAt IS NULL without removing the row.
        if (value.getDeletedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeletedAt());
        }
        // Placeholder 13 is the WHERE id and mirrors placeholder 1.
        stmt.bindLong(13, value.getId());
      }
    };
    // Hard delete of one lesson row by id. This statement touches only course_lessons. Its
    // sections are cleared by separate calls with their own ids.
    this.deletionAdapterOfCourseLesson = new EntityDeletionOrUpdateAdapter<CourseLesson>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_lessons` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseLesson value) {
        // Only the id is bound. An object with id 0 deletes nothing unless a row really has id 0.
        stmt.bindLong(1, value.getId());
      }
    };
    // Hard delete of one section row by id. This statement touches only course_sections. Its items
    // are removed separately, with deleteSectionItemsByCourseSecId.
    this.deletionAdapterOfCourseSection = new EntityDeletionOrUpdateAdapter<CourseSection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_sections` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseSection value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Hard delete of one resource row by id. This is unlike setting deletedAt through the update,
    // which keeps the row but hides it from the filtered reads.
    this.deletionAdapterOfItemResource = new EntityDeletionOrUpdateAdapter<ItemResource>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_section_item_resource` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemResource value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Hard delete of one section item row by id. Its resources and content are cleared with
    // deleteResourcesBySecId and deleteSectionItemContentBySecId.
    this.deletionAdapterOfSectionItem = new EntityDeletionOrUpdateAdapter<SectionItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_section_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Hard delete of one content row by id.
    this.deletionAdapterOfSectionItemContent = new EntityDeletionOrUpdateAdapter<SectionItemContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `course_section_items_content` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionItemContent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // These shared statements take bare values rather than entities. acquire hands out the cached
    // compiled statement when it is free and a fresh one when another caller holds it, and release
    // gives it back.
    this.preparedStmtOfDeleteSectionItemContentBySecId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every content row of one section item, not just the first, unlike the LIMIT 1
        // content reads further down.
        final String _query = "DELETE FROM course_section_items_content WHERE course_section_item_id = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteResourcesBySecId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every resource row attached to one section item id.
        final String _query = "DELETE FROM course_section_item_resource WHERE course_section_item_id = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteSectionItemsByCourseSecId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every item row of one section. Resources and content keyed to those items are
        // cleared by their own delete methods.
        final String _query = "DELETE FROM course_section_items WHERE course_section_id = ?";
        return _query;
      }
    };
    this.preparedStmtOfUpdateOverview = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes five display columns of the live lesson row for one course and user.
        // Placeholders run name, progress, logo, enrolled flag, recent activity, course id and
        // user id, an order that differs from updateOverview's parameter order. A row whose
        // deletedAt is set is left untouched.
        final String _query = "\n    UPDATE course_lessons \n    SET course_name = ?, \n        progress = ?, \n        course_logo = ?, \n        is_enrolled = ?,\n        recent_activity = ?\n    WHERE course_id = ? AND user_id = ? AND deletedAt IS NULL\n    ";
        return _query;
      }
    };
  }

  // Inserts one lesson and returns its rowid. If the id is already taken, the call throws and
  // nothing is stored.
  @Override
  public long insert(final CourseLesson lesson) {
    // Room throws here if the call is made from inside a coroutine-suspending transaction, because
    // this blocking write would run on a different connection than that transaction.
    db.assertNotSuspendingTransaction();
    // Each write method opens its own transaction. Called inside an outer transaction, it nests,
    // and the outer one decides the final commit.
    db.beginTransaction();
    try {
      // insertAndReturnId gives back the rowid of the new row. For example, with rows 1 to 41
      // present and an id of 0 passed in, nullif turns the id into NULL, SQLite normally assigns
      // 42, and 42 is returned.
      final long _result = insertionAdapterOfCourseLesson.insertAndReturnId(lesson);
      // This marks the transaction for commit only after the insert succeeds. If the insert
      // throws, the line is skipped and endTransaction rolls back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, so the transaction is closed even when the insert throws. The
      // exception still reaches the caller.
      db.endTransaction();
    }
  }

  // Inserts every lesson in the array inside one transaction, so the write is all or nothing. If
  // the third of five clashes on id, the first two are rolled back too. An empty array commits an
  // empty transaction.
  @Override
  public void insertAll(final CourseLesson... lesson) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The array form of insert binds and executes the compiled statement once per lesson, in
      // array order.
      insertionAdapterOfCourseLesson.insert(lesson);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Inserts a lesson, or replaces the existing row with the same key, and returns the rowid. For
  // example, passing a lesson with id 7 while row 7 exists deletes the old row 7, inserts the new
  // one, and returns 7.
  @Override
  public long insertCourseLesson(final CourseLesson lesson) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Uses the replace adapter rather than the abort one. That difference is all that separates
      // this method from insert.
      final long _result = insertionAdapterOfCourseLesson_1.insertAndReturnId(lesson);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Rewrites the stored lesson whose id matches the object. If no row has that id, nothing happens
  // and no error is raised, because the affected-row count from handle is discarded.
  @Override
  public void updateCourseLesson(final CourseLesson lesson) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE once. It returns the number of rows changed,
      // which this method does not pass on.
      updateAdapterOfCourseLesson.handle(lesson);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Adds one section and returns its rowid. That returned id is what child items store in
  // course_section_id.
  @Override
  public long insertModule(final CourseSection section) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An id clash throws before setTransactionSuccessful runs, so nothing is kept.
      final long _result = insertionAdapterOfCourseSection.insertAndReturnId(section);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Adds one section item and returns its rowid. That id is the value its resources and content
  // store in course_section_item_id.
  @Override
  public long insertModuleItem(final SectionItem section) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final long _result = insertionAdapterOfSectionItem.insertAndReturnId(section);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Adds one resource row and returns its rowid. A clash on id throws and rolls the call back.
  @Override
  public long insertModuleItemResource(final ItemResource resource) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final long _result = insertionAdapterOfItemResource.insertAndReturnId(resource);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Adds one content row and returns its rowid. A clash on id throws and rolls the call back.
  @Override
  public long insertModuleItemContent(final SectionItemContent sectionItemContent) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final long _result = insertionAdapterOfSectionItemContent.insertAndReturnId(sectionItemContent);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  // Rewrites the section row whose id matches the object. A missing row is a silent no-op.
  @Override
  public void updateCourseSection(final CourseSection section) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfCourseSection.handle(section);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Rewrites the section item row whose id matches the object. Callers that only change download
  // progress still pass the whole item, since every column is rewritten.
  @Override
  public void updateSectionItem(final SectionItem sectionItem) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfSectionItem.handle(sectionItem);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Rewrites the content row whose id matches the object. A missing row is a silent no-op.
  @Override
  public void updateSectionItemContent(final SectionItemContent itemContent) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfSectionItemContent.handle(itemContent);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Rewrites the resource row whose id matches the object. This is also the path that writes a
  // resource's deletedAt.
  @Override
  public void updateSectionItemResource(final ItemResource resource) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfItemResource.handle(resource);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Removes the lesson row whose id matches the object. A missing row is a silent no-op.
  @Override
  public void delete(final CourseLesson lesson) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfCourseLesson.handle(lesson);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Removes the section row whose id matches the object. It has no effect on item rows that still
  // point at that section.
  @Override
  public void deleteCourseSection(final CourseSection courseSection) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfCourseSection.handle(courseSection);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Removes the resource row whose id matches the object.
  @Override
  public void deleteResource(final ItemResource resource) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfItemResource.handle(resource);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Removes the section item row whose id matches the object.
  @Override
  public void deleteSectionItem(final SectionItem section) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfSectionItem.handle(section);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Removes the content row whose id matches the object.
  @Override
  public void deleteSectionItemContent(final SectionItemContent item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfSectionItemContent.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Loads one lesson by local row id, or returns null when no row has that id. There is no
  // deletedAt filter, so a soft-deleted lesson is still returned here, unlike getCourseById.
  @Override
  public CourseLesson getCourseLessonByDbId(final long id) {
    final String _sql = "SELECT * FROM course_lessons WHERE id = ? LIMIT 1";
    // acquire borrows a query object from Room's pool, sized for one argument. The finally block
    // returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than a copied one, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are located by name rather than position, because SELECT * returns them in table
      // order. getColumnIndexOrThrow throws if the table lacks one of these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
      final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
      final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
      final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
      final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
      final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
      final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
      final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
      final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
      final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
      final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
      final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
      final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final CourseLesson _result;
      // moveToFirst is false on an empty result, which sends the method to the null branch. LIMIT
      // 1 already ensures at most one row.
      if(_cursor.moveToFirst()) {
        _result = new CourseLesson();
        // The id is read with a plain getLong because the table's key cannot be NULL for a stored
        // row.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        // user_id is read into a boxed Long, so a NULL column gives a null user instead of 0.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUId(null);
        } else {
          _result.setUId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _result.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
        _result.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
        _result.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _result.setCompletionPercentage(null);
        } else {
          _result.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
        }
        _result.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
        if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
          _result.setUpcoming(null);
        } else {
          // Any nonzero integer reads as true. A stored 1 gives true, 0 gives false, and NULL is
          // handled just above as null.
          _result.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
          _result.setEnrolled(null);
        } else {
          _result.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
        }
        // A NULL list column is passed to the converter as null. What the lesson receives, null or
        // an empty list, is then decided by fromString.
        final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
        _result.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
        final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
        _result.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
        final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
        _result.setSubjects(stringListConverter.fromString(_tmpSubjects));
        final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
        _result.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
        final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
        _result.setWeeks(stringListConverter.fromString(_tmpWeeks));
        final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
        _result.setTracks(stringListConverter.fromString(_tmpTracks));
        final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
        _result.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
        _result.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
        _result.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
        _result.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _result.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
        // recent_activity is decoded by the same converter that encoded it on insert and update.
        final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
        _result.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _result.setDownloaded(null);
        } else {
          _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _result.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
        _result.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
        _result.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _result.setMaxParticipants(null);
        } else {
          _result.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
        }
        if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
          _result.setTotalStudents(null);
        } else {
          _result.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
        }
        _result.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
        _result.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen in finally, so
      // an exception while mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the live lesson for one course id and user. It returns null when none exists or when
  // either argument is null, because column = NULL is never true in SQL.
  @Override
  public CourseLesson getCourseById(final String courseId, final Long uid) {
    // There is no LIMIT here. If several live rows share a course and user, only the first one the
    // cursor yields is mapped, and SQLite does not promise which one that is.
    final String _sql = "SELECT * FROM course_lessons WHERE course_id = ? AND user_id = ? AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null course id is bound as NULL, which makes the equality test fail for every row, so the
    // result is null rather than an error.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    // The same rule holds for a null user id: the query matches nothing.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
      final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
      final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
      final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
      final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
      final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
      final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
      final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
      final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
      final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
      final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
      final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
      final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final CourseLesson _result;
      // Only the first row is read even if more were returned.
      if(_cursor.moveToFirst()) {
        _result = new CourseLesson();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUId(null);
        } else {
          _result.setUId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _result.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
        _result.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
        _result.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _result.setCompletionPercentage(null);
        } else {
          _result.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
        }
        _result.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
        if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
          _result.setUpcoming(null);
        } else {
          _result.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
          _result.setEnrolled(null);
        } else {
          _result.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
        }
        final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
        _result.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
        final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
        _result.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
        final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
        _result.setSubjects(stringListConverter.fromString(_tmpSubjects));
        final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
        _result.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
        final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
        _result.setWeeks(stringListConverter.fromString(_tmpWeeks));
        final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
        _result.setTracks(stringListConverter.fromString(_tmpTracks));
        final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
        _result.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
        _result.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
        _result.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
        _result.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _result.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
        final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
        _result.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _result.setDownloaded(null);
        } else {
          _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _result.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
        _result.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
        _result.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _result.setMaxParticipants(null);
        } else {
          _result.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
        }
        if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
          _result.setTotalStudents(null);
        } else {
          _result.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
        }
        _result.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
        _result.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData for the live lesson of one course and user. It emits the mapped lesson, or
  // null when none exists, each time it is active and course_lessons changes.
  @Override
  public LiveData<CourseLesson> getCourseLessonById(final String courseId, final Long uid) {
    // The arguments are bound once, right here. Every later rerun of the callable reuses these
    // same bindings, so a new course or user needs a new call.
    final String _sql = "SELECT * FROM course_lessons WHERE course_id = ? AND user_id = ? AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    // The array names the tables whose changes retrigger the query, and false means the query is
    // not wrapped in a transaction. The callable runs on Room's background query executor rather
    // than on the caller's thread.
    return db.getInvalidationTracker().createLiveData(new String[]{"course_lessons"}, false, new Callable<CourseLesson>() {
      @Override
      public CourseLesson call() throws Exception {
        // This runs on each refresh. The bound statement is shared by every run, which is why it
        // is not released after a single use.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
          final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
          final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
          final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
          final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
          final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
          final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
          final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
          final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
          final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
          final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
          final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
          final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
          final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
          final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
          final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
          final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
          final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
          final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final CourseLesson _result;
          // An empty result emits null to observers rather than leaving the previous value.
          if(_cursor.moveToFirst()) {
            _result = new CourseLesson();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.setUId(null);
            } else {
              _result.setUId(_cursor.getLong(_cursorIndexOfUserId));
            }
            _result.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
            _result.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
            _result.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _result.setCompletionPercentage(null);
            } else {
              _result.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
            }
            _result.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
            if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
              _result.setUpcoming(null);
            } else {
              _result.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
            }
            if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
              _result.setEnrolled(null);
            } else {
              _result.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
            }
            final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
            _result.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
            final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
            _result.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
            final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
            _result.setSubjects(stringListConverter.fromString(_tmpSubjects));
            final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
            _result.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
            final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
            _result.setWeeks(stringListConverter.fromString(_tmpWeeks));
            final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
            _result.setTracks(stringListConverter.fromString(_tmpTracks));
            final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
            _result.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
            _result.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
            _result.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
            _result.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
            _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _result.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
            final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
            _result.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
            if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
              _result.setDownloaded(null);
            } else {
              _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
            }
            _result.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
            _result.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
            _result.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
            if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
              _result.setMaxParticipants(null);
            } else {
              _result.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
            }
            if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
              _result.setTotalStudents(null);
            } else {
              _result.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
            }
            _result.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
            _result.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement must outlive each run so that the
          // next invalidation can query again.
          _cursor.close();
        }
      }

      // The pooled query is returned when the callable is garbage collected, which happens once
      // the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists the live sections of one lesson by the lesson's local row id. It returns an empty list,
  // never null, when there are none. The query has no ORDER BY, so the order is up to SQLite.
  @Override
  public List<CourseSection> getModulesById(final long lessonId) {
    // course_lesson_id must equal the bound lesson id exactly. Sections saved with a NULL
    // course_lesson_id never appear.
    final String _sql = "SELECT * FROM course_sections WHERE course_lesson_id = ? AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_lesson_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      // getCount sizes the list up front, so adding the rows never grows the array.
      final List<CourseSection> _result = new ArrayList<CourseSection>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext advances it and returns false after the
      // last row, which also covers an empty result.
      while(_cursor.moveToNext()) {
        final CourseSection _item;
        _item = new CourseSection();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setSectionId(_cursor.isNull(_cursorIndexOfSectionId) ? null : _cursor.getString(_cursorIndexOfSectionId));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        // course_lesson_id is boxed, so a NULL column maps to a null link instead of 0.
        if (_cursor.isNull(_cursorIndexOfCourseLessonId)) {
          _item.setCourseLessonId(null);
        } else {
          _item.setCourseLessonId(_cursor.getLong(_cursorIndexOfCourseLessonId));
        }
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _item.setOrderNumber(null);
        } else {
          _item.setOrderNumber(_cursor.getInt(_cursorIndexOfOrderNumber));
        }
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _item.setFree(null);
        } else {
          _item.setFree(_cursor.getInt(_cursorIndexOfIsFree) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _item.setDownloaded(null);
        } else {
          _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        // downloadState is read with getInt and no null test. A NULL there reads as 0 on Android
        // cursors.
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists a lesson's live sections only if that lesson belongs to the given user. For example,
  // lesson 5 owned by user 9 gives its sections for userId 9 and an empty list for userId 10 or
  // null.
  @Override
  public List<CourseSection> getModulesByDbId(final long lessonId, final Long userId) {
    // The join ties each section to its parent lesson through course_lesson_id and checks
    // ownership on the lesson's user_id. cs.* limits the output to section columns, so the id
    // column read below is the section's own id. Only the section's deletedAt is tested.
    final String _sql = "SELECT cs.* FROM course_sections AS cs JOIN course_lessons AS c ON cs.course_lesson_id = c.id WHERE c.id = ? AND c.user_id = ? AND cs.deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lessonId);
    _argIndex = 2;
    // A null user binds NULL, so the user test fails for every row and the list comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, userId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_lesson_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final List<CourseSection> _result = new ArrayList<CourseSection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseSection _item;
        _item = new CourseSection();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setSectionId(_cursor.isNull(_cursorIndexOfSectionId) ? null : _cursor.getString(_cursorIndexOfSectionId));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfCourseLessonId)) {
          _item.setCourseLessonId(null);
        } else {
          _item.setCourseLessonId(_cursor.getLong(_cursorIndexOfCourseLessonId));
        }
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _item.setOrderNumber(null);
        } else {
          _item.setOrderNumber(_cursor.getInt(_cursorIndexOfOrderNumber));
        }
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _item.setFree(null);
        } else {
          _item.setFree(_cursor.getInt(_cursorIndexOfIsFree) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _item.setDownloaded(null);
        } else {
          _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _item.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the live items of one section by the section's local row id. The result is empty, not
  // null, when the section has none, and its order is unspecified.
  @Override
  public List<SectionItem> getSectionItemsById(final long courseSectionId) {
    final String _sql = "SELECT * FROM course_section_items WHERE course_section_id = ? AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseSectionId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfSectionItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeId");
      final int _cursorIndexOfSectionItemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final List<SectionItem> _result = new ArrayList<SectionItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SectionItem _item;
        _item = new SectionItem();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfCourseSectionId)) {
          _item.setCourseSectionId(null);
        } else {
          _item.setCourseSectionId(_cursor.getLong(_cursorIndexOfCourseSectionId));
        }
        _item.setItemId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfSectionItemTypeId)) {
          _item.setSectionItemTypeId(null);
        } else {
          _item.setSectionItemTypeId(_cursor.getInt(_cursorIndexOfSectionItemTypeId));
        }
        _item.setSectionItemTypeName(_cursor.isNull(_cursorIndexOfSectionItemTypeName) ? null : _cursor.getString(_cursorIndexOfSectionItemTypeName));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _item.setContentTypeId(null);
        } else {
          _item.setContentTypeId(_cursor.getInt(_cursorIndexOfContentTypeId));
        }
        _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _item.setContentPath(_cursor.isNull(_cursorIndexOfContentPath) ? null : _cursor.getString(_cursorIndexOfContentPath));
        // downloadState is read without an isNull test, matching the write side, which always
        // binds an integer here.
        _item.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        // downloadProgress is boxed, so NULL stays null instead of turning into 0 percent.
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _item.setDownloadProgress(null);
        } else {
          _item.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        }
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _item.setCompleted(null);
        } else {
          _item.setCompleted(_cursor.getInt(_cursorIndexOfIsCompleted) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfCompletionPercentage)) {
          _item.setCompletionPercentage(null);
        } else {
          _item.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfCompletionPercentage));
        }
        // totalScore is read with getDouble and no null test. A NULL would read as 0.0.
        _item.setTotalScore(_cursor.getDouble(_cursorIndexOfTotalScore));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData of every live lesson of every user. It refreshes whenever course_lessons
  // changes, and the list is empty rather than null when no rows exist.
  @Override
  public LiveData<List<CourseLesson>> getAllData() {
    final String _sql = "SELECT * FROM course_lessons WHERE deletedAt IS NULL";
    // acquire with zero arguments: this query binds nothing, so the same statement serves every
    // refresh unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    return db.getInvalidationTracker().createLiveData(new String[]{"course_lessons"}, false, new Callable<List<CourseLesson>>() {
      @Override
      public List<CourseLesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
          final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
          final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
          final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
          final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
          final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
          final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
          final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
          final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
          final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
          final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
          final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
          final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
          final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
          final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
          final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
          final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
          final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
          final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          // Each refresh builds a new list of new objects. Observers never see the previous list
          // mutated.
          final List<CourseLesson> _result = new ArrayList<CourseLesson>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseLesson _item;
            _item = new CourseLesson();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.setUId(null);
            } else {
              _item.setUId(_cursor.getLong(_cursorIndexOfUserId));
            }
            _item.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
            _item.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
            _item.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _item.setCompletionPercentage(null);
            } else {
              _item.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
            }
            _item.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
            if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
              _item.setUpcoming(null);
            } else {
              _item.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
            }
            if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
              _item.setEnrolled(null);
            } else {
              _item.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
            }
            final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
            _item.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
            final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
            _item.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
            final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
            _item.setSubjects(stringListConverter.fromString(_tmpSubjects));
            final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
            _item.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
            final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
            _item.setWeeks(stringListConverter.fromString(_tmpWeeks));
            final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
            _item.setTracks(stringListConverter.fromString(_tmpTracks));
            final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
            _item.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
            _item.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
            _item.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
            _item.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _item.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
            final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
            _item.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
            if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
              _item.setDownloaded(null);
            } else {
              _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
            }
            _item.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
            _item.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
            _item.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
            if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
              _item.setMaxParticipants(null);
            } else {
              _item.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
            }
            if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
              _item.setTotalStudents(null);
            } else {
              _item.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
            }
            _item.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
            _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is released in finalize below once the
          // LiveData is gone.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData of one user's live lessons, refreshed on every course_lessons change. A
  // null uid binds NULL and yields an empty list on every refresh.
  @Override
  public LiveData<List<CourseLesson>> getAllDataByUid(final Long uid) {
    final String _sql = "SELECT * FROM course_lessons WHERE user_id = ? AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    // Any write to course_lessons retriggers the query, including writes for other users, and the
    // result is simply remapped.
    return db.getInvalidationTracker().createLiveData(new String[]{"course_lessons"}, false, new Callable<List<CourseLesson>>() {
      @Override
      public List<CourseLesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
          final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
          final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
          final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
          final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
          final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
          final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
          final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
          final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
          final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
          final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
          final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
          final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
          final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
          final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
          final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
          final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
          final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
          final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
          final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
          final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
          final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
          final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final List<CourseLesson> _result = new ArrayList<CourseLesson>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseLesson _item;
            _item = new CourseLesson();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.setUId(null);
            } else {
              _item.setUId(_cursor.getLong(_cursorIndexOfUserId));
            }
            _item.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
            _item.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
            _item.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
            if (_cursor.isNull(_cursorIndexOfProgress)) {
              _item.setCompletionPercentage(null);
            } else {
              _item.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
            }
            _item.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
            if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
              _item.setUpcoming(null);
            } else {
              _item.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
            }
            if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
              _item.setEnrolled(null);
            } else {
              _item.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
            }
            final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
            _item.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
            final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
            _item.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
            final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
            _item.setSubjects(stringListConverter.fromString(_tmpSubjects));
            final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
            _item.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
            final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
            _item.setWeeks(stringListConverter.fromString(_tmpWeeks));
            final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
            _item.setTracks(stringListConverter.fromString(_tmpTracks));
            final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
            _item.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
            _item.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
            _item.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
            _item.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
            _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
            _item.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
            final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
            _item.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
            if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
              _item.setDownloaded(null);
            } else {
              _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
            }
            _item.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
            _item.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
            _item.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
            if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
              _item.setMaxParticipants(null);
            } else {
              _item.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
            }
            if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
              _item.setTotalStudents(null);
            } else {
              _item.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
            }
            _item.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
            _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query back only when the callable is collected, because each refresh
        // reuses the arguments bound above.
        _statement.release();
      }
    });
  }

  // Lists one user's live lessons with the given enrolled flag. The flag is bound as 1 or 0, so
  // lessons whose is_enrolled is NULL match neither true nor false and never appear here.
  @Override
  public List<CourseLesson> getAllByUid(final Long uid, final boolean isEnrolled) {
    final String _sql = "SELECT * FROM course_lessons WHERE user_id = ? AND is_enrolled = ? AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    _argIndex = 2;
    // The primitive boolean maps to 1 for true and 0 for false, the same encoding the lesson
    // adapters use for is_enrolled.
    final int _tmp = isEnrolled ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
      final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
      final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
      final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
      final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
      final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
      final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
      final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
      final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
      final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
      final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
      final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
      final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final List<CourseLesson> _result = new ArrayList<CourseLesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseLesson _item;
        _item = new CourseLesson();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUId(null);
        } else {
          _item.setUId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
        _item.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
        _item.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.setCompletionPercentage(null);
        } else {
          _item.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
        }
        _item.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
        if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
          _item.setUpcoming(null);
        } else {
          _item.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
          _item.setEnrolled(null);
        } else {
          _item.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
        }
        final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
        _item.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
        final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
        _item.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
        final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
        _item.setSubjects(stringListConverter.fromString(_tmpSubjects));
        final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
        _item.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
        final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
        _item.setWeeks(stringListConverter.fromString(_tmpWeeks));
        final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
        _item.setTracks(stringListConverter.fromString(_tmpTracks));
        final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
        _item.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
        _item.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
        _item.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
        _item.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _item.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
        final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
        _item.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _item.setDownloaded(null);
        } else {
          _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _item.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
        _item.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
        _item.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _item.setMaxParticipants(null);
        } else {
          _item.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
        }
        if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
          _item.setTotalStudents(null);
        } else {
          _item.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
        }
        _item.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as the two-argument getAllByUid, narrowed to lessons whose name contains the
  // search text anywhere. The result is an empty list when nothing matches.
  @Override
  public List<CourseLesson> getAllByUid(final Long uid, final String search, final boolean isEnrolled) {
    // The search text is wrapped in % on both sides. For example, bio becomes %bio% and matches
    // Biology and Microbiology, since SQLite's LIKE ignores case for ASCII letters. An empty
    // search gives %%, which matches every non-null course_name. A % or _ typed by the user acts
    // as a wildcard.
    final String _sql = "SELECT * FROM course_lessons WHERE user_id = ? AND is_enrolled = ? AND course_name LIKE '%' || ? || '%' AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    _argIndex = 2;
    final int _tmp = isEnrolled ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The search is the third placeholder even though it is the second Java parameter, because the
    // SQL tests is_enrolled before course_name.
    _argIndex = 3;
    // A null search binds NULL. Concatenating it with % yields NULL, so LIKE is never true and the
    // list comes back empty rather than unfiltered.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
      final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
      final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
      final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
      final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
      final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
      final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
      final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
      final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
      final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
      final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
      final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
      final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final List<CourseLesson> _result = new ArrayList<CourseLesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseLesson _item;
        _item = new CourseLesson();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUId(null);
        } else {
          _item.setUId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
        _item.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
        _item.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.setCompletionPercentage(null);
        } else {
          _item.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
        }
        _item.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
        if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
          _item.setUpcoming(null);
        } else {
          _item.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
          _item.setEnrolled(null);
        } else {
          _item.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
        }
        final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
        _item.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
        final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
        _item.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
        final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
        _item.setSubjects(stringListConverter.fromString(_tmpSubjects));
        final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
        _item.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
        final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
        _item.setWeeks(stringListConverter.fromString(_tmpWeeks));
        final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
        _item.setTracks(stringListConverter.fromString(_tmpTracks));
        final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
        _item.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
        _item.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
        _item.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
        _item.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _item.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
        final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
        _item.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _item.setDownloaded(null);
        } else {
          _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _item.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
        _item.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
        _item.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _item.setMaxParticipants(null);
        } else {
          _item.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
        }
        if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
          _item.setTotalStudents(null);
        } else {
          _item.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
        }
        _item.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every lesson row with no filter at all, for every user and including soft-deleted rows
  // whose deletedAt is set, unlike getAllData.
  @Override
  public List<CourseLesson> getAll() {
    // The query has no WHERE, so the result grows with the whole table. A fresh unordered list is
    // returned on each call.
    final String _sql = "SELECT * FROM course_lessons";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "course_name");
      final int _cursorIndexOfCourseLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "course_logo");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfLessonVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonVideo");
      final int _cursorIndexOfIsUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpcoming");
      final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enrolled");
      final int _cursorIndexOfGradeLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeLevels");
      final int _cursorIndexOfGradingPeriods = CursorUtil.getColumnIndexOrThrow(_cursor, "gradingPeriods");
      final int _cursorIndexOfSubjects = CursorUtil.getColumnIndexOrThrow(_cursor, "subjects");
      final int _cursorIndexOfDaysOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "daysOfWeek");
      final int _cursorIndexOfWeeks = CursorUtil.getColumnIndexOrThrow(_cursor, "weeks");
      final int _cursorIndexOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "tracks");
      final int _cursorIndexOfSubjectCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCategories");
      final int _cursorIndexOfDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "durationStart");
      final int _cursorIndexOfDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "durationEnd");
      final int _cursorIndexOfOutputDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "outputDeadline");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfObjectives = CursorUtil.getColumnIndexOrThrow(_cursor, "objectives");
      final int _cursorIndexOfRecentActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_activity");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final int _cursorIndexOfObjectiveLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "objectiveLocalPath");
      final int _cursorIndexOfVideoLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLocalPath");
      final int _cursorIndexOfMaxParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "maxParticipants");
      final int _cursorIndexOfTotalStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStudents");
      final int _cursorIndexOfLearningPace = CursorUtil.getColumnIndexOrThrow(_cursor, "learningPace");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final List<CourseLesson> _result = new ArrayList<CourseLesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseLesson _item;
        _item = new CourseLesson();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.setUId(null);
        } else {
          _item.setUId(_cursor.getLong(_cursorIndexOfUserId));
        }
        _item.setCourseId(_cursor.isNull(_cursorIndexOfCourseId) ? null : _cursor.getString(_cursorIndexOfCourseId));
        _item.setName(_cursor.isNull(_cursorIndexOfCourseName) ? null : _cursor.getString(_cursorIndexOfCourseName));
        _item.setImageThumbnail(_cursor.isNull(_cursorIndexOfCourseLogo) ? null : _cursor.getString(_cursorIndexOfCourseLogo));
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _item.setCompletionPercentage(null);
        } else {
          _item.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfProgress));
        }
        _item.setLessonVideo(_cursor.isNull(_cursorIndexOfLessonVideo) ? null : _cursor.getString(_cursorIndexOfLessonVideo));
        if (_cursor.isNull(_cursorIndexOfIsUpcoming)) {
          _item.setUpcoming(null);
        } else {
          _item.setUpcoming(_cursor.getInt(_cursorIndexOfIsUpcoming) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsEnrolled)) {
          _item.setEnrolled(null);
        } else {
          _item.setEnrolled(_cursor.getInt(_cursorIndexOfIsEnrolled) != 0);
        }
        final String _tmpGradeLevels = _cursor.isNull(_cursorIndexOfGradeLevels) ? null : _cursor.getString(_cursorIndexOfGradeLevels);
        _item.setGradeLevels(stringListConverter.fromString(_tmpGradeLevels));
        final String _tmpGradingPeriods = _cursor.isNull(_cursorIndexOfGradingPeriods) ? null : _cursor.getString(_cursorIndexOfGradingPeriods);
        _item.setGradingPeriods(stringListConverter.fromString(_tmpGradingPeriods));
        final String _tmpSubjects = _cursor.isNull(_cursorIndexOfSubjects) ? null : _cursor.getString(_cursorIndexOfSubjects);
        _item.setSubjects(stringListConverter.fromString(_tmpSubjects));
        final String _tmpDaysOfWeek = _cursor.isNull(_cursorIndexOfDaysOfWeek) ? null : _cursor.getString(_cursorIndexOfDaysOfWeek);
        _item.setDaysOfWeek(stringListConverter.fromString(_tmpDaysOfWeek));
        final String _tmpWeeks = _cursor.isNull(_cursorIndexOfWeeks) ? null : _cursor.getString(_cursorIndexOfWeeks);
        _item.setWeeks(stringListConverter.fromString(_tmpWeeks));
        final String _tmpTracks = _cursor.isNull(_cursorIndexOfTracks) ? null : _cursor.getString(_cursorIndexOfTracks);
        _item.setTracks(stringListConverter.fromString(_tmpTracks));
        final String _tmpSubjectCategories = _cursor.isNull(_cursorIndexOfSubjectCategories) ? null : _cursor.getString(_cursorIndexOfSubjectCategories);
        _item.setSubjectCategories(stringListConverter.fromString(_tmpSubjectCategories));
        _item.setDurationStart(_cursor.isNull(_cursorIndexOfDurationStart) ? null : _cursor.getString(_cursorIndexOfDurationStart));
        _item.setDurationEnd(_cursor.isNull(_cursorIndexOfDurationEnd) ? null : _cursor.getString(_cursorIndexOfDurationEnd));
        _item.setOutputDeadline(_cursor.isNull(_cursorIndexOfOutputDeadline) ? null : _cursor.getString(_cursorIndexOfOutputDeadline));
        _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _item.setObjectives(_cursor.isNull(_cursorIndexOfObjectives) ? null : _cursor.getString(_cursorIndexOfObjectives));
        final String _tmpRecentActivity = _cursor.isNull(_cursorIndexOfRecentActivity) ? null : _cursor.getString(_cursorIndexOfRecentActivity);
        _item.setRecentActivity(recentActivityConverter.fromString(_tmpRecentActivity));
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _item.setDownloaded(null);
        } else {
          _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _item.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
        _item.setObjectiveLocalPath(_cursor.isNull(_cursorIndexOfObjectiveLocalPath) ? null : _cursor.getString(_cursorIndexOfObjectiveLocalPath));
        _item.setVideoLocalPath(_cursor.isNull(_cursorIndexOfVideoLocalPath) ? null : _cursor.getString(_cursorIndexOfVideoLocalPath));
        if (_cursor.isNull(_cursorIndexOfMaxParticipants)) {
          _item.setMaxParticipants(null);
        } else {
          _item.setMaxParticipants(_cursor.getLong(_cursorIndexOfMaxParticipants));
        }
        if (_cursor.isNull(_cursorIndexOfTotalStudents)) {
          _item.setTotalStudents(null);
        } else {
          _item.setTotalStudents(_cursor.getLong(_cursorIndexOfTotalStudents));
        }
        _item.setLearningPace(_cursor.isNull(_cursorIndexOfLearningPace) ? null : _cursor.getString(_cursorIndexOfLearningPace));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one live section item by local row id. It returns null when the id is null, absent, or
  // the row has deletedAt set. The query is identical to getModuleItemByDbId's.
  @Override
  public SectionItem getSectionItemByDbId(final Long id) {
    final String _sql = "SELECT * FROM course_section_items WHERE id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A boxed id is allowed here, and null binds NULL, which never equals any id.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfSectionItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeId");
      final int _cursorIndexOfSectionItemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final SectionItem _result;
      if(_cursor.moveToFirst()) {
        _result = new SectionItem();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfCourseSectionId)) {
          _result.setCourseSectionId(null);
        } else {
          _result.setCourseSectionId(_cursor.getLong(_cursorIndexOfCourseSectionId));
        }
        _result.setItemId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfSectionItemTypeId)) {
          _result.setSectionItemTypeId(null);
        } else {
          _result.setSectionItemTypeId(_cursor.getInt(_cursorIndexOfSectionItemTypeId));
        }
        _result.setSectionItemTypeName(_cursor.isNull(_cursorIndexOfSectionItemTypeName) ? null : _cursor.getString(_cursorIndexOfSectionItemTypeName));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _result.setContentTypeId(null);
        } else {
          _result.setContentTypeId(_cursor.getInt(_cursorIndexOfContentTypeId));
        }
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setContentPath(_cursor.isNull(_cursorIndexOfContentPath) ? null : _cursor.getString(_cursorIndexOfContentPath));
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _result.setDownloadProgress(null);
        } else {
          _result.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        }
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _result.setCompleted(null);
        } else {
          _result.setCompleted(_cursor.getInt(_cursorIndexOfIsCompleted) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfCompletionPercentage)) {
          _result.setCompletionPercentage(null);
        } else {
          _result.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfCompletionPercentage));
        }
        _result.setTotalScore(_cursor.getDouble(_cursorIndexOfTotalScore));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a live section item by its own item id within one section, returning null when none
  // exists. The same item id under a different section is a different row.
  @Override
  public SectionItem getModuleItemByIds(final String itemId, final long courseSectionId) {
    // The two-part match scopes the item id to its section. LIMIT 1 returns just one row if
    // duplicates exist, with no guarantee which.
    final String _sql = "SELECT * FROM course_section_items WHERE item_id = ? AND course_section_id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    // The section id is a primitive long, so it is bound directly without a NULL case.
    _statement.bindLong(_argIndex, courseSectionId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfSectionItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeId");
      final int _cursorIndexOfSectionItemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final SectionItem _result;
      if(_cursor.moveToFirst()) {
        _result = new SectionItem();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfCourseSectionId)) {
          _result.setCourseSectionId(null);
        } else {
          _result.setCourseSectionId(_cursor.getLong(_cursorIndexOfCourseSectionId));
        }
        _result.setItemId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfSectionItemTypeId)) {
          _result.setSectionItemTypeId(null);
        } else {
          _result.setSectionItemTypeId(_cursor.getInt(_cursorIndexOfSectionItemTypeId));
        }
        _result.setSectionItemTypeName(_cursor.isNull(_cursorIndexOfSectionItemTypeName) ? null : _cursor.getString(_cursorIndexOfSectionItemTypeName));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _result.setContentTypeId(null);
        } else {
          _result.setContentTypeId(_cursor.getInt(_cursorIndexOfContentTypeId));
        }
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setContentPath(_cursor.isNull(_cursorIndexOfContentPath) ? null : _cursor.getString(_cursorIndexOfContentPath));
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _result.setDownloadProgress(null);
        } else {
          _result.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        }
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _result.setCompleted(null);
        } else {
          _result.setCompleted(_cursor.getInt(_cursorIndexOfIsCompleted) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfCompletionPercentage)) {
          _result.setCompletionPercentage(null);
        } else {
          _result.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfCompletionPercentage));
        }
        _result.setTotalScore(_cursor.getDouble(_cursorIndexOfTotalScore));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one live resource by local row id, or returns null when the id is null, missing or the
  // row has deletedAt set.
  @Override
  public ItemResource getResourceItemByDbId(final Long id) {
    final String _sql = "SELECT * FROM course_section_item_resource WHERE id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCourseSectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_item_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfItemResourceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeId");
      final int _cursorIndexOfItemResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeName");
      final int _cursorIndexOfLocalContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localContentPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final ItemResource _result;
      if(_cursor.moveToFirst()) {
        _result = new ItemResource();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        // The item_id column holds the resource's own identifier and is read back into resourceId,
        // mirroring the adapter's binding.
        _result.setResourceId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfCourseSectionItemId)) {
          _result.setSectionItemId(null);
        } else {
          _result.setSectionItemId(_cursor.getLong(_cursorIndexOfCourseSectionItemId));
        }
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        if (_cursor.isNull(_cursorIndexOfItemResourceTypeId)) {
          _result.setItemResourceTypeId(null);
        } else {
          _result.setItemResourceTypeId(_cursor.getInt(_cursorIndexOfItemResourceTypeId));
        }
        _result.setItemResourceTypeName(_cursor.isNull(_cursorIndexOfItemResourceTypeName) ? null : _cursor.getString(_cursorIndexOfItemResourceTypeName));
        _result.setLocalContentPath(_cursor.isNull(_cursorIndexOfLocalContentPath) ? null : _cursor.getString(_cursorIndexOfLocalContentPath));
        // isDownloaded is a primitive boolean here, so it is read with != 0 and no null branch. A
        // NULL column would read as 0 and become false.
        _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _result.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the live content row with a given content id under one section item, returning null when
  // none exists.
  @Override
  public SectionItemContent getSectionItemContentByIds(final String itemContentId, final long sectionItemId) {
    // The content table's item_id holds the content's own id, so both placeholders are needed to
    // pick one row within one section item.
    final String _sql = "SELECT * FROM course_section_items_content WHERE item_id = ? AND course_section_item_id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (itemContentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemContentId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, sectionItemId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfContentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPath");
      final int _cursorIndexOfLocalContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localContentPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfCourseSectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_item_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final SectionItemContent _result;
      if(_cursor.moveToFirst()) {
        _result = new SectionItemContent();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        // item_id maps back to itemContentId, matching how the adapters bind that field.
        _result.setItemContentId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _result.setContentTypeId(null);
        } else {
          _result.setContentTypeId(_cursor.getInt(_cursorIndexOfContentTypeId));
        }
        _result.setContentTypeName(_cursor.isNull(_cursorIndexOfContentTypeName) ? null : _cursor.getString(_cursorIndexOfContentTypeName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setContentPath(_cursor.isNull(_cursorIndexOfContentPath) ? null : _cursor.getString(_cursorIndexOfContentPath));
        _result.setLocalContentPath(_cursor.isNull(_cursorIndexOfLocalContentPath) ? null : _cursor.getString(_cursorIndexOfLocalContentPath));
        // A primitive boolean read: NULL would read as 0 and give false, never null.
        _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        if (_cursor.isNull(_cursorIndexOfCourseSectionItemId)) {
          _result.setSectionItemId(null);
        } else {
          _result.setSectionItemId(_cursor.getLong(_cursorIndexOfCourseSectionItemId));
        }
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first live content row of one section item by that item's id, or null if there is
  // none. The query is the same as getItemContentBySectionItemId's, but this one takes a primitive
  // id.
  @Override
  public SectionItemContent getSectionItemContentBySecId(final long sectionItemId) {
    // LIMIT 1 returns a single content row even if the item has several, with no ORDER BY to fix
    // which one.
    final String _sql = "SELECT * FROM course_section_items_content WHERE course_section_item_id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sectionItemId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfContentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPath");
      final int _cursorIndexOfLocalContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localContentPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfCourseSectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_item_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final SectionItemContent _result;
      if(_cursor.moveToFirst()) {
        _result = new SectionItemContent();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setItemContentId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _result.setContentTypeId(null);
        } else {
          _result.setContentTypeId(_cursor.getInt(_cursorIndexOfContentTypeId));
        }
        _result.setContentTypeName(_cursor.isNull(_cursorIndexOfContentTypeName) ? null : _cursor.getString(_cursorIndexOfContentTypeName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setContentPath(_cursor.isNull(_cursorIndexOfContentPath) ? null : _cursor.getString(_cursorIndexOfContentPath));
        _result.setLocalContentPath(_cursor.isNull(_cursorIndexOfLocalContentPath) ? null : _cursor.getString(_cursorIndexOfLocalContentPath));
        _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        if (_cursor.isNull(_cursorIndexOfCourseSectionItemId)) {
          _result.setSectionItemId(null);
        } else {
          _result.setSectionItemId(_cursor.getLong(_cursorIndexOfCourseSectionItemId));
        }
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Hard-deletes every content row attached to one section item id. It succeeds silently when
  // there are none.
  @Override
  public void deleteSectionItemContentBySecId(final long sectionItemId) {
    db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. The finally block gives
    // it back after the transaction ends.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteSectionItemContentBySecId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sectionItemId);
    db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, which this method discards.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // release follows endTransaction, so the statement returns to the cache even when the delete
      // throws.
      preparedStmtOfDeleteSectionItemContentBySecId.release(_stmt);
    }
  }

  // Returns the live resources of one section item as a list. Because of LIMIT 1 the list holds at
  // most one element. getAllResourceBySecItemId returns every resource of the item.
  @Override
  public List<ItemResource> getResourceBySectionItemId(final Long sectionItemId) {
    final String _sql = "SELECT * FROM course_section_item_resource WHERE course_section_item_id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null section item id binds NULL, and the list comes back empty.
    if (sectionItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sectionItemId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCourseSectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_item_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfItemResourceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeId");
      final int _cursorIndexOfItemResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeName");
      final int _cursorIndexOfLocalContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localContentPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // getCount is 0 or 1 here, so the list is sized for at most one element.
      final List<ItemResource> _result = new ArrayList<ItemResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemResource _item;
        _item = new ItemResource();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setResourceId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfCourseSectionItemId)) {
          _item.setSectionItemId(null);
        } else {
          _item.setSectionItemId(_cursor.getLong(_cursorIndexOfCourseSectionItemId));
        }
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        if (_cursor.isNull(_cursorIndexOfItemResourceTypeId)) {
          _item.setItemResourceTypeId(null);
        } else {
          _item.setItemResourceTypeId(_cursor.getInt(_cursorIndexOfItemResourceTypeId));
        }
        _item.setItemResourceTypeName(_cursor.isNull(_cursorIndexOfItemResourceTypeName) ? null : _cursor.getString(_cursorIndexOfItemResourceTypeName));
        _item.setLocalContentPath(_cursor.isNull(_cursorIndexOfLocalContentPath) ? null : _cursor.getString(_cursorIndexOfLocalContentPath));
        _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first live content row of one section item, or null. It behaves like
  // getSectionItemContentBySecId, except a null id is accepted and matches nothing.
  @Override
  public SectionItemContent getItemContentBySectionItemId(final Long sectionItemId) {
    final String _sql = "SELECT * FROM course_section_items_content WHERE course_section_item_id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sectionItemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sectionItemId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfContentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPath");
      final int _cursorIndexOfLocalContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localContentPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfCourseSectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_item_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final SectionItemContent _result;
      if(_cursor.moveToFirst()) {
        _result = new SectionItemContent();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setItemContentId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _result.setContentTypeId(null);
        } else {
          _result.setContentTypeId(_cursor.getInt(_cursorIndexOfContentTypeId));
        }
        _result.setContentTypeName(_cursor.isNull(_cursorIndexOfContentTypeName) ? null : _cursor.getString(_cursorIndexOfContentTypeName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setContentPath(_cursor.isNull(_cursorIndexOfContentPath) ? null : _cursor.getString(_cursorIndexOfContentPath));
        _result.setLocalContentPath(_cursor.isNull(_cursorIndexOfLocalContentPath) ? null : _cursor.getString(_cursorIndexOfLocalContentPath));
        // isDownloaded again reads as a plain true or false, with no null state for content rows.
        _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        if (_cursor.isNull(_cursorIndexOfCourseSectionItemId)) {
          _result.setSectionItemId(null);
        } else {
          _result.setSectionItemId(_cursor.getLong(_cursorIndexOfCourseSectionItemId));
        }
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the live resource with a given resource id under one section item, or returns null.
  @Override
  public ItemResource getResourceByResourceIds(final String resourceId, final long sectionItemId) {
    // item_id here is the resource's own id, paired with the parent item id so that the same
    // resource id under another item is not matched.
    final String _sql = "SELECT * FROM course_section_item_resource WHERE item_id = ? AND course_section_item_id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (resourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, sectionItemId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCourseSectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_item_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfItemResourceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeId");
      final int _cursorIndexOfItemResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeName");
      final int _cursorIndexOfLocalContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localContentPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final ItemResource _result;
      if(_cursor.moveToFirst()) {
        _result = new ItemResource();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setResourceId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfCourseSectionItemId)) {
          _result.setSectionItemId(null);
        } else {
          _result.setSectionItemId(_cursor.getLong(_cursorIndexOfCourseSectionItemId));
        }
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        if (_cursor.isNull(_cursorIndexOfItemResourceTypeId)) {
          _result.setItemResourceTypeId(null);
        } else {
          _result.setItemResourceTypeId(_cursor.getInt(_cursorIndexOfItemResourceTypeId));
        }
        _result.setItemResourceTypeName(_cursor.isNull(_cursorIndexOfItemResourceTypeName) ? null : _cursor.getString(_cursorIndexOfItemResourceTypeName));
        _result.setLocalContentPath(_cursor.isNull(_cursorIndexOfLocalContentPath) ? null : _cursor.getString(_cursorIndexOfLocalContentPath));
        _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _result.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every live resource of one section item, or an empty list. The order is unspecified,
  // since there is no ORDER BY.
  @Override
  public List<ItemResource> getAllResourceBySecItemId(final long sectionItemId) {
    final String _sql = "SELECT * FROM course_section_item_resource WHERE course_section_item_id = ? AND deletedAt IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sectionItemId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCourseSectionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_item_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfItemResourceTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeId");
      final int _cursorIndexOfItemResourceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemResourceTypeName");
      final int _cursorIndexOfLocalContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localContentPath");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      // The list is sized by getCount and filled in cursor order.
      final List<ItemResource> _result = new ArrayList<ItemResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemResource _item;
        _item = new ItemResource();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setResourceId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfCourseSectionItemId)) {
          _item.setSectionItemId(null);
        } else {
          _item.setSectionItemId(_cursor.getLong(_cursorIndexOfCourseSectionItemId));
        }
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
        if (_cursor.isNull(_cursorIndexOfItemResourceTypeId)) {
          _item.setItemResourceTypeId(null);
        } else {
          _item.setItemResourceTypeId(_cursor.getInt(_cursorIndexOfItemResourceTypeId));
        }
        _item.setItemResourceTypeName(_cursor.isNull(_cursorIndexOfItemResourceTypeName) ? null : _cursor.getString(_cursorIndexOfItemResourceTypeName));
        _item.setLocalContentPath(_cursor.isNull(_cursorIndexOfLocalContentPath) ? null : _cursor.getString(_cursorIndexOfLocalContentPath));
        _item.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        _item.setDeletedAt(_cursor.isNull(_cursorIndexOfDeletedAt) ? null : _cursor.getString(_cursorIndexOfDeletedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Hard-deletes every resource row attached to one section item id. It succeeds silently when
  // there are none.
  @Override
  public void deleteResourcesBySecId(final long sectionItemId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteResourcesBySecId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sectionItemId);
    db.beginTransaction();
    try {
      // The row count that executeUpdateDelete returns is not passed on to the caller.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The statement goes back to its cache after the transaction closes, on success or failure.
      preparedStmtOfDeleteResourcesBySecId.release(_stmt);
    }
  }

  // Finds the live section with a given section id under one lesson row, or returns null. A null
  // section id or lesson id binds NULL and matches nothing.
  @Override
  public CourseSection getModuleById(final String sectionId, final Long courseLessnId) {
    // section_id is the section's own id, scoped by the parent lesson's row id so that the same
    // section under two lessons maps to two rows.
    final String _sql = "SELECT * FROM course_sections WHERE section_id = ? AND course_lesson_id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    _argIndex = 2;
    if (courseLessnId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, courseLessnId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_lesson_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final CourseSection _result;
      if(_cursor.moveToFirst()) {
        _result = new CourseSection();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setSectionId(_cursor.isNull(_cursorIndexOfSectionId) ? null : _cursor.getString(_cursorIndexOfSectionId));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfCourseLessonId)) {
          _result.setCourseLessonId(null);
        } else {
          _result.setCourseLessonId(_cursor.getLong(_cursorIndexOfCourseLessonId));
        }
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _result.setOrderNumber(null);
        } else {
          _result.setOrderNumber(_cursor.getInt(_cursorIndexOfOrderNumber));
        }
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _result.setFree(null);
        } else {
          _result.setFree(_cursor.getInt(_cursorIndexOfIsFree) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _result.setDownloaded(null);
        } else {
          _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _result.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one live section by local row id, or returns null when it is absent or has deletedAt
  // set.
  @Override
  public CourseSection getCourseSectionByDbId(final long id) {
    // Unlike getCourseLessonByDbId, this lookup by row id does filter out soft-deleted rows.
    final String _sql = "SELECT * FROM course_sections WHERE id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_lesson_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
      final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDescriptionLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLocalPath");
      final CourseSection _result;
      if(_cursor.moveToFirst()) {
        _result = new CourseSection();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setSectionId(_cursor.isNull(_cursorIndexOfSectionId) ? null : _cursor.getString(_cursorIndexOfSectionId));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfCourseLessonId)) {
          _result.setCourseLessonId(null);
        } else {
          _result.setCourseLessonId(_cursor.getLong(_cursorIndexOfCourseLessonId));
        }
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _result.setOrderNumber(null);
        } else {
          _result.setOrderNumber(_cursor.getInt(_cursorIndexOfOrderNumber));
        }
        if (_cursor.isNull(_cursorIndexOfIsFree)) {
          _result.setFree(null);
        } else {
          _result.setFree(_cursor.getInt(_cursorIndexOfIsFree) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
          _result.setDownloaded(null);
        } else {
          _result.setDownloaded(_cursor.getInt(_cursorIndexOfIsDownloaded) != 0);
        }
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        _result.setDescriptionLocalPath(_cursor.isNull(_cursorIndexOfDescriptionLocalPath) ? null : _cursor.getString(_cursorIndexOfDescriptionLocalPath));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one live section item by local row id. It returns the same result as
  // getSectionItemByDbId for the same id.
  @Override
  public SectionItem getModuleItemByDbId(final Long id) {
    final String _sql = "SELECT * FROM course_section_items WHERE id = ? AND deletedAt IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCourseSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_section_id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfSectionItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeId");
      final int _cursorIndexOfSectionItemTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemTypeName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContentTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTypeId");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfContentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPath");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
      final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
      final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
      final SectionItem _result;
      if(_cursor.moveToFirst()) {
        _result = new SectionItem();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        if (_cursor.isNull(_cursorIndexOfCourseSectionId)) {
          _result.setCourseSectionId(null);
        } else {
          _result.setCourseSectionId(_cursor.getLong(_cursorIndexOfCourseSectionId));
        }
        _result.setItemId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
        if (_cursor.isNull(_cursorIndexOfSectionItemTypeId)) {
          _result.setSectionItemTypeId(null);
        } else {
          _result.setSectionItemTypeId(_cursor.getInt(_cursorIndexOfSectionItemTypeId));
        }
        _result.setSectionItemTypeName(_cursor.isNull(_cursorIndexOfSectionItemTypeName) ? null : _cursor.getString(_cursorIndexOfSectionItemTypeName));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        if (_cursor.isNull(_cursorIndexOfContentTypeId)) {
          _result.setContentTypeId(null);
        } else {
          _result.setContentTypeId(_cursor.getInt(_cursorIndexOfContentTypeId));
        }
        _result.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _result.setContentPath(_cursor.isNull(_cursorIndexOfContentPath) ? null : _cursor.getString(_cursorIndexOfContentPath));
        _result.setDownloadState(_cursor.getInt(_cursorIndexOfDownloadState));
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _result.setDownloadProgress(null);
        } else {
          _result.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
        }
        if (_cursor.isNull(_cursorIndexOfIsCompleted)) {
          _result.setCompleted(null);
        } else {
          _result.setCompleted(_cursor.getInt(_cursorIndexOfIsCompleted) != 0);
        }
        if (_cursor.isNull(_cursorIndexOfCompletionPercentage)) {
          _result.setCompletionPercentage(null);
        } else {
          _result.setCompletionPercentage(_cursor.getDouble(_cursorIndexOfCompletionPercentage));
        }
        _result.setTotalScore(_cursor.getDouble(_cursorIndexOfTotalScore));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Hard-deletes every item row of one section. Resources and content of those items are removed
  // with their own delete methods, using each item's id.
  @Override
  public void deleteSectionItemsByCourseSecId(final long courseSectionId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteSectionItemsByCourseSecId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, courseSectionId);
    db.beginTransaction();
    try {
      // Runs once and removes all matching rows, whatever their count. The count is discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteSectionItemsByCourseSecId.release(_stmt);
    }
  }

  // Updates the overview columns of the live lesson for one course and user, leaving every other
  // column, such as lists, local paths and deletedAt, as stored. If no live row matches, nothing
  // changes and no error is raised.
  @Override
  public void updateOverview(final String name, final Double completionPercentage, final String imageThumbnail, final String courseId, final boolean isEnrolled, final RecentActivity recentActivity, final Long uid) {
    // Like the other writers, this refuses to run from inside a coroutine-suspending transaction.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdateOverview.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // A null percentage binds NULL and clears progress rather than keeping the old value. The same
    // holds for name, thumbnail and recent activity.
    if (completionPercentage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindDouble(_argIndex, completionPercentage);
    }
    _argIndex = 3;
    if (imageThumbnail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageThumbnail);
    }
    _argIndex = 4;
    // The enrolled flag is a primitive boolean, so this method can set is_enrolled to 1 or 0 but
    // never back to NULL.
    final int _tmp = isEnrolled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    // The activity is encoded by the same converter that the reads decode with. A null result
    // clears recent_activity.
    final String _tmp_1 = recentActivityConverter.fromRecentActivity(recentActivity);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    // courseId is the fourth Java parameter but fills placeholder 6, because the SQL puts its
    // WHERE values after the five SET values. For example, courseId C1 and uid 9 update only the
    // live row with course_id C1 and user_id 9.
    _argIndex = 6;
    if (courseId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseId);
    }
    _argIndex = 7;
    // A null uid binds NULL, which matches no row, so the update does nothing.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, uid);
    }
    db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows changed. That number is dropped, so callers
      // cannot tell whether a row matched.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfUpdateOverview.release(_stmt);
    }
  }

  // Returns 1 when a live lesson exists for the course and user, and 0 otherwise. A null course id
  // or uid always gives 0, because the equality tests fail.
  @Override
  public int isLessonExisting(final String courseId, final Long uid) {
    // EXISTS stops at the first matching row and yields a single integer column, 1 or 0.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM course_lessons WHERE course_id = ? AND user_id = ? AND deletedAt IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, uid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the EXISTS value. It is read by position because the expression has no
        // column name.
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

  // The converters are built here, not provided, so none has to be given to the builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
