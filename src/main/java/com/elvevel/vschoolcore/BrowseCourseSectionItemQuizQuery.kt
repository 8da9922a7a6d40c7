/*
 * Fetches one section item with its quiz content over GraphQL by sending a single ID variable and
 * mapping the JSON reply into a tree of nullable Kotlin data classes. The query class supplies the
 * document text, operation name and variables, and composeRequestBody turns them into a request
 * body. All parse overloads end in SimpleOperationResponseParser, which calls responseFieldMapper
 * to build Data, and Data then walks down through the nested mappers. Each nested class pairs an
 * invoke(reader) factory with a marshaller that writes the same fields back, and both index one
 * private RESPONSE_FIELDS array, so the array, the reader and the writer must stay in step. Every
 * nested object, list and scalar may be null except __typename.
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
 * Two queries built with the same section_item_id are equal and share one hash code, since that is
 * the only constructor property; the document, name and id live in the companion and are the same
 * for every instance.
 */
data class BrowseCourseSectionItemQuizQuery(
        val section_item_id: String
) : Query<BrowseCourseSectionItemQuizQuery.Data, BrowseCourseSectionItemQuizQuery.Data, Operation.Variables> {
    /**
     * Returns the fixed OPERATION_ID constant; the value does not depend on section_item_id, so
     * every instance reports the same id.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified text built once in the companion, not the indented source, so the
     * string sent on the wire differs in whitespace from the literal below.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the parsed type and the exposed type, so the parsed value is handed back
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the same variables object on every call rather than building a new one; its contents
     * are read from section_item_id each time they are requested.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The mapper receives a reader on the root of the response data and delegates to Data.invoke,
     * which in turn calls each nested Mapper for objects and lists below it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a new mutable map on each call holding only the key that matches the
        // $section_item_id variable in QUERY_DOCUMENT; if the key and the document name differ,
        // the variable is not filled in the request.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("section_item_id" to section_item_id)

        // Writes the value as CustomType.ID so an adapter registered for ID in the
        // ScalarTypeAdapters passed to composeRequestBody does the encoding, matching the ID! type
        // declared for the variable in the document.
        override fun marshaller() = InputFieldMarshaller.invoke { writer ->
            writer.writeCustom("section_item_id", CustomType.ID, this@BrowseCourseSectionItemQuizQuery.section_item_id)
        }
    }

    /**
     * Every other parse overload ends here; the parser reads the JSON envelope and uses
     * responseFieldMapper for the data part, and an IOException from the source reaches the caller
     * unchanged.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are written into a fresh okio Buffer so the BufferedSource overload above can read
     * them with the caller's adapters.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT rather than adapters supplied by the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Same default adapters, reached through the ByteString path and then the Buffer wrapping
     * above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query document and never asks for automatic persisted queries; the
     * three-argument overload below lets the caller choose both flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Same body as the overload above, using ScalarTypeAdapters.DEFAULT to encode the ID variable.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes both flags straight to OperationRequestBodyComposer without checking how they
     * combine, so the caller decides whether the document text, the operation id or both go into
     * the body.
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
     * Root of the reply; browseCourseSectionItem is null whenever the server returns null for that
     * field, since RESPONSE_FIELDS marks it optional.
     */
    data class Data(val browseCourseSectionItem: BrowseCourseSectionItem?) : Operation.Data {

        // A null browseCourseSectionItem gives writeObject a null marshaller, so the field is
        // written as null instead of an empty object.
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], browseCourseSectionItem?.marshaller())
        }

        companion object {
            /**
             * readObject hands the lambda a reader positioned inside the nested JSON object; the
             * lambda parameter shadows the outer reader, so calls inside it read from the nested
             * level, not the root.
             */
            operator fun invoke(reader: ResponseReader) = Data(
                    browseCourseSectionItem = reader.readObject<BrowseCourseSectionItem>(RESPONSE_FIELDS[0]) { reader ->
                        BrowseCourseSectionItem.Mapper().map(reader)
                    }
            )

            /**
             * Wraps invoke in a ResponseFieldMapper so callers can use the uniform map(reader)
             * call; a new mapper object is made on each call.
             */
            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            /**
             * The argument map says section_item_id comes from the operation variable of that
             * name, resolved from variables() at run time, not a literal value; true marks the
             * field nullable and the final null means no conditions. Both the marshaller and
             * invoke use index 0, so this must stay the first entry.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject(
                            "browseCourseSectionItem",
                            "browseCourseSectionItem",
                            mapOf(
                                    "section_item_id" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "section_item_id"
                                    )
                            ),
                            true,
                            null
                    )
            )
        }
    }

    /**
     * Envelope around the payload with a success flag and a message; all three may be null
     * independently, for example success = false with data = null and a message set.
     */
    data class BrowseCourseSectionItem(
            val success: Boolean?,
            val message: String?,
            val data: Data1?,
            val __typename: String = "SectionItemViewResponse"
    ) {
        /**
         * Writes in RESPONSE_FIELDS order 0 to 3; each writer call must use the writer for the
         * kind of field stored at that index, or the written type will not match the declared
         * field.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], success)
            writer.writeString(RESPONSE_FIELDS[1], message)
            writer.writeObject(RESPONSE_FIELDS[2], data?.marshaller())
            // __typename is never null here, so the marshaller always writes a value, which is
            // "SectionItemViewResponse" when the object was built in code without one.
            writer.writeString(RESPONSE_FIELDS[3], __typename)
        }

        companion object {
            /**
             * The !! throws NullPointerException when the reply has no __typename for this object,
             * while every other field accepts null.
             */
            operator fun invoke(reader: ResponseReader) = BrowseCourseSectionItem(
                    success = reader.readBoolean(RESPONSE_FIELDS[0]),
                    message = reader.readString(RESPONSE_FIELDS[1]),
                    data = reader.readObject<Data1>(RESPONSE_FIELDS[2]) { reader ->
                        Data1.Mapper().map(reader)
                    },
                    __typename = reader.readString(RESPONSE_FIELDS[3])!!
            )

            /**
             * Used by Data.invoke through Mapper().map(reader), giving each nested class the same
             * entry point.
             */
            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            /**
             * The fourth argument is the optional flag; only __typename passes false, matching its
             * non-null property and the !! in invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forBoolean("success", "success", null, true, null),
                    ResponseField.forString("message", "message", null, true, null),
                    ResponseField.forObject("data", "data", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Main payload for the section item, holding its text fields, completion flag, nested section,
     * submissions, resources, quiz settings and questions; every id read through CustomType.ID is
     * exposed as String.
     */
    data class Data1(
            val id: String?,
            val name: String?,
            val description: String?,
            val content_type_id: Int?,
            val section_item_type_id: Int?,
            val content: String?,
            val is_completed: Boolean?,
            val content_path: String?,
            val attempts: List<Attempt?>?,
            val course_section: Course_section?,
            val activity_submissions: List<Activity_submission?>?,
            val resources: List<Resource?>?,
            val quiz_settings: Quiz_settings?,
            val questions: List<Question?>?,
            val __typename: String = "SectionItem"
    ) {
        /**
         * Writes all fifteen fields in index order; the id entry is cast to CustomTypeField
         * because the array is typed as plain ResponseField and writeCustom needs the subtype.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], description)
            writer.writeInt(RESPONSE_FIELDS[3], content_type_id)
            writer.writeInt(RESPONSE_FIELDS[4], section_item_type_id)
            writer.writeString(RESPONSE_FIELDS[5], content)
            writer.writeBoolean(RESPONSE_FIELDS[6], is_completed)
            writer.writeString(RESPONSE_FIELDS[7], content_path)
            // For attempts = [a, null] the lambda writes two entries, first a's fields and then a
            // null object; with attempts = null, value?.forEach does nothing.
            writer.writeList(RESPONSE_FIELDS[8], attempts) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            // course_section is a single nested object, so a null value writes null through a null
            // marshaller, as with the root field.
            writer.writeObject(RESPONSE_FIELDS[9], course_section?.marshaller())
            writer.writeList(RESPONSE_FIELDS[10], activity_submissions) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[11], resources) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[12], quiz_settings?.marshaller())
            writer.writeList(RESPONSE_FIELDS[13], questions) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            // Index 14 is the last entry; a field added to the payload must go before or after it
            // consistently in the array, the marshaller and invoke.
            writer.writeString(RESPONSE_FIELDS[14], __typename)
        }

        companion object {
            /**
             * Each list is read element by element: readList calls the lambda once per element and
             * readObject yields null for a null entry, so a list such as [Attempt, null] keeps its
             * length and order.
             */
            operator fun invoke(reader: ResponseReader) = Data1(
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                    name = reader.readString(RESPONSE_FIELDS[1]),
                    description = reader.readString(RESPONSE_FIELDS[2]),
                    content_type_id = reader.readInt(RESPONSE_FIELDS[3]),
                    section_item_type_id = reader.readInt(RESPONSE_FIELDS[4]),
                    content = reader.readString(RESPONSE_FIELDS[5]),
                    is_completed = reader.readBoolean(RESPONSE_FIELDS[6]),
                    content_path = reader.readString(RESPONSE_FIELDS[7]),
                    attempts = reader.readList<Attempt>(RESPONSE_FIELDS[8]) { reader ->
                        reader.readObject<Attempt> { reader -> Attempt.Mapper().map(reader) }
                    },
                    course_section = reader.readObject<Course_section>(RESPONSE_FIELDS[9]) { reader ->
                        Course_section.Mapper().map(reader)
                    },
                    activity_submissions = reader.readList<Activity_submission>(RESPONSE_FIELDS[10]) { reader ->
                        reader.readObject<Activity_submission> { reader -> Activity_submission.Mapper().map(reader) }
                    },
                    resources = reader.readList<Resource>(RESPONSE_FIELDS[11]) { reader ->
                        reader.readObject<Resource> { reader -> Resource.Mapper().map(reader) }
                    },
                    quiz_settings = reader.readObject<Quiz_settings>(RESPONSE_FIELDS[12]) { reader ->
                        Quiz_settings.Mapper().map(reader)
                    },
                    questions = reader.readList<Question>(RESPONSE_FIELDS[13]) { reader ->
                        reader.readObject<Question> { reader -> Question.Mapper().map(reader) }
                    },
                    __typename = reader.readString(RESPONSE_FIELDS[14])!!
            )

            /**
             * Called from BrowseCourseSectionItem.invoke for the data field.
             */
            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            /**
             * Positions used by the marshaller and invoke: 0 id, 1 to 7 scalars, 8 attempts, 9
             * course_section, 10 activity_submissions, 11 resources, 12 quiz_settings, 13
             * questions, 14 __typename. Inserting an entry shifts every later index in both
             * places.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forString("description", "description", null, true, null),
                    ResponseField.forInt("content_type_id", "content_type_id", null, true, null),
                    ResponseField.forInt("section_item_type_id", "section_item_type_id", null, true, null),
                    ResponseField.forString("content", "content", null, true, null),
                    ResponseField.forBoolean("is_completed", "is_completed", null, true, null),
                    ResponseField.forString("content_path", "content_path", null, true, null),
                    ResponseField.forList("attempts", "attempts", null, true, null),
                    ResponseField.forObject("course_section", "course_section", null, true, null),
                    ResponseField.forList("activity_submissions", "activity_submissions", null, true, null),
                    ResponseField.forList("resources", "resources", null, true, null),
                    ResponseField.forObject("quiz_settings", "quiz_settings", null, true, null),
                    ResponseField.forList("questions", "questions", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * One question of the quiz with its nested choices; highest_possible_score is read as a
     * Double, so a reply value such as 2.5 keeps its fraction.
     */
    data class Question(
            val id: String?,
            val label: String?,
            val highest_possible_score: Double?,
            val answer: String?,
            val question_type_id: Int?,
            val content: String?,
            val choices: List<Choice?>?,
            val image_url: String?,
            val __typename: String = "Question"
    ) {
        /**
         * Index 6 holds the choices list, written with the same per-element lambda as the lists in
         * Data1.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[1], label)
            writer.writeDouble(RESPONSE_FIELDS[2], highest_possible_score)
            writer.writeString(RESPONSE_FIELDS[3], answer)
            writer.writeInt(RESPONSE_FIELDS[4], question_type_id)
            writer.writeString(RESPONSE_FIELDS[5], content)
            writer.writeList(RESPONSE_FIELDS[6], choices) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            writer.writeString(RESPONSE_FIELDS[7], image_url)
            writer.writeString(RESPONSE_FIELDS[8], __typename)
        }

        companion object {
            /**
             * Reads the same nine fields in the same index order as the marshaller, so parsing and
             * writing back give an equal Question.
             */
            operator fun invoke(reader: ResponseReader) = Question(
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                    label = reader.readString(RESPONSE_FIELDS[1]),
                    highest_possible_score = reader.readDouble(RESPONSE_FIELDS[2]),
                    answer = reader.readString(RESPONSE_FIELDS[3]),
                    question_type_id = reader.readInt(RESPONSE_FIELDS[4]),
                    content = reader.readString(RESPONSE_FIELDS[5]),
                    choices = reader.readList<Choice>(RESPONSE_FIELDS[6]) { reader ->
                        reader.readObject<Choice> { reader -> Choice.Mapper().map(reader) }
                    },
                    image_url = reader.readString(RESPONSE_FIELDS[7]),
                    __typename = reader.readString(RESPONSE_FIELDS[8])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            /**
             * The id entry is a custom ID type, so the cast in the marshaller and invoke only
             * holds while index 0 stays a forCustomType field.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forString("label", "label", null, true, null),
                    ResponseField.forDouble("highest_possible_score", "highest_possible_score", null, true, null),
                    ResponseField.forString("answer", "answer", null, true, null),
                    ResponseField.forInt("question_type_id", "question_type_id", null, true, null),
                    ResponseField.forString("content", "content", null, true, null),
                    ResponseField.forList("choices", "choices", null, true, null),
                    ResponseField.forString("image_url", "image_url", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * One answer choice of a question; is_correct is a nullable Boolean taken directly from the
     * reply.
     */
    data class Choice(
            val id: String?,
            val label: String?,
            val is_correct: Boolean?,
            val __typename: String = "Choice"
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[1], label)
            writer.writeBoolean(RESPONSE_FIELDS[2], is_correct)
            writer.writeString(RESPONSE_FIELDS[3], __typename)
        }

        companion object {
            /**
             * As in the other classes, only __typename is forced non-null, so a choice with no
             * label still parses.
             */
            operator fun invoke(reader: ResponseReader) = Choice(
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                    label = reader.readString(RESPONSE_FIELDS[1]),
                    is_correct = reader.readBoolean(RESPONSE_FIELDS[2]),
                    __typename = reader.readString(RESPONSE_FIELDS[3])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forString("label", "label", null, true, null),
                    ResponseField.forBoolean("is_correct", "is_correct", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Quiz settings kept as returned: duration is an unparsed String, and passing_rate,
     * max_retake_count and show_score are nullable Ints with no range checks here.
     */
    data class Quiz_settings(
            val id: String?,
            val duration: String?,
            val show_result_after: Boolean?,
            val is_graded: Boolean?,
            val requires_webcam: Boolean?,
            val passing_rate: Int?,
            val max_retake_count: Int?,
            val show_score: Int?,
            val __typename: String = "QuizSetting"
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[1], duration)
            writer.writeBoolean(RESPONSE_FIELDS[2], show_result_after)
            writer.writeBoolean(RESPONSE_FIELDS[3], is_graded)
            writer.writeBoolean(RESPONSE_FIELDS[4], requires_webcam)
            writer.writeInt(RESPONSE_FIELDS[5], passing_rate)
            writer.writeInt(RESPONSE_FIELDS[6], max_retake_count)
            writer.writeInt(RESPONSE_FIELDS[7], show_score)
            writer.writeString(RESPONSE_FIELDS[8], __typename)
        }

        companion object {
            /**
             * Reads nine fields in index order; a null passing_rate stays null rather than
             * becoming zero.
             */
            operator fun invoke(reader: ResponseReader) = Quiz_settings(
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                    duration = reader.readString(RESPONSE_FIELDS[1]),
                    show_result_after = reader.readBoolean(RESPONSE_FIELDS[2]),
                    is_graded = reader.readBoolean(RESPONSE_FIELDS[3]),
                    requires_webcam = reader.readBoolean(RESPONSE_FIELDS[4]),
                    passing_rate = reader.readInt(RESPONSE_FIELDS[5]),
                    max_retake_count = reader.readInt(RESPONSE_FIELDS[6]),
                    show_score = reader.readInt(RESPONSE_FIELDS[7]),
                    __typename = reader.readString(RESPONSE_FIELDS[8])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forString("duration", "duration", null, true, null),
                    ResponseField.forBoolean("show_result_after", "show_result_after", null, true, null),
                    ResponseField.forBoolean("is_graded", "is_graded", null, true, null),
                    ResponseField.forBoolean("requires_webcam", "requires_webcam", null, true, null),
                    ResponseField.forInt("passing_rate", "passing_rate", null, true, null),
                    ResponseField.forInt("max_retake_count", "max_retake_count", null, true, null),
                    ResponseField.forInt("show_score", "show_score", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Attached resource; only id goes through CustomType.ID, while uuid and url are plain Strings
     * with no format checks.
     */
    data class Resource(
            val id: String?,
            val uuid: String?,
            val name: String?,
            val url: String?,
            val item_resource_type_id: Int?,
            val __typename: String = "ItemResource"
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[1], uuid)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], url)
            writer.writeInt(RESPONSE_FIELDS[4], item_resource_type_id)
            writer.writeString(RESPONSE_FIELDS[5], __typename)
        }

        companion object {
            operator fun invoke(reader: ResponseReader) = Resource(
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                    uuid = reader.readString(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2]),
                    url = reader.readString(RESPONSE_FIELDS[3]),
                    item_resource_type_id = reader.readInt(RESPONSE_FIELDS[4]),
                    __typename = reader.readString(RESPONSE_FIELDS[5])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forString("uuid", "uuid", null, true, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forString("url", "url", null, true, null),
                    ResponseField.forInt("item_resource_type_id", "item_resource_type_id", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Submission record; neither field here uses CustomType.ID, and section_item_id is an Int
     * while the query variable of that name is a String, with no conversion between them in this
     * code. created_at stays a raw String.
     */
    data class Activity_submission(
            val activity_id: String?,
            val section_item_id: Int?,
            val score: Int?,
            val max_score: Int?,
            val created_at: String?,
            val __typename: String = "Submission"
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], activity_id)
            writer.writeInt(RESPONSE_FIELDS[1], section_item_id)
            writer.writeInt(RESPONSE_FIELDS[2], score)
            writer.writeInt(RESPONSE_FIELDS[3], max_score)
            writer.writeString(RESPONSE_FIELDS[4], created_at)
            writer.writeString(RESPONSE_FIELDS[5], __typename)
        }

        companion object {
            /**
             * activity_id is read with readString, unlike the id fields of the other classes, so
             * no ID adapter applies to it.
             */
            operator fun invoke(reader: ResponseReader) = Activity_submission(
                    activity_id = reader.readString(RESPONSE_FIELDS[0]),
                    section_item_id = reader.readInt(RESPONSE_FIELDS[1]),
                    score = reader.readInt(RESPONSE_FIELDS[2]),
                    max_score = reader.readInt(RESPONSE_FIELDS[3]),
                    created_at = reader.readString(RESPONSE_FIELDS[4]),
                    __typename = reader.readString(RESPONSE_FIELDS[5])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("activity_id", "activity_id", null, true, null),
                    ResponseField.forInt("section_item_id", "section_item_id", null, true, null),
                    ResponseField.forInt("score", "score", null, true, null),
                    ResponseField.forInt("max_score", "max_score", null, true, null),
                    ResponseField.forString("created_at", "created_at", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * The section that holds this item, with a free flag and a list of its items.
     */
    data class Course_section(
            val id: String?,
            val is_free: Boolean?,
            val items: List<Item?>?,
            val __typename: String = "CourseSection"
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
            writer.writeBoolean(RESPONSE_FIELDS[1], is_free)
            writer.writeList(RESPONSE_FIELDS[2], items) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
            writer.writeString(RESPONSE_FIELDS[3], __typename)
        }

        companion object {
            /**
             * items is read with the same list pattern as Data1, going one level further down to
             * Item.
             */
            operator fun invoke(reader: ResponseReader) = Course_section(
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                    is_free = reader.readBoolean(RESPONSE_FIELDS[1]),
                    items = reader.readList<Item>(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject<Item> { reader -> Item.Mapper().map(reader) }
                    },
                    __typename = reader.readString(RESPONSE_FIELDS[3])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forBoolean("is_free", "is_free", null, true, null),
                    ResponseField.forList("items", "items", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Another selection from the same GraphQL type as Data1, with only two fields requested, so it
     * has its own class and field array.
     */
    data class Item(
            val section_item_type_id: Int?,
            val is_completed: Boolean?,
            val __typename: String = "SectionItem"
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeInt(RESPONSE_FIELDS[0], section_item_type_id)
            writer.writeBoolean(RESPONSE_FIELDS[1], is_completed)
            writer.writeString(RESPONSE_FIELDS[2], __typename)
        }

        companion object {
            operator fun invoke(reader: ResponseReader) = Item(
                    section_item_type_id = reader.readInt(RESPONSE_FIELDS[0]),
                    is_completed = reader.readBoolean(RESPONSE_FIELDS[1]),
                    __typename = reader.readString(RESPONSE_FIELDS[2])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forInt("section_item_type_id", "section_item_type_id", null, true, null),
                    ResponseField.forBoolean("is_completed", "is_completed", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Attempt holds only activity_id as a plain String plus __typename.
     */
    data class Attempt(
            val activity_id: String?,
            val __typename: String = "Attempt"
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], activity_id)
            writer.writeString(RESPONSE_FIELDS[1], __typename)
        }

        companion object {
            operator fun invoke(reader: ResponseReader) = Attempt(
                    activity_id = reader.readString(RESPONSE_FIELDS[0]),
                    __typename = reader.readString(RESPONSE_FIELDS[1])!!
            )

            fun Mapper() = ResponseFieldMapper.invoke { reader -> invoke(reader) }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("activity_id", "activity_id", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Shared by every instance; these values are built once when the companion is first loaded.
     */
    companion object {
        /**
         * A fixed string returned by operationId(); nothing in this class computes it from
         * QUERY_DOCUMENT.
         */
        const val OPERATION_ID = "db11a4e84214e58890cdc65b4d16f52c5a095086c7830c614c69b13933a6c18a"

        /**
         * The ${'$'} form emits a literal dollar sign, since a bare $ in a raw string starts a
         * Kotlin template; trimMargin drops everything up to each '|', and minify then shrinks the
         * whitespace. Every field selected here needs a RESPONSE_FIELDS entry in the matching
         * class to be read, and adding one means changing both places.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
                """
      |query browseCourseSectionItemQuiz(${'$'}section_item_id: ID!) {
      |  browseCourseSectionItem(section_item_id: ${'$'}section_item_id) {
      |    success
      |    message
      |    data {
      |      id
      |      name
      |      description
      |      content_type_id
      |      section_item_type_id
      |      content
      |      is_completed
      |      content_path
      |      attempts {
      |        activity_id
      |        __typename
      |      }
      |      course_section {
      |        id
      |        is_free
      |        items {
      |          section_item_type_id
      |          is_completed
      |          __typename
      |        }
      |        __typename
      |      }
      |      activity_submissions {
      |        activity_id
      |        section_item_id
      |        score
      |        max_score
      |        created_at
      |        __typename
      |      }
      |      resources {
      |        id
      |        uuid
      |        name
      |        url
      |        item_resource_type_id
      |        __typename
      |      }
      |      quiz_settings {
      |        id
      |        duration
      |        show_result_after
      |        is_graded
      |        requires_webcam
      |        passing_rate
      |        max_retake_count
      |        show_score
      |        __typename
      |      }
      |      questions {
      |        id
      |        label
      |        highest_possible_score
      |        answer
      |        question_type_id
      |        content
      |        choices {
      |          id
      |          label
      |          is_correct
      |          __typename
      |        }
      |        image_url
      |        __typename
      |      }
      |      __typename
      |    }
      |    __typename
      |  }
      |}
    """.trimMargin())

        /**
         * Returned by name(); the string must equal the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name() = "browseCourseSectionItemQuiz"
        }
    }
}
