/*
 * Four nullable text fields, each starting as an empty string.
 */
package com.elvevel.vschoolcore.module.testguru

class QuestionAttachment {
    var id: String? = ""
    var name: String? = ""
    var dataUrl: String? = ""
    var mimeType: String? = ""
}
