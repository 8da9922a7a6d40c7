/*
 * Mutable record of one bulletin announcement with its author, creation time and attached likes
 * and comments. likes and comments start as null rather than empty, so readers must handle null
 * separately from an empty list.
 */
package com.elvevel.vschoolcore.module.bulletin

class AnnouncementItem {
    var id: String = ""
    var uid: String = ""
    var title: String = ""
    var content: String = ""
    var createdByUserUid: String = ""  // user uid
    var createdByRoleUid: String = "" // role uid
    var createdByFullName: String = ""
    var createdAt: String = "" // date created
    var likes: ArrayList<AnnouncementLike> ?= null
    var comments: ArrayList<AnnouncementComment>? = null
}
