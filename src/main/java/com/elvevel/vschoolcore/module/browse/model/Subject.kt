/*
 * Mutable holder for a subject, keeping its thumbnail as a Drawable instead of GradeLevel's Int.
 */
package com.elvevel.vschoolcore.module.browse.model

import android.graphics.drawable.Drawable

class Subject(
    var id: Int? = 0,
    var name: String? = null,
    var imageThumbnail: Drawable? = null
)
