/*
 * Draws one quiz question at a time into views that already exist in the QuizActivity layout.
 * Every render method first calls resetControls to hide and empty the panels of all question
 * types, then sets the type caption, shows the question text in the shared WebView, and fills and
 * shows only the panel for its own type. A user's choices leave in two ways: some go out at once
 * through the optional QRendererInterface listener (choice index, puzzle result), and the rest
 * stay in view state and fields that the activity reads back later with getOptionsStrings,
 * getPairStrings and getWordHuntData. The constructor finds most views, but init() must run before
 * puzzle or word-hunt rendering, because it builds those adapters and finds the word-hunt views.
 */
package com.elvevel.vsmartschool.modules.quiz

import android.os.Parcelable
import android.text.InputFilter
import android.util.DisplayMetrics
import android.view.DragEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.comstraintlayoutflow.dragdrop.DragDropGroupAdapter
import com.elvevel.comstraintlayoutflow.dragdrop.DragDropWordAdapter
import com.elvevel.comstraintlayoutflow.puzzle.PuzzleImageAdapter
import com.elvevel.comstraintlayoutflow.puzzle.PuzzleImageAdapterCallback
import com.elvevel.comstraintlayoutflow.puzzle.PuzzleItemTouchHelperCallback
import com.elvevel.vschoolcore.module.quiz.DragDropGroup
import com.elvevel.vschoolcore.module.quiz.DragDropGroupItem
import com.elvevel.vschoolcore.module.quiz.DragDropUserAns
import com.elvevel.vschoolcore.module.quiz.GuessMultipleWord
import com.elvevel.vschoolcore.module.quiz.MatchingTypeQuestion
import com.elvevel.vschoolcore.module.quiz.PuzzleObject
import com.elvevel.vschoolcore.module.quiz.QuizAnswer
import com.elvevel.vschoolcore.module.quiz.WordHuntAns
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.modules.quiz.modifiedTF.ModifiedTFJSInterface
import com.elvevel.vsmartschool.modules.quiz.wordhunt.WordHuntBoardAdapter
import com.elvevel.vsmartschool.modules.quiz.wordhunt.WordHuntBoardManager
import com.elvevel.vsmartschool.modules.quiz.wordhunt.WordHuntOptionsAdapter
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import timber.log.Timber

/**
 * The listener is optional, and every call to it goes through a safe call. With no listener
 * attached, taps on choices or puzzle tiles only change what is drawn and report nothing. The
 * class also acts as the ModifiedTFJSInterface bridge that renderModifiedTF registers on the
 * WebView.
 */
class QuestionRenderer(
    var activity : QuizActivity,
    var listener : QRendererInterface? = null
) : ModifiedTFJSInterface {

    /**
     * Caption filled by setTestQuestionType with a readable name for the numeric type id.
     */
    var tvQuestionType : TextView? = null
    /**
     * One WebView is shared by every question type. resetControls hides it and loads empty
     * content, renderModifiedTF configures and shows it directly, and the other render methods
     * pass it to QuizUtil to display the label.
     */
    var webQuestion : WebView? = null
    var layoutQuestion : ConstraintLayout? = null

    // Unsupported question type
    var tvUnsupportedType : TextView? = null

    // True or false Simple Type CONTROLS
    var layoutTrueOrFalseSimple : LinearLayout? = null

    // Essay Answer
    var layoutEssayAnswer : LinearLayout? = null
    /**
     * Holds the typed text for text-answer types. renderTextType seeds it from the saved
     * userAnswer, and resetControls clears it for every other type.
     */
    var etEssayAnswer : EditText? = null

    // Multiple Choice Answer
    var layoutMultipleChoice : LinearLayout? = null

    // GUESS Single
    var layoutGuessSingleWord : ConstraintLayout? = null

    /**
     * The simple True and False buttons carry the current selection only through their styling,
     * which activateTrueButton and activateFalseButton set.
     */
    var btnTrueSimple : Button? = null
    var btnFalseSimple : Button? = null

    // GUESS MULTIPLE WORDS
    var scrollGuessMultiple : HorizontalScrollView? = null
    /**
     * Container for the across and down clue texts, which is shown below the crossword-style grid.
     */
    var layoutGuessMultipleWordClues : LinearLayout? = null
    /**
     * Each render adds TableRow children here, one per grid row, so resetControls must remove them
     * before the next grid is built.
     */
    var tableGuessTheWord : TableLayout? = null
    var tvClueAcrossGuess : TextView? = null
    var tvClueDownGuess : TextView? = null

    // MODIFIED TRUE OR FALSE
    var layoutTrueOrFalseModified : LinearLayout? = null
    /**
     * The modified true-or-false buttons, styled by activateModTrueButton and
     * activateModFalseButton in the same way as the simple pair.
     */
    var btnTrueModified : Button? = null
    var btnFalseModified : Button? = null

    // MATCHING TYPE Multi Layout Dynamic
    var layoutMatchingType : LinearLayout? = null
    /**
     * Receives one inflated row per entry of answerList. getPairStrings reads these rows back in
     * the same order.
     */
    var layoutMatchingPair : LinearLayout? = null
    /**
     * Receives the option chips that are still unassigned. A chip is added back here when a pair
     * row's earlier answer is replaced.
     */
    var layoutMatchingOptions : LinearLayout? = null
    /**
     * The option text view the user tapped last, or null when nothing is picked. A tap on a pair
     * row does anything only while this is non-null.
     */
    var tvMatchingTypeSelected : TextView? = null

    // DRAG AND DROP
    var rvDragDropGroup : RecyclerView? = null
    /**
     * Horizontal strip of words that have not been placed in any group yet.
     */
    var rvDragDropWords : RecyclerView? = null
    var dNDropGroupAdapter : DragDropGroupAdapter? = null
    var dNDropWordAdapter : DragDropWordAdapter? = null
    /**
     * The working answer state for drag and drop. The drop and tap callbacks change these two
     * lists in place and resubmit them, so the lists always hold what is on screen.
     */
    var dNDropWords : ArrayList<DragDropGroupItem>? = null
    var dNDropGroups : ArrayList<DragDropGroup>? = null

    // PUZZLE
    var rvPuzzleBoard : RecyclerView? = null
    /**
     * Message shown when the puzzle is solved, by onComplete or by renderPuzzleType for a saved
     * solved state.
     */
    var tvPuzzleMessage : TextView? = null
    /**
     * Created in init(). Until then, puzzle updates through this field are skipped by the safe
     * calls.
     */
    var puzzleAdapter : PuzzleImageAdapter? = null

    // WORD HUNT
    var rvWordHuntBoard : RecyclerView? = null
    /**
     * The two word-hunt RecyclerViews are looked up only in init(), not in the constructor, so
     * they stay null until init() runs.
     */
    var rvWordHuntOptions : RecyclerView? = null
    var rvWordHuntAdapter : WordHuntBoardAdapter? = null
    /**
     * Rebuilt on every renderWordHunt. It owns the board data that getWordHuntData reads, and the
     * board adapter's tap callback forwards to whichever manager is stored here.
     */
    var wordHuntBoardMgmr : WordHuntBoardManager? = null
    var wordHuntOptionAdapter : WordHuntOptionsAdapter? = null

    /**
     * Looks up the views once by id in the activity's current layout. An id that the layout lacks
     * leaves its field null, and the safe calls used everywhere then skip that view.
     */
    init {

        tvQuestionType = activity.findViewById(R.id.tvQuestionType)
        webQuestion = activity.findViewById(R.id.webQuestion)
        layoutQuestion = activity.findViewById(R.id.layoutQuestion)

        // Unsupported question type
        tvUnsupportedType = activity.findViewById(R.id.tvUnsupportedType)

        // True or False Simple Type
        layoutTrueOrFalseSimple = activity.findViewById(R.id.layoutTrueOrFalseSimple)

        // ESSAY LAYOUT
        layoutEssayAnswer = activity.findViewById(R.id.layoutEssayAnswer)
        etEssayAnswer = activity.findViewById(R.id.etEssayAnswer)

        // MULTIPLE CHOICE
        layoutMultipleChoice = activity.findViewById(R.id.layoutMultipleChoice)

        // GUESS SINGLE
        layoutGuessSingleWord = activity.findViewById(R.id.layoutGuessSingleWord)

        btnTrueSimple = activity.findViewById(R.id.btnTrueSimple)
        btnFalseSimple = activity.findViewById(R.id.btnFalseSimple)

        // GUESS MULTIPLE LAYOUT
        scrollGuessMultiple = activity.findViewById(R.id.scrollGuessMultiple)
        layoutGuessMultipleWordClues = activity.findViewById(R.id.layoutGuessMultipleWordClues)
        tableGuessTheWord = activity.findViewById(R.id.tableGuessTheWord)
        tvClueAcrossGuess = activity.findViewById(R.id.tvClueAcrossGuess)
        tvClueDownGuess = activity.findViewById(R.id.tvClueDownGuess)

        // MODIFIED TRUE OR FALSE
        layoutTrueOrFalseModified = activity.findViewById(R.id.layoutTrueOrFalseModified)
        btnTrueModified = activity.findViewById(R.id.btnTrueModified)
        btnFalseModified = activity.findViewById(R.id.btnFalseModified)

        // MATCHING TYPE Multi Layout Dynamic
        layoutMatchingType = activity.findViewById(R.id.layoutMatchingType)
        layoutMatchingPair = activity.findViewById(R.id.layoutMatchingPair)
        layoutMatchingOptions = activity.findViewById(R.id.layoutMatchingOptions)

        // DRAG N DROP
        rvDragDropGroup = activity.findViewById(R.id.rvDragDropGroup)
        rvDragDropWords = activity.findViewById(R.id.rvDragDropWords)

        // PUZZLE
        rvPuzzleBoard = activity.findViewById(R.id.rvPuzzleBoard)
        tvPuzzleMessage = activity.findViewById(R.id.tvPuzzleMessage)
    }

    /**
     * Used for text-answer types. typeId only chooses the caption, and the answer field is seeded
     * from the saved userAnswer so an earlier entry reappears when the user returns to the
     * question.
     */
    fun renderTextType(quizAnswer: QuizAnswer, typeId : Int){
        resetControls()

        setTestQuestionType(typeId)

        QuizUtil.displayQuestionString(quizAnswer.question?.label, webQuestion, activity!!)

        etEssayAnswer?.setText(quizAnswer.userAnswer)

        etEssayAnswer?.show()
        layoutEssayAnswer?.show()
    }

    /**
     * Maps the numeric type to its caption. For example, 6 becomes "Drag and Drop", -1 becomes
     * "Unsupported Question Type", and any id outside -1 and 1 to 11, such as 0 or 12, becomes
     * "Unknown Question Type".
     */
    private fun setTestQuestionType(typeId: Int){
        val testType : String = when (typeId) {
            -1 -> "Unsupported Question Type"
            1 -> "Multiple Choice"
            2 -> "Identification"
            3 -> "Essay"
            4 -> "Short Answer"
            5 -> "Matching Type"
            6 -> "Drag and Drop"
            7 -> "True or False"
            8 -> "Word Hunt"
            9 -> "Puzzle"
            10 -> "Guess the Word"
            11 -> "Modified T/F"

            else -> "Unknown Question Type"
        }

        tvQuestionType?.text = "$testType"

    }

    /**
     * Called first by every render method, so no panel, child view or adapter data from the
     * previous question stays on screen when the next one is drawn. It also clears the matching
     * selection and drops the drag-and-drop adapters and lists, so each new render starts from
     * only the data it is given.
     */
    private fun resetControls(){

        // Unsupported question type
        tvUnsupportedType?.hide()

        // True or False Simple Type CONTROLS
        layoutTrueOrFalseSimple?.hide()

        // Essay Answer
        layoutEssayAnswer?.hide()

        webQuestion?.hide()
        etEssayAnswer?.hide()

        // Multiple Choice Answer
        layoutMultipleChoice?.hide()
        // Child views must be removed as well as hidden, because renderMultipleChoice appends rows
        // and maps taps to choices by child index.
        layoutMultipleChoice?.removeAllViews()

        // Loading empty content clears the previous question's page before the new label is
        // loaded.
        webQuestion?.loadData("", null, null)
        etEssayAnswer?.setText("")

        // GUESS Single
        layoutGuessSingleWord?.hide()
        // This also removes the Flow helper, which renderGuessTheWordSingle adds anew on each
        // render.
        layoutGuessSingleWord?.removeAllViews()

        // GUESS MULTIPLE LAYOUT
        scrollGuessMultiple?.hide()
        // Grid rows and clue texts are emptied so a new grid does not stack on top of the old one.
        tableGuessTheWord?.removeAllViews()
        tvClueAcrossGuess?.setText("")
        tvClueDownGuess?.setText("")
        layoutGuessMultipleWordClues?.hide()

        // MODIFIED TRUE OR FALSE
        layoutTrueOrFalseModified?.hide()

        // MATCHING TYPE Multi Layout Dynamic
        tvMatchingTypeSelected = null
        // With the selection cleared before the option and pair rows are removed, no stale option
        // can be applied to the new question's rows.
        layoutMatchingOptions?.removeAllViews()
        layoutMatchingPair?.removeAllViews()
        layoutMatchingType?.hide()

        // DRAG AND DROP
        rvDragDropWords?.hide()
        rvDragDropGroup?.hide()
        // Removes the group rows so the next drag-and-drop render starts empty.
        rvDragDropGroup?.removeAllViews()

        // PUZZLE
        puzzleAdapter?.updateItems(null, 1)
        // The puzzle adapter was emptied just above, with width 1, the same state init() leaves it
        // in.
        tvPuzzleMessage?.hide()
        rvPuzzleBoard?.hide()
        // These are set to null so renderDragNDrop builds new adapters over the new answer's
        // lists.
        dNDropWordAdapter = null
        dNDropGroupAdapter = null
        dNDropGroups = null
        dNDropWords = null

        // WordHunt
        rvWordHuntOptions?.hide()
        rvWordHuntBoard?.hide()
        // Both word-hunt adapters are emptied. The manager stays in place until renderWordHunt
        // replaces it.
        wordHuntOptionAdapter?.submitItems(null)
        rvWordHuntAdapter?.submitItems(null)
    }

    /**
     * Three states are possible: a null tfAnswer leaves both buttons grey with none chosen, true
     * fills the True button, and false fills the False button.
     */
    fun renderTF(quizAnswer: QuizAnswer, typeId: Int, tfAnswer: Boolean?) {
        resetControls()

        setTestQuestionType(typeId)

        QuizUtil.displayQuestionString(
            quizAnswer.question?.label,
            webQuestion,
            activity!!
        )

        // These are the same grey border and grey text that the activate methods give to the side
        // that is not chosen.
        if(tfAnswer == null){
            btnTrueSimple?.setBackgroundResource(R.drawable.border_grey_nopad)
            btnFalseSimple?.setBackgroundResource(R.drawable.border_grey_nopad)
            btnTrueSimple?.setTextColor(activity!!.resources.getColor(R.color.grey))
            btnFalseSimple?.setTextColor(activity!!.resources.getColor(R.color.grey))
        }else{
            if (tfAnswer == true) {
                activateTrueButton()
            } else if (tfAnswer == false) {
                activateFalseButton()
            }
        }

        layoutTrueOrFalseSimple?.show()
    }

    /**
     * Restyles both buttons on each call, so whatever was highlighted before, only False ends up
     * filled blue with white text.
     */
    fun activateFalseButton() {
        btnTrueSimple?.setBackgroundResource(R.drawable.border_grey_nopad)
        btnFalseSimple?.setBackgroundResource(R.drawable.fill_blue_1579)
        btnTrueSimple?.setTextColor(activity!!.resources.getColor(R.color.grey))
        btnFalseSimple?.setTextColor(activity!!.resources.getColor(R.color.white))
    }

    /**
     * The mirror of activateFalseButton: only True ends up filled blue with white text.
     */
    fun activateTrueButton() {
        btnTrueSimple?.setBackgroundResource(R.drawable.fill_blue_1579)
        btnFalseSimple?.setBackgroundResource(R.drawable.border_grey_nopad)
        btnTrueSimple?.setTextColor(activity!!.resources.getColor(R.color.white))
        btnFalseSimple?.setTextColor(activity!!.resources.getColor(R.color.grey))
    }

    /**
     * Same two-button restyle as activateFalseButton, applied to the modified true-or-false pair.
     */
    fun activateModFalseButton() {
        btnTrueModified?.setBackgroundResource(R.drawable.border_grey_nopad)
        btnFalseModified?.setBackgroundResource(R.drawable.fill_blue_1579)
        btnTrueModified?.setTextColor(activity!!.resources.getColor(R.color.grey))
        btnFalseModified?.setTextColor(activity!!.resources.getColor(R.color.white))
    }

    /**
     * Same two-button restyle as activateTrueButton, applied to the modified true-or-false pair.
     */
    fun activateModTrueButton() {
        btnTrueModified?.setBackgroundResource(R.drawable.fill_blue_1579)
        btnFalseModified?.setBackgroundResource(R.drawable.border_grey_nopad)
        btnTrueModified?.setTextColor(activity!!.resources.getColor(R.color.white))
        btnFalseModified?.setTextColor(activity!!.resources.getColor(R.color.grey))
    }

    /**
     * choiceAnswer is a zero-based index into the choices list. For example, 2 checks the third
     * row, while -1 or any out-of-range value checks none. If choices is null or empty, nothing is
     * added and the panel stays hidden.
     */
    fun renderMultipleChoice(quizAnswer: QuizAnswer, typeId: Int, choiceAnswer: Int){
        resetControls()

        setTestQuestionType(typeId)

        QuizUtil.displayQuestionString(quizAnswer.question?.label, webQuestion, activity!!)

        val quizChoices = quizAnswer.question?.choices

        if (quizChoices != null) {
            if (quizChoices.isNotEmpty()) {
                // One listener is shared by all rows. It finds the tapped row's position by its
                // index among the layout's children, reports that index to the listener, and then
                // repaints every row. If the index cannot be found, -1 is sent and every row is
                // shown unchecked.
                val onTouchListener =  View.OnClickListener(){
                    var indexCheckPressed = layoutMultipleChoice?.indexOfChild(it)
                    Timber.d("Get index number: $indexCheckPressed")

                    listener?.updateChoiceAnswer(indexCheckPressed ?: -1)
                    updateChoices(indexCheckPressed ?: -1)
                }

                for(i in 0 until quizChoices.size){

                    var choice = quizChoices[i]

                    // A null choice adds no row, so a row's child index counts only the non-null
                    // choices that come before it.
                    if (choice != null) {
                        var item : View = activity!!.layoutInflater.inflate(R.layout.item_q_choice, null)
                        val ivLogoCheck : ImageView? = item.findViewById(R.id.ivLogoCheck)
                        val tvChoice : TextView? = item.findViewById(R.id.tvChoice)

                        tvChoice?.text = choice.label

                        // Only the saved answer's row is styled here. The other rows keep the
                        // default look of the inflated layout until the first tap repaints them
                        // through updateChoices.
                        if(i == choiceAnswer){
                            ivLogoCheck?.setImageResource(R.drawable.ic_q_choice_check)
                            tvChoice?.setTextColor(ContextCompat.getColor(activity!!, R.color.blue_094B))
                        }

                        item.setOnClickListener(onTouchListener)
                        layoutMultipleChoice?.addView(item)
                    }
                }

                layoutMultipleChoice?.show()
            }
        }
    }

    /**
     * Repaints every row so that exactly the row at selectedIndex is checked in blue and all
     * others are unchecked in grey. A selectedIndex of -1 unchecks them all.
     */
    private fun updateChoices(selectedIndex : Int){
        val viewGroup = layoutMultipleChoice
        if (viewGroup != null) {
            for (v in 0 until viewGroup.childCount) {
                val itemInLayout = viewGroup.getChildAt(v)
                val ivLogoCheck : ImageView? = itemInLayout?.findViewById(R.id.ivLogoCheck)
                val tvChoice : TextView? = itemInLayout?.findViewById(R.id.tvChoice)

                if(v == selectedIndex){
                    ivLogoCheck?.setImageResource(R.drawable.ic_q_choice_check)
                    tvChoice?.setTextColor(ContextCompat.getColor(activity!!, R.color.blue_094B))
                }else{
                    ivLogoCheck?.setImageResource(R.drawable.ic_q_choice_uncheck)
                    tvChoice?.setTextColor(ContextCompat.getColor(activity!!, R.color.grey))
                }
            }
        }
    }

    /**
     * Lays out one box per letter and wraps the boxes into centred lines through a
     * ConstraintLayout Flow helper. Letters that are not part of the answer become disabled boxes
     * showing the letter. Answer letters and null entries become editable boxes that uppercase
     * what is typed.
     */
    fun renderGuessTheWordSingle(quizAnswer: QuizAnswer, typeId: Int) {
        resetControls()

        setTestQuestionType(typeId)

        QuizUtil.displayQuestionString(quizAnswer.question?.label, webQuestion, activity!!)

        // A new Flow is created each render, and its generated id lets the ConstraintSet below
        // refer to it.
        val chain = Flow(activity)
        chain.id = View.generateViewId()
        chain.setWrapMode(Flow.WRAP_CHAIN)
        chain.setHorizontalGap(10)
        chain.setVerticalGap(10)
        chain.setHorizontalStyle(Flow.HORIZONTAL_ALIGN_CENTER)
        chain.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutGuessSingleWord?.addView(chain)

        // The set copies the layout's current constraints, pins the Flow to the parent's top, left
        // and right, and writes the result back. Without this the helper has no position inside
        // the ConstraintLayout.
        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutGuessSingleWord)
        constraintSet.connect(
            chain.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0
        )
        constraintSet.connect(
            chain.id,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            0
        )
        constraintSet.connect(
            chain.id,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            0
        )
        constraintSet.applyTo(layoutGuessSingleWord)

        val word = quizAnswer.question?.singleWordGuessQuestion

        if (word != null) {
            if (word.isNotEmpty()) {

                // Box ids are collected in word order. setReferencedIds then makes the Flow place
                // the boxes in that same order, for example C, A, T.
                var myList = ArrayList<Int>()

                for(wordItem in word){
                    if(wordItem != null && !wordItem.isAnswer){
                        // Letters that are not part of the answer are shown as fixed hints
                        val item: View = activity!!.layoutInflater.inflate(
                            R.layout.layout_guess_simgle2,
                            null,
                            false
                        )
                        item.id = View.generateViewId()
                        item.findViewById<EditText>(R.id.etAns).setText(wordItem.char)
                        item.findViewById<EditText>(R.id.etAns).setEnabled(false)

                        myList.add(item.id)

                        layoutGuessSingleWord?.addView(item)

                    } else {
                        val item: View = activity!!.layoutInflater.inflate(
                            R.layout.layout_guess_simgle,
                            null,
                            false
                        )
                        item.id = View.generateViewId()
                        // A null entry produces an empty editable box.
                        item.findViewById<EditText>(R.id.etAns).setText(wordItem?.char ?: "")
                        myList.add(item.id)

                        // AllCaps converts each typed letter to upper case as it is entered.
                        item.findViewById<EditText>(R.id.etAns).filters = arrayOf(
                            InputFilter.AllCaps()
                        )
                        layoutGuessSingleWord?.addView(item)
                    }
                }

                chain.setReferencedIds(myList.toIntArray())

                layoutGuessSingleWord?.show()
            }
        }
    }

    /**
     * Shows only the caption and the unsupported-type notice. quizAnswer is not read, so no
     * question text appears.
     */
    fun renderUnsupportedType(quizAnswer: QuizAnswer?, typeId: Int){
        resetControls()

        setTestQuestionType(typeId)

        tvUnsupportedType?.show()
    }

    /**
     * Builds a rowCount by colCount table of letter cells and then fills the across and down clue
     * lists. The user's saved grid is used when one exists, so letters already entered come back.
     * Otherwise the question's template grid is used.
     */
    fun renderGuessTheWordMultiple(quizAnswer: QuizAnswer?, typeId: Int){
        resetControls()

        setTestQuestionType(typeId)

        QuizUtil.displayQuestionString(quizAnswer?.question?.label, webQuestion, activity!!)

        var multipleGuessQuestion : GuessMultipleWord?
        if(quizAnswer?.userAnswerGuessWordMultiple != null){
            multipleGuessQuestion = quizAnswer.userAnswerGuessWordMultiple
        }else{
            multipleGuessQuestion = quizAnswer?.question?.multipleGuessQuestion
        }

        // A missing grid gives -1, which fails the check below, so no rows are built.
        var rowCount = multipleGuessQuestion?.rowCount ?: -1
        var colCount = multipleGuessQuestion?.colCount ?: -1

        Timber.e("Row: $rowCount")
        Timber.e("Row: $colCount")
        Timber.e("Items: ${multipleGuessQuestion?.items?.size}")
        Timber.e("Hidden Words: ${multipleGuessQuestion?.hiddenWords?.size}")
        Timber.e("Hidden Words: ${multipleGuessQuestion?.hiddenWordsClue?.size}")

        // Each grid position is matched by scanning all items for one with the same row and col.
        // For example, a 2 by 3 grid with 4 items yields 4 letter cells and 2 empty placeholders.
        if(rowCount > 0 && colCount > 0){

            for(r in 0 until rowCount){

                var rowView = TableRow(activity)
                val rowViewParam = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT)
                rowViewParam.topMargin = 10
                rowView.layoutParams = rowViewParam

                for(c in 0 until colCount){

                    val cells = multipleGuessQuestion?.items

                    if(cells != null) {

                        var isCellExistAtThisPosition : Boolean = false

                        // When items is empty, nothing is added for this position, not even a
                        // placeholder.
                        if(cells.isNotEmpty()){

                            for(thisCell in cells){
                                if(thisCell != null){

                                    if(thisCell.row == r && thisCell.col == c) {

                                        isCellExistAtThisPosition = true

                                       // A hidden item becomes an editable blank cell. Any other
                                       // item becomes a disabled cell that shows its letter as a
                                       // hint.
                                       if(thisCell.hidden){

                                           var cellBlankView : View = activity.layoutInflater.inflate(R.layout.item_guess_the_word_cell, null)
                                           val cellBlankViewParam = TableRow.LayoutParams(
                                               TableRow.LayoutParams.WRAP_CONTENT,
                                               TableRow.LayoutParams.WRAP_CONTENT
                                           )
                                           cellBlankViewParam.rightMargin = 10
                                           cellBlankViewParam.topMargin = 10
                                           cellBlankView.layoutParams = cellBlankViewParam

                                           var tvCellWordNumber : TextView = cellBlankView.findViewById(R.id.tvCellNo)
                                           // The numbers of the words that start at or pass
                                           // through this cell are joined with "/". For example,
                                           // [1, 4] is shown as "1/4", and an empty list shows
                                           // nothing.
                                           if(thisCell.wordNumber.size > 0){
                                               var display = ""
                                               for(wn in 0 until thisCell.wordNumber.size){
                                                   if(wn == (thisCell.wordNumber.size - 1)){
                                                       display = display + "${thisCell.wordNumber[wn]}"
                                                   }else{
                                                       display = display + "${thisCell.wordNumber[wn]}" + "/"
                                                   }

                                               }

                                               tvCellWordNumber.setText(display)
                                           }else{
                                               tvCellWordNumber.setText("")
                                           }


                                            // Only hidden cells that the user has answered get
                                            // their letter back. The others stay blank.
                                            if(thisCell.isAnswered){
                                                cellBlankView.findViewById<EditText?>(R.id.etAns).setText(thisCell.letter)
                                            }

                                           cellBlankView.findViewById<EditText?>(R.id.etAns)
                                               .filters = arrayOf(
                                               InputFilter.AllCaps()
                                           )
                                           rowView.addView(cellBlankView)

                                       }else{

                                           var cellView : View = activity.layoutInflater.inflate(R.layout.item_guess_the_word_hint, null)
                                           val cellViewParam = TableRow.LayoutParams(
                                               TableRow.LayoutParams.WRAP_CONTENT,
                                               TableRow.LayoutParams.WRAP_CONTENT
                                           )
                                           cellViewParam.rightMargin = 10
                                           cellViewParam.topMargin = 10
                                           cellView.layoutParams = cellViewParam

                                           val cellEt : EditText = cellView.findViewById(R.id.etAns)
                                           cellEt.setText(thisCell.letter)
                                           cellEt.setEnabled(false)

                                           var tvCellWordNumber : TextView = cellView.findViewById(R.id.tvCellNo)
                                           if(thisCell.wordNumber.size > 0){
                                               var display = ""
                                               for(wn in 0 until thisCell.wordNumber.size){
                                                   if(wn == (thisCell.wordNumber.size - 1)){
                                                       display = display + "${thisCell.wordNumber[wn]}"
                                                   }else{
                                                       display = display + "${thisCell.wordNumber[wn]}" + "/"
                                                   }

                                               }

                                               tvCellWordNumber.setText(display)
                                           }else{
                                               tvCellWordNumber.setText("")
                                           }

                                           rowView.addView(cellView)
                                       }

                                    }
                                }
                            }

                            // A placeholder fills any grid position with no item, so the columns
                            // of later cells stay aligned.
                            if(!isCellExistAtThisPosition){
                                // No cell exist at this position

                                val cellView = activity.layoutInflater.inflate(R.layout.item_guess_the_word_cell_empty, null)
                                var rowViewParam = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                    TableRow.LayoutParams.WRAP_CONTENT)
                                rowViewParam.rightMargin = 10
                                rowViewParam.topMargin = 10
                                cellView.layoutParams = rowViewParam

                                rowView.addView(cellView)
                            }
                        }

                    }

                }

                tableGuessTheWord?.addView(rowView)

            }

        }else{
            Timber.d("Guess the Word is empty!")
        }

        scrollGuessMultiple?.show()
        tableGuessTheWord?.show()

        /* WORDS */
        val hiddenWords = multipleGuessQuestion?.hiddenWords

        // hiddenWords and hiddenWordsClue are parallel lists, and the clue number is the word's
        // index plus one. The first position object with the same wordStr decides direction: a
        // horizontal one puts the clue under across, any other under down. For example, ["CAT",
        // "DOG"] with DOG horizontal gives an across line "2.) " followed by the second clue. A
        // word with no clue at its index is left out.
        if(hiddenWords != null && hiddenWords.isNotEmpty()){

            val hiddenWordsClue = multipleGuessQuestion!!.hiddenWordsClue
            val positionObjects = multipleGuessQuestion.positionObjArr

            var arrayWordsClueAcross = ArrayList<String>()
            var arrayWordsClueDown = ArrayList<String>()

            for((wordIndex, currentWord) in hiddenWords.withIndex()){

                if(positionObjects.isNotEmpty()){
                    for(word in positionObjects){
                        if(word?.wordStr == currentWord) {
                            if (word?.isHorizon == true) {
                                if (wordIndex < hiddenWordsClue.size) {
                                    val clue = hiddenWordsClue[wordIndex]
                                    arrayWordsClueAcross.add((wordIndex + 1).toString() + ".) " + (clue ?: ""))
                                }
                            } else if (word != null) {
                                if (wordIndex < hiddenWordsClue.size) {
                                    val clue = hiddenWordsClue[wordIndex]
                                    arrayWordsClueDown.add((wordIndex + 1).toString() + ".) " + (clue ?: ""))
                                }
                            }
                        }
                    }
                }
            }

            // Each clue ends with a space and a newline, so every clue shows on its own line.
            if(arrayWordsClueAcross.isNotEmpty()) {
                var theDisplay = ""
                for (word in arrayWordsClueAcross) {
                    theDisplay = theDisplay + "$word" + " \n"
                }
                tvClueAcrossGuess?.setText(theDisplay)
            }

            if(arrayWordsClueDown.isNotEmpty()) {
                var theDisplay = ""
                for (word in arrayWordsClueDown) {
                    theDisplay = theDisplay + "$word" + " \n"
                }
                tvClueDownGuess?.setText(theDisplay)
            }

            layoutGuessMultipleWordClues?.show()
        }

        // These logs read the question's template values, not the user's grid that may have been
        // drawn above.
        var multipleGuess = quizAnswer?.question?.multipleGuessQuestion
        var col = multipleGuess?.colCount
        Timber.d("colCount: $col")
        var row = multipleGuess?.rowCount
        Timber.d("rowCount: $row")
        var type = multipleGuess?.type
        Timber.d("type: $type")
        var cells = multipleGuess?.items?.size
        Timber.d("cells: $cells")
        var hiddenWord = multipleGuess?.hiddenWords?.size
        Timber.d("hiddenWords: $hiddenWord")

        scrollGuessMultiple?.show()
        // The clues container is shown even when there are no hidden words, and in that case the
        // clue texts stay empty from resetControls.
        layoutGuessMultipleWordClues?.show()
    }

    fun renderModifiedTF(quizAnswer: QuizAnswer?, typeId: Int, modTfAnswer: Boolean?){
        resetControls()

        setTestQuestionType(typeId)

        webQuestion?.settings?.loadWithOverviewMode = true

        webQuestion?.settings?.javaScriptEnabled = true
        webQuestion?.settings?.allowFileAccess = true
        // File-URL pages are blocked from reading other files and origins, while plain file and
        // content access stay allowed for the loaded page.
        webQuestion?.settings?.allowFileAccessFromFileURLs = false
        webQuestion?.settings?.allowUniversalAccessFromFileURLs = false
        webQuestion?.settings?.allowContentAccess = true
        webQuestion?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webQuestion?.setWebViewClient(object : WebViewClient() {})
        webQuestion?.addJavascriptInterface(this, "ModTFInterface")

        // The page is built by joining the style and script tags from string resources, followed
        // by the question label. The base URL comes from R.string.path, so relative references
        // inside those tags resolve against it. A null label is joined as the text "null".
        webQuestion?.loadDataWithBaseURL(activity!!.getString(R.string.path),
            activity!!.getString(R.string.css_tag) +
                    activity!!.getString(R.string.jquery_tag) +
                    activity!!.getString(R.string.jqmath_tag) +
                    activity!!.getString(R.string.modtf_tag) + quizAnswer?.question?.label,
            "text/html", "UTF-8",null);

        webQuestion?.show()

        // The same three-state styling as renderTF, applied to the modified buttons.
        if(modTfAnswer == null){
            btnTrueModified?.setBackgroundResource(R.drawable.border_grey_nopad)
            btnFalseModified?.setBackgroundResource(R.drawable.border_grey_nopad)
            btnTrueModified?.setTextColor(activity!!.resources.getColor(R.color.grey))
            btnFalseModified?.setTextColor(activity!!.resources.getColor(R.color.grey))
        }else{
            if (modTfAnswer == true) {
                activateModTrueButton()
            } else if (modTfAnswer == false) {
                activateModFalseButton()
            }
        }

        Timber.d("ModTFAnswer $modTfAnswer")
        Timber.d("ModTF Words ${quizAnswer?.userAnswer}")

        layoutTrueOrFalseModified?.show()
    }

    /**
     * Options become tappable chips and answerList entries become tappable pair rows. Tapping a
     * chip selects it. Tapping a row then moves the selected text into that row, removes the chip
     * from view and clears the selection. If the row already held an answer, that answer first
     * goes back as a new chip. For example, with option "B" picked and a row holding "A", the row
     * shows "B" and "A" returns to the options.
     */
    fun renderMatchingType(quizAnswer: QuizAnswer, typeId: Int, matchingTypeQuestion: MatchingTypeQuestion?){
        resetControls()

        setTestQuestionType(typeId)

        QuizUtil.displayModifiedTFQuestionString(quizAnswer.question?.label, webQuestion, activity!!)

        val matchingPair = matchingTypeQuestion?.answerList
        val matchingOptions = matchingTypeQuestion?.optionsList

        if(matchingOptions != null) {
            for (i in 0 until matchingOptions.size) {
                addOptionsMatchingType(matchingOptions[i])
            }
        }

        if(matchingPair != null){
            for(i in 0 until matchingPair.size){
                var item: View = activity!!.layoutInflater.inflate(R.layout.item_matching_pair, null)
                val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParam.topMargin = 10
                item.layoutParams = layoutParam

                val tvMatchingNumber : TextView = item.findViewById(R.id.tvLabelMatchNo)
                val tvMatchingQuestion : TextView = item.findViewById(R.id.tvPairQuestion)
                val tvMatchingAnswer : TextView = item.findViewById(R.id.tvPairAnswer)
                val tvMatchingOption : TextView = item.findViewById(R.id.tvPairOption)

                tvMatchingNumber.setText((i + 1).toString() + ". ")
                tvMatchingQuestion.setText(matchingPair[i].name)

                // A saved answer is shown at once, and the row's placeholder option text is
                // hidden.
                if(matchingPair[i].userAnswer != null){
                    tvMatchingAnswer.setText(matchingPair[i].userAnswer)
                    tvMatchingOption.hide()
                    tvMatchingAnswer.show()
                }

                item?.setOnClickListener {

                    if (tvMatchingTypeSelected != null) {

                        // A visible answer means the row was filled before, so its text is
                        // returned to the options instead of being lost when it is replaced.
                        if (tvMatchingAnswer.visibility == View.VISIBLE) {
                            val stringAns: String = tvMatchingAnswer.text.toString()
                            addOptionsMatchingType(stringAns)
                        }

                        val selectedAnswer : CharSequence = tvMatchingTypeSelected?.text ?: ""
                        tvMatchingAnswer.text = selectedAnswer

                        tvMatchingOption.hide()
                        tvMatchingAnswer.show()
                        // The picked chip is hidden and the selection is cleared, so the same
                        // option cannot be applied to a second row.
                        tvMatchingTypeSelected?.hide()
                        layoutMatchingOptions?.removeView(tvMatchingTypeSelected)
                        tvMatchingTypeSelected = null
                    }
                }

                layoutMatchingPair?.addView(item)
            }

        }

        layoutMatchingType?.show()

    }

    /**
     * Both lists come from the user's saved answer and are changed in place by the adapter
     * callbacks. They must be assigned after resetControls, which sets them to null.
     */
    fun renderDragNDrop(quizAnswer: QuizAnswer?, typeId: Int, userAns : DragDropUserAns?){
        resetControls()
        dNDropGroups = userAns?.userGroups
        dNDropWords = userAns?.userOptions

        setTestQuestionType(typeId)

        QuizUtil.displayQuestionString(quizAnswer?.question?.label, webQuestion, activity!!)

        dNDropGroupAdapter =
            DragDropGroupAdapter(activity,
                { position, id, word ->
                    // on drag and drop
                    val groups = dNDropGroups
                    // The drop callback ignores drops while the groups list is null and drops at
                    // positions past the end of the list.
                    if(groups != null){
                        if(position < groups.size) {
                            // add the dragged word to the target group
                            val innerArray = groups[position].groupItems
                            innerArray.add(
                                DragDropGroupItem(
                                    id,
                                    word
                                )
                            )
                            // replace updated groups
                            dNDropGroupAdapter!!.submitList(groups)
                            // The list passed to submitList is the same object that was just
                            // changed in place, and notifyDataSetChanged makes every row bind
                            // again.
                            dNDropGroupAdapter!!.notifyDataSetChanged()

                            // remove from word option the same id
                            removeFromWordOption(
                                DragDropGroupItem(
                                    id,
                                    word
                                )
                            )
                            // refresh recyclerview
                            dNDropWordAdapter!!.submitList(dNDropWords)
                            // For example, dropping word id 7 on group 1 adds (7, word) to that
                            // group's items and removes the first word option with id 7 from the
                            // strip.
                            dNDropWordAdapter!!.notifyDataSetChanged()
                        }
                    }
                },
                { groupPosition, dropDropItem ->
                    // on Tap to Remove
                    // remove from list
                    dNDropGroups!![groupPosition].groupItems.remove(dropDropItem)
                    // refresh recyclerview
                    dNDropGroupAdapter!!.submitList(dNDropGroups)
                    // The tap-to-remove callback reverses a drop: the item leaves its group and is
                    // appended to the end of the word options.
                    dNDropGroupAdapter!!.notifyDataSetChanged()

                    // add back to the word options
                    dNDropWords!!.add(
                        dropDropItem
                    )
                    // refresh list.
                    dNDropWordAdapter!!.submitList(dNDropWords)
                    dNDropWordAdapter!!.notifyDataSetChanged()
                })


        dNDropWordAdapter =
            DragDropWordAdapter(
                activity
            )

        // The words scroll horizontally in a single strip, and the groups stack vertically.
        rvDragDropWords?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rvDragDropWords?.adapter = dNDropWordAdapter

        rvDragDropGroup?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rvDragDropGroup?.adapter = dNDropGroupAdapter

        // Refresh the word options once a drag ends
        rvDragDropWords?.setOnDragListener { _, e ->
            if (e.action == DragEvent.ACTION_DRAG_ENDED) {
                // When a drag ends, the strip is redrawn even if the word was not dropped on a
                // group.
                dNDropWordAdapter?.notifyDataSetChanged()
            }
            // Returning true for every event keeps this view receiving events for the whole drag,
            // including ACTION_DRAG_ENDED.
            true
        }

        rvDragDropGroup?.show()
        rvDragDropWords?.show()

        // The lists are submitted last, after both adapters are attached to their RecyclerViews.
        dNDropGroupAdapter?.submitList(dNDropGroups)
        dNDropWordAdapter?.submitList(dNDropWords)
    }

    /**
     * Sizes each tile to 70 percent of the screen width divided by the grid dimension. For
     * example, a 1080 pixel wide screen with dimensions 3 gives 1080 times 0.7 divided by 3, which
     * is 252 pixels. When userAns or its cells are null, the board stays hidden.
     */
    fun renderPuzzleType(quizAnswer: QuizAnswer, typeId: Int, userAns : PuzzleObject?){
        resetControls()

        setTestQuestionType(typeId)
        QuizUtil.displayModifiedTFQuestionString(quizAnswer.question?.label, webQuestion, activity!!)

        if(userAns != null) {

            if(userAns.puzzleCells != null) {

                var screenDimension = getScreenWidth()
                var widthItem = (screenDimension * 0.7)/(userAns.dimensions.toDouble())

                // The grid has as many columns as the puzzle dimension, replacing the one-column
                // manager set in init().
                val layoutManager = GridLayoutManager(
                    activity,
                    userAns.dimensions,
                    GridLayoutManager.VERTICAL,
                    false
                )

                rvPuzzleBoard?.layoutManager = layoutManager

                // This relies on the adapter that init() created. Before init() has run, the
                // update is skipped.
                puzzleAdapter?.updateItems(userAns.puzzleCells, widthItem.toInt())
                rvPuzzleBoard?.show()

                // A saved solved state is shown the same way onComplete shows it: accent
                // background plus the message.
                if (userAns.isPuzzleSolved) {
                    tvPuzzleMessage?.show()
                    rvPuzzleBoard?.setBackgroundColor(activity!!.getColor(R.color.colorAccent))
                } else {
                    rvPuzzleBoard?.setBackgroundColor(activity!!.getColor(R.color.white))
                }
            }
        }
    }

    /**
     * When wordHuntAns is non-null, the question's wordHuntObject must also be non-null, or the !!
     * operator throws. The board grid has colCount columns, and a new WordHuntBoardManager is
     * built over the saved words and cells. When wordHuntAns is null, both word-hunt views stay
     * hidden.
     */
    fun renderWordHunt(quizAnswer: QuizAnswer, typeId: Int, wordHuntAns : WordHuntAns?){
        resetControls()

        setTestQuestionType(typeId)
        QuizUtil.displayModifiedTFQuestionString(quizAnswer.question?.label, webQuestion, activity!!)

        if(wordHuntAns != null){
            val colCount = quizAnswer.question?.wordHuntObject!!.colCount
            val rowCount = quizAnswer.question?.wordHuntObject!!.rowCount

            rvWordHuntOptions?.layoutManager = LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The word options strip is filled from the saved answer words.
            wordHuntOptionAdapter?.submitList(wordHuntAns.answerWords)

            val layoutManager = GridLayoutManager(
                activity,
                colCount,
                GridLayoutManager.VERTICAL,
                false
            )

            rvWordHuntBoard?.layoutManager = layoutManager
            // The board uses the adapter created in init(), whose cell taps reach the manager
            // through the wordHuntBoardMgmr field.
            rvWordHuntBoard?.adapter = rvWordHuntAdapter
            rvWordHuntAdapter?.submitItems(wordHuntAns.answerCells)

            // Manager
            wordHuntBoardMgmr = WordHuntBoardManager(
                wordHuntAns.answerWords ?: java.util.ArrayList(),
                wordHuntAns.answerCells,
                { newArray, _ ->
                    // Board Listener
                    rvWordHuntAdapter?.updateItems(newArray)
                    // On a whole-board change, the manager's new cell array goes to the board and
                    // the word list is refreshed from the manager's wordArrays.
                    wordHuntOptionAdapter?.submitItems(wordHuntBoardMgmr?.wordArrays)
                },
                { newCell ->
                    val recyclerViewState: Parcelable? =
                        rvWordHuntBoard?.layoutManager?.onSaveInstanceState()
                    // For a single-cell change, the layout manager's state is saved before the
                    // update and restored after it, so the board does not jump away from where the
                    // user is.
                    rvWordHuntAdapter?.updateCell(newCell)
                    rvWordHuntBoard?.layoutManager?.onRestoreInstanceState(recyclerViewState)
                })

            rvWordHuntOptions?.show()
            rvWordHuntBoard?.show()
        }
    }

    /**
     * Builds a new snapshot from the current manager each time it is called. Before any
     * renderWordHunt, the manager is null and every field of the result is null.
     */
    fun getWordHuntData() : WordHuntAns {
        var myAnsWordHunt = WordHuntAns()
        myAnsWordHunt.userAnswerWords = wordHuntBoardMgmr?.userAnsWords
        myAnsWordHunt.answerWords = wordHuntBoardMgmr?.wordArrays
        myAnsWordHunt.answerCells = wordHuntBoardMgmr?.currentData
        myAnsWordHunt.answerIndeces = wordHuntBoardMgmr?.answerIndices

        return myAnsWordHunt
    }

    /**
     * Reads the default display's metrics through the window manager and returns the width in
     * pixels.
     */
    private fun  getScreenWidth() : Int{
        val metrics = DisplayMetrics()

        activity!!.getWindowManager().getDefaultDisplay().getMetrics(metrics)

        val height = metrics.heightPixels
        return metrics.widthPixels

    }

    /**
     * Removes at most one option: the first whose id matches. It returns at once, so no further
     * entries are checked after the list has shifted, and other options with the same id remain.
     */
    private fun removeFromWordOption(refItem: DragDropGroupItem) {

        // remove the first word option with the same id
        val nDataArray = dNDropWords
        if (nDataArray != null) {
            if (nDataArray.isNotEmpty()) {
                for (i in nDataArray.indices) {
                    if (nDataArray[i].id == refItem.id) {
                        if (nDataArray[i].word == nDataArray[i].word) {
                            // delete data!
                            nDataArray.removeAt(i)

                            return
                        }
                    }
                }
            }
        }
    }
    /**
     * Each chip's tap gives the previously selected chip the plain background again, then makes
     * this chip the selection with the highlighted background. So at most one chip is highlighted,
     * and tapping the same chip twice leaves it selected.
     */
    private fun addOptionsMatchingType(optionString : String){
        var item: View = activity!!.layoutInflater.inflate(R.layout.item_matching_option, null)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)

        layoutParams.topMargin = 10
        item.layoutParams = layoutParams
        item.findViewById<TextView>(R.id.tvPairOption).setText(optionString)

        item.setOnClickListener {
            var selectedTextView = item.findViewById<TextView>(R.id.tvPairOption)

            tvMatchingTypeSelected?.setBackgroundResource(R.drawable.fill_blue_1579_4)
            tvMatchingTypeSelected = selectedTextView

            tvMatchingTypeSelected?.setBackgroundResource(R.drawable.fill_blue_1579_matching_selected)

        }

        layoutMatchingOptions?.addView(item)
    }

    /**
     * Returns the option text of every child in layout order. Visibility is not checked, so hidden
     * chips are included too.
     */
    fun getOptionsStrings() : ArrayList<String> {
        var optionString = ArrayList<String>()

        val viewGroup = layoutMatchingOptions

        if (viewGroup != null) {
            for (v in 0 until viewGroup.childCount) {
                val itemInLayout = viewGroup.getChildAt(v)
                val matchingOption : TextView = itemInLayout.findViewById(R.id.tvPairOption)
                var optionValue = ""
                optionValue = matchingOption.text.toString()
                optionString.add(optionValue)
            }
        }

        return optionString
    }

    /**
     * Returns the answer text of each pair row in answerList order. A row that was never answered
     * gives whatever text its tvPairAnswer view held when inflated.
     */
    fun getPairStrings() : ArrayList<String>{
        var answerString = ArrayList<String>()

        val viewGroup = layoutMatchingPair

        if (viewGroup != null) {
            for (v in 0 until viewGroup.childCount) {
                val itemInLayout = viewGroup.getChildAt(v)
                val matchingAnswer : TextView = itemInLayout.findViewById(R.id.tvPairAnswer)
                var answerValue = ""
                answerValue = matchingAnswer.text.toString()
                answerString.add(answerValue)
            }
        }

        return answerString
    }

    /**
     * Must be called once after construction and before any puzzle or word-hunt render. It creates
     * the puzzle adapter, whose callbacks tint the board and report solved or unsolved to the
     * listener. It also creates the word-hunt adapters and finds the word-hunt views.
     */
    fun init(){

        puzzleAdapter =  PuzzleImageAdapter(activity, 1,
            object : PuzzleImageAdapterCallback{
                override fun onComplete() {

                    rvPuzzleBoard?.setBackgroundColor(activity.getColor(R.color.colorAccent))
                    listener?.updatePuzzleResult(true)
                    tvPuzzleMessage?.show()
                }

                override fun onIncomplete() {

                    rvPuzzleBoard?.setBackgroundColor(activity.getColor(R.color.white))

                    listener?.updatePuzzleResult(false)
                    tvPuzzleMessage?.hide()
                }

            })

        // A one-column grid is only a starting layout. renderPuzzleType replaces it with one whose
        // column count equals the puzzle dimension.
        val layoutManager = GridLayoutManager(
            activity,
            1,
            GridLayoutManager.VERTICAL,
            false
        )

        rvPuzzleBoard?.layoutManager = layoutManager
        rvPuzzleBoard?.adapter = puzzleAdapter

        // update List
        puzzleAdapter?.updateItems(null, 1)
        rvPuzzleBoard?.show()

        // The ItemTouchHelper, driven by the puzzle callback, handles the touch gestures on the
        // board's tiles.
        val mItemTouchHelper = PuzzleItemTouchHelperCallback(activity, puzzleAdapter)

        val touchHelper = ItemTouchHelper(mItemTouchHelper)
        touchHelper.attachToRecyclerView(rvPuzzleBoard)

        // Board taps go to whatever manager is current. Until renderWordHunt creates one, the safe
        // call ignores them.
        rvWordHuntAdapter = WordHuntBoardAdapter(activity) { cell ->
            wordHuntBoardMgmr?.clickCell(cell)
        }
        rvWordHuntBoard = activity.findViewById(R.id.rvWordHuntBoard)
        rvWordHuntOptions = activity.findViewById(R.id.rvWordHuntOptions)
        wordHuntOptionAdapter = WordHuntOptionsAdapter(activity)
        rvWordHuntOptions?.adapter = wordHuntOptionAdapter

    }

    override fun openDialog(word: String, index: Int) {
    }

    @JavascriptInterface
    override fun saveWordAnswers(answers: String) {
    }
}
