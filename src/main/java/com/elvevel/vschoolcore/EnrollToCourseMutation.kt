/*
 * Defines the GraphQL mutation that enrolls the current caller in a course given its ID, as an
 * Apollo operation. The client reads the document, name, ID and variables from this class to build
 * a request body. A reply is then parsed back through SimpleOperationResponseParser, which calls
 * responseFieldMapper and so Data.invoke to read a single nullable Boolean. Every parse and
 * composeRequestBody overload without adapters delegates with ScalarTypeAdapters.DEFAULT.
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
import com.elvevel.vschoolcore.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class EnrollToCourseMutation(val courseId: String) : Mutation<EnrollToCourseMutation.Data, EnrollToCourseMutation.Data, Operation.Variables> {
    /**
     * Marks the backing field transient so Java serialization skips this anonymous object, while
     * courseId itself stays a serialized data-class property.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // The key "courseId" must match the $courseId variable declared in QUERY_DOCUMENT, or the
        // server sees an unbound variable.
        override fun valueMap() = mutableMapOf<String, Any>().apply { this["courseId"] = this@EnrollToCourseMutation.courseId }

        override fun marshaller() = InputFieldMarshaller {
            // Writing through CustomType.ID lets the scalar adapters in use decide how the ID
            // string is encoded.
            it.writeCustom("courseId", CustomType.ID, this@EnrollToCourseMutation.courseId)
        }
    }

    override fun operationId() = OPERATION_ID

    override fun name() = OPERATION_NAME

    override fun queryDocument() = QUERY_DOCUMENT

    override fun variables() = variables

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper() = ResponseFieldMapper<Data>{ Data.invoke(it) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source = source, operation = this, scalarTypeAdapters = scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer so the same source-based parser handles both input
     * kinds.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source = source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries false and withQueryDocument true, the full query text is always
     * included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

    override fun composeRequestBody() = composeRequestBody(scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

    data class Data(val enrollToCourse: Boolean?) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller {
            // Index 0 is the only entry, shared with invoke so writing and reading use the same
            // field definition.
            it.writeBoolean(RESPONSE_FIELDS[0], this@Data.enrollToCourse)
        }

        companion object {
            /**
             * The true flag makes the field nullable, and the argument map binds course_id to the
             * operation variable courseId.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forBoolean("enrollToCourse", "enrollToCourse", mapOf<String, Any>("course_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "courseId")), true, null))

            /**
             * Yields Data(null) when the response holds null for enrollToCourse.
             */
            operator fun invoke(reader: ResponseReader) = Data(reader.readBoolean(RESPONSE_FIELDS[0]))

            fun Mapper() = ResponseFieldMapper<Data>{ Data.invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID = "8da35cd133c653e537b1db5190bd0e043bd1db41d9e0796f3ebcf57096c81a83"

        /**
         * Minified once, when the companion object is first initialized.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
                "mutation enrollToCourse(\$courseId: ID!) {\n" +
                        "  enrollToCourse(course_id: \$courseId)\n" +
                        "}"
        )

        val OPERATION_NAME = object : OperationName {
            override fun name() = "enrollToCourse"
        }
    }
}
