/*
 * Identifies a user, and optionally a role, as GraphQL input; both values are written as ID custom
 * scalars.
 */
package com.elvevel.vschoolcore.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class UserInput(
    val user_uid: String /* ID! */,
    val role_uid: Input<String?> = Input.absent() /* ID */
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("user_uid", CustomType.ID, user_uid)
        // role_uid is left out when absent, while a defined null still writes the key.
        if (role_uid.defined) {
            writer.writeCustom("role_uid", CustomType.ID, role_uid.value)
        }
    }
}
