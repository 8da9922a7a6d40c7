/*
 * Turns a graded quiz result into read-only answer cards and appends them, in question order, to a
 * results container in the hosting activity. The public entry method walks the result list and
 * hands each item to a renderer picked by its question type id. Each renderer inflates its own
 * layout, numbers the card, shows the question text through QuizUtil, fills in the user's answer,
 * and shows the correct answer only when the item was graded wrong (the essay card always shows
 * it). Every renderer finishes by adding its card to the shared containerResults field. The
 * guess-word grid rendering is split into a helper that builds table rows cell by cell.
 */
package com.elvevel.vsmartschool.modules.quiz

import android.text.InputFilter
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elvevel.comstraintlayoutflow.dragdrop.DragDropCorrectResultAdapter
import com.elvevel.comstraintlayoutflow.dragdrop.DragDropGroupResultAdapter
import com.elvevel.vschoolcore.module.quiz.AnswerResult
import com.elvevel.vschoolcore.module.quiz.Choice
import com.elvevel.vschoolcore.module.quiz.GuessMultipleCell
import com.elvevel.vschoolcore.module.quiz.QuizResults
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.wordhunt.WordHuntCorrectAdapter
import com.elvevel.vsmartschool.modules.quiz.wordhunt.WordHuntUserAnsAdapter
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import timber.log.Timber
import java.util.Locale

/**
 * Holds the quiz activity and uses it for view lookups, inflation, colours and as the adapter
 * context; both view fields are resolved once when the object is constructed.
 */
class ShowAnswerRenderer(var activity: QuizActivity) {

    /**
     * Resolved in the property initializer, so the activity must already have its content view set
     * when this renderer is created; otherwise findViewById returns null.
     */
    var webQuestion: WebView? = activity.findViewById(R.id.webQuestion)
    /**
     * Every card produced below is added here; when it is null, each `?.addView` is skipped and
     * nothing appears, with no error.
     */
    var containerResults : LinearLayout? = activity.findViewById(R.id.containerResults)

    /**
     * Builds one card per result and appends it. Nothing is removed from containerResults first,
     * so a second call adds a second copy of every card.
     */
    fun renderShowAnswers(quizResults: QuizResults) {
        /*Create views*/

        val resultList = quizResults.results
        // A null or empty result list produces no cards and only a debug log line.
        if (resultList != null && resultList.isNotEmpty()){

            // The loop index, not a question id, supplies the card number. If an item is skipped,
            // its number is still used: with types [1, 99, 7] the cards read "1." and "3.".
            for (i in resultList.indices) {

                val itemResult = resultList[i]

                // Types 2 and 4 share the short-answer card. Type 10 is split further by
                // guessWordType.
                when(itemResult.questionTypeId) {
                    1 -> renderMultipleChoiceResult(i, itemResult)
                    7 -> renderTFResult(i, itemResult)
                    3 -> renderEssayResult(i, itemResult)
                    2,4 -> renderShortAnswerResult(i,itemResult)
                    10 -> {
                        // Values other than "single" or "multiple", including null, fall through
                        // both checks, so the item renders nothing and logs nothing.
                        if(itemResult.guessWordType == "single") {
                            renderGuessWordAnswerResult(i, itemResult)
                        } else if(itemResult.guessWordType == "multiple") {
                            renderGuessWordMultipleResult(i, itemResult)
                        }
                    }

                    5 -> renderMatchingTypeResults(i,itemResult)
                    6 -> renderDragNDropREsults(i,itemResult)
                    8 -> renderWordHunt(i, itemResult)
                    9 -> renderPuzzleResult(i, itemResult)
                    11-> renderModifiedTFResults(i, itemResult)

                    else -> {
                        Timber.d("Cant render show answer")
                    }
                }
            }

        } else {
            Timber.d("Quiz Results are empty!")
        }
    }

    /**
     * Word-hunt card: the user's grid is always shown when wordHuntResult is present, and a second
     * grid is added only for an incorrect answer. A null wordHuntResult leaves just the number and
     * question text.
     */
    private fun renderWordHunt(qindex: Int, ansResult: AnswerResult) {
        Timber.d("Render Word Hunt Results")
        val inflater = activity.layoutInflater
        val layoutWordHuntAnsId = R.layout.item_q_ans_word_hunt
        val v = inflater.inflate(layoutWordHuntAnsId, null)
        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)

        QuizUtil.displayQuestionString(
            instruction = ansResult.label,
            webView = webQText,
            context = activity
        )

        val wordHuntResult = ansResult.wordHuntResult
        if (wordHuntResult != null) {

            val wordHuntUserAdapter = WordHuntUserAnsAdapter(activity)
            val rvWordHuntUserAns = v.findViewById<RecyclerView>(R.id.rvWordHuntUserBoard)
            // colCount becomes the GridLayoutManager span count, so each row of the board holds
            // colCount letters. GridLayoutManager rejects a span count below 1 with an exception,
            // so colCount must be at least 1 here.
            rvWordHuntUserAns.layoutManager = GridLayoutManager(activity, wordHuntResult.colCount)
            rvWordHuntUserAns.adapter = wordHuntUserAdapter

            wordHuntUserAdapter.submitList(wordHuntResult.userAnswer)
            val scrollUserAns =  v.findViewById<HorizontalScrollView>(R.id.scrollWordHuntUserAns)
            scrollUserAns?.show()

            // The second board is added only for a wrong answer. It is filled with the same
            // userAnswer list as the first board, through a different adapter class.
            if(!ansResult.isCorrect) {
                val wordHuntCorrectAdapter = WordHuntCorrectAdapter(activity)
                val rvWordHuntCorrectAns = v.findViewById<RecyclerView>(R.id.rvWordHuntCorrectBoard)
                rvWordHuntCorrectAns.layoutManager = GridLayoutManager(activity, wordHuntResult.colCount)
                rvWordHuntCorrectAns.adapter = wordHuntCorrectAdapter

                wordHuntCorrectAdapter.submitList(wordHuntResult.userAnswer)
                val scrollCorrectAns =  v.findViewById<HorizontalScrollView>(R.id.scrollGuessMultipleCorrectAns)
                scrollCorrectAns?.show()
            }
        }

        // The card is inflated with a null parent, so only margins set in code apply. This card
        // gets none, unlike the puzzle, drag-and-drop and matching cards.
        containerResults?.addView(v)
    }

    /**
     * Puzzle card: shows a solved or not-solved line coloured by isCorrect, plus the image at
     * imageUrl.
     */
    private fun renderPuzzleResult(qindex: Int, ansResult: AnswerResult) {
        Timber.d("Render Puzzle Results")
        val inflater = activity.layoutInflater
        val layoutPuzzleAnsId = R.layout.item_q_ans_puzzle_type
        val v = inflater.inflate(layoutPuzzleAnsId, null)
        // Inflating with a null parent drops the root layout params from the XML, so width, height
        // and margin are set here instead.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The margin is in raw pixels, not dp, so the visible gap differs between screen
        // densities.
        layoutParams.topMargin = 15
        v.layoutParams = layoutParams

        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = ansResult.label,
            webView = webQText,
            context = activity
        )

        val tvPuzzleMessage : TextView = v.findViewById(R.id.tvPuzzleMessage)
        // The message text depends only on isCorrect: true gives "Puzzle solved" in blue, false
        // gives "Puzzle not solved" in red.
        if(ansResult.isCorrect){
            tvPuzzleMessage.text = "Puzzle solved"
            tvPuzzleMessage.setTextColor(activity.getColor(R.color.blue_094B))
        } else {
            tvPuzzleMessage.text = "Puzzle not solved"
            tvPuzzleMessage.setTextColor(activity.getColor(R.color.red_600))
        }

        //set answer
        val ivPuzzleAnswer : ImageView = v.findViewById(R.id.ivPuzzleAnswer)
        // Glide loads the image asynchronously and shows the placeholder drawable until it
        // arrives. The card is added to the container without waiting for the load.
        Glide.with(v.context)
            .load(ansResult.imageUrl)
            .placeholder(R.drawable.img_placeholder)
            .into(ivPuzzleAnswer)

        ivPuzzleAnswer?.show()

        containerResults?.addView(v)
    }

    /**
     * Drag-and-drop card: the user's groups go into one vertical list, and the correct groups go
     * into a second list only when the answer is wrong and a correct answer is present.
     */
    private fun renderDragNDropREsults(qindex: Int, ansResult: AnswerResult) {
        Timber.d("Render Drag And Drop Results")
        val inflater = activity.layoutInflater
        val layoutDnDAnsId = R.layout.item_q_ans_dragdrop_type
        val v = inflater.inflate(layoutDnDAnsId, null)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = 15
        v.layoutParams = layoutParams

        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = ansResult.label,
            webView = webQText,
            context = activity
        )

        //user answer
        val rvDnDUserAns = v.findViewById<RecyclerView>(R.id.rvDnDUser)

        // A non-empty user answer installs the group adapter and hides the "no user answer" label.
        // The else branch repeats the same non-empty check, so the label's visibility is changed
        // only in the first branch.
        val userAnswer = ansResult.dragDropResults?.userAnswer
        if(userAnswer != null && userAnswer.isNotEmpty()) {

            val dnDAnsResultUserAdapter = DragDropGroupResultAdapter(activity)
            rvDnDUserAns.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            rvDnDUserAns.adapter = dnDAnsResultUserAdapter

            dnDAnsResultUserAdapter.submitList(ansResult.dragDropResults?.userAnswer)
            v.findViewById<TextView>(R.id.tvNoUserAnswer).visibility = View.GONE

        } else {
            val userAnswer = ansResult.dragDropResults?.userAnswer
            if(userAnswer != null && userAnswer.isNotEmpty()) {
                v.findViewById<TextView>(R.id.tvNoUserAnswer).visibility = View.VISIBLE
            }
        }

        //correct answer
        val rvDnDCorrectAns = v.findViewById<RecyclerView>(R.id.rvDnDCorrect)
        // The correct-answer list is made visible only when the answer is wrong and correctAnswer
        // is non-empty; otherwise the list keeps whatever visibility the layout gives it.
        if(!ansResult.isCorrect) {
            val correctAnswer = ansResult.dragDropResults?.correctAnswer

            if(correctAnswer != null && correctAnswer.isNotEmpty()){

                val dnDAnsResultCorrectAdapter = DragDropCorrectResultAdapter(activity)
                rvDnDCorrectAns.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                rvDnDCorrectAns.adapter = dnDAnsResultCorrectAdapter

                dnDAnsResultCorrectAdapter.submitList(ansResult.dragDropResults?.correctAnswer)
                rvDnDCorrectAns.visibility = View.VISIBLE
            }
        }

        containerResults?.addView(v)
    }

    /**
     * Matching card: one row per pair, each showing the prompt and the user's match, with the
     * expected match added beside it on a wrong answer.
     */
    private fun renderMatchingTypeResults(qindex: Int, ansResult: AnswerResult) {
        Timber.d("Render Matching Type Results")
        val inflater = activity.layoutInflater
        val layoutMatchTypeAnsId = R.layout.item_q_ans_match_type
        val v = inflater.inflate(layoutMatchTypeAnsId, null)
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = 15
        v.layoutParams = layoutParams

        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = ansResult.label,
            webView = webQText,
            context = activity
        )

        val layoutMatchingPair = v.findViewById<LinearLayout>(R.id.layoutMatchingPair)

        //pair
        val matchingPairs = ansResult.matchingTypePairs
        // With a null or empty pair list the card keeps only its number and question text.
        if(matchingPairs != null && matchingPairs.isNotEmpty()){

            for (i in matchingPairs.indices) {

                val matchingTypeItem = matchingPairs[i]

                val matchingPairLayout = R.layout.item_q_ans_matching_pair
                val vPair = activity.layoutInflater.inflate(matchingPairLayout, null)
                val tvNo = vPair.findViewById<TextView>(R.id.tvLabelMatchNo)
                // Pairs are numbered from 1 inside the card, separate from the question number,
                // and a trailing space is kept after the dot.
                tvNo.text = "${i + 1}. "

                //question
                val tvQuestionPair = vPair.findViewById<TextView>(R.id.tvPairQuestion)
                tvQuestionPair.text = matchingTypeItem.name

                //user answer
                val tvUserPair = vPair.findViewById<TextView>(R.id.tvPairAnswer)
                tvUserPair.text = matchingTypeItem.userAnswer
                tvUserPair.show()

                val tvCorrectPair = vPair.findViewById<TextView>(R.id.tvPairCorrectAnswer)
                // Two conditions must both hold: the whole question was graded wrong, and this
                // pair's answer differs from the user's. Kotlin `!=` compares strings by content
                // and handles null, so user "B" with answer "C" shows "C", while "A" with "A"
                // stays hidden.
                if(!ansResult.isCorrect) {
                    if(matchingTypeItem.userAnswer != matchingTypeItem.answer) {
                        tvCorrectPair.text = matchingTypeItem.answer
                        tvCorrectPair.show()
                    }
                }


                layoutMatchingPair.addView(vPair)
            }
        }

        containerResults?.addView(v)
    }

    /**
     * Modified true/false card: shows the user's True/False choice with the words they gave, and
     * on a wrong answer the correct choice with its words.
     */
    private fun renderModifiedTFResults(qindex: Int, ansResult: AnswerResult) {
        Timber.d("Render Modified TF Results")
        val layoutTFAnsId = R.layout.item_q_ans_tf_modified
        val inflater = activity.layoutInflater
        val v = inflater.inflate(layoutTFAnsId, null)

        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = ansResult.label,
            webView = webQText,
            context = activity
        )

        //user answer
        val tvNoUserAns : TextView = v.findViewById(R.id.tvNoUserAnswer)
        val tvUserAns : TextView = v.findViewById(R.id.tvUserAnswer)
        val tvCorrectAns: TextView = v.findViewById(R.id.tvCorrectAnswer)

        val tvUserAnsWords: TextView = v.findViewById(R.id.tvUserAnswerWords)
        val tvCorrectAnsWords: TextView = v.findViewById(R.id.tvCorrectAnswerWords)

        val modifiedTFResult = ansResult.modifiedTFResult

        /*set user answer*/
        if(modifiedTFResult?.userTF != null){

            // Any non-null Boolean other than true maps to "False"; a null userTF never reaches
            // this branch and shows the "no user answer" label instead.
            tvUserAns.text = when(modifiedTFResult.userTF){
                true -> "True"
                else -> "False"
            }
            tvUserAns.show()

            //words
            var userAnswerText = ""
            // The words are joined with ", " and the last one gets a trailing space; null entries
            // become empty text. ["cat", null, "dog"] gives "cat, , dog ", and a null list gives
            // "".
            val userAnsCount =modifiedTFResult.userAnswers?.size
            if(userAnsCount != null) {
                for (i in 0 until userAnsCount) {
                    val ansText = modifiedTFResult.userAnswers[i]
                    userAnswerText +=  if (i != userAnsCount - 1){
                        "${ansText ?: ""}, "
                    } else {
                        "${ansText ?: ""} "
                    }
                }
                tvUserAnsWords.text = userAnswerText
            } else {
                tvUserAnsWords.text = ""
            }

            tvUserAnsWords.show()

        } else {

            tvNoUserAns.show()
            tvUserAns.hide()
            tvUserAnsWords.hide()
        }

        /*set correct answer*/
        val correctTF = modifiedTFResult?.correctTF

        // The correct side is shown only for a wrong answer that has a correctTF. Checking
        // modifiedTFResult here as well lets the compiler smart-cast it for the list access below.
        if(!ansResult.isCorrect && correctTF != null && modifiedTFResult != null) {

            tvCorrectAns.text = when(correctTF){
                true -> "True"
                else -> "False"
            }
            tvCorrectAns.show()

            //words
            var correctAnswerText = ""
            // Unlike the user side, a zero count is handled explicitly, although both paths end
            // with empty text. The joining rule is the same: ["run", "jump"] gives "run, jump ".
            val correctAnswersCount =modifiedTFResult.correctAnswers?.size
            if(correctAnswersCount != null && correctAnswersCount > 0) {
                for (i in 0 until correctAnswersCount) {
                    val ansText = modifiedTFResult.correctAnswers[i]
                    correctAnswerText +=  if (i != correctAnswersCount - 1){
                        "${ansText ?: ""}, "
                    } else {
                        "${ansText ?: ""} "
                    }
                }
               tvCorrectAnsWords.text = correctAnswerText

            }else {
                tvCorrectAnsWords.text = ""
            }

            tvCorrectAnsWords.show()


        } else {
            tvCorrectAns.hide()
            tvCorrectAnsWords.hide()
        }

        containerResults?.addView(v)
    }

    /**
     * Short-answer card for types 2 and 4: the user's text is always shown, and the expected text
     * is shown only when the answer was graded wrong.
     */
    private fun renderShortAnswerResult(qindex: Int, itemAnsResult: AnswerResult) {
        Timber.d("Render Short Answer")

        val inflater = activity.layoutInflater
        val layoutShortAnswerId = R.layout.item_q_ans_short_answer
        val v = inflater.inflate(layoutShortAnswerId, null)
        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = itemAnsResult.label,
            webView = webQText,
            context = activity
        )

        val tvUserAns = v.findViewById<TextView>(R.id.tvUserAnswer)
        val tvCorrectAns = v.findViewById<TextView>(R.id.tvCorrectAnswer)
        // Both branches set and show the user's answer. They differ only in whether the
        // correct-answer view is filled and shown or hidden.
        if(itemAnsResult.isCorrect){

            tvUserAns.text = itemAnsResult.userAnswer
            tvUserAns.show()
            tvCorrectAns.hide()

        } else {

            tvUserAns.text = itemAnsResult.userAnswer
            tvCorrectAns.text = itemAnsResult.correctAnswer

            tvUserAns.show()
            tvCorrectAns.show()
        }

        containerResults?.addView(v)
    }

    /**
     * Essay card: the user's text goes into a disabled input field, and the expected answer is
     * shown whatever isCorrect holds.
     */
    private fun renderEssayResult(qindex: Int, itemAnsResult: AnswerResult) {
        Timber.d("Render Essay")
        val inflater = activity.layoutInflater
        val layoutEssayAnsId = R.layout.item_q_ans_essay
        val v = inflater.inflate(layoutEssayAnsId, null)
        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = itemAnsResult.label,
            webView = webQText,
            context = activity
        )

        //set user answer
        val tvUserAns = v.findViewById<TextView>(R.id.etUserAnswer)
        val tvCorrectAnswer = v.findViewById<TextView>(R.id.tvCorrectAnswer)
        tvUserAns.text = itemAnsResult.userAnswer
        // Disabling the field keeps the user's essay visible but stops it from being edited on the
        // result screen.
        tvUserAns.isEnabled = false
        // No isCorrect check here: the correct answer is shown even for an essay graded correct.
        tvCorrectAnswer.text = itemAnsResult.correctAnswer
        tvCorrectAnswer.show()

        containerResults?.addView(v)
    }

    /**
     * Simple true/false card: the layout and show/hide rule match the short-answer card, but null
     * answers are turned into empty text first.
     */
    private fun renderTFResult(qindex: Int, itemAnsResult: AnswerResult) {
        Timber.d("Render Essay")
        val inflater = activity.layoutInflater
        val layoutEssayAnsId = R.layout.item_q_ans_tf_simple
        val v = inflater.inflate(layoutEssayAnsId, null)
        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = itemAnsResult.label,
            webView = webQText,
            context = activity
        )

        //set answer
        val tvUserAns = v.findViewById<TextView>(R.id.tvUserAnswer)
        val tvCorrectAnswer = v.findViewById<TextView>(R.id.tvCorrectAnswer)
        // A null userAnswer or correctAnswer is shown as "", so the views never receive null.
        if(itemAnsResult.isCorrect){

            tvUserAns.text = itemAnsResult.userAnswer ?: ""
            tvUserAns.show()
            tvCorrectAnswer.hide()

        } else {
            tvUserAns.text = itemAnsResult.userAnswer ?: ""
            tvCorrectAnswer.text = itemAnsResult.correctAnswer ?: ""

            tvUserAns.show()
            tvCorrectAnswer.show()
        }

        containerResults?.addView(v)
    }

    /**
     * Multiple-choice card: picks out the user's choices and, for a wrong answer, the correct
     * choices from the full choice list, then adds one row for each.
     */
    private fun renderMultipleChoiceResult(qindex: Int, itemResult: AnswerResult) {
        Timber.d("Render Multple Choice")
        val inflater = activity.layoutInflater
        val layoutTFanswerId = R.layout.item_q_ans_multi_choice
        val v = inflater.inflate(layoutTFanswerId, null)
        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = itemResult.label,
            webView = webQText,
            context = activity
        )

        //create user choices
        val layoutUserChoices = v.findViewById<LinearLayout>(R.id.layoutUserChoices)
        val layoutCorrectChoices = v.findViewById<LinearLayout>(R.id.layoutCorrectChoices)
        val userAnswerChoices = itemResult.userAnswerChoices
        val correctAnswerChoices = itemResult.correctAnswerChoices

        // With no choices, neither list is built, even if answer ids are present, and the card
        // keeps only its number and question text.
        val choices = itemResult.choices
        if(choices != null && choices.isNotEmpty()) {

            val userChoices = arrayListOf<Choice>()
            val correctChoices = arrayListOf<Choice>()
            // The walk follows the order of choices, not the order of the id lists. With choice
            // ids [1, 2, 3], user ids [3, 1] and correct ids [2], the user rows are 1 then 3 and
            // the correct row is 2.
            for (i in choices.indices) {

                val choice = choices[i]

                // The break adds a choice at most once even if its id repeats in
                // userAnswerChoices. A choice with a null id, or a null entry, never matches.
                if(userAnswerChoices != null && userAnswerChoices.isNotEmpty()) {
                    for (j in userAnswerChoices.indices) {
                        val userAnswerChoiceId = userAnswerChoices[j]
                        if(choice?.id != null && choice.id == userAnswerChoiceId) {
                            userChoices.add(choice)
                            break
                        }
                    }
                }

                // Correct choices are gathered only for a wrong answer, so a correct result leaves
                // correctChoices empty.
                if(!itemResult.isCorrect && correctAnswerChoices != null && correctAnswerChoices.isNotEmpty()) {
                    for (k in correctAnswerChoices.indices) {
                        val correctAnswerChoiceId = correctAnswerChoices[k]
                        if(choice?.id != null && choice.id == correctAnswerChoiceId) {
                            correctChoices.add(choice)
                            break
                        }
                    }
                }
            }

            //render user choices
            for (j in userChoices.indices) {
                // The user's picks use the check icon and blue text.
                val item = userChoices[j]
                if(item != null){
                    val choiceLayoutId = R.layout.item_q_choice
                    val vChoice = activity.layoutInflater.inflate(choiceLayoutId, null)

                    val ivCheckCorrect = vChoice.findViewById<ImageView>(R.id.ivLogoCheck)
                    val tvChoice = vChoice.findViewById<TextView>(R.id.tvChoice)
                    tvChoice.text = item.label
                    ivCheckCorrect?.setImageResource(R.drawable.ic_q_choice_check)

                    tvChoice?.setTextColor(ContextCompat.getColor(activity, R.color.blue_094B))

                    layoutUserChoices.addView(vChoice)
                }
            }


            // Correct choices use the "correct" icon and accent colour, and are added to a
            // separate layout from the user's picks.
            if(!itemResult.isCorrect) {
                //render correct choices
                for (k in correctChoices.indices) {
                    val item = correctChoices[k]
                    if(item != null){
                        val choiceLayoutId = R.layout.item_q_choice
                        val vChoice = activity.layoutInflater.inflate(choiceLayoutId, null)

                        val ivCheckCorrect = vChoice.findViewById<ImageView>(R.id.ivLogoCheck)
                        val tvChoice = vChoice.findViewById<TextView>(R.id.tvChoice)
                        tvChoice.text = item.label
                        ivCheckCorrect?.setImageResource(R.drawable.ic_q_choice_correct)

                        tvChoice?.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))


                        layoutCorrectChoices.addView(vChoice)
                    }
                }
            }
        }

        containerResults?.addView(v)
    }

    /**
     * Single guess-word card: reuses the short-answer layout, upper-casing both answers before
     * display.
     */
    private fun renderGuessWordAnswerResult(qindex: Int, ansResult: AnswerResult) {
        Timber.d("Render Guess Word Answer")
        val inflater = activity.layoutInflater
        val layoutTFAnswerId = R.layout.item_q_ans_short_answer
        val v = inflater.inflate(layoutTFAnswerId, null)
        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = ansResult.label,
            webView = webQText,
            context = activity
        )

        //set answer
        val tvUserAns = v.findViewById<TextView>(R.id.tvUserAnswer)
        val tvCorrectAnswer = v.findViewById<TextView>(R.id.tvCorrectAnswer)
        if(ansResult.isCorrect){

            // Upper-casing uses the device's default locale, so results can differ by locale; a
            // null answer stays null.
            tvUserAns.text = ansResult.userAnswer?.uppercase(Locale.getDefault())
            tvUserAns.show()
            tvCorrectAnswer.hide()

        } else {
            tvUserAns.text = ansResult.userAnswer?.uppercase(Locale.getDefault())
            tvCorrectAnswer.text = ansResult.correctAnswer?.uppercase(Locale.getDefault())

            tvUserAns.show()
            tvCorrectAnswer.show()
        }

        containerResults?.addView(v)
    }

    /**
     * Multiple guess-word card: draws the crossword-style grid sized by the correct answer's row
     * and column counts, with the user's letters and, on a wrong answer, a second grid with the
     * correct cells.
     */
    private fun renderGuessWordMultipleResult(qindex: Int, ansResult: AnswerResult) {

        Timber.d("Render Guess Word Multiple")

        val layoutGuessWordMultipleAnswerId = R.layout.item_q_g_word_multiple_answer
        val inflater = activity.layoutInflater
        val v = inflater.inflate(layoutGuessWordMultipleAnswerId, null)
        val tvQNumber: TextView = v.findViewById(R.id.tvQNo)
        tvQNumber.text = "${qindex + 1}."
        val webQText : WebView =  v.findViewById(R.id.webQuestion)
        QuizUtil.displayQuestionString(
            instruction = ansResult.label,
            webView = webQText,
            context = activity
        )

        //Render Correct Answer
        if(ansResult.gWordMultipleCorrectAnswer != null) {
            Timber.d("Render Correct Answer!")
            val scrollUserAns =  v.findViewById<HorizontalScrollView>(R.id.scrollGuessMultipleUserAns)
            val tableGuessTheWordUserAns =  v.findViewById<TableLayout>(R.id.tableGuessTheWordUserAns)

            val listOfCells = ansResult.gWordMultipleCorrectAnswer?.items

            val userList =  ansResult.gWordMultipleUserAnswer

            // A missing correct answer or count falls back to -1 so that the guard below skips
            // drawing the grid.
            val rows = ansResult.gWordMultipleCorrectAnswer?.rowCount ?: -1
            val cols = ansResult.gWordMultipleCorrectAnswer?.colCount ?: -1

            // Both counts must be positive. A 0x5 result draws nothing, though the user scroll
            // view is still shown below.
            if(rows > 0 && cols > 0) {

                // For a correct answer only the user grid is drawn, even when userList is null;
                // the helper then adds rows with no cells.
                if(ansResult.isCorrect ) {
                    renderGuessWordMultipleUser(tableGuessTheWordUserAns,cols,rows, userList,false)
                } else if(userList != null) {

                    // A wrong answer with user cells draws both grids. The correct grid is drawn
                    // with isCorrection = true, so its hidden cells use the answer-cell layout.
                    renderGuessWordMultipleUser(tableGuessTheWordUserAns,cols,rows, userList,false)
                    scrollUserAns?.show()

                    val scrollCorrectAns =  v.findViewById<HorizontalScrollView>(R.id.scrollGuessMultipleCorrectAns)
                    val tableCorrect =  v.findViewById<TableLayout>(R.id.tableGuessTheWordCorrectAns)
                    renderGuessWordMultipleUser(tableCorrect,cols,rows, listOfCells,true)
                    scrollCorrectAns?.show()
                }

            }

            // Runs whenever a correct answer object exists, so the user scroll view is shown even
            // when no grid was drawn into it.
            scrollUserAns?.show()


        } else {  //Render Wrong Answer
            // With no correct answer object, no grid is drawn; only sizes are logged, and the card
            // still gets its number and question.
            val userList =  ansResult.gWordMultipleUserAnswer

            Timber.d("Render Wrong Answer! ${userList?.size} ${ansResult.gWordMultipleCorrectAnswer?.items?.size}")
        }

        containerResults?.addView(v)
    }

    /**
     * Builds totalRows table rows of totalColumns slots and adds them to the given table. For each
     * slot it scans the whole item list for cells with that row and column, so the work grows as
     * rows × columns × items.
     */
    private fun renderGuessWordMultipleUser(tableGuessTheWordUserAns: TableLayout?,
                                            totalColumns: Int,
                                            totalRows: Int,
                                            items: ArrayList<GuessMultipleCell>?,
                                            isCorrection: Boolean) {

        // Zero or negative counts add no rows at all. The table passed in may be null, in which
        // case the rows are built but never attached.
        if(totalRows > 0) {

            for(i in 0 until totalRows) {

                val tableRow = TableRow(activity)
                val trLayoutParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT)
                trLayoutParams.topMargin = 10
                tableRow.layoutParams = trLayoutParams

                if(totalColumns > 0 ) {
                    for(j in 0 until totalColumns) {

                        // A null or empty item list adds no views to any slot, not even empty
                        // cells, so the table gets rows with no cells.
                        if(items != null && items.isNotEmpty()) {
                            var hasCell = false
                            // Every item whose row and column match adds a view. Two items at the
                            // same position therefore both appear and push that row wider.
                            for(k in items.indices) {
                                val cellItem =  items[k]
                                if(cellItem != null &&
                                    cellItem.row == i &&
                                    cellItem.col == j
                                ) {
                                    // Hidden cells are the ones the user had to fill. The others
                                    // are given letters and use the hint layout.
                                    if(cellItem.hidden) { //Render Hidden Cell

                                        // In the correction grid a hidden cell uses the
                                        // answer-cell layout; in the user grid it uses the plain
                                        // cell layout.
                                        val v = if (isCorrection) {
                                            activity.layoutInflater.inflate(R.layout.item_guess_the_word_cell_ans, null)
                                        } else {
                                            activity.layoutInflater.inflate(R.layout.item_guess_the_word_cell, null)
                                        }

                                        val layoutParams = TableRow.LayoutParams(
                                            TableRow.LayoutParams.WRAP_CONTENT,
                                            TableRow.LayoutParams.WRAP_CONTENT
                                        )

                                        layoutParams.rightMargin = 10
                                        layoutParams.topMargin = 10

                                        v.layoutParams = layoutParams

                                        val tvCellNo = v.findViewById<TextView>(R.id.tvCellNo)
                                        // The word numbers of a cell are joined with "/", so [2,
                                        // 5] gives "2/5", [3] gives "3", and an empty list gives
                                        // "".
                                        val wordNumbers = if(cellItem.wordNumber.size > 0) {
                                            var wnNumbers = ""
                                            for(k in cellItem.wordNumber.indices) {
                                                wnNumbers += if(k == cellItem.wordNumber.size - 1) {
                                                    "${cellItem.wordNumber[k]}"
                                                } else {
                                                    "${cellItem.wordNumber[k]}/"
                                                }
                                            }
                                            wnNumbers
                                        } else {
                                            ""
                                        }

                                        tvCellNo.text = wordNumbers

                                        val etAns = v.findViewById<EditText>(R.id.etAns)
                                        etAns.setText(cellItem.letter)
                                        etAns.isEnabled = false

                                        val etAnsComponent = v.findViewById<EditText>(R.id.etAns)
                                        etAnsComponent.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

                                        tableRow.addView(v)
                                    } else { //Render Hint Cell

                                        // Hint cells get the same 10-pixel margins and word-number
                                        // label as hidden cells, but use the hint layout.
                                        val hintCellLayoutId = R.layout.item_guess_the_word_hint
                                        val v =  activity.layoutInflater.inflate(hintCellLayoutId, null)
                                        val layoutParams = TableRow.LayoutParams(
                                            TableRow.LayoutParams.WRAP_CONTENT,
                                            TableRow.LayoutParams.WRAP_CONTENT
                                        )

                                        layoutParams.rightMargin = 10
                                        layoutParams.topMargin = 10

                                        v.layoutParams = layoutParams

                                        val etAns = v.findViewById<EditText>(R.id.etAns)
                                        etAns.setText(cellItem.letter)
                                        etAns.isEnabled = false

                                        val tvCellNo = v.findViewById<TextView>(R.id.tvCellNo)
                                        val wordNumbers = if(cellItem.wordNumber.size > 0) {
                                            var wnNumbers = ""
                                            for(k in cellItem.wordNumber.indices) {
                                                wnNumbers += if(k == cellItem.wordNumber.size - 1) {
                                                    "${cellItem.wordNumber[k]}"
                                                } else {
                                                    "${cellItem.wordNumber[k]}/"
                                                }
                                            }
                                            wnNumbers
                                        } else {
                                            ""
                                        }

                                        tvCellNo.text = wordNumbers
                                        tableRow.addView(v)

                                    }
                                    hasCell = true
                                }
                            }

                            // A slot with no matching item gets an empty cell view, which keeps
                            // the column spacing. For a 2x3 grid with one item at (0,0), row 0
                            // holds one filled and two empty cells, and row 1 holds three empty
                            // cells.
                            if(!hasCell) { //Render Empty/White Cell

                                val emptyCellLayoutId = R.layout.item_guess_the_word_cell_empty
                                val v =  activity.layoutInflater.inflate(emptyCellLayoutId, null)
                                val layoutParams = TableRow.LayoutParams(
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT
                                )

                                layoutParams.rightMargin = 10
                                layoutParams.topMargin = 10

                                v.layoutParams = layoutParams

                                tableRow.addView(v)
                            }
                        }

                    }
                }

                // Each row is added after all of its slots are filled, so rows appear top to
                // bottom in row-index order.
                tableGuessTheWordUserAns?.addView(tableRow)

            }
        }
    }

}
