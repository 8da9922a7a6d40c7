/*
 * Reports a failed mark-as-complete to an optional callback with the exception message, or with
 * the fallback text when that message is null.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

suspend fun notifyMarkAsCompleteFailed(
	callback: RegularCallback?,
	e: ApolloException
){
	callback?.onFailed(e.message?: "Failed to complete course!")
}
