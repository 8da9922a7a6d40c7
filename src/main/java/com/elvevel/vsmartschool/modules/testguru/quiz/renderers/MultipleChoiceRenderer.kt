/*
 * Shows a multiple-choice question inside the activity's question content frame. It lists the
 * question's attachments and opens one in an external viewer when tapped, and lists the answer
 * options through an OptionAdapter that reports taps back to this renderer. A tap updates
 * indexChoice and the options' selected flags. storeAnswer must run afterwards to copy that
 * selection into choiceAnswer, which getAnswer and isAnswered read. The options list is created
 * only once, so a selection survives later render calls.
 */
package com.elvevel.vsmartschool.modules.testguru.quiz.renderers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.testguru.OptionViewItem
import com.elvevel.vschoolcore.module.testguru.QuestionAttachment
import com.elvevel.vschoolcore.module.testguru.QuestionItem
import com.elvevel.vschoolcore.module.testguru.QuestionRenderer
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.QuizUtil
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.AttachmentAdapterListener
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.OptionAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.adapter.OptionAdapterListener

import org.json.JSONArray

import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
class MultipleChoiceRenderer (var activity: Activity?, var item: QuestionItem) : QuestionRenderer(), OptionAdapterListener {
    var view: View? = null
    var tvQuestionText: TextView? = null
    var webQuestion: WebView? = null
    var rvOptions: RecyclerView? = null
    var rvAttachments: RecyclerView? = null
    var adapter: OptionAdapter? = null
    /**
     * Created once from item.copyOptionViews() and then reused, so the selected flags persist
     * across renders.
     */
    var options: ArrayList<OptionViewItem>? = null
    var choiceAnswer: OptionViewItem? = null
    /**
     * -1 means no option has been chosen. Otherwise it is the position in options of the last
     * option tapped.
     */
    var indexChoice: Int = -1
    var answer: String? = ""

    override fun render() {
        Timber.d("render multiple choice: ${item.options?.size}")

        // Inflated with no parent and then attached below. removeAllViews clears whatever the
        // frame held before, so only one question is shown at a time.
        view = LayoutInflater.from(activity).inflate(R.layout.item_tg_multiplechoice, null)
        tvQuestionText = view?.findViewById(R.id.tvQuestionText)
        rvOptions = view?.findViewById(R.id.rvOptions)
        webQuestion = view?.findViewById(R.id.webQuestion)

        val layoutContent = activity?.findViewById<FrameLayout>(R.id.layoutQuestionContent)
        layoutContent?.removeAllViews()
        layoutContent?.addView(view)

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


        val cv = view?.context
        updateItemDetails(cv)
    }

    /**
     * For example, with 4 options and indexChoice 2, choiceAnswer becomes options[2]. With
     * indexChoice -1 or 4 it becomes null, so the question counts as unanswered.
     */
    override fun storeAnswer() {
        // keep the currently selected option, if any

        if (options != null && indexChoice < options!!.size && indexChoice != -1) {
            choiceAnswer = options!![indexChoice]
        } else choiceAnswer = null
    }

    /**
     * Returns a JSON array string holding the chosen option's id, or "[]" when storeAnswer found
     * no selection. It reflects the last storeAnswer call, not later taps.
     */
    override fun getAnswer(): Any? {
        val JAns = JSONArray()
        choiceAnswer?.let {
            // get the ID of the option
            JAns.put(it.option.id)
        }

        return JAns.toString()
    }

    override fun isAnswered(): Boolean {
        // only if choice is made
        return choiceAnswer != null
    }

    /**
     * A new OptionAdapter is created on every render, but the existing options list is reused, so
     * a re-render shows the earlier selection.
     */
    private fun updateItemDetails(context: Context?) {
        QuizUtil.displayQuestionString(item.questionText, webQuestion, activity)
        // create the answers adapter
        adapter = OptionAdapter(this)
        rvOptions?.layoutManager = LinearLayoutManager(context)
        rvOptions?.adapter = adapter

        if (options == null) {
            options = item.copyOptionViews()
        }
        adapter?.submitList(options)
    }

    /**
     * Updates the model first and then patches the visible rows directly, instead of resubmitting
     * the list to the adapter.
     */
    override fun onOptionClicked(index: Int, option: OptionViewItem) {
        Timber.d("Option Clicked: $index")

        options?.let { lst ->
            // check if there is a previous selection
            if (indexChoice != -1 && indexChoice < lst.size) {
                // deselect the old selection
                lst[indexChoice].selected = false
            }

            // store the new selection
            indexChoice = index
            lst[indexChoice].selected = true
        }

        // Update the adapter by toggling on / off the selected options
        options?.let { lst ->
            // must fall within the boundary of the options
            if (index < lst.size && index >= 0) {
                // select only the clicked option
                lst.size.let {cnt ->
                    if (cnt > 0) {
                        for (idx in 0 until cnt) {
                            lst[idx].selected = (index == idx)
                        } // end of for loop
                    } // end of if any count
                } // end of count range calculations

                indexChoice = index
                lst[indexChoice].selected = true

                // Every attached row gets the unselected drawable, then only the row at the
                // clicked position gets the selected one. If that position has no laid-out view
                // holder, no row shows as selected until it is bound.
                rvOptions?.let { rv ->
                    // reset the selection images of the visible rows
                    if (indexChoice != -1) {
                        rv.childCount.let {cnt ->
                            if (cnt > 0) {
                                for (idx in 0 until cnt) {
                                    val viewOption = rv.getChildAt(idx)

                                    val imageView = viewOption?.findViewById<ImageView>(R.id.ivSelected)
                                    imageView?.let { iv ->
                                        iv.setImageDrawable(viewOption.context.getDrawable(R.drawable.circle_fill_efef))
                                    }
                                }
                            } // at least 1 counts
                        } // rv child count range


                        // selected item -> make visible
                        val viewSelectedOption = rv.findViewHolderForAdapterPosition(index)?.itemView
                        val imageView = viewSelectedOption?.findViewById<ImageView>(R.id.ivSelected)
                        imageView?.let { iv ->
                            // set picture to selected
                            iv.setImageDrawable(iv.context.getDrawable(R.drawable.circle_fill_1759))
                        }
                    }
                }
            }
        }
    }
}
