/*
 * Runs a timed quiz screen: it observes a section item from QuizViewModel, shows one question at a
 * time by its type id, and reads the user's answer back from the on-screen controls. The view
 * model owns the question list and the current index, while this fragment keeps the raw picks in
 * choiceAnswer and tfAnswer and the countdown's time left in remainingTime. Back, Next and Submit
 * turn the current answer into a string with getCurrentAnswer and pass it to the view model before
 * moving on. Submitting, either by button or when the countdown ends, sends the answers with the
 * time left and then swaps the question area for a scoreboard. If the quiz settings allow it, the
 * scoreboard also shows a per-question answer review.
 */
package com.elvevel.vsmartschool.modules.quiz

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.quiz.AnswerResult
import com.elvevel.vschoolcore.module.quiz.Choice
import com.elvevel.vschoolcore.module.quiz.QuizAnswer
import com.elvevel.vschoolcore.module.quiz.QuizResults
import com.elvevel.vschoolcore.module.quiz.QuizViewModel
import com.elvevel.vschoolcore.module.quiz.SubmitAnswerCallback
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.LoadingDialog
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import java.text.DecimalFormat
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * The view model is created in onCreateView and the observers are registered in onViewCreated.
 * When the fragment is destroyed, any running countdown is cancelled and the view model's
 * assessment is reset.
 */
class QuizFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreateView. Every other method reads it, so none of them may run before the
     * view is created.
     */
    lateinit var viewModel: QuizViewModel

    //section item id
    companion object {
        val SECTION_ITEM_ID = "SECTION_ITEM_ID"
    }

    @Inject
    lateinit var connectionUtility: ConnectionUtility

    //timer
    lateinit var countDownTimer: CountDownTimer

    //answer
    var choiceAnswer: Int = -1
    /**
     * Null means no true/false pick has been made yet, and getCurrentAnswer then yields an empty
     * string for a type 7 question. It is set by the True and False buttons and restored from the
     * saved answer in renderTF. choiceAnswer above plays the same part for multiple choice, with
     * -1 meaning no pick.
     */
    var tfAnswer: Boolean? = null

    //remaining time
    var remainingTime: Long = 0

    //dialog
    lateinit var loadingDialog: LoadingDialog

    /**
     * Inflates the quiz layout and binds the view model. It does not touch any child views,
     * because the observers and listeners are attached only once the view exists in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_quiz, container, false)

        // Depends on viewModelFactory having been injected before this runs. The view model is
        // scoped to this fragment, so it keeps the question list and current index across
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(QuizViewModel::class.java)

        return root
    }

    /**
     * Runs after the root view is set, so the view?.findViewById lookups in initData and initViews
     * find real controls and viewLifecycleOwner is valid for observing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData registers the observers and answer listeners, and initViews then applies the
        // quiz colours and the back and clear-essay handlers. Neither call depends on the other's
        // result.
        initData()
        initViews()
    }

    //region INIT

    /**
     * set observers and click listeners
     */
    private fun initData() {
        //Show Progress
        view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
        // The spinner and label stay visible until getQuizValue first emits, whether that emission
        // holds data or null.
        view?.findViewById<TextView>(R.id.tvLoading)?.show()

        //section item observer, initialize data such as timer, count etc
        viewModel.getQuizValue().observe(viewLifecycleOwner, Observer {
            //Hide Progress
            view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
            // Every emission hides the loading views, including a null one, so a failed load still
            // ends the spinner and falls through to renderEmptyData.
            view?.findViewById<TextView>(R.id.tvLoading)?.hide()

            //Render Timer
            renderTimer(it)

            //Render Quiz if there are available data
            if (it != null && !it.questions.isNullOrEmpty()) {
                // renderQuiz only resets the index, header, label and seekbar. The question body
                // itself is drawn by the getCurrentQuestion observer below.
                renderQuiz(it)
            }
            //render no available data
            else {
                // Reached when the item is null or its question list is null or empty, and the
                // message shown tells these two cases apart.
                renderEmptyData(it)
            }
        })

        //question observer, update navigation buttons and render the question
        viewModel.getCurrentQuestion().observe(viewLifecycleOwner, Observer {
            //show submit button
            if (viewModel.getCurrentQuestionIndex() < (viewModel.getTotalQuestions() - 1)) {
                // With 5 questions, indexes 0 to 3 give 3 < 4 and show Next, and index 4 shows
                // Submit instead. With 0 questions the test 0 < -1 fails, so Submit is shown.
                view?.findViewById<Button>(R.id.btnQuestionNext)?.show()
                view?.findViewById<Button>(R.id.btnSubmit)?.hide()
            } else {
                view?.findViewById<Button>(R.id.btnSubmit)?.show()
                view?.findViewById<Button>(R.id.btnQuestionNext)?.hide()
            }

            // An emission without a question object updates only the buttons, leaving the previous
            // question's controls on screen.
            if (it != null && it.question != null)
                renderQuestion(it) //Render Question
        })

        //back
        view?.findViewById<Button>(R.id.btnQuestionBack)?.setOnClickListener {
            //check index
            if (viewModel.getCurrentQuestionIndex() != 0 && viewModel.getCurrentQuestionIndex() < viewModel.getTotalQuestions()) {
                //click back
                viewModel.clickBack(
                    currentAnswer = getCurrentAnswer(choiceAnswer),
                    tfAns = tfAnswer,
                    choiceAns = choiceAnswer
                )
            }

        }

        //next
        view?.findViewById<Button>(R.id.btnQuestionNext)?.setOnClickListener {
            //index check
            if (viewModel.getCurrentQuestionIndex() < viewModel.getTotalQuestions() - 1) {

                //click next
                viewModel.clickNext(
                    currentAnswer = getCurrentAnswer(choiceAnswer),
                    tfAns = tfAnswer,
                    choiceAns = choiceAnswer
                )
            }
        }

        //submit
        view?.findViewById<Button>(R.id.btnSubmit)?.setOnClickListener {
            //submit answers to the API
            submitAnswersToApi()
        }

        //true
        view?.findViewById<Button>(R.id.btnTrueSimple)?.setOnClickListener {
            // This only records the pick and restyles the two buttons. The value reaches the view
            // model when the user presses Back, Next or Submit, or when the timer ends.
            tfAnswer = true
            activateTrueButton()
        }

        //false
        view?.findViewById<Button>(R.id.btnFalseSimple)?.setOnClickListener {
            tfAnswer = false
            activateFalseButton()
        }
    }

    /**
     * get current answer
     */
    private fun getCurrentAnswer(choice: Int = -1): String {
        // The answer is built from the question currently held by the view model rather than from
        // a parameter, so it must be called before the index moves. Text types read the shared
        // EditText. Type 7 wraps tfAnswer in a JSON object. Type 1 maps the picked row index to
        // its choice id. Any other type, or a missing question, gives an empty string.
        var quizAnswer = ""
        //get question.value and index
        if (viewModel.getCurrentQuestion().value != null) {
            val questionValue = viewModel.getCurrentQuestion().value
            val question = questionValue?.question

            //get question types
            val type = question?.questionTypeId
            // Types 4, 3 and 2 share one EditText, which renderTextType fills and shows for each
            // of them.
            when (type) {
                4 -> {
                    //get quiz answer
                    quizAnswer = view?.findViewById<EditText>(R.id.etEssayAnswer)?.text.toString()
                }

                3 -> {
                    //get quiz answer
                    quizAnswer = view?.findViewById<EditText>(R.id.etEssayAnswer)?.text.toString()
                }

                2 -> {
                    //get quiz answer
                    quizAnswer = view?.findViewById<EditText>(R.id.etEssayAnswer)?.text.toString()
                }

                7 -> {
                    //get quiz answer
                    if (tfAnswer != null) {
                        // For a False pick this yields {"label":false}. With no pick, tfAnswer is
                        // null, the block is skipped and the result stays empty.
                        val jsonObj = JSONObject()
                        //initialize value
                        jsonObj.put("label", tfAnswer)

                        quizAnswer = jsonObj.toString()
                    }
                }

                1 -> {
                    // -1 is the sentinel for "nothing selected", which is the default argument and
                    // also the value renderMultipleChoice restores when no saved choice exists.
                    if (choice != -1) {
                        val choices = question?.choices
                        // An index at or past the end of the choice list leaves the answer empty
                        // rather than throwing.
                        if (choices != null && choice < choices.size) {
                            //get choice id based on user choice
                            val choiceObj = choices[choice]
                            Timber.d("choiceId: ${choiceObj?.id}")

                            //initialize json array from choice id
                            val jsonArray = JSONArray()
                            // If row 2 is picked and that choice's id is 57, the answer string
                            // becomes [57], a JSON array holding that single id.
                            jsonArray.put(choiceObj?.id)

                            //convert to string
                            quizAnswer = jsonArray.toString()
                        }
                    }
                }
            }

            Timber.d("quizAns: $quizAnswer")
        }

        // The same string is handed to clickBack, clickNext and saveCurrentAnswer, so any new
        // question type needs a branch here to have its answer stored.
        return quizAnswer
    }

    //initialize timer
    private fun renderTimer(sectionItem: SectionItem?) {
        //cancel any timer started by an earlier emission
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }

        //set timer values
        var duration = ""
        var timeInMS = 0
        var h = 0
        var m = 0
        var s = 0
        // A missing item, missing settings or missing duration all collapse to an empty string,
        // which hides the timer and starts no countdown.
        duration = sectionItem?.quizSettings?.duration ?: ""

        //initialize time duration if available
        if (duration.isNullOrEmpty()) {
            // No countdown means remainingTime keeps its last value, which is 0 unless a timer ran
            // earlier, and that feeds the duration sent on submit.
            view?.findViewById<View>(R.id.tvQuizTimer)?.hide()
        } else {
            // The expected form is hours:minutes:seconds, for example "01:30:00".
            val timeArr = duration.split(":")
            // If a part is missing or not a number, the catch hides the timer and starts no
            // countdown. Parts after the third are ignored.
            try {
                // For "01:30:00" this gives h=1, m=30 and s=0. A part such as "1a" throws
                // NumberFormatException, and a missing part throws an index exception; the catch
                // handles both.
                h = timeArr[0].toInt()
                m = timeArr[1].toInt()
                s = timeArr[2].toInt()

                // For h=1, m=30 and s=0 this is 3,600,000 + 1,800,000 + 0 = 5,400,000 ms. The
                // arithmetic is done in Int and only widened to Long when the timer is built.
                timeInMS =
                    (3600 * 1000 * h) + (60 * 1000 * m) + (1000 * s)

            } catch (e: Exception) {
                e.printStackTrace()
                view?.findViewById<View>(R.id.tvQuizTimer)?.hide()
                return
            }

            //initialize UI
            val df = DecimalFormat("00")
            // The full duration is written once here so the label is filled before the first
            // onTick overwrites it.
            view?.findViewById<TextView>(R.id.tvQuizTimer)?.text =
                "${df.format(h)}:${df.format(m)}:${df.format(s)}"

            //show timer ui
            view?.findViewById<View>(R.id.tvQuizTimer)?.show()

            //set remaining time
            remainingTime = 0

            //start countdown
            countDownTimer =
                object : CountDownTimer(timeInMS.toLong(), 1000) {
                    // p0 is the time left in milliseconds, and the interval is 1000 ms. Storing it
                    // in remainingTime is what lets submitAnswersToApi report how much time was
                    // still left.
                    override fun onTick(p0: Long) {
                        remainingTime = p0
                        updateTimer(p0)
                    }

                    // When time runs out, the answers are submitted without any user action. This
                    // saves whatever answer is on screen for the current question.
                    override fun onFinish() {
                        // This text stays only until renderScoreBoard hides the timer label on a
                        // successful submit.
                        view?.findViewById<TextView>(R.id.tvQuizTimer)?.text = "Time ended"

                        //submit answers to the API
                        submitAnswersToApi()
                    }
                }

            //start timer
            countDownTimer.start()
        }
    }

    //update timer
    private fun updateTimer(millis: Long) {
        // For millis = 3,725,000 the hours are 1, the minutes are (3,725,000 − 3,600,000) / 60,000
        // = 2, and the seconds are (125,000 − 120,000) / 1000 = 5, so the label reads "01:02:05".
        val h = millis / (1000 * 60 * 60).toLong()
        val m = (millis - (h * 60 * 60 * 1000)) / (60 * 1000).toLong() //1min is 60000MS
        val s =
            (millis - (h * 60 * 60 * 1000) - (m * 60 * 1000)) / 1000.toLong()

        //initialize time text
        val df = DecimalFormat("00")
        // DecimalFormat("00") pads each part to at least two digits and does not cap them, so 100
        // hours prints as "100".
        view?.findViewById<TextView>(R.id.tvQuizTimer)?.text =
            "${df.format(h)}:${df.format(m)}:${df.format(s)}"
    }

    //render QUIZ
    private fun renderQuiz(sectionItem: SectionItem) {
        //reset current question index, label etc
        viewModel.setCurrentQuestionIndex(0)

        //initialize the header label
        view?.findViewById<TextView>(R.id.tvModuleHeader)?.text =
            sectionItem.name ?: "Assessment"

        //render this current question
        val currentNumber = viewModel.getCurrentQuestionIndex() + 1
        // The total comes from the view model rather than from sectionItem, so it relies on the
        // view model having already taken in the emitted questions.
        val maxNumber = viewModel.getTotalQuestions()
        view?.findViewById<TextView>(R.id.tvQuestionLabel)?.text =
            "Question $currentNumber / $maxNumber"

        //show question label
        view?.findViewById<TextView>(R.id.tvQuestionLabel)?.show()

        //initialize seekbar
        view?.findViewById<AppCompatSeekBar>(R.id.seekbarQuestions)?.max = maxNumber
        // The seekbar runs from 0 to maxNumber with progress at the 1-based question number, so
        // the last question fills the bar.
        view?.findViewById<AppCompatSeekBar>(R.id.seekbarQuestions)?.progress = currentNumber
        view?.findViewById<AppCompatSeekBar>(R.id.seekbarQuestions)?.show()

    }

    /**
     * Called on every current-question emission. It refreshes the "Question n / N" label and the
     * seekbar, then hands off to the type-specific renderer. Types 2, 3 and 4 go to the text
     * renderer, 7 to true/false and 1 to multiple choice.
     */
    private fun renderQuestion(quizAnswer: QuizAnswer?) {
        //initialize labels
        view?.findViewById<ConstraintLayout>(R.id.layoutQuestion)?.show()
        val currentNumber = viewModel.getCurrentQuestionIndex() + 1
        val maxNumber = viewModel.getTotalQuestions()
        view?.findViewById<TextView>(R.id.tvQuestionLabel)?.text =
            "Question $currentNumber / $maxNumber"

        view?.findViewById<AppCompatSeekBar>(R.id.seekbarQuestions)?.max = maxNumber
        view?.findViewById<AppCompatSeekBar>(R.id.seekbarQuestions)?.progress = currentNumber

        //evaluate type
        val typeId = quizAnswer?.question?.questionTypeId
        // Other type ids skip the renderers, so resetControls is not called and the controls from
        // the previous question stay visible.
        when (typeId) {
            4 -> {
                //render UI type text
                renderTextType(quizAnswer, 4)
            }

            3 -> {
                //render UI type text
                renderTextType(quizAnswer, 3)
            }

            2 -> {
                //render UI type text
                renderTextType(quizAnswer, 2)
            }

            7 -> {
                //render UI type true or false
                renderTF(quizAnswer, 7)
            }

            1 -> {
                //render UI type multiple choice
                renderMultipleChoice(quizAnswer, 1)
            }
        }
    }

    /** call to recycle controls */
    private fun resetControls() {
        //hide layout buttons
        view?.findViewById<LinearLayout>(R.id.layoutTrueOrFalseSimple)?.hide()
        view?.findViewById<LinearLayout>(R.id.layoutEssayAnswer)?.hide()
        view?.findViewById<WebView>(R.id.webQuestion)?.hide()
        view?.findViewById<EditText>(R.id.etEssayAnswer)?.hide()
        view?.findViewById<LinearLayout>(R.id.layoutMultipleChoice)?.hide()
        // The choice rows are added dynamically for each question, so without this call the rows
        // from earlier questions would pile up under the new ones.
        view?.findViewById<LinearLayout>(R.id.layoutMultipleChoice)?.removeAllViews()

        //reset web question
        view?.findViewById<WebView>(R.id.webQuestion)?.loadData("", null, null)
        //reset edit text
        view?.findViewById<EditText>(R.id.etEssayAnswer)?.setText("")
    }

    /**
     * Resets the shared controls, labels the type (4 Short Answer, 3 Essay, 2 Identification),
     * loads the question HTML and puts the saved answer back into the EditText. That saved text is
     * what getCurrentAnswer later reads.
     */
    private fun renderTextType(quizAnswer: QuizAnswer?, typeId: Int) {
        //reset controls
        resetControls()

        //initialize question type
        when (typeId) {
            // The else label "Question" applies only to ids outside 2 to 4, which renderQuestion
            // does not pass in.
            4 -> {
                view?.findViewById<TextView>(R.id.tvQuestionType)?.text = "Short Answer"
            }

            3 -> {
                view?.findViewById<TextView>(R.id.tvQuestionType)?.text = "Essay"
            }

            2 -> {
                view?.findViewById<TextView>(R.id.tvQuestionType)?.text = "Identification"
            }

            else -> {
                view?.findViewById<TextView>(R.id.tvQuestionType)?.text = "Question"
            }
        }

        //WEB QUESTION =======================
        //display html construct
        //initialize settings
        view?.findViewById<WebView>(R.id.webQuestion)?.run {
            // JavaScript is turned on so the script tags prepended to the HTML below can run. File
            // URLs are barred from reading other files or other origins, and nothing is cached, so
            // each load fetches fresh.
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            //display html string
            loadDataWithBaseURL(
                context?.getString(R.string.path), StringBuilder().apply {
                    // The page is built from three string resources followed by the raw question
                    // label. The base URL comes from R.string.path, so relative references in
                    // those tags resolve against it. A null label is appended as the text "null".
                    append(context?.getString(R.string.css_tag))
                    append(context?.getString(R.string.jquery_tag))
                    append(context?.getString(R.string.jqmath_tag))
                    append(quizAnswer?.question?.label)
                }.toString(), "text/html", "UTF-8", null
            )
        }
        //show web question
        view?.findViewById<WebView>(R.id.webQuestion)?.show()

        //set user answer to the ui
        view?.findViewById<EditText>(R.id.etEssayAnswer)
            ?.setText(quizAnswer?.userAnswer)

        //show edittext answer
        view?.findViewById<EditText>(R.id.etEssayAnswer)
            ?.show()

        //show layout
        view?.findViewById<LinearLayout>(R.id.layoutEssayAnswer)?.show()
    }

    /**
     * Restores tfAnswer from the saved answer before styling the buttons. If the user moves on
     * without tapping, getCurrentAnswer still returns the earlier pick.
     */
    private fun renderTF(quizAnswer: QuizAnswer?, typeId: Int) {
        //reset controls
        resetControls()

        //initialize question type
        val typeLabel =
            if (typeId == 7) {
                "True or False"
            } else {
                "Question"
            }
        // renderQuestion passes only 7 here, so the label shown is always "True or False".
        view?.findViewById<TextView>(R.id.tvQuestionType)?.text = typeLabel

        //WEB QUESTION =======================
        //display html construct
        //initialize settings
        view?.findViewById<WebView>(R.id.webQuestion)?.run {
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            //display html string
            loadDataWithBaseURL(
                context?.getString(R.string.path), StringBuilder().apply {
                    append(context?.getString(R.string.css_tag))
                    append(context?.getString(R.string.jquery_tag))
                    append(context?.getString(R.string.jqmath_tag))
                    append(quizAnswer?.question?.label)
                }.toString(), "text/html", "UTF-8", null
            )
        }
        //show web question
        view?.findViewById<WebView>(R.id.webQuestion)?.show()

        //evaluate user answer
        tfAnswer = quizAnswer?.userAnswerBoolean
        // Null greys out both buttons. True or false highlight the matching button through the
        // same helpers the click listeners use.
        when (quizAnswer?.userAnswerBoolean) {
            null -> {
                view?.findViewById<Button>(R.id.btnTrueSimple)
                    ?.setBackgroundResource(R.drawable.border_grey_nopad)
                view?.findViewById<Button>(R.id.btnFalseSimple)
                    ?.setBackgroundResource(R.drawable.border_grey_nopad)
                //invoke context
                if (context != null) {
                    view?.findViewById<Button>(R.id.btnTrueSimple)
                        ?.setTextColor(requireContext().resources.getColor(R.color.grey))
                    view?.findViewById<Button>(R.id.btnFalseSimple)
                        ?.setTextColor(requireContext().resources.getColor(R.color.grey))
                }
            }

            true -> {
                //activate true button
                activateTrueButton()
            }

            false -> {
                //activate false button
                activateFalseButton()
            }
        }

        //show layout
        view?.findViewById<LinearLayout>(R.id.layoutTrueOrFalseSimple)?.show()
    }

    /**
     * Restores choiceAnswer from the saved pick so the matching row is drawn as checked and
     * getCurrentAnswer keeps it. It then inflates one tappable row per choice into
     * layoutMultipleChoice.
     */
    private fun renderMultipleChoice(quizAnswer: QuizAnswer?, typeId: Int) {
        //get current choice
        choiceAnswer = quizAnswer?.userAnswerChoice ?: -1

        //reset controls
        resetControls()

        //initialize question type
        val typeLabel =
            when (typeId) {
                1 -> {
                    "Multiple Choice"
                }

                2 -> {
                    "Identification"
                }

                3 -> {
                    "Essay"
                }

                4 -> {
                    "Short Answer"
                }

                else -> {
                    "Question"
                }
            }
        view?.findViewById<TextView>(R.id.tvQuestionType)?.text = typeLabel

        //WEB QUESTION =======================
        //display html construct
        //initialize settings
        view?.findViewById<WebView>(R.id.webQuestion)?.run {
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            //display html string
            loadDataWithBaseURL(
                context?.getString(R.string.path), StringBuilder().apply {
                    append(context?.getString(R.string.css_tag))
                    append(context?.getString(R.string.jquery_tag))
                    append(context?.getString(R.string.jqmath_tag))
                    append(quizAnswer?.question?.label)
                }.toString(), "text/html", "UTF-8", null
            )
        }
        //show web question
        view?.findViewById<WebView>(R.id.webQuestion)?.show()

        //display choices
        val choices = quizAnswer?.question?.choices
        //manage choices
        if (choices != null && choices.isNotEmpty()) {

            //click listener for choices
            val onChoiceClick = object : View.OnClickListener {
                // The picked position is found from the tapped row's place among the layout's
                // children, not from the loop index. The same value is then stored and used to
                // redraw the checks.
                override fun onClick(vw: View?) {
                    //get index choice and update layout
                    val choiceIndex =
                        view?.findViewById<LinearLayout>(R.id.layoutMultipleChoice)
                            ?.indexOfChild(vw)
                    Timber.d("Get index number: $choiceIndex")
                    // A row not found in the layout gives -1 from indexOfChild. A missing layout
                    // gives null, which is also mapped to -1, so no choice is stored.
                    choiceAnswer = choiceIndex ?: -1

                    //update view UI
                    updateChoices(choiceIndex ?: -1)
                }
            }

            //loop choices
            for ((index, value) in choices.withIndex()) {
                // Null entries in the choice list produce no row.
                if (value == null) continue

                //inflate view
                val rowChoiceView = layoutInflater.inflate(R.layout.item_q_choice, null)
                val ivCheck = rowChoiceView.findViewById<ImageView>(R.id.ivLogoCheck)
                val tvChoice = rowChoiceView.findViewById<TextView>(R.id.tvChoice)

                //update choice label
                tvChoice.text = value.label

                //check user choice
                if (index == choiceAnswer) {
                    // Only the restored pick is highlighted here. Rows start in the layout's
                    // default unchecked look, and updateChoices sets both states after a tap.
                    ivCheck?.setImageResource(R.drawable.ic_q_choice_check)
                    if (context != null && tvChoice != null)
                        tvChoice.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.blue_094B
                            )
                        )
                }

                //set on choice click
                rowChoiceView.setOnClickListener(onChoiceClick)

                //add to the layout
                view?.findViewById<LinearLayout>(R.id.layoutMultipleChoice)
                    ?.addView(rowChoiceView)
            }

            //show multiple choice layout
            view?.findViewById<LinearLayout>(R.id.layoutMultipleChoice)
                ?.show()
        }
    }

    /**
     * Passing -1 unchecks every row. Each call rewrites all rows, so only one row can appear
     * checked at a time.
     */
    private fun updateChoices(choiceIndex: Int) {
        //iterate child and update UI
        val layout = view?.findViewById<LinearLayout>(R.id.layoutMultipleChoice)
        // The !! throws if the fragment's view is gone. It is reached only from a row click, while
        // the layout is attached.
        val total = layout!!.childCount
        if (total > 0) {
            for (i in 0 until total) {
                val child = layout.getChildAt(i)
                val ivCheck = child?.findViewById<ImageView>(R.id.ivLogoCheck)
                val tvChoice = child?.findViewById<TextView>(R.id.tvChoice)
                //check user choice
                if (i == choiceIndex) {
                    // The blue text colour is applied only while a context exists, and the check
                    // icon is set either way.
                    ivCheck?.setImageResource(R.drawable.ic_q_choice_check)
                    if (context != null && tvChoice != null)
                        tvChoice.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.blue_094B
                            )
                        )
                } else {
                    // Rows other than the pick get the unchecked icon and grey text, which clears
                    // the previous selection.
                    ivCheck?.setImageResource(R.drawable.ic_q_choice_uncheck)
                    if (context != null && tvChoice != null)
                        tvChoice.setTextColor(ContextCompat.getColor(context!!, R.color.grey))
                }
            }
        }
    }

    /**
     * Styles False as selected and True as unselected. It only touches appearance, so the caller
     * must set tfAnswer itself.
     */
    private fun activateFalseButton() {
        view?.findViewById<Button>(R.id.btnTrueSimple)?.setBackgroundResource(R.drawable.border_grey_nopad)
        view?.findViewById<Button>(R.id.btnFalseSimple)
            ?.setBackgroundResource(R.drawable.fill_blue_1579)
        //invoke context
        if (context != null) {
            view?.findViewById<Button>(R.id.btnTrueSimple)
                ?.setTextColor(requireContext().resources.getColor(R.color.grey))
            view?.findViewById<Button>(R.id.btnFalseSimple)
                ?.setTextColor(requireContext().resources.getColor(R.color.white))
        }
    }

    /**
     * This is the mirror of activateFalseButton: True gets the blue fill and white text, and False
     * reverts to the grey border.
     */
    private fun activateTrueButton() {
        view?.findViewById<Button>(R.id.btnTrueSimple)?.setBackgroundResource(R.drawable.fill_blue_1579)
        view?.findViewById<Button>(R.id.btnFalseSimple)
            ?.setBackgroundResource(R.drawable.border_grey_nopad)
        //invoke context
        if (context != null) {
            view?.findViewById<Button>(R.id.btnTrueSimple)
                ?.setTextColor(requireContext().resources.getColor(R.color.white))
            view?.findViewById<Button>(R.id.btnFalseSimple)
                ?.setTextColor(requireContext().resources.getColor(R.color.grey))
        }
    }

    /**
     * submit answers to the API
     */
    private fun submitAnswersToApi() {
        //save current answer
        viewModel.saveCurrentAnswer(
            currentAnswer = getCurrentAnswer(choiceAnswer),
            tfAns = tfAnswer
        )

        //show dialog
        showLoadingDialog()

        //calculate remaining time
        val h: Long = remainingTime / (1000 * 60 * 60).toLong()
        // This uses the same hour, minute and second split as updateTimer. With 95,000 ms left,
        // h=0, m=1 and s=35.
        val m: Long =
            (remainingTime - (h * 60 * 60 * 1000)) / (60 * 1000).toLong() //1min is 60000MS
        val s: Long =
            (remainingTime - (h * 60 * 60 * 1000) - (m * 60 * 1000)) / 1000.toLong()

        //df
        val df = DecimalFormat("00")
        // That example gives "00:01:35". This string is the time still left on the countdown, and
        // it is "00:00:00" when no timer ever ticked.
        val duration = "${df.format(h)}:${df.format(m)}:${df.format(s)}"

        //submit answers
        viewModel.submitAnswers(
            duration,
            callback = object : SubmitAnswerCallback {
                // result is force-unwrapped, so a null result here throws. The timer is cancelled
                // first so it cannot fire a second submit while the scoreboard is shown.
                override fun onSuccess(result: QuizResults?, item: SectionItem?) {
                    //cancel timer, only started when the quiz has a duration
                    if (::countDownTimer.isInitialized) {
                        countDownTimer.cancel()
                    }

                    // hideLoadingDialog only dismisses the dialog if it is attached, so this is
                    // harmless if the dialog never showed.
                    hideLoadingDialog() //hide dialog

                    //load results and render show score board
                    renderScoreBoard(result!!, item, remainingTime)
                }

                // On failure the quiz screen and the countdown are left as they are, so the user
                // can press Submit again. If the timer is still running, it will also submit when
                // it ends.
                override fun onFailed(msg: String) {
                    hideLoadingDialog() //hide dialog

                    //notify user
                    if (view != null && isAdded && view != null) {
                        Snackbar.make(view!!, "Failed to send answers!", Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        )
    }

    /**
     * call when the quiz data is empty, etc.
     */
    private fun renderEmptyData(quizDataValue: SectionItem?) {
        //hide quiz details, forms etc.
        view?.findViewById<ConstraintLayout>(R.id.layoutQuestion)?.hide()
        // Both the question area and the scoreboard are hidden so that only the message remains
        // visible.
        view?.findViewById<ConstraintLayout>(R.id.layoutScoreBoard)?.hide()

        //show no available responses
        if (quizDataValue == null) {
            // A null item and an item without questions get different messages. The third text
            // covers any other case where a caller passes a usable item.
            view?.findViewById<TextView>(R.id.tvQuizMessage)?.text = "Invalid Assessment Data"
        } else if (quizDataValue.questions.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tvQuizMessage)?.text = "No available questions!"
        } else {
            view?.findViewById<TextView>(R.id.tvQuizMessage)?.text = "Invalid Assessment Data!"
        }

        //show label message
        view?.findViewById<TextView>(R.id.tvQuizMessage)?.show()
    }

    /**
     * initialize views and ui
     */
    private fun initViews() {
        //initialize colors
        if (context != null) {
            // Sets the quiz-mode look of white icon and header on a blue background.
            // renderScoreBoard later swaps this to blue on a light background.
            val context = requireContext()
            view?.findViewById<ImageView>(R.id.ivBack)?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.white
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            view?.findViewById<TextView>(R.id.tvModuleHeader)
                ?.setTextColor(ContextCompat.getColor(context, R.color.white))
            view?.findViewById<ConstraintLayout>(R.id.layoutQuiz)
                ?.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_094B))
        }

        //clear essay
        view?.findViewById<Button>(R.id.btnEssayClear)?.setOnClickListener {
            view?.findViewById<EditText>(R.id.etEssayAnswer)?.setText("")
        }

        //back button
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            // The back stack is popped on the navigation controller hosted at
            // R.id.mainHostFragment, and only while the fragment is attached to an activity.
            if (isAdded && activity != null) {
                //pop back stack
                Navigation.findNavController(requireActivity(),
                    R.id.mainHostFragment)
                    .popBackStack()
            }
        }
    }

    //endregion

    //region SCOREBOARD
    private fun renderScoreBoard(
        result: QuizResults,
        item: SectionItem?,
        remainingTime: Long
    ) {
        //initialize color
        if (context != null) {
            // Switches the back icon, header and background to the scoreboard colours, reversing
            // what initViews applied.
            val context = requireContext()
            view?.findViewById<ImageView>(R.id.ivBack)?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.blue_094B
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            view?.findViewById<TextView>(R.id.tvModuleHeader)
                ?.setTextColor(ContextCompat.getColor(context, R.color.blue_094B))
            view?.findViewById<ConstraintLayout>(R.id.layoutQuiz)
                ?.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_eff8))
        }

        //evaluate show score value
        Timber.d("Show Score: ${item?.quizSettings?.showScore}")
        // The score is shown only when showScore is exactly 1. For example, a score of 8 with a
        // totalScore of 10 shows "8/10". Any other value, including null, shows "Answers
        // submitted!" instead.
        if (item?.quizSettings?.showScore == 1) {
            //show score
            view?.findViewById<TextView>(R.id.tvScoreValue)?.text =
                "${result.score}/${item?.totalScore}"
            view?.findViewById<TextView>(R.id.tvScoreValue)?.show()
            view?.findViewById<View>(R.id.tvScoreLabel)?.show()
        } else {
            view?.findViewById<TextView>(R.id.tvScoreValue)?.hide()
            view?.findViewById<View>(R.id.tvScoreLabel)?.hide()
            view?.findViewById<TextView>(R.id.tvAnswerSubmitted)?.text =
                "Answers submitted!"
            view?.findViewById<TextView>(R.id.tvAnswerSubmitted)?.show()
        }

        view?.findViewById<TextView>(R.id.tvQuizMessage)?.hide()

        view?.findViewById<AppCompatSeekBar>(R.id.seekbarQuestions)?.hide()
        view?.findViewById<TextView>(R.id.tvQuizTimer)?.hide()
        view?.findViewById<TextView>(R.id.tvQuestionLabel)?.hide()
        view?.findViewById<ConstraintLayout>(R.id.layoutQuestion)?.hide()
        // The scoreboard replaces the question area, seekbar, timer and label in one pass, so the
        // quiz controls cannot be used after a successful submit.
        view?.findViewById<ConstraintLayout>(R.id.layoutScoreBoard)?.show()
        view?.findViewById<ConstraintLayout>(R.id.layoutAnswerMenu)?.show()

        //set results button
        if (item?.quizSettings?.showResultAfter == true) {
            // The review rows are built once, when the scoreboard is rendered. The toggle button
            // only shows or hides layoutAnswer and never rebuilds the rows.
            view?.findViewById<Button>(R.id.btnToggleAnswer)?.show()
            renderShowAnswers(result)
        } else {
            view?.findViewById<Button>(R.id.btnToggleAnswer)?.hide()
        }

        //show score texts
        view?.findViewById<TextView>(R.id.tvScoreDuration)?.text =
            "DURATION: ${item?.quizSettings?.duration}"
        // DURATION shows the configured limit from the settings. TIME shows the duration value
        // returned in the result, not a value worked out here.
        view?.findViewById<TextView>(R.id.tvScoreTime)?.text =
            "TIME: ${result.duration}"

        //show answer
        view?.findViewById<Button>(R.id.btnToggleAnswer)?.setOnClickListener {
            // The button label follows the panel: it reads "Hide Answers" while the panel is
            // visible and "View Answers" otherwise.
            if (view?.findViewById<View>(R.id.layoutAnswer)?.visibility == View.VISIBLE) {
                //hide answer view and update button label
                view?.findViewById<ConstraintLayout>(R.id.layoutAnswer)?.hide()
                view?.findViewById<Button>(R.id.btnToggleAnswer)?.text = "View Answers"
            } else {
                //show answer view and update button label
                view?.findViewById<View>(R.id.layoutAnswer)?.show()
                view?.findViewById<Button>(R.id.btnToggleAnswer)?.text = "Hide Answers"
            }
        }
    }

    /**
     * render show quiz answers
     */
    private fun renderShowAnswers(quizResults: QuizResults) {
        //validate answer results then loop
        val results = quizResults.results
        // Null or empty results add no rows and only write a log line.
        if (!results.isNullOrEmpty()) {

            // The numbering shown comes from each result's position in the list, so row 1 is
            // whichever result arrives first.
            for ((index, value) in results.withIndex()) {

                //evaluate answer result types
                when (value.questionTypeId) {
                    1 -> { //type1 multple choice
                        renderMultipleChoiceResult(index, value)
                    }

                    // Types 2 and 4 share the short-answer layout. Unknown types are logged and
                    // skipped, so the numbering for later rows keeps their list positions.
                    2 -> {
                        //type2 identification
                        renderShortAnswerResult(index, value)
                    }

                    3 -> { //type3 essay
                        renderEssayResult(index, value)
                    }

                    4 -> { //type4 short answer
                        renderShortAnswerResult(index, value)
                    }

                    7 -> { //type7 true or false
                        renderTFResult(index, value)
                    }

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
     * render short answer result
     * type2 and type4
     */
    private fun renderShortAnswerResult(
        index: Int,
        value: AnswerResult
    ) {
        // Builds one review row. A correct answer shows only the user's text, while a wrong answer
        // shows the user's text and the expected answer together.
        Timber.d("Render Short Answer")

        //inflate view from activity and set values for each question answer result
        val resultView = layoutInflater.inflate(R.layout.item_q_ans_short_answer, null)
        // For index 0 this writes "1.".
        resultView.findViewById<TextView>(R.id.tvQNo).text =
            "${index + 1}." //set question number

        //set web view settings
        resultView.findViewById<WebView>(R.id.webQuestion)?.run {
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            //display html string
            loadDataWithBaseURL(
                context?.getString(R.string.path), StringBuilder().apply {
                    append(context?.getString(R.string.css_tag))
                    append(context?.getString(R.string.jquery_tag))
                    append(context?.getString(R.string.jqmath_tag))
                    append(value.label)
                }.toString(), "text/html", "UTF-8", null
            )
        }

        //set answer values
        val tvUserAnswer = resultView.findViewById<TextView>(R.id.tvUserAnswer)
        val tvCorrectAnswer = resultView.findViewById<TextView>(R.id.tvCorrectAnswer)

        //evaluate if answer type is correct
        if (value.isCorrect) {
            // set user value
            tvUserAnswer.text = value.userAnswer

            //show user answer
            tvUserAnswer.show()

            //hide correct answer
            tvCorrectAnswer.hide()
        } else {
            //set user answer and correct answer
            tvUserAnswer.text = value.userAnswer
            // The correct answer is shown only in the wrong case. In the correct case the field is
            // hidden, so its text does not matter.
            tvCorrectAnswer.text = value.correctAnswer

            //show user answer and correct answer
            tvUserAnswer.show()
            tvCorrectAnswer.show()
        }

        //add to the layout
        view?.findViewById<LinearLayout>(R.id.containerResults)?.addView(resultView)
    }

    /**
     * render essay result
     * type3
     */
    private fun renderEssayResult(
        index: Int,
        value: AnswerResult
    ) {
        // Essay rows always show the expected answer, whatever isCorrect says, next to the user's
        // text in a disabled field.
        Timber.d("Render Essay")
        //inflate view from activity and set values for each question answer result
        val resultView = layoutInflater.inflate(R.layout.item_q_ans_essay, null)
        resultView.findViewById<TextView>(R.id.tvQNo).text =
            "${index + 1}." //set question number

        //set web view settings
        resultView.findViewById<WebView>(R.id.webQuestion)?.run {
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            //display html string
            loadDataWithBaseURL(
                context?.getString(R.string.path), StringBuilder().apply {
                    append(context?.getString(R.string.css_tag))
                    append(context?.getString(R.string.jquery_tag))
                    append(context?.getString(R.string.jqmath_tag))
                    append(value.label)
                }.toString(), "text/html", "UTF-8", null
            )
        }


        //set answer
        val etUserAnswer = resultView.findViewById<TextView>(R.id.etUserAnswer)
        val tvCorrectAnswer = resultView.findViewById<TextView>(R.id.tvCorrectAnswer)

        etUserAnswer.text = value.userAnswer
        // Disabling the field keeps the submitted essay read-only in the review.
        etUserAnswer.isEnabled = false

        //set correct answer
        tvCorrectAnswer.text = value.correctAnswer

        //show corret answer
        tvCorrectAnswer.show()

        //add to the layout
        view?.findViewById<LinearLayout>(R.id.containerResults)?.addView(resultView)
    }

    /**
     * render true or false result
     * type7
     */
    private fun renderTFResult(
        index: Int,
        value: AnswerResult
    ) {
        // This is laid out like the short-answer row, except that null user or correct answers are
        // shown as empty text.
        Timber.d("Render Essay")

        //inflate view from activity and set values for each question answer result
        val resultView = layoutInflater.inflate(R.layout.item_q_ans_tf_simple, null)
        resultView.findViewById<TextView>(R.id.tvQNo).text =
            "${index + 1}." //set question number

        //set web view settings
        resultView.findViewById<WebView>(R.id.webQuestion)?.run {
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            //display html string
            loadDataWithBaseURL(
                context?.getString(R.string.path), StringBuilder().apply {
                    append(context?.getString(R.string.css_tag))
                    append(context?.getString(R.string.jquery_tag))
                    append(context?.getString(R.string.jqmath_tag))
                    append(value.label)
                }.toString(), "text/html", "UTF-8", null
            )
        }


        //set answer values
        val tvUserAnswer = resultView.findViewById<TextView>(R.id.tvUserAnswer)
        val tvCorrectAnswer = resultView.findViewById<TextView>(R.id.tvCorrectAnswer)

        //evaluate if answer type is correct
        if (value.isCorrect) {
            // set user value
            tvUserAnswer.text = value.userAnswer ?: ""

            //show user answer
            tvUserAnswer.show()

            //hide correct answer
            tvCorrectAnswer.hide()
        } else {
            //set user answer and correct answer
            tvUserAnswer.text = value.userAnswer ?: ""
            // For a wrong pick, both lines are shown, with the user's answer and the correct
            // answer as the result supplies them.
            tvCorrectAnswer.text = value.correctAnswer ?: ""

            //show user answer and correct answer
            tvUserAnswer.show()
            tvCorrectAnswer.show()
        }

        //add to the layout
        view?.findViewById<LinearLayout>(R.id.containerResults)?.addView(resultView)
    }

    /**
     * render multiple choice result
     * type1
     */
    private fun renderMultipleChoiceResult(
        index: Int,
        value: AnswerResult
    ) {
        // Walks the question's choices in their listed order. It keeps those whose id appears
        // among the user's picks and, only for a wrong result, those whose id is among the correct
        // ids. Each kept choice is then inflated as a row into one of two sublayouts.
        Timber.d("Render Multple Choice")

        //inflate view from activity and set values for each question answer result
        val resultView = layoutInflater.inflate(R.layout.item_q_ans_multi_choice, null)
        resultView.findViewById<TextView>(R.id.tvQNo).text =
            "${index + 1}." //set question number

        //set web view settings
        resultView.findViewById<WebView>(R.id.webQuestion)?.run {
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                allowContentAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            //display html string
            loadDataWithBaseURL(
                context?.getString(R.string.path), StringBuilder().apply {
                    append(context?.getString(R.string.css_tag))
                    append(context?.getString(R.string.jquery_tag))
                    append(context?.getString(R.string.jqmath_tag))
                    append(value.label)
                }.toString(), "text/html", "UTF-8", null
            )
        }

        //check layouts
        val layoutUserChoices = resultView.findViewById<LinearLayout>(R.id.layoutUserChoices)
        val layoutCorrectChoices = resultView.findViewById<LinearLayout>(R.id.layoutCorrectChoices)

        //get user and correct answer choices
        val userChoices = value.userAnswerChoices
        // For example, with choices whose ids are 10, 11 and 12, user picks [11], correct ids [12]
        // and isCorrect false, the user list shows 11 with a check and the correct list shows 12
        // with the correct icon.
        val correctChoices = value.correctAnswerChoices

        //get question choices
        val choices = value.choices
        //validate choices
        if (choices != null && choices.isNotEmpty()) {

            //loop user and correct choices to evaluate and filter which one to show or hide
            val keepUserAns = ArrayList<Choice?>()
            val keepCorrectAns = ArrayList<Choice?>()
            for (choiceValue in choices) {
                //check user choices
                if (userChoices != null && userChoices.any { choiceValue?.id != null && choiceValue.id == it }) {
                    keepUserAns.add(choiceValue)
                }

                //check correct choice
                if (!value.isCorrect && correctChoices != null && correctChoices.isNotEmpty()) {
                    // The break stops after the first matching id, so one choice is added at most
                    // once per pass of the outer loop.
                    for (correctItem in correctChoices) {
                        if (choiceValue?.id != null && choiceValue.id == correctItem) {
                            keepCorrectAns.add(choiceValue)
                            break
                        }
                    }
                }
            }

            //populate choice user answer
            for (choiceItem in keepUserAns) {
                // The null guard keeps the label assignment below from dereferencing a null
                // choice.
                if (choiceItem == null) continue

                //inflate choice item
                val rowChoiceView = layoutInflater.inflate(R.layout.item_q_choice, null)
                val ivCheck = rowChoiceView.findViewById<ImageView>(R.id.ivLogoCheck)
                val tvChoice = rowChoiceView.findViewById<TextView>(R.id.tvChoice)

                //update choice label
                tvChoice.text = choiceItem.label

                //for user answer
                ivCheck?.setImageResource(R.drawable.ic_q_choice_check)
                if (context != null && tvChoice != null)
                    tvChoice.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.blue_094B
                        )
                    )

                //add choices to the UI
                layoutUserChoices.addView(rowChoiceView)
            }

            //populate correct answer only if user choice is not correct
            if (!value.isCorrect) {
                // When the result is correct, keepCorrectAns is never filled and the
                // correct-choice sublayout stays empty.
                for (choiceItem in keepCorrectAns) {
                    if (choiceItem == null) continue

                    //inflate choice item
                    val rowChoiceView = layoutInflater.inflate(R.layout.item_q_choice, null)
                    val ivCheck = rowChoiceView.findViewById<ImageView>(R.id.ivLogoCheck)
                    val tvChoice = rowChoiceView.findViewById<TextView>(R.id.tvChoice)

                    //update choice label
                    tvChoice.text = choiceItem.label

                    //for correct choice
                    ivCheck?.setImageResource(R.drawable.ic_q_choice_correct)
                    if (context != null && tvChoice != null)
                        tvChoice.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.colorAccent
                            )
                        )

                    //add choice to the UI
                    layoutCorrectChoices.addView(rowChoiceView)
                }
            }
        }

        //add to the layout
        view?.findViewById<LinearLayout>(R.id.containerResults)?.addView(resultView)
    }
    //endregion

    //called on quiz destroy
    override fun onDestroy() {
        // Cancelling here stops onFinish from calling submitAnswersToApi against a fragment with
        // no view.
        super.onDestroy()

        //stop the timer so it cannot submit after teardown
        if (::countDownTimer.isInitialized) {
            // After this the view model's assessment is reset, so reopening the quiz starts from
            // fresh view model state.
            countDownTimer.cancel()
        }

        //reset assessment
        viewModel.resetAssessment()
    }

    //show dialog
    private fun showLoadingDialog() {
        //show dialog
        loadingDialog = LoadingDialog("Loading... Please wait...")
        // A new dialog object replaces the field on every call. hideLoadingDialog must not run
        // before the first call, because loadingDialog is lateinit and is first assigned here.
        if (isAdded && !loadingDialog.isAdded && fragmentManager != null)
            loadingDialog.show(
                requireFragmentManager(),
                "LoadingDialog"
            )
    }

    //hide dialog
    private fun hideLoadingDialog() {
        //hide dialog
        if (isAdded && loadingDialog.isAdded && fragmentManager != null)
            // Only the dialog from the most recent showLoadingDialog call is dismissed, and only
            // while it and this fragment are attached.
            loadingDialog.dismiss()
    }
}
