/*
 * A uid and a name, both nullable and empty until set.
 */
package com.elvevel.vschoolcore.module.testguru

class SubjectItem {
    var uid: String? = ""
    var name: String? = ""
}
