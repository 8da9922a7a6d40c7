/*
 * Describes one school by its identifier, name, code, suffix and department.
 */
package com.elvevel.vschoolcore.module.login.model

class School(
    val uid: String?,
    val name: String?,
    val school_code: String?,
    val suffix: String?,
    val department: String?
)
