/*
 * Function-typed singleton that builds a Course_section from a ResponseReader through
 * Course_section's invoke operator.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object Data1CourseSectionReader : Function1<ResponseReader, BrowseCourseSectionItemQuizQuery.Course_section> {
  override fun invoke(reader: ResponseReader): BrowseCourseSectionItemQuizQuery.Course_section =
      BrowseCourseSectionItemQuizQuery.Course_section.invoke(reader)
}
