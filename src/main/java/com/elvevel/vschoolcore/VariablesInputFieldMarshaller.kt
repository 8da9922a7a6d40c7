/*
 * Writes the query's variables into an InputFieldWriter. page is always written, and each optional
 * variable is written only when its wrapper reports defined, so undefined variables are left out
 * entirely.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.elvevel.vschoolcore.type.AnnouncementFilter
import com.elvevel.vschoolcore.type.SearchParams

/**
 * The [InputFieldMarshaller] for the operation variables. Serializes input fields to its GraphQL
 * presentation.
 */
class VariablesInputFieldMarshaller(
  private val query: GetAllAnnouncementsQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("page", query.page)
    if (query.pageSize.defined) {
      // A defined value can still be null; the nullable cast lets an explicit null be written
      // under the key.
      writer.writeInt("pageSize", query.pageSize.value as Int?)
    }
    if (query.schoolUid.defined) {
      writer.writeString("schoolUid", query.schoolUid.value as String?)
    }
    if (query.filter.defined) {
      // Object inputs are serialized through their own marshaller, and a defined but null filter
      // writes null.
      writer.writeObject("filter",
          (query.filter.value as AnnouncementFilter?)?.marshaller())
    }
    if (query.userType.defined) {
      writer.writeString("userType", query.userType.value as String?)
    }
    if (query.input.defined) {
      writer.writeObject("input", (query.input.value as SearchParams?)?.marshaller())
    }
  }
}
