/*
 * Defines a GraphQL query with no variables that fetches every section item type's typename, id
 * and name through the Apollo client. Requests are built by composeRequestBody from this operation
 * and its minified query text. Responses go through parse, which hands the bytes to
 * SimpleOperationResponseParser; that parser calls responseFieldMapper, which builds Data and then
 * one SectionItemType per list element. The marshaller methods write the same fields back out in
 * the same order.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, so wrapData returns its input
 * unchanged.
 */
class GetSectionItemTypesQuery : Query<GetSectionItemTypesQuery.Data, GetSectionItemTypesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * This is the entry point the response parser uses to turn a ResponseReader into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and delegates to the BufferedSource overload, so both
   * input forms share one parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for automatic persisted queries and true for including the query document, so the
   * body carries the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data class to model the response data
   */
  data class Data(
    val sectionItemTypes: List<SectionItemType?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Both the list and its elements may be null; a null element is written as a null object
      // rather than being skipped.
      it.writeList(RESPONSE_FIELDS[0], sectionItemTypes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * marshaller and invoke address this field by index, so the order must match.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("sectionItemTypes", "sectionItemTypes", null, true, null)
      )
      /**
       * A null list stays null; each present element is read as an object through
       * SectionItemType.invoke.
       */
      operator fun invoke(reader: ResponseReader) = Data(
        reader.readList(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject { reader ->
            SectionItemType(reader)
          }
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  data class SectionItemType(
    val __typename: String = "BasicItemType",
    val id: String?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast only works because RESPONSE_FIELDS[1] is built with forCustomType; it lets the ID
      // scalar adapter handle the value.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], name)
    }

    companion object {
      /**
       * Index order here is shared by marshaller and invoke, and matches the selection order in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null)
      )
      /**
       * __typename is declared non-null, so a missing value makes the !! throw; the constructor
       * default is never used on this path.
       */
      operator fun invoke(reader: ResponseReader) = SectionItemType(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<SectionItemType> = ResponseFieldMapper { reader ->
        SectionItemType(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fa36e4f4944e750c7bce9211128dcfbd19d2eadbc630875ce1d5939359187764"

    /**
     * Minified once at class initialization; its selected fields must stay in step with the
     * RESPONSE_FIELDS arrays above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query getSectionItemTypes {\n" +
          "  sectionItemTypes {\n" +
          "    __typename\n" +
          "    id\n" +
          "    name\n" +
          "  }\n" +
          "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name written in QUERY_DOCUMENT.
      override fun name(): String = "getSectionItemTypes"
    }
  }
}
