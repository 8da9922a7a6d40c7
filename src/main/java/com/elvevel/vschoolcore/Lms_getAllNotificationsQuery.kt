/*
 * Defines one GraphQL query that fetches a paginated list of notifications, filtered by optional
 * search parameters, user uid and school uid, and turns the JSON response into typed Kotlin
 * objects. The query class supplies the fixed query text, name and identifier, and its variables
 * object sends only the inputs that were set. When a response is parsed, responseFieldMapper
 * builds Data, which reads one Lms_getAllNotifications, which in turn reads one Pagination and a
 * list of Data1 items. Each nested class pairs a RESPONSE_FIELDS array with a reader (invoke) and
 * a writer (marshaller) that walk that array by the same indexes, so the array, both methods and
 * the query text must change together.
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
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.SearchParams
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Every input defaults to Input.absent(), so a query built with no arguments sends an empty
 * variables map. Because this is a data class, two queries built with equal inputs compare equal;
 * the variables property is declared in the body, so it takes no part in that equality.
 */
data class Lms_getAllNotificationsQuery(
        val searchParams: Input<SearchParams> = Input.absent(),
        val userUid: Input<String> = Input.absent(),
        val schoolUid: Input<String> = Input.absent()
) : Query<Lms_getAllNotificationsQuery.Data, Lms_getAllNotificationsQuery.Data, Operation.Variables> {
  /**
   * The anonymous object reads the outer inputs on every call rather than copying them, and the
   * JVM transient marker keeps it out of Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only inputs that were explicitly defined are sent as variables
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // An absent input is not defined, so its key is left out. An input created with a null value
      // is defined, so the map gets the key with a null value, and the server receives an explicit
      // null rather than no argument.
      if (this@Lms_getAllNotificationsQuery.searchParams.defined) {
        this["searchParams"] = this@Lms_getAllNotificationsQuery.searchParams.value
      }
      if (this@Lms_getAllNotificationsQuery.userUid.defined) {
        this["userUid"] = this@Lms_getAllNotificationsQuery.userUid.value
      }
      if (this@Lms_getAllNotificationsQuery.schoolUid.defined) {
        this["schoolUid"] = this@Lms_getAllNotificationsQuery.schoolUid.value
      }
    }

    // Writes the same three keys under the same defined checks as valueMap, so the two methods
    // must be kept in step when an input is added or renamed.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@Lms_getAllNotificationsQuery.searchParams.defined) {
        // A defined searchParams holding null passes a null marshaller here, which writes
        // searchParams as null.
        writer.writeObject("searchParams",
            this@Lms_getAllNotificationsQuery.searchParams.value?.marshaller())
      }
      if (this@Lms_getAllNotificationsQuery.userUid.defined) {
        writer.writeString("userUid", this@Lms_getAllNotificationsQuery.userUid.value)
      }
      if (this@Lms_getAllNotificationsQuery.schoolUid.defined) {
        writer.writeString("schoolUid", this@Lms_getAllNotificationsQuery.schoolUid.value)
      }
    }
  }

  /**
   * Returns the fixed OPERATION_ID constant, not a value computed from the query text.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Hands out the single variables object created with this query, so repeated calls see the same
   * instance.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The raw data type and the exposed data type are both Data, so no wrapping is needed and the
   * argument is returned unchanged.
   */
  override fun wrapData(data: Lms_getAllNotificationsQuery.Data?): Lms_getAllNotificationsQuery.Data? = data

  /**
   * Entry point for response parsing: the parser passes a reader positioned on the response's data
   * object, and Data(reader) reads the whole tree from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * Delegates to the library parser, which reads the response envelope and uses this query's
   * responseFieldMapper for the data part; read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Lms_getAllNotificationsQuery.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that the BufferedSource overload does the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Lms_getAllNotificationsQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the library's default scalar adapters, which govern how the ID and JSON custom scalars in
   * Data1 are read.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Lms_getAllNotificationsQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Lms_getAllNotificationsQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query document and never uses automatic persisted queries; only the
   * three-argument overload lets a caller change either setting.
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
   * Root of the response. The single field is nullable, so a response whose
   * lms_getAllNotifications is null yields Data(null) instead of failing.
   */
  data class Data(
          val lms_getAllNotifications: Lms_getAllNotifications?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], lms_getAllNotifications?.marshaller())
    }

    companion object {
      /**
       * The argument map binds each field argument to the query variable of the same name, in the
       * kind/variableName form the library resolves against the variables; these names must match
       * the keys written by valueMap.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("lms_getAllNotifications", "lms_getAllNotifications",
          mapOf("searchParams" to mapOf("kind" to "Variable", "variableName" to
          "searchParams"), "userUid" to mapOf("kind" to "Variable", "variableName" to
          "userUid"), "schoolUid" to mapOf("kind" to "Variable", "variableName" to
          "schoolUid")), true, null))

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // If the field is null in the response, readObject returns null without calling the
        // lambda, so rf0 is null.
        val rf0 = readObject<Lms_getAllNotifications>(RESPONSE_FIELDS[0]) {
          reader -> Lms_getAllNotifications(reader)
        }
        Data(rf0)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  /**
   * Holds one page of results: optional pagination, an optional list whose items may themselves be
   * null, and a non-null __typename that defaults to the value given here.
   */
  data class Lms_getAllNotifications(
          val pagination: Pagination?,
          val `data`: List<Data1?>?,
          val __typename: String = "PaginatedNotifications"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], pagination?.marshaller())
      // A null list is written as null, and each null item is written as a null object, so the
      // list keeps its length and positions when written back.
      writer.writeList(RESPONSE_FIELDS[1], this@Lms_getAllNotifications.`data`) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("pagination", "pagination", null, true, null),
          ResponseField.forList("data", "data", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Lms_getAllNotifications = reader.run {
        val rf0 = readObject<Pagination>(RESPONSE_FIELDS[0]) { reader -> Pagination(reader) }
        // Each list item is read as a nested object; for example, a JSON array with an object
        // followed by null gives a two-element list whose second element is null.
        val rf1 = readList<Data1>(RESPONSE_FIELDS[1]) { listItemReader -> listItemReader.readObject<Data1> {
            reader -> Data1(reader)
          }
        }
        // __typename is declared non-optional, so a missing value makes the non-null assertion
        // throw instead of producing an object without a type name.
        val rf2 = readString(RESPONSE_FIELDS[2])!!
        Lms_getAllNotifications(rf0, rf1, rf2)
      }

      fun Mapper(): ResponseFieldMapper<Lms_getAllNotifications> = ResponseFieldMapper.invoke {
        Lms_getAllNotifications(it)
      }
    }
  }

  /**
   * All four counters are nullable Ints, so a response may omit any of them without breaking
   * parsing.
   */
  data class Pagination(
          val page: Int?,
          val pageSize: Int?,
          val rowCount: Int?,
          val pageCount: Int?,
          val __typename: String = "Pagination"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], page)
      writer.writeInt(RESPONSE_FIELDS[1], pageSize)
      writer.writeInt(RESPONSE_FIELDS[2], rowCount)
      writer.writeInt(RESPONSE_FIELDS[3], pageCount)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forInt("page", "page", null, true, null),
          ResponseField.forInt("pageSize", "pageSize", null, true, null),
          ResponseField.forInt("rowCount", "rowCount", null, true, null),
          ResponseField.forInt("pageCount", "pageCount", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fields are read in array order, and the positional constructor call below depends on the
       * rf0 to rf4 order matching the property order.
       */
      operator fun invoke(reader: ResponseReader): Pagination = reader.run {
        val rf0 = readInt(RESPONSE_FIELDS[0])
        val rf1 = readInt(RESPONSE_FIELDS[1])
        val rf2 = readInt(RESPONSE_FIELDS[2])
        val rf3 = readInt(RESPONSE_FIELDS[3])
        val rf4 = readString(RESPONSE_FIELDS[4])!!
        Pagination(rf0, rf1, rf2, rf3, rf4)
      }

      fun Mapper(): ResponseFieldMapper<Pagination> = ResponseFieldMapper.invoke { Pagination(it) }
    }
  }

  /**
   * One notification row; every field except __typename is nullable. id and data are custom
   * scalars handled through the scalar adapters, while the rest are plain strings.
   */
  data class Data1(
          val id: String?,
          val uid: String?,
          val module: String?,
          val type: String?,
          val title: String?,
          val sub_title: String?,
          val url: String?,
          val user_uid: String?,
          val school_uid: String?,
          val seen_at: String?,
          val `data`: String?,
          val created_by_user_uid: String?,
          val created_by_role_uid: String?,
          val created_by_school_uid: String?,
          val updated_by_user_uid: String?,
          val updated_by_role_uid: String?,
          val created_at: String?,
          val updated_at: String?,
          val deleted_at: String?,
          val __typename: String = "Notification"
  ) {
    /**
     * Indexes 0 and 10 must stay custom-type fields in RESPONSE_FIELDS, otherwise this cast fails
     * at runtime with a ClassCastException.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as
          ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeString(RESPONSE_FIELDS[2], module)
      writer.writeString(RESPONSE_FIELDS[3], type)
      writer.writeString(RESPONSE_FIELDS[4], title)
      writer.writeString(RESPONSE_FIELDS[5], sub_title)
      writer.writeString(RESPONSE_FIELDS[6], url)
      writer.writeString(RESPONSE_FIELDS[7], user_uid)
      writer.writeString(RESPONSE_FIELDS[8], school_uid)
      writer.writeString(RESPONSE_FIELDS[9], seen_at)
      writer.writeCustom(RESPONSE_FIELDS[10] as
          ResponseField.CustomTypeField, `data`)
      writer.writeString(RESPONSE_FIELDS[11], created_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[12], created_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[13], created_by_school_uid)
      writer.writeString(RESPONSE_FIELDS[14], updated_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[15], updated_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[16], created_at)
      writer.writeString(RESPONSE_FIELDS[17], updated_at)
      writer.writeString(RESPONSE_FIELDS[18], deleted_at)
      writer.writeString(RESPONSE_FIELDS[19], __typename)
    }

    companion object {
      /**
       * The position of each entry is its index in both invoke and marshaller. Inserting a field
       * anywhere but before __typename shifts every later index, and all rf numbers and writer
       * lines would need to move with it.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forString("module", "module", null, true, null),
          ResponseField.forString("type", "type", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("sub_title", "sub_title", null, true, null),
          ResponseField.forString("url", "url", null, true, null),
          ResponseField.forString("user_uid", "user_uid", null, true, null),
          ResponseField.forString("school_uid", "school_uid", null, true, null),
          ResponseField.forString("seen_at", "seen_at", null, true, null),
          ResponseField.forCustomType("data", "data", null, true, CustomType.JSON, null),
          ResponseField.forString("created_by_user_uid", "created_by_user_uid", null, true, null),
          ResponseField.forString("created_by_role_uid", "created_by_role_uid", null, true, null),
          ResponseField.forString("created_by_school_uid", "created_by_school_uid", null, true, null),
          ResponseField.forString("updated_by_user_uid", "updated_by_user_uid", null, true, null),
          ResponseField.forString("updated_by_role_uid", "updated_by_role_uid", null, true, null),
          ResponseField.forString("created_at", "created_at", null, true, null),
          ResponseField.forString("updated_at", "updated_at", null, true, null),
          ResponseField.forString("deleted_at", "deleted_at", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        // Reads the ID custom scalar through the scalar adapters and stores it as a String.
        val rf0 = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)
        val rf1 = readString(RESPONSE_FIELDS[1])
        val rf2 = readString(RESPONSE_FIELDS[2])
        val rf3 = readString(RESPONSE_FIELDS[3])
        val rf4 = readString(RESPONSE_FIELDS[4])
        val rf5 = readString(RESPONSE_FIELDS[5])
        val rf6 = readString(RESPONSE_FIELDS[6])
        val rf7 = readString(RESPONSE_FIELDS[7])
        val rf8 = readString(RESPONSE_FIELDS[8])
        val rf9 = readString(RESPONSE_FIELDS[9])
        // Reads the JSON custom scalar through the adapter registered for CustomType.JSON, and
        // Data1 keeps the result typed as String.
        val rf10 = readCustomType<String>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
        val rf11 = readString(RESPONSE_FIELDS[11])
        val rf12 = readString(RESPONSE_FIELDS[12])
        val rf13 = readString(RESPONSE_FIELDS[13])
        val rf14 = readString(RESPONSE_FIELDS[14])
        val rf15 = readString(RESPONSE_FIELDS[15])
        val rf16 = readString(RESPONSE_FIELDS[16])
        val rf17 = readString(RESPONSE_FIELDS[17])
        val rf18 = readString(RESPONSE_FIELDS[18])
        // As with the other types, a missing __typename makes the non-null assertion throw.
        val rf19 = readString(RESPONSE_FIELDS[19])!!
        Data1(rf0, rf1, rf2, rf3, rf4, rf5, rf6, rf7, rf8, rf9, rf10, rf11, rf12, rf13, rf14,
            rf15, rf16, rf17, rf18, rf19)
      }

      fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper.invoke { Data1(it) }
    }
  }

  companion object {
    /**
     * A fixed identifier returned by operationId(). It is a constant and is not derived from
     * QUERY_DOCUMENT at runtime, so editing the query text does not change it.
     */
    const val OPERATION_ID: String =
        "5547a6b8a338f66a253c0ab4d7be956882e22e682d48a738c55a157ad21c8a04"

    /**
     * ${'$'} produces a literal dollar sign inside the raw string, where a bare $ would begin a
     * Kotlin template. trimMargin strips everything up to each leading bar, and the minifier then
     * compacts the text. The selected fields must match the RESPONSE_FIELDS arrays of the nested
     * classes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query lms_getAllNotifications(${'$'}searchParams: searchParams, ${'$'}userUid: String, ${'$'}schoolUid: String) {
      |  lms_getAllNotifications(searchParams: ${'$'}searchParams, userUid: ${'$'}userUid, schoolUid: ${'$'}schoolUid) {
      |    pagination {
      |      page
      |      pageSize
      |      rowCount
      |      pageCount
      |      __typename
      |    }
      |    data {
      |      id
      |      uid
      |      module
      |      type
      |      title
      |      sub_title
      |      url
      |      user_uid
      |      school_uid
      |      seen_at
      |      data
      |      created_by_user_uid
      |      created_by_role_uid
      |      created_by_school_uid
      |      updated_by_user_uid
      |      updated_by_role_uid
      |      created_at
      |      updated_at
      |      deleted_at
      |      __typename
      |    }
      |    __typename
      |  }
      |}
      """.trimMargin()
      )

    /**
     * This must equal the operation name inside QUERY_DOCUMENT, since name() reports it for this
     * query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "lms_getAllNotifications"
    }
  }
}
