/*
 * Carries paging, sorting and filter parameters for a book search and writes them as a GraphQL
 * input object. page and pageSize are plain Ints and are always written. Every other field is an
 * Input and is written only when defined, and a defined null is sent as null.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class BookSearchParams(
  val page: Int,
  val pageSize: Int,
  val sortName: Input<String> = Input.absent(),
  val sortOrder: Input<String> = Input.absent(),
  val searchText: Input<String> = Input.absent(),
  val school_uid: Input<String> = Input.absent(),
  val grade_level: Input<String> = Input.absent(),
  val status: Input<List<Int>> = Input.absent(),
  val user_uid: Input<String> = Input.absent(),
  val role_code: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // Required fields are written first and without condition; no range check is made, so zero or
    // negative values pass through unchanged.
    it.writeInt("page", page)
    it.writeInt("pageSize", pageSize)
    if (sortName.defined) {
      it.writeString("sortName", sortName.value)
    }
    if (sortOrder.defined) {
      it.writeString("sortOrder", sortOrder.value)
    }
    if (searchText.defined) {
      it.writeString("searchText", searchText.value)
    }
    if (school_uid.defined) {
      it.writeString("school_uid", school_uid.value)
    }
    if (grade_level.defined) {
      it.writeString("grade_level", grade_level.value)
    }
    if (status.defined) {
      // Status codes go out as a list of Ints: listOf(1, 2) writes two Int items, and an empty
      // list writes an empty list.
      it.writeList("status", status.value?.let { it1 ->
        InputFieldWriter.ListWriter { listItemWriter ->
          it1.forEach { value ->
            listItemWriter.writeInt(value)
          }
        }
      })
    }
    if (user_uid.defined) {
      it.writeString("user_uid", user_uid.value)
    }
    if (role_code.defined) {
      it.writeString("role_code", role_code.value)
    }
  }
}
