/*
 * Reads one list item as an ID custom scalar and casts it to String, so a null item makes the cast
 * throw.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.type.CustomType

private object DaysOfWeekReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String =
            reader.readCustomType(CustomType.ID) as String
}
