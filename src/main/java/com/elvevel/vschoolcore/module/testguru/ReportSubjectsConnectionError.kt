/*
 * Reports a subjects failure with a fixed no-connection message. A null callback is ignored.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun reportSubjectsConnectionError(callback: RegularCallback?) = callback?.onFailed("No Internet Connection!")
