/*
 * Holds the string labels that name a resource's kind.
 */
package com.elvevel.vschoolcore.util

class ResourceTypes
{
    companion object
    {
        const val ATTACHMENT: String = "Attachment"
        const val EXT_LINK: String = "External link"
        const val UNKNOWN: String = "Unknown"
    }
}
