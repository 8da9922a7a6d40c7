/*
 * Mutable record of one like on an announcement, linked to it by announcementUid. isRemoved is a
 * nullable Boolean, so it has three states: null, true and false.
 */
package com.elvevel.vschoolcore.module.bulletin

class AnnouncementLike {
    var id: String = ""
    var uid: String = ""
    var announcementUid: String = ""
    var isRemoved: Boolean ?= null
    var createdByUserUid: String = ""  // user uid
    var createdByRoleUid: String = "" // role uid
    var createdByFullName: String = ""
}
