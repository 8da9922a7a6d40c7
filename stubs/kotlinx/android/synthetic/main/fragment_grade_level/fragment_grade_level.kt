// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_grade_level (res/layout/fragment_grade_level.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/browse/GradeLevelFragment.kt.
// Each property looks its view up by id on a Fragment, typed as the layout declares it.
// A view the code reaches only through safe calls is nullable, so it reads null when no view is there (the fragment has no view).
package kotlinx.android.synthetic.main.fragment_grade_level

import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elvevel.vsmartschool.R

/**
 * Throws if the fragment has no view or lacks this id, where the plugin gives null.
 */
val Fragment.etSearch: EditText get() = view!!.findViewById<EditText>(R.id.etSearch)!!
val Fragment.ivFilterButton: ImageView? get() = view?.findViewById<ImageView>(R.id.ivFilterButton)
val Fragment.rvGradeLevelList: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.rvGradeLevelList)
