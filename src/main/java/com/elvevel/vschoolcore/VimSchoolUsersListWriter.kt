/*
 * Writes a list of User values item by item through the list item writer, each through its own
 * marshaller.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseWriter

internal object VimSchoolUsersListWriter : Function2<List<GetAllAnnouncementsQuery.User?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetAllAnnouncementsQuery.User?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes no items, and a null element passes null to writeObject instead of
        // being skipped.
        list?.forEach { listItem ->
            listItemWriter.writeObject(listItem?.marshaller())
        }
    }
}
