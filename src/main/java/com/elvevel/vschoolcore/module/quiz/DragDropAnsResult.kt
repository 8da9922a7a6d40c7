/*
 * Pairs the user's drag-drop groups with the expected groups; either may be null.
 */
package com.elvevel.vschoolcore.module.quiz

import java.util.ArrayList

class DragDropAnsResult{
    var userAnswer: ArrayList<DragDropGroup>? = null
    var correctAnswer: ArrayList<DragDropGroup>? = null
}
