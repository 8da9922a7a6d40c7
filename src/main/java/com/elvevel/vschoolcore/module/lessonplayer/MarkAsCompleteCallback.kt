/*
 * Handles the result of the mark-item-completed mutation and reports it to an optional
 * RegularCallback on the main thread. Network failures go to onFailed, and so does any response
 * without an explicit success flag, using the server message or a fixed fallback. On success the
 * section item is flagged completed and saved through the DAO on IO before onSuccess runs.
 */
package com.elvevel.vschoolcore.module.lessonplayer

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.MarkItemCompletedMutation
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class MarkAsCompleteCallback(
    private val callback: RegularCallback?,
    private val sectionItem: SectionItem?,
    private val repository: LessonPlayerRepository
) : ApolloCall.Callback<MarkItemCompletedMutation.Data>() {

    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Failed to complete due to ${e.message}")
        // A null exception message falls back to the fixed text.
        CoroutineScope(Dispatchers.Main).launch { callback?.onFailed(e.message ?: "Failed to complete course!") }
    }

    override fun onResponse(response: Response<MarkItemCompletedMutation.Data>) {

        val result = response.data?.markItemCompleted

        when {

            // Only an explicit successful result counts as success; a missing result is treated as failure
            result?.success != true -> CoroutineScope(Dispatchers.Main).launch { callback?.onFailed(result?.message ?: "Failed to complete course!") }
            else -> {

                // The local write runs on IO, only when the server reported an explicit
                // success.
                CoroutineScope(Dispatchers.IO).launch {
                    repository.courseLessonDao.run {

                        // A null sectionItem leaves nothing to flag, but updateSectionItem still
                        // receives it.
                        sectionItem?.isCompleted = true
                        updateSectionItem(sectionItem)

                        // onSuccess fires only after the DAO write returns, back on the main
                        // thread.
                        withContext(Dispatchers.Main){
                            callback?.onSuccess()
                        }
                    }
                }
            }

        }

    }

}
