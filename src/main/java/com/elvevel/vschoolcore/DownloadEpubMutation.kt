/*
 * Defines a GraphQL mutation for the Apollo client that sends four string variables to the
 * VIM_downloadBook field and reads back its typename, link and course book uid. Apollo gets the
 * query text, variables, name and id from this class. It builds request bodies through
 * OperationRequestBodyComposer and parses replies through SimpleOperationResponseParser. That
 * parser calls responseFieldMapper, which builds Data, and Data builds the nested
 * VIM_downloadBook. Each RESPONSE_FIELDS array fixes the field names and index order that both
 * reading and marshalling rely on.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class DownloadEpubMutation(
    val bookUid: String,
    val deviceId: String,
    val schoolUid: String,
    val email: String
) : Mutation<DownloadEpubMutation.Data, DownloadEpubMutation.Data, Operation.Variables> {

  /**
   * The property is marked transient, so Java serialization skips its backing field; its anonymous
   * object reads the constructor properties each time it is called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

    // The keys must match the $-prefixed variable names declared in QUERY_DOCUMENT and the
    // variableName entries in Data.RESPONSE_FIELDS, or the server sees an unbound variable.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()

      result["bookUid"] = bookUid
      result["deviceId"] = deviceId
      result["schoolUid"] = schoolUid
      result["email"] = email

      return result
    }

    // This writes the same four values under the same names as valueMap, so both views of the
    // variables stay consistent.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeString("bookUid", bookUid)
      it.writeString("deviceId", deviceId)
      it.writeString("schoolUid", schoolUid)
      it.writeString("email", email)
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The parser reads the JSON reply and hands the data object to responseFieldMapper, so all
   * parsing ends in Data.invoke.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
    Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is wrapped in a fresh okio Buffer so it can reuse the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
    Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text goes in the body and automatic persisted queries are off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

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
   * Data is both the raw and the wrapped type here, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val vIM_downloadBook: VIM_downloadBook?
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], vIM_downloadBook?.marshaller())
    }

    companion object {

      /**
       * The single field passes each GraphQL argument, such as course_book_uid, as a reference to
       * a mutation variable, such as bookUid. The true flag marks the result as optional, so a
       * null or missing object reads as null.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject(
              "VIM_downloadBook", "VIM_downloadBook", mapOf(
              "course_book_uid" to mapOf(
                  "kind" to "Variable", "variableName" to "bookUid"
              ),
              "device_identifier" to mapOf(
                  "kind" to "Variable", "variableName" to "deviceId"
              ),
              "school_uid" to mapOf(
                  "kind" to "Variable", "variableName" to "schoolUid"
              ),
              "email" to mapOf(
                  "kind" to "Variable", "variableName" to "email"
              )
          ), true, null
          )
      )

      /**
       * readObject yields null for a null field; otherwise it passes a nested reader to
       * VIM_downloadBook.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val vIM_downloadBook = readObject<VIM_downloadBook>(RESPONSE_FIELDS[0]) {
          VIM_downloadBook(it)
        }

        Data(
            vIM_downloadBook = vIM_downloadBook
        )
      }

      /**
       * This gives the same result as the mapper in responseFieldMapper, for callers that want the
       * mapper directly.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  data class VIM_downloadBook(
    val __typename: String = "BookDownloadResponse",
    val link: String?,
    val course_book_uid: String?
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], link)
      writer.writeString(RESPONSE_FIELDS[2], course_book_uid)
    }

    companion object {

      /**
       * The marshaller and invoke address the fields by index, so reordering this array means
       * changing both.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("link", "link", null, true, null),
          ResponseField.forString("course_book_uid", "course_book_uid", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): VIM_downloadBook = reader.run {
        // __typename is declared non-optional, so a reply without it throws here; link and
        // course_book_uid may be null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val link = readString(RESPONSE_FIELDS[1])
        val course_book_uid = readString(RESPONSE_FIELDS[2])

        VIM_downloadBook(
            __typename = __typename,
            link = link,
            course_book_uid = course_book_uid
        )
      }

      fun Mapper(): ResponseFieldMapper<VIM_downloadBook> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {

    const val OPERATION_ID: String =
        "92df3c40ea771568660866daae14489ece4217be34bebe00082cc6529dfacf64"

    /**
     * The ${'$'} escapes put a literal dollar sign into the Kotlin string. trimMargin strips the
     * leading pipes, and minify then compacts the text once at class load.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation downloadEpub(${'$'}bookUid: String!, ${'$'}deviceId: String!, ${'$'}schoolUid: String!, ${'$'}email: String!) {
        |  VIM_downloadBook(course_book_uid: ${'$'}bookUid, device_identifier: ${'$'}deviceId, school_uid: ${'$'}schoolUid, email: ${'$'}email) {
        |    __typename
        |    link
        |    course_book_uid
        |  }
        |}
        """.trimMargin()
    )

    /**
     * The name must equal the mutation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {

      override fun name(): String = "downloadEpub"

    }
  }
}
