/*
 * Holds four ids and an action type as text, each null until the response or the converter fills
 * it.
 */
package com.elvevel.vschoolcore.module.lessonpage.model

/**
 * The lesson's last activity as the server reports it. Kept in course_lessons.recent_activity as
 * JSON text through RecentActivityConverter.
 */
class RecentActivity {
    var activityId: String? = null
    var actionType: String? = null
    var courseId: String? = null
    var sectionItemId: String? = null
    var userId: String? = null
}
