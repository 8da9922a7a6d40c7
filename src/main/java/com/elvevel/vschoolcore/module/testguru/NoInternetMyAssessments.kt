/*
 * Fails the callback with a fixed no-connection message, if one is given.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun noInternetMyAssessments(callback: RegularCallback?) {
    callback?.onFailed("No Internet Connection")
}
