package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Choice

/**
 * Holds no state; all parsing is delegated to Choice's own invoke.
 */
object ChoiceMapper : ResponseFieldMapper<Choice> {
    override fun map(responseReader: ResponseReader): Choice = Choice.invoke(responseReader)
}
