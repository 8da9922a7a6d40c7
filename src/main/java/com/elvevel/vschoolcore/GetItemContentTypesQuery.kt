/*
 * Defines a parameterless GraphQL query that fetches a list of content types, each with a type
 * name, an id and a name, and converts between that response and Kotlin objects. The query class
 * gives the Apollo runtime its document, name, id and empty variables, and every parse overload
 * ends in SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data reads
 * its one list field and hands each element to ContentType. The marshallers walk the same
 * RESPONSE_FIELDS arrays to write objects back out, and those arrays are indexed by position, so
 * their order must match every reader and writer call.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData simply returns
 * its argument.
 */
class GetItemContentTypesQuery : Query<GetItemContentTypesQuery.Data, GetItemContentTypesQuery.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Builds a fresh mapper that does the same work as Data.Mapper(): it delegates the whole
     * response to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object: ResponseFieldMapper<Data>{
            override fun map(responseReader: ResponseReader): Data {
                return com.elvevel.vschoolcore.GetItemContentTypesQuery.Data.invoke(responseReader)
            }
        }
    }

    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a new okio Buffer so the byte-string path reuses the stream parser
     * above.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Overloads without adapters use ScalarTypeAdapters.DEFAULT, so the custom ID scalar is
     * decoded by the default adapters.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes false for automatic persisted queries and true for sending the document, so the full
     * query text goes in the body. The three-argument overload lets callers choose both.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Both the list and its elements are nullable, because the field is declared nullable and list
     * entries may come back null.
     */
    data class Data(
        val contentTypes: List<ContentType?>?
        ): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller{
                override fun marshal(writer: ResponseWriter) {
                    // A null list is passed to writeList as is, and a null element produces a null
                    // marshaller, so it is written as a null object.
                    writer.writeList(RESPONSE_FIELDS[0], contentTypes) { value, listItemWriter ->
                        value?.forEach { value ->
                            listItemWriter.writeObject(value?.marshaller())
                        }
                    }
                }
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forList("contentTypes", "contentTypes", null, true, null))
            /**
             * Reads the contentTypes list and builds each element object through
             * ContentType.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return com.elvevel.vschoolcore.GetItemContentTypesQuery.Data(
                    reader.readList<ContentType>(RESPONSE_FIELDS[0]) { listItemReader ->
                        listItemReader.readObject<ContentType> { reader ->
                            ContentType.invoke(reader)
                        }
                    })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return object: ResponseFieldMapper<Data>{
                    override fun map(responseReader: ResponseReader): Data {
                        return com.elvevel.vschoolcore.GetItemContentTypesQuery.Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The "BasicItemType" default applies only when the class is constructed directly in Kotlin.
     * invoke always passes the __typename read from the response.
     */
    data class ContentType(
        val __typename: String = "BasicItemType",
        val id: String?,
        val name: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller{
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], name)
                }
            }
        }
        companion object {
            /**
             * Index 0 is __typename, 1 is id and 2 is name, and both marshal and invoke rely on
             * these positions. id is declared as the ID custom scalar, not as a plain string.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename",null,false,null),
                ResponseField.forCustomType("id", "id", null, true, CustomType.ID,null),
                ResponseField.forString("name","name",null,true,null)
            )

            /**
             * __typename is declared non-nullable, so the !! throws if the response omits it. id
             * goes through the custom-type adapter and is then cast to String?.
             */
            operator fun invoke(reader: ResponseReader): ContentType {
                return com.elvevel.vschoolcore.GetItemContentTypesQuery.ContentType(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                    reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<ContentType> {
                return object: ResponseFieldMapper<ContentType>{
                    override fun map(responseReader: ResponseReader): ContentType {
                        return ContentType.invoke(responseReader)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returned unchanged by operationId() so the runtime can identify this operation.
         */
        const val OPERATION_ID: String = "21504bc47979354f18384353c4396bd066a44fae0eb0c82175ae04a01aa4ce40"
        /**
         * trimMargin strips the leading pipes, and the minifier then compacts the text. This runs
         * once when the companion is initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
              |query getItemContentTypes {
              |  contentTypes {
              |    __typename
              |    id
              |    name
              |  }
              |}
            """.trimMargin()
        )
        /**
         * Returns the same name as the one declared in the query document, getItemContentTypes.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getItemContentTypes"
            }
        }
    }
}
