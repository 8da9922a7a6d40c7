/*
 * The text fields start empty; questions stays null until a list is assigned.
 */
package com.elvevel.vschoolcore.module.testguru

class QuestionGroup {
    var uid: String? = ""
    var name: String? = ""
    var instructions: String? = ""
    var questions: ArrayList<QuestionItem>? = null
}
