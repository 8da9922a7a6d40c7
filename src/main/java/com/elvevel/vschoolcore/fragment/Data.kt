/*
 * Maps a GraphQL fragment result for a paginated list of course books to and from Kotlin objects
 * with the Apollo runtime. Reading starts at `Data.invoke`, which reads the list and builds each
 * element through `Data1.invoke`. That call reads the scalar and list fields and then hands the
 * same reader to `Fragments.invoke` for the nested `ar_assets` spread. Writing follows the same
 * nesting through each `marshaller()`. Each class reads and writes by position in its own
 * `RESPONSE_FIELDS` array, so the array order, the read order and the write order must stay in
 * step.
 */
package com.elvevel.vschoolcore.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.elvevel.vschoolcore.type.CustomType

/**
 * Top-level fragment model, in which both the list and each element in it may be null;
 * `__typename` defaults to the schema type name used in `FRAGMENT_DEFINITION`.
 */
data class Data(
  val __typename: String = "CoursebookPaginatedReponse",
  val data: List<Data1?>?
) : GraphqlFragment {
  /**
   * Writes the fields in the same order as `RESPONSE_FIELDS`, with the type name first and the
   * item list second.
   */
  override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each element writes its own marshaller; a null element passes a null marshaller to
        // `writeObject` rather than being skipped, so list positions are kept.
        writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) } }
      }
    }

  companion object {
    /**
     * The fourth argument is the optional flag: `__typename` at index 0 is required (false), and
     * `data` at index 1 may be absent (true).
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("data", "data", null, true, null))

    /**
     * Query text for this fragment; its selection must list the same fields `Data1` reads, and the
     * `...ar_assets` spread is what `Fragments` reads.
     */
    val FRAGMENT_DEFINITION: String = "fragment data on CoursebookPaginatedReponse {\n"+
        "  __typename\n"+
        "  data {\n"+
        "    __typename\n"+
        "    id\n"+
        "    uid\n"+
        "    book_uuid\n"+
        "    title\n"+
        "    publisher\n"+
        "    author\n"+
        "    filename\n"+
        "    originalname\n"+
        "    size\n"+
        "    file_url\n"+
        "    cover_url\n"+
        "    mimetype\n"+
        "    type\n"+
        "    status\n"+
        "    created_at\n"+
        "    updated_at\n"+
        "    deleted_at\n"+
        "    current_price\n"+
        "    assigned_gradelevels\n"+
        "    assigned_schools\n"+
        "    ...ar_assets\n"+
        "  }\n"+
        "}"

    /**
     * Builds a `Data` from a reader; the `!!` throws `NullPointerException` when `__typename`
     * comes back null, while a null list is kept as null.
     */
    operator fun invoke(reader: ResponseReader): Data {
      return Data(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          data = reader.readList(RESPONSE_FIELDS[1]) { it.readObject<Data1> { itemReader -> Data1.invoke(itemReader) } }
      )
    }

    /**
     * Wraps `invoke` in the `ResponseFieldMapper` interface that Apollo reader APIs take.
     */
    fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return invoke(responseReader)
      }
    }
  }

  /**
   * One course book entry in the list; every schema field is nullable except `__typename`, and
   * `fragments` is always present.
   */
  data class Data1(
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
    val current_price: String?,
    val assigned_gradelevels: List<String?>?,
    val assigned_schools: List<String?>?,
    val fragments: Fragments
  ) {
    /**
     * Writes indexes 0 through 20 in order, then the nested fragment, so any new field needs
     * matching entries here, in `RESPONSE_FIELDS` and in `invoke`.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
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
          writer.writeString(RESPONSE_FIELDS[18], current_price)
          // Each list element is written as a `CustomType.JSON` custom scalar, which matches the
          // `readCustomType` calls in `invoke` so a round trip keeps the same type.
          writer.writeList(RESPONSE_FIELDS[19], assigned_gradelevels) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeCustom(CustomType.JSON, value) } }
          writer.writeList(RESPONSE_FIELDS[20], assigned_schools) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeCustom(CustomType.JSON, value) } }
          // The fragment marshals into the same writer, so its fields land in this object's output
          // instead of a nested object.
          val fragments = fragments
          fragments.marshaller().marshal(writer)
        }
      }

    companion object {
      /**
       * Indexes 0 to 20 line up one-to-one with the constructor fields, with `id` (1) and `size`
       * (9) declared as ints and the two assignment lists (19, 20) as lists.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("id", "id", null, true, null), ResponseField.forString("uid", "uid", null, true, null), ResponseField.forString("book_uuid", "book_uuid", null, true, null), ResponseField.forString("title", "title", null, true, null), ResponseField.forString("publisher", "publisher", null, true, null), ResponseField.forString("author", "author", null, true, null), ResponseField.forString("filename", "filename", null, true, null), ResponseField.forString("originalname", "originalname", null, true, null), ResponseField.forInt("size", "size", null, true, null), ResponseField.forString("file_url", "file_url", null, true, null), ResponseField.forString("cover_url", "cover_url", null, true, null), ResponseField.forString("mimetype", "mimetype", null, true, null), ResponseField.forString("type", "type", null, true, null), ResponseField.forString("status", "status", null, true, null), ResponseField.forString("created_at", "created_at", null, true, null), ResponseField.forString("updated_at", "updated_at", null, true, null), ResponseField.forString("deleted_at", "deleted_at", null, true, null), ResponseField.forString("current_price", "current_price", null, true, null), ResponseField.forList("assigned_gradelevels", "assigned_gradelevels", null, true, null), ResponseField.forList("assigned_schools", "assigned_schools", null, true, null), ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads each field by index and then reads the fragment from the same reader; only
       * `__typename` is forced non-null, and the other reads are kept as nullable values.
       */
      operator fun invoke(reader: ResponseReader): Data1 {
        return Data1(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1]),
            uid = reader.readString(RESPONSE_FIELDS[2]),
            book_uuid = reader.readString(RESPONSE_FIELDS[3]),
            title = reader.readString(RESPONSE_FIELDS[4]),
            publisher = reader.readString(RESPONSE_FIELDS[5]),
            author = reader.readString(RESPONSE_FIELDS[6]),
            filename = reader.readString(RESPONSE_FIELDS[7]),
            originalname = reader.readString(RESPONSE_FIELDS[8]),
            size = reader.readInt(RESPONSE_FIELDS[9]),
            file_url = reader.readString(RESPONSE_FIELDS[10]),
            cover_url = reader.readString(RESPONSE_FIELDS[11]),
            mimetype = reader.readString(RESPONSE_FIELDS[12]),
            type = reader.readString(RESPONSE_FIELDS[13]),
            status = reader.readString(RESPONSE_FIELDS[14]),
            created_at = reader.readString(RESPONSE_FIELDS[15]),
            updated_at = reader.readString(RESPONSE_FIELDS[16]),
            deleted_at = reader.readString(RESPONSE_FIELDS[17]),
            current_price = reader.readString(RESPONSE_FIELDS[18]),
            assigned_gradelevels = reader.readList(RESPONSE_FIELDS[19]) { it.readCustomType<String>(CustomType.JSON) },
            assigned_schools = reader.readList(RESPONSE_FIELDS[20]) { it.readCustomType<String>(CustomType.JSON) },
            fragments = Fragments.invoke(reader)
        )
      }

      /**
       * Adapter exposing `invoke` as a `ResponseFieldMapper`, matching the top-level `Mapper`.
       */
      fun Mapper(): ResponseFieldMapper<Data1> = object : ResponseFieldMapper<Data1> {
        override fun map(responseReader: ResponseReader): Data1 {
          return invoke(responseReader)
        }
      }
    }

    /**
     * Holds the fragment spread selected on each element, which here is only `ar_assets`.
     */
    data class Fragments(
      val ar_assets: Ar_assets
    ) {
      /**
       * `writeFragment` merges the fragment's fields into the writer of the enclosing element.
       */
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(ar_assets.marshaller())
          }
        }

      companion object {
        /**
         * The single fragment entry is keyed on `__typename` with no type conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * `readFragment` can return null; the `!!` turns a missing `ar_assets` fragment into a
         * `NullPointerException` instead of a null property.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              ar_assets = (reader.readFragment(RESPONSE_FIELDS[0]) { Ar_assets.invoke(it) })!!
          )
        }

        /**
         * Same adapter pattern, so `Fragments` can also be read on its own through a
         * `ResponseFieldMapper`.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments {
            return invoke(responseReader)
          }
        }
      }
    }
  }
}
