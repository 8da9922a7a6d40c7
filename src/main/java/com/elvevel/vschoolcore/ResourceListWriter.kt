/*
 * Serializes a nullable list of resources into an Apollo list writer, one object entry per
 * element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ResourceListWriter : Function2<List<GetCourseModulesQuery.Resource?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(value: List<GetCourseModulesQuery.Resource?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null element is passed on as null rather than skipped.
        value?.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
        }
    }
}
