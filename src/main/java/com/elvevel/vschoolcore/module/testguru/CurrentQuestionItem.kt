/*
 * Tracks the position in a run: the section and question totals, the current indices and the
 * question on screen.
 */
package com.elvevel.vschoolcore.module.testguru

class CurrentQuestionItem(
    var totalQSections: Int = 0,
    var totalQuestions: Int = 0,
    var currentQSectionIndex: Int = 0,
    var currentQuestionIndex: Int = 0,
    var questionViewItem: QuestionViewItem? = null
)
