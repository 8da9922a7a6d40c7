package com.elvevel.vsmartschool.modules.quiz

import android.webkit.WebView
import android.webkit.WebViewClient

import com.elvevel.vschoolcore.module.quiz.QuizAnswer

import org.json.JSONObject

class ModifiedTfWebViewClient(private val modTfAnswer: Boolean?,
                              private val quizAnswer: QuizAnswer?,
                              private val renderer: QuestionRenderer) : WebViewClient() {

    /**
     * Runs after the page has loaded, so the page script exists when updateCurrentWords is called.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only a false answer restores the saved words; true or null leaves the page as loaded.
        if (modTfAnswer == false) {
            if (quizAnswer?.userAnswer != null) {
                // The answer is passed as a quoted JS string literal so quotes in it cannot break the script
                renderer.webQuestion?.evaluateJavascript("updateCurrentWords(${JSONObject.quote(quizAnswer.userAnswer.toString())});", null)
            }
        }
    }

}
