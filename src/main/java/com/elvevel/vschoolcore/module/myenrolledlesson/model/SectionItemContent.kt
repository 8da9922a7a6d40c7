/*
 * A mutable record of one content entry, with remote and local paths, a downloaded flag and a
 * download status, all starting empty, false or zero.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson.model

class SectionItemContent {
    var uid: Long = 0
    var id: Long = 0
    var itemContentId: String? = null
    var contentTypeId: Int? = null
    var contentTypeName: String? = null
    var description: String? = null
    var content: String? = null
    var contentPath: String? = null
    var localContentPath: String? = null
    var isDownloaded: Boolean = false
    var sectionItemId: Long? = 0L
    var downloadStatus: Int = 0
}
