/*
 * Holds the outcome of a session lookup: success flag, data and message.
 */
package com.elvevel.vschoolcore.module.login.model

class RetrieveSessionResult(
    val success: Boolean,
    val data: RetrieveData?,
    val message: String?
)
