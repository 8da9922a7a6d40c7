/*
 * Carries the activity id for a quiz attempt, which is null until it is set.
 */
package com.elvevel.vschoolcore.module.quiz

class QuizAttempt {
    var activityId: String? = null
}
