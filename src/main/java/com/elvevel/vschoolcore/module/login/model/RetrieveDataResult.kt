/*
 * Holds a retrieved user's name, email and linked school identifiers.
 */
package com.elvevel.vschoolcore.module.login.model

class RetrieveDataResult(
    val username: String?,
    val email: String?,
    val vsmart_uid: String?,
    val vsmart_school: VSmartSchoolData?
)
