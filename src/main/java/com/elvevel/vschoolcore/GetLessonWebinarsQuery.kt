/*
 * Builds a GraphQL request for one page of webinars belonging to a lesson and turns the JSON reply
 * into immutable nested data classes. Outgoing, the three constructor values are exposed through
 * variables, and composeRequestBody combines them with QUERY_DOCUMENT and OPERATION_ID. Incoming,
 * parse hands the reply to SimpleOperationResponseParser, which starts at responseFieldMapper and
 * descends through Data, LessonWebinars and List; each reads its fields by position in its own
 * RESPONSE_FIELDS array. Each marshaller walks the same arrays in the other direction, writing an
 * object back out, so reading and writing stay correct only while the indexes in each class agree
 * with its array.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come only from these three constructor values, so two queries for the same
 * lesson and page compare equal; the transient variables object takes no part.
 */
data class GetLessonWebinarsQuery(
  val lessonUuid: String,
  val page: Int,
  val pageSize: Int
) : Query<GetLessonWebinarsQuery.Data, GetLessonWebinarsQuery.Data, Operation.Variables> {
  /**
   * Identifies the operation by a fixed string rather than by its text; composeRequestBody passes
   * this query object to the composer, which can read the identifier from it.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The raw and wrapped data types are both Data, so nothing needs converting.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point of the reading chain: the parser calls Data.invoke on the top-level reader, and
   * that call reads the nested objects in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke(Data.Companion::invoke)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Custom scalars fall back to ScalarTypeAdapters.DEFAULT, so no adapter registered by the app
   * applies here.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * false and true mean no automatic persisted query and the full query text included in the body.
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must equal the variable names declared in QUERY_DOCUMENT, or the server sees undefined
    // variables.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          this["lessonUuid"] = this@GetLessonWebinarsQuery.lessonUuid
          this["page"] = this@GetLessonWebinarsQuery.page
          this["pageSize"] = this@GetLessonWebinarsQuery.pageSize
    }
    // lessonUuid goes out as CustomType.ID because the query declares it ID!, not String.
    override fun marshaller(): InputFieldMarshaller =InputFieldMarshaller.invoke() { writer ->
        writer.writeCustom("lessonUuid", CustomType.ID, this@GetLessonWebinarsQuery.lessonUuid)
        writer.writeInt("page", this@GetLessonWebinarsQuery.page)
        writer.writeInt("pageSize", this@GetLessonWebinarsQuery.pageSize)
    }
  }

  data class Data(
    val lessonWebinars: LessonWebinars?
  ) : Operation.Data {
    /**
     * A null lessonWebinars is written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], lessonWebinars?.marshaller())
    }

    companion object {
      /**
       * Arguments name variables ("kind" to "Variable") instead of literal values, so one field
       * definition serves every page and lesson; true marks the field nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("lessonWebinars", "lessonWebinars", mapOf<String, Any?>(
          "lessonUuid" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "lessonUuid"
          ),
          "page" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "page"
          ),
          "pageSize" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pageSize"
          )
        ), true, null)
      )

      /**
       * readObject yields null for a null field and calls the lambda only for an object.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          lessonWebinars = reader.readObject<LessonWebinars>(RESPONSE_FIELDS[0]) { reader -> LessonWebinars.invoke(reader) }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }
  }

  /**
   * The default __typename applies only when the class is built by hand; invoke always passes the
   * value that was read.
   */
  data class LessonWebinars(
    val __typename: String = "WebinarList",
    val rowCount: Int?,
    val page: Int?,
    val pageSize: Int?,
    val list: kotlin.collections.List<List?>?
  ) {
    /**
     * Order follows RESPONSE_FIELDS: 0 typename, 1 rowCount, 2 page, 3 pageSize, 4 list; a null
     * list element is written as a null object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], rowCount)
      writer.writeInt(RESPONSE_FIELDS[2], page)
      writer.writeInt(RESPONSE_FIELDS[3], pageSize)
      writer.writeList(RESPONSE_FIELDS[4], list) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("rowCount", "rowCount", null, true, null),
        ResponseField.forInt("page", "page", null, true, null),
        ResponseField.forInt("pageSize", "pageSize", null, true, null),
        ResponseField.forList("list", "list", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): LessonWebinars {
        // The field is declared non-null (false), so a missing __typename throws
        // NullPointerException rather than producing a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val rowCount = reader.readInt(RESPONSE_FIELDS[1])
        val page = reader.readInt(RESPONSE_FIELDS[2])
        val pageSize = reader.readInt(RESPONSE_FIELDS[3])
        return LessonWebinars(
          __typename = __typename,
          rowCount = rowCount,
          page = page,
          pageSize = pageSize,
          list = reader.readList<List>(RESPONSE_FIELDS[4]) { reader ->
            reader.readObject<List> { reader -> List.invoke(reader) }
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<LessonWebinars> = ResponseFieldMapper.invoke { reader -> LessonWebinars.invoke(reader) }
    }
  }

  /**
   * This class name hides kotlin.collections.List inside the query, which is why LessonWebinars
   * spells out kotlin.collections.List for its list field.
   */
  data class List(
    val __typename: String = "Webinar",
    val uuid: String,
    val name: String?,
    val description: String?,
    val schedule_start: Any?,
    val schedule_end: Any?,
    val started_at: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Casts are needed because the array's element type is ResponseField. Indexes 1, 4, 5 and 6
      // come from forCustomType, so reordering the array would cause a ClassCastException here and
      // in invoke.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, uuid)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], description)
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, schedule_start)
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, schedule_end)
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, started_at)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("uuid", "uuid", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forCustomType("schedule_start", "schedule_start", null, true, CustomType.DATE,
            null),
        ResponseField.forCustomType("schedule_end", "schedule_end", null, true, CustomType.DATE,
            null),
        ResponseField.forCustomType("started_at", "started_at", null, true, CustomType.DATE, null)
      )

      operator fun invoke(reader: ResponseReader): List {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // uuid is non-null in the schema, so a null value throws instead of being kept.
        val uuid = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])
        val description = reader.readString(RESPONSE_FIELDS[3])
        val schedule_start = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as
            ResponseField.CustomTypeField)
        val schedule_end = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as
            ResponseField.CustomTypeField)
        val started_at = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as
            ResponseField.CustomTypeField)
        return List(
          __typename = __typename,
          uuid = uuid,
          name = name,
          description = description,
          schedule_start = schedule_start,
          schedule_end = schedule_end,
          started_at = started_at
        )
      }

      /**
       * Standalone mapper so that a single webinar can be read from any ResponseReader.
       */
      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper.invoke { reader ->
        List.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); treated as an opaque identifier.
     */
    const val OPERATION_ID: String = "705c5be69d060ed930a9faf2512dfb1ad40bec0fdaff014513d7c3f31bf69612"

    /**
     * Minified once when the class loads. trimMargin strips the leading '|', and ${'$'} inserts a
     * literal dollar sign because a bare $ starts a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getLessonWebinars(${'$'}lessonUuid: ID!, ${'$'}page: Int!, ${'$'}pageSize: Int!) {
          |  lessonWebinars(lessonUuid: ${'$'}lessonUuid, page: ${'$'}page, pageSize: ${'$'}pageSize) {
          |    __typename
          |    rowCount
          |    page
          |    pageSize
          |    list {
          |      __typename
          |      uuid
          |      name
          |      description
          |      schedule_start
          |      schedule_end
          |      started_at
          |    }
          |  }
          |}
          """.trimMargin())

    /**
     * The name must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getLessonWebinars"
    }
  }
}
