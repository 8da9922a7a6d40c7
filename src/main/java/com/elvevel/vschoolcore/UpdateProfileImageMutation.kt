/*
 * Sends a GraphQL mutation that uploads one file as the profile image and reads back a nullable
 * Boolean. The constructor's file feeds the variables object, which exposes it both as a plain map
 * and through a marshaller that writes it as an upload. Request bodies are built by
 * OperationRequestBodyComposer with the query text included and persisted queries off, unless the
 * three-argument overload says otherwise. Responses go through SimpleOperationResponseParser,
 * which uses Data's mapper to read the single updateProfileImage field.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.FileUpload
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
import com.elvevel.vschoolcore.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateProfileImageMutation(
  val file: FileUpload
) : Mutation<UpdateProfileImageMutation.Data, UpdateProfileImageMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["file"] = file
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        // CustomType.UPLOAD matches the Upload! type that QUERY_DOCUMENT declares for $file.
        it.writeCustom("file", CustomType.UPLOAD, file)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override
      fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override
      /**
       * The bytes are wrapped in a fresh okio Buffer and handed to the BufferedSource overload, so
       * every parse path ends in SimpleOperationResponseParser.
       */
      fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without an adapters argument use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override
      fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override
      fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * This is the only overload that lets a caller enable persisted queries or leave out the query
   * text; the other two always send the full document.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun operationId(): String = OPERATION_ID

  /**
   * The operation's wrapped type is Data itself, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val updateProfileImage: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeBoolean(RESPONSE_FIELDS[0], updateProfileImage)
    }

    companion object {
      /**
       * The single field binds the server argument file to the variable named file, and true marks
       * the field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("updateProfileImage", "updateProfileImage", mapOf<String, Any>(
          "file" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "file"
          )
        ), true, null)
      )

      /**
       * A null from the server gives Data(updateProfileImage = null) rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val updateProfileImage = reader.readBoolean(RESPONSE_FIELDS[0])
        return Data(
          updateProfileImage = updateProfileImage
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          Data(it)
        }
    }
  }

  companion object {
    const val OPERATION_ID: String = "b77d77f7c9cfd20b48ec6a80382663dc34f72253794bd3ed5e9a1da15ccf4318"

    /**
     * The document is minified once when the companion loads; ${'$'} emits a literal dollar so
     * $file reaches the server instead of being Kotlin string interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |mutation UpdateProfileImage(${'$'}file: Upload!) {
        |  updateProfileImage(file: ${'$'}file)
        |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateProfileImage"
    }
  }
}
