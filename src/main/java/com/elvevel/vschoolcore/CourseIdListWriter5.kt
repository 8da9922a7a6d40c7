/*
 * Writes a list of strings as ID custom scalars, one item each and in order, and writes nothing
 * when the list is null.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

private object CourseIdListWriter5 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (item in list) {
                listItemWriter.writeCustom(CustomType.ID, item)
            }
        }
    }
}
