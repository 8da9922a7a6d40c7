/*
 * Handles the outcomes of starting a quiz: success stores the returned activity id, or an empty
 * one when it is null, then notifies. Both failure paths report a message and clear quizValue; a
 * failed response also resets activityId.
 */
package com.elvevel.vschoolcore.module.quiz

import com.apollographql.apollo.exception.ApolloException

internal suspend fun startQuizOnFailure(
    callback: StartQuizCallback?,
    e: ApolloException,
    repository: QuizRepository
) {
    callback?.onFailed(e.message ?: "Failed to start section item quiz!")

    repository.quizValue.value = null
}

internal suspend fun startQuizOnResponseSuccess(
    repository: QuizRepository,
    result: String?,
    callback: StartQuizCallback?
) {
    repository.activityId = result ?: ""
    callback?.onSuccess()
}

internal suspend fun startQuizOnResponseFailure(
    callback: StartQuizCallback?,
    result: String?,
    repository: QuizRepository
) {
    callback?.onFailed(result ?: "Failed to start section item!")

    repository.activityId = ""
    repository.quizValue.value = null
}
