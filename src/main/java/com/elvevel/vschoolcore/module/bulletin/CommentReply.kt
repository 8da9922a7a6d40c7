/*
 * Mutable record of one reply, linked to its comment by commentUid. Every field starts as an empty
 * string, and createdAt is held as text rather than a date.
 */
package com.elvevel.vschoolcore.module.bulletin

class CommentReply {
    var id: String = ""
    var uid: String = ""
    var commentUid: String = ""
    var content: String = ""
    var createdByUserUid: String = ""  // user uid
    var createdByRoleUid: String = "" // role uid
    var createdByFullName: String = ""
    var createdAt: String = "" // date created
}
