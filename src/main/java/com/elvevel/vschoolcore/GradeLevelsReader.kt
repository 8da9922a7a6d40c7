/*
 * Turns one list item into a String by reading it as an ID custom scalar, then applying a non-null
 * cast.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.type.CustomType

private object GradeLevelsReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String =
            reader.readCustomType(CustomType.ID) as String
}
