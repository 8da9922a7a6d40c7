/*
 * Turns the Apollo result of the final-output upload mutation into success or failure on an
 * optional RegularCallback. Every outcome is delivered in a fresh coroutine on the main
 * dispatcher. A null callback makes every outcome a no-op.
 */
package com.elvevel.vschoolcore.module.lessonpage

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.UploadFinalOutputMutation
import com.elvevel.vschoolcore.module.login.RegularCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

//Callback for submitting final output
internal class SubmitOutputCallback(
    private val callback: RegularCallback?
) :
    ApolloCall.Callback<UploadFinalOutputMutation.Data>() {

    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        Timber.e("Failed to submit output to ${e.message}")
        CoroutineScope(Dispatchers.Main).launch {
            // Falls back to a fixed message when the exception carries none.
            callback?.onFailed(e.message ?: "Failed to submit output!")
        }
    }

    override fun onResponse(response: Response<UploadFinalOutputMutation.Data>) {
        when(val result = response.data?.uploadFinalOutput){
            // A missing payload is treated the same as true, so only another value, such as false,
            // reaches the failure branch.
            true, null -> {
                CoroutineScope(Dispatchers.Main).launch {
                    callback?.onSuccess()
                }
            }
            else -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // The failure text embeds the raw value, so false gives "Result: false".
                    callback?.onFailed("Result: $result")
                }
            }
        }
    }
}
