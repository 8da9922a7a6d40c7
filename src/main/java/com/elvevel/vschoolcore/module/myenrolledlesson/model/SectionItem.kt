/*
 * A mutable record for one section item. Its fields are grouped by the code's own headings into
 * metadata, raw data, quiz fields and download or progress fields. Quiz items carry questions, a
 * rubric and quiz settings, and itemContent holds a nested SectionItemContent.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

import com.elvevel.vschoolcore.module.quiz.QuizAttempt
import com.elvevel.vschoolcore.module.quiz.QuizSettings

class SectionItem {

    //META DATA
    var uid: Long = 0
    var uuid: String? = null
    /**
     * Nullable but defaults to 0L, not null.
     */
    var courseSectionId: Long? = 0L

    //RAW DATA
    var id: Long = 0
    var itemId: String? = null
    var sectionItemTypeId: Int? = null
    var sectionItemTypeName: String? = null
    var name: String? = null
    var description: String? = null
    var contentTypeId: Int? = null
    var content: String? = null
    var contentPath: String? = null
    var resources: List<ItemResource>? = null
    var attempts: List<QuizAttempt>? = null

    //QUIZ FIELDS
    var rubric: ItemRubric? = null
    var quizSettings: QuizSettings? = null
    var questions: List<ItemQuestion>? = null

    //download fields
    var downloadState: Int = 0

    /**
     * The progress and completion fields are nullable, but they start at 0, false and 0.0.
     */
    var downloadProgress: Int?= 0
    var isCompleted: Boolean?= false
    var completionPercentage: Double?= 0.0
    var totalScore: Double = 0.0
    /**
     * Null until content is attached.
     */
    var itemContent: SectionItemContent?=null

}
