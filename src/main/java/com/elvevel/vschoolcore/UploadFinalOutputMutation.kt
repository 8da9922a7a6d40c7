/*
 * Builds one GraphQL mutation that sends a list of file uploads with a course id, a section item
 * id and optional notes, and reads back a single nullable boolean. The constructor values feed a
 * private variables object. That object exposes them both as a plain map and through a marshaller
 * that writes typed inputs, and the request composer serialises them alongside the query text.
 * Responses go the other way: parse hands the bytes to SimpleOperationResponseParser, which uses
 * Data.Mapper to read the uploadFinalOutput field into Data.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.FileUpload
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * notes defaults to an absent Input, so unless the caller supplies one it is left out of both the
 * variables map and the written inputs.
 */
data class UploadFinalOutputMutation(
  val course_id: String,
  val files: List<FileUpload>,
  val notes: Input<String> = Input.absent(),
  val section_item_id: String
) : Mutation<UploadFinalOutputMutation.Data, UploadFinalOutputMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The operation's raw and wrapped data types are both Data, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and delegates to the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT before reaching the
   * shared parser.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always embed the full query document and never request
   * automatic persisted queries; only the three-argument overload lets the caller choose.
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

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["course_id"] = course_id
      this["files"] = files
      // "notes" is only sent when it was explicitly set
      if (notes.defined) {
        this["notes"] = notes.value
      }
      this["section_item_id"] = section_item_id
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Both ids are written as the ID custom scalar, and each file is written as an UPLOAD
        // item; an empty files list still writes the key with an empty list.
        writer.writeCustom("course_id", CustomType.ID, course_id)
        writer.writeList("files") { listItemWriter ->
          files.forEach { upload ->
            listItemWriter.writeCustom(CustomType.UPLOAD, upload)
          }
        }
        // An Input that is defined but holds null also takes this branch, so null is passed to
        // writeString.
        if (notes.defined) writer.writeString("notes", notes.value)
        writer.writeCustom("section_item_id", CustomType.ID, section_item_id)
      }
    }
  }

  /**
   * uploadFinalOutput is nullable because its response field is declared optional, so a null from
   * the server maps to null here.
   */
  data class Data(
    val uploadFinalOutput: Boolean?
  ) : Operation.Data  {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], uploadFinalOutput)
    }

    companion object {
      /**
       * Each argument is bound to the operation variable of the same name rather than to a literal
       * value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
          responseName = "uploadFinalOutput",
          fieldName = "uploadFinalOutput",
          arguments = mapOf<String, Any>(
          "course_id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "course_id"
            ),
          "files" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "files"
            ),
          "notes" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "notes"
            ),
          "section_item_id" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "section_item_id"
            )
        ),
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // Index 0 is the only entry in RESPONSE_FIELDS.
        val field0 = reader.readBoolean(RESPONSE_FIELDS[0])

        return Data(
          uploadFinalOutput = field0
        )
      }

      /**
       * Returns a mapper lambda that just forwards the reader to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * The value operationId() reports for this operation.
     */
    const val OPERATION_ID: String =
        "d65be93e824ef15c76cdb8d539622b9ef51d4c30335075ec3a1fef977d4b9cd5"

    /**
     * Inside the raw string, ${'$'} produces a literal dollar sign, and trimMargin strips the
     * leading pipe margins before minify compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation uploadFinalOutput(${'$'}course_id: ID!, ${'$'}files: [Upload]!, ${'$'}notes: String, ${'$'}section_item_id: ID!) {
          |  uploadFinalOutput(course_id: ${'$'}course_id, files: ${'$'}files, notes: ${'$'}notes, section_item_id: ${'$'}section_item_id)
          |}
          """.trimMargin()
        )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "uploadFinalOutput"
    }
  }
}
