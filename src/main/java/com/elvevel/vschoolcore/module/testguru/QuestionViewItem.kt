/*
 * Links a question to its type string, which defaults to UNKNOWN, and to its renderer.
 */
package com.elvevel.vschoolcore.module.testguru

class QuestionViewItem(
    var item: QuestionItem?
){
    var type: String = QuestionType.UNKNOWN
    var renderer: QuestionRenderer? = null

}
