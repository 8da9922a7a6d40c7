/*
 * Passes the ApolloException's text to the callback's onFailed; a null callback drops it.
 */
package com.elvevel.vschoolcore.module.testguru

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun myAssessmentsFailure(callback: RegularCallback?, e: ApolloException) {
    callback?.onFailed(e.toString())
}
