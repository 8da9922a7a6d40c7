/*
 * Defines a GraphQL query for the Apollo client that fetches three things: a JSON school-settings
 * value filtered by the fixed type "CONTENT_RESTRICTION", the user's LMS grade levels and
 * subjects, and the uid of the current school year for the given schoolUid. Apollo calls the query
 * object for its document, variables, name and id, and uses it to build the request body. A
 * response is handed to SimpleOperationResponseParser, which builds the result through
 * responseFieldMapper, then Data.invoke and the nested invoke functions. Each marshaller writes
 * the same fields back out. Each class reads and writes its fields by position in its own
 * RESPONSE_FIELDS array, so that order must match the readers and writers.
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

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only schoolUid is a constructor property, so equals, hashCode and copy depend on schoolUid
 * alone; the variables object declared in the body is not compared.
 */
data class GetSchoolSettingsQuery(val schoolUid: String) : Query<GetSchoolSettingsQuery.Data,
  GetSchoolSettingsQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }
  }

  /**
   * Every other parse overload ends here; the parser uses responseFieldMapper to turn the data
   * section of the response into Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource by the
   * overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and turns automatic persisted queries off; the no-argument overload
   * below does the same with the default scalar adapters.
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
   * Lets the caller choose whether to use persisted queries and whether to include the query text,
   * instead of the fixed choices above.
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
   * Returns the data unchanged, so Data serves as both the raw and the wrapped result type.
   */
  override fun wrapData(data: Data?): Data? = data
  data class UserCurrentLMSSettings(
    val __typename: String = "UserSettings",
    val grade_levels: List<String?>?,
    val subjects: List<String?>?
  ) {
    /**
     * Writes __typename, then both lists, each item through the ID scalar adapter; a null list
     * gives no items, and a null item is passed on to writeCustom as it is.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], grade_levels) { values, listItemWriter ->
        if (values != null) {
          for (item in values) {
            listItemWriter.writeCustom(CustomType.ID, item)
          }
        }
      }
      it.writeList(RESPONSE_FIELDS[2], subjects) { values, listItemWriter ->
        if (values != null) {
          for (item in values) {
            listItemWriter.writeCustom(CustomType.ID, item)
          }
        }
      }
    }

    companion object {
      /**
       * Both lists are marked nullable, while __typename is not; the marshaller and invoke pick
       * fields by these indexes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("grade_levels", "grade_levels", null, true, null),
          ResponseField.forList("subjects", "subjects", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): UserCurrentLMSSettings {
        // The !! throws a NullPointerException if the response has no __typename, because the
        // field is declared non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each element is read as the ID custom scalar and kept as a String, so the list and its
        // elements may both be null.
        val grade_levels = reader.readList<String>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readCustomType<String>(CustomType.ID)
        }

        val subjects = reader.readList<String>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readCustomType<String>(CustomType.ID)
        }

        return UserCurrentLMSSettings(
            __typename = __typename,
            grade_levels = grade_levels,
            subjects = subjects
        )
      }

      fun Mapper(): ResponseFieldMapper<UserCurrentLMSSettings> = object : ResponseFieldMapper<UserCurrentLMSSettings> {
        override fun map(responseReader: ResponseReader): UserCurrentLMSSettings =
            UserCurrentLMSSettings.invoke(responseReader)
      }
    }
  }

  data class CurrentSchoolYear(
    val __typename: String = "SchoolYear",
    val uid: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], uid)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("uid", "uid", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CurrentSchoolYear {
        // As in UserCurrentLMSSettings, a missing __typename throws, while a missing uid is simply
        // null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val uid = reader.readString(RESPONSE_FIELDS[1])
        return CurrentSchoolYear(
            __typename = __typename,
            uid = uid
        )
      }

      fun Mapper(): ResponseFieldMapper<CurrentSchoolYear> = object : ResponseFieldMapper<CurrentSchoolYear> {
        override fun map(responseReader: ResponseReader): CurrentSchoolYear = CurrentSchoolYear.invoke(responseReader)
      }
    }
  }

  data class Data(
    val schoolSettings: String?,
    val userCurrentLMSSettings: UserCurrentLMSSettings?,
    val currentSchoolYear: CurrentSchoolYear?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // The cast is needed because the array is typed as plain ResponseField, and writeCustom
      // requires a CustomTypeField so it can look up the JSON scalar adapter.
      it.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, schoolSettings)
      it.writeObject(RESPONSE_FIELDS[1], userCurrentLMSSettings?.marshaller())
      it.writeObject(RESPONSE_FIELDS[2], currentSchoolYear?.marshaller())
    }

    companion object {
      /**
       * The schoolSettings argument is the literal "CONTENT_RESTRICTION". The currentSchoolYear
       * argument is a Variable reference, so its value is taken from the schoolUid entry in
       * valueMap when the call is resolved.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("schoolSettings", "schoolSettings", mapOf(
              "type" to "CONTENT_RESTRICTION"
          ), true, CustomType.JSON, null),
          ResponseField.forObject("userCurrentLMSSettings", "userCurrentLMSSettings", null, true, null),
          ResponseField.forObject("currentSchoolYear", "currentSchoolYear", mapOf(
              "school_uid" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "schoolUid"
              )
          ), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The JSON custom scalar is read as a String, so schoolSettings holds the settings in text
        // form, or null if the server returns none.
        val schoolSettings = reader.readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)
        // readObject returns null for a null field; otherwise it runs the nested invoke on a
        // reader scoped to that object.
        val userCurrentLMSSettings = reader.readObject<UserCurrentLMSSettings>(RESPONSE_FIELDS[1]) { objectReader ->
          UserCurrentLMSSettings.invoke(objectReader)
        }

        val currentSchoolYear = reader.readObject<CurrentSchoolYear>(RESPONSE_FIELDS[2]) { objectReader ->
          CurrentSchoolYear.invoke(objectReader)
        }

        return Data(
            schoolSettings = schoolSettings,
            userCurrentLMSSettings = userCurrentLMSSettings,
            currentSchoolYear = currentSchoolYear
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
      }
    }
  }

  /**
   * The variables object is excluded from Java serialization, and it reads schoolUid from the
   * enclosing instance each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The only entry is schoolUid, under the same name that the $schoolUid variable uses in
      // QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any>()
      result["schoolUid"] = schoolUid
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("schoolUid", schoolUid)
    }
  }

  companion object {
    /**
     * Fixed value returned by operationId() and passed to OperationRequestBodyComposer together
     * with this query.
     */
    const val OPERATION_ID: String = "63ae7875340fa80ee354f86326953d1368f810f185ff19e0751c6c267280dc26"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the text up to each
     * "|", and minify shortens the whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getSchoolSettings(${'$'}schoolUid: String!) {
        |  schoolSettings(type: "CONTENT_RESTRICTION")
        |  userCurrentLMSSettings {
        |    __typename
        |    grade_levels
        |    subjects
        |  }
        |  currentSchoolYear(school_uid: ${'$'}schoolUid) {
        |    __typename
        |    uid
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Matches the operation name declared in the query text, "getSchoolSettings".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getSchoolSettings"
    }
  }
}
