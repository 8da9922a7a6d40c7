/*
 * Turns a start and end date string pair into GraphQL input fields for a request.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class DateRange(
  val startDate: String,
  val endDate: String
) : InputType {
  /**
   * Both fields are non-null, so each is always written.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("startDate", startDate)
    writer.writeString("endDate", endDate)
  }
}
