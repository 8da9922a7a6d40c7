/*
 * An Apollo mutation with no variables whose only result is the removeProfileImage Boolean.
 * composeRequestBody sends the document text. parse reads a reply into Data through Data.Mapper(),
 * and Data.marshaller writes the value back using the same single RESPONSE_FIELDS entry.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class RemoveProfileImageMutation : Mutation<RemoveProfileImageMutation.Data, RemoveProfileImageMutation.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * With EMPTY_VARIABLES the variables part of the body is always empty, so all instances send the
   * same mutation.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * A fresh mapper on each call, building Data through the companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a Buffer and read by the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults are no persisted query and the full document text included.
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
   * Passing withQueryDocument false leaves the text out of the body, so the operation is known to
   * the server only by operationId().
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  /**
   * removeProfileImage is nullable, so callers must tell a null result apart from false.
   */
  data class Data(
    val removeProfileImage: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], removeProfileImage)
    }

    companion object {
      /**
       * true marks the field as optional, matching the nullable property; there are no arguments
       * because the mutation sends none.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("removeProfileImage", "removeProfileImage", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readBoolean yields null for a null field, and that null reaches Data unchanged.
        val removeProfileImage = reader.readBoolean(RESPONSE_FIELDS[0])
        return Data(
          removeProfileImage = removeProfileImage
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          Data(it)
        }
    }
  }

  companion object {
    /**
     * Returned as is by operationId(); editing QUERY_DOCUMENT leaves it unchanged.
     */
    const val OPERATION_ID: String = "7a7cd878974b170a20dbbd0c938c4fac9105fce17e40a9bda478472ecc534932"

    /**
     * trimMargin strips the | margins, and minify collapses the whitespace once, when the
     * companion loads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation RemoveProfileImage {
        |  removeProfileImage
        |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveProfileImage"
    }
  }
}
