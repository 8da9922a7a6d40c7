/*
 * Forwards the ApolloException's text to the callback's onFailed.
 */
package com.elvevel.vschoolcore.module.testguru

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun assessmentDetailsFailure(callback: RegularCallback?, e: ApolloException) {
    // A null callback drops the error silently.
    callback?.onFailed(e.toString())
}
