/*
 * Describes a GraphQL query that fetches one coursebook by its uid string, together with its list
 * of AR assets. The query text, operation name and operation id sit in the companion object, and
 * the variables object supplies coursebookUid as the only variable. To send a request,
 * composeRequestBody hands this operation to OperationRequestBodyComposer. To read a response,
 * every parse overload ends in the BufferedSource form, which lets SimpleOperationResponseParser
 * build Data through responseFieldMapper. Data, VIM_getBook and Ar_asset each read fields from a
 * ResponseReader by index into their RESPONSE_FIELDS array and write them back through
 * marshaller() with the same indexes, so the array, reader, writer and query text must change
 * together.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Query Book
 */
data class GetBookQuery(
    val coursebookUid: String
) : Query<GetBookQuery.Data, GetBookQuery.Data, Operation.Variables> {
    /**
     * Returns the query text that the companion minifies once, so every instance shares the same
     * string.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the transient variables object declared below; it is set during construction, before
     * any caller can reach this method.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Builds a new mapper on each call. It does the same work as Data.Mapper(): it hands the
     * reader to Data.invoke, which reads the top-level VIM_getBook object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * The other three overloads all end here. SimpleOperationResponseParser reads the response
     * body, builds Data through this operation's responseFieldMapper and wraps it in a Response;
     * read errors from the source propagate as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so the overload above can read them as a
     * BufferedSource.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The default adapters are enough here because the response fields use only the built-in
     * String and Int readers.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
            parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Uses the same default adapters and goes through the ByteString overload, so the bytes are
     * copied into a Buffer first.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Builds a body that contains the full query text and no persisted-query flag; the variables
     * come from the variables object's marshaller.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
            )

    /**
     * Same as the overload above, with ScalarTypeAdapters.DEFAULT fixed.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

    /**
     * Lets the caller choose whether the body is marked for persisted queries and whether it
     * includes the query text; the other two overloads fix these to false and true.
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
     * Returns the constant from the companion; it is the same for every coursebookUid.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * The result type equals the data type, so the data passes through unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns an Operation.Variables instance which will be fed to the query document when sending
     * it to the server.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on each call. It holds the single key coursebookUid, which matches
        // $coursebookUid in the query text, so renaming only one side breaks the binding.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
                    put("coursebookUid", coursebookUid)
                }

        // Writes the same single variable into the request. The key must match valueMap and the
        // query's String! declaration; that declaration is non-null, and so is the Kotlin type of
        // coursebookUid.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
                        writer.writeString("coursebookUid", coursebookUid)
                    }
    }

    /**
     * Root of the response. vIM_getBook is null when the server returns null for the field, which
     * the optional flag below allows.
     */
    data class Data(
        val vIM_getBook: VIM_getBook?
    ) : Operation.Data {
        /**
         * A null vIM_getBook gives a null marshaller, so the field is written as null instead of
         * being omitted.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], vIM_getBook?.marshaller())
                }

        companion object {
            /**
             * The single root field passes its coursebook_uid argument as a reference to the
             * coursebookUid variable, not as a literal, so the argument follows whatever value
             * this query instance holds. The true flag marks the field optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forObject(
                            "VIM_getBook",
                            "VIM_getBook",
                            mapOf<String, Any>(
                                "coursebook_uid" to mapOf<String, Any>(
                                        "kind" to "Variable",
                                        "variableName" to "coursebookUid"
                                    )
                            ),
                            true,
                            null
                        )
                    )

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Data {
                        // The lambda gets a nested reader for the object's own fields and builds
                        // the object from it; a null field leaves vIM_getBook null.
                        val vIM_getBook: VIM_getBook? = reader.readObject<VIM_getBook>(RESPONSE_FIELDS[0]) {
                            VIM_getBook.invoke(it)
                        }
                        return Data(
                            vIM_getBook = vIM_getBook
                        )
                    }

            /**
             * Factory for callers that need a mapper without a query instance; it delegates to the
             * same invoke.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                        Data.invoke(responseReader)
                    }
        }
    }

    /**
     * The fields line up index by index with RESPONSE_FIELDS and with the selection set in
     * QUERY_DOCUMENT, and every field except __typename is nullable. The default __typename
     * applies only when the object is built by hand; invoke always passes the value it reads.
     */
    data class VIM_getBook(
        val __typename: String = "Coursebook",
        val id: Int?,
        val uid: String?,
        val book_uuid: String?,
        val title: String?,
        val publisher: String?,
        val author: String?,
        val filename: String?,
        val originalname: String?,
        val size: Int?,
        val file_url: String?,
        val cover_url: String?,
        val mimetype: String?,
        val type: String?,
        val status: String?,
        val created_at: String?,
        val updated_at: String?,
        val deleted_at: String?,
        val code: String?,
        val current_price: String?,
        val ar_assets: List<Ar_asset?>?
    ) {
        /**
         * Writes the fields in the same index order that invoke reads them: id and size through
         * writeInt, ar_assets as a list, and every other field through writeString.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeInt(RESPONSE_FIELDS[1], id)
                    writer.writeString(RESPONSE_FIELDS[2], uid)
                    writer.writeString(RESPONSE_FIELDS[3], book_uuid)
                    writer.writeString(RESPONSE_FIELDS[4], title)
                    writer.writeString(RESPONSE_FIELDS[5], publisher)
                    writer.writeString(RESPONSE_FIELDS[6], author)
                    writer.writeString(RESPONSE_FIELDS[7], filename)
                    writer.writeString(RESPONSE_FIELDS[8], originalname)
                    writer.writeInt(RESPONSE_FIELDS[9], size)
                    writer.writeString(RESPONSE_FIELDS[10], file_url)
                    writer.writeString(RESPONSE_FIELDS[11], cover_url)
                    writer.writeString(RESPONSE_FIELDS[12], mimetype)
                    writer.writeString(RESPONSE_FIELDS[13], type)
                    writer.writeString(RESPONSE_FIELDS[14], status)
                    writer.writeString(RESPONSE_FIELDS[15], created_at)
                    writer.writeString(RESPONSE_FIELDS[16], updated_at)
                    writer.writeString(RESPONSE_FIELDS[17], deleted_at)
                    writer.writeString(RESPONSE_FIELDS[18], code)
                    writer.writeString(RESPONSE_FIELDS[19], current_price)
                    // A null list is written as null. A null item inside a non-null list is passed
                    // as a null marshaller.
                    writer.writeList(RESPONSE_FIELDS[20], ar_assets) { list, listItemWriter ->
                        if (list != null) {
                          for (ar_asset in list) {
                            listItemWriter.writeObject(ar_asset?.marshaller())
                          }
                        }
                      }
                }


        companion object {
            /**
             * Index map for the worked case: 0 is __typename, 1 is id, 9 is size and 20 is
             * ar_assets. Adding a field means putting it at the same position here, in invoke, in
             * marshaller and in the query text, or shifting every later index. Only __typename is
             * marked non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forInt("id", "id", null, true, null),
                        ResponseField.forString("uid", "uid", null, true, null),
                        ResponseField.forString("book_uuid", "book_uuid", null, true, null),
                        ResponseField.forString("title", "title", null, true, null),
                        ResponseField.forString("publisher", "publisher", null, true, null),
                        ResponseField.forString("author", "author", null, true, null),
                        ResponseField.forString("filename", "filename", null, true, null),
                        ResponseField.forString("originalname", "originalname", null, true, null),
                        ResponseField.forInt("size", "size", null, true, null),
                        ResponseField.forString("file_url", "file_url", null, true, null),
                        ResponseField.forString("cover_url", "cover_url", null, true, null),
                        ResponseField.forString("mimetype", "mimetype", null, true, null),
                        ResponseField.forString("type", "type", null, true, null),
                        ResponseField.forString("status", "status", null, true, null),
                        ResponseField.forString("created_at", "created_at", null, true, null),
                        ResponseField.forString("updated_at", "updated_at", null, true, null),
                        ResponseField.forString("deleted_at", "deleted_at", null, true, null),
                        ResponseField.forString("code", "code", null, true, null),
                        ResponseField.forString("current_price", "current_price", null, true, null),
                        ResponseField.forList("ar_assets", "ar_assets", null, true, null)
                    )

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): VIM_getBook {
                        // The !! relies on __typename being non-optional. A null value throws
                        // NullPointerException here, which stops the whole object from being
                        // built.
                        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                        val id = reader.readInt(RESPONSE_FIELDS[1])
                        val uid = reader.readString(RESPONSE_FIELDS[2])
                        val book_uuid = reader.readString(RESPONSE_FIELDS[3])
                        val title = reader.readString(RESPONSE_FIELDS[4])
                        val publisher = reader.readString(RESPONSE_FIELDS[5])
                        val author = reader.readString(RESPONSE_FIELDS[6])
                        val filename = reader.readString(RESPONSE_FIELDS[7])
                        val originalname = reader.readString(RESPONSE_FIELDS[8])
                        val size = reader.readInt(RESPONSE_FIELDS[9])
                        val file_url = reader.readString(RESPONSE_FIELDS[10])
                        val cover_url = reader.readString(RESPONSE_FIELDS[11])
                        val mimetype = reader.readString(RESPONSE_FIELDS[12])
                        val type = reader.readString(RESPONSE_FIELDS[13])
                        val status = reader.readString(RESPONSE_FIELDS[14])
                        val created_at = reader.readString(RESPONSE_FIELDS[15])
                        val updated_at = reader.readString(RESPONSE_FIELDS[16])
                        val deleted_at = reader.readString(RESPONSE_FIELDS[17])
                        val code = reader.readString(RESPONSE_FIELDS[18])
                        val current_price = reader.readString(RESPONSE_FIELDS[19])
                        // Each list item is read as an object through its own reader and built by
                        // Ar_asset.invoke. The result is typed List<Ar_asset?>, and a null list
                        // gives a null ar_assets.
                        val ar_assets = reader.readList<Ar_asset>(RESPONSE_FIELDS[20]) {
                    it.readObject<Ar_asset>() {
                            Ar_asset.invoke(it)
                        }
                }
                        return VIM_getBook(
                            __typename = __typename,
                            id = id,
                            uid = uid,
                            book_uuid = book_uuid,
                            title = title,
                            publisher = publisher,
                            author = author,
                            filename = filename,
                            originalname = originalname,
                            size = size,
                            file_url = file_url,
                            cover_url = cover_url,
                            mimetype = mimetype,
                            type = type,
                            status = status,
                            created_at = created_at,
                            updated_at = updated_at,
                            deleted_at = deleted_at,
                            code = code,
                            current_price = current_price,
                            ar_assets = ar_assets
                        )
                        
                    }
            /**
             * Same delegation as Data.Mapper, for callers that map a VIM_getBook directly.
             */
            fun Mapper(): ResponseFieldMapper<VIM_getBook> = ResponseFieldMapper { responseReader ->
                        VIM_getBook.invoke(responseReader)
                    }
        }
    }

    /**
     * One entry of ar_assets, holding only its type name and a build_path that may be null.
     */
    data class Ar_asset(
        val __typename: String = "CoursebookAsset",
        val build_path: String?
    ) {
        /**
         * Indexes 0 and 1 match RESPONSE_FIELDS below and the two fields selected under ar_assets
         * in the query text.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], build_path)
                }


        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("build_path", "build_path", null, true, null)
                    )

            @Suppress("UNCHECKED_CAST")
            operator fun invoke(reader: ResponseReader): Ar_asset {
                        // Same rule as in VIM_getBook: an item with a null __typename throws here
                        // instead of producing an Ar_asset.
                        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                        val build_path = reader.readString(RESPONSE_FIELDS[1])
                        return Ar_asset(
                            __typename = __typename,
                            build_path = build_path
                        )
                        
                    }
            /**
             * Factory that delegates to invoke, matching the other two nested types.
             */
            fun Mapper(): ResponseFieldMapper<Ar_asset> = ResponseFieldMapper { responseReader ->
                        Ar_asset.invoke(responseReader)
                    }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId() and available to the request composer. It is
         * not derived from QUERY_DOCUMENT at runtime, so editing the query text leaves it
         * unchanged.
         */
        const val OPERATION_ID: String = "754c53e9babe1368910653881ba139432481584ca0aa513e8b20b42c4ebb4383"

        /**
         * trimMargin strips each line up to and including its leading '|'. ${'$'} inserts a
         * literal dollar sign, so Kotlin does not read $coursebookUid as a template.
         * QueryDocumentMinifier then shortens the text once, when the companion is initialized.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
          |query getBook(${'$'}coursebookUid: String!) {
          |  VIM_getBook(coursebook_uid: ${'$'}coursebookUid) {
          |    __typename
          |    id
          |    uid
          |    book_uuid
          |    title
          |    publisher
          |    author
          |    filename
          |    originalname
          |    size
          |    file_url
          |    cover_url
          |    mimetype
          |    type
          |    status
          |    created_at
          |    updated_at
          |    deleted_at
          |    code
          |    current_price
          |    ar_assets {
          |      __typename
          |      build_path
          |    }
          |  }
          |}
        """.trimMargin())

        /**
         * The name returned here equals the operation name declared in the query text, getBook.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getBook"
        }
    }
}
