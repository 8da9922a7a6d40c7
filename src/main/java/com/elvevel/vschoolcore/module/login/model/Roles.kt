/*
 * Links a user to a role, with an active flag and the schools involved.
 */
package com.elvevel.vschoolcore.module.login.model

class Roles(
    val uid: String?,
    val user_uid: String?,
    val role_uid: String?,
    private val is_active: Int,
    val role: Role?,
    val schools: ArrayList<School>?
) {
    /**
     * Returns the raw integer flag as stored, with no conversion to Boolean.
     */
    fun is_active(): Int {
        return is_active
    }
}
