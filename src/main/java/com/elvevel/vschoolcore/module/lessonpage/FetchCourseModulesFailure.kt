/*
 * Forwards an Apollo failure's message to onError, or an empty string when the message is null.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.exception.ApolloException

internal fun LessonPageRepository.fetchCourseModulesFailure(
    callback: LessonPageQueryCallback?,
    e: ApolloException
) {
    callback?.onError(e.message ?: "")
}
