/*
 * Sends a paged GraphQL query for the caller's published courses through the Apollo Android API
 * and turns the JSON reply into typed Kotlin objects. The outer query object holds the page, limit
 * and filter variables. Together with the minified query text, those variables make up the request
 * body. On the way back, parse hands the reply to the library parser. The parser calls
 * responseFieldMapper, which builds Data, then MyPublishedCourses, then one List per course, then
 * its Detail and Rating items. Each nested class keeps a private RESPONSE_FIELDS array whose index
 * order is shared by its reader and its marshaller, so the two must change together.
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
import com.elvevel.vschoolcore.type.CourseFilter
import com.elvevel.vschoolcore.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, equality and hashCode cover only page, limit and filter, so two queries with
 * the same arguments compare equal.
 */
data class MyPublishedCoursesQuery(
    val page: Int,
    val limit: Int,
    val filter: CourseFilter
) :
    Query<MyPublishedCoursesQuery.Data, MyPublishedCoursesQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed identifier held in the companion object rather than computing one from the
     * query text.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh mutable map on each call, so callers cannot alter the stored variables
        // through it.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("page", page)
            put("limit", limit)
            put("filter", filter)
        }

        // The two integers are written directly, while filter delegates to CourseFilter's own
        // marshaller so that it is written as a nested input object.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeInt("page", page)
            it.writeInt("limit", limit)
            it.writeObject("filter", filter.marshaller())
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Data is used for both the raw and the wrapped type parameters, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Called by the response parser with the reader positioned at the root data object. It
     * forwards to the Data companion's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> {
        Data(it)
    }

    /**
     * All other parse overloads end here. The library parser reads the JSON envelope and uses
     * responseFieldMapper for the data part.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = SimpleOperationResponseParser.parse(
        source,
        this,
        scalarTypeAdapters
    )

    /**
     * Copies the bytes into an okio Buffer so that they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses the default scalar adapters for the ID and JSON custom scalars.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(
        source,
        ScalarTypeAdapters.DEFAULT
    )

    override fun parse(byteString: ByteString): Response<Data> = parse(
        byteString,
        ScalarTypeAdapters.DEFAULT
    )

    /**
     * Always embeds the full query text and never switches to persisted-query mode.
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
     * Lets the caller choose whether to send the query text and whether to use persisted-query
     * mode.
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

    /**
     * Root of the reply; myPublishedCourses stays null when the server returns null for it.
     */
    data class Data(val myPublishedCourses: MyPublishedCourses?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // A null myPublishedCourses passes a null marshaller, which writes the field as null.
            it.writeObject(RESPONSE_FIELDS[0], myPublishedCourses?.marshaller())
        }

        companion object {
            /**
             * The field's arguments refer to the query variables by name rather than holding
             * values. They are therefore resolved from variables() when the field is read or
             * cached. The true flag marks the field as optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("myPublishedCourses", "myPublishedCourses",
                    mapOf<String, Any>(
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
             * Reads the nested object and builds it through the MyPublishedCourses companion's
             * invoke.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(myPublishedCourses = reader.readObject(RESPONSE_FIELDS[0]) {
                    MyPublishedCourses(it)
                })
        }
    }

    /**
     * pagination is the JSON custom scalar mapped to String, so its structure is left to the
     * caller to decode.
     */
    data class MyPublishedCourses(
        val list: kotlin.collections.List<List?>?,
        val pagination: String?,
        val __typename: String = "CoursePaginatedResponse"
    ) {
        /**
         * A null list writes null; a null element inside it is written as a null object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], list) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
            // The cast is needed because writeCustom takes a CustomTypeField, while the array's
            // element type is ResponseField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, pagination)
            writer.writeString(RESPONSE_FIELDS[2], __typename)
        }

        companion object {
            /**
             * Index order is list = 0, pagination = 1, __typename = 2, and both invoke and
             * marshaller depend on it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("list", "list", null, true, null),
                ResponseField.forCustomType(
                    "pagination",
                    "pagination", null,
                    true, CustomType.JSON, null
                ),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is declared non-optional, so `!!` throws NullPointerException if the
             * reply lacks it.
             */
            operator fun invoke(reader: ResponseReader): MyPublishedCourses =
                MyPublishedCourses(
                    list = reader.readList<List>(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readObject<List> {
                            // The inner reader shadows the outer one. List here is the nested
                            // course class declared below, not kotlin.collections.List.
                            it.let { reader -> List(reader) }
                }
                },
                    pagination = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    __typename = reader.readString(RESPONSE_FIELDS[2])!!
                )
        }
    }

    companion object {
        /**
         * An opaque fixed identifier for this operation, returned by operationId.
         */
        const val OPERATION_ID: String =
            "d0e86be90ce4e57b8fdc77a477bae4c4f3a4a2784e99b6a4bc2dfbcad83ed6cd"

        /**
         * trimMargin strips the leading pipes, and minify then collapses the whitespace once, when
         * the class is first used. The ${'$'} forms produce a literal dollar sign, which would
         * otherwise start a Kotlin string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query myPublishedCourses(${'$'}page: Int!, ${'$'}limit: Int!, ${'$'}filter: CourseFilter!) {
            |  myPublishedCourses(page: ${'$'}page, limit: ${'$'}limit, filter: ${'$'}filter) {
            |    list {
            |      id
            |      name
            |      description
            |      price
            |      cpd_unit
            |      completion_percentage
            |      image_thumbnail
            |      average_rating
            |      total_course_rate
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
         * Must equal the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "myPublishedCourses"
        }
    }

    /**
     * The query selects only user_id from each rating, so this is all a rating carries.
     */
    data class Rating(
        val user_id: Int?,
        val __typename: String = "UserCourseRating"
    ) {
        /**
         * A null user_id is written as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeInt(RESPONSE_FIELDS[0], user_id)
            writer.writeString(RESPONSE_FIELDS[1], __typename)
        }

        companion object {
            /**
             * Index order is user_id = 0 and __typename = 1; marshaller and invoke both depend on
             * it.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forInt("user_id", "user_id", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * user_id may be null, but a missing __typename throws through `!!`.
             */
            operator fun invoke(reader: ResponseReader):
                    Rating = Rating(
                user_id = reader.readInt(RESPONSE_FIELDS[0]),
                __typename = reader.readString(RESPONSE_FIELDS[1])!!
            )
        }
    }

    /**
     * id is the ID custom scalar mapped to String; topic and subtopic are plain optional strings.
     */
    data class Detail(
        val id: String?,
        val topic: String?,
        val subtopic: String?,
        val __typename: String = "CourseDetail"
    ) {
        /**
         * Writes the four fields in RESPONSE_FIELDS order, casting for the custom id.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[1], topic)
            writer.writeString(RESPONSE_FIELDS[2], subtopic)
            writer.writeString(RESPONSE_FIELDS[3], __typename)
        }

        companion object {
            /**
             * Index order is id = 0, topic = 1, subtopic = 2, __typename = 3.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forCustomType(
                    "id",
                    "id", null,
                    true, CustomType.ID, null
                ),
                ResponseField.forString("topic", "topic", null, true, null),
                ResponseField.forString("subtopic", "subtopic", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the fields in array order; only __typename is required.
             */
            operator fun invoke(reader: ResponseReader):
                    Detail = Detail(
                id = reader.readCustomType(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                topic = reader.readString(RESPONSE_FIELDS[1]),
                subtopic = reader.readString(RESPONSE_FIELDS[2]),
                __typename = reader.readString(RESPONSE_FIELDS[3])!!
            )
        }
    }

    /**
     * One course in the page. Because this name shadows kotlin.collections.List inside the query
     * class, the collection types in this file are written with the full package name.
     */
    data class List(
        val id: String?,
        val name: String?,
        val description: String?,
        val price: Double?,
        val cpd_unit: Double?,
        val completion_percentage: Double?,
        val image_thumbnail: String?,
        val average_rating: Double?,
        val total_course_rate: Double?,
        val details: kotlin.collections.List<Detail?>?,
        val ratings: kotlin.collections.List<Rating?>?,
        val __typename: String = "Course"
    ) {
        /**
         * Writes all twelve fields by index. For example, price goes to index 3 and ratings to
         * index 10, so the order must match RESPONSE_FIELDS.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], description)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeDouble(RESPONSE_FIELDS[4], cpd_unit)
            writer.writeDouble(RESPONSE_FIELDS[5], completion_percentage)
            writer.writeString(RESPONSE_FIELDS[6], image_thumbnail)
            writer.writeDouble(RESPONSE_FIELDS[7], average_rating)
            writer.writeDouble(RESPONSE_FIELDS[8], total_course_rate)
            // A null details list is written as null. Each element writes itself through Detail's
            // marshaller, and null elements are written as null objects.
            writer.writeList(RESPONSE_FIELDS[9], details) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
            // Handles ratings the same way, through Rating's marshaller.
            writer.writeList(RESPONSE_FIELDS[10], ratings) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it?.marshaller())
                }
            }
            writer.writeString(RESPONSE_FIELDS[11], __typename)
        }
        companion object {
            /**
             * Twelve entries, indexed 0 to 11. Every one except __typename is optional, which
             * matches the nullable properties.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forCustomType(
                    "id",
                    "id", null,
                    true, CustomType.ID, null
                ),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forDouble("price", "price", null, true, null),
                ResponseField.forDouble("cpd_unit", "cpd_unit", null, true, null),
                ResponseField.forDouble(
                    "completion_percentage",
                    "completion_percentage",
                    null, true, null
                ),
                ResponseField.forString("image_thumbnail", "image_thumbnail", null, true, null),
                ResponseField.forDouble("average_rating", "average_rating", null, true, null),
                ResponseField.forDouble("total_course_rate", "total_course_rate", null, true, null),
                ResponseField.forList("details", "details", null, true, null),
                ResponseField.forList("ratings", "ratings", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The numeric fields are all read as Double. The nested lists build each element
             * through the Detail and Rating companions' invoke functions.
             */
            operator fun invoke(reader: ResponseReader): List = List(
                id = reader.readCustomType(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                name = reader.readString(RESPONSE_FIELDS[1]),
                description = reader.readString(RESPONSE_FIELDS[2]),
                price = reader.readDouble(RESPONSE_FIELDS[3]),
                cpd_unit = reader.readDouble(RESPONSE_FIELDS[4]),
                completion_percentage = reader.readDouble(RESPONSE_FIELDS[5]),
                image_thumbnail = reader.readString(RESPONSE_FIELDS[6]),
                average_rating = reader.readDouble(RESPONSE_FIELDS[7]),
                total_course_rate = reader.readDouble(RESPONSE_FIELDS[8]),
                details = reader.readList(RESPONSE_FIELDS[9]) { listItemReader ->
                    listItemReader.readObject { reader -> Detail(reader) }
                },
                ratings = reader.readList(RESPONSE_FIELDS[10]) { listItemReader ->
                    listItemReader.readObject { reader -> Rating(reader) }
                },
                __typename = reader.readString(RESPONSE_FIELDS[11])!!
            )
        }
    }
}
