/*
 * Apollo ResponseFieldMapper for Course_section; map forwards the reader to Course_section's
 * invoke operator, returning Any?.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery.Course_section

class CourseSectionMapper : ResponseFieldMapper<Any?> {
  override fun map(reader: ResponseReader): Any? = Course_section.invoke(reader)
}
