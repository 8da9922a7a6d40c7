/*
 * Sends one assessment answer as GraphQL input; both required fields are written as custom
 * scalars, the uid as ID and the answers string as JSON.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserAssessmentAnswer(
    val assessment_question_uid: String /* ID! */,
    val answers: String /* JSON! */
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("assessment_question_uid", CustomType.ID, assessment_question_uid)
        writer.writeCustom("answers", CustomType.JSON, answers)
    }
}
