/*
 * An Apollo query with no variables that fetches the list of item resource types, each with
 * __typename, id and name. parse turns a reply into Data through responseFieldMapper. Data reads
 * the list one object at a time into ItemResourceType, and each marshaller writes its fields back
 * in RESPONSE_FIELDS order.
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetResourceItemTypesQuery : Query<GetResourceItemTypesQuery.Data, GetResourceItemTypesQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * With EMPTY_VARIABLES the request carries no variables, so every instance of this query asks
   * the same thing.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val itemResourceTypes: List<ItemResourceType?>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null list writes nothing inside the lambda. Each null element is passed as a null
      // marshaller, so it still takes its place in the written list.
      it.writeList(RESPONSE_FIELDS[0], itemResourceTypes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * true marks the list as nullable; there are no arguments because the field takes none.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("itemResourceTypes", "itemResourceTypes", null, true, null)
      )

      /**
       * readList calls the lambda once per element, and readObject builds each ItemResourceType
       * from that element's nested reader.
       */
      operator fun invoke(reader: ResponseReader) = Data(
        reader.readList(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject { reader ->
            ItemResourceType(reader)
          }
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  /**
   * __typename defaults to BasicItemType only for objects built by hand; invoke always passes the
   * value read from the reply.
   */
  data class ItemResourceType(
    val __typename: String = "BasicItemType",
    val id: String?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // id is the ID custom scalar, so it is read and written through a cast to CustomTypeField.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], name)
    }

    companion object {
      /**
       * The order fixes the indices used by marshaller and invoke: 0 is __typename, 1 is id, 2 is
       * name. __typename alone is marked non-null by false.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null)
      )

      /**
       * The !! on the __typename read throws if the reply lacks that field. The field is marked
       * non-null and the document always asks for it.
       */
      operator fun invoke(reader: ResponseReader) = ItemResourceType(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<ItemResourceType> = ResponseFieldMapper { reader ->
        ItemResourceType(reader)
      }
    }
  }

  companion object {
    /**
     * Returned as is by operationId(); nothing in this class derives it from QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "33d5f024de087d591b6d6b214d6e748ca221923b9f674b86f557247c233f18b5"

    /**
     * Joined with explicit newlines and minified once when the companion loads. __typename is
     * requested so that the non-null read in ItemResourceType.invoke has a value.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "query getResourceItemTypes {\n" +
          "  itemResourceTypes {\n" +
          "    __typename\n" +
          "    id\n" +
          "    name\n" +
          "  }\n" +
          "}"
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getResourceItemTypes"
    }
  }
}
