/*
 * Forwards the ApolloException's text to the callback's onFailed; with a null callback nothing
 * happens.
 */
package com.elvevel.vschoolcore.module.testguru

import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun schoolYearAssessmentTypesFailure(callback: RegularCallback?, e: ApolloException) {
    callback?.onFailed(e.toString())
}
