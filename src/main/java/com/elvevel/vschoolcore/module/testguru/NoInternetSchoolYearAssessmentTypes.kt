/*
 * Fails the callback with a fixed no-connection message when a callback exists.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun noInternetSchoolYearAssessmentTypes(callback: RegularCallback?) {
    callback?.onFailed("No Internet Connection!")
}
