/*
 * Sends a non-null resource item type name to the callback's success path and sends the fixed
 * "NULL VALUE" text otherwise; a null callback does nothing.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.elvevel.vschoolcore.module.lessonpage.model.ItemTypeCallback

suspend fun notifyResourceItemTypeName(
    resourceItemTypeName: String?,
    callback: ItemTypeCallback?
) {
    if (resourceItemTypeName != null) {
        callback?.onSuccess(resourceItemTypeName)
    } else {
        callback?.onFailed("NULL VALUE")
    }
}
