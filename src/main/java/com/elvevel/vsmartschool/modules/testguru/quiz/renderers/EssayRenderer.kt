/*
 * Shows an essay question in the activity's question frame and keeps one free-text answer. render
 * inflates the layout, replaces the frame's contents, binds the views and sets up the optional
 * length limit with its live counter before calling updateItemDetails. updateItemDetails shows the
 * question text, puts any stored answer back into the field and lists the attachments. storeAnswer
 * must run before getAnswer or isAnswered, since both read only the answer field, never the text
 * box.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.renderers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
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
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import timber.log.Timber

class EssayRenderer(
        var activity: Activity?,
        var item: QuestionItem):
        QuestionRenderer() {

    var answer: String? = ""
    var view: View? = null
    var webQuestion: WebView? = null
    var tvQuestionText: TextView? = null
    var etEssayAnswer: EditText? = null
    var rvAttachments: RecyclerView? = null
    var tvChar: TextView? = null

    override fun render() {
        val inflater = LayoutInflater.from(activity)
        // The view is attached by hand below instead of by the inflater.
        view = inflater.inflate(R.layout.item_tg_essay, null)

        val questionContainer = activity?.findViewById<FrameLayout>(R.id.layoutQuestionContent)
        questionContainer?.removeAllViews()
        questionContainer?.addView(view)

        tvQuestionText = view?.findViewById(R.id.tvQuestionText)
        etEssayAnswer = view?.findViewById(R.id.etEssayAnswer)
        webQuestion = view?.findViewById(R.id.webQuestion)
        tvChar = view?.findViewById(R.id.tvChar)

        val charLimit = item.characterLimit
        // A null, zero or negative limit hides the counter and removes all input filters.
        if(charLimit != null && charLimit > 0){
            tvChar?.text = "0 / $charLimit"
            tvChar?.show()
            // The LengthFilter stops input past the limit, so the counter never goes above it.
            etEssayAnswer?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(charLimit))
            etEssayAnswer?.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(text: Editable?) {}

                override fun beforeTextChanged(s: CharSequence, start: Int,
                                               count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int,
                                           before: Int, count: Int) {
                    val textLength: Int = s.toString().length
                    // With a limit of 500 and 12 typed characters the counter reads "12 / 500".
                    tvChar?.text = "$textLength / $charLimit"
                }
            })
        }else{
            tvChar?.hide()
            etEssayAnswer?.filters = arrayOf<InputFilter>()
        }

        updateItemDetails()
    }

    override fun storeAnswer() {
        // Reads the current text of the box; answer keeps this value until the next call.
        answer = etEssayAnswer?.text.toString()
    }

    override fun getAnswer(): Any? = answer

    override fun isAnswered(): Boolean {
        // Empty or null counts as unanswered, so text typed but never stored does not count.
        if(answer.isNullOrEmpty())
            return false
        return true
    }

    private fun updateItemDetails() {
        QuizUtil.displayQuestionString(item.questionText, webQuestion, activity)

        // Restores the stored answer when the question is rendered again. The watcher is already
        // attached, so the counter updates too.
        if(!answer.isNullOrEmpty()){
            etEssayAnswer?.setText(answer)
        }

        rvAttachments = view?.findViewById(R.id.rvAttachments)

        // A click joins a fixed storage prefix with dataUrl and asks the system to view it as
        // HTML; with no activity it is only logged.
        val attachmentAdapter = AttachmentAdapter(object : AttachmentAdapterListener {
            override fun onAttachmentClicked(index: Int, attachment: QuestionAttachment) {
                Timber.d("Opening Resource https://storage.googleapis.com/lms-assets/" + attachment.dataUrl)
                val uri: Uri = Uri.parse("https://storage.googleapis.com/lms-assets/" + attachment.dataUrl)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "text/html")
                if (activity != null) {
                    activity?.startActivity(intent)
                }else {
                    Timber.e("Cannot Open File " + attachment.dataUrl)
                }
            }
        })

        rvAttachments?.layoutManager = LinearLayoutManager(activity)
        rvAttachments?.adapter = attachmentAdapter

        attachmentAdapter.submitList(item.attachments)
    }
}
