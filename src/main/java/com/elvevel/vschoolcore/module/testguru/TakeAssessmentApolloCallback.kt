/*
 * Adapts an Apollo mutation callback to TakeAssessmentCallback. A response passes its
 * vas_takeAssessment data to onStartSuccess. A failure prints the stack trace and passes the
 * exception message to onFailed.
 */
package com.elvevel.vschoolcore.module.testguru

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.elvevel.vschoolcore.TakeAssessmentMutation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TakeAssessmentApolloCallback(
    private val callback: TakeAssessmentCallback?
) : ApolloCall.Callback<TakeAssessmentMutation.Data>() {

    override fun onResponse(response: Response<TakeAssessmentMutation.Data>) {
        // The call is posted to Dispatchers.Main, so receivers run on the main thread whatever
        // thread Apollo calls from. Null data is passed on as null.
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onStartSuccess(response.data?.vas_takeAssessment)
        }
    }

    override fun onFailure(e: ApolloException) {
        e.printStackTrace()
        CoroutineScope(Dispatchers.Main).launch {
            callback?.onFailed(e.message)
        }
    }

}
