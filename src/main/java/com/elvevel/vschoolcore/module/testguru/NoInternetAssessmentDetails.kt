/*
 * Reports a fixed no-connection message to the callback's onFailed, if present.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun noInternetAssessmentDetails(callback: RegularCallback?) {
    callback?.onFailed("No Internet Connection!")
}
