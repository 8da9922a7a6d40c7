/*
 * Writes a list of File values item by item through the list item writer, each through its own
 * marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object UserFilesListWriter : Function2<List<GetAllAnnouncementsQuery.File?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetAllAnnouncementsQuery.File?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, and a null element passes null to writeObject instead of
        // being skipped.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
        }
    }
}
