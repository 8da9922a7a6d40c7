/*
 * Drives one quiz screen: it looks up the activity's views, wires the navigation, true/false and
 * submit buttons, draws each question through QuestionRenderer by its questionTypeId, and turns
 * the learner's input into the answer string handed to QuizManagerInterface. Per-type answer state
 * lives in shared fields that renderQuestion seeds from the QuizAnswer and getCurrentAnswer
 * refreshes from the renderer's views. Each Back, Next, Submit and timeout path passes all of
 * these fields to the listener together. For questionTypeId 11 the answer is first pulled out of
 * the WebView by an asynchronous script call, so the listener is reached only from the script's
 * callback. A CountDownTimer keeps remainingTime current and submits on expiry, and
 * renderScoreBoard swaps the question views for the results.
 */
package com.elvevel.vsmartschool.modules.quiz

import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.quiz.DragDropGroup
import com.elvevel.vschoolcore.module.quiz.DragDropUserAns
import com.elvevel.vschoolcore.module.quiz.GuessMultipleCell
import com.elvevel.vschoolcore.module.quiz.GuessMultipleWord
import com.elvevel.vschoolcore.module.quiz.MatchingTypeItem
import com.elvevel.vschoolcore.module.quiz.MatchingTypeQuestion
import com.elvevel.vschoolcore.module.quiz.PuzzleImage
import com.elvevel.vschoolcore.module.quiz.PuzzleObject
import com.elvevel.vschoolcore.module.quiz.QuizAnswer
import com.elvevel.vschoolcore.module.quiz.QuizResults
import com.elvevel.vschoolcore.module.quiz.WordHuntAns
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

/**
 * Holds the answer state for whichever question is on screen. setupUIControls must run before the
 * buttons respond. getCurrentAnswer reads the fields and renderer state that the matching
 * renderQuestion call set up, so the two must be called for the same question.
 */
class QuizManager(
    var activity: QuizActivity,
    var listener: QuizManagerInterface? = null
) : QRendererInterface {

    var puzzleAnswer: PuzzleObject? = null
    var dNDropAnswer: DragDropUserAns? = null;
    /**
     * Receives this manager as its QRendererInterface, so it can report back through the overrides
     * near the end of this class.
     */
    var qRenderer: QuestionRenderer = QuestionRenderer(activity, this)
    var ansRenderer: ShowAnswerRenderer = ShowAnswerRenderer(activity)
    /**
     * Replaced on every initializeTimer call, which cancels the earlier timer first;
     * cancelCountDownTimer stops the current one.
     */
    var countDownTimer: CountDownTimer? = null
    var wordHuntAns: WordHuntAns? = null

    //UNIVERSAL ANSWER VARS
    var tfAnswer: Boolean? = null
    /**
     * Holds a position in the current question's choices list, not a choice id. -1 means nothing
     * is selected, and getCurrentAnswer then returns an empty string for type 1.
     */
    var choiceAnswer: Int = -1
    var gWordMutipleAnswer: GuessMultipleWord? = null
    var modTfAnswer: Boolean? = null
    var matchingTypeAnswer: MatchingTypeQuestion? = null
    /**
     * Holds the milliseconds still left on the countdown and is written on each tick; Submit
     * formats it as the duration it sends. It starts at 0, so without a timer Submit sends
     * "00:00:00" unless an earlier timer left a value.
     */
    var remainingTime: Long = 0

    //INITIALIZE VIEWS
    var progressLoading: ProgressBar? = activity.findViewById(R.id.progressLoading)
    var tvLoading: TextView? = activity.findViewById(R.id.tvLoading)
    var tvQuizTimer: TextView? = activity.findViewById(R.id.tvQuizTimer)
    var tvModuleHeader: TextView? = activity.findViewById(R.id.tvModuleHeader)
    var tvQuestionLabel: TextView? = activity.findViewById(R.id.tvQuestionLabel)
    var seekbarQuestions: SeekBar? = activity.findViewById(R.id.seekbarQuestions)
    var btnQuestionNext: Button? = activity.findViewById(R.id.btnQuestionNext)
    var btnSubmit: Button? = activity.findViewById(R.id.btnSubmit)
    var layoutQuestion: ConstraintLayout? = activity.findViewById(R.id.layoutQuestion)
    var tvUnsupportedType: TextView? = activity.findViewById(R.id.tvUnsupportedType)

    //TF simple
    var layoutTrueOrFalseSimple: LinearLayout? = activity.findViewById(R.id.layoutTrueOrFalseSimple)
    var layoutEssayAnswer: LinearLayout? = activity.findViewById(R.id.layoutEssayAnswer)

    //TF Modified
    var webQuestion: WebView? = activity.findViewById(R.id.webQuestion)
    var etEssayAnswer: EditText? = activity.findViewById(R.id.etEssayAnswer)

    //Multiple Choice
    var layoutMultipleChoice: LinearLayout? = activity.findViewById(R.id.layoutMultipleChoice)

    //Guess the word
    var layoutGuessSingleWord: ConstraintLayout? =
        activity.findViewById(R.id.layoutGuessSingleWord)
    var btnQuestionBack: Button? = activity.findViewById(R.id.btnQuestionBack)


    //TRUE FALSE
    var btnTrueSimple: Button? = activity.findViewById(R.id.btnTrueSimple)
    var btnFalseSimple: Button? = activity.findViewById(R.id.btnFalseSimple)

    //SHOW RESULTS
    var ivBack: ImageView? = activity.findViewById(com.elvevel.vschoolcore.R.id.ivBack)
    var layoutQuiz: ConstraintLayout? = activity.findViewById(R.id.layoutQuiz)
    var tvScoreValue: TextView? = activity.findViewById(R.id.tvScoreValue)
    var tvScoreLabel: TextView? = activity.findViewById(R.id.tvScoreLabel)
    var tvAnswerSubmitted: TextView? = activity.findViewById(R.id.tvAnswerSubmitted)
    var tvQuizMessage: TextView? = activity.findViewById(R.id.tvQuizMessage)
    var layoutScoreBoard: ConstraintLayout? = activity.findViewById(R.id.layoutScoreBoard)
    var layoutAnswerMenu: ConstraintLayout? = activity.findViewById(R.id.layoutAnswerMenu)
    var btnToggleAnswer: Button? = activity.findViewById(R.id.btnToggleAnswer)
    var tvScoreDuration: TextView? = activity.findViewById(R.id.tvScoreDuration)
    var tvScoreTime: TextView? = activity.findViewById(R.id.tvScoreTime)
    var layoutAnswer: ConstraintLayout? = activity.findViewById(R.id.layoutAnswer)

    //guessTheWordMultiple
    var tableGuessTheWord: TableLayout? = activity.findViewById(R.id.tableGuessTheWord)

    //TrueOrFalse Modified
    var btnTrueModified: Button? = activity.findViewById(R.id.btnTrueModified)
    var btnFalseModified: Button? = activity.findViewById(R.id.btnFalseModified)

    //Matching Type
    var layoutMatchingType: LinearLayout? = activity.findViewById(R.id.layoutMatchingType)

    /**
     * Must be called once after construction: it installs every click listener and then calls
     * qRenderer.init(). Back, Next and Submit share one shape: show the loading dialog, gather the
     * current answer, hide the dialog, and call the listener with the answer string plus every
     * per-type answer field.
     */
    fun setupUIControls() {
        btnQuestionBack?.setOnClickListener {
            val curr: QuizAnswer? = listener?.getCurrentQuestionValue()
            val isModifiedTF: Boolean = curr?.question?.questionTypeId == 11
            listener?.showLoadingDialog()
            if (isModifiedTF) {
                // For type 11 the words live in the WebView page, so saveWords is run there with
                // the current true/false choice. The listener call waits for the callback, whose
                // argument is the script's return value encoded as JSON; here that value is passed
                // on as received.
                webQuestion?.evaluateJavascript("saveWords('" + modTfAnswer + "');") { s ->
                    Timber.d("get word answers: $s")
                    listener?.hideLoadingDialog()
                    listener?.onPrevQuestion(
                        s,
                        tfAnswer,
                        choiceAnswer,
                        gWordMutipleAnswer,
                        modTfAnswer,
                        matchingTypeAnswer,
                        dNDropAnswer,
                        puzzleAnswer,
                        wordHuntAns
                    )
                }
            } else {
                // Other types are read synchronously, so the dialog is hidden again right away.
                listener?.hideLoadingDialog()
                listener?.onPrevQuestion(
                    getCurrentAnswer(curr),
                    tfAnswer,
                    choiceAnswer,
                    gWordMutipleAnswer,
                    modTfAnswer,
                    matchingTypeAnswer,
                    dNDropAnswer,
                    puzzleAnswer,
                    wordHuntAns
                )
            }
        }
        // For type 11, Next wraps the script result through createModTfAnswerJsonString before
        // calling the listener.
        btnQuestionNext?.setOnClickListener {
            val curr: QuizAnswer? = listener?.getCurrentQuestionValue()
            val isModifiedTF: Boolean = curr?.question?.questionTypeId == 11
            listener?.showLoadingDialog()
            if (isModifiedTF) {
                webQuestion?.evaluateJavascript("saveWords('" + modTfAnswer + "');") { s ->
                    Timber.d("get word answers: $s")
                    // Wraps the script result with the label. Example: true and ["cat","dog"]
                    // become {"label":true,"answerWordsArray":["cat","dog"]}.
                    val remadeString = createModTfAnswerJsonString(modTfAnswer, s)
                    listener?.hideLoadingDialog()
                    listener?.onNextQuestion(
                        remadeString,
                        tfAnswer,
                        choiceAnswer,
                        gWordMutipleAnswer,
                        modTfAnswer,
                        matchingTypeAnswer,
                        dNDropAnswer,
                        puzzleAnswer,
                        wordHuntAns
                    )
                }
            } else {
                listener?.hideLoadingDialog()
                listener?.onNextQuestion(
                    getCurrentAnswer(curr),
                    tfAnswer,
                    choiceAnswer,
                    gWordMutipleAnswer,
                    modTfAnswer,
                    matchingTypeAnswer,
                    dNDropAnswer,
                    puzzleAnswer,
                    wordHuntAns
                )
            }
        }
        // Submits the whole quiz. The duration sent is built from remainingTime, the time left on
        // the clock, not the time used.
        btnSubmit?.setOnClickListener {
            val curr: QuizAnswer? = listener?.getCurrentQuestionValue()
            val isModifiedTF: Boolean = curr?.question?.questionTypeId == 11
            listener?.showLoadingDialog()
            if (isModifiedTF) {
                webQuestion?.evaluateJavascript("saveWords('" + modTfAnswer + "');") { s ->
                    Timber.d("get word answers: $s")
                    listener?.apply {
                        val remadeString = createModTfAnswerJsonString(modTfAnswer, s)
                        // Splits milliseconds into whole hours, minutes and seconds by successive
                        // subtraction and integer division. Example: remainingTime 3,723,000 gives
                        // 1 hour, 2 minutes and 3 seconds, which DecimalFormat("00") pads to
                        // "01:02:03".
                        val hours = remainingTime / (1000 * 60 * 60)
                        val minutes = (remainingTime - (hours * 60 * 60 * 1000)) / (1000 * 60)
                        val seconds = (remainingTime - (hours * 60 * 60 * 1000) - (minutes * 1000 * 60)) / 1000

                        val formatter: NumberFormat = DecimalFormat("00")
                        val duration = formatter.format(hours) +
                                ":" + formatter.format(minutes) +
                                ":" + formatter.format(seconds)

                        // Inside apply the receiver is already the non-null listener, so
                        // hideLoadingDialog and submitAnswersToApi resolve to it.
                        listener?.let {
                            hideLoadingDialog()
                            submitAnswersToApi(
                                remadeString,
                                tfAnswer,
                                choiceAnswer,
                                gWordMutipleAnswer,
                                modTfAnswer,
                                matchingTypeAnswer,
                                dNDropAnswer,
                                puzzleAnswer,
                                wordHuntAns,
                                duration
                            )
                        }
                    }
                }
            } else {
                // Uses the same time split as the WebView branch, done before the listener call
                // because there is no callback to wait for.
                val hours = remainingTime / (1000 * 60 * 60)
                val minutes = (remainingTime - (hours * 60 * 60 * 1000)) / (1000 * 60)
                val seconds = (remainingTime - (hours * 60 * 60 * 1000) - (minutes * 1000 * 60)) / 1000

                val formatter: NumberFormat = DecimalFormat("00")
                val duration = formatter.format(hours) +
                        ":" + formatter.format(minutes) +
                        ":" + formatter.format(seconds)
                listener?.apply {
                    hideLoadingDialog()
                    submitAnswersToApi(
                        getCurrentAnswer(curr),
                        tfAnswer,
                        choiceAnswer,
                        gWordMutipleAnswer,
                        modTfAnswer,
                        matchingTypeAnswer,
                        dNDropAnswer,
                        puzzleAnswer,
                        wordHuntAns,
                        duration
                    )
                }
            }
        }
        // Plain true/false only records the choice and restyles the buttons; the answer string is
        // built later from tfAnswer in getCurrentAnswer.
        btnTrueSimple?.setOnClickListener {
            tfAnswer = true
            qRenderer.activateTrueButton()
        }
        btnFalseSimple?.setOnClickListener {
            tfAnswer = false
            qRenderer.activateFalseButton()
        }

        btnTrueModified?.setOnClickListener {
            // The guard makes a repeat tap on the already chosen button do nothing, so the page is
            // switched only when the choice changes, including the first choice away from null.
            if (modTfAnswer != true) {
                //SET MOD TF VALUE
                modTfAnswer = true
                qRenderer.activateModTrueButton()
                // True asks the page to restore its old values; false, below, puts it into modify
                // mode.
                webQuestion?.evaluateJavascript("resetToOldValues();", null)
            }
        }

        btnFalseModified?.setOnClickListener {
            if (modTfAnswer != false) {
                //SET MOD TF VALUE
                modTfAnswer = false
                qRenderer.activateModFalseButton()
                webQuestion?.evaluateJavascript("changeToModifyMode();", null)
            }
        }
        qRenderer.init()
    }

    /**
     * The loading indicator and its text are always shown and hidden together.
     */
    fun showLoading() {
        progressLoading?.show()
        tvLoading?.show()
    }

    fun hideLoading() {
        progressLoading?.hide()
        tvLoading?.hide()
    }

    /**
     * Next and Submit share one slot: each of these two methods shows one button and hides the
     * other.
     */
    fun showNextButton() {
        btnQuestionNext?.show()
        btnSubmit?.hide()
    }

    fun showSubmitButton() {
        btnSubmit?.show()
        btnQuestionNext?.hide()
    }

    /**
     * The duration is read as "H:M:S". A null or empty duration hides the label and starts no
     * timer, so remainingTime stays as it was. A timer from an earlier call is cancelled first.
     */
    fun initializeTimer(sectionModel: SectionItem?) {
        countDownTimer?.cancel()
        val duration = sectionModel?.quizSettings?.duration
        if (duration.isNullOrEmpty()) {
            tvQuizTimer?.hide()
            return
        }
        val countDownInterval = 1000L

        var hours = 0
        var minutes = 0
        var seconds = 0
        var milis = 0
        val durationString = duration.split(":").toTypedArray()
        try {
            // A duration that fails to parse (fewer than three parts or a non-number) hides the
            // label and starts no timer, as an empty duration does.
            hours = durationString[0].toInt()
            minutes = durationString[1].toInt()
            seconds = durationString[2].toInt()

            // "00:00:00" leaves milis at 0. A CountDownTimer started with 0 ms calls onFinish at
            // once, so the quiz is submitted straight away. Int arithmetic overflows above roughly
            // 596 hours. Example: "00:30:00" gives 1,800,000 ms.
            milis = (seconds * 1000) + (minutes * 60 * 1000) + (hours * 60 * 60 * 1000)
        } catch (e: Exception) {
            e.printStackTrace()
            tvQuizTimer?.hide()
            return
        }

        val formatter: NumberFormat = DecimalFormat("00")
        val result =
            formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(
                seconds
            )
        tvQuizTimer?.setText(result)
        tvQuizTimer?.show()

        // Cleared before the new timer starts, so a value left by an earlier timer is not
        // submitted before the first tick.
        remainingTime = 0L
        countDownTimer = object : CountDownTimer(milis.toLong(), countDownInterval) {
            // On expiry the quiz is submitted with the same answer gathering as Submit, but
            // without the loading dialog and with the duration fixed at "00:00:00".
            override fun onFinish() {
                tvQuizTimer?.setText("Time ended")

                // Reads the question on screen at expiry, so its current input is included in the
                // submission.
                val curr: QuizAnswer? = listener?.getCurrentQuestionValue()
                val isModifiedTF: Boolean = curr?.question?.questionTypeId == 11
                if (isModifiedTF) {
                    webQuestion?.evaluateJavascript("saveWords('" + modTfAnswer + "');") { s ->
                        Timber.d("get word answers: $s")
                        val remadeString = createModTfAnswerJsonString(modTfAnswer, s)
                        listener?.submitAnswersToApi(
                            remadeString,
                            tfAnswer,
                            choiceAnswer,
                            gWordMutipleAnswer,
                            modTfAnswer,
                            matchingTypeAnswer,
                            dNDropAnswer,
                            puzzleAnswer,
                            wordHuntAns,
                            "00:00:00"
                        )
                    }
                } else {
                    listener?.submitAnswersToApi(
                        getCurrentAnswer(curr),
                        tfAnswer,
                        choiceAnswer,
                        gWordMutipleAnswer,
                        modTfAnswer,
                        matchingTypeAnswer,
                        dNDropAnswer,
                        puzzleAnswer,
                        wordHuntAns,
                        "00:00:00"
                    )
                }
            }

            // Each tick, about once a second, stores the time left for Submit and redraws the
            // label.
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                updateTimer(millisUntilFinished)
            }
        }.start()
    }

    /**
     * currQuestionNum is zero-based. Example: 0 of 10 shows "Question 1 / 10" and puts the seek
     * bar at 1 of 10, so the last question fills it. A null section name falls back to
     * "Assessment".
     */
    fun updateQuestionNumber(
        sectionModel: SectionItem?,
        currQuestionNum: Int,
        totalQuestionNum: Int
    ) {
        tvModuleHeader?.setText(sectionModel?.name ?: "Assessment")
        val newQuestionNum = currQuestionNum + 1
        tvQuestionLabel?.setText("Question $newQuestionNum / $totalQuestionNum")
        tvQuestionLabel?.show()
        seekbarQuestions?.setMax(totalQuestionNum)
        seekbarQuestions?.setProgress(newQuestionNum)
        seekbarQuestions?.show()
    }

    /**
     * Formats milliseconds as HH:MM:SS by the same split Submit uses. Example: 65,000 ms shows
     * "00:01:05". Hours are padded to at least two digits but not capped, so 100 hours shows
     * "100:00:00".
     */
    private fun updateTimer(millis: Long) {
        val hours = millis / (1000 * 60 * 60)
        val minutes = (millis - (hours * 60 * 60 * 1000)) / (1000 * 60)
        val seconds = (millis - (hours * 60 * 60 * 1000) - (minutes * 1000 * 60)) / 1000

        val formatter: NumberFormat = DecimalFormat("00")
        val result =
            formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(
                seconds
            )
        tvQuizTimer?.setText(result)
    }

    /**
     * Shows the question and picks a renderer by questionTypeId. Where a type keeps structured
     * state, the stored user answer on quizAnswer is reused when present; otherwise a fresh answer
     * is built from the question. Only the field for this type is set, so the other answer fields
     * keep whatever earlier questions left in them. A null quizAnswer or an unknown id ends in
     * renderUnsupportedType with -1.
     */
    fun renderQuestion(
        quizAnswer: QuizAnswer?,
        currentQuestionIndex: Int,
        totalQuestions: Int
    ) {
        layoutQuestion?.show()
        val newQuestionNum = currentQuestionIndex + 1
        tvQuestionLabel?.setText("Question $newQuestionNum / $totalQuestions")
        seekbarQuestions?.setMax(totalQuestions)
        seekbarQuestions?.setProgress(newQuestionNum)

        when (quizAnswer?.question?.questionTypeId) {
            // Types 4, 3 and 2 share renderTextType; getCurrentAnswer reads their answer back from
            // etEssayAnswer.
            4 -> {
                qRenderer.renderTextType(quizAnswer, 4)
            }
            3 -> {
                qRenderer.renderTextType(quizAnswer, 3)
            }
            2 -> {
                qRenderer.renderTextType(quizAnswer, 2)
            }
            7 -> {
                // The stored Boolean, which may be null, seeds tfAnswer, so a revisited question
                // shows its earlier pick.
                tfAnswer = quizAnswer.userAnswerBoolean
                qRenderer.renderTF(quizAnswer, 7, tfAnswer)
            }
            1 -> {
                // The stored value is a position in the choices list, as choiceAnswer expects.
                choiceAnswer = quizAnswer.userAnswerChoice
                qRenderer.renderMultipleChoice(
                    quizAnswer,
                    1,
                    choiceAnswer
                )
            }
            10 -> {
                gWordMutipleAnswer = quizAnswer.userAnswerGuessWordMultiple
                // guessWordType must be exactly "single" or "multiple"; any other value, null
                // included, is drawn as unsupported.
                if (quizAnswer.question?.guessWordType == "single") {
                    qRenderer.renderGuessTheWordSingle(quizAnswer, 10)
                } else if (quizAnswer.question?.guessWordType == "multiple") {
                    qRenderer.renderGuessTheWordMultiple(quizAnswer, 10)
                } else {
                    qRenderer.renderUnsupportedType(
                        quizAnswer,
                        -1
                    )
                }
            }
            11 -> {
                modTfAnswer = quizAnswer.userAnswerModTfBoolean
                qRenderer.renderModifiedTF(
                    quizAnswer,
                    11,
                    modTfAnswer
                )
            }
            5 -> {
                //RENDER MATCHING TYPE LAYOUT
                if (quizAnswer.userAnswerMatchingType != null) {
                    matchingTypeAnswer = quizAnswer.userAnswerMatchingType
                    Timber.d("Use Existing!")
                } else {
                    // A fresh answer starts with the question's answer and option lists added into
                    // the new object's lists. If the question has no matching data, both lists
                    // stay as MatchingTypeQuestion() created them.
                    matchingTypeAnswer = MatchingTypeQuestion()
                    if (quizAnswer.question?.matchingTypeQuestion != null) {
                        matchingTypeAnswer?.answerList?.addAll(
                            quizAnswer.question?.matchingTypeQuestion!!.answerList
                        )
                        matchingTypeAnswer?.optionsList?.addAll(
                            quizAnswer.question?.matchingTypeQuestion!!.optionsList
                        )
                    }
                    Timber.d("Fresh Load")
                }
                qRenderer.renderMatchingType(
                    quizAnswer,
                    5,
                    matchingTypeAnswer
                )
            }
            6 -> {
                if (quizAnswer.userAnswerDragAndDrop != null) {
                    dNDropAnswer = quizAnswer.userAnswerDragAndDrop
                } else {
                    //INITIALIZE AND MATCH THE NEW DRAG AND DROP
                    val user = DragDropUserAns()
                    // The learner's groups carry only id and groupName from the question's groups.
                    user.userGroups = ArrayList()
                    if (quizAnswer.question?.dragDropGroups != null) {
                        if (!quizAnswer!!.question!!.dragDropGroups.isNullOrEmpty()) {
                            for (g in quizAnswer!!.question!!.dragDropGroups) {
                                val newG = DragDropGroup()
                                newG.id = g.id
                                newG.groupName = g.groupName

                                user.userGroups!!.add(newG)
                            }
                        }
                    }

                    //INITIALIZE AND ADD ALL THE DRAG AND DROP OPTIONS
                    user.userOptions = ArrayList()
                    // Every item from every group goes into one option pool, which is then
                    // shuffled so the pieces are not shown grouped. The shuffle runs only when the
                    // question has dragDropGroups. The fresh answer is kept in dNDropAnswer and is
                    // not written onto quizAnswer.
                    if (quizAnswer.question?.dragDropGroups != null) {
                        if (!quizAnswer!!.question!!.dragDropGroups.isNullOrEmpty()) {
                            for (g in quizAnswer!!.question!!.dragDropGroups) {
                                if (!g!!.groupItems.isNullOrEmpty()) {
                                    user.userOptions!!.addAll(g.groupItems)
                                }
                            }
                        }

                        //SHUFFLE THE OPTION PIECES
                        Collections.shuffle(user.userOptions)
                    }

                    dNDropAnswer = user
                }
                qRenderer.renderDragNDrop(quizAnswer, 6, dNDropAnswer)
            }
            9 -> {
                if (quizAnswer?.userAnswerPuzzle != null) {
                    puzzleAnswer = quizAnswer.userAnswerPuzzle
                } else {
                    //INITIALIZE PUZZLE ANSWER
                    val user = PuzzleObject()
                    // A missing dimensions value becomes -1, and the puzzle starts unsolved.
                    user.dimensions =
                        quizAnswer?.question?.puzzleObject?.dimensions ?: -1
                    user.imageUrl = quizAnswer?.question?.puzzleObject?.imageUrl
                    user.puzzleCells = quizAnswer?.question?.puzzleObject?.puzzleCells
                    user.isPuzzleSolved = false

                    puzzleAnswer = user
                    // Unlike the drag-and-drop case, the new answer is also stored on quizAnswer,
                    // so a later render of this question takes the reuse branch.
                    quizAnswer?.userAnswerPuzzle = user
                }

                qRenderer.renderPuzzleType(quizAnswer, 9, puzzleAnswer)
            }
            8 -> {
                if (quizAnswer?.userAnswerWordHunt != null) {
                    wordHuntAns = quizAnswer.userAnswerWordHunt
                } else {
                    //INITIALIZE THE WORD HUNT ANSWER
                    wordHuntAns = WordHuntAns()

                    wordHuntAns!!.apply {
                        // A new word hunt answer takes both answerWords and userAnswerWords from
                        // the question's wordOptions and starts with no answer indexes.
                        answerWords = quizAnswer?.question?.wordHuntObject?.wordOptions
                        userAnswerWords = quizAnswer?.question?.wordHuntObject?.wordOptions
                        answerIndeces = ArrayList()
                        answerCells = quizAnswer?.question?.wordHuntObject?.cells
                    }
                }
                qRenderer.renderWordHunt(quizAnswer, 8, wordHuntAns)
            }
            else -> {
                qRenderer.renderUnsupportedType(
                    quizAnswer,
                    -1
                )
            }
        }
    }

    /**
     * Builds the answer string for the current question from the views and renderer state, and
     * updates the matching answer field on the way for types 10, 5, 6, 9 and 8. It returns an
     * empty string when current is null, when the type has no branch, and in most branches when
     * nothing has been answered.
     */
    fun getCurrentAnswer(current: QuizAnswer?): String {
        var quizAns = ""
        val choiceId = choiceAnswer

        when (current?.question?.questionTypeId) {
            4, 2, 3 -> {
                quizAns = etEssayAnswer?.text.toString()
            }
            // Produces {"label":true} or {"label":false}; a null tfAnswer leaves the result empty.
            7 -> {
                if (null != tfAnswer) {
                    val labelAnswer = JSONObject()
                    labelAnswer.put("label", tfAnswer)
                    quizAns = labelAnswer.toString()
                }
            }
            11 -> {
                if (modTfAnswer == true) {
                    current?.userAnswer?.let {
                        quizAns = it
                    }
                }
            }
            1 -> {
                // choiceId is a position, and the JSON holds that choice's id. Example: choiceId 2
                // over choices with ids 10, 11 and 12 gives "[12]"; an index past the end gives an
                // empty string.
                if (choiceId != -1) {
                    val ch = current.question?.choices
                    if (ch != null) {
                        if (choiceId < ch.size) {
                            val choice = ch[choiceId]
                            Timber.d("choiceId: ${choice?.id}")
                            val jsonChoices = JSONArray()
                            jsonChoices.put(choice?.id)
                            quizAns = jsonChoices.toString()
                        }
                    }
                }
            }
            10 -> {
                //IF "SINGLE"
                if (current.question?.guessWordType == "single") {
                    //GET USER ANSWER
                    val tempListSingle = arrayListOf<String>()
                    // layoutGuessSingleWord must exist here, or the !! throws. Child 0 is skipped
                    // and each later child holds one etAns box. Empty boxes become a single space
                    // so letter positions survive: boxes C, empty, T give "C T".
                    for (i in 1 until layoutGuessSingleWord!!.childCount) {
                        val ans =
                            layoutGuessSingleWord!!.getChildAt(i).findViewById(R.id.etAns) as EditText
                        if (ans.text.toString().isNotEmpty()) {
                            tempListSingle.add(ans.text.toString())
                        } else {
                            tempListSingle.add(" ")
                        }
                    }

                    for (s in tempListSingle) {
                        if (tempListSingle.isEmpty()) {
                            quizAns += " "
                        } else {
                            quizAns += s
                        }
                    }
                } else if (current.question?.guessWordType == "multiple") {
                    //IF "MULTIPLE"
                    val guessWordArray = current.question?.multipleGuessQuestion?.items
                    val tempListMultiple = arrayListOf<GuessMultipleCell?>()

                    if (guessWordArray != null && guessWordArray.size > 0) {
                        for (gix in guessWordArray.indices) {
                            val currGuessWord = guessWordArray[gix]

                            //GET COL | ROW (Check if above -1)
                            val col = currGuessWord?.col ?: -1
                            val row = currGuessWord?.row ?: -1
                            // Cells with no row or col, or outside the table's rows or a row's
                            // cells, are left out of the result. Each kept cell gets its typed
                            // letter upper-cased and is marked answered.
                            if (col != -1 && row != -1) {
                                if (tableGuessTheWord != null && row < tableGuessTheWord!!.childCount) {
                                    //GET ROW
                                    val guessRow = tableGuessTheWord!!.getChildAt(row) as TableRow?
                                    if (guessRow != null && col < guessRow.childCount) {
                                        //GET EDIT TEXT
                                        val etAns =
                                            guessRow.getChildAt(col)
                                                .findViewById(R.id.etAns) as EditText
                                        currGuessWord?.letter = etAns.text.toString().toUpperCase()
                                        currGuessWord?.isAnswered = true
                                        tempListMultiple.add(currGuessWord)
                                    }
                                }
                            }
                        }
                    }

                    //SET ANSWER LIST
                    gWordMutipleAnswer = current.question?.multipleGuessQuestion
                    // The answer object takes the question's multipleGuessQuestion with its items
                    // set to only the cells read above, and the string is those same cells as
                    // JSON.
                    gWordMutipleAnswer?.items = tempListMultiple as ArrayList<GuessMultipleCell>
                    quizAns = convertGuessMultipleToJsonString(tempListMultiple)
                }
            }
            // Pairs the renderer's current pair strings with answerList by position. Example:
            // answerList entries A and B with pairs "x" and "y" give two objects carrying A's and
            // B's id and name with "answer" set to "x" and "y"; that key holds the learner's pair,
            // not the stored answer. If the two counts differ, the result is "[]" and answerList
            // is emptied.
            5 -> {
                //ORIGINAL ANSWERS
                var origAnswers = qRenderer.getOptionsStrings()
                matchingTypeAnswer?.optionsList = origAnswers

                //NEW ANSWERS
                var indiContainer = qRenderer.getPairStrings()

                //CONVERT ALL ANSWERS TO A JSON ARRAY
                val newAnsList = arrayListOf<MatchingTypeItem>()
                val ansJSONArr = JSONArray()
                val currentAnswerList = matchingTypeAnswer?.answerList
                if (currentAnswerList != null && indiContainer.size == currentAnswerList.size) {
                    for (i in currentAnswerList.indices) {
                        val userChoice =
                            MatchingTypeItem()
                        userChoice.id = currentAnswerList[i].id
                        userChoice.name = currentAnswerList[i].name
                        userChoice.answer = currentAnswerList[i].answer
                        userChoice.userAnswer = indiContainer[i]

                        newAnsList.add(userChoice)

                        //SET JSON ARRAY
                        val jsonM = JSONObject()
                        jsonM.put("id", userChoice.id)
                        jsonM.put("name", userChoice.name)
                        jsonM.put("answer", userChoice.userAnswer)

                        ansJSONArr.put(jsonM)
                    }
                }

                matchingTypeAnswer?.answerList = newAnsList
                quizAns = ansJSONArr.toString()
            }
            // The renderer's current groups and word pool replace the stored ones. Each group is
            // then written as an object with id, name and an items array of id and word; a group
            // without items gets an empty items array, and no groups gives "[]".
            6 -> {
                dNDropAnswer?.userGroups = qRenderer.dNDropGroups
                dNDropAnswer?.userOptions = qRenderer.dNDropWords

                //ADD NEW GROUP JSON ARRAY
                val arrayJsonUpper = JSONArray()
                if (dNDropAnswer?.userGroups != null) {
                    if (!dNDropAnswer!!.userGroups.isNullOrEmpty()) {
                        for (gix in dNDropAnswer!!.userGroups!!.indices) {
                            val gAns = dNDropAnswer!!.userGroups?.get(gix)

                            //GROUP JSON
                            val groupJSON = JSONObject()
                            groupJSON.put("id", gAns!!.id)
                            groupJSON.put("name", gAns!!.groupName)

                            //GROUP ITEMS JSON ARRAY
                            val groupItems = JSONArray()
                            if (!gAns.groupItems.isNullOrEmpty()) {
                                for (iix in gAns.groupItems.indices) {
                                    val gItem = gAns.groupItems[iix]
                                    val itemJson = JSONObject()
                                    itemJson.put("id", gItem.id)
                                    itemJson.put("word", gItem.word)

                                    groupItems.put(itemJson)
                                }
                            }
                            groupJSON.put("items", groupItems)

                            arrayJsonUpper.put(groupJSON)
                        }
                    }
                }

                quizAns = arrayJsonUpper.toString()
            }
            9 -> {
                //GET THE CELLS ANSWER
                val dndA = qRenderer.puzzleAdapter
                // The adapter's current cell order is copied into a new list that becomes
                // puzzleCells.
                if (dndA?.currentList != null) {
                    val ansStates = arrayListOf<PuzzleImage>()
                    ansStates.addAll(dndA?.currentList!!)

                    puzzleAnswer?.puzzleCells = ansStates
                }

                //IF THE PUZZLE IS SOLVED
                if (puzzleAnswer?.isPuzzleSolved == true) {
                    // Only a solved puzzle yields {"puzzle_solved":true}; an unsolved one gives an
                    // empty string. isPuzzleSolved is set through updatePuzzleResult.
                    val ansJson = JSONObject()
                    ansJson.put("puzzle_solved", true)

                    quizAns = ansJson.toString()
                }
            }
            // The renderer's word hunt data replaces wordHuntAns and is sent as
            // {"answersIndex":[...],"answerWords":[...]}, with each entry's word as a string. Null
            // data leaves the result empty and wordHuntAns null.
            8 -> {
                val wordHuntData = qRenderer.getWordHuntData()
                wordHuntAns = wordHuntData

                if (wordHuntAns != null) {
                    val jsonData = JSONObject()

                    val answerIndexes = JSONArray()
                    if (wordHuntAns?.answerIndeces != null && wordHuntAns?.answerIndeces!!.isNotEmpty()) {
                        wordHuntAns?.answerIndeces!!.forEach {
                            answerIndexes.put(it)
                        }
                    }

                    val answerWords = JSONArray()
                    if (wordHuntAns?.userAnswerWords != null && wordHuntAns?.userAnswerWords!!.isNotEmpty()) {
                        wordHuntAns?.userAnswerWords!!.forEach {
                            answerWords.put(it.word)
                        }
                    }

                    jsonData.put("answersIndex", answerIndexes)
                    jsonData.put("answerWords", answerWords)

                    quizAns = jsonData.toString()
                }
            }
        }

        if (current != null) {
            Timber.d("quizAns: $quizAns")
        }
        return quizAns
    }

    /**
     * Returns an empty string when no true/false choice exists. userAnswer is the raw JSON text
     * from evaluateJavascript and must parse as a JSON array; if it does not, the exception is
     * caught and the whole result, label included, is empty. An empty userAnswer gives just the
     * label.
     */
    private fun createModTfAnswerJsonString(modTFAnswer: Boolean?, userAnswer: String): String {
        var resultString = ""
        if (modTFAnswer != null) {
            try {
                val mainJSON = JSONObject()
                mainJSON.put("label", modTFAnswer)

                if (userAnswer.isNotEmpty() && userAnswer.length > 0) {
                    val answerArray = JSONArray(userAnswer)
                    mainJSON.put("answerWordsArray", answerArray)
                }

                resultString = mainJSON.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return resultString
    }

    /**
     * Turns guess-word cells into a JSON array of objects with row, col, letter, hidden,
     * isWordStart, belongsTo and wordNumber; empty list fields are still written as []. Null cells
     * are skipped, and an empty input list gives an empty string rather than "[]".
     */
    private fun convertGuessMultipleToJsonString(arr: ArrayList<GuessMultipleCell?>): String {
        var result = ""

        if (arr.isNotEmpty() && arr.size > 0) {
            val jsonArr = JSONArray()
            for (i in arr.indices) {
                val currCell = arr[i]
                if (currCell != null) {
                    val cellJSON = JSONObject()
                    cellJSON.put("row", currCell.row)
                    cellJSON.put("col", currCell.col)
                    cellJSON.put("letter", currCell.letter)
                    cellJSON.put("hidden", currCell.hidden)
                    cellJSON.put("isWordStart", currCell.isWordStart)
                    if (currCell.belongsTo.isNotEmpty()) {
                        val belongsArray = JSONArray()
                        currCell.belongsTo.forEach { b ->
                            belongsArray.put(b)
                        }
                        cellJSON.put("belongsTo", belongsArray)
                    } else {
                        cellJSON.put("belongsTo", JSONArray())
                    }
                    if (currCell.wordNumber.isNotEmpty()) {
                        val wordNumArray = JSONArray()
                        currCell.wordNumber.forEach { b ->
                            wordNumArray.put(b)
                        }
                        cellJSON.put("wordNumber", wordNumArray)
                    } else {
                        cellJSON.put("wordNumber", JSONArray())
                    }

                    jsonArr.put(cellJSON)
                }
                Timber.d("JSONArray $jsonArr")
                // Rewritten on every pass, so after the loop it holds the full array.
                result = jsonArr.toString()
            }
        }

        return result
    }

    /**
     * Stops the countdown so onFinish will not submit; remainingTime keeps its last value.
     */
    fun cancelCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * These are the QRendererInterface callbacks. The reported index replaces choiceAnswer,
     * getModTFValue exposes modTfAnswer, and updatePuzzleResult changes isPuzzleSolved only when a
     * puzzle answer exists.
     */
    override fun updateChoiceAnswer(index: Int) {
        choiceAnswer = index
    }

    override fun getModTFValue(): Boolean? {
        return modTfAnswer
    }

    override fun updatePuzzleResult(isSolved: Boolean) {
        puzzleAnswer?.isPuzzleSolved = isSolved
    }

    /**
     * Switches the screen from questions to results: the header is recolored, the question views
     * and timer are hidden, and the score board and answer menu are shown.
     */
    fun renderScoreBoard(quizResults: QuizResults, sectionModel: SectionItem?) {
        //SETUP HEADER
        ivBack?.setColorFilter(
            ContextCompat.getColor(activity, R.color.blue_094B),
            PorterDuff.Mode.SRC_IN
        )
        tvModuleHeader?.setTextColor(ContextCompat.getColor(activity, R.color.blue_094B))
        layoutQuiz?.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_eff8))

        //CHECK SCORE
        Timber.d("Show Score: ${sectionModel?.quizSettings?.showScore}")
        // showScore must equal 1 to show "score/totalScore", e.g. "8/10"; any other value hides
        // the score and shows "Answers submitted!".
        if (sectionModel?.quizSettings?.showScore == 1) {
            tvScoreValue?.setText("${quizResults.score}/${sectionModel?.totalScore}")

            tvScoreValue?.show()
            tvScoreLabel?.show()
        } else {
            tvScoreValue?.hide()
            tvScoreLabel?.hide()
            tvAnswerSubmitted?.setText("Answers submitted!")
            tvAnswerSubmitted?.show()
        }

        tvQuizMessage?.hide()
        seekbarQuestions?.hide()
        tvQuizTimer?.hide()
        tvQuestionLabel?.hide()
        layoutQuestion?.hide()
        layoutScoreBoard?.show()
        layoutAnswerMenu?.show()

        // The answers are rendered and the toggle shown only when showResultAfter is true;
        // otherwise the toggle stays hidden.
        if (sectionModel?.quizSettings?.showResultAfter == true) {
            btnToggleAnswer?.show()
            ansRenderer.renderShowAnswers(quizResults)
        } else {
            btnToggleAnswer?.hide()
        }

        // The timing lines are filled only when the section has a duration setting, even an empty
        // one; TIME shows whatever duration quizResults carries.
        val durationString = sectionModel?.quizSettings?.duration
        if (durationString != null) {
            tvScoreDuration?.text = "DURATION: $durationString"
            tvScoreTime?.text = "TIME: ${quizResults.duration}"
        } else {
            tvScoreDuration?.text = ""
            tvScoreTime?.text = ""
        }

        // Each tap flips layoutAnswer's visibility and the button text. The listener is set again
        // on every renderScoreBoard call, replacing the earlier one.
        btnToggleAnswer?.setOnClickListener {
            if (layoutAnswer?.visibility == View.VISIBLE) {
                layoutAnswer?.hide()
                btnToggleAnswer?.text = "View Answers"
            } else {
                layoutAnswer?.show()
                btnToggleAnswer?.text = "Hide Answers"
            }
        }
    }

}
