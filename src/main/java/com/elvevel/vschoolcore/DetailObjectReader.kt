/*
 * Exposes Detail.invoke as a Function1 singleton; DetailListItemReader hands it to readObject for
 * each list element.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.internal.ResponseReader
import com.elvevel.vschoolcore.GetCourseModulesQuery.Detail

object DetailObjectReader : Function1<ResponseReader, Detail> {
  override operator fun invoke(reader: ResponseReader): Detail = Detail.invoke(reader)
}
