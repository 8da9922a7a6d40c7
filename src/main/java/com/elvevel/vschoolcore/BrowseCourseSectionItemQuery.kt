/*
 * Defines a GraphQL query that sends one section item ID and reads back a nullable result holding
 * a type name, a success flag and a message. The private `variables` object supplies the ID both
 * as a plain map and through a marshaller that writes it as the `ID` custom scalar, and each
 * `composeRequestBody` overload passes this operation to `OperationRequestBodyComposer`. Every
 * `parse` overload ends in `SimpleOperationResponseParser`, which uses `responseFieldMapper` to
 * reach `Data.invoke` and then `BrowseCourseSectionItem.invoke`. Readers and marshallers address
 * fields by index into each class's `RESPONSE_FIELDS`, so those arrays fix the read and write
 * order.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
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

data class BrowseCourseSectionItemQuery(
  val section_item_id: String
) : Query<BrowseCourseSectionItemQuery.Data, BrowseCourseSectionItemQuery.Data, Operation.Variables>
    {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The wrapped type and the data type are both `Data`, so the parsed value is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * This is the mapper that turns the response's data object into `Data`; it delegates to
   * `Data.invoke`.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      Data.Mapper() as ResponseFieldMapper<Data>

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio `Buffer`, so this overload shares the `BufferedSource`
   * parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without explicit adapters, parsing uses `ScalarTypeAdapters.DEFAULT`, and the `ByteString`
   * overload below does the same.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * This matches the overload above, but uses the default scalar adapters; persisted queries are
   * off and the full document is sent.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The key must match the `$section_item_id` variable declared in `QUERY_DOCUMENT`, or the
      // server sees the variable as unset.
      this["section_item_id"] = this@BrowseCourseSectionItemQuery.section_item_id
    }

    // The ID is written as `CustomType.ID`, so whatever adapter the scalar adapters hold for `ID`
    // decides its encoding, to match the `ID!` declaration.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("section_item_id", CustomType.ID, section_item_id)
    }
  }

  data class Data(
    val browseCourseSectionItem: BrowseCourseSectionItem?
  ) : Operation.Data
      {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], browseCourseSectionItem?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's `section_item_id` argument to the query variable of
       * that name, not to a literal. The field is marked nullable, so `Data` can hold null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("browseCourseSectionItem", "browseCourseSectionItem", mapOf<String,
          Any?>("section_item_id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to
          "section_item_id")), true, null)
          )

      /**
       * A null object in the response leaves `browseCourseSectionItem` null, and the nested reader
       * is not run.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val browseCourseSectionItem =
            reader.readObject<BrowseCourseSectionItem>(RESPONSE_FIELDS[0]) { reader ->
          BrowseCourseSectionItem.invoke(reader)
        }

        return Data(
          browseCourseSectionItem = browseCourseSectionItem
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
    }
  }

  data class BrowseCourseSectionItem(
    val __typename: String = "SectionItemViewResponse",
    val success: Boolean?,
    val message: String?
  ) {
    /**
     * The writes follow the `RESPONSE_FIELDS` indices 0 to 2, the same order `invoke` reads them
     * in.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], success)
      writer.writeString(RESPONSE_FIELDS[2], message)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("success", "success", null, true, null),
          ResponseField.forString("message", "message", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): BrowseCourseSectionItem {
        // `__typename` is declared non-null, so `!!` throws if the reader yields null for it.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // `success` and `message` are optional and stay null when absent.
        val success = reader.readBoolean(RESPONSE_FIELDS[1])
        val message = reader.readString(RESPONSE_FIELDS[2])

        return BrowseCourseSectionItem(
          __typename = __typename,
          success = success,
          message = message
        )
      }

      fun Mapper(): ResponseFieldMapper<BrowseCourseSectionItem> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "2a00fbfac9f18c0c3e8f0627524d928e42d89b66ecf9ed9eb22f6924d1c8fc49"

    /**
     * `${'$'}` puts a literal dollar sign into the raw string, and `minify` strips the layout
     * whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query browseCourseSectionItem(${'$'}section_item_id: ID!) {
          |  browseCourseSectionItem(section_item_id: ${'$'}section_item_id) {
          |    __typename
          |    success
          |    message
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The name returned here matches the operation name declared in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "browseCourseSectionItem"
    }
  }
}
