/*
 * Gives the lesson page's download, delete, enroll and pre-registration listener types shorter
 * names. Type aliases add no new type, so an alias and its target are interchangeable wherever
 * either is expected.
 */
package com.elvevel.vsmartschool.modules.lessonpage

/**
 * The names under which LessonPageFragment hands its dialogs and the enroll calls their listeners; each is
 * the LessonPage class of this package that does the work, taking the same arguments.
 */
typealias ModuleItemDownloadListener = LessonPageDownloadItemListener

typealias ModuleDownloadListener = LessonPageDownloadSectionListener

typealias ModuleItemDeleteListener = LessonPageDeleteItemListener

typealias ModuleDeleteListener = LessonPageDeleteSectionListener

typealias EnrollCourseListener = LessonPageEnrollCallback

typealias PreRegistrationListener = LessonPagePreRegistrationCallback
