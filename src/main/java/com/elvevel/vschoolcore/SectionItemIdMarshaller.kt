/*
 * Writes the query's section_item_id variable as an input field with the custom type ID.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.elvevel.vschoolcore.type.CustomType

class SectionItemIdMarshaller(
  private val query: BrowseCourseSectionItemQuizQuery
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    // The id is read from the query each time marshal runs, not when the marshaller is
    // constructed.
    writer.writeCustom("section_item_id", CustomType.ID, query.section_item_id)
  }
}
