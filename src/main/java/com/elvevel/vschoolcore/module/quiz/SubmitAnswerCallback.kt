/*
 * Receives submission results with their section item, or a non-null failure message.
 */
package com.elvevel.vschoolcore.module.quiz

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

interface SubmitAnswerCallback {
    fun onSuccess(quizResults: QuizResults?, sectionItem: SectionItem?)
    fun onFailed(e: String)
}
