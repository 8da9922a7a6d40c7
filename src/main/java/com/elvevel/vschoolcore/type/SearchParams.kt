/*
 * Carries a query's paging, sorting and search arguments as a GraphQL input object. page and
 * pageSize are always written, while the three optional strings are written only when set.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Search params
 *
 * page: Int!
 * pageSize: Int!
 * sortName: String
 * sortOrder: String
 * searchText: String
 */
data class SearchParams(
    val page: Int,
    val pageSize: Int,
    val sortName: Input<String?> = Input.absent(),
    val sortOrder: Input<String?> = Input.absent(),
    val searchText: Input<String?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("page", page)
        writer.writeInt("pageSize", pageSize)
        // Absent inputs are skipped, but a defined Input holding null still writes the key with a
        // null value.
        if(sortName.defined) {
            writer.writeString("sortName", sortName.value)
        }
        if(sortOrder.defined) {
            writer.writeString("sortOrder", sortOrder.value)
        }
        if(searchText.defined) {
            writer.writeString("searchText", searchText.value)
        }
    }
}
