/*
 * Turns the outcome of the browse-course-section-item GraphQL call into onSuccess or onFailed on
 * an optional RegularCallback. Transport errors arrive in onFailure and server replies in
 * onResponse. Every notification is launched on Dispatchers.Main in a fresh CoroutineScope, so
 * listeners run on the main thread, and a null callback makes each one a no-op.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuery
import com.elvevel.vschoolcore.module.login.RegularCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BrowseCourseSectionItemCallback(
    private val callback: RegularCallback?
): ApolloCall.Callback<BrowseCourseSectionItemQuery.Data>() {
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()

        Timber.e("""Failed to enroll due to ${e.message}""")
        CoroutineScope(Dispatchers.Main).launch {
            // A null exception message falls back to fixed text, so onFailed never receives null.
            callback?.onFailed(e.message ?: "Failed to browse course section item!")
        }
    }

    override fun onResponse(response: Response<BrowseCourseSectionItemQuery.Data>) {

        val result = response.data?.browseCourseSectionItem
        // Only an explicit successful result counts as success; a missing result fails too
        if (result?.success == true) {
            Timber.v("Success Browse Course Success!")

            CoroutineScope(Dispatchers.Main).launch {
                callback?.onSuccess()
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                // The server's message is passed on when present; otherwise the fixed text is
                // used.
                callback?.onFailed(result?.message ?: "Failed to browse course section item!")
            }
        }
    }

}
