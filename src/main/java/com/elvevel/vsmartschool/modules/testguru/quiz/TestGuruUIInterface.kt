/*
 * Callbacks the session manager forwards on back, section choice, navigation and submit.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz

interface TestGuruUIInterface {

    fun goBack()

    fun onSelectedSection(position: Int)

    fun backToPreviousQuestion()

    fun goToNextQuestion()

    fun submitAssessment()
}
