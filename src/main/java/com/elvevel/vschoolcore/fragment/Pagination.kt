/*
 * Converts a GraphQL fragment that selects pagination counters on CoursebookPaginatedReponse into
 * Kotlin data classes, and back. Reading goes through the companion invoke: it reads __typename,
 * then hands the nested object to Pagination1's invoke. Writing goes through marshaller, which
 * calls the nested marshaller for the inner object. Each class has its own private RESPONSE_FIELDS
 * array, and reads and writes index into it in one fixed order.
 */
package com.elvevel.vschoolcore.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class Pagination(
  val __typename: String = "CoursebookPaginatedReponse",
  val pagination: Pagination1?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // When pagination is null, the safe call passes null, so a null object is written and no
      // nested marshaller runs.
      it.writeObject(RESPONSE_FIELDS[1], pagination?.marshaller())
    }
  }

  data class Pagination1(
    val __typename: String = "Pagination",
    val rowCount: Int?,
    val pageCount: Int?,
    val page: Int?,
    val pageSize: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], rowCount)
        it.writeInt(RESPONSE_FIELDS[2], pageCount)
        it.writeInt(RESPONSE_FIELDS[3], page)
        it.writeInt(RESPONSE_FIELDS[4], pageSize)
      }
    }

    companion object {
      /**
       * The indexes 0 to 4 used by marshaller and invoke depend on this order. Only __typename is
       * declared non-optional, so the four counters may come back null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("rowCount", "rowCount", null, true, null),
        ResponseField.forInt("pageCount", "pageCount", null, true, null),
        ResponseField.forInt("page", "page", null, true, null),
        ResponseField.forInt("pageSize", "pageSize", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Pagination1 {
        return Pagination1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          rowCount = reader.readInt(RESPONSE_FIELDS[1]),
          pageCount = reader.readInt(RESPONSE_FIELDS[2]),
          page = reader.readInt(RESPONSE_FIELDS[3]),
          pageSize = reader.readInt(RESPONSE_FIELDS[4])
        )
      }

      fun Mapper(): ResponseFieldMapper<Pagination1> {
        return ResponseFieldMapper<Pagination1> {
          Pagination1.invoke(it)
        }
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("pagination", "pagination", null, true, null)
    )

    /**
     * This is the GraphQL text sent for the fragment. Its selections must stay in step with both
     * RESPONSE_FIELDS arrays.
     */
    val FRAGMENT_DEFINITION: String =
      "fragment pagination on CoursebookPaginatedReponse {\n" +
          "  __typename\n" +
          "  pagination {\n" +
          "    __typename\n" +
          "    rowCount\n" +
          "    pageCount\n" +
          "    page\n" +
          "    pageSize\n" +
          "  }\n" +
          "}"

    operator fun invoke(reader: ResponseReader): Pagination {
      return Pagination(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        pagination = reader.readObject(RESPONSE_FIELDS[1]) {
          Pagination1.invoke(it)
        }
      )
    }

    fun Mapper(): ResponseFieldMapper<Pagination> {
      return ResponseFieldMapper<Pagination> {
        Pagination.invoke(it)
      }
    }
  }
}
