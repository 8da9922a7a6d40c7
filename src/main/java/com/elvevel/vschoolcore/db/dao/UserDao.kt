/*
 * Inserts and updates user rows and looks them up by numeric id, username or uuid string; each
 * lookup returns at most one row.
 */
package com.elvevel.vschoolcore.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.elvevel.vschoolcore.module.login.model.User

@Dao
interface UserDao {
    @Insert
    fun insert(user: User?): Long

    @Update
    fun update(user: User?)

    /**
     * getUserDataById below runs the same query as LiveData, which emits null while no row has
     * that id.
     */
    @Query("SELECT * FROM user WHERE id = :id LIMIT 1")
    fun getUserById(id: Long): User?

    @Query("SELECT * FROM user WHERE id = :id LIMIT 1")
    fun getUserDataById(id: Long?): LiveData<User?>

    @Query("SELECT * FROM user WHERE username = :username LIMIT 1")
    fun getUserByUsername(username: String?): User?

    @Query("SELECT * FROM user WHERE uuid = :uid LIMIT 1")
    fun getUserByUId(uid: String?): User?
}
