/*
 * Defines a paged GraphQL query for the courses a user is enrolled in, plus the nested model types
 * its response is read into and written back from. The page and limit constructor values feed the
 * variables object, which fills the request body built by composeRequestBody and also resolves the
 * argument references on the coursesEnrolled field. On the way back, each parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data; each model's
 * companion invoke then reads its own children in turn: Data, CoursesEnrolled, List, then Detail
 * and Rating. Each model keeps a private RESPONSE_FIELDS array whose order must match both its
 * invoke and its marshaller, so adding or moving a field means changing all three together.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the two paging arguments; both are non-null Int because the query document declares them
 * as Int!. As a data class, two queries with equal page and limit compare equal.
 */
data class MyEnrolledCoursesQuery(
  val page: Int,
  val limit: Int
) : Query<MyEnrolledCoursesQuery.Data, MyEnrolledCoursesQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names in the query document; with page = 2 and limit = 10 this
    // map is {page=2, limit=10}, and the coursesEnrolled field arguments look these values up by
    // the names page and limit.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("page", page)
        put("limit", limit)
      }

    // Writes the same two values as ints into the request's variables object; a misspelled key
    // here would leave $page or $limit unset, and both are declared non-null in the document.
    override fun marshaller() = InputFieldMarshaller { writer ->
        writer.writeInt("page", page)
        writer.writeInt("limit", limit)
      }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the one instance built at construction, so repeated calls share the same object.
   */
  override fun variables()  = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Used by the response parser to turn the top-level data object into Data, delegating to the
   * companion invoke.
   */
  override fun responseFieldMapper() = ResponseFieldMapper<Data> {
        Data(it)
      }

  /**
   * The other parse overloads all funnel into this one, which hands the response's data part to
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource by the overload
   * above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Builds a body that carries the full query text with persisted-query mode off, encoding
   * variables with the given scalar adapters.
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
   * Lets the caller choose whether to include the query text and whether to use persisted-query
   * mode, in which OPERATION_ID stands for the query.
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
   * Data is both the response type and the wrapped type in this Query's signature, so the value,
   * null included, passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response; coursesEnrolled may be null because its RESPONSE_FIELDS entry is marked
   * nullable.
   */
  data class Data(
    val coursesEnrolled: CoursesEnrolled?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
          // Writes coursesEnrolled back out under the same field definition it was read with, so
          // the written shape mirrors what was read.
          it.writeObject(RESPONSE_FIELDS[0], coursesEnrolled?.marshaller())
        }

    companion object {
      operator fun invoke(reader: ResponseReader): Data {
        // The lambda builds CoursesEnrolled from the nested object's own reader; when the field is
        // null the result is a null coursesEnrolled.
        val coursesEnrolled = reader.readObject<CoursesEnrolled> (RESPONSE_FIELDS[0]) {
            reader -> CoursesEnrolled(reader)
          }
        return Data(coursesEnrolled)}
      /**
       * The arguments map records that page and limit come from operation variables of those names
       * rather than literal values, which ties this field to the values in valueMap.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject(
              "coursesEnrolled",
              "coursesEnrolled",
              mapOf("page" to mapOf("kind" to "Variable", "variableName" to "page"),
                  "limit" to mapOf("kind" to "Variable",
                  "variableName" to "limit")),
              true,
              null
          )
        )
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
            invoke(it) }
    }
  }

  /**
   * Written as kotlin.collections.List because the nested class named List shadows the standard
   * type inside this query.
   */
  data class CoursesEnrolled(
    val list: kotlin.collections.List<List?>?,
    val pagination: String?,
    val __typename: String = "CoursePaginatedResponse"
  ) {
    /**
     * Each list entry is written as an object through its own marshaller; a null entry writes a
     * null item, and a null list skips the forEach.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], list) { value, listItemWriter ->
            value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
          }
        // The cast is needed because writeCustom takes a CustomTypeField; pagination is a JSON
        // custom scalar held here as a String.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, pagination)
        writer.writeString(RESPONSE_FIELDS[2], __typename)
  }

    companion object {
      /**
       * Arguments are read in constructor order: list, pagination, then __typename. The !! throws
       * if __typename is absent, matching its non-nullable entry.
       */
      operator fun invoke(reader: ResponseReader): CoursesEnrolled = CoursesEnrolled(
          reader.readList<List> (RESPONSE_FIELDS[0]) { reader ->
              reader.readObject<List> { reader ->
              List(reader)
          }
        
      },
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          reader.readString(RESPONSE_FIELDS[2])!!
      )
      /**
       * Index 0 is list, 1 is pagination and 2 is __typename; both marshaller and invoke address
       * fields only by these positions.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forList("list", "list", null, true, null),
          ResponseField.forCustomType("pagination", "pagination", null, true,  CustomType.JSON, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )
      fun Mapper(): ResponseFieldMapper<CoursesEnrolled> = ResponseFieldMapper {
            invoke(it) }
    }
  }

  /**
   * One course in the page, built from an entry of CoursesEnrolled.list; every field except
   * __typename is nullable, so absent values arrive as null rather than failing the read.
   */
  data class List(
    val id: String?,
    val name: String?,
    val description: String?,
    val completion_percentage: Double?,
    val image_thumbnail: String?,
    val average_rating: Double?,
    val price: Double?,
    val total_course_rate: Double?,
    val cpd_unit: Double?,
    val max_participants: Int?,
    val total_students: Int?,
    val details: kotlin.collections.List<Detail?>?,
    val ratings: kotlin.collections.List<Rating?>?,
    val __typename: String = "Course"
  ) {
    /**
     * Writes the fields in the same index order invoke reads them, so a round trip keeps each
     * value under its own field name.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[1], name)
        writer.writeString(RESPONSE_FIELDS[2], description)
        writer.writeDouble(RESPONSE_FIELDS[3], completion_percentage)
        writer.writeString(RESPONSE_FIELDS[4], image_thumbnail)
        writer.writeDouble(RESPONSE_FIELDS[5], average_rating)
        writer.writeDouble(RESPONSE_FIELDS[6], price)
        writer.writeDouble(RESPONSE_FIELDS[7], total_course_rate)
        writer.writeDouble(RESPONSE_FIELDS[8], cpd_unit)
        writer.writeInt(RESPONSE_FIELDS[9], max_participants)
        writer.writeInt(RESPONSE_FIELDS[10], total_students)
        // Nested details and ratings are written item by item through each element's marshaller,
        // with null items kept as nulls.
        writer.writeList(RESPONSE_FIELDS[11], details) { value, listItemWriter ->
            value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
          }
        writer.writeList(RESPONSE_FIELDS[12], ratings) { value, listItemWriter ->
            value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
          }
        writer.writeString(RESPONSE_FIELDS[13], __typename)
  }

    companion object {
      /**
       * Reads all 14 entries by index: 0 is the id read as an ID custom scalar into a String, 11
       * and 12 build nested Detail and Rating objects, and 13 is the required __typename.
       */
      operator fun invoke(reader: ResponseReader): List = List(
          reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readDouble(RESPONSE_FIELDS[3]),
          reader.readString(RESPONSE_FIELDS[4]),
          reader.readDouble(RESPONSE_FIELDS[5]),
          reader.readDouble(RESPONSE_FIELDS[6]),
          reader.readDouble(RESPONSE_FIELDS[7]),
          reader.readDouble(RESPONSE_FIELDS[8]),
          reader.readInt(RESPONSE_FIELDS[9]),
          reader.readInt(RESPONSE_FIELDS[10]),
          reader.readList<Detail> (RESPONSE_FIELDS[11]) { reader ->
              reader.readObject<Detail> { reader ->
              Detail(reader)
          }
        
      },
          reader.readList<Rating> (RESPONSE_FIELDS[12]) { reader ->
              reader.readObject<Rating> { reader ->
              Rating(reader)
          }
        
      },
          reader.readString(RESPONSE_FIELDS[13])!!
      )
      /**
       * Positions here are the contract for invoke and marshaller alike: for instance index 9 is
       * max_participants, read and written as Int, and index 13 is __typename, the only entry
       * marked non-nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forDouble("completion_percentage", "completion_percentage", null, true,
              null),
          ResponseField.forString("image_thumbnail", "image_thumbnail", null, true, null),
          ResponseField.forDouble("average_rating", "average_rating", null, true, null),
          ResponseField.forDouble("price", "price", null, true, null),
          ResponseField.forDouble("total_course_rate", "total_course_rate", null, true, null),
          ResponseField.forDouble("cpd_unit", "cpd_unit", null, true, null),
          ResponseField.forInt("max_participants", "max_participants", null, true, null),
          ResponseField.forInt("total_students", "total_students", null, true, null),
          ResponseField.forList("details", "details", null, true, null),
          ResponseField.forList("ratings", "ratings", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )
      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper {
            invoke(it) }
    }
  }

  /**
   * A topic entry of a course; id uses the ID custom scalar like the course id, while topic and
   * subtopic are plain nullable strings.
   */
  data class Detail(
    val id: String?,
    val topic: String?,
    val subtopic: String?,
    val __typename: String = "CourseDetail"
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[1], topic)
        writer.writeString(RESPONSE_FIELDS[2], subtopic)
        writer.writeString(RESPONSE_FIELDS[3], __typename)
  }

    companion object {
      /**
       * Reads id, topic, subtopic and __typename by index; the !! on __typename throws when the
       * server omits it.
       */
      operator fun invoke(reader: ResponseReader): Detail = Detail(
          reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2]),
          reader.readString(RESPONSE_FIELDS[3])!!
      )
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forCustomType("id", "id", null, true,  CustomType.ID, null),
          ResponseField.forString("topic", "topic", null, true, null),
          ResponseField.forString("subtopic", "subtopic", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )
      fun Mapper(): ResponseFieldMapper<Detail> = ResponseFieldMapper {
            invoke(it) }
    }
  }

  /**
   * Each rating holds only the rating user's id, read as a plain Int rather than through the ID
   * custom scalar used by the other id fields.
   */
  data class Rating(
    val user_id: Int?,
    val __typename: String = "UserCourseRating"
  ) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeInt(RESPONSE_FIELDS[0], user_id)
        writer.writeString(RESPONSE_FIELDS[1], __typename)
  }

    companion object {
      operator fun invoke(reader: ResponseReader): Rating = Rating(
          reader.readInt(RESPONSE_FIELDS[0]),
          reader.readString(RESPONSE_FIELDS[1])!!
      )
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forInt("user_id", "user_id", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )
      fun Mapper(): ResponseFieldMapper<Rating> = ResponseFieldMapper {
            invoke(it) }
    }
  }

  companion object {
    /**
     * Stands for this exact query text when persisted-query mode is on, so it must be replaced
     * whenever QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "b815d4d90aa9fe69a12110f55d194a0fdddc58accf51854aa8fab219deb0f264"

    /**
     * Minified once when the companion loads; its selections must cover every RESPONSE_FIELDS
     * entry, since a field not requested comes back absent, reading as null for nullable fields
     * and throwing on the required __typename reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query myEnrolledCourses(${'$'}page: Int!, ${'$'}limit: Int!) {
        |  coursesEnrolled(page: ${'$'}page, limit: ${'$'}limit) {
        |    list {
        |      id
        |      name
        |      description
        |      completion_percentage
        |      image_thumbnail
        |      average_rating
        |      price
        |      total_course_rate
        |      cpd_unit
        |      completion_percentage
        |      max_participants
        |      total_students
        |      details {
        |        id
        |        topic
        |        subtopic
        |        __typename
        |      }
        |      ratings {
        |        user_id
        |        __typename
        |      }
        |      __typename
        |    }
        |    pagination
        |    __typename
        |  }
        |}
      """.trimMargin()
    )

    /**
     * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "myEnrolledCourses"
    }
  }
}
