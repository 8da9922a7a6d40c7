/*
 * Same steps as showUserBooks: the callback's onSuccess runs, then bookListData gets userBooks.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

fun ShelfRepository.showUserBooksOnFailure(callback: RegularCallback?, userBooks: List<Book>) {

    callback?.onSuccess()
    bookListData.value = userBooks

}
