/*
 * Apollo callback for the submit-quiz-answers mutation that turns the server reply into
 * QuizResults through the repository and reports to a SubmitAnswerCallback. Every outcome is
 * relayed from a new coroutine on Dispatchers.Main, so listeners run on the main thread. A
 * transport failure also clears repository.quizValue, and a reply that converts to null is
 * reported as a failure.
 */
package com.elvevel.vschoolcore.module.quiz

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.SubmitQuizAnswersMutation
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SubmitEssayAnswerCallback(
        private var callback: SubmitAnswerCallback?,
        private var repository: QuizRepository,
        private var sectionItem: SectionItem?
) : ApolloCall.Callback<SubmitQuizAnswersMutation.Data>() {
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Failed to Submit Answer quiz due to ${e.message}")
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onFailed(e.message ?: "Failed to Submit Answer quiz!")
            // LiveData values may only be set on the main thread, so this write sits inside the
            // Main launch.
            repository.quizValue.value = null
        }
    }
    override fun onResponse(response: Response<SubmitQuizAnswersMutation.Data>) {
        response.data?.submitQuizAnswers?.score
        val results = repository.convertQuizResults(response.data, repository.quizAnswers)
        Timber.d("Score: ${results?.score} ${results?.results?.size}")
        if(results != null) {
            Timber.d("Question Type: ${results.results?.firstOrNull()?.questionTypeId}")
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onSuccess(results, sectionItem)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("Failed to submit answer item!")
            }
        }
    }
}
