/*
 * Writes a list of strings out as list items of the ID custom scalar type.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

object CourseIdsWriter6 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing and an empty one writes no items; otherwise one item per
        // element, in list order.
        list?.forEach { listItem ->
            listItemWriter.writeCustom(CustomType.ID, listItem)
        }
    }
}
