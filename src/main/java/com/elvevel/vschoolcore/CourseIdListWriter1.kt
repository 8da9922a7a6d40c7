/*
 * Writes every string of a nullable list to the list item writer as an ID custom scalar, in list
 * order; a null list writes nothing.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

private object CourseIdListWriter1 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (item in list) {
                listItemWriter.writeCustom(CustomType.ID, item)
            }
        }
    }
}
