/*
 * Turns the result of a section-item quiz query into quiz data on a SectionItem, reports it to a
 * BrowseItemQuizCallback and publishes it through the repository's quizValue. A transport error
 * and an unsuccessful or empty response both end on the main thread with onFailed and a null
 * quizValue. On success, conversion runs on the IO dispatcher, then the code switches to Main to
 * notify and store the result.
 */
package com.elvevel.vschoolcore.module.quiz

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.BrowseCourseSectionItemQuizQuery
import com.elvevel.vschoolcore.module.lessonplayer.BrowseItemQuizCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class BrowseSectionItemCallback(
    private val callback: BrowseItemQuizCallback?,
    private val repository: QuizRepository,
    private val sectionItem: SectionItem?
) : ApolloCall.Callback<BrowseCourseSectionItemQuizQuery.Data>() {

    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Failed to browse quiz due to ${e.message}")

        // Network callbacks arrive off the main thread, so the failure report and the quizValue
        // reset are moved to Main.
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onFailed(e.message ?: "Failed to browse section item quiz!")

            repository.quizValue.value = null
        }
    }

    override fun onResponse(response: Response<BrowseCourseSectionItemQuizQuery.Data>) {
        val browseCourseSectionItem = response.data?.browseCourseSectionItem

        // A missing result takes the same path as a failed one.
        if (browseCourseSectionItem?.success == true) {
            // The three conversions and the score sum run off the main thread; only the hand-off
            // below touches Main.
            CoroutineScope(Dispatchers.IO).launch {
                val attempts = repository.convertQuizAttempts(browseCourseSectionItem?.data)
                val settings = repository.convertQuizSettings(browseCourseSectionItem?.data)
                val questions = repository.convertItemQuestions(browseCourseSectionItem?.data)
                var totalScore = 0.0

                // A null question list leaves totalScore at 0.0, and null entries or null scores
                // add nothing, so scores 2.0, null and 3.5 give 5.5.
                questions?.let {
                    for (question in it) {
                        totalScore += question?.highestPossibleScore ?: 0.0
                    }
                }

                sectionItem?.attempts = attempts
                sectionItem?.quizSettings = settings
                sectionItem?.questions = questions
                sectionItem?.totalScore = totalScore

                withContext(Dispatchers.Main) {
                    // A null sectionItem skips every assignment above and then throws here.
                    callback?.onSuccess(sectionItem!!)

                    repository.quizValue.value = sectionItem
                    // Default answers are generated only after quizValue already holds the item.
                    repository.generateDefaultAnswers(sectionItem)
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed(
                    browseCourseSectionItem?.message ?: "Failed to browse section item!"
                )

                repository.quizValue.value = null
            }
        }
    }
}
