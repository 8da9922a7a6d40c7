/*
 * Mutable holder for one graded quiz answer: shared fields such as correctness, ids and label,
 * plus nullable slots for question-specific data that stay null unless set.
 */
package com.elvevel.vschoolcore.module.quiz

import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntResult
import java.util.ArrayList

class AnswerResult {
    var isCorrect: Boolean = false
    var userAnswer: String? = null
    var correctAnswer: String? = null
    /**
     * User and expected choice lists; both stay null until assigned.
     */
    var userAnswerChoices: ArrayList<String>? = null
    var correctAnswerChoices: ArrayList<String>? = null
    var questionId: Int = 0
    var label: String? = null
    var questionTypeId: Int = 0
    var choices: ArrayList<Choice>? = null
    /**
     * Cells of the user's multiple-word answer, paired with the expected puzzle in the field
     * below.
     */
    var gWordMultipleUserAnswer: ArrayList<GuessMultipleCell>? = null
    var gWordMultipleCorrectAnswer: GuessMultipleWord? = null
    var guessWordType: String? = null
    var imageUrl: String? = null
    var wordHuntResult: WordHuntResult? = null
    var dragDropResults : DragDropAnsResult? = null
    var matchingTypePairs: ArrayList<MatchingTypeItem>? = null
    var modifiedTFResult: ModifiedTFResult? = null
}
