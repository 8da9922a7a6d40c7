/*
 * Sends a non-null content type name to the callback's success path and sends a fixed failure text
 * otherwise; a null callback does nothing.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.lessonpage.model.ItemTypeCallback

suspend fun notifyItemContentTypeName(
    itemTypeName: String?,
    callback: ItemTypeCallback?
) {
    if (itemTypeName != null) {
        callback?.onSuccess(itemTypeName)
    } else {
        callback?.onFailed("NULL VALUE")
    }
}
