/*
 * Integer codes for download states, kept as compile-time constants in a companion so callers
 * write DownloadStatus.IDLE and so on.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

class DownloadStatus {
    companion object {
        const val IDLE = 0
        const val DOWNLOADED = 1
        const val DOWNLOADING = 2
        const val PREPARING = 3
        const val ERROR = 4
        const val DELETED  = 5
        const val FOR_UPDATE = 6
    }
}
