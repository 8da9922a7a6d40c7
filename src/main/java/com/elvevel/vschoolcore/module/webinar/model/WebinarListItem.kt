/*
 * Holds one webinar's id, name, description, schedule and start time as nullable strings.
 */
package com.elvevel.vschoolcore.module.webinar.model

class WebinarListItem(
    var uuid: String?,
    var name: String?,
    var description: String?,
    var scheduleStart: String?,
    var scheduleEnd: String?,
    var startedAt: String?
)
