package com.elvevel.vschoolcore.module.testguru

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

/**
 * A function that handles Student Batches Async Task Failure
 *
 * @param successListener Listener interface to get the response of the graphql query
 * @param e The ApolloException thrown
 */
internal fun studentBatchesFailure(successListener: RegularCallback?, e: ApolloException) {
    // The listener gets only the exception's toString text, not the exception itself. A null
    // listener ignores it.
    successListener?.onFailed(e.toString())
}
