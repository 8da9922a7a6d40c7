/*
 * Handles the Apollo response to the epub download mutation and passes the outcome to an optional
 * callback. Network failures and GraphQL errors both end in onFailed with a fixed message, while
 * an error-free response hands the returned link to onFinish. Each outcome is delivered from a new
 * coroutine on the main dispatcher.
 */
package com.elvevel.vschoolcore.module.shelf

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.DownloadEpubMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadEncryptedEpubCallback(private val callback: RequestDlEpubCallback?) :
    ApolloCall.Callback<DownloadEpubMutation.Data?>() {
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Login Failed Error ${e.message}")
        CoroutineScope(Dispatchers.Main).launch { callback?.onFailed("Failed to request epub download") }
    }

    override fun onResponse(response: Response<DownloadEpubMutation.Data?>) {
        if (response.hasErrors()) {
            Timber.e("has errors ")

            // The server's error messages are only logged, and the callback receives a generic
            // message instead.
            for (e in response.errors.orEmpty()) {
                Timber.e(e.message.toString())
            }

            CoroutineScope(Dispatchers.Main).launch { callback?.onFailed("Can't request download from the server") }
        } else {

            val epubResult = response.data?.vIM_downloadBook
            Timber.d("EpubResult: $epubResult")
            Timber.d("BookUid: ${epubResult?.course_book_uid}")
            Timber.d("Link: ${epubResult?.link}")

            // The link is null when the data or its vIM_downloadBook field is absent.
            CoroutineScope(Dispatchers.Main).launch { callback?.onFinish(epubResult?.link) }
        }
    }
}
