/*
 * Runs one paged GraphQL query for the courses the caller is enrolled in, on the Apollo Android
 * runtime. The outer query object holds page, limit and an optional filter. It exposes them as a
 * variable map and as an input marshaller, and gives the runtime its minified document, name and
 * id. Parsing goes through SimpleOperationResponseParser into responseFieldMapper, which builds
 * Data, then CoursesEnrolled, then each List item and its Recent_activity. Every nested type reads
 * and writes by index into its own private RESPONSE_FIELDS array, so the array order, the
 * constructor reads, the marshaller and the query text must be changed together.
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
import com.elvevel.vschoolcore.type.CourseFilter
import com.elvevel.vschoolcore.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page and limit are always sent, while filter is sent only when the Input is defined. The default
 * Input.absent() leaves the filter out of the request entirely.
 */
data class GetMyLessonsFilteredQuery(
  val page: Int,
  val limit: Int,
  val filter: Input<CourseFilter> = Input.absent()
) : Query<GetMyLessonsFilteredQuery.Data, GetMyLessonsFilteredQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["page"] = this@GetMyLessonsFilteredQuery.page
      result["limit"] = this@GetMyLessonsFilteredQuery.limit
      // An absent filter omits the key, so page=1, limit=10 yields {page=1, limit=10}. A filter
      // defined with a null value still adds the key, mapped to null.
      if (filter.defined) {
        result["filter"] = this@GetMyLessonsFilteredQuery.filter.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("page", page)
        writer.writeInt("limit", limit)
        if (filter.defined) {
          // When the filter is defined but its value is null, the safe call passes null, so the
          // filter is written as an explicit null object.
          writer.writeObject("filter", filter.value?.marshaller())
        }
      }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The runtime calls this with a reader positioned at the response's data object, and Data.invoke
   * reads it field by field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data(it) }

  /**
   * The other three parse overloads funnel into this one, which uses the given scalar adapters to
   * convert custom scalars such as ID and JSON.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query document and does not use automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Callers choose whether persisted-query mode is used and whether the document text is included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * coursesEnrolled is null when the server returns null for that field, which its ResponseField
   * declares as nullable.
   */
  data class Data(
    val coursesEnrolled: CoursesEnrolled?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], coursesEnrolled?.marshaller())
      }

    companion object {
      /**
       * Each argument refers to an operation variable by name, so the runtime fills it in from
       * variables(). The filter argument is declared even when the variable is absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("coursesEnrolled", "coursesEnrolled", mapOf<String, Any>(
            "page" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "page"
            ),
            "limit" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "limit"
            ),
            "filter" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "filter"
            )
          ), true, null)
      )

      /**
       * readObject yields null without calling the lambda when the field is null in the response.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        coursesEnrolled = reader.readObject<CoursesEnrolled>(RESPONSE_FIELDS[0])
        { reader2 ->
              CoursesEnrolled.invoke(reader2)
            }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default only applies to hand-built instances. invoke always passes the value
   * read from the response, and the !! throws if that non-null field is missing.
   */
  data class CoursesEnrolled(
    val __typename: String = "CoursePaginatedResponse",
    val list: kotlin.collections.List<List?>?,
    val pagination: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null list is written as null. Null entries are written as null objects through the
        // safe call.
        writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
          }
        // pagination is the JSON custom scalar held as a String. The cast is needed because
        // writeCustom only accepts a CustomTypeField, and it relies on RESPONSE_FIELDS[2] being
        // created by forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, pagination)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("list", "list", null, true, null),
          ResponseField.forCustomType("pagination", "pagination", null, true, CustomType.JSON, null)
      )

      /**
       * Each element of the list is read as a nested object, so the reader hands every item's
       * fields to List.invoke.
       */
      operator fun invoke(reader: ResponseReader): CoursesEnrolled = CoursesEnrolled(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        list = reader.readList<List>(RESPONSE_FIELDS[1]) { reader2 ->
              reader2.readObject<List> { reader3 ->
                    List.invoke(reader3)
                  }
            },
        pagination = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      )

      fun Mapper(): ResponseFieldMapper<CoursesEnrolled> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Represents one enrolled course entry. Every field except __typename is nullable, matching the
   * true nullability flags in its RESPONSE_FIELDS.
   */
  data class List(
    val __typename: String = "Course",
    val id: String?,
    val uuid: String?,
    val name: String?,
    val description: String?,
    val completion_percentage: Double?,
    val image_thumbnail: String?,
    val price: Double?,
    val is_enrolled: Boolean?,
    val recent_activity: Recent_activity?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id is the ID custom scalar, so it is written through the scalar adapter rather than as a
        // plain string.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], uuid)
        writer.writeString(RESPONSE_FIELDS[3], name)
        writer.writeString(RESPONSE_FIELDS[4], description)
        writer.writeDouble(RESPONSE_FIELDS[5], completion_percentage)
        writer.writeString(RESPONSE_FIELDS[6], image_thumbnail)
        writer.writeDouble(RESPONSE_FIELDS[7], price)
        writer.writeBoolean(RESPONSE_FIELDS[8], is_enrolled)
        writer.writeObject(RESPONSE_FIELDS[9], recent_activity?.marshaller())
      }

    companion object {
      /**
       * Indexes 0 to 9 are shared by marshaller and invoke. Inserting a field in the middle shifts
       * every later index in both places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("uuid", "uuid", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forDouble("completion_percentage", "completion_percentage", null, true,
              null),
          ResponseField.forString("image_thumbnail", "image_thumbnail", null, true, null),
          ResponseField.forDouble("price", "price", null, true, null),
          ResponseField.forBoolean("is_enrolled", "is_enrolled", null, true, null),
          ResponseField.forObject("recent_activity", "recent_activity", null, true, null)
      )

      /**
       * recent_activity is read as a nested object and left null when the server sends null.
       */
      operator fun invoke(reader: ResponseReader): List = List(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        uuid = reader.readString(RESPONSE_FIELDS[2]),
        name = reader.readString(RESPONSE_FIELDS[3]),
        description = reader.readString(RESPONSE_FIELDS[4]),
        completion_percentage = reader.readDouble(RESPONSE_FIELDS[5]),
        image_thumbnail = reader.readString(RESPONSE_FIELDS[6]),
        price = reader.readDouble(RESPONSE_FIELDS[7]),
        is_enrolled = reader.readBoolean(RESPONSE_FIELDS[8]),
        recent_activity = reader.readObject<Recent_activity>(RESPONSE_FIELDS[9]) { reader2 ->
              Recent_activity.invoke(reader2)
            }
      )

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * activity_id is a plain String field, whereas user_id, course_id and section_item_id are ID
   * custom scalars. Those three need the CustomTypeField casts below.
   */
  data class Recent_activity(
    val __typename: String = "UserCourseActivity",
    val activity_id: String?,
    val user_id: String?,
    val course_id: String?,
    val section_item_id: String?,
    val action_type: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], activity_id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, user_id)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, course_id)
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, section_item_id)
        writer.writeString(RESPONSE_FIELDS[5], action_type)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("activity_id", "activity_id", null, true, null),
          ResponseField.forCustomType("user_id", "user_id", null, true, CustomType.ID, null),
          ResponseField.forCustomType("course_id", "course_id", null, true, CustomType.ID, null),
          ResponseField.forCustomType("section_item_id", "section_item_id", null, true,
              CustomType.ID, null),
          ResponseField.forString("action_type", "action_type", null, true, null)
      )

      /**
       * Each custom-typed read converts through the adapter registered for CustomType.ID into a
       * String.
       */
      operator fun invoke(reader: ResponseReader): Recent_activity = Recent_activity(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        activity_id = reader.readString(RESPONSE_FIELDS[1]),
        user_id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
        course_id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
        section_item_id = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
        action_type = reader.readString(RESPONSE_FIELDS[5])
      )

      fun Mapper(): ResponseFieldMapper<Recent_activity> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId() for every instance of this query.
     */
    const val OPERATION_ID: String =
        "bd06a98db14768841232cf3ad43ec2776891152aa4d350f5c182a2374f15be10"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a Kotlin
     * template. Minify then collapses the whitespace left by trimIndent before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          query getMyLessonsFiltered(${'$'}page: Int!, ${'$'}limit: Int!, ${'$'}filter: CourseFilter) {
            coursesEnrolled(page: ${'$'}page, limit: ${'$'}limit, filter: ${'$'}filter) {
              __typename
              list {
                __typename
                id
                uuid
                name
                description
                completion_percentage
                image_thumbnail
                price
                is_enrolled
                recent_activity {
                  __typename
                  activity_id
                  user_id
                  course_id
                  section_item_id
                  action_type
                }
              }
              pagination
            }
          }
          """.trimIndent()
        )

    /**
     * The name returned here matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getMyLessonsFiltered"
    }
  }
}
