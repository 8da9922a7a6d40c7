/*
 * Describes a GraphQL mutation that asks the server to change a password, sending the current and
 * new password as variables and reading back a success flag and a message. The Variables object
 * supplies both values to composeRequestBody, which pairs them with the minified query text. Every
 * parse overload ends in SimpleOperationResponseParser, whose mapper builds Data and then
 * ChangePassword from the fields listed in each RESPONSE_FIELDS array. The companion holds the
 * query text, operation name and id shared by all instances.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class PassMutation(
    val currentPassword: String,
    val newPassword: String
) : Mutation<PassMutation.Data, PassMutation.Data, Operation.Variables> {
    /**
     * Reads the constructor properties on each call, so the values sent always equal
     * currentPassword and newPassword; as a body property it is left out of the data class equals,
     * hashCode and copy.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys must match the $currentPassword and $newPassword names declared in QUERY_DOCUMENT,
        // or those variables stay unbound.
        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().also { result ->
                result["currentPassword"] = this@PassMutation.currentPassword
                result["newPassword"] = this@PassMutation.newPassword
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                /**
                 * Both values are written as strings, matching the non-null String! types in the
                 * mutation.
                 */
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("currentPassword", this@PassMutation.currentPassword)
                    writer.writeString("newPassword", this@PassMutation.newPassword)
                }
            }
        }
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * The other three overloads lead here; responseFieldMapper turns the parsed reply into Data.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Wraps the bytes in an okio Buffer so byte and stream input share one path.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Uses no persisted-query hash and includes the full query text; the three-argument
        // overload lets callers choose otherwise.
        return OperationRequestBodyComposer.compose(this,false,true,scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            this, false, true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this, autoPersistQueries, withQueryDocument, scalarTypeAdapters
        )
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Data is both the raw and the wrapped type here, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class ChangePassword(
        val __typename: String = "ResponseType",
        val success: Boolean?,
        val message: String?
    ) {
        /**
         * Indices 0 to 2 refer to RESPONSE_FIELDS below, so reordering that array changes which
         * value goes with which field.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], success)
                writer.writeString(RESPONSE_FIELDS[2], message)
            }
        }

        companion object {
            /**
             * The fourth argument marks optionality: __typename is required, while success and
             * message may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("success", "success", null, true, null),
                ResponseField.forString("message", "message", null, true, null)
            )

            operator fun invoke(
                reader: ResponseReader
            ): ChangePassword {
                // The !! throws a NullPointerException if a reply lacks __typename.
                return ChangePassword(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    success = reader.readBoolean(RESPONSE_FIELDS[1]),
                    message = reader.readString(RESPONSE_FIELDS[2])
                )
            }
            fun Mapper(): ResponseFieldMapper<ChangePassword> {
                return ResponseFieldMapper.invoke { invoke(it) }
            }
        }
    }

    data class Data(
        val changePassword: ChangePassword?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], changePassword?.marshaller())
            }
        }

        companion object {
            /**
             * The argument map binds the schema's current_password and new_password to the
             * operation's variables; the true marks changePassword itself as nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "changePassword", "changePassword",
                    mapOf<String, Any>("current_password" to mapOf("kind" to "Variable", "variableName" to "currentPassword"), "new_password" to mapOf("kind" to "Variable", "variableName" to "newPassword")),
                    true, null
                )
            )

            operator fun invoke(
                reader: ResponseReader
            ): Data {
                // The lambda builds ChangePassword from the nested reader only when the object is
                // present; otherwise changePassword stays null.
                return Data(
                    changePassword = reader.readObject<ChangePassword>(RESPONSE_FIELDS[0]) { reader2 ->
                        ChangePassword(reader2)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId and used as the persisted-query identifier when a body is
         * composed with autoPersistQueries set.
         */
        const val OPERATION_ID: String = "a99be45c045fed1dfed550e8d145b9d8de1219baa129069044fb0878e1d90f29"

        /**
         * Minified once when the companion is initialised, so every request reuses the same
         * compact text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation pass(\$currentPassword: String!, \$newPassword: String!) {\n"
                    + "  changePassword(current_password: \$currentPassword, new_password: \$newPassword) {\n"
                    + "    __typename\n"
                    + "    success\n"
                    + "    message\n"
                    + "  }\n"
                    + "}"
        )

        /**
         * Returns the same name that QUERY_DOCUMENT declares for the mutation.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "pass"
            }
        }
    }
}
