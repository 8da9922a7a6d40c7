/*
 * Defines one GraphQL query that fetches a single assessment by uid, optionally narrowed by
 * forPlayer and user, and maps the reply into nested immutable classes (Data, then Vas_assessment,
 * then User_attempt and Question_group, then Question). On the way out, the variables object
 * supplies a value map and a marshaller, and composeRequestBody serializes them together with
 * QUERY_DOCUMENT. On the way back, every parse overload ends in SimpleOperationResponseParser,
 * which calls responseFieldMapper and so Data.invoke, and each class's invoke reads its own fields
 * and hands nested objects to the next class down. Each nested class keeps a private
 * RESPONSE_FIELDS array, and both its invoke and its marshaller address fields only by position in
 * that array.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.UserInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The optional variables default to Input.absent(), whose defined flag is false, so they are left
 * out of the request entirely. An Input that is defined but holds null is still written, as an
 * explicit null.
 */
data class GetAssessmentDetailQuery(
  val assessmentUid: String,
  val forPlayer: Input<Boolean?> = Input.absent(),
  val user: Input<UserInput?> = Input.absent()
) : Query<GetAssessmentDetailQuery.Data, GetAssessmentDetailQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the reply unchanged, which is why both the data and wrapped-data type parameters are
   * Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds a new mapper on each call; it delegates to Data.invoke, the root of the read chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
    Data.invoke(responseReader)
  }

  /**
   * The other three parse overloads all end up here: ByteString input is copied into an okio
   * Buffer first, and ScalarTypeAdapters.DEFAULT is used when no adapters are passed.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The positional arguments false and true fill the autoPersistQueries and withQueryDocument
   * slots of the overload below, so by default the full query text is sent.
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
    // Builds a fresh map on every call. For example, GetAssessmentDetailQuery("a1") yields a map
    // with the single entry assessmentUid to "a1", because both optional inputs are absent.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String,
        Any?>().also {
      it["assessmentUid"] = assessmentUid
      if (forPlayer.defined) {
        it["forPlayer"] = forPlayer.value
      }
      if (user.defined) {
        it["user"] = user.value
      }
    }

    // Applies the same inclusion rules as valueMap. assessmentUid goes out as the ID custom
    // scalar, and user is written through its own marshaller, so a defined user holding null
    // becomes writeObject with null.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("assessmentUid", CustomType.ID, assessmentUid)
        if (forPlayer.defined) {
          writer.writeBoolean("forPlayer", forPlayer.value)
        }
        if (user.defined) {
          writer.writeObject("user", user.value?.marshaller())
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID : String =
        "5393494f83ab7d072241dd71e37cc840979a626a373c9aab6ccc4624b4f947ad"

    /**
     * Minified once, when the companion is initialized. Every selection set here must line up with
     * a RESPONSE_FIELDS entry below. Each level also asks for __typename, which the readers below
     * treat as required.
     */
    val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
          "query getAssessmentDetail(\$assessmentUid: ID!, \$forPlayer: Boolean, \$user: UserInput) {\n"
              + "  vas_assessment(assessment_uid: \$assessmentUid, forPlayer: \$forPlayer, user: \$user) {\n"
              + "    uid\n"
              + "    name\n"
              + "    grading_type\n"
              + "    assessment_type_uid\n"
              + "    view_type\n"
              + "    difficulty\n"
              + "    shuffle_questions\n"
              + "    shuffle_question_choices\n"
              + "    max_attempts\n"
              + "    duration\n"
              + "    start_date\n"
              + "    end_date\n"
              + "    user_attempts {\n"
              + "      uid\n"
              + "      actual_score\n"
              + "      max_score\n"
              + "      __typename\n"
              + "    }\n"
              + "    question_groups {\n"
              + "      uid\n"
              + "      name\n"
              + "      instructions\n"
              + "      questions {\n"
              + "        uid\n"
              + "        question_text\n"
              + "        question_type_uid\n"
              + "        answers\n"
              + "        points\n"
              + "        settings\n"
              + "        question_uid\n"
              + "        attachments\n"
              + "        __typename\n"
              + "      }\n"
              + "      __typename\n"
              + "    }\n"
              + "    __typename\n"
              + "  }\n"
              + "}"
        )

    /**
     * One shared instance; name() always returns the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME : OperationName = object : OperationName {
      override fun name(): String = "getAssessmentDetail"
    }
  }

  /**
   * Root of the reply; vas_assessment is nullable, matching its RESPONSE_FIELDS entry, which is
   * marked optional.
   */
  data class Data(
    val vas_assessment: Vas_assessment?
  ) : Operation.Data {
    /**
     * Writes the object back in the same shape it was read; a null vas_assessment is written as a
     * null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], vas_assessment?.marshaller())
    }

    companion object {
      /**
       * Each argument is stored as a Variable reference by name, not as a value, so the actual
       * assessmentUid, forPlayer and user come from the operation's variables when the field is
       * resolved.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("vas_assessment", "vas_assessment", mapOf(
          "assessment_uid" to mapOf(
              "kind" to "Variable",
              "variableName" to "assessmentUid"
          ),
          "forPlayer" to mapOf(
              "kind" to "Variable",
              "variableName" to "forPlayer"
          ),
          "user" to mapOf(
              "kind" to "Variable",
              "variableName" to "user"
          )
        ), true, null)
      )

      /**
       * Reads the single root field and delegates the nested object to Vas_assessment.invoke; a
       * null field gives a Data with a null vas_assessment.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        vas_assessment = reader.readObject<Vas_assessment>(RESPONSE_FIELDS[0]) { reader ->
            Vas_assessment.invoke(reader)
         }
      )

      /**
       * Does the same job as the query's responseFieldMapper, exposed here for callers that hold
       * only the Data type.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke<Data> { responseReader ->
            Data.invoke(responseReader)
      }
    }
  }

  /**
   * Every field except __typename is nullable. The "Assessment" default applies only when an
   * instance is built by hand, because invoke always passes the value it read.
   */
  data class Vas_assessment(
    val uid: String?,
    val name: String?,
    val grading_type: String?,
    val assessment_type_uid: String?,
    val view_type: String?,
    val difficulty: String?,
    val shuffle_questions: Boolean?,
    val shuffle_question_choices: Boolean?,
    val max_attempts: Int?,
    val duration: String?,
    val start_date: String?,
    val end_date: String?,
    val user_attempts: List<User_attempt?>?,
    val question_groups: List<Question_group?>?,
    val __typename: String = "Assessment"
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order. The uid entry is cast to CustomTypeField because
     * forCustomType created it, so that entry must stay a custom-type field for the cast to hold.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, uid)
        writer.writeString(RESPONSE_FIELDS[1], name)
        writer.writeString(RESPONSE_FIELDS[2], grading_type)
        writer.writeString(RESPONSE_FIELDS[3], assessment_type_uid)
        writer.writeString(RESPONSE_FIELDS[4], view_type)
        writer.writeString(RESPONSE_FIELDS[5], difficulty)
        writer.writeBoolean(RESPONSE_FIELDS[6], shuffle_questions)
        writer.writeBoolean(RESPONSE_FIELDS[7], shuffle_question_choices)
        writer.writeInt(RESPONSE_FIELDS[8], max_attempts)
        writer.writeString(RESPONSE_FIELDS[9], duration)
        writer.writeString(RESPONSE_FIELDS[10], start_date)
        writer.writeString(RESPONSE_FIELDS[11], end_date)
        // If user_attempts is null, forEach is skipped; a null item inside the list is written as
        // writeObject with null.
        writer.writeList(RESPONSE_FIELDS[12], user_attempts) { value, listItemWriter ->
            value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeList(RESPONSE_FIELDS[13], question_groups) { value, listItemWriter ->
            value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeString(RESPONSE_FIELDS[14], __typename)
    }

    companion object {
      /**
       * Positions 0 to 14 are hard-wired in invoke and marshaller, so adding or removing a field
       * means renumbering both. The fourth argument, true, marks a field optional; only __typename
       * passes false.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("grading_type", "grading_type", null, true, null),
        ResponseField.forString("assessment_type_uid", "assessment_type_uid", null, true,
            null),
        ResponseField.forString("view_type", "view_type", null, true, null),
        ResponseField.forString("difficulty", "difficulty", null, true, null),
        ResponseField.forBoolean("shuffle_questions", "shuffle_questions", null, true,
            null),
        ResponseField.forBoolean("shuffle_question_choices", "shuffle_question_choices", null, true,
            null),
        ResponseField.forInt("max_attempts", "max_attempts", null, true, null),
        ResponseField.forString("duration", "duration", null, true, null),
        ResponseField.forString("start_date", "start_date", null, true, null),
        ResponseField.forString("end_date", "end_date", null, true, null),
        ResponseField.forList("user_attempts", "user_attempts", null, true, null),
        ResponseField.forList("question_groups", "question_groups", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read with !!, so a reply missing it makes this throw a NullPointerException
       * instead of returning an object. All other fields simply become null when absent.
       */
      operator fun invoke(reader: ResponseReader): Vas_assessment = Vas_assessment(
        uid = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
        name = reader.readString(RESPONSE_FIELDS[1]),
        grading_type = reader.readString(RESPONSE_FIELDS[2]),
        assessment_type_uid = reader.readString(RESPONSE_FIELDS[3]),
        view_type = reader.readString(RESPONSE_FIELDS[4]),
        difficulty = reader.readString(RESPONSE_FIELDS[5]),
        shuffle_questions = reader.readBoolean(RESPONSE_FIELDS[6]),
        shuffle_question_choices = reader.readBoolean(RESPONSE_FIELDS[7]),
        max_attempts = reader.readInt(RESPONSE_FIELDS[8]),
        duration = reader.readString(RESPONSE_FIELDS[9]),
        start_date = reader.readString(RESPONSE_FIELDS[10]),
        end_date = reader.readString(RESPONSE_FIELDS[11]),
        user_attempts = reader.readList<User_attempt>(RESPONSE_FIELDS[12]) { reader ->
          reader.readObject<User_attempt> { reader ->
            User_attempt.invoke(reader)
          }
        },
        question_groups = reader.readList<Question_group>(RESPONSE_FIELDS[13]) { reader ->
          reader.readObject<Question_group> { reader ->
            Question_group.invoke(reader)
          }
        },
        __typename = reader.readString(RESPONSE_FIELDS[14])!!
      )

      /**
       * A standalone mapper that reads one Vas_assessment with the same rules as invoke.
       */
      fun Mapper(): ResponseFieldMapper<Vas_assessment> = ResponseFieldMapper.invoke<Vas_assessment> { responseReader ->
        Vas_assessment.invoke(responseReader)
      }
    }
  }

  /**
   * One attempt entry. Both scores are Double, so whole-number scores in the reply still arrive as
   * values such as 7.0.
   */
  data class User_attempt(
    val uid: String?,
    val actual_score: Double?,
    val max_score: Double?,
    val __typename: String = "AssessmentAttempt"
  ) {
    /**
     * Mirrors invoke field for field, with uid written as the ID custom scalar.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, uid)
        writer.writeDouble(RESPONSE_FIELDS[1], actual_score)
        writer.writeDouble(RESPONSE_FIELDS[2], max_score)
        writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      /**
       * Four positions (0 to 3) shared by invoke and marshaller; uid is an ID custom scalar and
       * __typename is the only required entry.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
        ResponseField.forDouble("actual_score", "actual_score", null, true, null),
        ResponseField.forDouble("max_score", "max_score", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fails on a missing __typename, like the other classes, while missing scores become null.
       */
      operator fun invoke(reader: ResponseReader): User_attempt = User_attempt(
        uid = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
        actual_score = reader.readDouble(RESPONSE_FIELDS[1]),
        max_score = reader.readDouble(RESPONSE_FIELDS[2]),
        __typename = reader.readString(RESPONSE_FIELDS[3])!!
      )

      /**
       * Reads one User_attempt with the same rules as invoke.
       */
      fun Mapper(): ResponseFieldMapper<User_attempt> = ResponseFieldMapper.invoke<User_attempt> { responseReader ->
        User_attempt.invoke(responseReader)
      }
    }
  }

  /**
   * A group of questions; questions may be null as a whole, and any single item may be null.
   */
  data class Question_group(
    val uid: String?,
    val name: String?,
    val instructions: String?,
    val questions: List<Question?>?,
    val __typename: String = "QuestionGroup"
  ) {
    /**
     * The nested questions list follows the same null handling as user_attempts: a null list
     * writes nothing per item, and null items are written as null objects.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, uid)
        writer.writeString(RESPONSE_FIELDS[1], name)
        writer.writeString(RESPONSE_FIELDS[2], instructions)
        writer.writeList(RESPONSE_FIELDS[3], questions) { value, listItemWriter ->
            value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      /**
       * Positions 0 to 4 are used by both invoke and marshaller; only __typename is required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("instructions", "instructions", null, true, null),
        ResponseField.forList("questions", "questions", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Each question is read through Question.invoke; the missing-__typename rule applies here as
       * well.
       */
      operator fun invoke(reader: ResponseReader): Question_group = Question_group(
        uid = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
        name = reader.readString(RESPONSE_FIELDS[1]),
        instructions = reader.readString(RESPONSE_FIELDS[2]),
        questions = reader.readList<Question>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Question> { reader ->
            Question.invoke(reader)
          }
        },
        __typename = reader.readString(RESPONSE_FIELDS[4])!!
      )

      /**
       * Reads one Question_group with the same rules as invoke.
       */
      fun Mapper(): ResponseFieldMapper<Question_group> = ResponseFieldMapper.invoke<Question_group> { responseReader ->
        Question_group.invoke(responseReader)
      }
    }
  }

  /**
   * settings and attachments are declared as the JSON custom scalar, so their values pass through
   * the scalar adapters given to parse and are then held as String. answers, by contrast, is a
   * plain string field.
   */
  data class Question(
    val uid: String?,
    val question_text: String?,
    val question_type_uid: String?,
    val answers: String?,
    val points: Double?,
    val settings: String?,
    val question_uid: String?,
    val attachments: String?,
    val __typename: String = "Question"
  ) {
    /**
     * Positions 0, 5 and 7 use writeCustom because RESPONSE_FIELDS builds them with forCustomType;
     * the rest use the plain writer that matches each field's type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, uid)
        writer.writeString(RESPONSE_FIELDS[1], question_text)
        writer.writeString(RESPONSE_FIELDS[2], question_type_uid)
        writer.writeString(RESPONSE_FIELDS[3], answers)
        writer.writeDouble(RESPONSE_FIELDS[4], points)
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, settings)
        writer.writeString(RESPONSE_FIELDS[6], question_uid)
        writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, attachments)
        writer.writeString(RESPONSE_FIELDS[8], __typename)
    }

    companion object {
      /**
       * Nine positions, 0 to 8. The JSON entries at 5 and 7 and the ID entry at 0 must keep their
       * custom types, or the casts in invoke and marshaller would no longer line up.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
        ResponseField.forString("question_text", "question_text", null, true, null),
        ResponseField.forString("question_type_uid", "question_type_uid", null, true, null),
        ResponseField.forString("answers", "answers", null, true, null),
        ResponseField.forDouble("points", "points", null, true, null),
        ResponseField.forCustomType("settings", "settings", null, true, CustomType.JSON,
            null),
        ResponseField.forString("question_uid", "question_uid", null, true, null),
        ResponseField.forCustomType("attachments", "attachments", null, true, CustomType.JSON,
            null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads each field by the same index the marshaller writes it with; only __typename is
       * forced non-null.
       */
      operator fun invoke(reader: ResponseReader): Question = Question(
        uid = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
        question_text = reader.readString(RESPONSE_FIELDS[1]),
        question_type_uid = reader.readString(RESPONSE_FIELDS[2]),
        answers = reader.readString(RESPONSE_FIELDS[3]),
        points = reader.readDouble(RESPONSE_FIELDS[4]),
        settings = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
        question_uid = reader.readString(RESPONSE_FIELDS[6]),
        attachments = reader.readCustomType<String>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
        __typename = reader.readString(RESPONSE_FIELDS[8])!!
      )

      /**
       * Reads one Question with the same rules as invoke.
       */
      fun Mapper(): ResponseFieldMapper<Question> = ResponseFieldMapper.invoke<Question> { responseReader ->
        Question.invoke(responseReader)
      }
    }
  }
}
