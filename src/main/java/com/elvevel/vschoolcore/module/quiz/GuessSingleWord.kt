/*
 * One character slot with its index and an answer flag.
 */
package com.elvevel.vschoolcore.module.quiz

class GuessSingleWord {
    var char: String = ""
    var isAnswer: Boolean = false
    var index: Int = 0
}
