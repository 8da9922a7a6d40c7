/*
 * Hands the Apollo result of the start-quiz mutation to the startQuizOn* functions on the main
 * thread, passing along the optional StartQuizCallback and the repository.
 */
package com.elvevel.vschoolcore.module.quiz

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.StartQuizMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class StartQuizApolloCallback(
    private val callback: StartQuizCallback?,
    private val repository: QuizRepository
) : ApolloCall.Callback<StartQuizMutation.Data>() {

    /**
     * A network or parse error is logged and then passed, with the callback and repository, to
     * startQuizOnFailure.
     */
    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Failed to START quiz due to ${e.message}")
        CoroutineScope(Dispatchers.Main).launch {
            startQuizOnFailure(callback, e, repository)
        }
    }

    override fun onResponse(response: Response<StartQuizMutation.Data>) {
        val quiz = response.data?.startQuiz

        // Null data, a null startQuiz field and an empty one all take the failure branch, which
        // still receives the raw value.
        if (!quiz.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                startQuizOnResponseSuccess(repository, quiz, callback)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                startQuizOnResponseFailure(callback, quiz, repository)
            }
        }
    }
}
