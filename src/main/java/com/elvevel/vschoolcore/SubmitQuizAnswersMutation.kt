package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Input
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
import com.elvevel.vschoolcore.type.QuestionAnswer_
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * duration defaults to Input.absent(), so callers that skip it send no "duration" variable at all.
 */
data class SubmitQuizAnswersMutation(
  val activity_id: String,
  val section_item_id: String,
  val answers: List<QuestionAnswer_?>,
  val duration: Input<String> = Input.absent()
) : Mutation<SubmitQuizAnswersMutation.Data, SubmitQuizAnswersMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are wrapped in an okio Buffer and handed to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The positional flags are autoPersistQueries = false and withQueryDocument = true, matching the
   * named overload below, so the full query text is always sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Built once per instance, but valueMap() returns a fresh map on every call.
   */
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["activity_id"] = activity_id
      result["section_item_id"] = section_item_id
      result["answers"] = answers
      // duration is written only when defined. Input.absent() leaves the key out entirely, while a
      // defined null still puts an explicit null under "duration".
      if (duration.defined) {
        result["duration"] = duration.value
      }
      return result
    }

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller {
      return com.apollographql.apollo.api.internal.InputFieldMarshaller { writer ->
        writer.writeCustom("activity_id", CustomType.ID, activity_id)
        writer.writeCustom("section_item_id", CustomType.ID, section_item_id)
        writer.writeList("answers") { listItemWriter ->
          for (item in answers) {
            // A null list element is written as a null object, which matches the nullable element
            // type in [QuestionAnswer_]!.
            listItemWriter.writeObject(item?.marshaller())
          }
        }
        // The same defined check as valueMap(), so the marshalled variables and valueMap() stay in
        // step on whether "duration" appears.
        if (duration.defined) {
          writer.writeString("duration", duration.value)
        }
      }
    }
  }

  /**
   * __typename defaults to "QuizResponse" when the object is built directly rather than read from
   * a response.
   */
  data class SubmitQuizAnswers(
    val activity_id: String?,
    val section_item_id: Int?,
    val answer_result: String?,
    val duration: String?,
    val score: Double?,
    val max_score: Double?,
    val __typename: String = "QuizResponse"
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], activity_id)
      writer.writeInt(RESPONSE_FIELDS[1], section_item_id)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, answer_result)
      writer.writeString(RESPONSE_FIELDS[3], duration)
      writer.writeDouble(RESPONSE_FIELDS[4], score)
      writer.writeDouble(RESPONSE_FIELDS[5], max_score)
      writer.writeString(RESPONSE_FIELDS[6], __typename)
    }

    companion object {
      /**
       * Every read and write below reaches these fields by index, so any reorder here has to be
       * copied into marshaller() and invoke().
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("activity_id", "activity_id", null, true, null),
        ResponseField.forInt("section_item_id", "section_item_id", null, true, null),
        ResponseField.forCustomType("answer_result", "answer_result", null, true,
            CustomType.JSON, null),
        ResponseField.forString("duration", "duration", null, true, null),
        ResponseField.forDouble("score", "score", null, true, null),
        ResponseField.forDouble("max_score", "max_score", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SubmitQuizAnswers = reader.run {
        val activity_id = readString(RESPONSE_FIELDS[0])
        // section_item_id is sent as an ID but read back here as an Int.
        val section_item_id = readInt(RESPONSE_FIELDS[1])
        // The field is declared as CustomType.JSON, but its value is taken here as a String.
        val answer_result = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val duration = readString(RESPONSE_FIELDS[3])
        val score = readDouble(RESPONSE_FIELDS[4])
        val max_score = readDouble(RESPONSE_FIELDS[5])
        // __typename is the only field declared non-optional, so the !! below relies on it always
        // being present in the response.
        val __typename = readString(RESPONSE_FIELDS[6])

        SubmitQuizAnswers(
          activity_id = activity_id,
          section_item_id = section_item_id,
          answer_result = answer_result,
          duration = duration,
          score = score,
          max_score = max_score,
          __typename = __typename!!
        )
      }

      fun Mapper(): ResponseFieldMapper<SubmitQuizAnswers> = ResponseFieldMapper {
        SubmitQuizAnswers(it)
      }
    }
  }

  data class Data(
    val submitQuizAnswers: SubmitQuizAnswers?
  ) : Operation.Data {
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], submitQuizAnswers?.marshaller())
    }

    companion object {
      /**
       * Each argument refers to a variable by name, and these names must match the keys written in
       * valueMap().
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("submitQuizAnswers", "submitQuizAnswers", mapOf<String,
            Any>(
            "activity_id" to mapOf(
              "kind" to "Variable",
              "variableName" to "activity_id"
            ),
            "section_item_id" to mapOf(
              "kind" to "Variable",
              "variableName" to "section_item_id"
            ),
            "answers" to mapOf(
              "kind" to "Variable",
              "variableName" to "answers"
            ),
            "duration" to mapOf(
              "kind" to "Variable",
              "variableName" to "duration"
            )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject yields null when the response has null for submitQuizAnswers, which is why
        // Data holds it as nullable.
        val submitQuizAnswers = readObject<SubmitQuizAnswers>(RESPONSE_FIELDS[0]) { reader ->
          SubmitQuizAnswers(reader)
        }

        Data(
          submitQuizAnswers = submitQuizAnswers
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "b0592747e5d56b27b236524d491ef650ad827c1bebceeb9df5913628d26a8483"

    /**
     * Minified once, when the companion is first initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation submitQuizAnswers(${'$'}activity_id: ID!, ${'$'}section_item_id: ID!, ${'$'}answers: [QuestionAnswer_]!, ${'$'}duration: String) {
          |  submitQuizAnswers(activity_id: ${'$'}activity_id, section_item_id: ${'$'}section_item_id, answers: ${'$'}answers, duration: ${'$'}duration) {
          |    activity_id
          |    section_item_id
          |    answer_result
          |    duration
          |    score
          |    max_score
          |    __typename
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "submitQuizAnswers"
    }
  }
}
