/*
 * Defines an Apollo GraphQL mutation that sends an assessment UID and a user input object to the
 * vas_takeAssessment field and reads back a nullable string. The two constructor values feed both
 * the variables map and the input marshaller. composeRequestBody sends the minified query document
 * together with those variables, and parse hands the server reply to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data reads and
 * writes its single field through the same RESPONSE_FIELDS entry, so parsing and re-serialising
 * stay aligned.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.UserInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class TakeAssessmentMutation(
  val assessmentUid: String,
  val user: UserInput
) : Mutation<TakeAssessmentMutation.Data, TakeAssessmentMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Java serialization skips this field; the anonymous object reads assessmentUid and user from
   * the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, keyed by the variable names declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
              this["assessmentUid"] = assessmentUid
              this["user"] = user
            }

    // assessmentUid goes through the CustomType.ID adapter, so the scalar adapters decide its JSON
    // form, while user is written by UserInput's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
              writer.writeCustom("assessmentUid", CustomType.ID, assessmentUid)
              writer.writeObject("user", user.marshaller())
            }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and reuses the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads always embed the full query text and turn off automatic persisted
   * queries; only the three-argument overload lets a caller change either setting.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(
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

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns data unchanged, because the mutation uses Data for both its data type and its wrapped
   * type.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val vas_takeAssessment: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], vas_takeAssessment)
        }

    companion object {
      /**
       * The arguments map binds the field's assessment_uid and user arguments to the
       * $assessmentUid and $user variables; the true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("vas_takeAssessment", "vas_takeAssessment", mapOf<String, Any>(
              "assessment_uid" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "assessmentUid"
            ),
              "user" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "user"
            )
            ), true, null)
      )

      /**
       * Reads through the same descriptor the marshaller writes with, so a null field from the
       * server becomes a null vas_takeAssessment.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        vas_takeAssessment = reader.readString(Data.RESPONSE_FIELDS[0])
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Identifier that a persisted-query request can send in place of the query text.
     */
    const val OPERATION_ID: String =
        "0dc14a232122ef7ae1b7f258edd91cd467f1c75ac06562a704d1b94db4397a13"

    /**
     * trimMargin strips the '|' prefixes, ${'$'} yields literal dollar signs, and minify then
     * compacts the whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation takeAssessment(${'$'}assessmentUid: ID!, ${'$'}user: UserInput!) {
      |  vas_takeAssessment(assessment_uid: ${'$'}assessmentUid, user: ${'$'}user)
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name given after the mutation keyword in QUERY_DOCUMENT.
      override fun name(): String = "takeAssessment"
    }
  }
}
