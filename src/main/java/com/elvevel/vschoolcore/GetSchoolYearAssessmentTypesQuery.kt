/*
 * Describes one GraphQL query that fetches all assessment types together with the current school
 * year of a given school, and turns the JSON reply into typed Kotlin objects. The outer class
 * carries the schoolUid variable, the query text and the entry points for building the request
 * body and parsing the reply. Parsing flows from SimpleOperationResponseParser through
 * responseFieldMapper into Data's invoke, which in turn calls the invoke of each nested type on
 * its own sub-reader. Each nested type keeps a RESPONSE_FIELDS array that its reader and its
 * marshaller index by position, so the two must stay in the same order.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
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

/**
 * Being a data class, two queries with the same schoolUid are equal and hash alike; the second
 * type argument equals Data because wrapData passes data through unchanged.
 */
data class GetSchoolYearAssessmentTypesQuery(val schoolUid: String) : Query<GetSchoolYearAssessmentTypesQuery.Data, GetSchoolYearAssessmentTypesQuery.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  override fun wrapData(data: Data?): Data? = data

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into an okio Buffer and reuse the BufferedSource path,
   * so all parsing goes through the one parser call.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the body carries the full query document and never asks for automatic persisted
   * queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
   )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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

  data class Data(
    val vas_assessmentTypes: List<Vas_assessmentType?>?,
    val currentSchoolYear: CurrentSchoolYear?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], vas_assessmentTypes) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
        writer.writeObject(RESPONSE_FIELDS[1], currentSchoolYear?.marshaller())
      }

    companion object {
      /**
       * The school_uid argument is not a literal but a reference to the variable schoolUid, which
       * is filled from the valueMap of this query; both fields are flagged nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("vas_assessmentTypes", "vas_assessmentTypes", null, true, null),
        ResponseField.forObject("currentSchoolYear", "currentSchoolYear", mapOf("school_uid" to mapOf(
                  "kind" to "Variable", 
          "variableName" to "schoolUid")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Each list element gets its own reader; entries that come back null stay null in the
        // list.
        val vas_assessmentTypes = readList<Vas_assessmentType>(RESPONSE_FIELDS[0]) { reader -> reader.readObject<Vas_assessmentType> { reader -> Vas_assessmentType(reader) } }
        val currentSchoolYear = readObject<CurrentSchoolYear>(RESPONSE_FIELDS[1]) { reader -> CurrentSchoolYear(reader) }
        Data(
          vas_assessmentTypes = vas_assessmentTypes,
          currentSchoolYear = currentSchoolYear
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  data class Vas_assessmentType(
    val __typename: String = "AssessmentType",
    val id: String?,
    val uid: String?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because writeCustom takes a CustomTypeField; id and uid are declared
        // with CustomType.ID yet held as String.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, uid)
        writer.writeString(RESPONSE_FIELDS[3], name)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
        ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Vas_assessmentType = reader.run {
        // Since __typename is flagged non-nullable, a reply without it throws NullPointerException
        // here rather than building a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val uid = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val name = readString(RESPONSE_FIELDS[3])
        Vas_assessmentType(
          __typename = __typename,
          id = id,
          uid = uid,
          name = name
        )
      }

      fun Mapper(): ResponseFieldMapper<Vas_assessmentType> = ResponseFieldMapper { responseReader -> Vas_assessmentType(responseReader) }
    }
  }

  data class CurrentSchoolYear(
    val __typename: String = "SchoolYear",
    val uid: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Unlike uid in Vas_assessmentType, this uid is declared and written as a plain string,
        // not as an ID custom type.
        writer.writeString(RESPONSE_FIELDS[1], uid)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("uid", "uid", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CurrentSchoolYear = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val uid = readString(RESPONSE_FIELDS[1])
        CurrentSchoolYear(
          __typename = __typename,
          uid = uid
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentSchoolYear> = ResponseFieldMapper { responseReader -> CurrentSchoolYear(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "85d1a8eb5d21345af67fd0680f6db8ec8a7155bbde7b47271fdf83da33ca975d"

    /**
     * ${'$'} puts a literal dollar sign in the Kotlin string, and the minifier strips the layout
     * whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getSchoolYearAssessmentTypes(${'$'}schoolUid: String!) {\n  vas_assessmentTypes {\n    __typename\n    id\n    uid\n    name\n  }\n  currentSchoolYear(school_uid: ${'$'}schoolUid) {\n    __typename\n    uid\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name matches the operation name written inside QUERY_DOCUMENT.
      override fun name(): String = "getSchoolYearAssessmentTypes"
    }
  }

  @Transient
  private val variables: Operation.Variables = object :
      Operation.Variables() {
    // A fresh map is built on each call, so callers that change it do not affect the query.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["schoolUid"] = schoolUid
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("schoolUid", schoolUid)
    }
  }
}
