/*
 * Sends a password-reset request for one email address as a GraphQL mutation and turns the
 * server's JSON reply into typed objects. The mutation holds the query text, the email variable
 * and a fixed operation id, and Apollo's request body composer turns these into a request body.
 * The parse overloads pass the reply to SimpleOperationResponseParser, which uses
 * responseFieldMapper to build Data, and Data in turn reads the nested RequestResetPassword
 * object. The marshaller methods work the other way, writing the same fields back out in the order
 * their RESPONSE_FIELDS arrays set. Equality comes only from email, so two mutations with the same
 * email are equal.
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

data class RequestResetPasswordMutation(val email: String): Mutation<RequestResetPasswordMutation.Data, RequestResetPasswordMutation.Data, Operation.Variables> {
    companion object {
        /**
         * The text is minified once, when the class loads; the ${'$'} escape stops Kotlin from
         * treating $email as a string template, so the query keeps its GraphQL variable reference.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""
mutation requestResetPassword(${'$'}email: String!) {
  requestResetPassword(email: ${'$'}email) {
    __typename
    success
    message
  }
}
""".trimIndent())

        /**
         * Fixed identifier returned by operationId().
         */
        const val OPERATION_ID =
            "91aaad64c9db901e3de39a15ef2ea6774729bb6794795e8ed251cb060869551a"

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "requestResetPassword"
            }
        }
    }

    /**
     * Transient keeps this anonymous object out of Java serialization; it is outside the primary
     * constructor, so equals and hashCode ignore it.
     */
    @Transient
    private val variables: Operation.Variables = object:Operation.Variables() {
        // A new map is built on each call, so a caller can change the result without changing the
        // mutation.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = mutableMapOf()
            result["email"] = email
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writes the same single email value that valueMap returns, under the name the query
            // declares as $email.
            return InputFieldMarshaller { writer -> writer.writeString("email", this@RequestResetPasswordMutation.email) }
        }

    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data.invoke reads the top-level response object; the parse overloads below reach it through
     * SimpleOperationResponseParser.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data>  {
        return ResponseFieldMapper<Data> { responseReader -> Data.invoke(responseReader) }
    }

    /**
     * Data is already the wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(
            source,
            this,
            scalarTypeAdapters
        )
    }

    /**
     * Copies the bytes into an okio Buffer so that the BufferedSource overload does the real
     * parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes false for automatic persisted queries and true for including the query document, so
     * the full query text is sent with the request.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            scalarTypeAdapters
        )
    }

    /**
     * Uses the same two flags as the overload above, with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            false,
            true,
            ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * This is the only overload that lets the caller choose both flags.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * The field is declared nullable (the true argument in forObject), so a null object in the
     * reply gives Data(null) and not an error.
     */
    data class Data(val requestResetPassword: RequestResetPassword?): Operation.Data {
        companion object {
            /**
             * The argument map tells Apollo that the field's email argument comes from the
             * variable named email, to match the query document.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("requestResetPassword",
                    "requestResetPassword",mapOf(
                        "email" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "email"
                        )
                    ), true, null)
            )

            /**
             * readObject passes a reader for the nested object to RequestResetPassword.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(
                        RESPONSE_FIELDS[0]
                    ) { reader ->
                        RequestResetPassword.invoke(
                            reader
                        )
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper<Data> { responseReader -> invoke(responseReader) }
            }
        }


        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(
                RESPONSE_FIELDS[0], requestResetPassword?.marshaller()
            ) }
        }

    }

    /**
     * __typename defaults to ResponseType, so an instance can be built by hand without naming the
     * type; success and message can be null because their fields are nullable.
     */
    data class RequestResetPassword(val __typename: String = "ResponseType", val success: Boolean?, val message: String?) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("success", "success", null, true, null),
                ResponseField.forString("message", "message", null, true, null)
            )

            /**
             * Fields are read by their index in RESPONSE_FIELDS; __typename is declared non-null,
             * so the !! throws a NullPointerException if a reply leaves it out.
             */
            operator fun invoke(reader: ResponseReader): RequestResetPassword {
                return RequestResetPassword(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    success = reader.readBoolean(RESPONSE_FIELDS[1]),
                    message = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<RequestResetPassword> {
                return ResponseFieldMapper<RequestResetPassword> { responseReader ->
                    invoke(responseReader)
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The write order follows RESPONSE_FIELDS: typename, then success, then message.
                writer.writeBoolean(RESPONSE_FIELDS[1], success)
                writer.writeString(RESPONSE_FIELDS[2], message)
            }
        }
    }
}
