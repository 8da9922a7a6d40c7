/*
 * Defines the allBooks GraphQL query for the Apollo client: it carries three optional variables,
 * writes them into the request, and maps the JSON reply into typed Data objects. Callers build an
 * AllBooksQuery with whichever inputs they set; composeRequestBody sends QUERY_DOCUMENT plus those
 * variables, and the parse overloads read a reply back through Data.Mapper. Data holds the
 * paginated book list, split into pagination and data fragments, plus a raw JSON string of
 * assigned book users. Reads and writes index into each class's RESPONSE_FIELDS array, so the
 * order of that array must match the read and write calls.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Input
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
import com.elvevel.vschoolcore.fragment.Pagination
import com.elvevel.vschoolcore.type.BookSearchParams
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.SearchParams

/**
 * Each input defaults to Input.absent(), which leaves that variable out of the request entirely;
 * an Input that is defined but holds null is still sent, with a null value.
 */
data class AllBooksQuery (
	val pageFilter: Input<BookSearchParams> = Input.absent(), 
	val dataInput: Input<String> = Input.absent(), 
	val searchParams: Input<SearchParams> = Input.absent()
) : Query<AllBooksQuery.Data, AllBooksQuery.Data, Operation.Variables> {
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun wrapData(data: Data?): Data? = data

	@Transient
	private val variables: Operation.Variables = object : Operation.Variables(){

	    // Builds the plain variable map, adding a key only when its Input is defined. For example,
	    // with only pageFilter set, the map holds just the "pageFilter" key.
	    override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
					if (pageFilter.defined) {
					  result["pageFilter"] = pageFilter.value
					}
					if (dataInput.defined) {
					  result["dataInput"] = dataInput.value
					}
					if (searchParams.defined) {
					  result["searchParams"] = searchParams.value
					}
			return result
		}
		
		// Must apply the same three defined checks as valueMap so the serialized variables and the
		// map agree; input objects are written through their own marshallers.
		override fun marshaller(): InputFieldMarshaller {
	    	   return InputFieldMarshaller { writer ->
	    		if (pageFilter.defined) {
	    		  writer.writeObject("pageFilter", pageFilter.value?.marshaller())
	    		}
	    		if (dataInput.defined) {
	    		  // dataInput is declared as the JSON custom scalar, so the writer converts the
	    		  // String through the scalar adapters rather than writing it as a plain string.
	    		  writer.writeCustom("dataInput", CustomType.JSON, dataInput.value)
	    		}
	    		if (searchParams.defined) {
	    		  writer.writeObject("searchParams", searchParams.value?.marshaller())
	    		}
	    	   }
		}
	}

	override fun variables(): Operation.Variables = variables

	override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

	/**
	 * The other three parse overloads all end here: ByteString input is copied into a Buffer, and
	 * a missing adapters argument becomes ScalarTypeAdapters.DEFAULT.
	 */
	override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	override fun parse(byteString: okio.ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(okio.Buffer().write(byteString), scalarTypeAdapters)
	override fun parse(source: okio.BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
	override fun parse(byteString: okio.ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
	
	/**
	 * Sends the full query text and turns automatic persisted queries off; only the three-argument
	 * overload lets a caller change either flag.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString = OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = false,
		withQueryDocument = true,
		scalarTypeAdapters = scalarTypeAdapters
	)
	override fun composeRequestBody(): okio.ByteString = OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = false,
		withQueryDocument = true,
		scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
	)
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString = OperationRequestBodyComposer.compose(
		operation = this,
		autoPersistQueries = autoPersistQueries,
		withQueryDocument = withQueryDocument,
		scalarTypeAdapters = scalarTypeAdapters
	)

	override fun name(): OperationName = OPERATION_NAME

	data class VIM_allBooks(
		val __typename: String = "CoursebookPaginatedReponse", 
		val fragments: Fragments
	) {
		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			fun Mapper(): ResponseFieldMapper<VIM_allBooks> = ResponseFieldMapper { VIM_allBooks(it) }

			/**
			 * Reads __typename first and throws if it is null because of the !!, then reads both
			 * fragments from the same reader.
			 */
			operator fun invoke(reader: ResponseReader): VIM_allBooks {
				return VIM_allBooks(
					reader.readString(RESPONSE_FIELDS[0])!!,
				Fragments(reader))
			}
		}

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		data class Fragments(
			val pagination: Pagination, 
			val data: com.elvevel.vschoolcore.fragment.Data
		) {
			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null),
				ResponseField.forFragment("__typename", "__typename", null)
				)

				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

				/**
				 * Both fragments are required: the !! throws when either one is missing from the
				 * reply. Values are read in RESPONSE_FIELDS order, pagination first, then data.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					val objReader = reader.readFragment<Pagination>(RESPONSE_FIELDS[0]) { reader ->
									Pagination(reader)
						}!!
					val objReader1 = reader.readFragment<com.elvevel.vschoolcore.fragment.Data>(RESPONSE_FIELDS[1]) { reader ->
									com.elvevel.vschoolcore.fragment.Data.invoke(reader)
						}!!
					return Fragments(
						objReader,
						objReader1
					)
				}
			}

			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
										 writer.writeFragment(pagination.marshaller())
										 writer.writeFragment(data.marshaller())
									}
	  	}
	}

	data class Data(
		val vIM_allBooks: VIM_allBooks?, 
		val getAssignedBookUsersInSection: String?
	) : Operation.Data {
		companion object {
			/**
			 * The argument maps with kind "Variable" tell Apollo to fill in each argument from the
			 * query variables of the same name at request time instead of using a literal value.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("VIM_allBooks", "VIM_allBooks", mapOf<String, Any>("pageFilter" to mapOf<String, Any>("kind" to "Variable","variableName" to "pageFilter")), true, null),
			ResponseField.forCustomType("getAssignedBookUsersInSection", "getAssignedBookUsersInSection", mapOf<String, Any>("dataInput" to mapOf<String, Any>("kind" to "Variable","variableName" to "dataInput"), "searchParams" to mapOf<String, Any>("kind" to "Variable","variableName" to "searchParams")), true, CustomType.JSON, null)
			)

			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

			/**
			 * VIM_allBooks may come back null, and getAssignedBookUsersInSection is kept as the
			 * raw JSON scalar converted to String, not parsed into objects.
			 */
			operator fun invoke(reader: ResponseReader): Data {
				return Data(
					reader.readObject<VIM_allBooks>(RESPONSE_FIELDS[0]) { reader ->
						VIM_allBooks(reader)
					},
					reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
				)
			}
		}

		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], vIM_allBooks?.marshaller())
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, getAssignedBookUsersInSection)
		}
	}

	companion object {
		/**
		 * The ${'$'} sequences put a literal dollar sign into the raw string for each GraphQL
		 * variable; the text is minified once when the companion object is initialized.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
		query allBooks(${'$'}pageFilter: BookSearchParams, ${'$'}dataInput: JSON, ${'$'}searchParams: searchParams) {
		  VIM_allBooks(pageFilter: ${'$'}pageFilter) {
		    __typename
		    ...pagination
		    ...data
		  }
		  getAssignedBookUsersInSection(dataInput: ${'$'}dataInput, searchParams: ${'$'}searchParams)
		}
		fragment pagination on CoursebookPaginatedReponse {
		  __typename
		  pagination {
		    __typename
		    rowCount
		    pageCount
		    page
		    pageSize
		  }
		}
		fragment data on CoursebookPaginatedReponse {
		  __typename
		  data {
		    __typename
		    id
		    uid
		    book_uuid
		    title
		    publisher
		    author
		    filename
		    originalname
		    size
		    file_url
		    cover_url
		    mimetype
		    type
		    status
		    created_at
		    updated_at
		    deleted_at
		    current_price
		    assigned_gradelevels
		    assigned_schools
		    ...ar_assets
		  }
		}
		fragment ar_assets on Coursebook {
		  __typename
		  ar_assets {
		    __typename
		    id
		    uid
		    course_book_uid
		    ar_id
		    size
		    path
		    build_path
		    loader_path
		    created_at
		    updated_at
		    created_by
		    updated_by
		    is_deleted
		    deleted_at
		    deleted_by
		  }
		}
		""".trimIndent())

		/**
		 * Fixed text returned by operationId(); it is not recomputed from QUERY_DOCUMENT at
		 * runtime.
		 */
		const val OPERATION_ID: String = "172403add7e65cbbe165164c6aefc869af54a01a30bcd2c9e48257e52991f5fa"

		val OPERATION_NAME: OperationName = object : OperationName {
				// Matches the operation name written in QUERY_DOCUMENT.
				override fun name(): String = "allBooks"
			}
	}
}
