/*
 * An answer choice with an id, its text and whether it is correct.
 */
package com.elvevel.vschoolcore.module.testguru

class QuestionOption (
    var id: String,
    var text: String,
    var isCorrect: Boolean
        ){
    fun copyViewItem(): OptionViewItem {
        return OptionViewItem(QuestionOption(
            id, text, isCorrect
        ),false)
    }

}
