/*
 * Sets bookListData, then calls onSuccess on the callback, in the same order as
 * showDownloadedBooks.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

fun ShelfRepository.showDownloadedBooksFallback(fetchedBooks: List<Book>, callback: RegularCallback?){

    bookListData.value = fetchedBooks
    callback?.onSuccess()

}
