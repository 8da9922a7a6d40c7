// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_myenrolledlesson (res/layout/fragment_myenrolledlesson.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/myenrolledlesson/MyEnrolledLessonFragment.kt.
// Each property looks its view up by id on a Fragment, typed as the layout declares it.
// A view the code reaches only through safe calls is nullable, so it reads null when no view is there (the fragment has no view).
package kotlinx.android.synthetic.main.fragment_myenrolledlesson

import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elvevel.vsmartschool.R

val Fragment.tvViewOffline: TextView? get() = view?.findViewById<TextView>(R.id.tvViewOffline)
/**
 * Throws if the fragment has no view or lacks this id, where the plugin gives null.
 */
val Fragment.etSearch: EditText get() = view!!.findViewById<EditText>(R.id.etSearch)!!
val Fragment.pbLoading: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.pbLoading)!!
val Fragment.layoutNoAvailable: TextView? get() = view?.findViewById<TextView>(R.id.layoutNoAvailable)
val Fragment.swipeLessons: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLessons)!!
val Fragment.rvEnrolledLessons: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rvEnrolledLessons)!!
