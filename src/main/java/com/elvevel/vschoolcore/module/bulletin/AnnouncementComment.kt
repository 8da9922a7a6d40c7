/*
 * Only createdByFullName is non-null, so a missing name must become text before it is set; the
 * other strings start empty.
 */
package com.elvevel.vschoolcore.module.bulletin

/**
 * The fields copied from the response keep its nulls; replies stays null until assigned.
 */
class AnnouncementComment {
    var id: String? = ""
    var announcementUid: String? = ""
    var content: String? = ""
    var createdByUserUid: String? = ""  // user uid
    var createdByRoleUid: String? = "" // role uid
    var createdByFullName: String = ""
    var createdAt: String? = "" // date created
    var replies: ArrayList<CommentReply>? = null
}
