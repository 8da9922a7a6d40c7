/*
 * Defines one GraphQL query for the Apollo runtime that fetches a course section item by its ID
 * and maps the JSON reply into nested Kotlin data classes. The query object carries the single ID
 * variable, serializes it as the custom ID scalar, and builds request bodies around the minified
 * query document. Parsing runs from SimpleOperationResponseParser through Data.Mapper, which reads
 * browseCourseSectionItem, which in turn reads its nested data object as Data1. Each class's
 * marshaller writes the same fields back. Each class reads and writes its fields by position in
 * its own RESPONSE_FIELDS array, so the array, the marshaller, invoke and the query text must list
 * fields in the same order.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class BrowseItemCompleteQuery(
    val section_item_id: String
) : Query<BrowseItemCompleteQuery.Data, BrowseItemCompleteQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call, holding the one variable under the same name the query
        // document declares.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["section_item_id"] = section_item_id
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Writing through CustomType.ID means the scalar adapter registered for ID, if any,
            // decides how the string appears in the request JSON.
            return InputFieldMarshaller { writer ->
                writer.writeCustom("section_item_id", CustomType.ID, section_item_id)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Returns the data unchanged because this query uses Data both as the raw and as the wrapped
     * result type.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser drives responseFieldMapper, so the reply is decoded by Data.Mapper with the given
     * scalar adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so byte input shares the BufferedSource parsing path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * These overloads use ScalarTypeAdapters.DEFAULT, so any custom adapter for the ID scalar is
     * not applied.
     */
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query text and never asks for a persisted query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = false,
            withQueryDocument = true,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes the caller's flags straight to the composer, unlike the overload above, which fixes
     * them.
     */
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
     * Root of the response; browseCourseSectionItem is null when the server returns null for that
     * field.
     */
    data class Data(
        val browseCourseSectionItem: BrowseCourseSectionItem?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], browseCourseSectionItem?.marshaller())
        }

        companion object {
            /**
             * The argument map marks section_item_id as a variable reference, so the field's
             * argument is resolved from the operation's variables rather than taken as a literal
             * value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("browseCourseSectionItem", "browseCourseSectionItem",
                    mapOf<String, Any>(
                        "section_item_id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "section_item_id"
                        )
                    ), true, null)
                    )

            /**
             * readObject calls the nested lambda only for a non-null object, so a null field
             * yields a Data holding null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val browseCourseSectionItem = reader.readObject<BrowseCourseSectionItem>(RESPONSE_FIELDS[0]) { reader ->
                    BrowseCourseSectionItem.invoke(reader)
                }
                return Data(
                    browseCourseSectionItem
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                Data.invoke(reader)
            }
        }
    }

    /**
     * The __typename default is used only when the class is built directly; invoke always passes
     * the value read from the reply.
     */
    data class BrowseCourseSectionItem(
        val __typename: String = "SectionItemViewResponse",
        val success: Boolean?,
        val message: String?,
        val data: Data1?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], success)
            writer.writeString(RESPONSE_FIELDS[2], message)
            writer.writeObject(RESPONSE_FIELDS[3], data?.marshaller())
        }

        companion object {
            /**
             * Index order 0 to 3 here is the order marshaller writes and invoke reads.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forBoolean("success", "success", null, true, null),
                    ResponseField.forString("message", "message", null, true, null),
                    ResponseField.forObject("data", "data", null, true, null)
                    )

            operator fun invoke(reader: ResponseReader): BrowseCourseSectionItem {
                // The field is declared non-nullable above, so the read result is asserted
                // non-null.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val success = reader.readBoolean(RESPONSE_FIELDS[1])
                val message = reader.readString(RESPONSE_FIELDS[2])
                val data = reader.readObject<Data1>(RESPONSE_FIELDS[3]) { reader ->
                    Data1.invoke(reader)
                }
                return BrowseCourseSectionItem(
                    __typename,
                    success,
                    message,
                    data
                )
            }

            fun Mapper(): ResponseFieldMapper<BrowseCourseSectionItem> = ResponseFieldMapper { reader ->
                BrowseCourseSectionItem.invoke(reader)
            }
        }
    }

    /**
     * Holds the section item itself; every field except __typename is nullable and may come back
     * null.
     */
    data class Data1(
        val __typename: String = "SectionItem",
        val id: String?,
        val name: String?,
        val description: String?,
        val content_type_id: Int?,
        val section_item_type_id: Int?,
        val is_completed: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            // The array stores the base ResponseField type, so the cast exposes the
            // CustomTypeField that forCustomType created and that writeCustom requires.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], description)
            writer.writeInt(RESPONSE_FIELDS[4], content_type_id)
            writer.writeInt(RESPONSE_FIELDS[5], section_item_type_id)
            writer.writeBoolean(RESPONSE_FIELDS[6], is_completed)
        }

        companion object {
            /**
             * Seven entries, indexed 0 to 6 in the same order used by marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, true, null),
                    ResponseField.forString("description", "description", null, true, null),
                    ResponseField.forInt("content_type_id", "content_type_id", null, true, null),
                    ResponseField.forInt("section_item_type_id", "section_item_type_id", null, true, null),
                    ResponseField.forBoolean("is_completed", "is_completed", null, true, null)
                    )

            operator fun invoke(reader: ResponseReader): Data1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads id through the adapter registered for the ID scalar and expects a String
                // result.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                        ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[2])
                val description = reader.readString(RESPONSE_FIELDS[3])
                val content_type_id = reader.readInt(RESPONSE_FIELDS[4])
                val section_item_type_id = reader.readInt(RESPONSE_FIELDS[5])
                val is_completed = reader.readBoolean(RESPONSE_FIELDS[6])
                return Data1(
                    __typename,
                    id,
                    name,
                    description,
                    content_type_id,
                    section_item_type_id,
                    is_completed
                )
            }

            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { reader ->
                Data1.invoke(reader)
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() as the fixed identifier of this operation.
         */
        const val OPERATION_ID: String = "9b8fd6f9eeccf15984d2daf43825cee2d9cc22bd16f15023f3cbed78ba16a499"

        /**
         * Minified once when the companion object is initialized; the dollar sign written as a
         * template expression gives a literal $ in the variable names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query browseItemComplete(${'$'}section_item_id: ID!) {\n" +
              "  browseCourseSectionItem(section_item_id: ${'$'}section_item_id) {\n" +
              "    __typename\n" +
              "    success\n" +
              "    message\n" +
              "    data {\n" +
              "      __typename\n" +
              "      id\n" +
              "      name\n" +
              "      description\n" +
              "      content_type_id\n" +
              "      section_item_type_id\n" +
              "      is_completed\n" +
              "    }\n" +
              "  }\n" +
              "}"
        )

        /**
         * Matches the operation name declared in the query document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "browseItemComplete"
        }
    }
}
