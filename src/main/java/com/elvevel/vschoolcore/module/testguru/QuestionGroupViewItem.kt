/*
 * Wraps a question group with its index and the view items for its questions.
 */
package com.elvevel.vschoolcore.module.testguru

class QuestionGroupViewItem(
    var qGroup: QuestionGroup?,
    var index: Int = 0
) {
    var qItems: ArrayList<QuestionViewItem> = ArrayList()
    
}
