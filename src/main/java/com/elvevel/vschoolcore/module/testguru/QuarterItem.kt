/*
 * A uid and a name, both nullable and starting as empty strings.
 */
package com.elvevel.vschoolcore.module.testguru

class QuarterItem {
    var uid: String? = ""
    var name: String? = ""
}
