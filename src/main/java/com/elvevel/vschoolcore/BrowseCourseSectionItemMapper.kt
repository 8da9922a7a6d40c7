/*
 * Exposes BrowseCourseSectionItem parsing as an Apollo ResponseFieldMapper; map forwards the
 * reader to its invoke operator and returns Any?.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.BrowseCourseSectionItem

class BrowseCourseSectionItemMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = BrowseCourseSectionItem.invoke(reader)
}
