/*
 * Pairs a question option with whether the user has selected it.
 */
package com.elvevel.vschoolcore.module.testguru

class OptionViewItem(
    var option: QuestionOption,
    var selected: Boolean = false
) {
}
