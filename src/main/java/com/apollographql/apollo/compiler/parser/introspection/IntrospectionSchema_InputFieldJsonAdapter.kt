/*
 * Converts an IntrospectionSchema.InputField to and from JSON with Moshi. The constructor resolves
 * one delegate adapter per field type. fromJson matches keys to options by index, collects the
 * values into locals, then builds the object through InputField's defaults constructor. That
 * constructor is found by reflection once and cached in constructorRef. A bit mask passed to it
 * records which defaulted field was read, so an absent isDeprecated takes the class default, and
 * toJson writes all six keys in a fixed order.
 */
package com.apollographql.apollo.compiler.parser.introspection

import com.apollographql.apollo.compiler.parser.introspection.IntrospectionSchema.InputField
import com.apollographql.apollo.compiler.parser.introspection.IntrospectionSchema.TypeRef
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class IntrospectionSchema_InputFieldJsonAdapter(moshi: Moshi) : JsonAdapter<InputField>() {
  /**
   * The order of these names is the index selectName returns, so it must match the when branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "isDeprecated", "deprecationReason", "type", "defaultValue")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeprecated")

  private val typeRefAdapter: JsonAdapter<TypeRef> = moshi.adapter(TypeRef::class.java, emptySet(),
      "type")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "defaultValue")

  /**
   * Filled on the first fromJson call; two threads may both look it up, and each stores an equal
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<InputField>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("IntrospectionSchema.InputField").append(')') }

  public override fun fromJson(reader: JsonReader): InputField {
    var name_0: String? = null
    var description_0: String? = null
    var isDeprecated_0: Boolean? = false
    var deprecationReason_0: String? = null
    var type_0: TypeRef? = null
    var defaultValue_0: Any? = null
    // All bits set means every defaulted parameter takes its default; clearing bit 2 (the third
    // parameter, isDeprecated) makes the constructor use the value read instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matched option index, or -1 for a key not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws unexpectedNull, while an absent key is caught later by
          // missingProperty.
          name_0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          description_0 = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          isDeprecated_0 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isDeprecated", "isDeprecated", reader)
          // Example: mask0 goes from -1 to -5 once isDeprecated is read; without the key it stays
          // -1 and the false placeholder is replaced by the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deprecationReason_0 = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          type_0 = typeRefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        5 -> {
          defaultValue_0 = nullableAnyAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef ?:
        InputField::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, TypeRef::class.java, Any::class.java,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Arguments follow the declared parameter order, then the mask, then null for the marker
    // parameter.
    return localConstructor.newInstance(
        name_0 ?: throw Util.missingProperty("name", "name", reader),
        description_0,
        isDeprecated_0,
        deprecationReason_0,
        type_0 ?: throw Util.missingProperty("type", "type", reader),
        defaultValue_0,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InputField?) {
    // Nullable values need the nullSafe wrapper, which handles null before this adapter is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("isDeprecated")
    booleanAdapter.toJson(writer, value_.isDeprecated)
    writer.name("deprecationReason")
    nullableStringAdapter.toJson(writer, value_.deprecationReason)
    writer.name("type")
    typeRefAdapter.toJson(writer, value_.type)
    writer.name("defaultValue")
    nullableAnyAdapter.toJson(writer, value_.defaultValue)
    writer.endObject()
  }
}
