package com.elvevel.vschoolcore.module.myenrolledlesson.model

/**
 * One entry of an enrolled course's details. Nothing reads or fills its contents yet, so it has no
 * members.
 */
class CourseDetail
