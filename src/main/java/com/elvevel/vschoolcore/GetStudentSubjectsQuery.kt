/*
 * Builds an Apollo GraphQL query that fetches the subject list for a student, keyed by a user uid
 * and a batch uid. The two constructor strings become the request variables, which
 * OperationRequestBodyComposer sends together with the minified query document and operation id.
 * To parse a response, SimpleOperationResponseParser goes through responseFieldMapper to
 * Data.invoke, which reads each StudentSubject, and each of those reads its nested Subject. The
 * Marshaller classes walk the same path the other way and write the models back out. In each
 * class, the reader and the writer use RESPONSE_FIELDS by index, so the array order has to match
 * both.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetStudentSubjectsQuery(val userUid: String, val batchUid: String) :
  Query<GetStudentSubjectsQuery.Data, GetStudentSubjectsQuery.Data, Operation.Variables> {
  /**
   * This field is marked transient, so it is skipped when the object is serialized. It is not a
   * constructor property, so it plays no part in the data class equals, hashCode or copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $userUid and $batchUid names in QUERY_DOCUMENT. A new map is built
    // on every call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["userUid"] = this@GetStudentSubjectsQuery.userUid
      this["batchUid"] = this@GetStudentSubjectsQuery.batchUid
    }

    // Both values are written as strings, which matches their String! declarations in the query.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer: InputFieldWriter ->
      writer.writeString("userUid", this@GetStudentSubjectsQuery.userUid)
      writer.writeString("batchUid", this@GetStudentSubjectsQuery.batchUid)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response type and the wrapped type, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a new okio Buffer and parsed by the BufferedSource overload. The
   * single-argument overloads below fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing autoPersistQueries false and withQueryDocument true means the body always carries the
   * full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper {
    Data.invoke(it)
  }

  data class Data(val studentSubjects: List<StudentSubject?>?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = Marshaller()

    companion object {
      // The arguments map binds the server arguments user_uid and batch_uid to the userUid and
      // batchUid variables. The true flag makes the list optional, so null is accepted.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList(
          "studentSubjects", "studentSubjects", mapOf<String, Any>(
          "user_uid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "userUid"
      ),
          "batch_uid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "batchUid"
      )
      ), true, null
      )
      )

      operator fun invoke(reader: ResponseReader): Data {
        // A null list stays null. Each list item is read as an object, and a null item gives a
        // null entry, which matches List<StudentSubject?>?.
        return Data(studentSubjects = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.readObject<StudentSubject> {
              StudentSubject.invoke(it)
            } })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }

    inner class Marshaller() : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // A null studentSubjects writes a null list. A null item inside it writes a null object
        // because item?.marshaller() yields null.
        writer.writeList(RESPONSE_FIELDS[0], studentSubjects) { value, listItemWriter ->
          value?.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
          }
        }
      }
    }
  }

  data class StudentSubject(
    val __typename: String = "StudentSubject",
    val subject: Subject?
  ) {
    fun marshaller(): ResponseFieldMarshaller = Marshaller()

    companion object {
      // The typename field is declared required and subject is declared optional. That split is
      // what the !! and the nullable read in invoke depend on.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("subject", "subject", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): StudentSubject {
        // The !! throws NullPointerException while parsing if the response has no __typename. A
        // missing subject simply becomes null.
        return StudentSubject(__typename = reader.readString(RESPONSE_FIELDS[0])!!, subject =
            reader.readObject<Subject>(RESPONSE_FIELDS[1]) { Subject.invoke(it) })
      }

      fun Mapper(): ResponseFieldMapper<StudentSubject> = ResponseFieldMapper {
        invoke(it)
      }
    }

    inner class Marshaller() : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], subject?.marshaller())
      }
    }
  }

  data class Subject(
    val __typename: String = "Subject",
    val uid: String?,
    val subject_categories_uid: String?,
    val subject_name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = Marshaller()

    companion object {
      // There are four string fields, and only __typename is required. Indices 0 to 3 are read and
      // written in exactly this order.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forString("subject_categories_uid", "subject_categories_uid", null, true, null),
          ResponseField.forString("subject_name", "subject_name", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Subject {
        // As in StudentSubject, a missing __typename fails via !!. The other three strings may
        // each be null.
        return Subject(__typename = reader.readString(RESPONSE_FIELDS[0])!!, uid =
            reader.readString(RESPONSE_FIELDS[1]), subject_categories_uid =
            reader.readString(RESPONSE_FIELDS[2]), subject_name =
            reader.readString(RESPONSE_FIELDS[3]))
      }

      fun Mapper(): ResponseFieldMapper<Subject> = ResponseFieldMapper {
        invoke(it)
      }
    }

    inner class Marshaller() : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], uid)
        writer.writeString(RESPONSE_FIELDS[2], subject_categories_uid)
        writer.writeString(RESPONSE_FIELDS[3], subject_name)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d590db66bfd61eda5226e1d4fd8aeaca2dc7fac6e221f1f3932eaaa14fbb256d"

    /**
     * trimMargin strips everything up to and including each leading "|", and ${'$'} produces a
     * literal dollar sign so that Kotlin does not treat $userUid as a template. minify then
     * squeezes the whitespace. The selected fields mirror the RESPONSE_FIELDS arrays of
     * StudentSubject and Subject.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query getStudentSubjects(${'$'}userUid: String!, ${'$'}batchUid: String!) {
        |  studentSubjects(user_uid: ${'$'}userUid, batch_uid: ${'$'}batchUid) {
        |    __typename
        |    subject {
        |      __typename
        |      uid
        |      subject_categories_uid
        |      subject_name
        |    }
        |  }
        |}""".trimMargin())

    /**
     * The name matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getStudentSubjects"
    }
  }
}
