/*
 * Holds one question's text, type uid, points, raw answers and settings strings, and its options,
 * attachments and enumerations.
 */
package com.elvevel.vschoolcore.module.testguru

class QuestionItem {
    var uid: String? = ""
    var questionUid: String? = ""
    var questionText: String? = ""
    var questionTypeUid: String? = ""
    var points = 0.0
    var answers: String? = ""
    var settings: String? = ""
    var options: ArrayList<QuestionOption>? = null
    var characterLimit: Int? = null
    var attachments: ArrayList<QuestionAttachment>? = null
    var enumerations: ArrayList<EnumerationViewItem>? = null

    /**
     * Builds new OptionViewItem objects, each holding a new QuestionOption with selected set to
     * false, so views never share selection state. A null options list gives an empty list.
     */
    fun copyOptionViews(): ArrayList<OptionViewItem> {
        val copy: ArrayList<OptionViewItem> = ArrayList()
        if (options != null) {
            for (option in options!!) {
                copy.add(option.copyViewItem())
            }
        }
        return copy
    }
}
