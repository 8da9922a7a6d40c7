/*
 * Shows a fill-in-the-blanks question as HTML in a WebView and turns the words typed into its
 * blanks into an answer record. render puts the layout into the activity's question container,
 * loads the question HTML with script and style tags prepended, and lists the attachments.
 * storeAnswer asks the page script for the typed words, and its callback fills answer some time
 * later. getAnswer then pairs those words with the stored blank definitions, and isAnswered checks
 * that answer was set. render must run first, because webQuestion stays null until then and
 * storeAnswer would do nothing.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.renderers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.testguru.QuestionAttachment
import com.elvevel.vschoolcore.module.testguru.QuestionItem
import com.elvevel.vschoolcore.module.testguru.QuestionRenderer
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapterListener

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class FillInTheBlanksRenderer : QuestionRenderer {

    var item: QuestionItem
    var activity: Activity?
    var view: View? = null
    var webQuestion: WebView? = null
    var rvAttachments: RecyclerView? = null

    /**
     * Raw JSON text returned by the page's saveWords() call. It stays null until the first script
     * callback arrives.
     */
    var answer: String? = null


    constructor(activity: Activity?, item: QuestionItem) {
        this.activity = activity
        this.item = item
    }

    override fun render() {
        val layoutInflater = LayoutInflater.from(activity)
        view = layoutInflater.inflate(R.layout.item_tg_fillintheblanks, null)

        val layoutParent = activity?.findViewById<FrameLayout>(R.id.layoutQuestionContent)
        // Clears any earlier question from the shared container so only this one is shown.
        layoutParent?.removeAllViews()
        layoutParent?.addView(view)

        // This lookup must come before updateItemDetails, which configures and loads this WebView.
        webQuestion = view?.findViewById(R.id.webQuestion)

        updateItemDetails()
    }

    private fun updateItemDetails() {
        webQuestion?.settings?.javaScriptEnabled = true
        webQuestion?.settings?.allowFileAccess = true
        webQuestion?.settings?.allowFileAccessFromFileURLs = false
        webQuestion?.settings?.allowUniversalAccessFromFileURLs = false
        webQuestion?.settings?.allowContentAccess = true
        webQuestion?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webQuestion?.settings?.loadWithOverviewMode = true


        // The base URL comes from a string resource, so relative paths inside the prepended tags
        // resolve against it. The question text goes last, after the CSS, jQuery, math and
        // blank-handling tags.
        webQuestion?.loadDataWithBaseURL(
            activity?.getString(R.string.path),
            "" +
                    activity?.getString(R.string.css_tag) +
                    activity?.getString(R.string.jquery_tag) +
                    activity?.getString(R.string.jqmath_tag) +
                    activity?.getString(R.string.tg_blanks_tag) +
                    activity?.getString(R.string.css_tg) +
                    item.questionText,
            "text/html",
            "UTF-8",
            null
        )

        rvAttachments = view?.findViewById(R.id.rvAttachments)

        val attachmentAdapter = AttachmentAdapter(object : AttachmentAdapterListener {
            override fun onAttachmentClicked(idx: Int, attachment: QuestionAttachment) {
                Timber.d("Opening Resource https://storage.googleapis.com/lms-assets/${attachment.dataUrl}")
                // The attachment's dataUrl is appended to a fixed storage base address and handed
                // to any app that can view HTML.
                val uri = Uri.parse("https://storage.googleapis.com/lms-assets/${attachment.dataUrl}")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "text/html")
                if (activity != null) {
                    activity?.startActivity(intent)
                } else {
                    Timber.e("Cannot Open File ${attachment.dataUrl}")
                }
            }

        })
        rvAttachments?.layoutManager = LinearLayoutManager(activity)
        rvAttachments?.adapter = attachmentAdapter
        attachmentAdapter.submitList(item.attachments)
    }

    override fun storeAnswer() {
        Timber.d("Store answer in Fill in the blanks")
        // evaluateJavascript runs asynchronously. The lambda receives the script's result as
        // JSON-encoded text, so answer changes only after this method has returned.
        webQuestion?.evaluateJavascript("saveWords();") {
            Timber.d("get word answers: $it")
            answer = it
        }
    }

    override fun getAnswer(): Any {
        var answers = JSONArray()
        try {
            // Each stored entry describes one blank. Entries are matched to the typed words by
            // position: with three stored blanks and typed words ["cat","dog"], two objects come
            // out, with input_value "cat" and "dog". The third blank is dropped.
            var oldAnswer = JSONArray(item.answers)
            var currentAnswer = if (answer != null) JSONArray(answer) else JSONArray()
            val newAnswer = JSONArray()

            if (oldAnswer.length() > 0)
                for (i in 0 until oldAnswer.length()) {
                    val answerObj = oldAnswer.getJSONObject(i)
                    // Blanks beyond the number of typed words are skipped rather than sent empty.
                    if (i < currentAnswer.length()) {
                        answerObj.put("input_value",currentAnswer.getString(i))

                        // A fresh object carries only the fields sent back, with input_value taken
                        // from the typed word.
                        val newObj = JSONObject()
                        newObj.put("input_value", currentAnswer.getString(i))
                        newObj.put("_id", answerObj.getString("_id"))
                        newObj.put("word", answerObj.getString("word"))
                        newObj.put("startIndex", answerObj.getInt("startIndex"))
                        newObj.put("endIndex", answerObj.getInt("endIndex"))
                        newObj.put("other_answers",answerObj.getJSONArray("other_answers"))


                        newAnswer.put(newObj)
                    }

                }
            Timber.d("Fill in the blanks answer: $newAnswer")
            answers = newAnswer
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return answers.toString()
    }

    override fun isAnswered(): Boolean {
        return answer != null
    }
}
