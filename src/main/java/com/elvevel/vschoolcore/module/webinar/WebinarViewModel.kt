/*
 * Passes webinar requests from the UI to WebinarRepository after checking the lesson and webinar
 * ids. It also exposes the repository's LiveData for the webinar list and the user profile.
 */
package com.elvevel.vschoolcore.module.webinar

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.elvevel.vschoolcore.module.login.model.User
import com.elvevel.vschoolcore.module.webinar.model.WebinarListItem
import javax.inject.Inject

class WebinarViewModel @Inject constructor(val repository: WebinarRepository) :
    ViewModel() {

    fun fetchWebinarList(lessonUuid: String?) {
        // A null or empty lesson id skips the fetch, with no error or callback.
        if (lessonUuid.isNullOrEmpty().not()) {
            repository.fetchWebinarList(lessonUuid!!)
        }
    }

    fun webinarListData(): LiveData<List<WebinarListItem>> {
        return repository.webinarList
    }

    fun joinWebinar(lessonUuid: String?, webinarUuid: String?, callback: JoinWebinarCallback? = null) {
        // Unlike fetchWebinarList, bad ids are reported through the callback, if one is given.
        if (lessonUuid.isNullOrEmpty() || webinarUuid.isNullOrEmpty()) {
            callback?.onFailed("Invalid Params")
            return
        }

        repository.joinWebinar(lessonUuid!!, webinarUuid!!, callback)
    }

    fun getProfileData(): LiveData<User?> {
        return repository.getProfileData()
    }

}
