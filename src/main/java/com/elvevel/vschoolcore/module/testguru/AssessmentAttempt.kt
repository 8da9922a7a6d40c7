/*
 * Holds one attempt's uid with the score earned and the maximum score possible.
 */
package com.elvevel.vschoolcore.module.testguru

class AssessmentAttempt {
    var uid: String? = ""
    var actualScore: Double = 0.0
    var maxScore: Double = 0.0
}
