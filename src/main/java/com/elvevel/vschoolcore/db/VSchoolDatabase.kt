/*
 * Defines the Room database that owns every entity table, exposes one DAO per area and hands out a
 * single cached instance through getInstance. The type converters declared on the class apply to
 * all entities and DAO parameters, so RecentActivity and List<String> values are stored as JSON
 * text. Room chains the registered migrations in version order, so a version 1 file runs both
 * steps to reach version 3.
 */
package com.elvevel.vschoolcore.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elvevel.vschoolcore.db.converter.RecentActivityConverter
import com.elvevel.vschoolcore.db.converter.StringListConverter
import com.elvevel.vschoolcore.db.dao.BookListDao
import com.elvevel.vschoolcore.db.dao.CourseLessonDao
import com.elvevel.vschoolcore.db.dao.ItemTypeDao
import com.elvevel.vschoolcore.db.dao.UserDao
import com.elvevel.vschoolcore.module.lessonpage.model.ItemContentType
import com.elvevel.vschoolcore.module.lessonpage.model.ResourceItemType
import com.elvevel.vschoolcore.module.lessonpage.model.SectionItemType
import com.elvevel.vschoolcore.module.login.model.User
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItemContent
import com.elvevel.vschoolcore.module.shelf.Book

/**
 * If version is raised without adding a matching Migration in getInstance, Room throws when it
 * opens an older file, because no destructive fallback is set.
 */
@Database(entities = [User::class, Book::class, CourseLesson::class, CourseSection::class, SectionItem::class,
    ItemResource::class, SectionItemContent::class, SectionItemType::class, ResourceItemType::class,
    ItemContentType::class], version = 3, exportSchema = false)
@TypeConverters(RecentActivityConverter::class, StringListConverter::class)
abstract class VSchoolDatabase : RoomDatabase() {

    abstract fun bookListDao(): BookListDao
    abstract fun couseLessonDao(): CourseLessonDao
    abstract fun itemTypeDao(): ItemTypeDao
    abstract fun userDao(): UserDao

    companion object {
        /**
         * After migrating, Room compares this table with the Book entity, so these column names,
         * types and NOT NULL flags must stay identical to the entity or opening fails.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Creates the 'books' table.
                database.execSQL("CREATE TABLE books (id INTEGER NOT NULL, userId INTEGER, bookId TEXT, bookUid TEXT, userUid TEXT, bookUuid TEXT, title TEXT, publisher TEXT, authors TEXT, typeName TEXT, fileUrl TEXT, coverUrl TEXT, filename TEXT, size INTEGER NOT NULL, isDownloaded INTEGER NOT NULL, downloadState INTEGER NOT NULL, downloadProgress INTEGER NOT NULL, createdAt TEXT, updateddAt TEXT, folderPath TEXT, deletedAt TEXT, PRIMARY KEY(id))")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adding four columns to the existing 'course_lessons' table.
                database.execSQL("ALTER TABLE course_lessons ADD COLUMN maxParticipants INTEGER")
                database.execSQL("ALTER TABLE course_lessons ADD COLUMN totalStudents INTEGER")
                database.execSQL("ALTER TABLE course_lessons ADD COLUMN learningPace TEXT")
                database.execSQL("ALTER TABLE course_lessons ADD COLUMN deletedAt TEXT")
            }
        }

        private var INSTANCE: VSchoolDatabase? = null

        /**
         * Builds the database only on the first call and returns that same object afterwards, so
         * any context passed later is ignored; the file itself is opened on the first query.
         */
        fun getInstance(context: Context): VSchoolDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context,
                    VSchoolDatabase::class.java,
                    "vschool_db"
                ).addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .build()
            }
            return INSTANCE!!
        }
    }
}
