/*
 * Holds an assessment outcome. A new instance starts as unsuccessful, with empty texts and zero
 * scores and durations.
 */
package com.elvevel.vschoolcore.module.testguru

class TestGuruResults {
    var isSuccess = false
    var message = ""
    var error = ""
    var actualScore = 0.0
    var totalScore = 0.0
    var totalDuration = 0L
    var duration = 0L
}
