/*
 * A single-method callback that passes a boolean result through onLimitReached.
 */
package com.elvevel.vschoolcore.module.testguru

interface TestGuruCallback {
    fun onLimitReached(result: Boolean)
}
