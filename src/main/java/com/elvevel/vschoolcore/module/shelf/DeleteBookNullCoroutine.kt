/*
 * Reports failure to the callback, if there is one, without touching storage.
 */
package com.elvevel.vschoolcore.module.shelf

suspend fun deleteBookNullCoroutine(callback: RequestDeleteBookCallback?) {
    callback?.onFailed("Cannot delete null book!")
}
