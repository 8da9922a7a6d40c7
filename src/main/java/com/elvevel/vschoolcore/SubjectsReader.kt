/*
 * Converts one list item into a String by reading an ID custom scalar and casting the result to
 * String.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.type.CustomType

private object SubjectsReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String =
            reader.readCustomType(CustomType.ID) as String
}
