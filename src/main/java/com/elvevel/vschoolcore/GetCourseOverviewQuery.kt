/*
 * Describes one GraphQL query that fetches a single course by id, including its sections, their
 * items and each item's content, questions, resources, submissions, rubric and attempts, and maps
 * the JSON reply onto nested Kotlin data classes. A caller builds the query with a courseId, and
 * variables() exposes that id for the request body built by composeRequestBody. When a reply
 * arrives, parse hands it to SimpleOperationResponseParser, which uses responseFieldMapper to
 * reach Data.invoke, then Course.invoke, then each nested type's invoke. Every model pairs a
 * RESPONSE_FIELDS table with an invoke reader and a marshaller writer, and all three must keep the
 * same field order. The mapper and writer objects at the end call the same invoke and marshaller
 * functions.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.Companion.forBoolean
import com.apollographql.apollo.api.ResponseField.Companion.forCustomType
import com.apollographql.apollo.api.ResponseField.Companion.forDouble
import com.apollographql.apollo.api.ResponseField.Companion.forInt
import com.apollographql.apollo.api.ResponseField.Companion.forList
import com.apollographql.apollo.api.ResponseField.Companion.forObject
import com.apollographql.apollo.api.ResponseField.Companion.forString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The only constructor property is courseId, so the generated equals, hashCode and copy depend on
 * courseId alone. The three type arguments say that the raw response data, the wrapped data and
 * the variables are all handled through Data and Operation.Variables.
 */
data class GetCourseOverviewQuery(val courseId: String) : Query<GetCourseOverviewQuery.Data, GetCourseOverviewQuery.Data, Operation.Variables> {

    /**
     * Returns the same literal as OPERATION_ID in the companion. The two strings have to stay
     * identical, because the request body composer reads the id through this method while other
     * code may read the constant.
     */
    override fun operationId(): String {
        return "ce0627861734bc14fdae76f06b6e54c3346fb15ca07dbe9a13357649f89a1279"
    }

    /**
     * Returns the minified QUERY_DOCUMENT. The request composer sends this text only when
     * withQueryDocument is true.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns the shared OPERATION_NAME object, whose name() is "getCourseOverview", the name
     * declared in the query text.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh one-entry map on every call, for example {"courseId" to "42"} for
        // GetCourseOverviewQuery("42"). Callers get a new mutable map each time, so changing it
        // does not affect the query.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The key must match the $courseId variable name in QUERY_DOCUMENT and the
            // "variableName" entry in Data's RESPONSE_FIELDS arguments, or the server will not
            // bind the value.
            put("courseId", courseId)
        }

        // Serializes the variables into the request body. courseId is written as the custom ID
        // scalar, matching the declared `$courseId: ID!` type, so any adapter registered for
        // CustomType.ID in the ScalarTypeAdapters is applied.
        override fun marshaller(): InputFieldMarshaller {
            // The qualified this@GetCourseOverviewQuery is needed because inside the anonymous
            // object a plain this would refer to the Variables object, which has no courseId.
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("courseId", CustomType.ID, this@GetCourseOverviewQuery.courseId)
            }
        }
    }

    /**
     * Returns the single Variables instance that was created with this query, so repeated calls
     * give the same object.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Entry point for parsing. The response parser calls this mapper with a reader positioned on
     * the top-level "data" object, and Data.invoke then walks down through course and all nested
     * objects.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { reader -> GetCourseOverviewQuery.Data.invoke(reader) }
    }

    /**
     * Data serves as both the raw and the wrapped result type, so the data is passed through
     * unchanged and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Every parse overload ends up here. ByteString inputs are wrapped in a Buffer first, and
     * overloads without adapters use ScalarTypeAdapters.DEFAULT. An IOException from reading the
     * source passes through to the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
      // The parser reads the JSON from the source and applies this query's responseFieldMapper to
      // the data section. The result is returned as a Response<Data>.
      return SimpleOperationResponseParser.parse<Data, Data>(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
        // The original ByteString is not changed.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses the default scalar adapters. This suits responses where CustomType.ID needs no
        // custom adapter, and IDs are then read as plain strings.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Uses the composer's defaults here: autoPersistQueries false and withQueryDocument true, so
     * the full query text and the variables are sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Behaves like the overload above but with ScalarTypeAdapters.DEFAULT. Because the two are
     * separate, the same flags have to be kept in both.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Gives the caller full control. For example, autoPersistQueries = true with withQueryDocument
     * = false asks the composer to build a body that identifies the query by operationId() instead
     * of its text.
     */
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Holds constants shared by every instance of the query, so the minified document and the
     * operation name object are built once per class load.
     */
    companion object {
        /**
         * The same literal returned by operationId(). If one changes, the other must change with
         * it.
         */
        const val OPERATION_ID = "ce0627861734bc14fdae76f06b6e54c3346fb15ca07dbe9a13357649f89a1279"
        /**
         * The query text is minified once, when the companion is first loaded. The fields selected
         * at each level, including every __typename, must match the RESPONSE_FIELDS tables below.
         * A field added here without a matching entry there is ignored by the readers, and a table
         * entry missing from the query makes that field come back absent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getCourseOverview(\$courseId: ID!) {\n  course(id: \$courseId) {\n    __typename\n    id\n    uuid\n    name\n    image_thumbnail\n    completion_percentage\n    is_upcoming\n    is_enrolled\n    grade_levels\n    grading_periods\n    subjects\n    days_of_week\n    weeks\n    tracks\n    subject_categories\n    lesson_video\n    duration_start\n    duration_end\n    output_deadline\n    max_participants\n    total_students\n    learning_pace_type\n    deleted_at\n    recent_activity {\n      __typename\n      activity_id\n      user_id\n      course_id\n      section_item_id\n      action_type\n    }\n    details {\n      __typename\n      id\n      topic\n      subtopic\n    }\n    sections {\n      __typename\n      id\n      uuid\n      name\n      description\n      order_number\n      is_free\n      items {\n        __typename\n        id\n        uuid\n        name\n        description\n        content\n        content_path\n        section_item_type_id\n        is_completed\n        completion_percentage\n        item_content {\n          __typename\n          id\n          content_type_id\n          content\n          description\n          content_path\n        }\n        questions {\n          __typename\n          content\n          label\n          image_url\n        }\n        resources {\n          __typename\n          id\n          uuid\n          name\n          url\n          item_resource_type_id\n        }\n        content_type_id\n        activity_submissions {\n          __typename\n          activity_id\n          section_item_id\n          score\n          max_score\n        }\n        rubric {\n          __typename\n          id\n          name\n          user {\n            __typename\n            username\n          }\n          description\n        }\n        attempts {\n          __typename\n          activity_id\n          user_id\n          course_id\n          section_item_id\n        }\n      }\n    }\n  }\n}")
        /**
         * An anonymous OperationName whose name() returns the name declared after the `query`
         * keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getCourseOverview"
            }
        }
    }

    /**
     * One question attached to a section item. __typename defaults to "Question", but because it
     * is the first constructor parameter, the default only applies when the other fields are
     * passed by name.
     */
    data class Question(
            val __typename: String = "Question",
            val content: String?,
            val label: String?,
            val image_url: String?
    ) {
        /**
         * Writes the fields back out in RESPONSE_FIELDS order. This lets a parsed Question be
         * marshalled again, for example by Item.marshaller when it writes its questions list.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this.content)
                writer.writeString(RESPONSE_FIELDS[2], this.label)
                writer.writeString(RESPONSE_FIELDS[3], this.image_url)
            }
        }

        companion object {
            /**
             * Index positions matter: invoke and marshaller both address fields as
             * RESPONSE_FIELDS[0..3]. Only __typename has optional set to false; the other three
             * are optional and may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forString("content", "content", null, true, null),
                    forString("label", "label", null, true, null),
                    forString("image_url", "image_url", null, true, null)
            )

            /**
             * Reads the four fields in table order. The !! on __typename throws a
             * NullPointerException if the reply lacks it, while content, label and image_url may
             * be null.
             */
            operator fun invoke(reader: ResponseReader): Question {
                return Question(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper for APIs that expect a mapper object instead
             * of a function.
             */
            fun Mapper(): ResponseFieldMapper<Question> {
                return ResponseFieldMapper.invoke { reader -> Question.invoke(reader) }
            }
        }
    }

    /**
     * One course section. Its items list, and each element of that list, may be null, matching the
     * optional list field in RESPONSE_FIELDS.
     */
    data class Section(
            val __typename: String = "CourseSection",
            val id: String?,
            val uuid: String?,
            val name: String?,
            val description: String?,
            val order_number: Int?,
            val is_free: Boolean?,
            val items: List<Item?>?
    ) {
        /**
         * Writes the section's fields in table order. The id is written through the custom ID
         * field, so the scalar adapter for CustomType.ID converts it.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The cast to ResponseField.CustomTypeField works only because RESPONSE_FIELDS[1]
                // was built with forCustomType. If that entry's kind changes, the cast fails when
                // the code runs.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.uuid)
                writer.writeString(RESPONSE_FIELDS[3], this.name)
                writer.writeString(RESPONSE_FIELDS[4], this.description)
                writer.writeInt(RESPONSE_FIELDS[5], this.order_number)
                writer.writeBoolean(RESPONSE_FIELDS[6], this.is_free)
                // When items is null, forEach is skipped and the list callback writes no elements.
                // A null element inside the list is still passed on as writeObject(null), so a
                // list [a, null, b] gives three entries.
                writer.writeList(RESPONSE_FIELDS[7], this.items, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
            }
        }

        companion object {
            /**
             * There are eight entries whose order matches the constructor parameters, from
             * __typename to items. The id entry uses CustomType.ID, and the others are plain
             * scalars or a list.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forCustomType("id", "id", null, true, CustomType.ID, null),
                    forString("uuid", "uuid", null, true, null),
                    forString("name", "name", null, true, null),
                    forString("description", "description", null, true, null),
                    forInt("order_number", "order_number", null, true, null),
                    forBoolean("is_free", "is_free", null, true, null),
                    forList("items", "items", null, true, null)
            )

            /**
             * Builds a Section from the reader in table order. Each list element is read as an
             * object and handed to Item.invoke, so every item's nested lists and objects are read
             * in the same pass.
             */
            operator fun invoke(reader: ResponseReader): Section {
                return Section(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readInt(RESPONSE_FIELDS[5]),
                        reader.readBoolean(RESPONSE_FIELDS[6]),
                        reader.readList(RESPONSE_FIELDS[7],
                                { listItemReader -> listItemReader.readObject<Item> { reader -> Item.invoke(reader) } })
                )
            }

            /**
             * A mapper wrapper around invoke. SectionMapper further down calls the same invoke.
             */
            fun Mapper(): ResponseFieldMapper<Section> {
                return ResponseFieldMapper.invoke { reader -> Section.invoke(reader) }
            }
        }
    }

    /**
     * One section item, which is the most deeply nested type in the reply. It has three object or
     * list children (item_content, rubric and four lists), and each child has its own reader and
     * writer.
     */
    data class Item(
            val __typename: String = "SectionItem",
            val id: String?,
            val uuid: String?,
            val name: String?,
            val description: String?,
            val content: String?,
            val content_path: String?,
            val section_item_type_id: Int?,
            val is_completed: Boolean?,
            val completion_percentage: Double?,
            val item_content: Item_content?,
            val questions: List<Question?>?,
            val resources: List<Resource?>?,
            val content_type_id: Int?,
            val activity_submissions: List<Activity_submission?>?,
            val rubric: Rubric?,
            val attempts: List<Attempt?>?
    ) {
        /**
         * Writes all seventeen fields in the same index order that invoke reads them. Nested
         * objects and list elements are written through their own marshaller functions.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.uuid)
                writer.writeString(RESPONSE_FIELDS[3], this.name)
                writer.writeString(RESPONSE_FIELDS[4], this.description)
                writer.writeString(RESPONSE_FIELDS[5], this.content)
                writer.writeString(RESPONSE_FIELDS[6], this.content_path)
                writer.writeInt(RESPONSE_FIELDS[7], this.section_item_type_id)
                writer.writeBoolean(RESPONSE_FIELDS[8], this.is_completed)
                writer.writeDouble(RESPONSE_FIELDS[9], this.completion_percentage)
                // The safe call gives a null marshaller when item_content is null, which writes
                // the field as null rather than skipping it.
                writer.writeObject(RESPONSE_FIELDS[10], this.item_content?.marshaller())
                // The questions, resources, activity_submissions and attempts lists all use the
                // same pattern: a null list writes no elements, and a null element is written as a
                // null object.
                writer.writeList(RESPONSE_FIELDS[11], this.questions, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
                writer.writeList(RESPONSE_FIELDS[12], this.resources, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
                writer.writeInt(RESPONSE_FIELDS[13], this.content_type_id)
                writer.writeList(RESPONSE_FIELDS[14], this.activity_submissions, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
                // Writes the rubric, or null when there is none. Rubric.marshaller in turn writes
                // its nested user.
                writer.writeObject(RESPONSE_FIELDS[15], this.rubric?.marshaller())
                writer.writeList(RESPONSE_FIELDS[16], this.attempts, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
            }
        }

        companion object {
            /**
             * There are seventeen entries, indexed 0 to 16. Index 10 (item_content) and index 15
             * (rubric) are object fields, and indexes 11, 12, 14 and 16 are object lists.
             * Inserting an entry shifts every later index used in invoke and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forCustomType("id", "id", null, true, CustomType.ID, null),
                    forString("uuid", "uuid", null, true, null),
                    forString("name", "name", null, true, null),
                    forString("description", "description", null, true, null),
                    forString("content", "content", null, true, null),
                    forString("content_path", "content_path", null, true, null),
                    forInt("section_item_type_id", "section_item_type_id", null, true, null),
                    forBoolean("is_completed", "is_completed", null, true, null),
                    forDouble("completion_percentage", "completion_percentage", null, true, null),
                    forObject("item_content", "item_content", null, true, null),
                    forList("questions", "questions", null, true, null),
                    forList("resources", "resources", null, true, null),
                    forInt("content_type_id", "content_type_id", null, true, null),
                    forList("activity_submissions", "activity_submissions", null, true, null),
                    forObject("rubric", "rubric", null, true, null),
                    forList("attempts", "attempts", null, true, null)
            )

            /**
             * Reads the fields strictly in RESPONSE_FIELDS order and passes each value to the
             * constructor by position. Positional passing means the table order, the read order
             * and the parameter order must all stay aligned, or values land in the wrong
             * properties without any error. For example, swapping entries 5 and 6 would swap
             * content and content_path.
             */
            operator fun invoke(reader: ResponseReader): Item {
                return Item(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readString(RESPONSE_FIELDS[5]),
                        reader.readString(RESPONSE_FIELDS[6]),
                        reader.readInt(RESPONSE_FIELDS[7]),
                        reader.readBoolean(RESPONSE_FIELDS[8]),
                        reader.readDouble(RESPONSE_FIELDS[9]),
                        reader.readObject<Item_content>(RESPONSE_FIELDS[10]) { reader ->
                            Item_content.invoke(reader)
                        },
                        reader.readList(RESPONSE_FIELDS[11],
                                { listItemReader -> listItemReader.readObject<Question> { reader -> Question.invoke(reader) } }),
                        reader.readList(RESPONSE_FIELDS[12],
                                { listItemReader -> listItemReader.readObject<Resource> { reader -> Resource.invoke(reader) } }),
                        reader.readInt(RESPONSE_FIELDS[13]),
                        reader.readList(RESPONSE_FIELDS[14],
                                { listItemReader -> listItemReader.readObject<Activity_submission> { reader -> Activity_submission.invoke(reader) } }),
                        reader.readObject<Rubric>(RESPONSE_FIELDS[15]) { reader -> Rubric.invoke(reader) },
                        reader.readList(RESPONSE_FIELDS[16],
                                { listItemReader -> listItemReader.readObject<Attempt> { reader -> Attempt.invoke(reader) } })
                )
            }

            /**
             * A mapper wrapper around invoke. SectionItemReader further down reads items the same
             * way.
             */
            fun Mapper(): ResponseFieldMapper<Item> {
                return ResponseFieldMapper.invoke { reader -> Item.invoke(reader) }
            }
        }
    }

    /**
     * One attempt record on a section item. Its user, course and item ids are typed Int, unlike
     * Recent_activity, which reads fields with the same names as ID strings.
     */
    data class Attempt(
            val __typename: String = "Attempt",
            val activity_id: String?,
            val user_id: Int?,
            val course_id: Int?,
            val section_item_id: Int?
    ) {
        /**
         * Writes the five fields in table order, and the three integer ids through writeInt.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this.activity_id)
                writer.writeInt(RESPONSE_FIELDS[2], this.user_id)
                writer.writeInt(RESPONSE_FIELDS[3], this.course_id)
                writer.writeInt(RESPONSE_FIELDS[4], this.section_item_id)
            }
        }

        companion object {
            /**
             * The three numeric ids are declared with forInt, so the reader expects JSON numbers
             * for them.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forString("activity_id", "activity_id", null, true, null),
                    forInt("user_id", "user_id", null, true, null),
                    forInt("course_id", "course_id", null, true, null),
                    forInt("section_item_id", "section_item_id", null, true, null)
            )

            /**
             * Reads the fields in table order. Only __typename is required, and it throws through
             * !! if it is absent.
             */
            operator fun invoke(reader: ResponseReader): Attempt {
                return Attempt(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readInt(RESPONSE_FIELDS[2]),
                        reader.readInt(RESPONSE_FIELDS[3]),
                        reader.readInt(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Attempt> {
                return ResponseFieldMapper.invoke { reader -> Attempt.invoke(reader) }
            }
        }
    }

    /**
     * The grading rubric for an item, with a nested optional user.
     */
    data class Rubric(
            val __typename: String = "Rubric",
            val id: String?,
            val name: String?,
            val user: User?,
            val description: String?
    ) {
        /**
         * Writes the rubric. The id goes through the custom ID field, and the nested user is
         * written by User.marshaller, or as null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.name)
                writer.writeObject(RESPONSE_FIELDS[3], this.user?.marshaller())
                writer.writeString(RESPONSE_FIELDS[4], this.description)
            }
        }

        companion object {
            /**
             * The user entry at index 3 is an object field, so the reader opens a nested reader
             * for it, and invoke hands that reader to User.invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forCustomType("id", "id", null, true, CustomType.ID, null),
                    forString("name", "name", null, true, null),
                    forObject("user", "user", null, true, null),
                    forString("description", "description", null, true, null)
            )

            /**
             * Reads the fields in table order. The nested user is built by User.invoke only when
             * the user object is present.
             */
            operator fun invoke(reader: ResponseReader): Rubric {
                return Rubric(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readObject<User>(RESPONSE_FIELDS[3]) { reader -> User.invoke(reader) },
                        reader.readString(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Rubric> {
                return ResponseFieldMapper.invoke { reader -> Rubric.invoke(reader) }
            }
        }
    }

    /**
     * The user attached to a rubric, which selects only a username besides __typename.
     */
    data class User(
            val __typename: String = "User",
            val username: String?
    ) {
        /**
         * Writes __typename and username in table order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this.username)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forString("username", "username", null, true, null)
            )

            /**
             * Reads two fields. It throws if __typename is missing and accepts a null username.
             */
            operator fun invoke(reader: ResponseReader): User {
                return User(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<User> {
                return ResponseFieldMapper.invoke { reader -> User.invoke(reader) }
            }
        }
    }

    /**
     * A submission score for one activity on a section item. score and max_score are separate
     * nullable Ints, so either may be missing independently.
     */
    data class Activity_submission(
            val __typename: String = "Submission",
            val activity_id: String?,
            val section_item_id: Int?,
            val score: Int?,
            val max_score: Int?
    ) {
        /**
         * Writes the five fields in table order, with the three numbers through writeInt.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this.activity_id)
                writer.writeInt(RESPONSE_FIELDS[2], this.section_item_id)
                writer.writeInt(RESPONSE_FIELDS[3], this.score)
                writer.writeInt(RESPONSE_FIELDS[4], this.max_score)
            }
        }

        companion object {
            /**
             * The activity_id entry is a plain string, while section_item_id, score and max_score
             * are integers. This matches the property types, and the order matches the
             * constructor.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forString("activity_id", "activity_id", null, true, null),
                    forInt("section_item_id", "section_item_id", null, true, null),
                    forInt("score", "score", null, true, null),
                    forInt("max_score", "max_score", null, true, null)
            )

            /**
             * Reads the fields positionally in table order. For example, a reply with score 7 and
             * max_score 10 gives Activity_submission(..., score = 7, max_score = 10).
             */
            operator fun invoke(reader: ResponseReader): Activity_submission {
                return Activity_submission(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readInt(RESPONSE_FIELDS[2]),
                        reader.readInt(RESPONSE_FIELDS[3]),
                        reader.readInt(RESPONSE_FIELDS[4])
                )
            }

            fun Mapper(): ResponseFieldMapper<Activity_submission> {
                return ResponseFieldMapper.invoke { reader -> Activity_submission.invoke(reader) }
            }
        }
    }

    /**
     * A resource link attached to an item. Its id is a custom ID and the type id is an Int.
     */
    data class Resource(
            val __typename: String = "ItemResource",
            val id: String?,
            val uuid: String?,
            val name: String?,
            val url: String?,
            val item_resource_type_id: Int?
    ) {
        /**
         * Writes the six fields in table order, sending the id through the CustomType.ID field.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.uuid)
                writer.writeString(RESPONSE_FIELDS[3], this.name)
                writer.writeString(RESPONSE_FIELDS[4], this.url)
                writer.writeInt(RESPONSE_FIELDS[5], this.item_resource_type_id)
            }
        }

        companion object {
            /**
             * There are six entries, from __typename to item_resource_type_id, matching the
             * constructor parameters.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forCustomType("id", "id", null, true, CustomType.ID, null),
                    forString("uuid", "uuid", null, true, null),
                    forString("name", "name", null, true, null),
                    forString("url", "url", null, true, null),
                    forInt("item_resource_type_id", "item_resource_type_id", null, true, null)
            )

            /**
             * Reads the fields positionally. Only __typename is required.
             */
            operator fun invoke(reader: ResponseReader): Resource {
                return Resource(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readInt(RESPONSE_FIELDS[5])
                )
            }

            fun Mapper(): ResponseFieldMapper<Resource> {
                return ResponseFieldMapper.invoke { reader -> Resource.invoke(reader) }
            }
        }
    }

    /**
     * The content record under an item. Its fields overlap with Item's content, description and
     * content_path, but it is read from the separate item_content object.
     */
    data class Item_content(
            val __typename: String = "ItemContent",
            val id: String?,
            val content_type_id: Int?,
            val content: String?,
            val description: String?,
            val content_path: String?
    ) {
        /**
         * Writes the six fields in table order. The id goes through the custom ID field.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeInt(RESPONSE_FIELDS[2], this.content_type_id)
                writer.writeString(RESPONSE_FIELDS[3], this.content)
                writer.writeString(RESPONSE_FIELDS[4], this.description)
                writer.writeString(RESPONSE_FIELDS[5], this.content_path)
            }
        }

        companion object {
            /**
             * The entries are ordered __typename, id, content_type_id, content, description,
             * content_path. This order differs from the order in QUERY_DOCUMENT, and only this
             * table's order has to match invoke and marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forCustomType("id", "id", null, true, CustomType.ID, null),
                    forInt("content_type_id", "content_type_id", null, true, null),
                    forString("content", "content", null, true, null),
                    forString("description", "description", null, true, null),
                    forString("content_path", "content_path", null, true, null)
            )

            /**
             * Reads the fields positionally in this table's order, with content_type_id at index
             * 2.
             */
            operator fun invoke(reader: ResponseReader): Item_content {
                return Item_content(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        reader.readInt(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readString(RESPONSE_FIELDS[5])
                )
            }

            fun Mapper(): ResponseFieldMapper<Item_content> {
                return ResponseFieldMapper.invoke { reader -> Item_content.invoke(reader) }
            }
        }
    }

    /**
     * The top level of the reply. course is null when the server returns no course for the given
     * id.
     */
    data class Data(val course: Course?) : Operation.Data {
        /**
         * Writes the course object, or null, under the single field whose arguments bind id to the
         * courseId variable.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], this.course?.marshaller())
            }
        }

        /**
         * Holds the field table, the reader and the mapper that the query's responseFieldMapper
         * relies on.
         */
        companion object {
            // course(id: $courseId), with the id bound to the query variable
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forObject("course", "course", mapOf<String, Any>(
                            "id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "courseId"
                            )
                    ), true, null)
            )

            /**
             * Reads the "course" field and delegates to Course.invoke, which starts the recursive
             * read of the whole tree.
             */
            operator fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Data {
                return GetCourseOverviewQuery.Data(
                        reader.readObject<Course>(RESPONSE_FIELDS[0]) { reader -> Course.invoke(reader) }
                )
            }

            /**
             * Has the same effect as the query's responseFieldMapper(), and DataMapper further
             * down does the same as well.
             */
            fun Mapper(): ResponseFieldMapper<GetCourseOverviewQuery.Data> {
                return ResponseFieldMapper.invoke { reader -> GetCourseOverviewQuery.Data.invoke(reader) }
            }
        }
    }

    /**
     * The course itself, with twenty-six fields. Seven of them are lists of nullable strings,
     * recent_activity is a single object, and details and sections are object lists. Dates such as
     * duration_start and deleted_at are kept as raw strings, with no parsing here.
     */
    data class Course(
            val __typename: String = "Course",
            val id: String?,
            val uuid: String?,
            val name: String?,
            val image_thumbnail: String?,
            val completion_percentage: Double?,
            val is_upcoming: Boolean?,
            val is_enrolled: Boolean?,
            val grade_levels: List<String?>?,
            val grading_periods: List<String?>?,
            val subjects: List<String?>?,
            val days_of_week: List<String?>?,
            val weeks: List<String?>?,
            val tracks: List<String?>?,
            val subject_categories: List<String?>?,
            val lesson_video: String?,
            val duration_start: String?,
            val duration_end: String?,
            val output_deadline: String?,
            val max_participants: Int?,
            val total_students: Int?,
            val learning_pace_type: String?,
            val deleted_at: String?,
            val recent_activity: Recent_activity?,
            val details: List<Detail?>?,
            val sections: List<Section?>?
    ) {
        /**
         * Writes the course fields in index order from 0 to 25. Scalars go through the matching
         * typed writer, string lists write each element with writeString, and object lists
         * delegate to each element's marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.uuid)
                writer.writeString(RESPONSE_FIELDS[3], this.name)
                writer.writeString(RESPONSE_FIELDS[4], this.image_thumbnail)
                writer.writeDouble(RESPONSE_FIELDS[5], this.completion_percentage)
                writer.writeBoolean(RESPONSE_FIELDS[6], this.is_upcoming)
                writer.writeBoolean(RESPONSE_FIELDS[7], this.is_enrolled)
                // The seven string lists at indexes 8 to 14 share this pattern: a null list writes
                // no elements, and a null element is written as a null string.
                writer.writeList(RESPONSE_FIELDS[8], this.grade_levels, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                })
                writer.writeList(RESPONSE_FIELDS[9], this.grading_periods, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                })
                writer.writeList(RESPONSE_FIELDS[10], this.subjects, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                })
                writer.writeList(RESPONSE_FIELDS[11], this.days_of_week, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                })
                writer.writeList(RESPONSE_FIELDS[12], this.weeks, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                })
                writer.writeList(RESPONSE_FIELDS[13], this.tracks, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                })
                writer.writeList(RESPONSE_FIELDS[14], this.subject_categories, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeString(it) }
                })
                writer.writeString(RESPONSE_FIELDS[15], this.lesson_video)
                writer.writeString(RESPONSE_FIELDS[16], this.duration_start)
                writer.writeString(RESPONSE_FIELDS[17], this.duration_end)
                writer.writeString(RESPONSE_FIELDS[18], this.output_deadline)
                writer.writeInt(RESPONSE_FIELDS[19], this.max_participants)
                writer.writeInt(RESPONSE_FIELDS[20], this.total_students)
                writer.writeString(RESPONSE_FIELDS[21], this.learning_pace_type)
                writer.writeString(RESPONSE_FIELDS[22], this.deleted_at)
                // Writes the recent activity through its own marshaller, or null when it is
                // absent.
                writer.writeObject(RESPONSE_FIELDS[23], this.recent_activity?.marshaller())
                writer.writeList(RESPONSE_FIELDS[24], this.details, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
                // Each section's marshaller writes its items, and each item writes its own
                // children, so one call here writes the whole course tree.
                writer.writeList(RESPONSE_FIELDS[25], this.sections, { values, listItemWriter ->
                    values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
            }
        }

        companion object {
            /**
             * There are twenty-six entries, indexed 0 to 25. Index 1 is the custom ID, indexes 8
             * to 14 are string lists, index 23 is the recent_activity object, and indexes 24 and
             * 25 are the details and sections lists. Both invoke and marshaller hardcode these
             * indexes.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forCustomType("id", "id", null, true, CustomType.ID, null),
                    forString("uuid", "uuid", null, true, null),
                    forString("name", "name", null, true, null),
                    forString("image_thumbnail", "image_thumbnail", null, true, null),
                    forDouble("completion_percentage", "completion_percentage", null, true, null),
                    forBoolean("is_upcoming", "is_upcoming", null, true, null),
                    forBoolean("is_enrolled", "is_enrolled", null, true, null),
                    forList("grade_levels", "grade_levels", null, true, null),
                    forList("grading_periods", "grading_periods", null, true, null),
                    forList("subjects", "subjects", null, true, null),
                    forList("days_of_week", "days_of_week", null, true, null),
                    forList("weeks", "weeks", null, true, null),
                    forList("tracks", "tracks", null, true, null),
                    forList("subject_categories", "subject_categories", null, true, null),
                    forString("lesson_video", "lesson_video", null, true, null),
                    forString("duration_start", "duration_start", null, true, null),
                    forString("duration_end", "duration_end", null, true, null),
                    forString("output_deadline", "output_deadline", null, true, null),
                    forInt("max_participants", "max_participants", null, true, null),
                    forInt("total_students", "total_students", null, true, null),
                    forString("learning_pace_type", "learning_pace_type", null, true, null),
                    forString("deleted_at", "deleted_at", null, true, null),
                    forObject("recent_activity", "recent_activity", null, true, null),
                    forList("details", "details", null, true, null),
                    forList("sections", "sections", null, true, null)
            )

            /**
             * Reads all fields positionally in table order. The string lists use the list item
             * reader's readString, and the object lists delegate each element to Detail.invoke or
             * Section.invoke.
             */
            operator fun invoke(reader: ResponseReader): Course {
                // The constructor is called positionally, so the argument order here must match
                // both the table and the parameter list. For example, reading index 19
                // (max_participants) where index 20 is expected would silently put the participant
                // limit into total_students.
                return Course(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3]),
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readDouble(RESPONSE_FIELDS[5]),
                        reader.readBoolean(RESPONSE_FIELDS[6]),
                        reader.readBoolean(RESPONSE_FIELDS[7]),
                        reader.readList(RESPONSE_FIELDS[8], { it.readString() }),
                        reader.readList(RESPONSE_FIELDS[9], { it.readString() }),
                        reader.readList(RESPONSE_FIELDS[10], { it.readString() }),
                        reader.readList(RESPONSE_FIELDS[11], { it.readString() }),
                        reader.readList(RESPONSE_FIELDS[12], { it.readString() }),
                        reader.readList(RESPONSE_FIELDS[13], { it.readString() }),
                        reader.readList(RESPONSE_FIELDS[14], { it.readString() }),
                        reader.readString(RESPONSE_FIELDS[15]),
                        reader.readString(RESPONSE_FIELDS[16]),
                        reader.readString(RESPONSE_FIELDS[17]),
                        reader.readString(RESPONSE_FIELDS[18]),
                        reader.readInt(RESPONSE_FIELDS[19]),
                        reader.readInt(RESPONSE_FIELDS[20]),
                        reader.readString(RESPONSE_FIELDS[21]),
                        reader.readString(RESPONSE_FIELDS[22]),
                        reader.readObject<Recent_activity>(RESPONSE_FIELDS[23]) { reader ->
                            Recent_activity.invoke(reader)
                        },
                        reader.readList(RESPONSE_FIELDS[24],
                                { listItemReader -> listItemReader.readObject<Detail> { reader -> Detail.invoke(reader) } }),
                        reader.readList(RESPONSE_FIELDS[25],
                                { listItemReader -> listItemReader.readObject<Section> { reader -> Section.invoke(reader) } })
                )
            }

            /**
             * A mapper wrapper around invoke. CourseMapper further down reaches the same invoke.
             */
            fun Mapper(): ResponseFieldMapper<Course> {
                return ResponseFieldMapper.invoke { reader -> Course.invoke(reader) }
            }
        }
    }

    /**
     * The course's most recent activity. Unlike Attempt, its user, course and item ids are read as
     * CustomType.ID values into Strings.
     */
    data class Recent_activity(
            val __typename: String = "UserCourseActivity",
            val activity_id: String?,
            val user_id: String?,
            val course_id: String?,
            val section_item_id: String?,
            val action_type: String?
    ) {
        /**
         * Writes six fields. The three ids go through custom ID fields, which requires the casts
         * to CustomTypeField.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this.activity_id)
                // Each of these casts depends on the matching entry being built with forCustomType
                // in RESPONSE_FIELDS.
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this.user_id)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this.course_id)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this.section_item_id)
                writer.writeString(RESPONSE_FIELDS[5], this.action_type)
            }
        }

        companion object {
            /**
             * Indexes 2 to 4 are custom ID fields, and activity_id and action_type are plain
             * strings.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forString("activity_id", "activity_id", null, true, null),
                    forCustomType("user_id", "user_id", null, true, CustomType.ID, null),
                    forCustomType("course_id", "course_id", null, true, CustomType.ID, null),
                    forCustomType("section_item_id", "section_item_id", null, true, CustomType.ID, null),
                    forString("action_type", "action_type", null, true, null)
            )

            /**
             * Reads the fields positionally. The three ids are converted by the CustomType.ID
             * adapter in the ScalarTypeAdapters used for parsing.
             */
            operator fun invoke(reader: ResponseReader): Recent_activity {
                return Recent_activity(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1]),
                        reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        reader.readCustomType(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                        reader.readCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                        reader.readString(RESPONSE_FIELDS[5])
                )
            }

            fun Mapper(): ResponseFieldMapper<Recent_activity> {
                return ResponseFieldMapper.invoke { reader -> Recent_activity.invoke(reader) }
            }
        }
    }

    /**
     * A topic and subtopic entry in the course's details list.
     */
    data class Detail(
            val __typename: String = "CourseDetail",
            val id: String?,
            val topic: String?,
            val subtopic: String?
    ) {
        /**
         * Writes the four fields in table order, sending the id through the custom ID field.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.topic)
                writer.writeString(RESPONSE_FIELDS[3], this.subtopic)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    forString("__typename", "__typename", null, false, null),
                    forCustomType("id", "id", null, true, CustomType.ID, null),
                    forString("topic", "topic", null, true, null),
                    forString("subtopic", "subtopic", null, true, null)
            )

            /**
             * Reads the fields positionally. It throws only when __typename is missing.
             */
            operator fun invoke(reader: ResponseReader): Detail {
                return Detail(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        reader.readString(RESPONSE_FIELDS[2]),
                        reader.readString(RESPONSE_FIELDS[3])
                )
            }

            fun Mapper(): ResponseFieldMapper<Detail> {
                return ResponseFieldMapper.invoke { reader -> Detail.invoke(reader) }
            }
        }
    }

/**
 * Builds an Activity_submission from a reader. Calling Activity_submission(responseReader) with a
 * single reader matches no constructor, so it resolves to the companion's invoke operator.
 */
class ActivitySubmissionMapper : ResponseFieldMapper<GetCourseOverviewQuery.Activity_submission> {
  override fun map(responseReader: ResponseReader): GetCourseOverviewQuery.Activity_submission =
      GetCourseOverviewQuery.Activity_submission(responseReader)
}

/**
 * Like ActivitySubmissionMapper, this relies on the companion invoke operator that takes a
 * ResponseReader.
 */
class AttemptMapper : ResponseFieldMapper<GetCourseOverviewQuery.Attempt> {
  override fun map(responseReader: ResponseReader): GetCourseOverviewQuery.Attempt =
      GetCourseOverviewQuery.Attempt(responseReader)
}

/**
 * Writes the same courseId custom ID input as the marshaller inside the query's variables, reading
 * the id from the query it was given.
 */
class CourseIdMarshaller(private val query: GetCourseOverviewQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("courseId", CustomType.ID, query.courseId)
  }
}

/**
 * The single reader argument resolves to Course's companion invoke operator, so the full course
 * tree is read.
 */
class CourseMapper : ResponseFieldMapper<GetCourseOverviewQuery.Course> {
  override fun map(responseReader: ResponseReader): GetCourseOverviewQuery.Course =
      GetCourseOverviewQuery.Course(responseReader)
}

/**
 * A singleton mapper for the top-level Data. It gives the same result as the query's
 * responseFieldMapper.
 */
object DataMapper : ResponseFieldMapper<GetCourseOverviewQuery.Data> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Data =
      GetCourseOverviewQuery.Data.invoke(reader)
}

/**
 * A singleton mapper that delegates to Item_content.invoke.
 */
object ItemContentMapper : ResponseFieldMapper<GetCourseOverviewQuery.Item_content> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Item_content =
      GetCourseOverviewQuery.Item_content.invoke(reader)
}

/**
 * A singleton mapper that delegates to Question.invoke.
 */
object QuestionMapper : ResponseFieldMapper<GetCourseOverviewQuery.Question> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Question =
      GetCourseOverviewQuery.Question.invoke(reader)
}

/**
 * A singleton mapper that delegates to Resource.invoke.
 */
object ResourceMapper : ResponseFieldMapper<GetCourseOverviewQuery.Resource> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Resource =
      GetCourseOverviewQuery.Resource.invoke(reader)
}

/**
 * A singleton mapper that delegates to Rubric.invoke, which also reads the nested user.
 */
object RubricMapper : ResponseFieldMapper<GetCourseOverviewQuery.Rubric> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Rubric =
      GetCourseOverviewQuery.Rubric.invoke(reader)
}

/**
 * A function object with the same shape as the lambda that Rubric.invoke passes to readObject for
 * its user field.
 */
internal object RubricUserReader : (ResponseReader) -> GetCourseOverviewQuery.User {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.User =
      GetCourseOverviewQuery.User.invoke(reader)
}

/**
 * A function object with the same shape as the lambda that Section.invoke passes for each element
 * of its items list.
 */
internal object SectionItemReader : (ResponseReader) -> GetCourseOverviewQuery.Item {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Item =
      GetCourseOverviewQuery.Item.invoke(reader)
}

/**
 * A list writer for section items that does the same as the lambda in Section.marshaller.
 */
internal object SectionItemsWriter :
    (List<GetCourseOverviewQuery.Item?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(
    list: List<GetCourseOverviewQuery.Item?>?,
    wrappedListItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no elements at all.
    if (list != null) {
      for (`item` in list) {
        // A null item is passed on as a null marshaller, so it keeps its place in the written
        // list. For example, [a, null] writes two entries.
        wrappedListItemWriter.writeObject(`item`?.marshaller())
      }
    }
  }
}

/**
 * A singleton mapper that delegates to Section.invoke, which also reads every item in the section.
 */
object SectionMapper : ResponseFieldMapper<GetCourseOverviewQuery.Section> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.Section =
      GetCourseOverviewQuery.Section.invoke(reader)
}

/**
 * A singleton mapper that delegates to User.invoke.
 */
object UserMapper : ResponseFieldMapper<GetCourseOverviewQuery.User> {
  override fun map(reader: ResponseReader): GetCourseOverviewQuery.User =
      GetCourseOverviewQuery.User.invoke(reader)
}
}
