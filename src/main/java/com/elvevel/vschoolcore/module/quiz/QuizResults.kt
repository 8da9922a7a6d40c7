/*
 * Mutable holder for one scored quiz submission; results stay null and both scores 0.0 until
 * filled.
 */
package com.elvevel.vschoolcore.module.quiz

class QuizResults {
    var activityId : String? = null
    var sectionItemId: String? = null
    var results: ArrayList<AnswerResult>? = null
    var duration: String? = null
    var score: Double = 0.0
    var maxScore: Double = 0.0
}
