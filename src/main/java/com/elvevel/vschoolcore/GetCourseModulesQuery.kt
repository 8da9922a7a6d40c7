/*
 * Defines one GraphQL query that fetches a course by its ID, together with its details and
 * sections, each section's items, and each item's content, questions, resources, submissions,
 * rubric and attempts. The query instance supplies the minified query text, the operation name and
 * id, and the single courseId variable, and OperationRequestBodyComposer builds request bodies
 * from those pieces. Parsing goes the other way: the response parser starts at Data.Mapper, and
 * each nested type's companion invoke reads its fields by index from its private RESPONSE_FIELDS
 * array, passing nested objects and lists down to the next type's invoke. Each type's marshaller
 * walks the same indices to write the object back through a ResponseWriter, so a type's array,
 * invoke and marshaller must stay in step with one another and with the query text. The small
 * mapper, reader and writer objects at the end of the class wrap those same invoke and marshaller
 * calls as standalone functions.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Immutable query whose only state is courseId; as a data class, two queries with the same
 * courseId are equal and hash alike, and the variables object below reads courseId from this
 * instance each time.
 */
data class GetCourseModulesQuery(val courseId: String) : Query<GetCourseModulesQuery.Data, GetCourseModulesQuery.Data, Operation.Variables> {
    /**
     * Returns the same literal that OPERATION_ID holds in the companion, so the id reported by an
     * instance and the constant agree only while both copies are kept identical.
     */
    override fun operationId(): String {
        return "af156e201b6375938fb2a30d80a58556c57272bbf09ec666fa4cd9d84f0996eb"
    }

    /**
     * Returns the companion's minified text, which is computed once when the companion is
     * initialized and shared by every instance.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The raw data type and the wrapped type are the same Data class, so the parsed value is
     * passed through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Hands out the single variables object built for this instance, not a fresh one per call.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * A new mapper per call; its map starts at Data.invoke, which reads the top-level course field
     * and recurses through every nested type.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The map key must match the $courseId name declared in QUERY_DOCUMENT; for example
        // GetCourseModulesQuery("42") yields a map with the single entry courseId=42.
        override fun valueMap(): Map<String, Any> {
            return mapOf(
                  "courseId" to courseId
                  )
        }

        // Writes the variables into the request body; writeCustom converts the value with the
        // adapter registered for CustomType.ID in the scalar adapters given to composeRequestBody.
        override fun marshaller(): InputFieldMarshaller {
             // courseId is sent as the ID custom scalar
             return InputFieldMarshaller.invoke { writer ->
                 writer.writeCustom("courseId", CustomType.ID, courseId)
             }
        }
    }

    /**
     * Returns the shared OPERATION_NAME, whose name is getCourseModules, the same name the query
     * text declares.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Main parse path: SimpleOperationResponseParser reads the JSON response from the source and
     * builds Data through responseFieldMapper, converting custom scalars such as ID with the given
     * adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT when the caller registers no custom scalar adapters
     * of its own.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Goes through the ByteString overload with default adapters, which then buffers the bytes and
     * reaches the source overload.
     */
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }


    /**
     * Always sends the full query text and never the persisted-query extension, whatever adapters
     * are passed.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Same body as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * The only overload that lets the caller choose whether the query text and the persisted-query
     * extension go into the body; the other two fix these to true and false.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Root of the response; course is null when the server returns no course for the id, because
     * the field is declared optional.
     */
    data class Data(val course: Course?) : Operation.Data {

        /**
         * Writes course at index 0; a null course is written as a null object rather than calling
         * a marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], course?.marshaller())
            }
        }

         companion object {
            /**
             * The arguments map binds the field's id argument to the courseId variable, so the
             * library takes the actual value from the operation's variables instead of from a
             * literal stored here.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("course", "course", mapOf<String, Any>(
                        "id" to mapOf<String, String>(
                          "kind" to "Variable",
                          "variableName" to "courseId"
                        ) as Any
                      ), true, null)
            )

            /**
             * readObject calls the ObjectReader only for a present, non-null course and otherwise
             * yields null, which lands in Data.course.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        course = reader.readObject(RESPONSE_FIELDS[0], object : ResponseReader.ObjectReader<Course> {
                            override fun read(reader: ResponseReader): Course {
                                return Course.invoke(reader)
                            }
                        })
                )
            }

            /**
             * Returns a fresh mapper that only forwards to invoke; responseFieldMapper uses this
             * as the entry point for a whole response.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(reader: ResponseReader): Data {
                        return Data.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * A course with its detail and section lists; the lists and their elements may each be null,
     * matching the optional flags in RESPONSE_FIELDS. The __typename default applies only when a
     * Course is built in code, while parsed instances take the server's value.
     */
    data class Course(val __typename: String = "Course", val id: String?, val uuid: String?, val name: String?, val details: List<Detail?>?, val sections: List<Section?>?) {

        /**
         * Writes the fields in index order; the id is cast to CustomTypeField so the writer
         * converts it through the ID scalar adapter.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], uuid)
                writer.writeString(RESPONSE_FIELDS[3], name)
                // Null elements are written as null objects rather than skipped, so positions
                // survive a write: a list [d1, null] writes two entries.
                writer.writeList(RESPONSE_FIELDS[4], details) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
                // Sections follow the same pattern, and each Section's own marshaller in turn
                // writes its items.
                writer.writeList(RESPONSE_FIELDS[5], sections) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
            }
        }

         companion object {
            /**
             * Index order is the contract shared with invoke and marshaller: index 1 is the ID
             * custom field, 4 and 5 are the two lists, and only __typename at index 0 is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
            ResponseField.forString("uuid", "uuid", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forList("details", "details", null, true, null),
            ResponseField.forList("sections", "sections", null, true, null)
            )

            /**
             * Builds a Course from the current JSON object; __typename is forced non-null, so a
             * response object without it throws here, and the id comes back through the ID adapter
             * before the cast to String.
             */
            operator fun invoke(reader: ResponseReader): Course {
                return Course(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                uuid = reader.readString(RESPONSE_FIELDS[2]),
                name = reader.readString(RESPONSE_FIELDS[3]),
                details = reader.readList(RESPONSE_FIELDS[4], object: ResponseReader.ListReader<Detail> {
                    // Runs once per list element, opening that element as an object and handing it
                    // to Detail.invoke.
                    override fun read(reader: ResponseReader.ListItemReader): Detail {
                        return reader.readObject(object : ResponseReader.ObjectReader<Detail> {
                            override fun read(reader: ResponseReader): Detail {
                                return Detail.invoke(
                                    reader)
                            }
                        })
                    }
                }),
                sections = reader.readList(RESPONSE_FIELDS[5], object: ResponseReader.ListReader<Section> {
                    // Sections are read the same way, each element going to Section.invoke, which
                    // recurses into that section's items.
                    override fun read(reader: ResponseReader.ListItemReader): Section {
                        return reader.readObject(object : ResponseReader.ObjectReader<Section> {
                            override fun read(reader: ResponseReader): Section {
                                return Section.invoke(
                                    reader)
                            }
                        })
                    }
                }))
            }

            /**
             * Standalone mapper that reads a Course as the root of a reader; Data.invoke calls
             * Course.invoke directly instead of going through this.
             */
            fun Mapper(): ResponseFieldMapper<Course> {
                return object : ResponseFieldMapper<Course> {
                    override fun map(reader: ResponseReader): Course {
                        return Course.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * A topic and subtopic entry of a course; every field but __typename may be null.
     */
    data class Detail(val __typename: String = "CourseDetail", val id: String?, val topic: String?, val subtopic: String?) {

        /**
         * Writes the four fields in array order, with id converted through the ID adapter.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], topic)
                writer.writeString(RESPONSE_FIELDS[3], subtopic)
            }
        }

         companion object {
            /**
             * Four entries; index 1 is the only custom-scalar field and only index 0 is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
            ResponseField.forString("topic", "topic", null, true, null),
            ResponseField.forString("subtopic", "subtopic", null, true, null)
            )

            /**
             * Reads __typename strictly and the rest as nullable values, so a null topic or
             * subtopic gives null in the result rather than an error.
             */
            operator fun invoke(reader: ResponseReader): Detail {
                return Detail(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                topic = reader.readString(RESPONSE_FIELDS[2]),
                subtopic = reader.readString(RESPONSE_FIELDS[3]))
            }

            /**
             * Forwards to invoke so a Detail can be read where a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<Detail> {
                return object : ResponseFieldMapper<Detail> {
                    override fun map(reader: ResponseReader): Detail {
                        return Detail.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * One course section; order_number is a nullable Int, so ordering sections by it has to decide
     * where null values go.
     */
    data class Section(val __typename: String = "CourseSection", val id: String?, val uuid: String?, val name: String?, val description: String?, val order_number: Int?, val is_free: Boolean?, val items: List<Item?>?) {

        /**
         * Writes eight fields; the scalars go through their typed writers and items through a list
         * writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], uuid)
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], description)
                // Int and Boolean are written through their own typed writers; a null value
                // becomes a JSON null.
                writer.writeInt(RESPONSE_FIELDS[5], order_number)
                writer.writeBoolean(RESPONSE_FIELDS[6], is_free)
                // Each item is written by its own marshaller, which writes that item's nested
                // objects and lists in turn.
                writer.writeList(RESPONSE_FIELDS[7], items) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
            }
        }

         companion object {
            /**
             * Eight entries; index 5 is read as Int, 6 as Boolean and 7 as the items list.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
            ResponseField.forString("uuid", "uuid", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forInt("order_number", "order_number", null, true, null),
            ResponseField.forBoolean("is_free", "is_free", null, true, null),
            ResponseField.forList("items", "items", null, true, null)
            )

            /**
             * Reads the scalars first, then the items list, each element becoming an Item through
             * Item.invoke.
             */
            operator fun invoke(reader: ResponseReader): Section {
                return Section(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                uuid = reader.readString(RESPONSE_FIELDS[2]),
                name = reader.readString(RESPONSE_FIELDS[3]),
                description = reader.readString(RESPONSE_FIELDS[4]),
                order_number = reader.readInt(RESPONSE_FIELDS[5]),
                is_free = reader.readBoolean(RESPONSE_FIELDS[6]),
                items = reader.readList(RESPONSE_FIELDS[7], object: ResponseReader.ListReader<Item> {
                    // Runs once per element of items and hands the element object to Item.invoke.
                    override fun read(reader: ResponseReader.ListItemReader): Item {
                        return reader.readObject(object : ResponseReader.ObjectReader<Item> {
                            override fun read(reader: ResponseReader): Item {
                                return Item.invoke(
                                    reader)
                            }
                        })
                    }
                }))
            }

            /**
             * Forwards to invoke so a Section can be read where a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<Section> {
                return object : ResponseFieldMapper<Section> {
                    override fun map(reader: ResponseReader): Section {
                        return Section.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * The largest type: 17 fields mixing scalars, two single objects (item_content, rubric) and
     * four lists (questions, resources, activity_submissions, attempts). content, content_path and
     * content_type_id appear both here and inside item_content, because the query selects them at
     * both levels.
     */
    data class Item(val __typename: String = "SectionItem", val id: String?, val uuid: String?, val name: String?, val description: String?, val content: String?, val content_path: String?, val section_item_type_id: Int?, val is_completed: Boolean?, val completion_percentage: Double?, val item_content: Item_content?, val questions: List<Question?>?, val resources: List<Resource?>?, val content_type_id: Int?, val activity_submissions: List<Activity_submission?>?, val rubric: Rubric?, val attempts: List<Attempt?>?) {

        /**
         * Writes all 17 fields in the order of RESPONSE_FIELDS, the nested ones through each
         * child's marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], uuid)
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], description)
                writer.writeString(RESPONSE_FIELDS[5], content)
                writer.writeString(RESPONSE_FIELDS[6], content_path)
                writer.writeInt(RESPONSE_FIELDS[7], section_item_type_id)
                writer.writeBoolean(RESPONSE_FIELDS[8], is_completed)
                // writeDouble keeps completion_percentage as a JSON number; no range is enforced
                // here.
                writer.writeDouble(RESPONSE_FIELDS[9], completion_percentage)
                // item_content is a single nested object; when it is null a null object is written
                // instead of calling its marshaller.
                writer.writeObject(RESPONSE_FIELDS[10], item_content?.marshaller())
                writer.writeList(RESPONSE_FIELDS[11], questions) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
                writer.writeList(RESPONSE_FIELDS[12], resources) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
                // content_type_id sits at index 13, after two of the lists, matching its place in
                // the query; moving it in only one of the array, invoke or marshaller would
                // misalign reads and writes.
                writer.writeInt(RESPONSE_FIELDS[13], content_type_id)
                writer.writeList(RESPONSE_FIELDS[14], activity_submissions) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
                // The rubric writes its own nested user through its marshaller.
                writer.writeObject(RESPONSE_FIELDS[15], rubric?.marshaller())
                // Attempts are written element by element like the other lists, null elements
                // included.
                writer.writeList(RESPONSE_FIELDS[16], attempts) { value, listItemWriter ->
                    value?.forEach {
                        listItemWriter.writeObject(it?.marshaller())
                    }
                }
            }
        }

         companion object {
            /**
             * Seventeen entries; for example index 9 is completion_percentage, declared with
             * forDouble and read with readDouble.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
            ResponseField.forString("uuid", "uuid", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("content", "content", null, true, null),
            ResponseField.forString("content_path", "content_path", null, true, null),
            ResponseField.forInt("section_item_type_id", "section_item_type_id", null, true, null),
            ResponseField.forBoolean("is_completed", "is_completed", null, true, null),
            ResponseField.forDouble("completion_percentage", "completion_percentage", null, true, null),
            ResponseField.forObject("item_content", "item_content", null, true, null),
            ResponseField.forList("questions", "questions", null, true, null),
            ResponseField.forList("resources", "resources", null, true, null),
            ResponseField.forInt("content_type_id", "content_type_id", null, true, null),
            ResponseField.forList("activity_submissions", "activity_submissions", null, true, null),
            ResponseField.forObject("rubric", "rubric", null, true, null),
            ResponseField.forList("attempts", "attempts", null, true, null)
            )

            /**
             * Reads scalars first, then the nested objects and lists in index order, each
             * delegating to that type's invoke.
             */
            operator fun invoke(reader: ResponseReader): Item {
                return Item(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                uuid = reader.readString(RESPONSE_FIELDS[2]),
                name = reader.readString(RESPONSE_FIELDS[3]),
                description = reader.readString(RESPONSE_FIELDS[4]),
                content = reader.readString(RESPONSE_FIELDS[5]),
                content_path = reader.readString(RESPONSE_FIELDS[6]),
                section_item_type_id = reader.readInt(RESPONSE_FIELDS[7]),
                is_completed = reader.readBoolean(RESPONSE_FIELDS[8]),
                completion_percentage = reader.readDouble(RESPONSE_FIELDS[9]),
                item_content = reader.readObject(RESPONSE_FIELDS[10], object : ResponseReader.ObjectReader<Item_content> {
                    // Called only for a non-null item_content object.
                    override fun read(reader: ResponseReader): Item_content {
                        return Item_content.invoke(reader)
                    }
                }),
                questions = reader.readList(RESPONSE_FIELDS[11], object: ResponseReader.ListReader<Question> {
                    // Runs once per question element and builds it with Question.invoke.
                    override fun read(reader: ResponseReader.ListItemReader): Question {
                        return reader.readObject(object : ResponseReader.ObjectReader<Question> {
                            override fun read(reader: ResponseReader): Question {
                                return Question.invoke(
                                    reader)
                            }
                        })
                    }
                }),
                resources = reader.readList(RESPONSE_FIELDS[12], object: ResponseReader.ListReader<Resource> {
                    // Runs once per resource element and builds it with Resource.invoke.
                    override fun read(reader: ResponseReader.ListItemReader): Resource {
                        return reader.readObject(object : ResponseReader.ObjectReader<Resource> {
                            override fun read(reader: ResponseReader): Resource {
                                return Resource.invoke(
                                    reader)
                            }
                        })
                    }
                }),
                content_type_id = reader.readInt(RESPONSE_FIELDS[13]),
                activity_submissions = reader.readList(RESPONSE_FIELDS[14], object: ResponseReader.ListReader<Activity_submission> {
                    // Runs once per submission element and builds it with
                    // Activity_submission.invoke.
                    override fun read(reader: ResponseReader.ListItemReader): Activity_submission {
                        return reader.readObject(object : ResponseReader.ObjectReader<Activity_submission> {
                            override fun read(reader: ResponseReader): Activity_submission {
                                return Activity_submission.invoke(
                                    reader)
                            }
                        })
                    }
                }),
                rubric = reader.readObject(RESPONSE_FIELDS[15], object : ResponseReader.ObjectReader<Rubric> {
                    // Called only for a non-null rubric, which in turn reads its nested user.
                    override fun read(reader: ResponseReader): Rubric {
                        return Rubric.invoke(reader)
                    }
                }),
                attempts = reader.readList(RESPONSE_FIELDS[16], object: ResponseReader.ListReader<Attempt> {
                    // Runs once per attempt element and builds it with Attempt.invoke.
                    override fun read(reader: ResponseReader.ListItemReader): Attempt {
                        return reader.readObject(object : ResponseReader.ObjectReader<Attempt> {
                            override fun read(reader: ResponseReader): Attempt {
                                return Attempt.invoke(reader)
                            }
                        })
                    }
                }))
            }

            /**
             * Forwards to invoke so an Item can be read where a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<Item> {
                return object : ResponseFieldMapper<Item> {
                    override fun map(reader: ResponseReader): Item {
                        return Item.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * The nested content block of an item; it has no id field, so nothing in it identifies it
     * apart from its parent item.
     */
    data class Item_content(val __typename: String = "ItemContent", val content_type_id: Int?, val content: String?, val description: String?, val content_path: String?) {

        /**
         * Writes five fields in array order, starting with the required __typename.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // content_type_id is written as an Int; a null value becomes a JSON null.
                writer.writeInt(RESPONSE_FIELDS[1], content_type_id)
                writer.writeString(RESPONSE_FIELDS[2], content)
                writer.writeString(RESPONSE_FIELDS[3], description)
                writer.writeString(RESPONSE_FIELDS[4], content_path)
            }
        }

         companion object {
            /**
             * Five entries, all optional except __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("content_type_id", "content_type_id", null, true, null),
            ResponseField.forString("content", "content", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("content_path", "content_path", null, true, null)
            )

            /**
             * Reads __typename strictly and the four content fields as nullable values.
             */
            operator fun invoke(reader: ResponseReader): Item_content {
                return Item_content(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                content_type_id = reader.readInt(RESPONSE_FIELDS[1]),
                content = reader.readString(RESPONSE_FIELDS[2]),
                description = reader.readString(RESPONSE_FIELDS[3]),
                content_path = reader.readString(RESPONSE_FIELDS[4]))
            }

            /**
             * Forwards to invoke so an Item_content can be read where a ResponseFieldMapper is
             * expected.
             */
            fun Mapper(): ResponseFieldMapper<Item_content> {
                return object : ResponseFieldMapper<Item_content> {
                    override fun map(reader: ResponseReader): Item_content {
                        return Item_content.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * A question with no id; content, label and image_url are all nullable strings.
     */
    data class Question(val __typename: String = "Question", val content: String?, val label: String?, val image_url: String?) {

        /**
         * Writes the four strings in array order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], content)
                writer.writeString(RESPONSE_FIELDS[2], label)
                writer.writeString(RESPONSE_FIELDS[3], image_url)
            }
        }

         companion object {
            /**
             * Four string entries, only index 0 required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("content", "content", null, true, null),
            ResponseField.forString("label", "label", null, true, null),
            ResponseField.forString("image_url", "image_url", null, true, null)
            )

            /**
             * A question without __typename throws on the forced non-null read; the other fields
             * may be null.
             */
            operator fun invoke(reader: ResponseReader): Question {
                return Question(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                content = reader.readString(RESPONSE_FIELDS[1]),
                label = reader.readString(RESPONSE_FIELDS[2]),
                image_url = reader.readString(RESPONSE_FIELDS[3]))
            }

            /**
             * Forwards to invoke so a Question can be read where a ResponseFieldMapper is
             * expected.
             */
            fun Mapper(): ResponseFieldMapper<Question> {
                return object : ResponseFieldMapper<Question> {
                    override fun map(reader: ResponseReader): Question {
                        return Question.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * A linked resource; item_resource_type_id is a plain Int with no meaning assigned anywhere in
     * this file.
     */
    data class Resource(val __typename: String = "ItemResource", val id: String?, val uuid: String?, val name: String?, val url: String?, val item_resource_type_id: Int?) {

        /**
         * Writes id through the ID adapter and the type id as an Int.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], uuid)
                writer.writeString(RESPONSE_FIELDS[3], name)
                writer.writeString(RESPONSE_FIELDS[4], url)
                // The last field, item_resource_type_id, at index 5.
                writer.writeInt(RESPONSE_FIELDS[5], item_resource_type_id)
            }
        }

         companion object {
            /**
             * Six entries; index 1 is the ID custom field and index 5 the Int.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
            ResponseField.forString("uuid", "uuid", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("url", "url", null, true, null),
            ResponseField.forInt("item_resource_type_id", "item_resource_type_id", null, true, null)
            )

            /**
             * Reads six fields in index order, the id converted through the ID adapter and cast to
             * String.
             */
            operator fun invoke(reader: ResponseReader): Resource {
                return Resource(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                uuid = reader.readString(RESPONSE_FIELDS[2]),
                name = reader.readString(RESPONSE_FIELDS[3]),
                url = reader.readString(RESPONSE_FIELDS[4]),
                item_resource_type_id = reader.readInt(RESPONSE_FIELDS[5]))
            }

            /**
             * Forwards to invoke so a Resource can be read where a ResponseFieldMapper is
             * expected.
             */
            fun Mapper(): ResponseFieldMapper<Resource> {
                return object : ResponseFieldMapper<Resource> {
                    override fun map(reader: ResponseReader): Resource {
                        return Resource.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * A submission; activity_id is a String while section_item_id, score and max_score are Ints,
     * and no relation between score and max_score is checked here.
     */
    data class Activity_submission(val __typename: String = "Submission", val activity_id: String?, val section_item_id: Int?, val score: Int?, val max_score: Int?) {

        /**
         * Writes the string and three Ints in array order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], activity_id)
                writer.writeInt(RESPONSE_FIELDS[2], section_item_id)
                writer.writeInt(RESPONSE_FIELDS[3], score)
                writer.writeInt(RESPONSE_FIELDS[4], max_score)
            }
        }

         companion object {
            /**
             * Five entries, all optional except __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("activity_id", "activity_id", null, true, null),
            ResponseField.forInt("section_item_id", "section_item_id", null, true, null),
            ResponseField.forInt("score", "score", null, true, null),
            ResponseField.forInt("max_score", "max_score", null, true, null)
            )

            /**
             * Reads the five fields in index order with no conversion beyond the typed reads.
             */
            operator fun invoke(reader: ResponseReader): Activity_submission {
                return Activity_submission(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                activity_id = reader.readString(RESPONSE_FIELDS[1]),
                section_item_id = reader.readInt(RESPONSE_FIELDS[2]),
                score = reader.readInt(RESPONSE_FIELDS[3]),
                max_score = reader.readInt(RESPONSE_FIELDS[4]))
            }

            /**
             * Forwards to invoke so an Activity_submission can be read where a ResponseFieldMapper
             * is expected.
             */
            fun Mapper(): ResponseFieldMapper<Activity_submission> {
                return object : ResponseFieldMapper<Activity_submission> {
                    override fun map(reader: ResponseReader): Activity_submission {
                        return Activity_submission.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * A rubric with a nested user object; id is the ID custom scalar.
     */
    data class Rubric(val __typename: String = "Rubric", val id: String?, val name: String?, val user: User?, val description: String?) {

        /**
         * Writes five fields; user is a nested object written through its own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                // A null user is written as a null object.
                writer.writeObject(RESPONSE_FIELDS[3], user?.marshaller())
                writer.writeString(RESPONSE_FIELDS[4], description)
            }
        }

         companion object {
            /**
             * Five entries; index 3 is the nested user object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forObject("user", "user", null, true, null),
            ResponseField.forString("description", "description", null, true, null)
            )

            /**
             * Reads the rubric and builds user through User.invoke when that field is non-null.
             */
            operator fun invoke(reader: ResponseReader): Rubric {
                return Rubric(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                name = reader.readString(RESPONSE_FIELDS[2]),
                user = reader.readObject(RESPONSE_FIELDS[3], object : ResponseReader.ObjectReader<User> {
                    // Called only for a non-null user object.
                    override fun read(reader: ResponseReader): User {
                        return User.invoke(reader)
                    }
                }),
                description = reader.readString(RESPONSE_FIELDS[4]))
            }

            /**
             * Forwards to invoke so a Rubric can be read where a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<Rubric> {
                return object : ResponseFieldMapper<Rubric> {
                    override fun map(reader: ResponseReader): Rubric {
                        return Rubric.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * The smallest nested type: a __typename and a nullable username.
     */
    data class User(val __typename: String = "User", val username: String?) {

        /**
         * Writes the two fields in array order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], username)
            }
        }

         companion object {
            /**
             * Two entries; only __typename is required.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("username", "username", null, true, null)
            )

            /**
             * A user object without __typename throws on the forced non-null read.
             */
            operator fun invoke(reader: ResponseReader): User {
                return User(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                username = reader.readString(RESPONSE_FIELDS[1]))
            }

            /**
             * Forwards to invoke so a User can be read where a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<User> {
                return object : ResponseFieldMapper<User> {
                    override fun map(reader: ResponseReader): User {
                        return User.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * An attempt record; activity_id is a String, while user_id, course_id and section_item_id are
     * plain Ints here, unlike the ID-typed ids elsewhere.
     */
    data class Attempt(val __typename: String = "Attempt", val activity_id: String?, val user_id: Int?, val course_id: Int?, val section_item_id: Int?) {

        /**
         * Writes the string and three Ints in array order.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], activity_id)
                writer.writeInt(RESPONSE_FIELDS[2], user_id)
                writer.writeInt(RESPONSE_FIELDS[3], course_id)
                writer.writeInt(RESPONSE_FIELDS[4], section_item_id)
            }
        }

         companion object {
            /**
             * Five entries, all optional except __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("activity_id", "activity_id", null, true, null),
            ResponseField.forInt("user_id", "user_id", null, true, null),
            ResponseField.forInt("course_id", "course_id", null, true, null),
            ResponseField.forInt("section_item_id", "section_item_id", null, true, null)
            )

            /**
             * Reads the five fields in index order.
             */
            operator fun invoke(reader: ResponseReader): Attempt {
                return Attempt(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                activity_id = reader.readString(RESPONSE_FIELDS[1]),
                user_id = reader.readInt(RESPONSE_FIELDS[2]),
                course_id = reader.readInt(RESPONSE_FIELDS[3]),
                section_item_id = reader.readInt(RESPONSE_FIELDS[4]))
            }

            /**
             * Forwards to invoke so an Attempt can be read where a ResponseFieldMapper is
             * expected.
             */
            fun Mapper(): ResponseFieldMapper<Attempt> {
                return object : ResponseFieldMapper<Attempt> {
                    override fun map(reader: ResponseReader): Attempt {
                        return Attempt.invoke(reader)
                    }
                }
            }
         }
    }

    /**
     * Shared by every instance: the operation id, the minified query text and the operation name.
     */
    companion object {
        /**
         * Must stay equal to the literal returned by operationId().
         */
        const val OPERATION_ID = "af156e201b6375938fb2a30d80a58556c57272bbf09ec666fa4cd9d84f0996eb"
        /**
         * Minified once when the companion loads, collapsing the formatting whitespace; the
         * selection set must contain every field the RESPONSE_FIELDS arrays read, in the same
         * nesting, or those reads find nothing.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query getCourseModules(\$courseId: ID!) {\n  course(id: \$courseId) {\n    __typename\n    id\n    uuid\n    name\n    details {\n      __typename\n      id\n      topic\n      subtopic\n    }\n    sections {\n      __typename\n      id\n      uuid\n      name\n      description\n      order_number\n      is_free\n      items {\n        __typename\n        id\n        uuid\n        name\n        description\n        content\n        content_path\n        section_item_type_id\n        is_completed\n        completion_percentage\n        item_content {\n          __typename\n          content_type_id\n          content\n          description\n          content_path\n        }\n        questions {\n          __typename\n          content\n          label\n          image_url\n        }\n        resources {\n          __typename\n          id\n          uuid\n          name\n          url\n          item_resource_type_id\n        }\n        content_type_id\n        activity_submissions {\n          __typename\n          activity_id\n          section_item_id\n          score\n          max_score\n        }\n        rubric {\n          __typename\n          id\n          name\n          user {\n            __typename\n            username\n          }\n          description\n        }\n        attempts {\n          __typename\n          activity_id\n          user_id\n          course_id\n          section_item_id\n        }\n      }\n    }\n  }\n}"
        )
        /**
         * A single shared OperationName whose name() returns getCourseModules.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getCourseModules"
            }
        }
    }

/**
 * Function form of the per-element read for activity_submissions: the list item is opened as an
 * object, read through ActivitySubmissionObjectReader, and the result type allows null.
 */
object ActivitySubmissionListItemReader : Function1<ResponseReader.ListItemReader,
    Activity_submission?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      ActivitySubmissionObjectReader)
}

/**
 * A class rather than an object, so each use makes a new instance; it keeps no state and forwards
 * to Activity_submission.invoke.
 */
class ActivitySubmissionMapper : ResponseFieldMapper<Activity_submission> {
  override fun map(responseReader: ResponseReader): Activity_submission = Activity_submission.invoke(responseReader)
}

/**
 * Function form of the per-element read for attempts, reading the item through AttemptObjectReader
 * with a nullable result.
 */
object AttemptListItemReader : Function1<ResponseReader.ListItemReader, Attempt?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      AttemptObjectReader)
}

/**
 * Stateless mapper class forwarding to Attempt.invoke.
 */
class AttemptMapper : ResponseFieldMapper<Attempt> {
  override fun map(responseReader: ResponseReader): Attempt = Attempt.invoke(responseReader)
}

/**
 * Same logic as the details lambda in Course.marshaller: a null list writes nothing through the
 * item writer, and null elements are written as null objects.
 */
object CourseDetailsWriter : Function2<List<Detail?>?, ResponseWriter.ListItemWriter, Unit> {

  /**
   * For example, a list [d1, null] writes d1's marshaller output followed by a null object.
   */
  override operator fun invoke(list: List<Detail?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}

/**
 * Writes the same custom-scalar courseId as the variables marshaller, but reads it from the query
 * passed in, so it can be built apart from the query's own variables object.
 */
class CourseIdMarshaller(private val query: GetCourseModulesQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("courseId", CustomType.ID, query.courseId)
    }
}

/**
 * Stateless mapper class forwarding to Course.invoke.
 */
class CourseMapper : ResponseFieldMapper<Course> {
  override fun map(responseReader: ResponseReader): Course = Course.invoke(responseReader)
}

/**
 * Function form of Course.invoke, for places that take a plain function from reader to Course.
 */
object CourseReader : Function1<ResponseReader, Course> {
  override operator fun invoke(reader: ResponseReader): Course = Course.invoke(reader)
}

/**
 * Same logic as the sections lambda in Course.marshaller, keeping null elements as null objects.
 */
object CourseSectionsWriter : Function2<List<Section?>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<Section?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}

/**
 * Stateless mapper class forwarding to Data.invoke, doing the same as Data.Mapper().
 */
class DataMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}

/**
 * Stateless mapper class forwarding to Detail.invoke.
 */
class DetailMapper : ResponseFieldMapper<Detail> {
  override fun map(responseReader: ResponseReader): Detail = Detail.invoke(responseReader)
}

/**
 * Declared as an object, so one shared instance serves every caller; it forwards to
 * Item_content.invoke.
 */
object ItemContentMapper : ResponseFieldMapper<GetCourseModulesQuery.Item_content> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Item_content = GetCourseModulesQuery.Item_content.invoke(responseReader)
}

/**
 * Function form of Item_content.invoke.
 */
object ItemContentReader : Function1<ResponseReader, Item_content> {
  override operator fun invoke(reader: ResponseReader): Item_content = Item_content.invoke(reader)
}

/**
 * Stateless mapper class forwarding to Item.invoke.
 */
class ItemMapper : ResponseFieldMapper<Item> {
  override fun map(responseReader: ResponseReader): Item = Item.invoke(responseReader)
}

/**
 * Function form of the per-element read for questions, reading the item through
 * QuestionObjectReader with a nullable result.
 */
object QuestionListItemReader : Function1<ResponseReader.ListItemReader, Question?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      QuestionObjectReader)
}

/**
 * Singleton mapper forwarding to Question.invoke.
 */
object QuestionMapper : ResponseFieldMapper<GetCourseModulesQuery.Question> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Question = GetCourseModulesQuery.Question.invoke(responseReader)
}

/**
 * Function form of the per-element read for resources, reading the item through
 * ResourceObjectReader with a nullable result.
 */
object ResourceListItemReader : Function1<ResponseReader.ListItemReader, Resource?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(
      ResourceObjectReader)
}

/**
 * Singleton mapper forwarding to Resource.invoke.
 */
object ResourceMapper : ResponseFieldMapper<GetCourseModulesQuery.Resource> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Resource = GetCourseModulesQuery.Resource.invoke(responseReader)
}

/**
 * Singleton mapper forwarding to Rubric.invoke.
 */
object RubricMapper : ResponseFieldMapper<GetCourseModulesQuery.Rubric> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Rubric = GetCourseModulesQuery.Rubric.invoke(responseReader)
}

/**
 * Function form of Rubric.invoke, which also reads the nested user.
 */
object RubricReader : Function1<ResponseReader, Rubric> {
  override operator fun invoke(reader: ResponseReader): Rubric = Rubric.invoke(reader)
}

/**
 * Singleton mapper forwarding to Section.invoke, which reads that section's items as well.
 */
object SectionMapper : ResponseFieldMapper<GetCourseModulesQuery.Section> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.Section = GetCourseModulesQuery.Section.invoke(responseReader)
}

/**
 * Singleton mapper forwarding to User.invoke.
 */
object UserMapper : ResponseFieldMapper<GetCourseModulesQuery.User> {
    override fun map(responseReader: ResponseReader): GetCourseModulesQuery.User = GetCourseModulesQuery.User.invoke(responseReader)
}
}
