/*
 * Reads a single list item as an ID custom scalar and returns it cast to a non-null String.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.type.CustomType

private object GradingPeriodsReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String =
            reader.readCustomType(CustomType.ID) as String
}
