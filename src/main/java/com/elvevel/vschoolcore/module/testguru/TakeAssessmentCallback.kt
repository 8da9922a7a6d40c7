/*
 * Extends RegularCallback with a success notice that carries the started attempt's uid, which may
 * be null.
 */
package com.elvevel.vschoolcore.module.testguru

import com.elvevel.vschoolcore.module.login.RegularCallback

interface TakeAssessmentCallback : RegularCallback {
    fun onStartSuccess(assessmentAttemptUid: String?)
}
