/*
 * Defines a GraphQL query that fetches, in one request, the student batches and the grading
 * periods for a school, optionally narrowed by user and school year. Its Variables object turns
 * the constructor arguments into both a value map and an input marshaller. The composeRequestBody
 * overloads pass this operation to OperationRequestBodyComposer to build the request. The parse
 * overloads feed the response through SimpleOperationResponseParser, which uses Data.Mapper and
 * the RESPONSE_FIELDS arrays to read each field. Data and StudentBatch can be written back with
 * marshallers that use the same field arrays.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * schoolUid is required. userUid and schoolYearUid default to Input.absent(), so leaving them out
 * drops them from the variables entirely. Passing a defined Input that holds null instead writes
 * an explicit null.
 */
data class GetStudentBatchesGradingPeriodsQuery(
  val schoolUid: String,
  val userUid: Input<String> = Input.absent(),
  val schoolYearUid: Input<String> = Input.absent()
) : Query<GetStudentBatchesGradingPeriodsQuery.Data, GetStudentBatchesGradingPeriodsQuery.Data,
    Operation.Variables> {
  /**
   * Excluded from Java serialization. The object reads the enclosing properties each time it is
   * asked, so it needs no state of its own.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: a query built with only schoolUid yields a one-entry map; adding a defined
    // schoolYearUid yields two entries.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["schoolUid"] = schoolUid
      if (userUid.defined) {
        result["userUid"] = userUid.value
      }
      if (schoolYearUid.defined) {
        result["schoolYearUid"] = schoolYearUid.value
      }
      return result
    }

    // Writes the same keys under the same conditions as valueMap, so the two views of the
    // variables stay consistent.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("schoolUid", schoolUid)
      if (userUid.defined) {
        it.writeString("userUid", userUid.value)
      }
      if (schoolYearUid.defined) {
        it.writeString("schoolYearUid", schoolYearUid.value)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper() = Data.Mapper()

  /**
   * The ByteString and default-adapter overloads below all end up here. This method parses with
   * responseFieldMapper(), i.e. Data.Mapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the body carries the full query document rather than relying on a persisted query
   * id.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data serves as both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  public data class StudentBatch(
    public val __typename: String = "StudentBatch",
    public val uid: String?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], uid)
      }
    }

    public companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null)
      )

      /**
       * Fields are read by index into RESPONSE_FIELDS. __typename is declared non-optional, so a
       * missing value fails at the !! with a NullPointerException.
       */
      public operator fun invoke(reader: ResponseReader): StudentBatch = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val uid = readString(RESPONSE_FIELDS[1])
        StudentBatch(__typename, uid)
      }

      public fun Mapper(): ResponseFieldMapper<StudentBatch> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both lists and their elements are nullable, matching the optional flag (true) on each field.
   */
  public data class Data(
    public val studentBatches: List<StudentBatch?>?,
    public val getGradingPeriods: List<String?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeList(RESPONSE_FIELDS[0], studentBatches) { list, listItemWriter ->
          if (list != null) {
            for (item in list) {
              // A null element is written as a null object, so list positions are kept.
              listItemWriter.writeObject(item?.marshaller())
            }
          }
        }
        writer.writeList(RESPONSE_FIELDS[1], getGradingPeriods) { list, listItemWriter ->
          if (list != null) {
            for (item in list) {
              // Each grading period goes through the CustomType.JSON adapter rather than being
              // written as a plain string, mirroring how invoke reads it.
              listItemWriter.writeCustom(CustomType.JSON, item)
            }
          }
        }
      }
    }

    public companion object {
      /**
       * The argument keys use the snake_case names from the query document, and each one points at
       * a variable name from variables(). getGradingPeriods takes no user_uid. Indexes 0 and 1
       * here must match those used in marshaller and invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("studentBatches", "studentBatches",
            mapOf<String, Any>("school_uid" to mapOf<String, Any>("kind" to "Variable", "variableName"
                to "schoolUid"), "user_uid" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "userUid"), "school_year_uid" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "schoolYearUid")), true, null),
        ResponseField.forList("getGradingPeriods", "getGradingPeriods",
            mapOf<String, Any>("school_uid" to mapOf<String, Any>("kind" to "Variable", "variableName"
                to "schoolUid"), "school_year_uid" to mapOf<String, Any>("kind" to "Variable", "variableName" to
                "schoolYearUid")), true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        val studentBatches = readList<StudentBatch>(RESPONSE_FIELDS[0]) { listItemReader ->
          listItemReader.readObject<StudentBatch> { reader ->
            StudentBatch(reader)
          }
        }
        // Elements are decoded through the CustomType.JSON adapter registered in the
        // ScalarTypeAdapters passed to parse.
        val getGradingPeriods = readList<String>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readCustomType<String>(CustomType.JSON)
        }
        Data(studentBatches, getGradingPeriods)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "d11f3831ef6615732acdb5f9e353cc2f799a8a98b72c9e39c44475c535f07df1"

    /**
     * ${'$'} puts a literal $ into the raw string. trimMargin strips everything up to each '|'
     * before the document is minified.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query getStudentBatchesGradingPeriods(${'$'}schoolUid: String!, ${'$'}userUid: String, ${'$'}schoolYearUid: String) {
        |  studentBatches(school_uid: ${'$'}schoolUid, user_uid: ${'$'}userUid, school_year_uid: ${'$'}schoolYearUid) {
        |    __typename
        |    uid
        |  }
        |  getGradingPeriods(school_uid: ${'$'}schoolUid, school_year_uid: ${'$'}schoolYearUid)
        |}
        """.trimMargin()
    )

    /**
     * Must match the operation name inside QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getStudentBatchesGradingPeriods"
    }
  }
}
