/*
 * Defines a paged GraphQL query for published lessons and the typed model its JSON answer is read
 * into, built on the Apollo runtime. A caller builds the query with page, pageSize and an optional
 * search and filter. The variables object turns these into a value map and an input marshaller,
 * and composeRequestBody sends them with the minified query document. On the way back, each parse
 * overload hands the body to SimpleOperationResponseParser, which drives Data, AllPublishedLessons
 * and List through their invoke readers in nesting order. Each nested type keeps a private
 * RESPONSE_FIELDS array, and its reader and its marshaller both index that array in the same
 * order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.LessonFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only the constructor parameters make up equals and hashCode, so two queries with the same page,
 * size, search and filter compare equal. search and filter default to Input.absent(), which leaves
 * them out of the request; an Input that is defined but holds null is sent as an explicit null.
 */
data class GetAllPublishedLessonsQuery(
  val page: Int,
  val pageSize: Int,
  val search: Input<String> = Input.absent(),
  val filter: Input<LessonFilter> = Input.absent()
) : Query<GetAllPublishedLessonsQuery.Data, GetAllPublishedLessonsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapped result type are the same class here, so the parsed value is returned as
   * is.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer and delegates to the BufferedSource overload, so every parse
   * path ends in SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so the ID custom scalar is
   * read with the default adapter.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Going by the named overload below, false turns automatic persisted queries off and true puts
   * the full query document into the body.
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
    // Builds a fresh map on each call. With page 2, pageSize 10, search absent and filter defined
    // as null, the result is {page=2, pageSize=10, filter=null}.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["page"] = page
      result["pageSize"] = pageSize
      if (search.defined) {
        result["search"] = search.value
      }
      if (filter.defined) {
        result["filter"] = filter.value
      }
      return result
    }

    // Writes the same keys as valueMap in the same order, and delegates filter to LessonFilter's
    // own marshaller. A filter that is defined as null passes null to writeObject.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeInt("page", page)
        writer.writeInt("pageSize", pageSize)
        if (search.defined) {
          writer.writeString("search", search.value)
        }
        if (filter.defined) {
          writer.writeObject("filter", filter.value?.marshaller())
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3d2f288840b63bf4b85dc1e11c45880132f2478a562664057b6cae52a3df2cfe"

    /**
     * Dollar signs are written as ${'$'} because a Kotlin string would otherwise read $page as a
     * template. trimMargin strips the | margins, and QueryDocumentMinifier then collapses the
     * whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query GetAllPublishedLessons(${'$'}page: Int!, ${'$'}pageSize: Int!, ${'$'}search: String, ${'$'}filter: LessonFilter) {
          |  allPublishedLessons(page: ${'$'}page, pageSize: ${'$'}pageSize, search: ${'$'}search, filter: ${'$'}filter) {
          |    __typename
          |    page
          |    pageSize
          |    totalPages
          |    rowCount
          |    list {
          |      __typename
          |      id
          |      uuid
          |      name
          |      image_thumbnail
          |    }
          |  }
          |}
          """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetAllPublishedLessons"
    }
  }

  /**
   * Root of the response. allPublishedLessons may be null because its field below is marked
   * optional.
   */
  data class Data(
    val allPublishedLessons: AllPublishedLessons?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], allPublishedLessons?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map ties each field argument to a variable by name rather than to a fixed
       * value, so reading this field depends on the query's current variables. The true marks the
       * field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("allPublishedLessons", "allPublishedLessons", mapOf<String, Any>(
            "page" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "page"
            ),
            "pageSize" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "pageSize"
            ),
            "search" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "search"
            ),
            "filter" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "filter"
            )
          ), true, null)
      )

      /**
       * Reads the single root field and builds the nested AllPublishedLessons through its own
       * invoke. Mapper below wraps this reader so the parser can call it.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val allPublishedLessons = readObject<AllPublishedLessons>(RESPONSE_FIELDS[0]) { reader ->
          AllPublishedLessons(reader)
        }
        Data(allPublishedLessons)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * kotlin.collections.List is spelled out because the nested List class below shadows the plain
   * name inside this query. The __typename default applies only when an instance is built by hand;
   * the reader always passes the value from the response.
   */
  data class AllPublishedLessons(
    val __typename: String = "PublishedLessonResult",
    val page: Int?,
    val pageSize: Int?,
    val totalPages: Int?,
    val rowCount: Int?,
    val list: kotlin.collections.List<List?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], page)
        writer.writeInt(RESPONSE_FIELDS[2], pageSize)
        writer.writeInt(RESPONSE_FIELDS[3], totalPages)
        writer.writeInt(RESPONSE_FIELDS[4], rowCount)
        // Null items are written as null objects, which keeps list positions aligned with the
        // response.
        writer.writeList(RESPONSE_FIELDS[5], list) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * The index order here is the contract shared by marshaller and invoke. __typename is the
       * only required field; the rest accept null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("page", "page", null, true, null),
        ResponseField.forInt("pageSize", "pageSize", null, true, null),
        ResponseField.forInt("totalPages", "totalPages", null, true, null),
        ResponseField.forInt("rowCount", "rowCount", null, true, null),
        ResponseField.forList("list", "list", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AllPublishedLessons = reader.run {
        // __typename is not optional, so a response without it fails here with a
        // NullPointerException instead of building a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val page = readInt(RESPONSE_FIELDS[1])
        val pageSize = readInt(RESPONSE_FIELDS[2])
        val totalPages = readInt(RESPONSE_FIELDS[3])
        val rowCount = readInt(RESPONSE_FIELDS[4])
        // Each element is read as a nested object through List's invoke. A null list in the
        // response leaves list null.
        val list = readList<List>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<List> { reader ->
            List(reader)
          }
        }
        AllPublishedLessons(__typename, page, pageSize, totalPages, rowCount, list)
      }

      fun Mapper(): ResponseFieldMapper<AllPublishedLessons> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds one item of the page's list, with the typename Lesson.
   */
  data class List(
    val __typename: String = "Lesson",
    val id: String?,
    val uuid: String?,
    val name: String?,
    val image_thumbnail: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // forCustomType builds a CustomTypeField, but the array is typed as ResponseField, so the
        // cast is needed to reach writeCustom.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, uuid)
        writer.writeString(RESPONSE_FIELDS[3], name)
        writer.writeString(RESPONSE_FIELDS[4], image_thumbnail)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
        ResponseField.forCustomType("uuid", "uuid", null, true, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("image_thumbnail", "image_thumbnail", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): List = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // id and uuid go through the CustomType.ID adapter from the supplied ScalarTypeAdapters
        // and come back as String.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val uuid = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val name = readString(RESPONSE_FIELDS[3])
        val image_thumbnail = readString(RESPONSE_FIELDS[4])
        List(__typename, id, uuid, name, image_thumbnail)
      }

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper { invoke(it) }
    }
  }
}
