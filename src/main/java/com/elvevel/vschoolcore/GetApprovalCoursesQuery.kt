/*
 * Builds and parses the getApprovalCourses GraphQL query with the Apollo runtime. The constructor
 * arguments become request variables, and the request body embeds QUERY_DOCUMENT. A JSON response
 * is read through Data, then ForApprovalCourses, then List, each by its own static invoke. Every
 * nested type keeps a positional RESPONSE_FIELDS array shared by its reader and its marshaller, so
 * the two must agree on order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page and limit are always sent. filter is sent only when defined, so the default Input.absent()
 * leaves it out of the request entirely.
 */
data class GetApprovalCoursesQuery(
  val page: Int,
  val limit: Int,
  val filter: Input<String> = Input.absent()
) : Query<GetApprovalCoursesQuery.Data, GetApprovalCoursesQuery.Data, Operation.Variables> {
  /**
   * Keeps this anonymous variables object out of Java serialization of the data class.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { result ->
      result["page"] = page
      result["limit"] = limit
      // An absent filter is skipped here, but a defined Input holding null is still put into the
      // map as null. For example, Input.absent() yields only page and limit.
      if (filter.defined) {
        result["filter"] = filter.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeInt("page", page)
      writer.writeInt("limit", limit)
      if (filter.defined) {
        // Written as the JSON custom scalar to match the $filter: JSON declaration, so the String
        // goes through whatever adapter is registered for CustomType.JSON.
        writer.writeCustom("filter", CustomType.JSON, filter.value)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * The parser reads the response JSON and builds the typed result through responseFieldMapper(),
   * which is Data.Mapper().
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)


  /**
   * Copies the bytes into an okio Buffer so they share the BufferedSource path above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)


  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)


  /**
   * Always includes the full query text and never asks for an automatic persisted query.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )


  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )


  /**
   * With autoPersistQueries true the body can carry OPERATION_ID, and with withQueryDocument false
   * the query text is left out.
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
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * One course entry; RESPONSE_FIELDS[0] is __typename and [1] is name, in that order for both
   * writing and reading.
   */
  data class List(
    val __typename: String = "Course",
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forString("name", "name", null, true, null))

      operator fun invoke(reader: ResponseReader): List {
        // __typename is declared non-optional, so a missing value throws here instead of producing
        // null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])
        return List(__typename, name)
      }

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class ForApprovalCourses(
    val __typename: String = "CoursePaginatedResponse",
    val list: kotlin.collections.List<List?>?,
    val pagination: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Null entries inside the list are written as null objects, so list positions are kept.
      writer.writeList(RESPONSE_FIELDS[1], list) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
      // The cast is needed because writeCustom only accepts a CustomTypeField, and index 2 was
      // built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, pagination)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("list", "list", null, true, null),
          ResponseField.forCustomType("pagination", "pagination", null, true, CustomType.JSON, null))

      operator fun invoke(reader: ResponseReader): ForApprovalCourses {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each array element is parsed as an object through List.invoke; a null list or null
        // elements stay null.
        val list = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<List> { reader -> List.invoke(reader) }
        }
        val pagination = reader.readCustomType<String>(RESPONSE_FIELDS[2] as
            ResponseField.CustomTypeField)
        return ForApprovalCourses(__typename, list, pagination)
      }

      fun Mapper(): ResponseFieldMapper<ForApprovalCourses> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Data(
    val forApprovalCourses: ForApprovalCourses?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer -> writer.writeObject(RESPONSE_FIELDS[0], forApprovalCourses?.marshaller())
    }

    companion object {
      /**
       * The arguments name variables instead of literal values, so they take whatever page, limit
       * and filter the query was built with.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("forApprovalCourses",
          "forApprovalCourses", mapOf("page" to mapOf("kind" to "Variable", "variableName" to "page"),
          "limit" to mapOf("kind" to "Variable", "variableName" to "limit"), "filter" to mapOf("kind" to "Variable", "variableName" to "filter")),
          true, null))

      operator fun invoke(reader: ResponseReader): Data {
        val forApprovalCourses = reader.readObject<ForApprovalCourses>(RESPONSE_FIELDS[0]) {
            reader -> ForApprovalCourses.invoke(reader)
        }
        return Data(forApprovalCourses)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId(); changing the query text without changing this makes the
     * two disagree.
     */
    const val OPERATION_ID: String =
        "fa41b87459508b14f84b303d3be16db701dd0a472e1767bf7ae5d966d0e76ae8"

    /**
     * Minified once when the companion is initialized. ${'$'} puts a literal dollar into the raw
     * string, and trimMargin strips the leading bars.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |query getApprovalCourses(${'$'}page: Int!, ${'$'}limit: Int!, ${'$'}filter: JSON) {
        |  forApprovalCourses(page:${'$'}page, limit:${'$'}limit, filter: ${'$'}filter) {
        |    __typename
        |    list {
        |      __typename
        |      name
        |    }
        |    pagination
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Returned by name(), which gives the string the Apollo runtime uses to identify this
     * operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getApprovalCourses"
    }
  }
}
