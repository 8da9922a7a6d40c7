/*
 * Persists a four-level course tree: lessons, then their sections (by course_lesson_id), then
 * section items (by course_section_id), then each item's resources and content (by
 * course_section_item_id). Most reads skip rows whose deletedAt is set, while the @Delete methods
 * and the DELETE queries remove rows outright, soft-deleted ones included. Lookups work either by
 * database id or by the remote id string scoped to its parent row and user. LiveData queries
 * re-run whenever their table changes. The other methods block and run on the calling thread,
 * which Room rejects on the main thread because the builder does not allow it.
 */
package com.elvevel.vschoolcore.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.elvevel.vschoolcore.module.lessonpage.model.RecentActivity
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItemContent

@Dao
interface CourseLessonDao {
    /**
     * Default conflict handling aborts, so inserting an existing primary key throws instead of
     * overwriting.
     */
    @Insert
    fun insert(lesson: CourseLesson?): Long

    /**
     * Room writes all rows in one transaction, so a conflict in any of them rolls back the whole
     * batch.
     */
    @Insert
    fun insertAll(vararg lesson: CourseLesson?)

    /**
     * On a primary-key or unique clash, SQLite deletes the old row and inserts this one, returning
     * the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourseLesson(lesson: CourseLesson?): Long

    @Update
    fun updateCourseLesson(lesson: CourseLesson?)

    /**
     * Like the other item inserts below, returns the new rowid and aborts on a duplicate key.
     */
    @Insert
    fun insertModule(section: CourseSection?): Long

    @Insert
    fun insertModuleItem(section: SectionItem?): Long

    @Insert
    fun insertModuleItemResource(resource: ItemResource?): Long

    @Insert
    fun insertModuleItemContent(sectionItemContent: SectionItemContent?): Long

    @Update
    fun updateCourseSection(section: CourseSection?)

    @Update
    fun updateSectionItem(sectionItem: SectionItem?)

    @Update
    fun updateSectionItemContent(itemContent: SectionItemContent?)

    @Update
    fun updateSectionItemResource(resource: ItemResource?)

    /**
     * Removes the row itself rather than setting deletedAt.
     */
    @Delete
    fun delete(lesson: CourseLesson?)

    @Delete
    fun deleteCourseSection(courseSection: CourseSection?)

    @Delete
    fun deleteResource(resource: ItemResource?)

    @Delete
    fun deleteSectionItem(section: SectionItem?)

    @Delete
    fun deleteSectionItemContent(item: SectionItemContent?)

    /**
     * No deletedAt filter, so this also finds a soft-deleted lesson.
     */
    @Query("SELECT * FROM course_lessons WHERE id = :id LIMIT 1")
    fun getCourseLessonByDbId(id: Long): CourseLesson?

    @Query("SELECT * FROM course_lessons WHERE course_id = :courseId AND user_id = :uid AND deletedAt IS NULL")
    fun getCourseById(courseId: String?, uid: Long?): CourseLesson?

    @Query("SELECT * FROM course_lessons WHERE course_id = :courseId AND user_id = :uid AND deletedAt IS NULL")
    fun getCourseLessonById(courseId: String?, uid: Long?): LiveData<CourseLesson?>

    /**
     * Filters by parent id only; getModulesByDbId adds the check that the lesson belongs to the
     * user.
     */
    @Query("SELECT * FROM course_sections WHERE course_lesson_id = :lessonId AND deletedAt IS NULL")
    fun getModulesById(lessonId: Long): MutableList<CourseSection>

    /**
     * Only the section's deletedAt is tested, so sections of a soft-deleted lesson still come
     * back.
     */
    @Query("SELECT cs.* FROM course_sections AS cs JOIN course_lessons AS c ON cs.course_lesson_id = c.id WHERE c.id = :lessonId AND c.user_id = :userId AND cs.deletedAt IS NULL")
    fun getModulesByDbId(lessonId: Long, userId: Long?): MutableList<CourseSection>

    @Query("SELECT * FROM course_section_items WHERE course_section_id = :courseSectionId AND deletedAt IS NULL")
    fun getSectionItemsById(courseSectionId: Long): MutableList<SectionItem>

    /**
     * Covers every user's lessons; getAllDataByUid narrows the list to one user.
     */
    @Query("SELECT * FROM course_lessons WHERE deletedAt IS NULL")
    fun getAllData(): LiveData<MutableList<CourseLesson>>

    @Query("SELECT * FROM course_lessons WHERE user_id = :uid AND deletedAt IS NULL")
    fun getAllDataByUid(uid: Long?): LiveData<MutableList<CourseLesson>>

    @Query("SELECT * FROM course_lessons WHERE user_id = :uid AND is_enrolled = :isEnrolled AND deletedAt IS NULL")
    fun getAllByUid(uid: Long?, isEnrolled: Boolean): MutableList<CourseLesson>

    /**
     * Example: the search "math" matches the course_name "Applied Mathematics", since SQLite LIKE
     * ignores ASCII case; a null search matches nothing.
     */
    @Query("SELECT * FROM course_lessons WHERE user_id = :uid AND is_enrolled = :isEnrolled AND course_name LIKE '%' || :search || '%' AND deletedAt IS NULL")
    fun getAllByUid(uid: Long?, search: String?, isEnrolled: Boolean): MutableList<CourseLesson>

    /**
     * Returns the rows of all users, soft-deleted ones included.
     */
    @Query("SELECT * FROM course_lessons")
    fun getAll(): MutableList<CourseLesson>

    /**
     * Runs the same query as getModuleItemByDbId.
     */
    @Query("SELECT * FROM course_section_items WHERE id = :id AND deletedAt IS NULL LIMIT 1")
    fun getSectionItemByDbId(id: Long?): SectionItem?

    @Query("SELECT * FROM course_section_items WHERE item_id = :itemId AND course_section_id = :courseSectionId AND deletedAt IS NULL LIMIT 1")
    fun getModuleItemByIds(itemId: String?, courseSectionId: Long): SectionItem?

    @Query("SELECT * FROM course_section_item_resource WHERE id = :id AND deletedAt IS NULL LIMIT 1")
    fun getResourceItemByDbId(id: Long?): ItemResource?

    @Query("SELECT * FROM course_section_items_content WHERE item_id = :itemContentId AND course_section_item_id = :sectionItemId AND deletedAt IS NULL LIMIT 1")
    fun getSectionItemContentByIds(itemContentId: String?, sectionItemId: Long): SectionItemContent?

    @Query("SELECT * FROM course_section_items_content WHERE course_section_item_id = :sectionItemId AND deletedAt IS NULL LIMIT 1")
    fun getSectionItemContentBySecId(sectionItemId: Long): SectionItemContent?

    @Query("DELETE FROM course_section_items_content WHERE course_section_item_id = :sectionItemId")
    fun deleteSectionItemContentBySecId(sectionItemId: Long)

    /**
     * LIMIT 1 caps this list at one element; getAllResourceBySecItemId returns every resource of
     * the item.
     */
    @Query("SELECT * FROM course_section_item_resource WHERE course_section_item_id = :sectionItemId AND deletedAt IS NULL LIMIT 1")
    fun getResourceBySectionItemId(sectionItemId: Long?): MutableList<ItemResource>

    /**
     * Gives the same result as getSectionItemContentBySecId.
     */
    @Query("SELECT * FROM course_section_items_content WHERE course_section_item_id = :sectionItemId AND deletedAt IS NULL LIMIT 1")
    fun getItemContentBySectionItemId(sectionItemId: Long?): SectionItemContent?

    @Query("SELECT * FROM course_section_item_resource WHERE item_id = :resourceId AND course_section_item_id = :sectionItemId AND deletedAt IS NULL LIMIT 1")
    fun getResourceByResourceIds(resourceId: String?, sectionItemId: Long): ItemResource?

    @Query("SELECT * FROM course_section_item_resource WHERE course_section_item_id = :sectionItemId AND deletedAt IS NULL")
    fun getAllResourceBySecItemId(sectionItemId: Long): MutableList<ItemResource>

    /**
     * Hard-deletes every resource of the item, including soft-deleted ones.
     */
    @Query("DELETE FROM course_section_item_resource WHERE course_section_item_id = :sectionItemId")
    fun deleteResourcesBySecId(sectionItemId: Long)

    /**
     * section_id is matched only within one lesson row, not across the table.
     */
    @Query("SELECT * FROM course_sections WHERE section_id = :sectionId AND course_lesson_id = :courseLessnId AND deletedAt IS NULL LIMIT 1")
    fun getModuleById(sectionId: String?, courseLessnId: Long?): CourseSection?

    @Query("SELECT * FROM course_sections WHERE id = :id AND deletedAt IS NULL LIMIT 1")
    fun getCourseSectionByDbId(id: Long): CourseSection?

    @Query("SELECT * FROM course_section_items WHERE id = :id AND deletedAt IS NULL LIMIT 1")
    fun getModuleItemByDbId(id: Long?): SectionItem?

    @Query("DELETE FROM course_section_items WHERE course_section_id = :courseSectionId")
    fun deleteSectionItemsByCourseSecId(courseSectionId: Long)

    /**
     * Updates the overview fields and the recentActivity object for a course.
     *
     * @param name Course name.
     * @param completionPercentage Progress value.
     * @param imageThumbnail Course thumbnail image.
     * @param courseId Natural key of the course.
     * @param isEnrolled Enrollment status of the course.
     * @param recentActivity The RecentActivity object.
     * @param uid The user whose row is updated.
     */
    @Query(
        """
    UPDATE course_lessons 
    SET course_name = :name, 
        progress = :completionPercentage, 
        course_logo = :imageThumbnail, 
        is_enrolled = :isEnrolled,
        recent_activity = :recentActivity
    WHERE course_id = :courseId AND user_id = :uid AND deletedAt IS NULL
    """
    )
    /**
     * Only that user's non-deleted row for the course is updated. A null recentActivity is stored
     * as the JSON text "null".
     */
    fun updateOverview(
        name: String?,
        completionPercentage: Double?,
        imageThumbnail: String?,
        courseId: String?,
        isEnrolled: Boolean,
        recentActivity: RecentActivity?,
        uid: Long?
    )

    /**
     * SQLite returns EXISTS as 1 or 0; a null courseId or uid makes the comparison NULL, which
     * gives 0.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM course_lessons WHERE course_id = :courseId AND user_id = :uid AND deletedAt IS NULL)")
    fun isLessonExisting(courseId: String?, uid: Long?): Int
}
