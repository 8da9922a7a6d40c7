/*
 * A plain mutable holder for one section of a course lesson, with its SectionItem list and
 * download fields; it is not Parcelable, so CourseLesson does not carry it through a Parcel.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

class CourseSection {
    var id: Long = 0
    var uid: Long = 0
    var sectionId: String? = null
    var uuid: String? = null
    var courseLessonId: Long ?= 0
    var name: String? = null
    var description: String? = null
    var orderNumber: Int?= 0
    var isFree: Boolean ?= false
    var isDownloaded: Boolean? = null
    var downloadState: Int = 0
    var descriptionLocalPath: String? = null
    var items: List<SectionItem>? = null
}
