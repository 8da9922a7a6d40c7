/*
 * Reads one list item as an ID custom scalar and returns it through a non-null String cast, which
 * throws on null.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.type.CustomType

private object SubjectCategoriesReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String =
            reader.readCustomType(CustomType.ID) as String
}
