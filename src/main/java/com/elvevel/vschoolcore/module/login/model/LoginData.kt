/*
 * Holds the logged-in user's identifiers, email, profile and role assignments.
 */
package com.elvevel.vschoolcore.module.login.model

class LoginData(
    val id: Int,
    val uid: String?,
    val username: String?,
    val email: Email?,
    val profile: Profile?,
    val roles: ArrayList<Roles>
)
