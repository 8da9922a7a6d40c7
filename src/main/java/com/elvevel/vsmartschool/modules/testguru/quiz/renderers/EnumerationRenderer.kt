/*
 * Shows an enumeration question inside the activity's question frame and collects one typed answer
 * for each enumeration entry. render inflates the layout, swaps it into the frame, binds the
 * views, lists the attachments and then calls updateItemDetails, which shows the question text and
 * hands the entry list to EnumerationItemAdapter. The entries in items are the state shared by the
 * other methods: storeAnswer copies the rows' text into them, and getAnswer and isAnswered read
 * them back. storeAnswer must run before getAnswer or isAnswered, or those see only what was
 * stored earlier.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.renderers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.testguru.EnumerationViewItem
import com.elvevel.vschoolcore.module.testguru.QuestionAttachment
import com.elvevel.vschoolcore.module.testguru.QuestionItem
import com.elvevel.vschoolcore.module.testguru.QuestionRenderer
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.QuizUtil
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapterListener
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.EnumerationItemAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.EnumerationVH

import org.json.JSONArray

import timber.log.Timber

class EnumerationRenderer(
        var activity: Activity?,
        var item: QuestionItem):
        QuestionRenderer() {

    /**
     * Filled from item.enumerations only while null, so later renders reuse the same objects that
     * storeAnswer writes into.
     */
    var items: ArrayList<EnumerationViewItem>? = null
    var answer: String? = ""
    var adapter: EnumerationItemAdapter? = null
    var view: View? = null
    var webQuestion: WebView? = null
    var tvQuestionText: TextView? = null
    var rvEnumerate: RecyclerView? = null
    var rvAttachments: RecyclerView? = null

    override fun render() {
        val inflater = LayoutInflater.from(activity)
        view = inflater.inflate(R.layout.item_tg_enumeration, null)

        // Emptying the frame first leaves only this question's view on screen when render runs
        // again.
        val questionContainer = activity?.findViewById<FrameLayout>(R.id.layoutQuestionContent)
        questionContainer?.removeAllViews()
        questionContainer?.addView(view)

        tvQuestionText = view?.findViewById(R.id.tvQuestionText)
        rvEnumerate = view?.findViewById(R.id.rvEnumerate)
        webQuestion = view?.findViewById(R.id.webQuestion)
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

        updateItemDetails(view?.context)
    }

    private fun updateItemDetails(context: Context?) {
        QuizUtil.displayQuestionString(item.questionText, webQuestion, activity)

        // Keeping an existing list keeps answers already stored in it.
        if(items == null) {
            items = item.enumerations
        }

        adapter = EnumerationItemAdapter()

        rvEnumerate?.layoutManager = LinearLayoutManager(context)
        rvEnumerate?.adapter = adapter

        adapter?.submitList(items)
    }

    override fun storeAnswer() {
        items?.let {
            // Copies only when every entry has an attached row: with 3 entries but 2 attached rows
            // nothing is stored and earlier answers stay.
            if(rvEnumerate?.childCount == it.size) {
                for (pos in 0 until (rvEnumerate?.childCount as Int)) {
                    val vh = rvEnumerate?.findViewHolderForAdapterPosition(pos) as EnumerationVH
                    val answer = vh.etEnumeration.text.toString()

                    items!![pos].answer = answer
                }
            }
        }
    }

    override fun getAnswer(): Any? {
        // Entries with no answer become empty strings, so answers "a" and null give ["a",""], one
        // slot per entry in list order.
        val jsonArray = JSONArray()
        items?.let {
            it.forEach { item ->
                jsonArray.put(item.answer ?: "")
            }
        }
        return jsonArray.toString()
    }

    /**
     * Judged on what storeAnswer has stored: answered once any item holds text.
     */
    override fun isAnswered(): Boolean {
        return items?.any { !it.answer.isNullOrEmpty() } ?: false
    }

}
