/*
 * Records a user's answer to one question of a section item, with a separate nullable field for
 * each kind of answer kept next to the question.
 */
package com.elvevel.vschoolcore.module.quiz

import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemQuestion

class QuizAnswer {
    var question: ItemQuestion? = null
    var sectionItemId: String? = null
    var sectionItemName: String? = null
    /**
     * Starts at -1, so no choice index is set until one is assigned.
     */
    var userAnswerChoice: Int = -1
    var userAnswer: String? = null
    var userAnswerBoolean: Boolean? = null
    var userAnswerModTfBoolean: Boolean? = null
    var userAnswerGuessWordMultiple: GuessMultipleWord? = null
    var userAnswerMatchingType: MatchingTypeQuestion? = null
    var userAnswerDragAndDrop: DragDropUserAns? = null
    var userAnswerWordHunt: WordHuntAns? = null
    var userAnswerPuzzle: PuzzleObject? = null
}
