/*
 * Exposes Section.invoke as a Function1 singleton; SectionListItemReader hands it to readObject
 * for each list element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Section

object SectionObjectReader : Function1<ResponseReader, Section> {
  override operator fun invoke(reader: ResponseReader): Section = Section.invoke(reader)
}
