/*
 * Wraps a single nullable email string inside the login data.
 */
package com.elvevel.vschoolcore.module.login.model

class Email(
    val email: String?
)
