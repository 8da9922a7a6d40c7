/*
 * Describes a GraphQL login mutation for an Apollo client: it holds the username and password as
 * variables, supplies the request text and request body, and parses the server's JSON reply into
 * nested Kotlin data classes. Reading flows from the parse overloads to
 * SimpleOperationResponseParser, and the result is built by Data, which reads Login, which reads
 * Data1, which in turn reads the Role list and the Vsmart_school object. Each nested class keeps a
 * private RESPONSE_FIELDS array whose positions are shared by its reader (invoke) and its writer
 * (marshaller), so both must stay in the array's order. The query text, the field arrays and the
 * constructors must all describe the same shape.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two constructor values are the only state, so as a data class its equality and hashCode come
 * from username and password alone. Data serves as both the raw and the wrapped result type, which
 * is why wrapData can return its argument unchanged.
 */
data class LoginUserMutation(val username: String, val password: String) : Mutation<LoginUserMutation.Data, LoginUserMutation.Data, Operation.Variables> {

    /**
     * One entry of the user's roles list; id and code are read as the ID custom type but held as
     * String, and only name may be null.
     */
    data class Role(val __typename: String = "UserRole", val id: String, val name: String?, val code: String) {

        /**
         * Writes the fields back index by index, mirroring the order invoke reads them in.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast to CustomTypeField is needed by writeCustom and holds only because
                // index 1 was built with forCustomType; reordering the array without updating
                // these indices would fail at runtime with a ClassCastException.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, code)
            }
        }

        companion object {
            /**
             * This index order is the contract for both invoke and marshaller. The fourth factory
             * argument is the optional flag: false for __typename, id and code, and true for name.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forCustomType("code", "code", null, false, CustomType.ID, null)
            )

            /**
             * Reads the four fields by position; the !! calls throw NullPointerException if the
             * reply lacks __typename, id or code, while a missing name just becomes null.
             */
            operator fun invoke(reader: ResponseReader): Role {
                return Role(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                )
            }

            /**
             * Wraps invoke in a ResponseFieldMapper for callers that need the mapper interface
             * rather than the companion invoke operator.
             */
            fun Mapper(): ResponseFieldMapper<Role> {
                return object : ResponseFieldMapper<Role> {
                    override fun map(responseReader: ResponseReader): Role {
                        return Role.invoke(
                            responseReader
                        )
                    }
                }
            }
        }
    }

    /**
     * The school attached to the user; only __typename and uid are non-optional, and uid is read
     * as the ID custom type into a String.
     */
    data class Vsmart_school(val __typename: String = "School", val name: String?, val school_code: String?, val uid: String) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], school_code)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, uid)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("school_code", "school_code", null, true, null),
                ResponseField.forCustomType("uid", "uid", null, false, CustomType.ID, null)
            )

            /**
             * As with Role, a missing __typename or uid makes the !! throw, while an absent name
             * or school_code stays null.
             */
            operator fun invoke(reader: ResponseReader): Vsmart_school {
                return Vsmart_school(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Vsmart_school> {
                return object : ResponseFieldMapper<Vsmart_school> {
                    override fun map(responseReader: ResponseReader): Vsmart_school {
                        return Vsmart_school.invoke(
                            responseReader
                        )
                    }
                }
            }
        }
    }

    /**
     * The user record inside the login reply. Every field except __typename is nullable and marked
     * optional in RESPONSE_FIELDS, so a partial reply still parses; id and vsmart_uid are ID
     * custom types held as String.
     */
    data class Data1(val __typename: String = "User", val id: String?, val username: String?, val email: String?, val is_activated: Boolean?, val firstname: String?, val middlename: String?, val lastname: String?, val birthdate: String?, val profile_image: String?, val vsmart_uid: String?, val roles: List<Role?>?, val vsmart_school: Vsmart_school?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], username)
                writer.writeString(RESPONSE_FIELDS[3], email)
                writer.writeBoolean(RESPONSE_FIELDS[4], is_activated)
                writer.writeString(RESPONSE_FIELDS[5], firstname)
                writer.writeString(RESPONSE_FIELDS[6], middlename)
                writer.writeString(RESPONSE_FIELDS[7], lastname)
                writer.writeString(RESPONSE_FIELDS[8], birthdate)
                writer.writeString(RESPONSE_FIELDS[9], profile_image)
                writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, vsmart_uid)
                // A null roles list is passed on as null; for each item, a Role passes its
                // marshaller to writeObject and a null entry passes null, through the safe calls.
                writer.writeList(RESPONSE_FIELDS[11], roles, { it, listItemWriter ->
                    it?.forEach { listItemWriter.writeObject(it?.marshaller()) }
                })
                // The safe call passes a null marshaller when there is no school instead of
                // throwing.
                writer.writeObject(RESPONSE_FIELDS[12], vsmart_school?.marshaller())
            }
        }

        companion object {
            /**
             * Thirteen entries, one per constructor parameter and in the same order; only index 0
             * is non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                ResponseField.forString("username", "username", null, true, null),
                ResponseField.forString("email", "email", null, true, null),
                ResponseField.forBoolean("is_activated", "is_activated", null, true, null),
                ResponseField.forString("firstname", "firstname", null, true, null),
                ResponseField.forString("middlename", "middlename", null, true, null),
                ResponseField.forString("lastname", "lastname", null, true, null),
                ResponseField.forString("birthdate", "birthdate", null, true, null),
                ResponseField.forString("profile_image", "profile_image", null, true, null),
                ResponseField.forCustomType("vsmart_uid", "vsmart_uid", null, true, CustomType.ID, null),
                ResponseField.forList("roles", "roles", null, true, null),
                ResponseField.forObject("vsmart_school", "vsmart_school", null, true, null)
            )

            /**
             * Reads strictly by index, so the argument order must match both the constructor and
             * RESPONSE_FIELDS. Only __typename is forced with !!; any optional field that comes
             * back null stays null, and the nested roles items and vsmart_school are each handed
             * their own object reader.
             */
            operator fun invoke(reader: ResponseReader): Data1 {
                return Data1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readBoolean(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readString(RESPONSE_FIELDS[8]),
                    reader.readString(RESPONSE_FIELDS[9]),
                    reader.readCustomType<String>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField),
                    reader.readList<Role>(
                        RESPONSE_FIELDS[11]
                    ) {
                        // each list item is read as a nested Role object
                        return@readList it.readObject<Role> { objectReader ->
                            Role.invoke(
                                objectReader
                            )
                        }
                    },
                    reader.readObject<Vsmart_school>(RESPONSE_FIELDS[12]) { objectReader ->
                        Vsmart_school.invoke(
                            objectReader
                        )
                    }
                )
            }

            /**
             * Same wrapper pattern as Role.Mapper, delegating to Data1.invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data1> {
                return object : ResponseFieldMapper<Data1> {
                    override fun map(responseReader: ResponseReader): Data1 {
                        return Data1.invoke(
                            responseReader
                        )
                    }
                }
            }
        }
    }

    /**
     * The login result: a success flag, message, token and the nested user record, all optional
     * apart from __typename.
     */
    data class Login(val __typename: String = "UserResponse", val success: Boolean?, val message: String?, val token: String?, val data: Data1?) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeBoolean(RESPONSE_FIELDS[1], success)
                writer.writeString(RESPONSE_FIELDS[2], message)
                writer.writeString(RESPONSE_FIELDS[3], token)
                // The safe call lets a reply without a user record be written back as a null
                // object.
                writer.writeObject(RESPONSE_FIELDS[4], data?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("success", "success", null, true, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forString("token", "token", null, true, null),
                ResponseField.forObject("data", "data", null, true, null)
            )

            /**
             * Reads the envelope fields, then, when the data object is present, delegates its
             * contents to Data1.invoke through a nested object reader.
             */
            operator fun invoke(reader: ResponseReader): Login {
                return Login(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readBoolean(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readObject<Data1>(RESPONSE_FIELDS[4]) { objectReader ->
                        Data1.invoke(objectReader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Login> {
                return object : ResponseFieldMapper<Login> {
                    override fun map(responseReader: ResponseReader): Login {
                        return Login.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Root of the operation's result; its only field is login, which is null when the reply
     * carries no login object.
     */
    data class Data(val login: Login?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], login?.marshaller()) }
        }

        companion object {
            /**
             * The arguments map binds the login field's username and password arguments to the
             * operation variables of the same names, matching the login(...) call in
             * QUERY_DOCUMENT. The field is optional, so a null login reads as Data(null).
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    "login", "login", mapOf(
                        "username" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "username"
                        ), "password" to mapOf("kind" to "Variable", "variableName" to "password")
                    ), true, null
                )
            )

            /**
             * Start of the read chain: Data reads Login, which reads Data1, which reads the Role
             * items and Vsmart_school.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<Login>(RESPONSE_FIELDS[0]) { objectReader ->
                        Login.invoke(objectReader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data {
                        return Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * Returns the minified text built once in the companion object, so every call gives the same
     * string.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returns its argument unchanged because the raw and wrapped data types are both Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call holding both variables; neither value can be null, since
        // both constructor parameters are non-null Strings.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["username"] = username
            result["password"] = password
            return result
        }

        // Writes the same two values under the names used in the mutation signature, $username and
        // $password.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("username", username)
                writer.writeString("password", password)
            }
        }
    }

    /**
     * Returns the shared instance rather than building a new one per call.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Builds a new mapper on each call that does the same as Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * Every other parse overload ends here. This one passes the source, this operation and the
     * scalar adapters to SimpleOperationResponseParser, and any IOException from reading the
     * source propagates to the caller.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a new okio Buffer so the overload above can read them as a
     * BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * This overload and the next fall back to ScalarTypeAdapters.DEFAULT, so custom scalar
     * adapters apply only through the overloads that take them.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The fixed flags follow the parameter order of the three-argument overload:
     * autoPersistQueries false and withQueryDocument true, so the body is composed with the full
     * query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * Same flags as above, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes both caller flags straight through; the two overloads above are this one with false
     * and true fixed.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    /**
     * Returns the fixed identifier from the companion object.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    companion object {
        /**
         * A constant rather than a value computed from QUERY_DOCUMENT, so editing the query text
         * leaves what operationId() returns unchanged.
         */
        const val OPERATION_ID = "d54de5abae8094b246d414853b149cfe34a8a60166fb5c019b299849f348e9e6"

        /**
         * Built when the companion object initializes. Inside the raw string, ${'$'} yields a
         * literal dollar sign, giving $username and $password in the text. The selection set must
         * list the same fields, in the same nesting, as the RESPONSE_FIELDS arrays above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(

            """
        mutation loginUser(${'$'}username: String!, ${'$'}password: String!) {
          login(username:${'$'}username, password:${'$'}password) {
            __typename
            success
            message
            token
            data {
              __typename
              id
              username
              email
              is_activated
              firstname
              middlename
              lastname
              birthdate
              profile_image
              vsmart_uid
              roles {
                __typename
                id
                name
                code
              }
              vsmart_school {
                __typename
                name
                school_code
                uid
              }
            }
          }
        }"""
        )

        /**
         * loginUser matches the operation name in the query text and is what name() returns.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "loginUser"
            }
        }
    }
}
