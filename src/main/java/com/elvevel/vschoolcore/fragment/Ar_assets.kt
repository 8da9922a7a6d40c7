/*
 * Maps the ar_assets GraphQL fragment on a Coursebook between Apollo response data and Kotlin
 * objects, in both directions. Reading goes through the companion invoke or Mapper, which reads
 * __typename and then the list, handing each list item to Ar_asset.invoke. Writing goes the other
 * way through marshaller, which passes each item to Ar_asset.marshaller. Each class keeps a
 * private RESPONSE_FIELDS array whose index order is shared by its reader and its writer, so the
 * array, the reads and the writes must change together.
 */
package com.elvevel.vschoolcore.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class Ar_assets(
    val __typename: String = "Coursebook",
    val ar_assets: List<Ar_asset?>?
) : GraphqlFragment {
    /**
     * Writes __typename first and then the list; a null item is written as a null object, because
     * it?.marshaller() yields null for it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // When ar_assets is null, value is null and forEach is skipped, so no items are written.
        writer.writeList(RESPONSE_FIELDS[1], ar_assets) { value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
    }

    companion object {
        /**
         * The fourth argument marks a field optional: __typename is required (false), while
         * ar_assets may be null (true). Indexes 0 and 1 are used by position in both marshaller
         * and invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("ar_assets", "ar_assets", null, true, null)
        )

        /**
         * Query text for this fragment; its inner selection lists the same sixteen fields, in the
         * same order, as Ar_asset.RESPONSE_FIELDS.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment ar_assets on Coursebook {\n" +
                    "  __typename\n" +
                    "  ar_assets {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    uid\n" +
                    "    course_book_uid\n" +
                    "    ar_id\n" +
                    "    size\n" +
                    "    path\n" +
                    "    build_path\n" +
                    "    loader_path\n" +
                    "    created_at\n" +
                    "    updated_at\n" +
                    "    created_by\n" +
                    "    updated_by\n" +
                    "    is_deleted\n" +
                    "    deleted_at\n" +
                    "    deleted_by\n" +
                    "  }\n" +
                    "}"

        /**
         * The !! makes reading fail with a NullPointerException when the response has no
         * __typename. Each list item is built by Ar_asset.invoke on its own nested reader.
         */
        fun invoke(reader: ResponseReader): Ar_assets {
            return Ar_assets(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject { reader2 -> Ar_asset.invoke(reader2) }
                }
            )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper so a response can be turned into this fragment.
         */
        fun Mapper(): ResponseFieldMapper<Ar_assets> = ResponseFieldMapper { reader -> invoke(reader) }
    }

    /**
     * One coursebook asset; every field except __typename is nullable, matching the optional flags
     * in its RESPONSE_FIELDS.
     */
    data class Ar_asset(
        val __typename: String = "CoursebookAsset",
        val id: Int?,
        val uid: String?,
        val course_book_uid: String?,
        val ar_id: String?,
        val size: String?,
        val path: String?,
        val build_path: String?,
        val loader_path: String?,
        val created_at: String?,
        val updated_at: String?,
        val created_by: String?,
        val updated_by: Int?,
        val is_deleted: Boolean?,
        val deleted_at: String?,
        val deleted_by: String?
    ) {
        /**
         * Writes all sixteen fields by index, using writeInt for id and updated_by and
         * writeBoolean for is_deleted; each writer call must match the type of the ResponseField
         * at that index.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], uid)
            writer.writeString(RESPONSE_FIELDS[3], course_book_uid)
            writer.writeString(RESPONSE_FIELDS[4], ar_id)
            writer.writeString(RESPONSE_FIELDS[5], size)
            writer.writeString(RESPONSE_FIELDS[6], path)
            writer.writeString(RESPONSE_FIELDS[7], build_path)
            writer.writeString(RESPONSE_FIELDS[8], loader_path)
            writer.writeString(RESPONSE_FIELDS[9], created_at)
            writer.writeString(RESPONSE_FIELDS[10], updated_at)
            writer.writeString(RESPONSE_FIELDS[11], created_by)
            writer.writeInt(RESPONSE_FIELDS[12], updated_by)
            writer.writeBoolean(RESPONSE_FIELDS[13], is_deleted)
            writer.writeString(RESPONSE_FIELDS[14], deleted_at)
            writer.writeString(RESPONSE_FIELDS[15], deleted_by)
        }

        companion object {
            /**
             * Index order here fixes which constructor parameter and writer call each field meets;
             * for example, index 12 is updated_by, declared with forInt and therefore read and
             * written as an Int.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("uid", "uid", null, true, null),
                ResponseField.forString("course_book_uid", "course_book_uid", null, true, null),
                ResponseField.forString("ar_id", "ar_id", null, true, null),
                ResponseField.forString("size", "size", null, true, null),
                ResponseField.forString("path", "path", null, true, null),
                ResponseField.forString("build_path", "build_path", null, true, null),
                ResponseField.forString("loader_path", "loader_path", null, true, null),
                ResponseField.forString("created_at", "created_at", null, true, null),
                ResponseField.forString("updated_at", "updated_at", null, true, null),
                ResponseField.forString("created_by", "created_by", null, true, null),
                ResponseField.forInt("updated_by", "updated_by", null, true, null),
                ResponseField.forBoolean("is_deleted", "is_deleted", null, true, null),
                ResponseField.forString("deleted_at", "deleted_at", null, true, null),
                ResponseField.forString("deleted_by", "deleted_by", null, true, null)
            )

            /**
             * Arguments are positional, so the read order must track the constructor order;
             * swapping two String reads would silently swap their values. Only __typename is
             * forced non-null with !!.
             */
            fun invoke(reader: ResponseReader): Ar_asset {
                return Ar_asset(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readInt(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readString(RESPONSE_FIELDS[8]),
                    reader.readString(RESPONSE_FIELDS[9]),
                    reader.readString(RESPONSE_FIELDS[10]),
                    reader.readString(RESPONSE_FIELDS[11]),
                    reader.readInt(RESPONSE_FIELDS[12]),
                    reader.readBoolean(RESPONSE_FIELDS[13]),
                    reader.readString(RESPONSE_FIELDS[14]),
                    reader.readString(RESPONSE_FIELDS[15])
                )
            }

            /**
             * Exposes invoke as a ResponseFieldMapper for reading a single asset.
             */
            fun Mapper(): ResponseFieldMapper<Ar_asset> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }
}
