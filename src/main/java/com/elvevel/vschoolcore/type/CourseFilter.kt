/*
 * Holds a set of optional course-search criteria and turns them into a GraphQL input object
 * through Apollo's InputFieldMarshaller. Every property is wrapped in Input, and the marshaller
 * writes a field only when its Input is defined, so absent criteria are left out of the request
 * entirely. Integer lists are written item by item as ints, while string lists and category_id are
 * written as the custom ID scalar. Apollo supplies the writer when it serializes the request
 * variables.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property defaults to Input.absent(), so a filter built with no arguments writes no fields.
 * A caller includes a criterion by passing a defined Input, and a defined Input holding null is
 * still written, passing null to the writer.
 */
data class CourseFilter(
  val category_id: Input<String> = Input.absent(),
  val search: Input<String> = Input.absent(),
  val paid: Input<Boolean> = Input.absent(),
  val has_cpd: Input<Boolean> = Input.absent(),
  val courseCategories: Input<List<Int>?> = Input.absent(),
  val educationLevels: Input<List<Int>?> = Input.absent(),
  val price: Input<List<Int>?> = Input.absent(),
  val cpd: Input<List<Int>?> = Input.absent(),
  val gradeLevels: Input<List<String?>?> = Input.absent(),
  val subjects: Input<List<String?>?> = Input.absent(),
  val gradingPeriods: Input<List<String?>?> = Input.absent(),
  val weeks: Input<List<String?>?> = Input.absent(),
  val tracks: Input<List<String?>?> = Input.absent(),
  val subjectCategories: Input<List<String?>?> = Input.absent(),
  val summerProgram: Input<Boolean> = Input.absent(),
  val ageGroups: Input<List<String?>?> = Input.absent(),
  val status: Input<String> = Input.absent(),
  val filterGroup: Input<String> = Input.absent()
) : InputType {
  /**
   * Runs the checks in declaration order each time the marshaller is invoked, so fields appear in
   * the output in the same order as the constructor parameters.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (category_id.defined) {
      // Goes through writeCustom with CustomType.ID rather than writeString, so the value is
      // handed to the ID scalar's adapter.
      writer.writeCustom("category_id", CustomType.ID, category_id.value)
    }
    if (search.defined) {
      writer.writeString("search", search.value)
    }
    if (paid.defined) {
      writer.writeBoolean("paid", paid.value)
    }
    if (has_cpd.defined) {
      writer.writeBoolean("has_cpd", has_cpd.value)
    }
    if (courseCategories.defined) {
      // When the list is null, let yields null and writeList receives no ListWriter; otherwise
      // each Int is written in order, so listOf(3, 7) becomes two int items.
      writer.writeList("courseCategories", courseCategories.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeInt(_item)
          }
        }
      })
    }
    if (educationLevels.defined) {
      writer.writeList("educationLevels", educationLevels.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeInt(_item)
          }
        }
      })
    }
    if (price.defined) {
      writer.writeList("price", price.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeInt(_item)
          }
        }
      })
    }
    if (cpd.defined) {
      writer.writeList("cpd", cpd.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeInt(_item)
          }
        }
      })
    }
    if (gradeLevels.defined) {
      // The element type is String?, so individual null items are passed to writeCustom unchanged
      // alongside the non-null IDs.
      writer.writeList("gradeLevels", gradeLevels.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeCustom(CustomType.ID, _item)
          }
        }
      })
    }
    if (subjects.defined) {
      writer.writeList("subjects", subjects.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeCustom(CustomType.ID, _item)
          }
        }
      })
    }
    if (gradingPeriods.defined) {
      writer.writeList("gradingPeriods", gradingPeriods.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeCustom(CustomType.ID, _item)
          }
        }
      })
    }
    if (weeks.defined) {
      writer.writeList("weeks", weeks.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeCustom(CustomType.ID, _item)
          }
        }
      })
    }
    if (tracks.defined) {
      writer.writeList("tracks", tracks.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeCustom(CustomType.ID, _item)
          }
        }
      })
    }
    if (subjectCategories.defined) {
      writer.writeList("subjectCategories", subjectCategories.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeCustom(CustomType.ID, _item)
          }
        }
      })
    }
    // Written as a plain boolean, unlike the list criteria around it, which all go through
    // writeList.
    if (summerProgram.defined) {
      writer.writeBoolean("summerProgram", summerProgram.value)
    }
    if (ageGroups.defined) {
      // Follows the same ID-list pattern as gradeLevels, including the null-list and null-item
      // handling.
      writer.writeList("ageGroups", ageGroups.value?.let { _value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          _value.forEach { _item ->
            listItemWriter.writeCustom(CustomType.ID, _item)
          }
        }
      })
    }
    // status and filterGroup are plain strings, so they use writeString rather than the ID scalar
    // used for category_id.
    if (status.defined) {
      writer.writeString("status", status.value)
    }
    if (filterGroup.defined) {
      writer.writeString("filterGroup", filterGroup.value)
    }
  }
}
