/*
 * Describes a GraphQL mutation that marks one section item as completed, for use with the Apollo
 * Android runtime. The outer class holds the single ID argument and exposes it as operation
 * variables; the runtime calls composeRequestBody to send it and parse to read the reply. Parsing
 * flows through responseFieldMapper into Data, which reads the nullable markItemCompleted object
 * into MarkItemCompleted. Each nested type pairs a RESPONSE_FIELDS table with a reader-based
 * invoke and a marshaller, so both read and write go through the same field descriptors.
 */
package com.elvevel.vschoolcore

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Two instances with the same section_item_id are equal, since the data class compares only that
 * constructor property.
 */
data class MarkItemCompletedMutation(val section_item_id: String) : Mutation<MarkItemCompletedMutation.Data, MarkItemCompletedMutation.Data, Operation.Variables> {
    companion object {
        /**
         * Returned by operationId(); it identifies the operation without the document text.
         */
        const val OPERATION_ID: String = "4bfc02fb20a6123e5b69171e7a0d0b25b3efdd0db62916e96961e5b15b5d920d"
        /**
         * The escaped dollar signs keep Kotlin from treating $section_item_id as a string
         * template, so the GraphQL variable reaches the server literally.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation markItemCompleted(\$section_item_id: ID!) {\n  markItemCompleted(section_item_id: \$section_item_id) {\n    __typename\n    success\n    message\n  }\n}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "markItemCompleted"
        }
    }

    /**
     * Assigned in the init block from section_item_id; the annotation keeps it out of Java
     * serialization.
     */
    @Transient
    private val variables: Operation.Variables
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME
    /**
     * Each call returns a new mapper that hands the reader to Data's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            return Data(responseReader)
        }
    }

    /**
     * The response data and the wrapped data are the same type here, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The byte string is written into a fresh Buffer, so all parse overloads end in the
     * BufferedSource version.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the full query text is sent
     * rather than relying on OPERATION_ID alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    init {
        variables = object : Operation.Variables() {
            override fun valueMap(): Map<String, Any> {
                val builder: MutableMap<String, Any> = mutableMapOf()
                // The key must match the $section_item_id name used in QUERY_DOCUMENT.
                builder["section_item_id"] = section_item_id
                return builder
            }

            override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Written as the ID custom scalar, so the adapter registered for CustomType.ID
                    // in the given ScalarTypeAdapters decides its JSON form.
                    writer.writeCustom("section_item_id", CustomType.ID, section_item_id)
                }
            }
        }
    }

    /**
     * markItemCompleted is null when the server returns null for the field, which the optional
     * flag in RESPONSE_FIELDS allows.
     */
    data class Data(
            val markItemCompleted: MarkItemCompleted?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                val `$markItemCompleted` = markItemCompleted
                // When the field is null the marshaller is null too, and a null object is written.
                writer.writeObject(RESPONSE_FIELDS[0], `$markItemCompleted`?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map points section_item_id at the operation variable of that name
             * rather than a fixed value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("markItemCompleted", "markItemCompleted", mapOf(
                            "section_item_id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "section_item_id"
                            )
                    ), true, null)
            )

            /**
             * Lets Data(reader) be called like a constructor to build the object straight from a
             * response reader.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    markItemCompleted = reader.readObject<MarkItemCompleted> (RESPONSE_FIELDS[0]) { reader -> MarkItemCompleted(reader) }
            )

            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = Data(responseReader)
            }
        }
    }

    /**
     * The default typename applies only when constructed directly; parsed instances take the value
     * from the response.
     */
    data class MarkItemCompleted(
            val __typename: String = "SectionItemViewResponse",
            val success: Boolean?,
            val message: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(Companion.RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], success)
                writer.writeString(RESPONSE_FIELDS[2], message)
            }
        }

        companion object {
            /**
             * Order matters: indexes 0 to 2 are used by both marshaller and invoke, so reordering
             * would mismatch fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("success", "success", null, true, null),
                    ResponseField.forString("message", "message", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): MarkItemCompleted = MarkItemCompleted(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    success = reader.readBoolean(RESPONSE_FIELDS[1]),
                    message = reader.readString(RESPONSE_FIELDS[2])
            )

            fun Mapper(): ResponseFieldMapper<MarkItemCompleted> = object : ResponseFieldMapper<MarkItemCompleted> {
                override fun map(responseReader: ResponseReader): MarkItemCompleted = MarkItemCompleted(responseReader)
            }
        }
    }
}
