/*
 * Relays an Apollo failure's message to onError, using an empty string when null.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.exception.ApolloException

fun fetchCourseDataFailure(callback: LessonPageQueryCallback?,e: ApolloException) {
    callback?.onError(e.message ?: "")
}
