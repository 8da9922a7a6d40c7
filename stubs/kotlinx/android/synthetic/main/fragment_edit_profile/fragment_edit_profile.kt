// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_edit_profile (res/layout/fragment_edit_profile.xml),
// which the plugin would generate but cannot under Kotlin 2.0. Used by src/main/java/com/elvevel/vsmartschool/modules/editprofile/EditProfileFragment.kt.
// Each property looks its view up by id on a Fragment, typed as the layout declares it.
package kotlinx.android.synthetic.main.fragment_edit_profile

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elvevel.vsmartschool.R

/**
 * Throws if the fragment has no view or lacks this id, where the plugin gives null; none of these
 * views is cached.
 */
val Fragment.ivBack: ImageView get() = view!!.findViewById<ImageView>(R.id.ivBack)!!
val Fragment.pbLoading: ProgressBar get() = view!!.findViewById<ProgressBar>(R.id.pbLoading)!!
val Fragment.ivPhoto: ImageView get() = view!!.findViewById<ImageView>(R.id.ivPhoto)!!
val Fragment.imgBtnChangePhoto: ImageButton get() = view!!.findViewById<ImageButton>(R.id.imgBtnChangePhoto)!!
val Fragment.ivDelete: ImageView get() = view!!.findViewById<ImageView>(R.id.ivDelete)!!
val Fragment.tvName: TextView get() = view!!.findViewById<TextView>(R.id.tvName)!!
val Fragment.tvUsername: TextView get() = view!!.findViewById<TextView>(R.id.tvUsername)!!
val Fragment.tvEmailAddress: TextView get() = view!!.findViewById<TextView>(R.id.tvEmailAddress)!!
val Fragment.tvSchool: TextView get() = view!!.findViewById<TextView>(R.id.tvSchool)!!
val Fragment.tvPhoneNumber: TextView get() = view!!.findViewById<TextView>(R.id.tvPhoneNumber)!!
val Fragment.ivChangePassword: ImageView get() = view!!.findViewById<ImageView>(R.id.ivChangePassword)!!
