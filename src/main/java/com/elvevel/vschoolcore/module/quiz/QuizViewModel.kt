/*
 * Thin view-model layer in which every method forwards to QuizRepository, which holds all quiz
 * state; the ViewModel keeps none of its own. A screen loads the item with setQuizData or
 * startQuiz, reads the current question through LiveData, moves with clickNext and clickBack while
 * handing over whatever answer fields it has, then submits with submitAnswers or
 * submitEssayAnswers. Outcomes arrive through the optional callbacks rather than return values,
 * and the question index and total are plain repository fields, not observed.
 */
package com.elvevel.vschoolcore.module.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.lessonplayer.BrowseItemQuizCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemQuestion
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import javax.inject.Inject

class QuizViewModel @Inject constructor(val repository: QuizRepository): ViewModel() {
    /**
     * The callback defaults to null and is passed on unchanged, so a caller that omits it gets no
     * success or failure notice through this call.
     */
    fun startQuiz(sectionItemId: String?,
                  callback: StartQuizCallback? = null) {
        repository.startQuiz(sectionItemId, callback)
    }

    fun setQuizData(sectionItem: SectionItem?) {
        repository.setQuizData(sectionItem)
    }

    fun getQuizValue(): LiveData<SectionItem> = repository.quizData
    /**
     * getCurrentQuestion and getQuizAnswers both return the same repository.quizAnswer LiveData,
     * so observers of either see identical updates.
     */
    fun getCurrentQuestion(): LiveData<QuizAnswer> = repository.quizAnswer
    /**
     * Returns the current snapshot of that LiveData, which is null until the repository has set a
     * value.
     */
    fun getCurrentQuestionValue() = getCurrentQuestion().value
    fun getActivityId() = repository.activityId

    /**
     * Essay answers take their own repository path, with the section item and question passed in
     * explicitly.
     */
    fun submitEssayAnswers(sectionItem: SectionItem?,
                           question: ItemQuestion,
                           answer: String,
                           duration: String? = null,
                           callback: SubmitAnswerCallback? = null) {
        repository.submitEssayAnswer(sectionItem, question, answer, duration, callback)
    }

    fun submitAnswers(duration: String? = null, callback: SubmitAnswerCallback? = null) {
        repository.submitAllAnswers(duration, callback)
    }

    fun getQuizAnswers(): LiveData<QuizAnswer> = repository.quizAnswer
    fun getCurrentQuestionIndex() = repository.indexQuestion
    /**
     * No bounds check is done here against getTotalQuestions; the index is written straight into
     * the repository.
     */
    fun setCurrentQuestionIndex(index: Int) { repository.indexQuestion = index }
    fun getTotalQuestions() = repository.totalQuestions

    /**
     * Callers name only the answer fields they have; the rest keep their defaults (empty string,
     * null, or -1 for choiceAns), and all nine go to nextQuestion in the same order.
     */
    fun clickNext(currentAnswer: String = "",
                  tfAns: Boolean? = null,
                  choiceAns: Int = -1,
                  gWordMultipleAns: GuessMultipleWord? = null,
                  modTfAnswer: Boolean? = null,
                  matchingTypeQuestion: MatchingTypeQuestion? = null,
                  dragDropUserAns: DragDropUserAns? = null,
                  puzzleAns: PuzzleObject? = null,
                  wordHuntAns: WordHuntAns? = null) {
        repository.nextQuestion(currentAnswer,
                tfAns,
                choiceAns,
                gWordMultipleAns,
                modTfAnswer,
                matchingTypeQuestion,
                dragDropUserAns,
                puzzleAns,
                wordHuntAns)
    }


    /**
     * Same parameters and defaults as clickNext, forwarded to previousQuestion instead.
     */
    fun clickBack(currentAnswer: String = "",
                  tfAns: Boolean? = null,
                  choiceAns: Int = -1,
                  gWordMultipleAns: GuessMultipleWord? = null,
                  modTfAnswer: Boolean? = null,
                  matchingTypeQuestion: MatchingTypeQuestion? = null,
                  dragDropUserAns: DragDropUserAns? = null,
                  puzzleAns: PuzzleObject? = null,
                  wordHuntAns: WordHuntAns? = null) {
        repository.previousQuestion(
                currentAnswer,
                tfAns,
                choiceAns,
                gWordMultipleAns,
                modTfAnswer,
                matchingTypeQuestion,
                dragDropUserAns,
                puzzleAns,
                wordHuntAns)
    }

    /**
     * Same answer parameters again, forwarded to saveCurrentQuestion with no navigation call made
     * here.
     */
    fun saveCurrentAnswer(currentAnswer: String = "",
                          tfAns: Boolean? = null,
                          choiceAns: Int = -1,
                          gWordMultipleAns: GuessMultipleWord? = null,
                          modTfAnswer: Boolean? = null,
                          matchingTypeQuestion: MatchingTypeQuestion? = null,
                          dragDropUserAns: DragDropUserAns? = null,
                          puzzleAns: PuzzleObject? = null,
                          wordHuntAns: WordHuntAns? = null) {
        repository.saveCurrentQuestion(
        currentAnswer,
        tfAns,
        choiceAns,
        gWordMultipleAns,
        modTfAnswer,
        matchingTypeQuestion,
        dragDropUserAns,
        puzzleAns,
        wordHuntAns)
    }

    fun resetAssessment() { repository.resetAssessment() }
    fun resetAnswers() { repository.resetAnswers() }

    fun browseQuiz(sectionItem: SectionItem?,
                   callback: BrowseItemQuizCallback? = null) {
        repository?.browseSectionItem(sectionItem, callback)
    }
}
