/*
 * Builds an optional lesson filter for a GraphQL request and serializes it through Apollo's
 * marshaller. Every field defaults to Input.absent(), and the marshaller writes only fields whose
 * defined flag is set, so callers include a criterion by wrapping it in Input. List fields are
 * written item by item with CustomType.ID, while summerProgram and status are written as a plain
 * boolean and string.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class LessonFilter(
  val gradeLevels: Input<List<String>?> = Input.absent(),
  val subjects: Input<List<String>?> = Input.absent(),
  val gradingPeriods: Input<List<String>?> = Input.absent(),
  val weeks: Input<List<String>?> = Input.absent(),
  val tracks: Input<List<String>?> = Input.absent(),
  val subjectCategories: Input<List<String>?> = Input.absent(),
  val summerProgram: Input<Boolean?> = Input.absent(),
  val ageGroups: Input<List<String>?> = Input.absent(),
  val status: Input<String?> = Input.absent()
) : InputType {
  /**
   * The checks run in declaration order, which fixes the order the fields are written in; an
   * absent field is skipped entirely, while a defined null is still written.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (gradeLevels.defined) {
      // For a defined null, value?.let yields null, so writeList gets null instead of a list
      // writer; an empty list gives a writer that writes no items.
      writer.writeList("gradeLevels", gradeLevels.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          for (item_gradeLevels in list) {
            listItemWriter.writeCustom(CustomType.ID, item_gradeLevels)
          }
        } })
    }
    if (subjects.defined) {
      writer.writeList("subjects", subjects.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          for (item_subjects in list) {
            listItemWriter.writeCustom(CustomType.ID, item_subjects)
          }
        } })
    }
    if (gradingPeriods.defined) {
      writer.writeList("gradingPeriods", gradingPeriods.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          for (item_gradingPeriods in list) {
            listItemWriter.writeCustom(CustomType.ID, item_gradingPeriods)
          }
        } })
    }
    if (weeks.defined) {
      writer.writeList("weeks", weeks.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          for (item_weeks in list) {
            listItemWriter.writeCustom(CustomType.ID, item_weeks)
          }
        } })
    }
    if (tracks.defined) {
      writer.writeList("tracks", tracks.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          for (item_tracks in list) {
            listItemWriter.writeCustom(CustomType.ID, item_tracks)
          }
        } })
    }
    if (subjectCategories.defined) {
      writer.writeList("subjectCategories", subjectCategories.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          for (item_subjectCategories in list) {
            listItemWriter.writeCustom(CustomType.ID, item_subjectCategories)
          }
        } })
    }
    // A defined null is passed straight to writeBoolean as null.
    if (summerProgram.defined) {
      writer.writeBoolean("summerProgram", summerProgram.value)
    }
    if (ageGroups.defined) {
      writer.writeList("ageGroups", ageGroups.value?.let { list -> InputFieldWriter.ListWriter { listItemWriter ->
          for (item_ageGroups in list) {
            listItemWriter.writeCustom(CustomType.ID, item_ageGroups)
          }
        } })
    }
    // Status is written as a plain string, not tagged with CustomType.ID like the list items.
    if (status.defined) {
      writer.writeString("status", status.value)
    }
  }
}
