/*
 * Publishes the list to bookListData first, then notifies the callback if one is given.
 */
package com.elvevel.vschoolcore.module.shelf

import com.elvevel.vschoolcore.module.login.RegularCallback

fun ShelfRepository.showDownloadedBooks(filteredList: List<Book>, callback: RegularCallback?){

    bookListData.value = filteredList

    callback?.onSuccess()


}
