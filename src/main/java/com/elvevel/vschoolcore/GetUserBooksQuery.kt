/*
 * Describes one GraphQL query for the Apollo runtime, holding two optional inputs plus the
 * minified query text, name and id. On the request side, composeRequestBody hands this operation
 * to OperationRequestBodyComposer, which reads variables() and its marshaller so that only defined
 * inputs are written. On the response side, the parse overloads pass the bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data from the reader
 * through the single entry in RESPONSE_FIELDS. The variables object keeps no copy of the inputs
 * and reads the constructor values each time it is asked.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.SearchParams
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both inputs default to absent, so a query built with no arguments produces an empty variables
 * map.
 */
data class GetUserBooksQuery(
  val dataInput: Input<String> = Input.absent(),
  val searchParams: Input<SearchParams> = Input.absent()
) : Query<GetUserBooksQuery.Data, GetUserBooksQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a fresh okio Buffer, so both byte forms end up in the
   * BufferedSource parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads that take no adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The two shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so
   * the full query text is included.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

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

  /**
   * Data is both the raw and the wrapped type, so wrapping returns the value unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only inputs whose defined flag is set are added, and a defined input with a null value still
    // gets an entry. For example, dataInput defined as null with searchParams absent gives
    // {"dataInput": null}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (dataInput.defined) {
        put("dataInput", dataInput.value)
      }
      if (searchParams.defined) {
        put("searchParams", searchParams.value)
      }

    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (dataInput.defined) {
          // The string goes through whatever adapter is registered for CustomType.JSON rather than
          // being written as a plain string.
          writer.writeCustom("dataInput", CustomType.JSON, dataInput.value)
        }
        if (searchParams.defined) {
          // A null searchParams value passes a null marshaller to writeObject.
          writer.writeObject("searchParams", searchParams.value?.marshaller())
        }

      }
    }
  }

  /**
   * Holds the single result field, which is decoded through the JSON custom scalar and is
   * nullable.
   */
  data class Data(
    val getAssignedBookUsersInSection: String?
  ) : Operation.Data {
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller =
        object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
      override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        // Index 0 is the only descriptor, so writing back uses the same field that invoke reads.
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
            getAssignedBookUsersInSection)
      }
    }

    companion object {
      /**
       * The argument map ties the field's arguments to the dataInput and searchParams variables.
       * The true flag marks the field optional, and the trailing null supplies no conditions.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forCustomType(
          "getAssignedBookUsersInSection",
          "getAssignedBookUsersInSection",
          mapOf<String, Any>(
            "dataInput" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "dataInput"
            ),
            "searchParams" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "searchParams"
            )
          ),
          true,
          CustomType.JSON,
          null
        )
      )

      /**
       * Lets Data(reader) read the custom field at index 0; both responseFieldMapper and Mapper
       * reach this function.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        getAssignedBookUsersInSection = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1fcdb47c0ce11200c1b0e07af58d36815515c025cb0d8b1e5784dc5ddf9970fe"

    /**
     * The text is trimmed and minified once. Writing ${'$'} yields a literal dollar sign, so
     * $dataInput is not treated as Kotlin interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getUserBooks(${'$'}dataInput: JSON, ${'$'}searchParams: searchParams) {
          |  getAssignedBookUsersInSection(dataInput: ${'$'}dataInput, searchParams: ${'$'}searchParams)
          |}
          """.trimMargin()
        )

    /**
     * This returns the operation name declared in QUERY_DOCUMENT, not the selected field's name.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getUserBooks"
    }
  }
}
