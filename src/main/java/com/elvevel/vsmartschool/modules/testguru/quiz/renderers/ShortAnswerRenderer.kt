/*
 * Shows a short-answer question with a free-text field inside the activity's question content
 * frame. When the question has a positive character limit, a filter caps the input and a live
 * counter shows the current length. Otherwise the counter is hidden. Attachments are listed and
 * open in an external viewer when tapped. storeAnswer copies the field's text into answer, which
 * getAnswer returns and isAnswered tests. Because answer outlives render, a re-render puts the
 * stored text back into the field.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.renderers

import android.annotation.SuppressLint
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

@SuppressLint("SetJavaScriptEnabled")
class ShortAnswerRenderer (var activity: Activity?, var item: QuestionItem) : QuestionRenderer() {

    var view: View? = null
    var tvQuestionText: TextView? = null
    var webQuestion: WebView? = null
    var etTextAnswer: EditText? = null
    var tvChar: TextView? = null
    /**
     * Holds the text captured by the last storeAnswer call. It starts empty, so nothing is
     * restored on the first render.
     */
    var answer: String? = ""
    var rvAttachments: RecyclerView? = null

    override fun render() {
        view = LayoutInflater.from(activity).inflate(R.layout.item_tg_short, null)

        // show the question layout in the content area
        val layoutContent = activity?.findViewById<FrameLayout>(R.id.layoutQuestionContent)
        // Replaces any previously shown question view, so only this one is in the frame.
        layoutContent?.removeAllViews()
        layoutContent?.addView(view)

        tvQuestionText = view?.findViewById(R.id.tvQuestionText)
        etTextAnswer = view?.findViewById(R.id.etTextAnswer)
        webQuestion = view?.findViewById(R.id.webQuestion)
        tvChar = view?.findViewById(R.id.tvChar)

        // also check restrictions
        val len = item.characterLimit
        // For example, with a limit of 200 the counter starts at "0 / 200", the filter blocks
        // input past 200 characters, and typing "hello" shows "5 / 200". A null or zero limit
        // takes the else branch instead.
        if (len != null && len > 0) {
            tvChar?.text = "0 / $len"
            tvChar?.show()

            // limit the answer length
            etTextAnswer?.filters = arrayOf(InputFilter.LengthFilter(len))

            // update the text view's text anytime it changes
            etTextAnswer?.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // do NOT do anything
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val lenText = s.toString().length
                    // update the character counter
                    tvChar?.text = "$lenText / $len"
                }

                override fun afterTextChanged(s: Editable?) {
                    // do NOT do anything
                }
            })

        } else {
            tvChar?.hide()
            // no filters: accept an answer of any length
            etTextAnswer?.filters = arrayOf()
        }

        rvAttachments = view?.findViewById(R.id.rvAttachments)
        val adapterAttachments = AttachmentAdapter(object:
            AttachmentAdapterListener {
            override fun onAttachmentClicked(index: Int, attachment: QuestionAttachment) {
                // PLAY RESOURCE
                Timber.d("Opening Resource https://storage.googleapis.com/lms-assets/${attachment.dataUrl}")

                // Builds a view intent for the attachment path appended to a fixed storage base
                // URL, declared as HTML. With no activity the tap is only logged.
                val bookIntent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse("https://storage.googleapis.com/lms-assets/${attachment.dataUrl}")
                bookIntent.setDataAndType(uri, "text/html")
                if (activity != null) {
                    activity?.startActivity(bookIntent)
                } else {
                    Timber.e("Cannot Open File ${attachment.dataUrl}")
                }
            }
        })

        rvAttachments?.layoutManager = LinearLayoutManager(activity)
        rvAttachments?.adapter = adapterAttachments
        adapterAttachments.submitList(item.attachments)

        updateItemDetails()
    }

    override fun storeAnswer() {
        // get the text answer
        answer = etTextAnswer?.text.toString()
    }

    override fun getAnswer(): Any? = answer

    /**
     * An empty or null answer counts as unanswered. Whitespace-only text counts as answered.
     */
    override fun isAnswered(): Boolean {
        // only if text characters
        return !answer.isNullOrEmpty()
    }

    private fun updateItemDetails() {
        QuizUtil.displayQuestionString(item.questionText, webQuestion, activity)
        // also update the answer if there is one
        answer?.let { if (it.isNotEmpty()) etTextAnswer?.setText(it) }
    }
}
