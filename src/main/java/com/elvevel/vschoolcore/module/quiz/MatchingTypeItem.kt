package com.elvevel.vschoolcore.module.quiz

/**
 * One pair of a matching-type question: name is matched with answer. A wrong-list entry has no
 * answer; userAnswer stays null until the user picks one.
 */
class MatchingTypeItem(var id: String = "", var name: String = "", var answer: String = "") {
    var userAnswer: String? = null
}
