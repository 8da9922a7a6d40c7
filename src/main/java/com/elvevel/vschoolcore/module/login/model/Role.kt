/*
 * Describes one role by its identifier, name, description and code.
 */
package com.elvevel.vschoolcore.module.login.model

class Role(
    val uid: String?,
    val name: String?,
    val description: String?,
    val code: String?
)
