/*
 * Reports whether starting a quiz succeeded, or failed with an optional message.
 */
package com.elvevel.vschoolcore.module.quiz

interface StartQuizCallback {
    fun onSuccess()
    fun onFailed(e: String?)
}
