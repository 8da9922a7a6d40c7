/*
 * Mutable holder for one grade level or age group entry.
 */
package com.elvevel.vschoolcore.module.browse.model

class GradeLevel(var id:Int? = 0, var name: String? = null, var imageThumbnail: Int? = null)
