/*
 * Defines one GraphQL query for the Apollo client that fetches a page of announcements and a list
 * of school users in a single request, and turns the JSON reply into immutable Kotlin data
 * classes. The outer class holds the variables. page is always sent, and each Input-wrapped
 * argument is sent only when it is defined. Apollo builds the request from queryDocument(),
 * variables() and composeRequestBody(). Then parse() hands the reply to Data.Mapper(), whose
 * invoke builds two trees: announcements with their comments, replies and likes, and users with
 * their roles, profile and files. Each nested class keeps a private RESPONSE_FIELDS array that its
 * reader and its marshaller() both index by position, so that array, the reads and the writes must
 * stay aligned.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.AnnouncementFilter
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.SearchParams

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * page is a plain Int, so it always has a value. The other five properties use Input, and their
 * default, Input.absent(), means the variable is left out of the request entirely rather than sent
 * as null.
 */
data class GetAllAnnouncementsQuery(
  val page: Int,
  val pageSize: Input<Int> = Input.absent(),
  val schoolUid: Input<String> = Input.absent(),
  val filter: Input<AnnouncementFilter> = Input.absent(),
  val userType: Input<String> = Input.absent(),
  val input: Input<SearchParams> = Input.absent()
) : Query<GetAllAnnouncementsQuery.Data, GetAllAnnouncementsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the text that was minified once when the companion object was initialized, so calling
   * this repeatedly does no extra work.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped result type in the Query generics, so the parsed object
   * is returned unchanged, including when it is null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the per-instance variables object declared at the bottom of this class. That object
   * reads the constructor properties each time it is used.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Each call returns a new mapper that reads the root object through Data.invoke. The parser uses
   * it to build the result.
   */
  @Suppress("UNCHECKED_CAST")
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      Data.Mapper() as ResponseFieldMapper<Data>

  /**
   * This is the main parse path, and the three other overloads all end here.
   * SimpleOperationResponseParser reads the JSON reply from source, builds Data through
   * responseFieldMapper(), and uses scalarTypeAdapters for the ID and JSON custom scalars declared
   * below.
   */
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer so the overload above can read them as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The two overloads without adapters fall back to ScalarTypeAdapters.DEFAULT when the caller
   * supplies no custom scalar adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Builds the request body with the full query text included and automatic persisted queries
   * turned off. The variables come from variables().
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
   * Lets the caller choose both flags. For example, autoPersistQueries = true with
   * withQueryDocument = false leaves the query text out of the body.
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
   * Root of the reply. Both top-level properties are nullable, so a reply with null for either
   * field still produces a Data object, with that property null.
   */
  data class Data(
    val getAllAnnouncements: GetAllAnnouncements?,
    val vIM_schoolUsers: VIM_schoolUsers?
  ) : Operation.Data {
    // Writes the two root fields back out through the same RESPONSE_FIELDS entries the reader
    // uses. A null child produces a null marshaller, which is written as a null object.
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getAllAnnouncements?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], vIM_schoolUsers?.marshaller())
    }

    companion object {
      /**
       * Descriptors for the two root selections. An argument entry of kind Variable tells Apollo
       * to take the value from the operation variable named in variableName. As a result,
       * schoolUid feeds both fields: as schoolUid on getAllAnnouncements and as school_uid on
       * VIM_schoolUsers. The true flag marks each field nullable, and the trailing null means no
       * conditions apply.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("getAllAnnouncements", "getAllAnnouncements", mapOf<String, Any>(
          "page" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "page"),
          "pageSize" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "pageSize"),
          "schoolUid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "schoolUid"),
          "filter" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "filter")), true, null),
          ResponseField.forObject("VIM_schoolUsers", "VIM_schoolUsers", mapOf<String, Any>(
          "school_uid" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "schoolUid"),
          "user_type" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "userType"),
          "input" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "input")), true, null)
          )

      /**
       * readObject returns null without calling the lambda when the field is null in the reply.
       * Otherwise it passes a reader scoped to that object to the child's invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
            getAllAnnouncements = readObject<GetAllAnnouncements>(RESPONSE_FIELDS[0]) { reader ->
          GetAllAnnouncements.invoke(reader)
        }
            ,
            vIM_schoolUsers = readObject<VIM_schoolUsers>(RESPONSE_FIELDS[1]) { reader ->
          VIM_schoolUsers.invoke(reader)
        }
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper. The outer query's responseFieldMapper() returns
       * this.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * One page of announcements. pagination is a JSON custom scalar typed here as String, so this
   * class does not look inside it.
   */
  data class GetAllAnnouncements(
    val list: kotlin.collections.List<List?>?,
    val pagination: String?,
    val __typename: String = "PaginatedAnnouncements"
  ) {
    /**
     * Both the list and its items may be null. The value?. guard skips the loop for a null list,
     * and a null item is written as a null entry, so the reply's shape is preserved.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], list) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      // The CustomTypeField cast lets the writer find the scalar adapter registered for the JSON
      // type.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
          pagination)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      /**
       * This index order is shared by invoke and marshaller(): 0 is list, 1 is pagination, 2 is
       * __typename. Only __typename is declared non-nullable (false), which matches the !! in
       * invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("list", "list", null, true, null),
          ResponseField.forCustomType("pagination", "pagination", null, true,
          CustomType.JSON, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * The !! on __typename throws a NullPointerException if the reply lacks that field. The
       * constructor default for __typename applies only when code builds the object directly,
       * because parsing always passes the value read from the reply.
       */
      operator fun invoke(reader: ResponseReader): GetAllAnnouncements = reader.run {
        // readList calls the lambda once per element, and readObject turns each element into a
        // List. Here List is the nested announcement class, not the Kotlin collection.
        GetAllAnnouncements(
            list = readList<List>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<List> { reader ->
            List.invoke(reader)
          }
        }
            ,
            pagination = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
            __typename = readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<GetAllAnnouncements> = ResponseFieldMapper { reader ->
        GetAllAnnouncements.invoke(reader)
      }
    }
  }

  /**
   * One announcement. Because this nested class is named List, it shadows kotlin.collections.List
   * inside GetAllAnnouncementsQuery. That is why properties that hold collections spell out
   * kotlin.collections.List in full.
   */
  data class List(
    val id: String?,
    val uid: String?,
    val title: String?,
    val content: String?,
    val comments: kotlin.collections.List<Comment?>?,
    val likes: kotlin.collections.List<Like?>?,
    val created_by_user_uid: String?,
    val created_by_role_uid: String?,
    val updated_by_user_uid: String?,
    val updated_by_role_uid: String?,
    val created_at: String?,
    val __typename: String = "Announcement"
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS order. id goes through writeCustom because it is an ID
     * custom scalar typed as String.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
          id)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeString(RESPONSE_FIELDS[3], content)
      // comments and likes use the same null-list and null-item handling as the page's list. Each
      // non-null item writes itself through its own marshaller(), so the replies inside comments
      // are written recursively.
      writer.writeList(RESPONSE_FIELDS[4], comments) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[5], likes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[6], created_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[7], created_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[8], updated_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[9], updated_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[10], created_at)
      writer.writeString(RESPONSE_FIELDS[11], __typename)
    }

    companion object {
      /**
       * Twelve descriptors: 0 is id, 1 to 3 are uid, title and content, 4 is comments, 5 is likes,
       * 6 to 10 are the created_by, updated_by and created_at fields, and 11 is __typename.
       * Inserting a field shifts every later index in both invoke and marshaller().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("content", "content", null, true, null),
          ResponseField.forList("comments", "comments", null, true, null),
          ResponseField.forList("likes", "likes", null, true, null),
          ResponseField.forString("created_by_user_uid", "created_by_user_uid", null, true, null),
          ResponseField.forString("created_by_role_uid", "created_by_role_uid", null, true, null),
          ResponseField.forString("updated_by_user_uid", "updated_by_user_uid", null, true, null),
          ResponseField.forString("updated_by_role_uid", "updated_by_role_uid", null, true, null),
          ResponseField.forString("created_at", "created_at", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads one announcement and calls Comment.invoke and Like.invoke for each element of the
       * two lists. created_at stays a plain String, so no date parsing happens here.
       */
      operator fun invoke(reader: ResponseReader): List = reader.run {
        List(
            id = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
            uid = readString(RESPONSE_FIELDS[1]),
            title = readString(RESPONSE_FIELDS[2]),
            content = readString(RESPONSE_FIELDS[3]),
            comments = readList<Comment>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Comment> { reader ->
            Comment.invoke(reader)
          }
        }
            ,
            likes = readList<Like>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Like> { reader ->
            Like.invoke(reader)
          }
        }
            ,
            created_by_user_uid = readString(RESPONSE_FIELDS[6]),
            created_by_role_uid = readString(RESPONSE_FIELDS[7]),
            updated_by_user_uid = readString(RESPONSE_FIELDS[8]),
            updated_by_role_uid = readString(RESPONSE_FIELDS[9]),
            created_at = readString(RESPONSE_FIELDS[10]),
            __typename = readString(RESPONSE_FIELDS[11])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper { reader ->
        List.invoke(reader)
      }
    }
  }

  /**
   * One comment on an announcement, with its own nested list of replies. Every property is
   * optional except __typename.
   */
  data class Comment(
    val id: String?,
    val uid: String?,
    val announcement_uid: String?,
    val content: String?,
    val replies: kotlin.collections.List<Reply?>?,
    val created_by_user_uid: String?,
    val created_by_role_uid: String?,
    val updated_by_user_uid: String?,
    val updated_by_role_uid: String?,
    val created_at: String?,
    val __typename: String = "AnnouncementComment"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
          id)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeString(RESPONSE_FIELDS[2], announcement_uid)
      writer.writeString(RESPONSE_FIELDS[3], content)
      // replies uses the same null-safe list writing as above, and each Reply writes itself.
      writer.writeList(RESPONSE_FIELDS[4], replies) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[5], created_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[6], created_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[7], updated_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[8], updated_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[9], created_at)
      writer.writeString(RESPONSE_FIELDS[10], __typename)
    }

    companion object {
      /**
       * Eleven descriptors. Here replies sits at index 4, so the created_by, updated_by and
       * created_at fields occupy 5 to 9 instead of the announcement's 6 to 10. Indices cannot be
       * reused between classes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forString("announcement_uid", "announcement_uid", null, true, null),
          ResponseField.forString("content", "content", null, true, null),
          ResponseField.forList("replies", "replies", null, true, null),
          ResponseField.forString("created_by_user_uid", "created_by_user_uid", null, true, null),
          ResponseField.forString("created_by_role_uid", "created_by_role_uid", null, true, null),
          ResponseField.forString("updated_by_user_uid", "updated_by_user_uid", null, true, null),
          ResponseField.forString("updated_by_role_uid", "updated_by_role_uid", null, true, null),
          ResponseField.forString("created_at", "created_at", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads a comment and passes each reply element to Reply.invoke.
       */
      operator fun invoke(reader: ResponseReader): Comment = reader.run {
        Comment(
            id = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
            uid = readString(RESPONSE_FIELDS[1]),
            announcement_uid = readString(RESPONSE_FIELDS[2]),
            content = readString(RESPONSE_FIELDS[3]),
            replies = readList<Reply>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Reply> { reader ->
            Reply.invoke(reader)
          }
        }
            ,
            created_by_user_uid = readString(RESPONSE_FIELDS[5]),
            created_by_role_uid = readString(RESPONSE_FIELDS[6]),
            updated_by_user_uid = readString(RESPONSE_FIELDS[7]),
            updated_by_role_uid = readString(RESPONSE_FIELDS[8]),
            created_at = readString(RESPONSE_FIELDS[9]),
            __typename = readString(RESPONSE_FIELDS[10])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Comment> = ResponseFieldMapper { reader ->
        Comment.invoke(reader)
      }
    }
  }

  /**
   * A reply to a comment. It has no list or object fields, so its reader and writer are flat
   * sequences of scalar reads and writes.
   */
  data class Reply(
    val id: String?,
    val uid: String?,
    val comment_uid: String?,
    val content: String?,
    val created_by_user_uid: String?,
    val created_by_role_uid: String?,
    val updated_by_user_uid: String?,
    val updated_by_role_uid: String?,
    val created_at: String?,
    val __typename: String = "CommentReply"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
          id)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeString(RESPONSE_FIELDS[2], comment_uid)
      writer.writeString(RESPONSE_FIELDS[3], content)
      writer.writeString(RESPONSE_FIELDS[4], created_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[5], created_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[6], updated_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[7], updated_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[8], created_at)
      writer.writeString(RESPONSE_FIELDS[9], __typename)
    }

    companion object {
      /**
       * Ten descriptors, of which only index 9, __typename, is non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forString("comment_uid", "comment_uid", null, true, null),
          ResponseField.forString("content", "content", null, true, null),
          ResponseField.forString("created_by_user_uid", "created_by_user_uid", null, true, null),
          ResponseField.forString("created_by_role_uid", "created_by_role_uid", null, true, null),
          ResponseField.forString("updated_by_user_uid", "updated_by_user_uid", null, true, null),
          ResponseField.forString("updated_by_role_uid", "updated_by_role_uid", null, true, null),
          ResponseField.forString("created_at", "created_at", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Reply = reader.run {
        Reply(
            id = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
            uid = readString(RESPONSE_FIELDS[1]),
            comment_uid = readString(RESPONSE_FIELDS[2]),
            content = readString(RESPONSE_FIELDS[3]),
            created_by_user_uid = readString(RESPONSE_FIELDS[4]),
            created_by_role_uid = readString(RESPONSE_FIELDS[5]),
            updated_by_user_uid = readString(RESPONSE_FIELDS[6]),
            updated_by_role_uid = readString(RESPONSE_FIELDS[7]),
            created_at = readString(RESPONSE_FIELDS[8]),
            __typename = readString(RESPONSE_FIELDS[9])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Reply> = ResponseFieldMapper { reader ->
        Reply.invoke(reader)
      }
    }
  }

  /**
   * A like on an announcement. is_removed is a nullable Boolean, so it can be true, false, or null
   * when the reply gives no value.
   */
  data class Like(
    val id: String?,
    val uid: String?,
    val announcement_uid: String?,
    val is_removed: Boolean?,
    val created_by_user_uid: String?,
    val created_by_role_uid: String?,
    val updated_by_user_uid: String?,
    val updated_by_role_uid: String?,
    val created_at: String?,
    val __typename: String = "AnnouncementLike"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
          id)
      writer.writeString(RESPONSE_FIELDS[1], uid)
      writer.writeString(RESPONSE_FIELDS[2], announcement_uid)
      // is_removed is the only Boolean in the tree. It pairs writeBoolean here and readBoolean in
      // invoke with the forBoolean descriptor at index 3.
      writer.writeBoolean(RESPONSE_FIELDS[3], is_removed)
      writer.writeString(RESPONSE_FIELDS[4], created_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[5], created_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[6], updated_by_user_uid)
      writer.writeString(RESPONSE_FIELDS[7], updated_by_role_uid)
      writer.writeString(RESPONSE_FIELDS[8], created_at)
      writer.writeString(RESPONSE_FIELDS[9], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("uid", "uid", null, true, null),
          ResponseField.forString("announcement_uid", "announcement_uid", null, true, null),
          ResponseField.forBoolean("is_removed", "is_removed", null, true, null),
          ResponseField.forString("created_by_user_uid", "created_by_user_uid", null, true, null),
          ResponseField.forString("created_by_role_uid", "created_by_role_uid", null, true, null),
          ResponseField.forString("updated_by_user_uid", "updated_by_user_uid", null, true, null),
          ResponseField.forString("updated_by_role_uid", "updated_by_role_uid", null, true, null),
          ResponseField.forString("created_at", "created_at", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads the ten fields in descriptor order. As in every class here, only __typename is
       * forced non-null.
       */
      operator fun invoke(reader: ResponseReader): Like = reader.run {
        Like(
            id = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
            uid = readString(RESPONSE_FIELDS[1]),
            announcement_uid = readString(RESPONSE_FIELDS[2]),
            is_removed = readBoolean(RESPONSE_FIELDS[3]),
            created_by_user_uid = readString(RESPONSE_FIELDS[4]),
            created_by_role_uid = readString(RESPONSE_FIELDS[5]),
            updated_by_user_uid = readString(RESPONSE_FIELDS[6]),
            updated_by_role_uid = readString(RESPONSE_FIELDS[7]),
            created_at = readString(RESPONSE_FIELDS[8]),
            __typename = readString(RESPONSE_FIELDS[9])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Like> = ResponseFieldMapper { reader ->
        Like.invoke(reader)
      }
    }
  }

  /**
   * The second root field, a page of school users. Only the users list and __typename are selected
   * from it.
   */
  data class VIM_schoolUsers(
    val users: kotlin.collections.List<User?>?,
    val __typename: String = "UsersPaginated"
  ) {
    /**
     * users is written with the same null-safe list pattern. Each User then writes its roles,
     * profile and files in turn.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], users) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("users", "users", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads the users list and builds a User for each non-null element. A null element stays
       * null in the list.
       */
      operator fun invoke(reader: ResponseReader): VIM_schoolUsers = reader.run {
        VIM_schoolUsers(
            users = readList<User>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<User> { reader ->
            User.invoke(reader)
          }
        }
            ,
            __typename = readString(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<VIM_schoolUsers> = ResponseFieldMapper { reader ->
        VIM_schoolUsers.invoke(reader)
      }
    }
  }

  /**
   * One user with roles, profile and files. Here uid is an ID custom scalar, read through
   * readCustomType, unlike the plain String uid fields in the announcement classes.
   */
  data class User(
    val uid: String?,
    val roles: kotlin.collections.List<Role?>?,
    val profile: Profile?,
    val files: kotlin.collections.List<File?>?,
    val __typename: String = "Users"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
          uid)
      writer.writeList(RESPONSE_FIELDS[1], roles) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      // profile is a single nested object rather than a list, so it goes through writeObject. A
      // null profile is written as null.
      writer.writeObject(RESPONSE_FIELDS[2], profile?.marshaller())
      writer.writeList(RESPONSE_FIELDS[3], files) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      /**
       * Index order: 0 is uid, 1 is roles, 2 is profile, 3 is files, 4 is __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
          ResponseField.forList("roles", "roles", null, true, null),
          ResponseField.forObject("profile", "profile", null, true, null),
          ResponseField.forList("files", "files", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Uses all three read styles found in this file: a custom scalar, lists of objects, and a
       * single nested object through readObject.
       */
      operator fun invoke(reader: ResponseReader): User = reader.run {
        User(
            uid = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
            roles = readList<Role>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Role> { reader ->
            Role.invoke(reader)
          }
        }
            ,
            profile = readObject<Profile>(RESPONSE_FIELDS[2]) { reader ->
          Profile.invoke(reader)
        }
            ,
            files = readList<File>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<File> { reader ->
            File.invoke(reader)
          }
        }
            ,
            __typename = readString(RESPONSE_FIELDS[4])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { reader ->
        User.invoke(reader)
      }
    }
  }

  /**
   * A role entry of a user. uid is an ID custom scalar, while user_uid and role_uid are plain
   * strings.
   */
  data class Role(
    val uid: String?,
    val user_uid: String?,
    val role_uid: String?,
    val __typename: String = "Roles"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField,
          uid)
      writer.writeString(RESPONSE_FIELDS[1], user_uid)
      writer.writeString(RESPONSE_FIELDS[2], role_uid)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forCustomType("uid", "uid", null, true, CustomType.ID, null),
          ResponseField.forString("user_uid", "user_uid", null, true, null),
          ResponseField.forString("role_uid", "role_uid", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Role = reader.run {
        Role(
            uid = readCustomType<String>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
            user_uid = readString(RESPONSE_FIELDS[1]),
            role_uid = readString(RESPONSE_FIELDS[2]),
            __typename = readString(RESPONSE_FIELDS[3])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Role> = ResponseFieldMapper { reader ->
        Role.invoke(reader)
      }
    }
  }

  /**
   * Name parts of a user. All four may be null independently of each other.
   */
  data class Profile(
    val first_name: String?,
    val middle_name: String?,
    val middle_initial: String?,
    val last_name: String?,
    val __typename: String = "Profile"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], first_name)
      writer.writeString(RESPONSE_FIELDS[1], middle_name)
      writer.writeString(RESPONSE_FIELDS[2], middle_initial)
      writer.writeString(RESPONSE_FIELDS[3], last_name)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("first_name", "first_name", null, true, null),
          ResponseField.forString("middle_name", "middle_name", null, true, null),
          ResponseField.forString("middle_initial", "middle_initial", null, true, null),
          ResponseField.forString("last_name", "last_name", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Profile = reader.run {
        Profile(
            first_name = readString(RESPONSE_FIELDS[0]),
            middle_name = readString(RESPONSE_FIELDS[1]),
            middle_initial = readString(RESPONSE_FIELDS[2]),
            last_name = readString(RESPONSE_FIELDS[3]),
            __typename = readString(RESPONSE_FIELDS[4])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { reader ->
        Profile.invoke(reader)
      }
    }
  }

  /**
   * Carries only a thumbnail URL. Unlike the other classes, __typename comes first, both in the
   * constructor and at index 0 of RESPONSE_FIELDS, matching the query, which selects it first.
   * Because that defaulted parameter precedes thumbnail_url, building a File directly and keeping
   * the default requires naming thumbnail_url.
   */
  data class File(
    val __typename: String = "Files",
    val thumbnail_url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], thumbnail_url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("thumbnail_url", "thumbnail_url", null, true, null)
          )

      /**
       * Reads __typename first to match index 0. The !! throws if that field is missing.
       */
      operator fun invoke(reader: ResponseReader): File = reader.run {
        File(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            thumbnail_url = readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<File> = ResponseFieldMapper { reader ->
        File.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(). It is a literal, so nothing here recomputes it
     * when QUERY_DOCUMENT changes.
     */
    const val OPERATION_ID: String =
        "95430b8275612dc09d084683748dc0100d5f805f526e01fcd913b0c0557315c3"

    /**
     * The query text containing both root selections. QueryDocumentMinifier.minify strips the
     * formatting once, when the companion object is initialized. ${'$'} writes a literal dollar
     * sign inside a Kotlin string template, which produces GraphQL variable names such as $page.
     * These names must match the descriptors and the variables below, because the request sends
     * this text while parsing relies on the descriptors.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query getAllAnnouncements(${'$'}page: Int!, ${'$'}pageSize: Int, ${'$'}schoolUid: String, ${'$'}filter: AnnouncementFilter, ${'$'}userType: String, ${'$'}input: searchParams) {\n"
          + "  getAllAnnouncements(page: ${'$'}page, pageSize: ${'$'}pageSize, schoolUid: ${'$'}schoolUid, filter: ${'$'}filter) {\n"
          + "    list {\n"
          + "      id\n"
          + "      uid\n"
          + "      title\n"
          + "      content\n"
          + "      comments {\n"
          + "        id\n"
          + "        uid\n"
          + "        announcement_uid\n"
          + "        content\n"
          + "        replies {\n"
          + "          id\n"
          + "          uid\n"
          + "          comment_uid\n"
          + "          content\n"
          + "          created_by_user_uid\n"
          + "          created_by_role_uid\n"
          + "          updated_by_user_uid\n"
          + "          updated_by_role_uid\n"
          + "          created_at\n"
          + "          __typename\n"
          + "        }\n"
          + "        created_by_user_uid\n"
          + "        created_by_role_uid\n"
          + "        updated_by_user_uid\n"
          + "        updated_by_role_uid\n"
          + "        created_at\n"
          + "        __typename\n"
          + "      }\n"
          + "      likes {\n"
          + "        id\n"
          + "        uid\n"
          + "        announcement_uid\n"
          + "        is_removed\n"
          + "        created_by_user_uid\n"
          + "        created_by_role_uid\n"
          + "        updated_by_user_uid\n"
          + "        updated_by_role_uid\n"
          + "        created_at\n"
          + "        __typename\n"
          + "      }\n"
          + "      created_by_user_uid\n"
          + "      created_by_role_uid\n"
          + "      updated_by_user_uid\n"
          + "      updated_by_role_uid\n"
          + "      created_at\n"
          + "      __typename\n"
          + "    }\n"
          + "    pagination\n"
          + "    __typename\n"
          + "  }\n"
          + "  VIM_schoolUsers(school_uid: ${'$'}schoolUid, user_type: ${'$'}userType, input: ${'$'}input) {\n"
          + "    users {\n"
          + "      uid\n"
          + "      roles {\n"
          + "        uid\n"
          + "        user_uid\n"
          + "        role_uid\n"
          + "        __typename\n"
          + "      }\n"
          + "      profile {\n"
          + "        first_name\n"
          + "        middle_name\n"
          + "        middle_initial\n"
          + "        last_name\n"
          + "        __typename\n"
          + "      }\n"
          + "      files {\n"
          + "        __typename\n"
          + "        thumbnail_url\n"
          + "      }\n"
          + "      __typename\n"
          + "    }\n"
          + "    __typename\n"
          + "  }\n"
          + "}"
          )

    /**
     * The name reported by name(). It matches the operation name declared at the start of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getAllAnnouncements"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional inputs are only sent when they were explicitly defined
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // page is Int! in the query, so it is always written. For example,
      // GetAllAnnouncementsQuery(page = 2) yields the map {page=2} with no other keys. Adding
      // pageSize = Input.fromNullable(null) adds pageSize=null, which is an explicit null.
      this["page"] = this@GetAllAnnouncementsQuery.page
      if (this@GetAllAnnouncementsQuery.pageSize.defined) {
        this["pageSize"] = this@GetAllAnnouncementsQuery.pageSize.value
      }
      // A defined schoolUid reaches both root fields, because the query and the descriptors bind
      // it twice.
      if (this@GetAllAnnouncementsQuery.schoolUid.defined) {
        this["schoolUid"] = this@GetAllAnnouncementsQuery.schoolUid.value
      }
      if (this@GetAllAnnouncementsQuery.filter.defined) {
        this["filter"] = this@GetAllAnnouncementsQuery.filter.value
      }
      // userType and input are used only by VIM_schoolUsers, so they have no effect on the
      // announcement page.
      if (this@GetAllAnnouncementsQuery.userType.defined) {
        this["userType"] = this@GetAllAnnouncementsQuery.userType.value
      }
      if (this@GetAllAnnouncementsQuery.input.defined) {
        this["input"] = this@GetAllAnnouncementsQuery.input.value
      }
    }

    // Writes the same variables as valueMap() under the same rule, this time typed. filter and
    // input are input objects and serialize through their own marshaller(). Change this method and
    // valueMap() together so both views of the variables agree.
    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller.invoke { writer ->
      writer.writeInt("page", page)
      if (pageSize.defined) {
        writer.writeInt("pageSize", pageSize.value)
      }
      if (schoolUid.defined) {
        writer.writeString("schoolUid", schoolUid.value)
      }
      // For a defined null, filter.value?.marshaller() is null, and writeObject then writes null
      // instead of an object.
      if (filter.defined) {
        writer.writeObject("filter", filter.value?.marshaller())
      }
      if (userType.defined) {
        writer.writeString("userType", userType.value)
      }
      if (input.defined) {
        writer.writeObject("input", input.value?.marshaller())
      }
    }
  }
}
