/*
 * Turns the Apollo result of the quiz-answers mutation into results, using the repository and the
 * answers it holds. It reports success, with the SectionItem given at construction, or failure to
 * an optional SubmitAnswerCallback. Each listener call is launched on Dispatchers.Main, so the
 * listener runs on the main thread.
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

class SubmitAllAnswersApolloCallback(
    private val callback: SubmitAnswerCallback?,
    private val repository: QuizRepository,
    private val quiz: SectionItem?,
) : ApolloCall.Callback<SubmitQuizAnswersMutation.Data>() {
    /**
     * On a network or parse error the listener gets the exception message, or a fixed text when
     * there is none, and the repository's quizValue is reset to null.
     */
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Failed to Submit Answer quiz due to ${e.message}")
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onFailed(e.message ?: "Failed to Submit Answer quiz!")
            repository.quizValue.value = null
        }
    }

    override fun onResponse(response: Response<SubmitQuizAnswersMutation.Data>) {

        val results = repository.convertQuizResults(response.data, repository.quizAnswers)
        Timber.d("Score: ${results?.score} ${results?.results?.size}")
        // Success needs both the converted object and its results list to be non-null; an empty
        // list still counts as success.
        if (results != null && results.results != null) {
            Timber.d("Question Type: ${results.results?.firstOrNull()?.questionTypeId}")
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onSuccess(results, quiz)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onFailed("Failed to submit answer item!")
            }
        }
    }
}
