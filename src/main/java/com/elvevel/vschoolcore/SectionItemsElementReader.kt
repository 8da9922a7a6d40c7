/*
 * Reads one list element as an Item object, handing SectionItemReader to readObject so that
 * Item.invoke parses its fields.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object SectionItemsElementReader : Function1<ResponseReader.ListItemReader, GetCourseModulesQuery.Item> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetCourseModulesQuery.Item = reader.readObject<GetCourseModulesQuery.Item>(SectionItemReader)
}
