/*
 * Reports a batches failure with a fixed no-connection message. A null callback is ignored.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

internal fun reportBatchesConnectionError(callback: RegularCallback?) = callback?.onFailed("No Internet Connection!")
