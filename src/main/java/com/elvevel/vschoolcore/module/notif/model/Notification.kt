package com.elvevel.vschoolcore.module.notif.model

/**
 * A notification of the user; seenAt stays null until it is seen.
 */
data class Notification(
    val uid: String?,
    val module: String?,
    val title: String?,
    val subTitle: String?,
    val url: String?,
    val seenAt: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?
)
