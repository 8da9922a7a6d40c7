/*
 * Holds a user's profile: identifiers, name parts, contact number and birthday. Every field is
 * nullable, and id is the only integer.
 */
package com.elvevel.vschoolcore.module.login.model

class Profile(
    val id: Int?,
    val uid: String?,
    val user_uid: String?,
    val first_name: String?,
    val middle_name: String?,
    val middle_initial: String?,
    val last_name: String?,
    val extension: String?,
    val contact_no: String?,
    val birthday: String?
    )
