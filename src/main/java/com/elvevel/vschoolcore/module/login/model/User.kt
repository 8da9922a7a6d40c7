/*
 * Room maps each property to a column of the same name; every column but id is nullable, so a
 * profile with gaps can still be stored.
 */
package com.elvevel.vschoolcore.module.login.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in user as cached in the users table. UserDao_Impl reads and writes every column
 * through the get/set accessors these properties give, in the order declared here.
 */
@Entity(tableName = "users")
class User {
    /**
     * With autoGenerate, an id of 0 tells Room to assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var username: String? = null
    /**
     * The server's user id as text; LoginRepository looks the user up by it.
     */
    var userId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var profileUrl: String? = null
    var emailAddress: String? = null
    var phoneNumber: String? = null
    var birthdate: String? = null
    var gender: String? = null
    var designation: String? = null
    var prcLicenseNumber: String? = null
    var educationalAttainment: String? = null
    /**
     * A nullable Int, so an unknown value stays null rather than reading as 0 years.
     */
    var yearsInTeaching: Int? = null
    var civilStatus: String? = null
    var school: String? = null
}
