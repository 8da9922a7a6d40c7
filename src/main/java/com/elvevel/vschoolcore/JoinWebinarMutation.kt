/*
 * Wraps a GraphQL mutation that sends two ID variables, lessonUuid and webinarUuid, and reads back
 * one nullable string field, joinWebinar. The variables object serializes both values.
 * OperationRequestBodyComposer places them in the request body together with the minified query
 * document. Responses go through SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data from a ResponseReader. Data can be written back out through its marshaller, which
 * uses the same field descriptor.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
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

data class JoinWebinarMutation(
  val lessonUuid: String,
  val webinarUuid: String
) : Mutation<JoinWebinarMutation.Data, JoinWebinarMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          put("lessonUuid", lessonUuid)
          put("webinarUuid", webinarUuid)
        }

        // Both values are written as CustomType.ID to match the ID! types declared in
        // QUERY_DOCUMENT, so the given scalar adapters handle their conversion.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
          writer.writeCustom("lessonUuid", CustomType.ID, lessonUuid)
          writer.writeCustom("webinarUuid", CustomType.ID, webinarUuid)
        }
      }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the parsing, and
   * the overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one turn automatic persisted queries off and always include the
   * query text, so only the three-argument form lets a caller change those flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString  = OperationRequestBodyComposer.compose(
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Returned unchanged because the Mutation uses Data for both its raw and wrapped data types.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val joinWebinar: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], joinWebinar)
    }

    companion object {
      /**
       * A single descriptor sets response key and field name to joinWebinar, binds its two
       * arguments to the operation variables of the same names, marks the field optional and sets
       * no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("joinWebinar", "joinWebinar", mapOf(
              "lessonUuid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "lessonUuid"
                  ),
              "webinarUuid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "webinarUuid"
                  )
              ), true, null))

      /**
       * Reads only index 0, so a null value yields Data with joinWebinar set to null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val joinWebinar = readString(RESPONSE_FIELDS[0])
        Data(
            joinWebinar = joinWebinar
        )
      }

      /**
       * Gives the same reader-to-Data mapping as the operation's responseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a29309085fd6a64fd351ea34843ee0bd4373bd96532af5d46c4594d2afe6dab8"

    /**
     * Minified once when the companion is initialized, and the ${'$'} escapes put literal dollar
     * signs for the GraphQL variables inside the Kotlin raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation joinWebinar(${'$'}lessonUuid: ID!, ${'$'}webinarUuid: ID!) {
          |  joinWebinar(lessonUuid: ${'$'}lessonUuid, webinarUuid: ${'$'}webinarUuid)
          |}
          """.trimMargin()
        )

    /**
     * Reports joinWebinar, the same name that QUERY_DOCUMENT declares for the mutation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "joinWebinar"
    }
  }
}
