/*
 * Four text fields, each null until a caller fills them.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

/**
 * The rubric of a Project item, as fetched with the lesson; it is not stored in the database.
 */
class ItemRubric {
    var rubricId: String? = null
    var name: String? = null
    var description: String? = null
    var username: String? = null
}
