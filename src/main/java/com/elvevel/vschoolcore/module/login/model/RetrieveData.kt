/*
 * Pairs a session token with the retrieved user and school details.
 */
package com.elvevel.vschoolcore.module.login.model

class RetrieveData(
    val token: String?,
    val data: RetrieveDataResult?
)
