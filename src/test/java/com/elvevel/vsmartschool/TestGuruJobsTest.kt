/*
 * Tests the Test Guru assessment screens from the app's start: listing and filtering the user's
 * assessments, their details, starting the player, answering every question type, running out of
 * time and submitting. The list is read from the AssessmentItemAdapter's current list, so checks
 * see the filtered data, not only bound rows. The player activity is requested through an intent
 * that Robolectric only records; start() builds it from that intent, and finish() tears it down
 * and waits for the details screen to show the score. A system property that makes spinners report
 * only real selection changes is set as each test instance is made and cleared after the test.
 */
package com.elvevel.vsmartschool

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vsmartschool.modules.testguru.AssessmentItemAdapter
import com.elvevel.vsmartschool.modules.testguru.quiz.TestGuruActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The Test Guru jobs from the app's start (Menu, then Test Guru in the profile menu) as ana.student, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TestGuruJobsTest {
    // A spinner tells its listener of a new selection only, as the framework does (Robolectric's own shadow tells it of
    // every setSelection, so the screen's refetch-then-reselect would fetch without end).
    private val realSpinners = System.setProperty("robolectric.useRealSpinnerSelection", "true")
    /**
     * A new AppRun for each test, stopped in stop().
     */
    private val app = AppRun()

    @After
    fun stop() {
        app.stop()
        // Cleared so the spinner setting does not carry into other test classes run in the same
        // process.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /**
     * A getter, so the list is looked up again on every read and follows whichever screen is
     * current.
     */
    private val list get() = app.view(R.id.rvAssessmentList) as RecyclerView?

    private fun names() = (list?.adapter as AssessmentItemAdapter?)?.currentList?.map { it.name } ?: emptyList()

    /**
     * Opens Test Guru from the profile menu and waits until all three of the user's assessments
     * are listed.
     */
    private fun openTestGuru() {
        app.signIn("ana.student", "student123")
        app.waitFor("the home screen") { app.shown(R.id.layoutMenuButton) }
        app.click(R.id.layoutMenuButton)
        app.waitFor("the profile menu") { app.shown(R.id.layoutTestGuruGuide) }
        app.click(R.id.layoutTestGuruGuide)
        app.waitFor("my assessments") { names().size == 3 }
    }

    private fun openDetails(name: String) {
        // indexOf gives -1 for a name not listed, which finds no view holder, so the wait keeps
        // polling.
        app.waitFor("$name in the list") { list!!.findViewHolderForAdapterPosition(names().indexOf(name)) != null }
        list!!.findViewHolderForAdapterPosition(names().indexOf(name))!!.itemView.performClick()
        // The details count as shown once the start button and the name are both on screen.
        app.waitFor("the details of $name") { app.shown(R.id.btnTestGuruStart) && name in app.texts() }
    }

    /**
     * Sets the text and fires the keyboard's search action, which is what the screen searches on.
     */
    private fun search(text: String) {
        (app.view(R.id.etSearch) as EditText).apply { setText(text) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Picks a spinner's item and waits for the list it filters to. The screen puts its last pick back when the
     * spinner's items come again (after every fetch); should they come between the pick and its report, pick again.
     */
    private fun pick(spinner: Spinner, position: Int, expected: List<String>) = app.waitFor("the list for item $position of the spinner") {
        // Picks again on any poll where the screen has put its earlier pick back, so the wait ends
        // only when the list matches.
        if (spinner.selectedItemPosition != position) spinner.setSelection(position)
        names() == expected
    }

    /** Taps the view once it shows (the app shows and hides its views a moment later, on the main thread). */
    private fun tap(activity: Activity, id: Int) {
        // getResourceEntryName gives the id's name for the wait's message.
        app.waitFor("view ${activity.resources.getResourceEntryName(id)}") { activity.findViewById<View>(id)?.isShown == true }
        check(activity.findViewById<View>(id).performClick())
    }

    /** Taps a button of the dialog shown under the tag. */
    private fun tapDialog(activity: AppCompatActivity, tag: String, button: Int) {
        // The dialog is found through the fragment manager by its tag; check fails if the button
        // has no click listener.
        check((activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<View>(button).performClick())
    }

    /** Starts the assessment from its details and, in the system's place, the player activity the app asks for. */
    private fun start(): ActivityController<TestGuruActivity> {
        app.click(R.id.btnTestGuruStart)
        var started: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so the first one seen is
        // kept in started.
        app.waitFor("the player to be asked for") { shadowOf(app.activity).nextStartedActivity?.also { started = it } != null }
        // The app passes an attempt uid that begins with attempt-.
        assertTrue(started!!.getStringExtra(TestGuruActivity.ASSESSMENT_ATTEMPT_UID)!!.startsWith("attempt-"))
        return Robolectric.buildActivity(TestGuruActivity::class.java, started).setup()
    }

    /** Plays the system's part when the player finishes: it goes, and the details screen shows the result. */
    private fun finish(player: ActivityController<TestGuruActivity>): List<String> {
        // The player finishes itself after submission; its lifecycle is then run down as the
        // system would.
        app.waitFor("the player to finish") { player.get().isFinishing }
        player.pause().stop().destroy()
        app.waitFor("the result") { app.shown(R.id.layoutScoreBoard) }
        // Every text on the details screen, where the score is shown.
        return app.texts()
    }

    @Test
    fun listsMyAssessmentsByTypeQuarterSubjectAndSearch() {
        openTestGuru()
        val types = app.view(R.id.rvAssessmentTypes) as RecyclerView
        // All three type tabs are bound once position 2 has a view holder.
        app.waitFor("the type tabs") { types.findViewHolderForAdapterPosition(2) != null }
        assertTrue(app.texts().containsAll(listOf("All", "Quiz", "Periodical Exam", "Science quiz 1", "Monday 08:00 - 09:00", "06")))
        // Tab 2 narrows the list to two assessments.
        types.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        app.waitFor("the exams") { names() == listOf("Mathematics exam", "Science lab practical") }
        types.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.waitFor("all types") { names().size == 3 }
        // Laid out, the filter's two spinners report their first items and each fetches the list again unfiltered; one
        // answered after a pick would list all again. The app asks for the subjects once it has taken a list's answer, so
        // the two counts meet once every list fetch has answered.
        fun asked(operation: String) = app.server.recorded("operations").count { it["name"] == operation }
        // Baseline count, so the wait below can tell when the spinners' own list fetches have been
        // made.
        val lists = asked("getMyAssessments")
        app.click(R.id.ivFilter)
        val quarters = app.view(R.id.spQuarter) as Spinner
        val subjects = app.view(R.id.spSubject) as Spinner
        app.waitFor("the quarters, the subjects and the spinners' fetches") {
            // Both counts are compared with the same baseline, since a subjects request follows
            // each answered list fetch.
            quarters.adapter.count == 3 && subjects.adapter.count == 3 && asked("getMyAssessments") == lists + 2 && asked("getStudentSubjects") == lists + 2
        }
        // Quarter 2 leaves one assessment; quarter 0 brings back all three, in the order given.
        pick(quarters, 2, listOf("Science lab practical"))
        pick(quarters, 0, listOf("Science quiz 1", "Mathematics exam", "Science lab practical"))
        pick(subjects, 2, listOf("Mathematics exam"))
        // Clear drops both filters, so all three are listed again.
        app.click(R.id.btnClear)
        app.waitFor("all again") { names().size == 3 }
        // A search that finds nothing empties the list; the next one fills it again.
        search("volcano")
        app.waitFor("no match") { names().isEmpty() }
        search("lab")
        app.waitFor("the lab practical") { names() == listOf("Science lab practical") }
        openDetails("Science lab practical")
        // The details show the assessment's level, dates and duration.
        assertTrue(app.texts().containsAll(listOf("HIGH", "June 01 2026 Monday", "May 31 2027 Monday", "00:30:00")))
    }

    @Test
    fun startsAnAssessmentShowsItsResultAndRefusesARetakePastItsAttempts() {
        openTestGuru()
        openDetails("Mathematics exam")
        val player = start()
        // The exam has a single question.
        app.waitFor("the question") { "QUESTION 1 / 1" in app.texts() }
        player.get().findViewById<EditText>(R.id.etTextAnswer).setText("3/4")
        // tap waits for the submit button to show before clicking it.
        tap(player.get(), R.id.btnSubmit)
        app.waitFor("the submit question") { "Submit Answer?" in app.texts() }
        // The loading dialog's positive button confirms the submission.
        tapDialog(player.get(), "TGLoadingDialog", R.id.btnPositive)
        // Full marks on the one question.
        assertTrue("1.0/1.0" in finish(player))
        // The exam allows one attempt: the stand-in gives no attempt for a retake, and the dialog says so.
        app.click(R.id.btnRetake)
        app.waitFor("the refusal") { "Failed to Start Assessment" in app.texts() }
        // The refusal's text carries the server's reason.
        assertTrue(app.texts().any { "Invalid Assessment Attempt Uid" in it })
        tapDialog(app.activity, "TGLoadingDialog", R.id.btnPositive)
        app.click(R.id.btnBackToList)
        app.waitFor("my assessments") { names().size == 3 }
        openDetails("Mathematics exam")
        // The attempt count is polled because the details are loaded again after returning.
        app.waitFor("the attempt made") { (app.view(R.id.tvAttempts) as TextView).text == "1" }
        // With its one attempt used, the start button is disabled.
        assertFalse(app.view(R.id.btnTestGuruStart)!!.isEnabled)
    }

    @Test
    fun sendsAnAssessmentWithQuestionTypesTheAppCannotDrawToTheWebApp() {
        openTestGuru()
        openDetails("Science lab practical")
        // The start button is tapped here without start(): the app warns of unsupported question
        // types instead of asking for the player.
        app.click(R.id.btnTestGuruStart)
        app.waitFor("the unsupported types") { "Unsupported Question Types" in app.texts() }
        tapDialog(app.activity, "TGLoadingDialog", R.id.btnPositive)
        // Confirming sends the user on through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).nextStartedActivity.action)
    }

    @Test
    fun takesAnAssessmentOfAllSixQuestionTypesAsksBeforeASkipAndSubmits() {
        openTestGuru()
        openDetails("Science quiz 1")
        val player = start()
        val quiz = player.get()
        // Waits until the label is among the screen's texts.
        fun question(label: String) = app.waitFor(label) { label in app.texts() }
        fun <T : View> view(id: Int): T = quiz.findViewById(id)
        question("QUESTION 1 / 2")
        val options = view<RecyclerView>(R.id.rvOptions)
        // The three choices are bound once position 2 has a view holder.
        app.waitFor("the choices") { options.findViewHolderForAdapterPosition(2) != null }
        // The first choice is picked.
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tap(quiz, R.id.btnQuestionNext)
        question("QUESTION 2 / 2")
        // The second question's attachment is shown with it.
        app.waitFor("the attachment") { "Ecosystems" in app.texts() }
        view<EditText>(R.id.etTextAnswer).setText("Photosynthesis")
        tap(quiz, R.id.btnQuestionNext)
        // A new section opens with its instructions and an enumeration of two slots.
        question("Answer each question.")
        val slots = view<RecyclerView>(R.id.rvEnumerate)
        app.waitFor("the enumeration's slots") { slots.findViewHolderForAdapterPosition(1) != null }
        slots.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.etEnumeration).setText("Venus")
        slots.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.etEnumeration).setText("Mercury")
        tap(quiz, R.id.btnQuestionNext)
        // The enumeration is answered, so the player moves on without asking.
        question("QUESTION 2 / 4")
        // The skip prompt never appeared.
        assertFalse("Skip question?" in app.texts())
        tap(quiz, R.id.btnQuestionNext)
        // Next on an empty answer asks before skipping.
        app.waitFor("the skip question") { "Skip question?" in app.texts() }
        // The skip dialog's negative button stays on the question so it can be answered.
        tapDialog(quiz, "playerDialog", R.id.btnNegative)
        view<EditText>(R.id.etTextAnswer).setText("Mitochondria")
        tap(quiz, R.id.btnQuestionNext)
        question("QUESTION 3 / 4")
        // The essay answer is typed but not scored by the app.
        view<EditText>(R.id.etEssayAnswer).setText("Water evaporates, forms clouds and falls as rain.")
        tap(quiz, R.id.btnQuestionNext)
        question("QUESTION 4 / 4")
        // The blank question is a web page; its view is kept so the test can answer the page's
        // script call.
        val blanks = view<WebView>(R.id.webQuestion)
        tap(quiz, R.id.btnSubmit)
        // The page's script answers saveWords() with the words in its blanks; no script runs here, so the test answers.
        assertEquals("saveWords();", shadowOf(blanks).lastEvaluatedJavascript)
        // A JSON array holding one word is handed to the callback as the script's result.
        shadowOf(blanks).lastEvaluatedJavascriptCallback.onReceiveValue("[\"sun\"]")
        app.waitFor("the submit question") { "Submit Answer?" in app.texts() }
        // The positive button submits all the answers.
        tapDialog(quiz, "TGLoadingDialog", R.id.btnPositive)
        // 1 (choice) + 2 (identification) + 2 (enumeration) + 1 (short answer) + 1 (blank) of 12; the essay is the teacher's to mark.
        assertTrue("7.0/12.0" in finish(player))
    }

    @Test
    fun asksBeforeExitingAndSubmitsWhenTimeIsUp() {
        openTestGuru()
        openDetails("Mathematics exam")
        val player = start()
        val timer = player.get().findViewById<TextView>(R.id.tvQuizTimer)
        // A reading that starts with 00:59: shows the timer is running.
        app.waitFor("the timer") { timer.text.startsWith("00:59:") }
        // Back asks before leaving the assessment.
        player.get().onBackPressed()
        app.waitFor("the exit question") { "Exit Assessment?" in app.texts() }
        // The exit dialog's negative button keeps the player open.
        tapDialog(player.get(), "playerDialog", R.id.btnNegative)
        // Advancing the main looper's clock by an hour runs the timer out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        app.waitFor("time's up") { "Time's Up!" in app.texts() }
        // The time's-up dialog's positive button submits.
        tapDialog(player.get(), "TGSubmitDialog", R.id.btnPositive)
        val result = finish(player)
        // With no answer given the score is 0.0/1.0, and the time spent reads 1 hour.
        assertTrue(result.containsAll(listOf("0.0/1.0", "1 hour ")))
    }
}
