/*
 * Notifies the callback before publishing userBooks to bookListData; fetchUserBooks calls this on
 * the main thread.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

fun ShelfRepository.showUserBooks(callback: RegularCallback?, userBooks: List<Book>) {

    callback?.onSuccess()
    bookListData.value = userBooks

}
