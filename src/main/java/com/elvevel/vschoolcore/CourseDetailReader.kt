/*
 * Builds a Detail from an object reader by handing that same reader straight to Detail.invoke.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseDetailQuery.Detail

object CourseDetailReader : Function1<ResponseReader, Detail> {
    override fun invoke(reader: ResponseReader): Detail = Detail.invoke(reader)
}
