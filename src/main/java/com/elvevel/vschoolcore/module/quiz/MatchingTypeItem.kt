package com.elvevel.vschoolcore.module.quiz

/**
 * One pair of a matching type question: name is matched with answer, userAnswer is what the user
 * chose for it.
 */
class MatchingTypeItem(
    var id: String = "",
    var name: String = "",
    var answer: String = "",
    var userAnswer: String = ""
)
