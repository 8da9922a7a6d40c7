/*
 * Emits each element of the given string list as an ID custom value through the list item writer;
 * null input emits nothing.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

private object CourseIdListWriter3 : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (item in list) {
                listItemWriter.writeCustom(CustomType.ID, item)
            }
        }
    }
}
