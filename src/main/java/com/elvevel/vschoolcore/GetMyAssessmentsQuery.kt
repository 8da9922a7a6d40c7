/*
 * Defines one GraphQL query that fetches a page of the caller's section assessments, filtered by
 * optional paging, type, search, subject and grading-period values. Constructor inputs become
 * request variables through the private variables object, and the request body is built by
 * OperationRequestBodyComposer from QUERY_DOCUMENT and those variables. A response is parsed by
 * the parse overloads, which all end in SimpleOperationResponseParser; it uses Data.Mapper, which
 * reads MySectionAssessments, which reads each Data1 row. Every nested type keeps a
 * RESPONSE_FIELDS array whose order must match the indexes used by both its marshaller and its
 * invoke reader.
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Each filter is an Input so that three cases stay apart: Input.absent() leaves the variable out
 * of the request, while Input.optional(null) sends it as an explicit null. For example, page =
 * Input.optional(2) with every other value absent sends only {"page": 2}.
 */
data class GetMyAssessmentsQuery(
    val page: Input<Int> = Input.absent(),
    val pageSize: Input<Int> = Input.absent(),
    val assessmentType: Input<String> = Input.absent(),
    val search: Input<String> = Input.absent(),
    val subject: Input<String> = Input.absent(),
    val gradingPeriod: Input<String> = Input.absent()
) : Query<GetMyAssessmentsQuery.Data, GetMyAssessmentsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query's Data is passed through unchanged, which is why Data appears twice in the Query
   * type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single variables object built at construction, so repeated calls share it.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this for the root of the response, which then reads every nested object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * All parse overloads funnel into this one, which hands this operation to the shared parser so
   * it can find the response mapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so they can be read as a BufferedSource by the overload
   * above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These two overloads parse with ScalarTypeAdapters.DEFAULT, so any custom scalar adapters must
   * be passed through the adapter-taking overloads instead.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for automatic persisted queries and true for including the query document, so the
   * full query text is always sent by this overload and the next one.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether to use automatic persisted queries and whether to send the
   * query text; the other two overloads fix these to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Not a constructor parameter, so it plays no part in the data class's equals, hashCode or copy;
   * it reads the constructor Inputs each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the plain name-to-value map of the variables; a key appears only when its Input is
    // defined, and its value may still be null.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Each check skips absent inputs so the server applies its own default instead of receiving
      // null.
      if (page.defined) {
        result["page"] = page.value
      }
      if (pageSize.defined) {
        result["pageSize"] = pageSize.value
      }
      if (assessmentType.defined) {
        result["assessmentType"] = assessmentType.value
      }
      if (search.defined) {
        result["search"] = search.value
      }
      if (subject.defined) {
        result["subject"] = subject.value
      }
      if (gradingPeriod.defined) {
        result["gradingPeriod"] = gradingPeriod.value
      }
      return result
    }

    // Writes the same defined variables as valueMap, in the same order, as typed JSON into the
    // request body; valueMap and this marshaller must be kept in step when a variable is added.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (page.defined) {
        writer.writeInt("page", page.value)
      }
      if (pageSize.defined) {
        writer.writeInt("pageSize", pageSize.value)
      }
      if (assessmentType.defined) {
        writer.writeString("assessmentType", assessmentType.value)
      }
      if (search.defined) {
        writer.writeString("search", search.value)
      }
      if (subject.defined) {
        writer.writeString("subject", subject.value)
      }
      if (gradingPeriod.defined) {
        writer.writeString("gradingPeriod", gradingPeriod.value)
      }
    }
  }

  /**
   * Root of the response; mySectionAssessments is null when the server returns null for that
   * field.
   */
  data class Data(
    val mySectionAssessments: MySectionAssessments?
  ) : Operation.Data {
    /**
     * Writes the object back out in response shape; a null mySectionAssessments is written as a
     * null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], mySectionAssessments?.marshaller())
    }

    companion object {
      /**
       * The argument map links each server argument to a query variable by name, so
       * assessment_type and grading_period read the camel-case variables assessmentType and
       * gradingPeriod, matching the argument names in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("mySectionAssessments", "mySectionAssessments", mapOf<String, Any>(
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"
            ),
            "pageSize" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "pageSize"
            ),
            "assessment_type" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "assessmentType"
            ),
            "search" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "search"
            ),
            "subject" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "subject"
            ),
            "grading_period" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "gradingPeriod"
            )
          ), true, null)
      )

      /**
       * Reads the one nested object by delegating to MySectionAssessments.invoke for its fields.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val mySectionAssessments = reader.readObject<MySectionAssessments>(RESPONSE_FIELDS[0]) { reader ->
          MySectionAssessments.invoke(reader)
        }
        return Data(mySectionAssessments)
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for the parser, which calls it once per response.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        val _responseFieldMapper = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
        return _responseFieldMapper
      }
    }
  }

  /**
   * Paging metadata and rows exactly as the server returns them; no totals are computed here, and
   * every field except __typename may be null.
   */
  data class MySectionAssessments(
    val __typename: String = "SectionAssessmentPaginatedResponse",
    val page: Int?,
    val pageSize: Int?,
    val rowCount: Int?,
    val pageCount: Int?,
    val `data`: List<Data1?>?
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order by fixed index, so reordering the array without
     * updating these indexes writes values under the wrong names.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], page)
      writer.writeInt(RESPONSE_FIELDS[2], pageSize)
      writer.writeInt(RESPONSE_FIELDS[3], rowCount)
      writer.writeInt(RESPONSE_FIELDS[4], pageCount)
      // A null list is written as null; a null item inside the list is written as a null object
      // rather than dropped.
      writer.writeList(RESPONSE_FIELDS[5], `data`) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The final constructor argument marks each field as nullable; only __typename is declared
       * non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("page", "page", null, true, null),
          ResponseField.forInt("pageSize", "pageSize", null, true, null),
          ResponseField.forInt("rowCount", "rowCount", null, true, null),
          ResponseField.forInt("pageCount", "pageCount", null, true, null),
          ResponseField.forList("data", "data", null, true, null)
      )

      /**
       * Reads fields by index from the same array the marshaller uses, so both stay aligned as
       * long as the array order is unchanged.
       */
      operator fun invoke(reader: ResponseReader): MySectionAssessments = with(reader) {
        // The non-null assertion throws a NullPointerException if the response leaves out
        // __typename, which the query always requests.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val page = readInt(RESPONSE_FIELDS[1])
        val pageSize = readInt(RESPONSE_FIELDS[2])
        val rowCount = readInt(RESPONSE_FIELDS[3])
        val pageCount = readInt(RESPONSE_FIELDS[4])
        // Each list element is read as an object through Data1.invoke; a null element stays null
        // in the resulting list.
        val `data` = readList<Data1>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Data1> { reader ->
            Data1.invoke(reader)
          }
        }
        MySectionAssessments(__typename = __typename, page = page, pageSize = pageSize, rowCount =
            rowCount, pageCount = pageCount, data = `data`)
      }

      fun Mapper(): ResponseFieldMapper<MySectionAssessments> {
        val _responseFieldMapper = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
        return _responseFieldMapper
      }
    }
  }

  /**
   * One assessment row; the __typename default applies only when constructing by hand, since
   * invoke always passes the value read from the response.
   */
  data class Data1(
    val __typename: String = "K12Assessment",
    val subject_assessment_uid: String?,
    val uid: String?,
    val name: String?,
    val question_count: Int?,
    val assessment_type_uid: String?,
    val subject_uid: String?,
    val subject_name: String?,
    val grading_type: String?,
    val grading_periods_uid: String?,
    val difficulty: String?,
    val assessmentResult: String?,
    val teacher_subject_schedule_uid: String?,
    val day: String?,
    val start_time: String?,
    val end_time: String?,
    val canTake: Boolean?,
    val teacher_user_uid: String?
  ) {
    /**
     * Writes all eighteen fields by index; uid and assessmentResult go through writeCustom so
     * their custom scalar adapters handle them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], subject_assessment_uid)
      // The cast works only because index 2 is created with forCustomType; moving a field in
      // RESPONSE_FIELDS would make this cast throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, uid)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeInt(RESPONSE_FIELDS[4], question_count)
      writer.writeString(RESPONSE_FIELDS[5], assessment_type_uid)
      writer.writeString(RESPONSE_FIELDS[6], subject_uid)
      writer.writeString(RESPONSE_FIELDS[7], subject_name)
      writer.writeString(RESPONSE_FIELDS[8], grading_type)
      writer.writeString(RESPONSE_FIELDS[9], grading_periods_uid)
      writer.writeString(RESPONSE_FIELDS[10], difficulty)
      writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, assessmentResult)
      writer.writeString(RESPONSE_FIELDS[12], teacher_subject_schedule_uid)
      writer.writeString(RESPONSE_FIELDS[13], day)
      writer.writeString(RESPONSE_FIELDS[14], start_time)
      writer.writeString(RESPONSE_FIELDS[15], end_time)
      writer.writeBoolean(RESPONSE_FIELDS[16], canTake)
      writer.writeString(RESPONSE_FIELDS[17], teacher_user_uid)
    }

    companion object {
      /**
       * uid is mapped to CustomType.ID and assessmentResult to CustomType.JSON; all the other
       * fields use built-in scalar readers.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("subject_assessment_uid", "subject_assessment_uid", null, true,
          null),
          ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forInt("question_count", "question_count", null, true, null),
          ResponseField.forString("assessment_type_uid", "assessment_type_uid", null, true, null),
          ResponseField.forString("subject_uid", "subject_uid", null, true, null),
          ResponseField.forString("subject_name", "subject_name", null, true, null),
          ResponseField.forString("grading_type", "grading_type", null, true, null),
          ResponseField.forString("grading_periods_uid", "grading_periods_uid", null, true, null),
          ResponseField.forString("difficulty", "difficulty", null, true, null),
          ResponseField.forCustomType("assessmentResult", "assessmentResult", null, true,
          CustomType.JSON, null),
          ResponseField.forString("teacher_subject_schedule_uid",
          "teacher_subject_schedule_uid", null, true, null),
          ResponseField.forString("day", "day", null, true, null),
          ResponseField.forString("start_time", "start_time", null, true, null),
          ResponseField.forString("end_time", "end_time", null, true, null),
          ResponseField.forBoolean("canTake", "canTake", null, true, null),
          ResponseField.forString("teacher_user_uid", "teacher_user_uid", null, true, null)
      )

      /**
       * Reads all eighteen fields in array order and builds the row with named arguments, so the
       * constructor's parameter order does not matter here.
       */
      operator fun invoke(reader: ResponseReader): Data1 = with(reader) {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val subject_assessment_uid = readString(RESPONSE_FIELDS[1])
        // Reads the ID custom scalar as a String; the adapter in use must produce a String, or the
        // value will not fit this field's type.
        val uid = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val name = readString(RESPONSE_FIELDS[3])
        val question_count = readInt(RESPONSE_FIELDS[4])
        val assessment_type_uid = readString(RESPONSE_FIELDS[5])
        val subject_uid = readString(RESPONSE_FIELDS[6])
        val subject_name = readString(RESPONSE_FIELDS[7])
        val grading_type = readString(RESPONSE_FIELDS[8])
        val grading_periods_uid = readString(RESPONSE_FIELDS[9])
        val difficulty = readString(RESPONSE_FIELDS[10])
        // assessmentResult is also read as a String, so a JSON adapter that returns a map or list
        // would not fit this field's type.
        val assessmentResult = readCustomType<String>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField)
        val teacher_subject_schedule_uid = readString(RESPONSE_FIELDS[12])
        val day = readString(RESPONSE_FIELDS[13])
        val start_time = readString(RESPONSE_FIELDS[14])
        val end_time = readString(RESPONSE_FIELDS[15])
        val canTake = readBoolean(RESPONSE_FIELDS[16])
        val teacher_user_uid = readString(RESPONSE_FIELDS[17])
        Data1(__typename = __typename, subject_assessment_uid = subject_assessment_uid,
            uid = uid, name = name, question_count = question_count, assessment_type_uid =
            assessment_type_uid, subject_uid = subject_uid, subject_name = subject_name,
            grading_type = grading_type, grading_periods_uid = grading_periods_uid, difficulty =
            difficulty, assessmentResult = assessmentResult, teacher_subject_schedule_uid =
            teacher_subject_schedule_uid, day = day, start_time = start_time, end_time = end_time,
            canTake = canTake, teacher_user_uid = teacher_user_uid)
      }

      fun Mapper(): ResponseFieldMapper<Data1> {
        val _responseFieldMapper = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }
        return _responseFieldMapper
      }
    }
  }

  /**
   * Shared constants returned by operationId, queryDocument and name, so every instance of the
   * query reuses them.
   */
  companion object {
    const val OPERATION_ID: String =
        "f1ea31b718d6ab3f13829d6d987eec71209f50bd9e18a811d1fff91328688f9c"

    /**
     * The minifier squeezes the whitespace out of the text once, when the class loads; any field
     * added here also needs a RESPONSE_FIELDS entry and matching reader and marshaller lines, or
     * it will not be read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query getMyAssessments(${'$'}page: Int, ${'$'}pageSize: Int, ${'$'}assessmentType: String, ${'$'}search: String, ${'$'}subject: String, ${'$'}gradingPeriod: String) {
      |  mySectionAssessments(page: ${'$'}page, pageSize: ${'$'}pageSize, assessment_type: ${'$'}assessmentType, search: ${'$'}search, subject: ${'$'}subject, grading_period: ${'$'}gradingPeriod) {
      |    __typename
      |    page
      |    pageSize
      |    rowCount
      |    pageCount
      |    data {
      |      __typename
      |      subject_assessment_uid
      |      uid
      |      name
      |      question_count
      |      assessment_type_uid
      |      subject_uid
      |      subject_name
      |      grading_type
      |      grading_periods_uid
      |      difficulty
      |      assessmentResult
      |      teacher_subject_schedule_uid
      |      day
      |      start_time
      |      end_time
      |      canTake
      |      teacher_user_uid
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Returns the name declared after the query keyword in QUERY_DOCUMENT, and the two must stay
     * identical.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getMyAssessments"
    }
  }
}
