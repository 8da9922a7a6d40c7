/*
 * Reports a take-assessment failure with a fixed connection-error message. A null callback is
 * ignored.
 */
package com.elvevel.vschoolcore.module.testguru

internal fun reportTakeAssessmentConnectionError(callback: TakeAssessmentCallback?) =
    callback?.onFailed("Internet Connection Error!")
