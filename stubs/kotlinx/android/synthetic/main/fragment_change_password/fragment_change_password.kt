// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_change_password (res/layout/fragment_change_password.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/changepassword/ChangePasswordFragment.kt.
// Each property looks its view up by id on a Fragment, typed as the layout declares it.
package kotlinx.android.synthetic.main.fragment_change_password

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.elvevel.vsmartschool.R

/**
 * Throws if the fragment has no view or lacks this id, where the plugin gives null; none of these
 * views is cached.
 */
val Fragment.ivBack: ImageView get() = view!!.findViewById<ImageView>(R.id.ivBack)!!
val Fragment.etCurrentPassword: EditText get() = view!!.findViewById<EditText>(R.id.etCurrentPassword)!!
val Fragment.ivCurrentPassword: ImageView get() = view!!.findViewById<ImageView>(R.id.ivCurrentPassword)!!
val Fragment.etNewPassword: EditText get() = view!!.findViewById<EditText>(R.id.etNewPassword)!!
val Fragment.ivNewPassword: ImageView get() = view!!.findViewById<ImageView>(R.id.ivNewPassword)!!
val Fragment.etConfirmNewPassword: EditText get() = view!!.findViewById<EditText>(R.id.etConfirmNewPassword)!!
val Fragment.ivConfirmNewPassword: ImageView get() = view!!.findViewById<ImageView>(R.id.ivConfirmNewPassword)!!
val Fragment.btnSave: Button get() = view!!.findViewById<Button>(R.id.btnSave)!!
val Fragment.btnCancel: Button get() = view!!.findViewById<Button>(R.id.btnCancel)!!
