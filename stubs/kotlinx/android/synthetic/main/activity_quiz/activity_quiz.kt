// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_quiz (res/layout/activity_quiz.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/quiz/QuizActivity.kt.
// Each property looks its view up by id on an Activity, typed as the layout declares it.
// A view the code reaches only through safe calls is nullable, so it reads null when no view is there.
package kotlinx.android.synthetic.main.activity_quiz

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvevel.vsmartschool.R

/**
 * Each read does a fresh findViewById; the plugin's properties read from a per-activity view
 * cache.
 */
val Activity.layoutQuiz: ConstraintLayout? get() = findViewById<ConstraintLayout>(R.id.layoutQuiz)
val Activity.ivBack: ImageView? get() = findViewById<ImageView>(R.id.ivBack)
val Activity.tvModuleHeader: TextView? get() = findViewById<TextView>(R.id.tvModuleHeader)
val Activity.tvQuizMessage: TextView? get() = findViewById<TextView>(R.id.tvQuizMessage)
val Activity.layoutQuestion: ConstraintLayout? get() = findViewById<ConstraintLayout>(R.id.layoutQuestion)
val Activity.etEssayAnswer: EditText? get() = findViewById<EditText>(R.id.etEssayAnswer)
val Activity.btnEssayClear: Button? get() = findViewById<Button>(R.id.btnEssayClear)
val Activity.layoutScoreBoard: ConstraintLayout? get() = findViewById<ConstraintLayout>(R.id.layoutScoreBoard)
