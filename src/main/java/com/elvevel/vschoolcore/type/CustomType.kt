/*
 * Maps each custom GraphQL scalar, by its schema name from typeName, to the Kotlin class Apollo
 * uses for it from className.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
  DATE {
    override fun typeName(): String = "Date"

    // Date values are typed only as kotlin.Any.
    override fun className(): String = "kotlin.Any"
  },
  ID {
    override fun typeName(): String = "ID"

    override fun className(): String = "kotlin.String"
  },
  JSON {
    override fun typeName(): String = "JSON"

    override fun className(): String = "kotlin.String"
  },
  UPLOAD {
    override fun typeName(): String = "Upload"

    override fun className(): String = "com.apollographql.apollo.api.FileUpload"
  }
}
