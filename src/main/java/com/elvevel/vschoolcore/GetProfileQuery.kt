/*
 * Defines a no-argument GraphQL query for the current user's profile, along with the typed models
 * its response is read into and written back out of. composeRequestBody sends the minified
 * QUERY_DOCUMENT, and parse hands the response to SimpleOperationResponseParser, which calls
 * responseFieldMapper to build Data, then MyProfile, then each Role. Each model keeps a
 * RESPONSE_FIELDS array that its reader (invoke) and its marshaller both index by position. That
 * array order, the reads, the writes and the query's selection set must stay in step.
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

/**
 * The query takes no arguments, so variables() returns the shared empty variables and one instance
 * serves every request.
 */
class GetProfileQuery : Query<GetProfileQuery.Data, GetProfileQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * The query's data type and its wrapped type are both Data, so the value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * This is where parsing the response tree starts; the reader for the top-level object goes to
   * Data.invoke, which recurses into the nested models.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Both ByteString overloads wrap their input in an okio Buffer and end up here, and the
   * one-argument overloads fill in ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The body carries the full query text and no automatic persisted-query hash; the overload below
   * does the same with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this, autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response; because myProfile is nullable, a null profile from the server parses to
   * Data(null) instead of failing.
   */
  data class Data(
    val myProfile: MyProfile?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // A null myProfile is written as a null object, since the safe call passes null instead of a
      // marshaller.
      it.writeObject(RESPONSE_FIELDS[0], myProfile?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("myProfile", "myProfile", null, true, null)
      )

      /**
       * Reads the myProfile object and delegates its fields to MyProfile.invoke; a null object
       * yields a null profile.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val myProfile = reader.readObject<MyProfile>(RESPONSE_FIELDS[0]) { reader ->
          MyProfile(reader)
        }
        return Data(myProfile = myProfile)
      }

      /**
       * Exposes the same parsing as invoke through the ResponseFieldMapper interface.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Every field except __typename may be null, matching the optional flags in RESPONSE_FIELDS;
   * __typename defaults to "User" only when the object is built in code.
   */
  data class MyProfile(
    val id: String?,
    val username: String?,
    val email: String?,
    val firstname: String?,
    val lastname: String?,
    val birthdate: String?,
    val gender: String?,
    val contact_number: String?,
    val designation: String?,
    val prc_license_number: String?,
    val educational_attainment: String?,
    val years_in_teaching: Int?,
    val civil_status: String?,
    val profile_image: String?,
    val school: String?,
    val roles: List<Role?>?,
    val __typename: String = "User"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // id is declared as the custom scalar CustomType.ID, so it goes through writeCustom and the
      // scalar adapters; the cast holds only while index 0 is built with forCustomType.
      it.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[1], username)
      it.writeString(RESPONSE_FIELDS[2], email)
      it.writeString(RESPONSE_FIELDS[3], firstname)
      it.writeString(RESPONSE_FIELDS[4], lastname)
      it.writeString(RESPONSE_FIELDS[5], birthdate)
      it.writeString(RESPONSE_FIELDS[6], gender)
      it.writeString(RESPONSE_FIELDS[7], contact_number)
      it.writeString(RESPONSE_FIELDS[8], designation)
      it.writeString(RESPONSE_FIELDS[9], prc_license_number)
      it.writeString(RESPONSE_FIELDS[10], educational_attainment)
      // years_in_teaching is the one Int field; the rest of the scalars except id are plain
      // strings.
      it.writeInt(RESPONSE_FIELDS[11], years_in_teaching)
      it.writeString(RESPONSE_FIELDS[12], civil_status)
      it.writeString(RESPONSE_FIELDS[13], profile_image)
      it.writeString(RESPONSE_FIELDS[14], school)
      // A null roles list skips the forEach, and a null entry inside the list is written as a null
      // object in its slot.
      it.writeList(RESPONSE_FIELDS[15], roles) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeString(RESPONSE_FIELDS[16], __typename)
    }

    companion object {
      /**
       * Positions run from 0 (id) to 16 (__typename), and both invoke and marshaller use these
       * fixed indices, so inserting a field means renumbering every later access. Only __typename
       * is marked required (false).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("username", "username", null, true, null),
          ResponseField.forString("email", "email", null, true, null),
          ResponseField.forString("firstname", "firstname", null, true, null),
          ResponseField.forString("lastname", "lastname", null, true, null),
          ResponseField.forString("birthdate", "birthdate", null, true, null),
          ResponseField.forString("gender", "gender", null, true, null),
          ResponseField.forString("contact_number", "contact_number", null, true, null),
          ResponseField.forString("designation", "designation", null, true, null),
          ResponseField.forString("prc_license_number", "prc_license_number", null, true, null),
          ResponseField.forString("educational_attainment", "educational_attainment", null, true, null),
          ResponseField.forInt("years_in_teaching", "years_in_teaching", null, true, null),
          ResponseField.forString("civil_status", "civil_status", null, true, null),
          ResponseField.forString("profile_image", "profile_image", null, true, null),
          ResponseField.forString("school", "school", null, true, null),
          ResponseField.forList("roles", "roles", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Each property is read from the response key of the field at its index, so the argument
       * order here does not have to match the JSON order.
       */
      operator fun invoke(reader: ResponseReader): MyProfile = MyProfile(
        id = reader.readCustomType<String>(
            RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
        username = reader.readString(RESPONSE_FIELDS[1]),
        email = reader.readString(RESPONSE_FIELDS[2]),
        firstname = reader.readString(RESPONSE_FIELDS[3]),
        lastname = reader.readString(RESPONSE_FIELDS[4]),
        birthdate = reader.readString(RESPONSE_FIELDS[5]),
        gender = reader.readString(RESPONSE_FIELDS[6]),
        contact_number = reader.readString(RESPONSE_FIELDS[7]),
        designation = reader.readString(RESPONSE_FIELDS[8]),
        prc_license_number = reader.readString(RESPONSE_FIELDS[9]),
        educational_attainment = reader.readString(RESPONSE_FIELDS[10]),
        years_in_teaching = reader.readInt(RESPONSE_FIELDS[11]),
        civil_status = reader.readString(RESPONSE_FIELDS[12]),
        profile_image = reader.readString(RESPONSE_FIELDS[13]),
        school = reader.readString(RESPONSE_FIELDS[14]),
        roles = reader.readList<Role>(RESPONSE_FIELDS[15]) {
          // Each list element is read as a nested object and built by Role.invoke.
          it.readObject<Role> { reader ->
            Role(reader)
          }
        },
        __typename = reader.readString(RESPONSE_FIELDS[16])!!
      )

      fun Mapper(): ResponseFieldMapper<MyProfile> = ResponseFieldMapper { reader ->
        MyProfile(reader)
      }
    }
  }

  /**
   * Holds only the two fields selected under roles in the query, and both are required.
   */
  data class Role(
    val id: String,
    val __typename: String = "UserRole"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Both reads use !!, so one role without an id or __typename makes the whole response fail
       * to parse.
       */
      operator fun invoke(reader: ResponseReader): Role = Role(
        id = reader.readCustomType<String>(
            RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)!!,
        __typename = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<Role> = ResponseFieldMapper { reader ->
        Role(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "85fd73eb1a6999cd7a25f1f8be19f8496c029cbc3f0aa8d53e48c71cac0c57ea"

    /**
     * trimMargin strips the leading bars before minify compacts the text; every field selected
     * here must have a matching RESPONSE_FIELDS entry, since the readers look values up by these
     * response names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getProfile {
        |  myProfile {
        |    id
        |    username
        |    email
        |    firstname
        |    lastname
        |    birthdate
        |    gender
        |    contact_number
        |    designation
        |    prc_license_number
        |    educational_attainment
        |    years_in_teaching
        |    civil_status
        |    profile_image
        |    school
        |    roles {
        |      id
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Returned by name(), and matches the operation name written in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getProfile"
    }
  }
}
