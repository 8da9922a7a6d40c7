/*
 * Declares what QuizActivity implements for loading control, moving between questions, saving,
 * submitting and reading the current question. Each method that carries an answer takes the same
 * nine fields, one slot per question type, with choiceAnswer as a plain Int and the rest nullable.
 */
package com.elvevel.vsmartschool.modules.quiz

import com.elvevel.vschoolcore.module.quiz.DragDropUserAns
import com.elvevel.vschoolcore.module.quiz.GuessMultipleWord
import com.elvevel.vschoolcore.module.quiz.MatchingTypeQuestion
import com.elvevel.vschoolcore.module.quiz.PuzzleObject
import com.elvevel.vschoolcore.module.quiz.QuizAnswer
import com.elvevel.vschoolcore.module.quiz.WordHuntAns

interface QuizManagerInterface {
    /**
     * In QuizActivity each call creates a new dialog, so show and hide calls should be paired.
     */
    fun showLoadingDialog()
    fun hideLoadingDialog()

    /**
     * QuizActivity ignores this call on the last question.
     */
    fun onNextQuestion(answer: String,
                       tfAnswer: Boolean?,
                       choiceAnswer: Int,
                       gWordMultipleAnswer: GuessMultipleWord?,
                       modTFAnswer: Boolean?,
                       matchingTypeQuestion: MatchingTypeQuestion?,
                       dragNDropAnswer: DragDropUserAns?,
                       puzzleAns: PuzzleObject?,
                       wordHuntAns: WordHuntAns?)

    /**
     * QuizActivity ignores this call on the first question.
     */
    fun onPrevQuestion(answer: String,
                       tfAnswer: Boolean?,
                       choiceAnswer: Int,
                       gWordMultipleAnswer: GuessMultipleWord?,
                       modTFAnswer: Boolean?,
                       matchingTypeQuestion: MatchingTypeQuestion?,
                       dragNDropAnswer: DragDropUserAns?,
                       puzzleAns: PuzzleObject?,
                       wordHuntAns: WordHuntAns?)

    /**
     * Also takes the elapsed duration, which QuizActivity reuses for every retry.
     */
    fun submitAnswersToApi(answer: String,
                           tfAnswer: Boolean?,
                           choiceAnswer: Int,
                           gWordMultipleAnswer: GuessMultipleWord?,
                           modTFAnswer: Boolean?,
                           matchingTypeQuestion: MatchingTypeQuestion?,
                           dragNDropAnswer: DragDropUserAns?,
                           puzzleAns: PuzzleObject?,
                           wordHuntAns: WordHuntAns?,
                           currentDuration: String?)

    /**
     * Returns null when there is no current question.
     */
    fun getCurrentQuestionValue(): QuizAnswer?

    fun saveCurrentAnswer(answer: String,
                          tfAnswer: Boolean?,
                          choiceAnswer: Int,
                          gWordMultipleAnswer: GuessMultipleWord?,
                          modTFAnswer: Boolean?,
                          matchingTypeQuestion: MatchingTypeQuestion?,
                          dragNDropAnswer: DragDropUserAns?,
                          puzzleAns: PuzzleObject?,
                          wordHuntAns: WordHuntAns?)

}
