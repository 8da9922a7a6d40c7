/*
 * Describes the GraphQL mutation startQuiz for the Apollo client: it carries one section_item_id,
 * sends it as an ID variable and reads back a single nullable string. On the way out,
 * composeRequestBody hands this operation to OperationRequestBodyComposer, which uses the minified
 * QUERY_DOCUMENT, the operation name and the variables marshaller. On the way back, every parse
 * overload ends in SimpleOperationResponseParser, which goes through responseFieldMapper to
 * Data.invoke to build the result. Data's marshaller and its reader share RESPONSE_FIELDS, so both
 * sides agree on the field's name and arguments.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class StartQuizMutation(val section_item_id: String) : Mutation<StartQuizMutation.Data, StartQuizMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["section_item_id"] = section_item_id
      return result
    }

    // Writes the id as the custom ID scalar, so the ID adapter in the given ScalarTypeAdapters
    // decides its JSON form.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        writer.writeCustom("section_item_id", CustomType.ID, section_item_id)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
    reader ->
    Data.invoke(reader)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they reach the BufferedSource overload and its parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default adapters, which may not suit custom scalars.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Always sends the full query text and never asks for automatic persisted queries.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose persisted-query and query-text behaviour, for example sending only the
   * operation id.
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the data unchanged, so null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * startQuiz is null when the response has null for that field.
   */
  data class Data(val startQuiz: String?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], startQuiz)
    }

    companion object {
      /**
       * Holds one nullable field whose section_item_id argument is bound to the operation variable
       * of the same name. Index 0 is used by both the marshaller and invoke, so the two must stay
       * in step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("startQuiz", "startQuiz", mapOf(
            "section_item_id" to mapOf(
            "kind" to "Variable",
            "variableName" to "section_item_id"
            )
            ), true, null)
        )

      /**
       * Reads the field through the same ResponseField that the marshaller writes with.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val startQuiz = readString(RESPONSE_FIELDS[0])
        Data(startQuiz)
      }

      /**
       * Builds the same mapper as responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
        reader ->
        Data.invoke(reader)
      }
    }
  }
  companion object {
    const val OPERATION_ID: String = "5b78a9e107cad94522842cf7bf29cba7068a07f38fd754b6e83c9a198d204edc"

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not try to interpolate the GraphQL
     * variable names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation startQuiz(${'$'}section_item_id: ID!) {
          |  startQuiz(section_item_id: ${'$'}section_item_id)
          |}
          """.trimMargin()
        )

    /**
     * Matches the operation name used in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "startQuiz"
    }
  }
}
