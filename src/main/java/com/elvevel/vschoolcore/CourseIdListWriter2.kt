/*
 * Serializes a list of strings into a response list, one ID custom scalar per element, keeping the
 * input order.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

private object CourseIdListWriter2 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list and an empty list both leave the response list with no items.
        if (list != null) {
            for (item in list) {
                listItemWriter.writeCustom(CustomType.ID, item)
            }
        }
    }
}
