/*
 * Fetches one course by ID through GraphQL, together with its details, its sections, each
 * section's items and everything nested under an item, and maps the JSON response into a tree of
 * Kotlin data classes. The query object gives the Apollo runtime four things: the minified query
 * text, the single courseId variable, an operation ID and a root mapper. During parsing,
 * SimpleOperationResponseParser hands a ResponseReader to Data, which reads Course; Course reads
 * Detail and Section, Section reads Item, and Item reads the rest, down to Choice and User. Each
 * nested class pairs a private RESPONSE_FIELDS array with a marshaller that writes fields and a
 * companion invoke that reads them, and both index that array by position. The marshaller, the
 * reader, the array and the selection set in QUERY_DOCUMENT therefore have to be kept in step
 * whenever a field is added or moved.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Query whose response data type and wrapped data type are both Data. Because variables is
 * declared in the class body rather than the primary constructor, the data-class equals, hashCode
 * and toString depend on courseId alone. Two queries built for the same course ID therefore
 * compare equal.
 */
data class GetCourseDetailQuery(val courseId: String) : Query<GetCourseDetailQuery.Data, GetCourseDetailQuery.Data, Operation.Variables> {
  /**
   * The anonymous variables object is stored in a transient JVM field. It holds no state of its
   * own and reads courseId from the enclosing query each time it is asked.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call with one entry keyed "courseId" and holding the raw string,
    // so courseId "42" yields {courseId=42}. The key must match the $courseId variable in
    // QUERY_DOCUMENT and the variableName in Data's course arguments.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["courseId"] = this@GetCourseDetailQuery.courseId
      return result
    }

    // Unlike valueMap, this writes the variable as the ID custom scalar, so its serialized form
    // comes from whatever adapter the ScalarTypeAdapters in use hold for CustomType.ID.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("courseId", CustomType.ID, this@GetCourseDetailQuery.courseId)
      }
    }
  }

  /**
   * Returns the companion's minified text, which is computed once when the companion initializes
   * and is not rebuilt per query instance.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the same variables object on every call; it reflects the current courseId because that
   * value is read lazily.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root mapper that the response parser calls with the top-level reader. Each call delegates to
   * Data's companion invoke, which starts the recursive read of the whole course tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Parses a response body by passing this operation to SimpleOperationResponseParser. The parser
   * uses responseFieldMapper to build Data and the supplied adapters to decode custom scalars such
   * as ID. Read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then reuses
   * the source overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the two-argument source overload, but custom scalars are decoded with
   * ScalarTypeAdapters.DEFAULT instead of adapters chosen by the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Chains through the ByteString overload and then the source overload, with default adapters
   * throughout.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Request body that always includes the query text and always has automatic persisted queries
   * turned off; only the scalar adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same flags as the overload above, but with ScalarTypeAdapters.DEFAULT, so the courseId
   * variable is written by the default ID adapter.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
          operation = this,
          autoPersistQueries = false,
          withQueryDocument = true,
          scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets a caller choose both flags; it passes them unchanged to
   * OperationRequestBodyComposer.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns the fixed OPERATION_ID constant from the companion.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type, so wrapping returns its argument as is, and null
   * stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * One entry of the course's details list. The __typename default only applies when an instance
   * is built by hand; invoke always passes the value read from the response.
   */
  data class Detail(
    val __typename: String = "CourseDetail",
    val id: String?,
    val topic: String?,
    val subtopic: String?
  ) {
    /**
     * Writes the four fields in RESPONSE_FIELDS order. The id goes through writeCustom so the ID
     * adapter serializes it, while the other fields are written as plain strings.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is required because writeCustom takes the CustomTypeField subtype. It succeeds
      // only while index 1 is built with forCustomType; changing that entry breaks both this line
      // and invoke with a ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], topic)
      writer.writeString(RESPONSE_FIELDS[3], subtopic)
    }

    companion object {
      /**
       * Shared by marshaller and invoke, which both index it by position. __typename is declared
       * non-optional (false) and the other three fields optional (true).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
              ResponseField.forString("topic", "topic", null, true, null),
              ResponseField.forString("subtopic", "subtopic", null, true, null)
      )

      /**
       * __typename is read with !!, so a null value throws NullPointerException. The id comes back
       * from readCustomType untyped and is cast to String?, so the ID adapter in use must yield a
       * String or null.
       */
      operator fun invoke(reader: ResponseReader): Detail = Detail(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        topic = reader.readString(RESPONSE_FIELDS[2]),
        subtopic = reader.readString(RESPONSE_FIELDS[3])
      )

      /**
       * Each call returns a new mapper that forwards to invoke. It reads exactly what a nested
       * readObject call on Detail would read.
       */
      fun Mapper(): ResponseFieldMapper<Detail> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Content block nested under an item's item_content. All four fields are plain strings, so its
   * reader needs no custom-scalar cast.
   */
  data class Item_content(
    val __typename: String = "ItemContent",
    val content: String?,
    val description: String?,
    val content_path: String?
  ) {
    /**
     * Writes the fields in array order: __typename, content, description, content_path.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], content)
      writer.writeString(RESPONSE_FIELDS[2], description)
      writer.writeString(RESPONSE_FIELDS[3], content_path)
    }

    companion object {
      /**
       * Every field except __typename is optional, so a response with all three content fields
       * null still maps successfully.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("content", "content", null, true, null),
              ResponseField.forString("description", "description", null, true, null),
              ResponseField.forString("content_path", "content_path", null, true, null)
      )

      /**
       * Reads the same four indices the marshaller writes; only __typename is forced non-null.
       */
      operator fun invoke(reader: ResponseReader): Item_content = Item_content(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        content = reader.readString(RESPONSE_FIELDS[1]),
        description = reader.readString(RESPONSE_FIELDS[2]),
        content_path = reader.readString(RESPONSE_FIELDS[3])
      )

      /**
       * Builds a new forwarding mapper per call; ActivitySubmissionMapper and the other standalone
       * mappers below follow the same forwarding pattern.
       */
      fun Mapper(): ResponseFieldMapper<Item_content> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One entry of an item's activity_submissions. Here activity_id is an ordinary string, not the
   * ID scalar, so it uses readString and writeString rather than the custom-type calls.
   */
  data class Activity_submission(
    val __typename: String = "Submission",
    val activity_id: String?,
    val section_item_id: Int?,
    val score: Int?,
    val max_score: Int?,
    val created_at: String?
  ) {
    /**
     * Integer fields use writeInt and pass null through unchanged, so a submission with no score
     * writes a null score.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], activity_id)
      writer.writeInt(RESPONSE_FIELDS[2], section_item_id)
      writer.writeInt(RESPONSE_FIELDS[3], score)
      writer.writeInt(RESPONSE_FIELDS[4], max_score)
      writer.writeString(RESPONSE_FIELDS[5], created_at)
    }

    companion object {
      /**
       * Six positions: 0 __typename, 1 activity_id, 2 section_item_id, 3 score, 4 max_score, 5
       * created_at.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("activity_id", "activity_id", null, true, null),
              ResponseField.forInt("section_item_id", "section_item_id", null, true, null),
              ResponseField.forInt("score", "score", null, true, null),
              ResponseField.forInt("max_score", "max_score", null, true, null),
              ResponseField.forString("created_at", "created_at", null, true, null)
      )

      /**
       * Reads indices 0 through 5 in the same order the marshaller writes them; the integer fields
       * arrive as Int? through readInt.
       */
      operator fun invoke(reader: ResponseReader): Activity_submission = Activity_submission(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        activity_id = reader.readString(RESPONSE_FIELDS[1]),
        section_item_id = reader.readInt(RESPONSE_FIELDS[2]),
        score = reader.readInt(RESPONSE_FIELDS[3]),
        max_score = reader.readInt(RESPONSE_FIELDS[4]),
        created_at = reader.readString(RESPONSE_FIELDS[5])
      )

      /**
       * Returns a new mapper on each call that forwards to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Activity_submission> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Quiz configuration attached to an item. duration is held as a string, the three flags as
   * Boolean, and passing_rate, max_retake_count and show_score as Int.
   */
  data class Quiz_settings(
    val __typename: String = "QuizSetting",
    val id: String?,
    val duration: String?,
    val show_result_after: Boolean?,
    val is_graded: Boolean?,
    val requires_webcam: Boolean?,
    val passing_rate: Int?,
    val max_retake_count: Int?,
    val show_score: Int?
  ) {
    /**
     * Writes nine fields in array order: the ID scalar at 1, booleans at 3 to 5 and integers at 6
     * to 8.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], duration)
      writer.writeBoolean(RESPONSE_FIELDS[3], show_result_after)
      writer.writeBoolean(RESPONSE_FIELDS[4], is_graded)
      writer.writeBoolean(RESPONSE_FIELDS[5], requires_webcam)
      writer.writeInt(RESPONSE_FIELDS[6], passing_rate)
      writer.writeInt(RESPONSE_FIELDS[7], max_retake_count)
      writer.writeInt(RESPONSE_FIELDS[8], show_score)
    }

    companion object {
      /**
       * Only __typename is required. The ID custom scalar sits at index 1, and it is the only
       * entry that needs the CustomTypeField cast.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
              ResponseField.forString("duration", "duration", null, true, null),
              ResponseField.forBoolean("show_result_after", "show_result_after", null, true, null),
              ResponseField.forBoolean("is_graded", "is_graded", null, true, null),
              ResponseField.forBoolean("requires_webcam", "requires_webcam", null, true, null),
              ResponseField.forInt("passing_rate", "passing_rate", null, true, null),
              ResponseField.forInt("max_retake_count", "max_retake_count", null, true, null),
              ResponseField.forInt("show_score", "show_score", null, true, null)
      )

      /**
       * Reads the nine indices in order, casting the custom-typed id to String? and reading flags
       * with readBoolean and counts with readInt.
       */
      operator fun invoke(reader: ResponseReader): Quiz_settings = Quiz_settings(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        duration = reader.readString(RESPONSE_FIELDS[2]),
        show_result_after = reader.readBoolean(RESPONSE_FIELDS[3]),
        is_graded = reader.readBoolean(RESPONSE_FIELDS[4]),
        requires_webcam = reader.readBoolean(RESPONSE_FIELDS[5]),
        passing_rate = reader.readInt(RESPONSE_FIELDS[6]),
        max_retake_count = reader.readInt(RESPONSE_FIELDS[7]),
        show_score = reader.readInt(RESPONSE_FIELDS[8])
      )

      /**
       * Returns a forwarding mapper; QuizSettingsMapper below does the same through a class
       * instance.
       */
      fun Mapper(): ResponseFieldMapper<Quiz_settings> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One answer option of a question, with an ID-scalar id and a nullable correctness flag.
   */
  data class Choice(
          val __typename: String = "Choice",
          val id: String?,
          val label: String?,
          val is_correct: Boolean?
  ) {
    /**
     * Writes __typename, the id through the ID adapter, the label and is_correct, in that order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], label)
      writer.writeBoolean(RESPONSE_FIELDS[3], is_correct)
    }

    companion object {
      /**
       * Four positions, all optional except __typename, matching the choices selection in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
              ResponseField.forString("label", "label", null, true, null),
              ResponseField.forBoolean("is_correct", "is_correct", null, true, null)
      )

      /**
       * The id cast requires the ID adapter to produce a String or null. A null is_correct is kept
       * as null rather than defaulted to false.
       */
      operator fun invoke(reader: ResponseReader): Choice = Choice(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        label = reader.readString(RESPONSE_FIELDS[2]),
        is_correct = reader.readBoolean(RESPONSE_FIELDS[3])
      )

      /**
       * Returns a forwarding mapper; ChoiceMapper is the singleton equivalent.
       */
      fun Mapper(): ResponseFieldMapper<Choice> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A quiz question that carries its own list of Choice objects. Both the list and its elements
   * may be null.
   */
  data class Question(
    val __typename: String = "Question",
    val id: String?,
    val highest_possible_score: Double?,
    val content: String?,
    val label: String?,
    val answer: String?,
    val image_url: String?,
    val question_type_id: Int?,
    val choices: List<Choice?>?
  ) {
    /**
     * Writes scalars at indices 0 to 7, then the choices list at 8. highest_possible_score is
     * written as a Double.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeDouble(RESPONSE_FIELDS[2], highest_possible_score)
      writer.writeString(RESPONSE_FIELDS[3], content)
      writer.writeString(RESPONSE_FIELDS[4], label)
      writer.writeString(RESPONSE_FIELDS[5], answer)
      writer.writeString(RESPONSE_FIELDS[6], image_url)
      writer.writeInt(RESPONSE_FIELDS[7], question_type_id)
      // If choices is null, the lambda's forEach does nothing. Null elements are written as null
      // objects, so the list [A, null] writes two entries, the second null.
      writer.writeList(RESPONSE_FIELDS[8], choices) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The list entry at index 8 records only the field name; the read lambda in invoke decides
       * that each element is parsed as a Choice object.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
              ResponseField.forDouble("highest_possible_score", "highest_possible_score", null, true, null),
              ResponseField.forString("content", "content", null, true, null),
              ResponseField.forString("label", "label", null, true, null),
              ResponseField.forString("answer", "answer", null, true, null),
              ResponseField.forString("image_url", "image_url", null, true, null),
              ResponseField.forInt("question_type_id", "question_type_id", null, true, null),
              ResponseField.forList("choices", "choices", null, true, null)
      )

      /**
       * For choices, readList calls the lambda once per element, and readObject hands each
       * element's reader to Choice's companion invoke, giving List<Choice?> or null.
       */
      operator fun invoke(reader: ResponseReader): Question = Question(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        highest_possible_score = reader.readDouble(RESPONSE_FIELDS[2]),
        content = reader.readString(RESPONSE_FIELDS[3]),
        label = reader.readString(RESPONSE_FIELDS[4]),
        answer = reader.readString(RESPONSE_FIELDS[5]),
        image_url = reader.readString(RESPONSE_FIELDS[6]),
        question_type_id = reader.readInt(RESPONSE_FIELDS[7]),
        choices = reader.readList(RESPONSE_FIELDS[8]) { listReader ->
          listReader.readObject<Choice> { objectReader -> Choice(objectReader) }
        }
      )

      /**
       * Returns a forwarding mapper; QuestionMapper below wraps the same invoke in a class.
       */
      fun Mapper(): ResponseFieldMapper<Question> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A resource attached to an item: an ID-scalar id, a plain-string uuid, a name, a url and an
   * integer type id.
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
     * Writes the six fields in array order; only id goes through the custom-scalar writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], uuid)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], url)
      writer.writeInt(RESPONSE_FIELDS[5], item_resource_type_id)
    }

    companion object {
      /**
       * Positions 0 to 5 match the resources selection, with item_resource_type_id last as an Int.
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
       * Reads the same six indices. Only __typename is forced non-null, and id is cast to String?.
       */
      operator fun invoke(reader: ResponseReader): Resource = Resource(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        uuid = reader.readString(RESPONSE_FIELDS[2]),
        name = reader.readString(RESPONSE_FIELDS[3]),
        url = reader.readString(RESPONSE_FIELDS[4]),
        item_resource_type_id = reader.readInt(RESPONSE_FIELDS[5])
      )

      /**
       * Returns a forwarding mapper; ResourceMapper is the class-based equivalent.
       */
      fun Mapper(): ResponseFieldMapper<Resource> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The smallest node: a __typename and a nullable username, reached only through Rubric.user.
   */
  data class User(
    val __typename: String = "User",
    val username: String?
  ) {
    /**
     * Writes __typename and username at indices 0 and 1.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], username)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("username", "username", null, true, null)
      )

      /**
       * A null __typename throws through !!, while a null username is accepted.
       */
      operator fun invoke(reader: ResponseReader): User = User(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        username = reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A grading rubric on an item, with a nested User object that may be null.
   */
  data class Rubric(
    val __typename: String = "Rubric",
    val id: String?,
    val name: String?,
    val user: User?,
    val description: String?
  ) {
    /**
     * Writes the rubric fields in order, with the nested user object at index 3.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      // A null user gives writeObject a null marshaller, so the field is written as null instead
      // of calling User.marshaller.
      writer.writeObject(RESPONSE_FIELDS[3], user?.marshaller())
      writer.writeString(RESPONSE_FIELDS[4], description)
    }

    companion object {
      /**
       * Index 3 is an object field; its type comes from the lambda in invoke, not from the array
       * entry.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
              ResponseField.forString("name", "name", null, true, null),
              ResponseField.forObject("user", "user", null, true, null),
              ResponseField.forString("description", "description", null, true, null)
      )

      /**
       * readObject calls the User lambda only for a non-null user value. Otherwise user stays null
       * and the remaining fields are still read.
       */
      operator fun invoke(reader: ResponseReader): Rubric = Rubric(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        name = reader.readString(RESPONSE_FIELDS[2]),
        user = reader.readObject(RESPONSE_FIELDS[3]) { objectReader ->
          User(objectReader)
        },
        description = reader.readString(RESPONSE_FIELDS[4])
      )

      /**
       * Returns a forwarding mapper over invoke.
       */
      fun Mapper(): ResponseFieldMapper<Rubric> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One attempt record on an item. activity_id is a string, while user_id, course_id and
   * section_item_id are Int.
   */
  data class Attempt(
          val __typename: String = "Attempt",
          val activity_id: String?,
          val user_id: Int?,
          val course_id: Int?,
          val section_item_id: Int?
  ) {
    /**
     * Writes five fields in array order, all nullable except __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], activity_id)
      writer.writeInt(RESPONSE_FIELDS[2], user_id)
      writer.writeInt(RESPONSE_FIELDS[3], course_id)
      writer.writeInt(RESPONSE_FIELDS[4], section_item_id)
    }

    companion object {
      /**
       * Positions 0 to 4 match the attempts selection in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("activity_id", "activity_id", null, true, null),
              ResponseField.forInt("user_id", "user_id", null, true, null),
              ResponseField.forInt("course_id", "course_id", null, true, null),
              ResponseField.forInt("section_item_id", "section_item_id", null, true, null)
      )

      /**
       * Reads the five indices in order, with the integer ids through readInt.
       */
      operator fun invoke(reader: ResponseReader): Attempt = Attempt(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        activity_id = reader.readString(RESPONSE_FIELDS[1]),
        user_id = reader.readInt(RESPONSE_FIELDS[2]),
        course_id = reader.readInt(RESPONSE_FIELDS[3]),
        section_item_id = reader.readInt(RESPONSE_FIELDS[4])
      )

      /**
       * Returns a forwarding mapper; AttemptMapper is the singleton equivalent.
       */
      fun Mapper(): ResponseFieldMapper<Attempt> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A section item, the widest node in the tree. It mixes ten scalars with nested objects and
   * lists for content, submissions, quiz settings, questions, resources, rubric and attempts, any
   * of which may be null.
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
    val activity_submissions: List<Activity_submission?>?,
    val quiz_settings: Quiz_settings?,
    val questions: List<Question?>?,
    val resources: List<Resource?>?,
    val content_type_id: Int?,
    val rubric: Rubric?,
    val attempts: List<Attempt?>?
  ) {
    /**
     * Writes all eighteen fields in array order. Nested objects delegate to their own marshallers,
     * and lists are written element by element.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], uuid)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], description)
      writer.writeString(RESPONSE_FIELDS[5], content)
      writer.writeString(RESPONSE_FIELDS[6], content_path)
      writer.writeInt(RESPONSE_FIELDS[7], section_item_type_id)
      writer.writeBoolean(RESPONSE_FIELDS[8], is_completed)
      writer.writeDouble(RESPONSE_FIELDS[9], completion_percentage)
      // A null item_content writes a null object, and its marshaller is never called.
      writer.writeObject(RESPONSE_FIELDS[10], item_content?.marshaller())
      // Null submission list: nothing is iterated. Null elements inside the list are written as
      // null objects.
      writer.writeList(RESPONSE_FIELDS[11], activity_submissions) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[12], quiz_settings?.marshaller())
      writer.writeList(RESPONSE_FIELDS[13], questions) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[14], resources) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      // content_type_id sits at index 15, between resources and rubric, so indices follow array
      // order rather than grouping by kind.
      writer.writeInt(RESPONSE_FIELDS[15], content_type_id)
      writer.writeObject(RESPONSE_FIELDS[16], rubric?.marshaller())
      writer.writeList(RESPONSE_FIELDS[17], attempts) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * Index map to keep in mind when editing: 0 to 9 are scalars, 10 item_content, 11
       * activity_submissions, 12 quiz_settings, 13 questions, 14 resources, 15 content_type_id, 16
       * rubric, 17 attempts. Inserting an entry shifts every later index used in both marshaller
       * and invoke.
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
              ResponseField.forList("activity_submissions", "activity_submissions", null, true, null),
              ResponseField.forObject("quiz_settings", "quiz_settings", null, true, null),
              ResponseField.forList("questions", "questions", null, true, null),
              ResponseField.forList("resources", "resources", null, true, null),
              ResponseField.forInt("content_type_id", "content_type_id", null, true, null),
              ResponseField.forObject("rubric", "rubric", null, true, null),
              ResponseField.forList("attempts", "attempts", null, true, null)
      )

      /**
       * Reads scalars first, then each nested object or list through the matching companion
       * invoke. One Item read can therefore descend through Question into Choice and through
       * Rubric into User.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        uuid = reader.readString(RESPONSE_FIELDS[2]),
        name = reader.readString(RESPONSE_FIELDS[3]),
        description = reader.readString(RESPONSE_FIELDS[4]),
        content = reader.readString(RESPONSE_FIELDS[5]),
        content_path = reader.readString(RESPONSE_FIELDS[6]),
        section_item_type_id = reader.readInt(RESPONSE_FIELDS[7]),
        is_completed = reader.readBoolean(RESPONSE_FIELDS[8]),
        completion_percentage = reader.readDouble(RESPONSE_FIELDS[9]),
        item_content = reader.readObject(RESPONSE_FIELDS[10]) { objectReader ->
          Item_content(objectReader)
        },
        activity_submissions = reader.readList(RESPONSE_FIELDS[11]) { listReader ->
          listReader.readObject<Activity_submission> { objectReader -> Activity_submission(objectReader) }
        },
        quiz_settings = reader.readObject(RESPONSE_FIELDS[12]) { objectReader ->
          Quiz_settings(objectReader)
        },
        questions = reader.readList(RESPONSE_FIELDS[13]) { listReader ->
          listReader.readObject<Question> { objectReader -> Question(objectReader) }
        },
        resources = reader.readList(RESPONSE_FIELDS[14]) { listReader ->
          listReader.readObject<Resource> { objectReader -> Resource(objectReader) }
        },
        content_type_id = reader.readInt(RESPONSE_FIELDS[15]),
        rubric = reader.readObject(RESPONSE_FIELDS[16]) { objectReader ->
          Rubric(objectReader)
        },
        attempts = reader.readList(RESPONSE_FIELDS[17]) { listReader ->
          listReader.readObject<Attempt> { objectReader -> Attempt(objectReader) }
        }
      )

      /**
       * Returns a forwarding mapper; ItemMapper is the class-based equivalent.
       */
      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A course section with ordering, a free flag and its list of items.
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
     * Writes seven scalars, then the items list, each element through Item.marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], uuid)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], description)
      writer.writeInt(RESPONSE_FIELDS[5], order_number)
      writer.writeBoolean(RESPONSE_FIELDS[6], is_free)
      // A null items list writes nothing inside the lambda; null entries are written as null
      // objects.
      writer.writeList(RESPONSE_FIELDS[7], items) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * Eight positions. order_number is an Int and is_free a Boolean, both optional.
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
       * Reads scalars by index, then items through readList with Item's companion invoke for each
       * element.
       */
      operator fun invoke(reader: ResponseReader): Section = Section(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        uuid = reader.readString(RESPONSE_FIELDS[2]),
        name = reader.readString(RESPONSE_FIELDS[3]),
        description = reader.readString(RESPONSE_FIELDS[4]),
        order_number = reader.readInt(RESPONSE_FIELDS[5]),
        is_free = reader.readBoolean(RESPONSE_FIELDS[6]),
        items = reader.readList(RESPONSE_FIELDS[7]) { listReader ->
          listReader.readObject<Item> { objectReader -> Item(objectReader) }
        }
      )

      /**
       * Returns a forwarding mapper over invoke.
       */
      fun Mapper(): ResponseFieldMapper<Section> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The course node returned under Data.course. Seven fields are lists of nullable strings;
   * details and sections are lists of nested objects.
   */
  data class Course(
    val __typename: String = "Course",
    val id: String?,
    val uuid: String?,
    val name: String?,
    val image_thumbnail: String?,
    val completion_percentage: Double?,
    val is_upcoming: Boolean?,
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
    val details: List<Detail?>?,
    val sections: List<Section?>?
  ) {
    /**
     * Writes twenty fields in array order: scalars, then the string lists at 7 to 13, then four
     * strings, then details and sections.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], uuid)
      writer.writeString(RESPONSE_FIELDS[3], name)
      writer.writeString(RESPONSE_FIELDS[4], image_thumbnail)
      writer.writeDouble(RESPONSE_FIELDS[5], completion_percentage)
      writer.writeBoolean(RESPONSE_FIELDS[6], is_upcoming)
      // String-list elements go through writeString one by one, so a null element is written as
      // null and a null list writes nothing.
      writer.writeList(RESPONSE_FIELDS[7], grade_levels) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeList(RESPONSE_FIELDS[8], grading_periods) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeList(RESPONSE_FIELDS[9], subjects) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeList(RESPONSE_FIELDS[10], days_of_week) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeList(RESPONSE_FIELDS[11], weeks) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeList(RESPONSE_FIELDS[12], tracks) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeList(RESPONSE_FIELDS[13], subject_categories) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeString(RESPONSE_FIELDS[14], lesson_video)
      writer.writeString(RESPONSE_FIELDS[15], duration_start)
      writer.writeString(RESPONSE_FIELDS[16], duration_end)
      writer.writeString(RESPONSE_FIELDS[17], output_deadline)
      // details are written as nested objects through Detail.marshaller, with null elements
      // written as null.
      writer.writeList(RESPONSE_FIELDS[18], details) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      // sections recurse through Section.marshaller into items and everything below them.
      writer.writeList(RESPONSE_FIELDS[19], sections) { listItems, listItemWriter ->
        listItems?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * Twenty positions: 7 to 13 are string lists, 14 to 17 are lesson_video and the three
       * date-like strings, 18 is details and 19 is sections.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
              ResponseField.forString("uuid", "uuid", null, true, null),
              ResponseField.forString("name", "name", null, true, null),
              ResponseField.forString("image_thumbnail", "image_thumbnail", null, true, null),
              ResponseField.forDouble("completion_percentage", "completion_percentage", null, true, null),
              ResponseField.forBoolean("is_upcoming", "is_upcoming", null, true, null),
              ResponseField.forList("grade_levels", "grade_levels", null, true, null),
              ResponseField.forList("grading_periods", "grading_periods", null, true, null),
              ResponseField.forList("subjects", "subjects", null, true, null),
              ResponseField.forList("days_of_week", "days_of_week", null, true, null),
              ResponseField.forList("weeks", "weeks", null, true, null),
              ResponseField.forList("tracks", "tracks", null, true, null),
              ResponseField.forList("subject_categories", "subject_categories", null, true, null),
              ResponseField.forString("lesson_video", "lesson_video", null, true, null),
              ResponseField.forString("duration_start", "duration_start", null, true, null),
              ResponseField.forString("duration_end", "duration_end", null, true, null),
              ResponseField.forString("output_deadline", "output_deadline", null, true, null),
              ResponseField.forList("details", "details", null, true, null),
              ResponseField.forList("sections", "sections", null, true, null)
      )

      /**
       * For the string lists, the readList lambda calls listReader.readString per element, giving
       * List<String?>. details and sections instead read each element as an object through the
       * nested companions.
       */
      operator fun invoke(reader: ResponseReader): Course = Course(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)  as String?,
        uuid = reader.readString(RESPONSE_FIELDS[2]),
        name = reader.readString(RESPONSE_FIELDS[3]),
        image_thumbnail = reader.readString(RESPONSE_FIELDS[4]),
        completion_percentage = reader.readDouble(RESPONSE_FIELDS[5]),
        is_upcoming = reader.readBoolean(RESPONSE_FIELDS[6]),
        grade_levels = reader.readList(RESPONSE_FIELDS[7]) { listReader ->
          listReader.readString()
        },
        grading_periods = reader.readList(RESPONSE_FIELDS[8]) { listReader ->
          listReader.readString()
        },
        subjects = reader.readList(RESPONSE_FIELDS[9]) { listReader ->
          listReader.readString()
        },
        days_of_week = reader.readList(RESPONSE_FIELDS[10]) { listReader ->
          listReader.readString()
        },
        weeks = reader.readList(RESPONSE_FIELDS[11]) { listReader ->
          listReader.readString()
        },
        tracks = reader.readList(RESPONSE_FIELDS[12]) { listReader ->
          listReader.readString()
        },
        subject_categories = reader.readList(RESPONSE_FIELDS[13]) { listReader ->
          listReader.readString()
        },
        lesson_video = reader.readString(RESPONSE_FIELDS[14]),
        duration_start = reader.readString(RESPONSE_FIELDS[15]),
        duration_end = reader.readString(RESPONSE_FIELDS[16]),
        output_deadline = reader.readString(RESPONSE_FIELDS[17]),
        details = reader.readList(RESPONSE_FIELDS[18]) { listReader ->
          listReader.readObject<Detail> { objectReader -> Detail(objectReader) }
        },
        sections = reader.readList(RESPONSE_FIELDS[19]) { listReader ->
          listReader.readObject<Section> { objectReader -> Section(objectReader) }
        }
      )

      /**
       * Returns a forwarding mapper over invoke.
       */
      fun Mapper(): ResponseFieldMapper<Course> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Root of the response: a single nullable course.
   */
  data class Data(
    val course: Course?
  ) : Operation.Data {
    /**
     * Writes course under its field entry; a null course is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], course?.marshaller())
    }

    companion object {
      /**
       * The argument map marks the field's id argument as a reference to the courseId variable.
       * The runtime resolves it against the variables, so courseId "42" makes this field stand for
       * course(id: "42").
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("course", "course", mapOf(
              "id" to mapOf(
              "kind" to "Variable",
              "variableName" to "courseId"
              )
              ), true, null)
      )

      /**
       * Reads the root course object. When the response's course is null, Data holds null and no
       * Course reader runs.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        course = reader.readObject(RESPONSE_FIELDS[0]) { objectReader ->
          Course(objectReader)
        }
      )

      /**
       * Returns a forwarding mapper; responseFieldMapper and DataMapper reach the same invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Constant returned by operationId() and available to the request composer; it is kept as an
     * opaque string.
     */
    const val OPERATION_ID: String = "0c39e1e1bd04193be3be5f0288704db19128e7835be0b13e9b04aa7cd083d369"
    /**
     * Raw string in which ${'$'} inserts a literal dollar sign, since a bare $ would start a
     * Kotlin template. trimMargin removes everything up to each '|', and the minifier then
     * compacts the text once when the companion initializes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query getCourseDetail(${'$'}courseId: ID!) {
        |  course(id: ${'$'}courseId) {
        |    __typename
        |    id
        |    uuid
        |    name
        |    image_thumbnail
        |    completion_percentage
        |    is_upcoming
        |    grade_levels
        |    grading_periods
        |    subjects
        |    days_of_week
        |    weeks
        |    tracks
        |    subject_categories
        |    lesson_video
        |    duration_start
        |    duration_end
        |    output_deadline
        |    details {
        |      __typename
        |      id
        |      topic
        |      subtopic
        |    }
        |    sections {
        |      __typename
        |      id
        |      uuid
        |      name
        |      description
        |      order_number
        |      is_free
        |      items {
        |        __typename
        |        id
        |        uuid
        |        name
        |        description
        |        content
        |        content_path
        |        section_item_type_id
        |        is_completed
        |        completion_percentage
        |        item_content {
        |          __typename
        |          content
        |          description
        |          content_path
        |        }
        |        activity_submissions {
        |          __typename
        |          activity_id
        |          section_item_id
        |          score
        |          max_score
        |          created_at
        |        }
        |        quiz_settings {
        |          __typename
        |          id
        |          duration
        |          show_result_after
        |          is_graded
        |          requires_webcam
        |          passing_rate
        |          max_retake_count
        |          show_score
        |        }
        |        questions {
        |          __typename
        |          id
        |          highest_possible_score
        |          content
        |          label
        |          answer
        |          content
        |          image_url
        |          question_type_id
        |          choices {
        |            __typename
        |            id
        |            label
        |            is_correct
        |          }
        |        }
        |        resources {
        |          __typename
        |          id
        |          uuid
        |          name
        |          url
        |          item_resource_type_id
        |        }
        |        content_type_id
        |        activity_submissions {
        |          __typename
        |          activity_id
        |          section_item_id
        |          score
        |          max_score
        |        }
        |        rubric {
        |          __typename
        |          id
        |          name
        |          user {
        |            __typename
        |            username
        |          }
        |          description
        |        }
        |        attempts {
        |          __typename
        |          activity_id
        |          user_id
        |          course_id
        |          section_item_id
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin()
    )
    /**
     * Operation name exposed through name() on the query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in QUERY_DOCUMENT.
      override fun name(): String = "getCourseDetail"
    }
  }

/**
 * Singleton mapper that forwards to Activity_submission's companion invoke; unlike Mapper(), it
 * allocates no new object per call.
 */
object ActivitySubmissionMapper : ResponseFieldMapper<Activity_submission> {
    override fun map(responseReader: ResponseReader): Activity_submission = Activity_submission.invoke(responseReader)
}

/**
 * A standalone function object with the same shape as the writeList lambdas in the marshallers: a
 * nullable list and a list-item writer.
 */
internal object ActivitySubmissionsWriter : Function2<List<GetCourseDetailQuery.Activity_submission?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Activity_submission?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and each null element is written as a null object, matching the
    // inline lambda in Item.marshaller.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}

/**
 * Singleton mapper that forwards to Attempt's companion invoke.
 */
object AttemptMapper : ResponseFieldMapper<Attempt> {
    override fun map(responseReader: ResponseReader): Attempt = Attempt.invoke(responseReader)
}

/**
 * Singleton mapper that forwards to Choice's companion invoke.
 */
object ChoiceMapper : ResponseFieldMapper<Choice> {
    override fun map(responseReader: ResponseReader): Choice = Choice.invoke(responseReader)
}

/**
 * Class rather than object, so each construction is a separate instance. It maps the root reader
 * to Data exactly as responseFieldMapper does.
 */
class DataMapper : ResponseFieldMapper<GetCourseDetailQuery.Data> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Data =
      GetCourseDetailQuery.Data.invoke(responseReader)
}

/**
 * Maps one reader to an Item through its companion invoke, descending into every nested object and
 * list of that item.
 */
class ItemMapper : ResponseFieldMapper<GetCourseDetailQuery.Item> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Item =
      GetCourseDetailQuery.Item.invoke(responseReader)
}

/**
 * Maps one reader to a Question, including its choices list.
 */
class QuestionMapper : ResponseFieldMapper<GetCourseDetailQuery.Question> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Question =
      GetCourseDetailQuery.Question.invoke(responseReader)
}

/**
 * List writer for questions that writes each element through Question.marshaller, including that
 * question's choices.
 */
internal object QuestionsWriter : Function2<List<GetCourseDetailQuery.Question?>?,
    ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Question?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list is skipped and null elements are written as null objects.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}

/**
 * Maps one reader to Quiz_settings through its companion invoke.
 */
class QuizSettingsMapper : ResponseFieldMapper<GetCourseDetailQuery.Quiz_settings> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Quiz_settings =
      GetCourseDetailQuery.Quiz_settings.invoke(responseReader)
}

/**
 * Maps one reader to Resource through its companion invoke.
 */
class ResourceMapper : ResponseFieldMapper<GetCourseDetailQuery.Resource> {
  override fun map(responseReader: ResponseReader): GetCourseDetailQuery.Resource =
      GetCourseDetailQuery.Resource.invoke(responseReader)
}

/**
 * List writer for resources with the same null handling as the other writer objects.
 */
internal object ResourcesWriter : Function2<List<GetCourseDetailQuery.Resource?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<GetCourseDetailQuery.Resource?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Each non-null resource is written through its own marshaller; null entries become null
    // objects.
    value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
}
