/*
 * Shows an identification question, where the learner types a free-text answer under a question
 * shown in a WebView. render inflates the layout into the activity's question container, then
 * updateItemDetails displays the question through QuizUtil, refills any earlier answer and lists
 * attachments. storeAnswer copies the text field into answer, getAnswer wraps it in a one-element
 * JSON array, and isAnswered checks it is non-empty. Because answer lives on the renderer, calling
 * render again after storeAnswer shows the saved text again.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.renderers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.testguru.QuestionAttachment
import com.elvevel.vschoolcore.module.testguru.QuestionItem
import com.elvevel.vschoolcore.module.testguru.QuestionRenderer
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.QuizUtil
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapterListener

import org.json.JSONArray

import timber.log.Timber

class IdentificationRenderer : QuestionRenderer {
    var item: QuestionItem
    var activity: Activity?
    var view: View? = null
    var tvQuestionText: TextView? = null
    var etTextAnswer: EditText? = null
    var webQuestion: WebView? = null
    var rvAttachments: RecyclerView? = null


    /**
     * Starts as an empty string rather than null, so isAnswered is false until some text is
     * stored.
     */
    var answer : String? = ""

    constructor(
        activity: Activity?,
        item: QuestionItem
    ) : super() {
        this.activity = activity
        this.item = item
    }

    override fun render() {
        val layoutInflater = LayoutInflater.from(activity)
        view = layoutInflater.inflate(R.layout.item_tg_text,null)

        val layoutParent =  activity?.findViewById<FrameLayout>(R.id.layoutQuestionContent)
        // Removes the previous question's view so the container holds only this question.
        layoutParent?.removeAllViews()
        layoutParent?.addView(view)

        tvQuestionText = view?.findViewById(R.id.tvQuestionText)
        etTextAnswer = view?.findViewById(R.id.etTextAnswer)
        webQuestion = view?.findViewById(R.id.webQuestion)
        updateItemDetails()
    }

    override fun storeAnswer() {
        // Reads the field at the moment of the call. Later edits count only after storeAnswer runs
        // again.
        answer = etTextAnswer?.text.toString()
    }

    override fun getAnswer(): Any? {
        val answers = JSONArray()
        // The typed answer "Paris" becomes the string ["Paris"]. An empty answer still yields a
        // one-element array.
        answers.put(answer)
        return answers.toString()
    }

    override fun isAnswered(): Boolean {
        // Whitespace-only text counts as answered, since only emptiness is checked.
        return answer?.isNotEmpty() ?: false
    }

    private fun updateItemDetails() {
        QuizUtil.displayQuestionString(item.questionText,webQuestion,activity)
        // If user has answered, restore their answer
        if (answer?.isNotEmpty() == true) {
            etTextAnswer?.setText(answer)
        }

        rvAttachments = view?.findViewById(R.id.rvAttachments)

        val attachmentAdapter = AttachmentAdapter(object: AttachmentAdapterListener{
            override fun onAttachmentClicked(idx: Int, attachment: QuestionAttachment) {
                // The attachment's dataUrl is joined to a fixed storage base address and opened as
                // HTML by another app. This is logged only when no activity is available to start
                // it.
                Timber.d("Opening Resource https://storage.googleapis.com/lms-assets/${attachment.dataUrl}")
                val uri = Uri.parse("https://storage.googleapis.com/lms-assets/${attachment.dataUrl}")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri,"text/html")
                if (activity != null) {
                    activity?.startActivity(intent)
                } else {
                    Timber.e("Cannot Open File ${attachment.dataUrl}")
                }
            }

        })
        rvAttachments?.layoutManager = LinearLayoutManager(activity)
        rvAttachments?.adapter = attachmentAdapter
        // The adapter gets the question's attachment list as it is.
        attachmentAdapter.submitList(item.attachments)
    }
}
