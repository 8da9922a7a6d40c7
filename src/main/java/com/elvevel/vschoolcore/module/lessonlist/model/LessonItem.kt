/*
 * Holds a lesson's ids, name and thumbnail, each null until set.
 */
package com.elvevel.vschoolcore.module.lessonlist.model

class LessonItem {
    var lessonId: String? = null
    var uuid: String? = null
    var name: String? = null
    var imageThumbnail: String? = null
}
