/*
 * Turns the Apollo result of the mark-item-completed mutation into calls on an optional
 * RegularCallback. An ApolloException is logged and passed to notifyMarkAsCompleteFailed, and a
 * response counts as success only when its success flag is true. Each outcome is delivered in a
 * coroutine on the main dispatcher, so the callback runs on the main thread.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.MarkItemCompletedMutation
import com.elvevel.vschoolcore.module.login.RegularCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MarkAsCompleteCallback(
    private val callback: RegularCallback?
) : ApolloCall.Callback<MarkItemCompletedMutation.Data>() {

    override fun onFailure(e: ApolloException) {
        e.printStackTrace();
        Timber.e("Failed to enroll due to ${e.message}")
        CoroutineScope(Dispatchers.Main).launch {
            notifyMarkAsCompleteFailed(callback, e)
        }
    }

    override fun onResponse(response: Response<MarkItemCompletedMutation.Data>) {
        val responseData = response.data?.markItemCompleted;

        // Only an explicit successful result counts as success; a missing result is treated as failure.
        if (responseData?.success != true) {
            CoroutineScope(Dispatchers.Main).launch {
                // Falls back to a fixed text when the server sent no message, including when the
                // response data is null.
                callback?.onFailed(responseData?.message ?: "Failed to complete course!")
            }

            return
        }

        // Reached only on an explicit success.
        CoroutineScope(Dispatchers.Main).launch {
            notifyMarkAsCompleteSucceeded(callback)
        }
    }
}
