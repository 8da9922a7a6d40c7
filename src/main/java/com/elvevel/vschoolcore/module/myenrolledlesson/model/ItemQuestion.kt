/*
 * A plain mutable holder for one quiz question. It has shared fields (id, type id, answer,
 * content, image, label, score) and a separate nullable field for each kind of payload: puzzle,
 * word hunt, single word, modified true/false word, drag-drop groups, matching, and guess
 * questions. Nothing in this class links questionTypeId to which payload field is filled.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

import com.elvevel.comstraintlayoutflow.wordhunt.WordHuntObject
import com.elvevel.vschoolcore.module.quiz.Choice
import com.elvevel.vschoolcore.module.quiz.DragDropGroup
import com.elvevel.vschoolcore.module.quiz.GuessMultipleWord
import com.elvevel.vschoolcore.module.quiz.GuessSingleWord
import com.elvevel.vschoolcore.module.quiz.MatchingTypeQuestion
import com.elvevel.vschoolcore.module.quiz.ModifiedTFWord
import com.elvevel.vschoolcore.module.quiz.PuzzleObject

import java.util.ArrayList

class ItemQuestion()  {

    /**
     * Nullable, yet it starts at 0 rather than null.
     */
    var id: Int? =0
    var questionTypeId = 0
    var answer: String? = null
    var questionId: String? = null

    /**
     * Never null by default and starts empty, so callers can add choices without a null check.
     */
    var choices = arrayListOf<Choice>()

    var content: String? = null
    var imageUrl: String? = null
    var label: String? = null

    var puzzleObject: PuzzleObject? = null

    var wordHuntObject: WordHuntObject? = null
    var singleWord: String? = null
    var modTFWord: ModifiedTFWord? = null

    var dragDropGroups: ArrayList<DragDropGroup>? = null

    var matchingTypeQuestion: MatchingTypeQuestion? = null
    var multipleGuessQuestion: GuessMultipleWord? = null
    var singleWordGuessQuestion: ArrayList<GuessSingleWord>? = null
    var guessWordType: String? = null
    /**
     * Starts at 0.0 until it is assigned.
     */
    var highestPossibleScore: Double = 0.0


}
