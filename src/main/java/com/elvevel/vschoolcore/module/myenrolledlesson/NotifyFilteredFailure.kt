/*
 * Forwards an Apollo GraphQL error's message to the callback's onFailed, doing nothing when the
 * callback is null.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

fun notifyFilteredFailure(
    callback: RegularCallback?,
    e: ApolloException
) {
    callback?.onFailed(e.message)
}
