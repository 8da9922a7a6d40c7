/*
 * String labels for kinds of course content, such as resources, articles, lesson videos, modules,
 * course objectives and course descriptions.
 */
package com.elvevel.vschoolcore.util

class DownloadFileType {
    companion object {
        const val RESOURCE = "Resource"
        const val DESCRIPTION = "Description"
        const val ARTICLE = "Article"
        const val LESSON_VIDEO = "LessonVideo"
        const val SECTION_ITEM = "Module"
        const val COURSE_OBJ = "CourseObjectives"
        const val COURSE_DESC = "CourseDescription"
    }
}
