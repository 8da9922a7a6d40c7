/*
 * Holds the identifier, name and code of a linked school.
 */
package com.elvevel.vschoolcore.module.login.model

class VSmartSchoolData(
    val uid: String?,
    val name: String?,
    val school_code: String?
)
