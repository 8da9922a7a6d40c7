/*
 * Fetches one page of the coursesEnrolled field over GraphQL through the Apollo runtime and turns
 * the reply into typed Kotlin objects. The query object holds page and limit and exposes them as
 * variables, both as a map and through a marshaller, then composes a request body around the
 * minified query document. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper; Data reads
 * CoursesEnrolled, and CoursesEnrolled reads each List item. Each nested type reads and writes its
 * fields by position in its own RESPONSE_FIELDS array, so that array's order must match every read
 * and write.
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

data class GetMyLessonsUnfilteredQuery(
  val page: Int,
  val limit: Int
) : Query<GetMyLessonsUnfilteredQuery.Data, GetMyLessonsUnfilteredQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must equal the $page and $limit names declared in QUERY_DOCUMENT, or the server
    // gets unbound variables.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["page"] = page
      this["limit"] = limit
    }

    // Both values are written as plain Int with no null check, matching the Int! declarations, so
    // a request always carries both variables.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeInt("page", page)
        writer.writeInt("limit", limit)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data(it) resolves to the companion's invoke operator, which reads the root coursesEnrolled
   * object from the reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio Buffer so they take the same BufferedSource path as the
   * overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(source = Buffer().write(byteString), scalarTypeAdapters =
      scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full query text
   * instead of relying on the server knowing OPERATION_ID.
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
   * Lets the caller choose the flags; if the document is left out, the body depends on
   * OPERATION_ID to identify the query.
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
   * Data is used as both the raw and the wrapped data type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val coursesEnrolled: CoursesEnrolled?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null coursesEnrolled is written as a null object rather than skipped.
      it.writeObject(RESPONSE_FIELDS[0], coursesEnrolled?.marshaller())
    }

    companion object {
      /**
       * The arguments point at the page and limit variables by name, so the field's arguments are
       * resolved from valueMap rather than fixed here; the true flag marks the field optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("coursesEnrolled", "coursesEnrolled", mapOf<String, Any>("page" to
            mapOf<String, Any>("kind" to "Variable", "variableName" to "page"), "limit" to mapOf<String,
            Any>("kind" to "Variable", "variableName" to "limit")), true, null)
      )

      /**
       * readObject yields null when the field is null, which the nullable coursesEnrolled property
       * accepts.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val coursesEnrolled = readObject<CoursesEnrolled>(RESPONSE_FIELDS[0]) { reader2 ->
          CoursesEnrolled(
            reader2)
        }
        Data(
          coursesEnrolled = coursesEnrolled
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
    }
  }

  data class CoursesEnrolled(
    val __typename: String = "CoursePaginatedResponse",
    val list: kotlin.collections.List<List?>?,
    val pagination: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list is written as null, and null elements inside it are written as null objects,
      // so the list keeps its length.
      it.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      // The cast is needed because writeCustom takes a CustomTypeField; pagination is the JSON
      // custom scalar and is held here as a String.
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, pagination)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("list", "list", null, true, null),
        ResponseField.forCustomType("pagination", "pagination", null, true,
            com.elvevel.vschoolcore.type.CustomType.JSON, null)
      )

      operator fun invoke(reader: ResponseReader): CoursesEnrolled = reader.run {
        // __typename is declared non-optional, so a reply that lacks it fails here with a
        // NullPointerException instead of building a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each element is read as an object and built through List's invoke; the inner reader
        // parameters shadow the outer one.
        val list = readList<List>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List> { reader ->
            List(
              reader = reader
            )
          }
        }
        val pagination = readCustomType<String>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        CoursesEnrolled(
          __typename = __typename,
          list = list,
          pagination = pagination
        )
      }

      fun Mapper(): ResponseFieldMapper<CoursesEnrolled> = ResponseFieldMapper {
        CoursesEnrolled.invoke(it)
      }
    }
  }

  /**
   * This class name shadows kotlin.collections.List, which is why CoursesEnrolled spells out the
   * full name for its list property.
   */
  data class List(
    val __typename: String = "Course",
    val id: String?,
    val uuid: String?,
    val name: String?,
    val description: String?,
    val completion_percentage: Double?,
    val image_thumbnail: String?,
    val price: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // id is the ID custom scalar, so it goes through writeCustom with a cast, unlike the plain
      // strings below.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], uuid)
      it.writeString(RESPONSE_FIELDS[3], name)
      it.writeString(RESPONSE_FIELDS[4], description)
      // completion_percentage and price are nullable doubles; a null is written as a null field.
      it.writeDouble(RESPONSE_FIELDS[5], completion_percentage)
      it.writeString(RESPONSE_FIELDS[6], image_thumbnail)
      it.writeDouble(RESPONSE_FIELDS[7], price)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true,
            com.elvevel.vschoolcore.type.CustomType.ID, null),
        ResponseField.forString("uuid", "uuid", null, true, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forDouble("completion_percentage", "completion_percentage", null, true, null),
            
        ResponseField.forString("image_thumbnail", "image_thumbnail", null, true, null),
        ResponseField.forDouble("price", "price", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): List = reader.run {
        // Fields are read in the same index order the marshaller writes them; only __typename is
        // forced non-null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val uuid = readString(RESPONSE_FIELDS[2])
        val name = readString(RESPONSE_FIELDS[3])
        val description = readString(RESPONSE_FIELDS[4])
        val completion_percentage = readDouble(RESPONSE_FIELDS[5])
        val image_thumbnail = readString(RESPONSE_FIELDS[6])
        val price = readDouble(RESPONSE_FIELDS[7])
        List(
          __typename = __typename,
          id = id,
          uuid = uuid,
          name = name,
          description = description,
          completion_percentage = completion_percentage,
          image_thumbnail = image_thumbnail,
          price = price
        )
      }

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper {
        List.invoke(it)
      }
    }
  }

  companion object {
    /**
     * Identifies this exact query for servers that look queries up by id instead of receiving the
     * text.
     */
    const val OPERATION_ID: String =
        "d6a61388bce43b4a65ce7fb59034c9c3b67b79c8301f7e8d938f4af026701ed9"

    /**
     * The ${'$'} escapes keep a literal dollar sign in the Kotlin raw string, trimMargin removes
     * the leading bars, and minify then strips the extra whitespace before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query getMyLessonsUnfiltered(${'$'}page: Int!, ${'$'}limit: Int!) {
        |  coursesEnrolled(page: ${'$'}page, limit: ${'$'}limit) {
        |    __typename
        |    list {
        |      __typename
        |      id
        |      uuid
        |      name
        |      description
        |      completion_percentage
        |      image_thumbnail
        |      price
        |    }
        |    pagination
        |  }
        |}
      """.trimMargin())

    /**
     * Must match the operation name written in QUERY_DOCUMENT, getMyLessonsUnfiltered.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getMyLessonsUnfiltered"
    }
  }
}
