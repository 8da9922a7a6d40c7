/*
 * Runs the quiz and webinar flows of the first enrolled lesson end to end under Robolectric
 * through AppRun. row waits until a RecyclerView has bound a position before returning that row's
 * item view, and openLessonPage chains sign-in, the lessons list and that row to reach the lesson
 * page. The quiz test steps the player to the quiz, accepts the warning, builds QuizActivity from
 * the intent the app started and answers each question type in order. It then checks the shown
 * score against the submission the server recorded. The webinar test reads each row's status,
 * copies a link, sees one join refused with no request sent, and sees another start
 * WebinarActivity after exactly one recorded join.
 */
package com.elvevel.vsmartschool

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vsmartschool.modules.quiz.QuizActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The lesson quiz and webinar jobs from the app's start, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuizWebinarJobsTest {
    /**
     * Each test method gets a new instance, so each test runs its own AppRun, which stop ends
     * after the test.
     */
    private val app = AppRun()

    @After
    fun stop() = app.stop()

    private fun row(list: Int, position: Int): View {
        // A row exists only once its view holder is bound, so off-screen positions need a scroll
        // first, as the webinar test does.
        app.waitFor("row $position of the list") {
            (app.view(list) as? RecyclerView)?.findViewHolderForAdapterPosition(position) != null
        }
        return (app.view(list) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openLessonPage() {
        app.signIn("ana.student", "student123")
        app.waitFor("the home screen") { app.shown(R.id.layoutLessonsButton) }
        app.click(R.id.layoutLessonsButton)
        row(R.id.rvEnrolledLessons, 0).performClick()
        app.waitFor("the lesson page") { app.shown(R.id.btnWebinarList) }
    }

    @Test
    fun takesTheLessonQuizFromThePlayerAfterTheUnsupportedTypeWarning() {
        openLessonPage()
        app.click(R.id.btnStartLesson)
        for (item in listOf("Ecosystems video", "Ecosystems module", "Food chain quiz")) {
            // The player ignores Next while it is still loading an item, so a user taps again.
            var waits = 0
            app.waitFor(item) {
                // Taps Next on the first check and then on every 25th, so a tap is retried now and
                // then rather than on every evaluation of the condition.
                if (waits++ % 25 == 0 && app.shown(R.id.btnNext)) app.click(R.id.btnNext)
                // The loop moves on once the item's title is among the texts shown.
                item in app.texts()
            }
        }
        app.waitFor("the quiz's Start") { app.shown(R.id.btnQuizStart) }
        app.click(R.id.btnQuizStart)
        app.waitFor("the unsupported type warning") {
            "This assessment contains some unsupported question types. Do you still want to continue?" in app.texts()
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The quiz runs in its own activity, so the test waits until one was started and then
        // builds it from that intent.
        app.waitFor("the quiz screen to start") { shadowOf(app.activity).peekNextStartedActivity() != null }

        val quiz = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get()
        fun text(id: Int) = quiz.findViewById<TextView>(id).text.toString()
        app.waitFor("question 1") { text(R.id.tvQuestionType) == "Multiple Choice" }
        // The label counts the current question against the quiz's total of 12.
        assertEquals("Question 1 / 12", text(R.id.tvQuestionLabel))
        val choices = quiz.findViewById<LinearLayout>(R.id.layoutMultipleChoice)
        assertEquals("Grass", choices.getChildAt(0).findViewById<TextView>(R.id.tvChoice).text)
        // Answers the first question with its first choice, Grass.
        choices.getChildAt(0).performClick()
        quiz.findViewById<View>(R.id.btnQuestionNext).performClick()
        app.waitFor("question 2") { text(R.id.tvQuestionType) == "Identification" }
        quiz.findViewById<EditText>(R.id.etEssayAnswer).setText("Fox")
        for (type in listOf("Matching Type", "Drag and Drop", "True or False")) {
            quiz.findViewById<View>(R.id.btnQuestionNext).performClick()
            app.waitFor(type) { text(R.id.tvQuestionType) == type }
        }
        // Answers the true-or-false question with False.
        quiz.findViewById<View>(R.id.btnFalseSimple).performClick()
        fun next(type: String) {
            quiz.findViewById<View>(R.id.btnQuestionNext).performClick()
            app.waitFor(type) { text(R.id.tvQuestionType) == type }
        }
        next("Essay")
        quiz.findViewById<EditText>(R.id.etEssayAnswer).setText("Plants make food from sunlight.")
        next("Short Answer")
        quiz.findViewById<EditText>(R.id.etEssayAnswer).setText("sun")
        next("Guess the Word")
        val letters = quiz.findViewById<ViewGroup>(R.id.layoutGuessSingleWord)
        // Collects the answer boxes from child 1 onward and keeps only the enabled ones; zip fills
        // the first two with l and a and leaves any further boxes untouched.
        val blanks = (1 until letters.childCount).map { letters.getChildAt(it).findViewById<EditText>(R.id.etAns) }.filter { it.isEnabled }
        blanks.zip(listOf("l", "a")).forEach { (box, letter) -> box.setText(letter) }
        next("Word Hunt")
        val board = quiz.findViewById<RecyclerView>(R.id.rvWordHuntBoard)
        // Waits until position 5 is bound, so the first cells surely exist, then taps cells 0, 1
        // and 2 in that order.
        app.waitFor("the word hunt board") { board.findViewHolderForAdapterPosition(5) != null }
        for (cell in 0..2) board.findViewHolderForAdapterPosition(cell)!!.itemView.performClick()
        // The puzzle takes its answer by dragging tiles (ItemTouchHelper), which needs real touches: it only shows.
        next("Puzzle")
        app.waitFor("the puzzle board") { quiz.findViewById<View>(R.id.rvPuzzleBoard).isShown }
        next("Unsupported Question Type")
        app.waitFor("the unsupported type message") { quiz.findViewById<View>(R.id.tvUnsupportedType).isShown }
        next("Modified T/F")
        quiz.findViewById<View>(R.id.btnFalseModified).performClick()
        quiz.findViewById<View>(R.id.btnSubmit).performClick()
        // The corrected words live in the page's script, which Robolectric's WebView does not run: the test gives
        // the script's reply (no corrected words) to the callback the app handed to evaluateJavascript.
        val page = shadowOf(quiz.findViewById<WebView>(R.id.webQuestion))
        // Submitting asks the page's script to save words with the argument 'false'.
        assertEquals("saveWords('false');", page.lastEvaluatedJavascript)
        // The reply "[]" is an empty JSON array, meaning no corrected words.
        page.lastEvaluatedJavascriptCallback.onReceiveValue("[]")
        app.waitFor("the score board") { quiz.findViewById<View>(R.id.layoutScoreBoard).isShown }
        // The board shows the score as a decimal fraction, 6.0 of 14.0, while the recorded
        // submission holds the score as the Long 6.
        assertEquals("6.0/14.0", text(R.id.tvScoreValue))
        assertEquals(6L, app.server.recorded("submissions").single()["score"])
        quiz.findViewById<View>(R.id.btnToggleAnswer).performClick()
        val answers = quiz.findViewById<LinearLayout>(R.id.containerResults)
        app.waitFor("the answers") { answers.isShown }
        println("Quiz answers show: ${app.texts()}")
        // The results container must hold eleven rows.
        assertEquals(11, answers.childCount)
        // The true-or-false question (the fifth) shows the answer given as the modified one does.
        assertEquals("False", answers.getChildAt(4).findViewById<TextView>(R.id.tvUserAnswer).text.toString())
        // No loading text may remain once the answers show.
        assertTrue("Loading... Please wait..." !in app.texts())
    }

    @Test
    fun listsTheLessonWebinarsCopiesALinkAndJoinsOnlyALaunchedOne() {
        openLessonPage()
        app.click(R.id.btnWebinarList)
        fun message(position: Int) = row(R.id.rvWebinar, position).findViewById<TextView>(R.id.tvMessage)
        // The first webinar's row must report that it has ended.
        app.waitFor("the webinars") { message(0).text == "This webinar has ended" }
        (app.view(R.id.rvWebinar) as RecyclerView).scrollToPosition(3)
        app.waitFor("the last webinar") { message(3).text == "This webinar is not yet available" }
        // A webinar that is not yet available hides its join icon.
        assertTrue(!row(R.id.rvWebinar, 3).findViewById<View>(R.id.ivJoin).isShown)
        println("Webinar list shows: ${app.texts()}")

        row(R.id.rvWebinar, 1).findViewById<View>(R.id.ivCopyLink).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item must be the second webinar's link, with its subject carried
        // in the fragment.
        assertEquals("https://webinar.example/webinar-eco-2#config.subject=Ecosystems+help+desk", clipboard.primaryClip!!.getItemAt(0).text)

        // The teacher has not launched the review night yet: the code's own check refuses the join.
        row(R.id.rvWebinar, 2).findViewById<View>(R.id.ivJoin).performClick()
        app.waitFor("the not launched message") { app.texts().any { it.startsWith("This webinar has not been launched by your Teacher.") } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refused join sends no request to the server.
        assertTrue(app.server.recorded("webinarJoins").isEmpty())

        row(R.id.rvWebinar, 1).findViewById<View>(R.id.ivJoin).performClick()
        app.waitFor("the webinar screen to start") { shadowOf(app.activity).peekNextStartedActivity() != null }
        // Exactly one join is recorded, for the launched webinar's uuid.
        assertEquals("webinar-eco-2", app.server.recorded("webinarJoins").single()["webinar_uuid"])
        // These permissions are granted before the webinar screen is built from the started
        // intent.
        shadowOf(RuntimeEnvironment.getApplication() as Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val webinar = Robolectric.buildActivity(WebinarActivity::class.java, shadowOf(app.activity).nextStartedActivity).setup().get()
        println("Webinar screen shows: ${app.texts()}")
        assertTrue(app.texts().any { it.startsWith("Room: webinar-eco-2") })
        val leave = ArrayList<View>()
        // findViewsWithText collects every view under the content root whose text contains Leave;
        // single then requires exactly one.
        webinar.findViewById<View>(android.R.id.content).findViewsWithText(leave, "Leave", View.FIND_VIEWS_WITH_TEXT)
        leave.single().performClick()
        // Tapping Leave must finish the webinar activity.
        app.waitFor("the webinar screen to close") { webinar.isFinishing }
    }
}
