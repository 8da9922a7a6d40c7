/*
 * Passes the Apollo exception's string form to the callback as the failure message. A null
 * callback is skipped.
 */
package com.elvevel.vschoolcore.module.testguru

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun reportSubjectsFailure(callback: RegularCallback?, e: ApolloException) {
    callback?.onFailed(e.toString())
}
