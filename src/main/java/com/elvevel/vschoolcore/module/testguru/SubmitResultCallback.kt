/*
 * Reports the points earned and the total points of a submission, or an error with optional
 * details.
 */
package com.elvevel.vschoolcore.module.testguru

interface SubmitResultCallback {
    fun onResults(actualPoints: Double, totalPoints: Double)
    fun onResultsError(error: String, details: String?)
}
