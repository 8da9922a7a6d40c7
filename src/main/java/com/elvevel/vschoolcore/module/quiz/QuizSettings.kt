/*
 * Mutable quiz settings holder; strings start null, flags false and counts zero until assigned.
 */
package com.elvevel.vschoolcore.module.quiz

class QuizSettings {
    var quizSettingId: String? = null
    var duration: String? = null
    var showResultAfter: Boolean = false
    var isGraded: Boolean = false
    var requiresWebcam: Boolean = false
    var passingRate: Int = 0
    var maxRetakeCount: Int = 0
    var showScore: Int = 0
}
