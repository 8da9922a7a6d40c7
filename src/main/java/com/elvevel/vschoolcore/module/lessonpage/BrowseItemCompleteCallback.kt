/*
 * Reports an item's completion flag from the BrowseItemCompleteQuery reply to an optional
 * BrowseSectionitemCallback. Every notification, whether from a transport error or a reply, is
 * launched on Dispatchers.Main in a new CoroutineScope, so it runs on the main thread.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.BrowseItemCompleteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BrowseItemCompleteCallback(
        private val callback: BrowseSectionitemCallback?
): ApolloCall.Callback<BrowseItemCompleteQuery.Data>() {
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()

        Timber.e("""Failed to check item complete to ${e.message}""")
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onFailed(e.message ?: "Failed to check item complete !")
        }
    }

    override fun onResponse(response: Response<BrowseItemCompleteQuery.Data>) {

        val result: Boolean? = response.data?.browseCourseSectionItem?.data?.is_completed
        // A false flag still counts as success; only null, from any absent level of the reply,
        // fails.
        if (result != null) {
            CoroutineScope(Dispatchers.Main).launch {
                // Both calls run in the same coroutine, so onSuccess always reaches the listener
                // before onResult.
                callback?.onSuccess()
                callback?.onResult(result)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("Result: $result" ?: "Failed to submit output!")
            }
        }
    }

}
