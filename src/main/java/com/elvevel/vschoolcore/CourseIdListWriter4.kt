/*
 * Passes each list element to writeCustom with CustomType.ID, so the written items match the input
 * list in count and order.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

private object CourseIdListWriter4 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Null list: the loop is skipped and nothing is written.
        if (list != null) {
            for (item in list) {
                listItemWriter.writeCustom(CustomType.ID, item)
            }
        }
    }
}
