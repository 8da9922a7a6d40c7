/*
 * Sends a non-null section item type name to the callback's success path and sends the fixed "NULL
 * VALUE" text otherwise; a null callback does nothing.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.lessonpage.model.ItemTypeCallback

suspend fun notifySectionItemTypeName(
    sectionItemTypeName: String?,
    callback: ItemTypeCallback?
) {
    if (sectionItemTypeName != null) {
        callback?.onSuccess(sectionItemTypeName)
    } else {
        callback?.onFailed("NULL VALUE")
    }
}
