/*
 * Holds optional filters for fetching announcements and writes them as a GraphQL input object
 * through Apollo's marshaller. Only fields whose Input is defined are written, so an absent field
 * is left out, while one set to null is sent as null.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter for fetching announcements
 */
data class AnnouncementFilter(
  val created_by_user_uid: Input<String> = Input.absent(),
  val search: Input<String> = Input.absent(),
  val status: Input<AnnouncementStatus> = Input.absent(),
  val userTypes: Input<List<AnnouncementUserTypes>> = Input.absent(),
  val dateRange: Input<DateRange> = Input.absent(),
  val dateNow: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (created_by_user_uid.defined) {
      it.writeString("created_by_user_uid", created_by_user_uid.value)
    }
    if (search.defined) {
      it.writeString("search", search.value)
    }
    if (status.defined) {
      // Enums are sent as their rawValue string, and a defined null status writes null.
      it.writeString("status", status.value?.rawValue)
    }
    if (userTypes.defined) {
      // A defined null list gives a null writer, so null is written; otherwise each entry is
      // written as its raw enum string.
      it.writeList("userTypes", userTypes.value?.let { it1 ->
        InputFieldWriter.ListWriter { listItemWriter ->
          it1.forEach { value ->
            listItemWriter.writeString(value?.rawValue)
          }
        }
      })
    }
    if (dateRange.defined) {
      it.writeObject("dateRange", dateRange.value?.marshaller())
    }
    if (dateNow.defined) {
      it.writeString("dateNow", dateNow.value)
    }
  }
}
