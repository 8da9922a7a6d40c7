/*
 * Runs one quiz screen by tying a QuizViewModel, which holds the questions, the current index and
 * the saved answers, to a QuizManager that is built with this activity and drives the on-screen
 * controls. Two LiveData observers do the driving: the quiz value hides loading, starts the timer
 * and resets numbering, while the current question picks the Next or Submit button and renders it.
 * The activity implements QuizManagerInterface, so navigation, saving and submission arrive here
 * carrying every answer field and are passed on to the view model. A failed submission shows a
 * non-cancelable dialog whose Retry submits again with the same duration. Destroying the activity
 * cancels the countdown and resets the saved answers.
 */
package com.elvevel.vsmartschool.modules.quiz

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.quiz.DragDropUserAns
import com.elvevel.vschoolcore.module.quiz.GuessMultipleWord
import com.elvevel.vschoolcore.module.quiz.MatchingTypeQuestion
import com.elvevel.vschoolcore.module.quiz.PuzzleObject
import com.elvevel.vschoolcore.module.quiz.QuizAnswer
import com.elvevel.vschoolcore.module.quiz.QuizResults
import com.elvevel.vschoolcore.module.quiz.QuizViewModel
import com.elvevel.vschoolcore.module.quiz.SubmitAnswerCallback
import com.elvevel.vschoolcore.module.quiz.WordHuntAns
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.LoadingDialog
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_quiz.*

import timber.log.Timber

@Suppress("DEPRECATION", "LocalVariableName")
class QuizActivity : AppCompatActivity(),
    HasSupportFragmentInjector,
    ConnectionReceiver.ConnectivityReceiverListener,
    QuizManagerInterface {

    @Suppress("ObjectPropertyName")
    companion object {
        /**
         * Constant string key whose value is the same as its name.
         */
        val SECTION_ITEM_ID = "SECTION_ITEM_ID"
    }

    /**
     * Created in initData; every use is a safe call, so calls made before initData do nothing.
     */
    var quizMgr: QuizManager? = null
    /**
     * Replaced with a new instance on each showLoadingDialog, so hideLoadingDialog can only
     * dismiss the most recent one.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Read only in the submission failure callbacks, to choose between the connection warning and
     * the invalid-submission warning.
     */
    @Inject
    lateinit var connectionUtility: ConnectionUtility

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Lets fragments hosted by this activity obtain their Dagger injector from it.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    @Inject
    lateinit var viewModel: QuizViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setup, because initData reads the lateinit viewModel and would
        // throw if it were still unset.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_quiz)

        setup()
    }

    private fun setup() {
        // Data and observers are wired before the view listeners are attached.
        initData()
        initViews()
    }

    private fun initData() {
        // Loading is shown at once and stays up until the first quiz value is emitted.
        quizMgr = QuizManager(this, this).apply {
            showLoading()
        }

        // On every emission the timer is initialised, even when the value is null or has no
        // questions; the labels are updated only when there is at least one question.
        viewModel.getQuizValue().observe(this, Observer { it ->
            quizMgr?.hideLoading()
            quizMgr?.initializeTimer(it)
            if (it?.questions?.isNotEmpty() == true)
                updateQuestionLabels(it)
        })

        viewModel.getCurrentQuestion().observe(this, Observer {
            // With 5 questions, indices 0 to 3 show Next and index 4 shows Submit; with 0
            // questions, 0 < -1 is false, so Submit is shown.
            if (viewModel.getCurrentQuestionIndex() < viewModel.getTotalQuestions() - 1) {
                quizMgr?.showNextButton()
            } else {
                quizMgr?.showSubmitButton()
            }
            // The button choice above is made even when there is no question to render.
            if (it?.question != null)
                renderQuestion(it)
        })

        // UI controls are set up only after both observers are registered.
        quizMgr?.setupUIControls()
    }

    private fun updateQuestionLabels(value: SectionItem?) {
        // Any new quiz value restarts numbering at the first question.
        viewModel.setCurrentQuestionIndex(0)
        quizMgr?.updateQuestionNumber(value, viewModel.getCurrentQuestionIndex(), viewModel.getTotalQuestions())
    }

    private fun renderQuestion(value: QuizAnswer?) {
        quizMgr?.renderQuestion(value, viewModel.getCurrentQuestionIndex(), viewModel.getTotalQuestions())
    }

    override fun submitAnswersToApi(
        answer: String,
        tfAnswer: Boolean?,
        choiceAnswer: Int,
        gWordMultipleAnswer: GuessMultipleWord?,
        modTfAnswer: Boolean?,
        matchingTypeQuestion: MatchingTypeQuestion?,
        dragDropUserAns: DragDropUserAns?,
        puzzleAns: PuzzleObject?,
        wordHuntAns: WordHuntAns?,
        currentDuration: String?
    ) {
        @Suppress("LocalVariableName")
        viewModel.saveCurrentAnswer(answer,
            tfAnswer,
            choiceAnswer,
            gWordMultipleAnswer,
            modTfAnswer,
            matchingTypeQuestion,
            dragDropUserAns,
            puzzleAns,
            wordHuntAns)

        showLoadingDialog()
        // The countdown is stopped before the request so that it cannot run on while the
        // submission is pending.
        quizMgr?.cancelCountDownTimer()
        viewModel.submitAnswers(currentDuration, object : SubmitAnswerCallback {
            override fun onSuccess(results: QuizResults?, quizItem: SectionItem?) {
                hideLoadingDialog()
                // The results are asserted non-null before the score board is drawn.
                quizMgr?.renderScoreBoard(results!!, quizItem)
            }

            override fun onFailed(message: String) {
                hideLoadingDialog()
                // Connectivity is checked when the failure arrives: when connected, the
                // invalid-data warning is shown; otherwise the internet warning is shown. Both
                // offer Retry with the same duration.
                if (connectionUtility.isConnected) {
                    showInvalidWarning(currentDuration)
                } else {
                    showInternetWarning(currentDuration)
                }
            }

        })
    }

    private fun reSubmitAnswers(currentDuration: String?) {
        // Unlike submitAnswersToApi, this neither saves the answer again nor shows the loading
        // dialog; hideLoadingDialog then dismisses only if a dialog is still added.
        viewModel.submitAnswers(currentDuration, object : SubmitAnswerCallback {
            override fun onSuccess(results: QuizResults?, quizItem: SectionItem?) {
                hideLoadingDialog()
                quizMgr?.renderScoreBoard(results!!, quizItem)
            }

            override fun onFailed(message: String) {
                hideLoadingDialog()
                if (connectionUtility.isConnected) {
                    showInvalidWarning(currentDuration)
                } else {
                    showInternetWarning(currentDuration)
                }
            }

        })
    }

    override fun getCurrentQuestionValue(): QuizAnswer? {
        // Delegates straight to the view model.
        return viewModel.getCurrentQuestionValue()
    }

    override fun saveCurrentAnswer(answer: String, tfAnswer: Boolean?, choiceAnswer: Int,
                                   gWordMultipleAnswer: GuessMultipleWord?, modTfAnswer: Boolean?,
                                   matchingTypeQuestion: MatchingTypeQuestion?,
                                   dragDropUserAns: DragDropUserAns?,
                                   puzzleAns: PuzzleObject?,
                                   wordHuntAns: WordHuntAns?) {

        // Stores the answer without moving to another question.
        viewModel.saveCurrentAnswer(answer, tfAnswer, choiceAnswer,
            gWordMultipleAnswer, modTfAnswer, matchingTypeQuestion, dragDropUserAns, puzzleAns, wordHuntAns)
    }

    override fun onNextQuestion(answer: String, tfAnswer: Boolean?, choiceAnswer: Int,
                                gWordMultipleAnswer: GuessMultipleWord?,
                                modTfAnswer: Boolean?,
                                matchingTypeQuestion: MatchingTypeQuestion?,
                                dragDropUserAns: DragDropUserAns?,
                                puzzleAns: PuzzleObject?,
                                wordHuntAns: WordHuntAns?) {
        // On the last question this does nothing; for example, with 5 questions, index 4 is
        // ignored, and the Submit button is what shows there.
        if (viewModel.getCurrentQuestionIndex() < viewModel.getTotalQuestions() - 1) {
            viewModel.clickNext(
                answer,
                tfAnswer,
                choiceAnswer,
                gWordMultipleAnswer,
                modTfAnswer,
                matchingTypeQuestion,
                dragDropUserAns,
                puzzleAns,
                wordHuntAns
            )
        }
    }

    override fun onPrevQuestion(answer: String, tfAnswer: Boolean?, choiceAnswer: Int,
                                gWordMultipleAnswer: GuessMultipleWord?,
                                modTfAnswer: Boolean?,
                                matchingTypeQuestion: MatchingTypeQuestion?,
                                dragDropUserAns: DragDropUserAns?,
                                puzzleAns: PuzzleObject?,
                                wordHuntAns: WordHuntAns?
    ) {

        // Back is ignored on the first question.
        if (viewModel.getCurrentQuestionIndex() == 0) return
        // For an in-range index the answer is passed along and the view model steps back; an index
        // at or past the total only logs and returns.
        if (viewModel.getCurrentQuestionIndex() < viewModel.getTotalQuestions()) {
            viewModel.clickBack(
                answer,
                tfAnswer,
                choiceAnswer,
                gWordMultipleAnswer,
                modTfAnswer,
                matchingTypeQuestion,
                dragDropUserAns,
                puzzleAns,
                wordHuntAns
            )
        } else {
            if (viewModel.getCurrentQuestionIndex() > 0) {
                Timber.d("Empty Question Index")
                return
            }

        }
    }

    /**
     * Hides both the question and score board layouts and shows one message: a null quiz gives the
     * first text, null or empty questions give the second, and anything else gives the third.
     */
    private fun renderEmptyData(quiz: SectionItem?) {
        layoutQuestion?.hide()
        layoutScoreBoard?.hide()

        when {
            quiz == null -> tvQuizMessage?.text = "Invalid Assessment Data"
            quiz.questions.isNullOrEmpty() -> tvQuizMessage?.text = "No available questions!"
            else -> tvQuizMessage?.text = "Invalid Assessment Data!"
        }

        tvQuizMessage?.show()


    }

    private fun initViews() {
        // Tints the back icon white with SRC_IN, so only its shape keeps its alpha.
        ivBack?.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
        tvModuleHeader?.setTextColor(ContextCompat.getColor(this, R.color.white))
        layoutQuiz?.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_094B))

        btnEssayClear?.setOnClickListener {
            // Clears only the essay field; an answer that was already saved is not changed here.
            etEssayAnswer?.setText("")
        }

        ivBack?.setOnClickListener {
            // Finishing leads to onDestroy, which resets the saved answers.
            finish()
        }
    }

    /**
     * Saved answers are cleared and the countdown is stopped whenever this activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        quizMgr?.cancelCountDownTimer()
        viewModel.resetAnswers()
    }

    override fun showLoadingDialog() {
        // showNow adds the fragment synchronously, so isAdded becomes true at once and a following
        // hideLoadingDialog can dismiss it.
        loadingDialog = LoadingDialog("Loading... Please wait...")
        if (loadingDialog?.isAdded == false) {
            if (supportFragmentManager != null) {
                loadingDialog?.showNow(supportFragmentManager, "LoadingDialog")
            }
        }
    }

    override fun hideLoadingDialog() {
        // Any exception thrown while dismissing is printed and then ignored.
        try {
            if (loadingDialog != null && loadingDialog?.isAdded == true) {
                if (supportFragmentManager != null) {
                    loadingDialog?.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun showInternetWarning(currentDuration: String?) {
        // No dialog is built while the activity is finishing.
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this).create().apply {
                setTitle("Failure to Submit Answers")
                setMessage("Check your internet connection and try again. Leaving the exam means zero points for this session.")
                // Not cancelable, so the user must pick Retry or Leave Page.
                setCancelable(false)
                // Retry submits again with the duration captured at the first submission.
                setButton(AlertDialog.BUTTON_POSITIVE, "Retry") { _, _ ->
                    reSubmitAnswers(currentDuration)
                }
                // Leaving finishes the activity, and onDestroy then resets the answers.
                setButton(AlertDialog.BUTTON_NEGATIVE, "Leave Page") { _, _ ->
                    finish()
                }
            }
            builder.show()
        }

    }

    private fun showInvalidWarning(currentDuration: String?) {
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this).create().apply {
                setTitle("Failure to Submit Answers")
                setMessage("Error encountered during submission. Please try again. Leaving the exam means zero points for this session.")
                setCancelable(false)
                setButton(AlertDialog.BUTTON_POSITIVE, "Retry") { _, _ ->
                    reSubmitAnswers(currentDuration)
                }
                setButton(AlertDialog.BUTTON_NEGATIVE, "Leave Page") { _, _ ->
                    finish()
                }
            }

            // Unlike the internet warning, showing this dialog is wrapped so that a failure to
            // show it is printed instead of thrown.
            try {
                builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Connectivity changes are ignored here; connectivity is checked only when a submission fails.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
    }

}
