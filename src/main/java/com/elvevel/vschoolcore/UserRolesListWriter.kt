/*
 * Writes a list of Role values item by item through the list item writer, each through its own
 * marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object UserRolesListWriter : Function2<List<GetAllAnnouncementsQuery.Role?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetAllAnnouncementsQuery.Role?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, and a null element passes null to writeObject instead of
        // being skipped.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
        }
    }
}
