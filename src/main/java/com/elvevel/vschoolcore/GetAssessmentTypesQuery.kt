/*
 * Describes a GraphQL query with no variables that fetches a list of assessment types, each with
 * __typename, id, uid and name, and converts between its JSON response and Kotlin objects. Parsing
 * runs from the parse overloads into SimpleOperationResponseParser, which calls
 * responseFieldMapper. That mapper hands the reader to Data.invoke, which reads the list and
 * builds each entry through Vas_assessmentType.invoke. The marshallers follow the same path in
 * reverse, writing fields in the order of each companion's RESPONSE_FIELDS array. The query text,
 * operation name and operation id live in the outer companion object and feed the request-body
 * composers.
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
 * Uses Data as both the raw and the wrapped result type and takes no variables, so every instance
 * sends the same request.
 */
class GetAssessmentTypesQuery : Query<GetAssessmentTypesQuery.Data, GetAssessmentTypesQuery.Data, Operation.Variables> {
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Returning the shared empty variables means request bodies carry no variable values.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Builds a new mapper on each call; it only delegates to Data.invoke, exactly as Data.Mapper()
     * does.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object: ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }
        }
    }

    /**
     * vas_assessmentTypes is null when the list is absent or null, and its entries may themselves
     * be null.
     */
    data class Data(
        val vas_assessmentTypes: List<Vas_assessmentType?>?
    ): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes one object per entry in list order. A null entry passes a null
                    // marshaller instead of being skipped, so each entry still gets one
                    // writeObject call. A null list makes the callback do nothing.
                    writer.writeList(RESPONSE_FIELDS[0], vas_assessmentTypes, object : Function2<List<Vas_assessmentType?>?, ResponseWriter.ListItemWriter, Unit> {
                        override fun invoke(
                            list: List<Vas_assessmentType?>?,
                            listItemWriter: ResponseWriter.ListItemWriter
                        ) {
                            if (list != null) {
                                for (item in list) {
                                    listItemWriter.writeObject(item?.marshaller())
                                }
                            }
                        }
                    })
                }
            }
        }


        companion object {
            /**
             * Declares the list field as nullable (true), with no arguments or conditions. The
             * reader and the writer both refer to it by index 0.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forList("vas_assessmentTypes", "vas_assessmentTypes", null as MutableMap<String, Any>?, true, null as MutableList<ResponseField.Condition>?)
            )

            /**
             * Reads the list field and builds each element as a nested object through
             * Vas_assessmentType.invoke.
             */
            fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readList(RESPONSE_FIELDS[0], object : Function1<ResponseReader.ListItemReader, Vas_assessmentType> {
                        override fun invoke(listItemReader: ResponseReader.ListItemReader): Vas_assessmentType {
                            return listItemReader.readObject(object : Function1<ResponseReader, Vas_assessmentType> {
                                override fun invoke(responseReader: ResponseReader): Vas_assessmentType {
                                    return Vas_assessmentType.invoke(responseReader)
                                }
                            })
                        }
                    })
                )
            }

            fun Mapper(): ResponseFieldMapper<GetAssessmentTypesQuery.Data> {
                return object: ResponseFieldMapper<GetAssessmentTypesQuery.Data> {
                    override fun map(responseReader: ResponseReader): GetAssessmentTypesQuery.Data {
                        return Data.invoke(responseReader)
                    }
                }
            }
        }
    }

    /**
     * The "AssessmentType" default for __typename applies only when an instance is built in code;
     * invoke always passes the value read from the response.
     */
    data class Vas_assessmentType(
        val __typename: String = "AssessmentType",
        val id: String?,
        val uid: String?,
        val name: String?
    ) {
        /**
         * Writes the four fields in the same order and with the same field kinds as
         * RESPONSE_FIELDS. id and uid take the custom-type path so the ID scalar adapter applies
         * to them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object: ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id);
                    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, uid);
                    writer.writeString(RESPONSE_FIELDS[3], name)

                }
            }
        }

        companion object {
            /**
             * Both marshaller and invoke depend on this index order: 0 __typename, 1 id, 2 uid, 3
             * name. Only __typename is declared non-optional (false); the other three accept null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    true,
                    CustomType.ID,
                    null
                ),
                ResponseField.forCustomType(
                    "uid",
                    "uid",
                    null,
                    true,
                    CustomType.ID,
                    null
                ),
                ResponseField.forString(
                    "name",
                    "name",
                    null,
                    true,
                    null
                )
            )


            /**
             * A missing __typename makes the !! throw a NullPointerException, which fails the
             * parse. id and uid are cast to String?, so the ID adapter in use must return a String
             * or null, or a ClassCastException follows.
             */
            fun invoke(reader: ResponseReader): Vas_assessmentType {
                return Vas_assessmentType(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
                    reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField) as String?,
                    reader.readString(RESPONSE_FIELDS[3])
                )
            }

            /**
             * Same as the outer responseFieldMapper, but for a single entry.
             */
            fun Mapper(): ResponseFieldMapper<Vas_assessmentType> {
                return object: ResponseFieldMapper<Vas_assessmentType> {
                    override fun map(reader: ResponseReader): Vas_assessmentType {
                        return Vas_assessmentType.invoke(reader)
                    }
                }
            }
        }
    }


    companion object {
        const val OPERATION_ID = "8d390d6d3675d656c894a73e5365659cf30b18ffc70d820b48dce03e70643a54"
        /**
         * Minified once, when the companion object loads. The field names in this text must match
         * the RESPONSE_FIELDS entries, because the readers look up response values by those names.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getAssessmentTypes {\n" +
                    "  vas_assessmentTypes {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    uid\n" +
                    "    name\n" +
                    "  }\n" +
                    "}"
        )
        /**
         * Returned by name(); its string matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getAssessmentTypes"
            }
        }
    }

    /**
     * Identity mapping: because Data is also the wrapped type, no conversion happens and null
     * stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Every parse overload ends here, and this is the only one that calls
     * SimpleOperationResponseParser, passing this query and the given adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Overloads without an adapters argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the body includes the
     * full query text. The no-argument overload below does the same with the default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes both flags straight through; this is the only overload where callers choose them.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
}
