/*
 * Holds the outcome of a login: success flag, token, user data and message.
 */
package com.elvevel.vschoolcore.module.login.model

class LoginResult(
    val success: Boolean,
    val token: String?,
    val data: LoginData?,
    val message: String?
)
