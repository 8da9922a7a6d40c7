/*
 * Reads one list item as a String by decoding it with the ID custom scalar type.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.type.CustomType

object CourseDaysOfWeekReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readCustomType(CustomType.ID)
}
