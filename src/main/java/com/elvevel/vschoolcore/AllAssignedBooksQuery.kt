/*
 * An Apollo query that fetches getAssignedBookUsersInSection, one JSON-typed field, for optional
 * dataInput and searchParams. The two Input values become the request's variables and are written
 * only when defined. composeRequestBody packs them with the minified document. parse hands the
 * reply to responseFieldMapper, which builds Data from RESPONSE_FIELDS, and Data's marshaller
 * writes the same field back out.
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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.SearchParams
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both inputs default to absent, so AllAssignedBooksQuery() sends an empty variables map.
 */
data class AllAssignedBooksQuery(
  val dataInput: Input<String> = Input.absent(),
  val searchParams: Input<SearchParams> = Input.absent()
) : Query<AllAssignedBooksQuery.Data, AllAssignedBooksQuery.Data, Operation.Variables> {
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

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body always carries the full
   * query text along with the variables.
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

  /**
   * Lets the caller choose. For example, autoPersistQueries true with withQueryDocument false
   * identifies the operation by operationId() instead of sending the text.
   */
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

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Built fresh on each call. Example: AllAssignedBooksQuery(searchParams =
    // Input.fromNullable(p)) yields a map holding only "searchParams", since dataInput stays
    // absent.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // defined, not a null check, decides inclusion, so an input defined with a null value is
      // still put, as an explicit null.
      if (dataInput.defined) {
        put("dataInput", dataInput.value)
      }
      if (searchParams.defined) {
        put("searchParams", searchParams.value)
      }
    }

    // Writes the same two variables into the request body, each only when defined, in the same
    // order as valueMap.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (dataInput.defined) {
          // dataInput is sent as the JSON custom scalar, so it goes through whatever adapter the
          // ScalarTypeAdapters in use holds for JSON.
          writer.writeCustom("dataInput", CustomType.JSON, dataInput.value)
        }
        if (searchParams.defined) {
          writer.writeObject("searchParams", searchParams.value?.marshaller())
        }
      }
    }
  }

  data class Data(
    val getAssignedBookUsersInSection: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
            getAssignedBookUsersInSection)
      }
    }

    companion object {
      /**
       * One entry, read at index 0 by both invoke and marshaller. Its arguments point at the
       * dataInput and searchParams variables, and true marks the field as nullable.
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
       * readCustomType converts the JSON value to a String through the scalar adapters; a null
       * field gives a null property.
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
        "9e3483ff74b52d80f084d18faa637a0c923fcb8af83434cdf407b0fcdbb456cd"

    /**
     * ${'$'} puts a literal $ into the raw string, where a bare $ would start a template.
     * trimMargin drops the | margins, and minify collapses the whitespace once, when the companion
     * loads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query allAssignedBooks(${'$'}dataInput: JSON, ${'$'}searchParams: searchParams) {
          |  getAssignedBookUsersInSection(dataInput: ${'$'}dataInput, searchParams: ${'$'}searchParams)
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "allAssignedBooks"
    }
  }
}
