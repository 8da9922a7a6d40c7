/*
 * Request body holding the credentials and an application code for login.
 */
package com.elvevel.vschoolcore.module.login.model

import com.google.gson.annotations.SerializedName

class LoginBody(
    val username: String?,
    val password: String?,
    @field:SerializedName("app_code")
    val appCode: String?
)
