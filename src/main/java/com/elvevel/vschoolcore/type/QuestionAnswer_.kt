/*
 * Turns one question's answer into GraphQL input fields. The marshaller always writes question_id,
 * and writes choice_ids and answer only when their Input wrappers are defined, so absent values
 * are left out of the request.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Question Answer Input
 */
data class QuestionAnswer_(
    val question_id: Int,
    val choice_ids: Input<List<Int?>?> = Input.absent(),
    val answer: Input<String?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("question_id", question_id)
        if (choice_ids.defined) {
            // A defined but null list passes null instead of a ListWriter; otherwise each item is
            // written with writeInt in list order, null items included.
            writer.writeList("choice_ids", choice_ids.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach { item ->
                        listItemWriter.writeInt(item)
                    }
                }
            })
        }
        if (answer.defined) {
            writer.writeString("answer", answer.value)
        }
    }
}
