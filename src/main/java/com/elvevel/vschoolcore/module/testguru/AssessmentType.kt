/*
 * Three nullable text fields, each starting as an empty string.
 */
package com.elvevel.vschoolcore.module.testguru

class AssessmentType {
    var id: String? = ""
    var uid: String? = ""
    var name: String? = ""
}
