/*
 * Reads an Item object from a response reader by delegating to Item.invoke and keeps no state.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object SectionItemReader : Function1<ResponseReader, GetCourseModulesQuery.Item> {
    override fun invoke(reader: ResponseReader): GetCourseModulesQuery.Item = GetCourseModulesQuery.Item.invoke(reader)
}
