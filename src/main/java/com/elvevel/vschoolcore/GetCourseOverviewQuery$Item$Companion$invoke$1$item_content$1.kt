/*
 * Builds an Item_content from a response reader by delegating to the Item_content companion's
 * invoke, giving it a plain function shape.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader

internal object `GetCourseOverviewQuery$Item$Companion$invoke$1$item_content$1` : Function1<ResponseReader, GetCourseOverviewQuery.Item_content> {
  override fun invoke(reader: ResponseReader): GetCourseOverviewQuery.Item_content = GetCourseOverviewQuery.Item_content.Companion.invoke(reader)
}
