/*
 * Forwards the Apollo exception's message, which may be null, to onFailed when a callback exists.
 */
package com.elvevel.vschoolcore.module.shelf

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

suspend fun getBookDetailsOnFailure(callback: RegularCallback?, e: ApolloException) {
    callback?.onFailed(e.message)
}
