/*
 * Shows the signed-in user's profile from ProfileViewModel and lets the user replace or remove the
 * profile picture. Tapping the change-photo button runs a permission check, then opens a chooser
 * that offers gallery apps and camera apps. The camera writes into a FileProvider file that
 * setImageUri prepares. The result then comes back through onActivityResult to handleImageRequest,
 * which compresses the image, checks its MIME type, uploads it through the view model and reloads
 * ivPhoto with Glide. imageUri, imgPath and queryImageUrl carry state between building the chooser
 * and handling its result, so the chooser must be built first.
 */
package com.elvevel.vsmartschool.modules.editprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.profile.ProfileViewModel
import com.elvevel.vschoolcore.module.profile.ProfileViewModelCallback
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.util.MultiplePermissionListener
import com.elvevel.vsmartschool.util.compressImageFile
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.performIfHasMultiplePermission
import com.elvevel.vsmartschool.util.show

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_edit_profile.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class EditProfileFragment : Fragment(), Injectable {

    /**
     * Filled in by injection through Injectable, and must be set before onCreateView reads it to
     * build profileViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Set in turn to the camera output uri, then to a gallery uri if one is picked, and finally to
     * a file uri of the compressed image.
     */
    private var imageUri: Uri? = null
    /**
     * REQ_CAPTURE and RES_IMAGE share the value 100. RES_IMAGE is matched against activity results;
     * permission results come back under MULTIPLE_PERMISSION_CODE, which performIfHasMultiplePermission requests with.
     */
    private val REQ_CAPTURE = 100
    private val RES_IMAGE = 100
    /**
     * Absolute path of the camera output file, read when the camera result arrives with no data
     * uri.
     */
    private var imgPath = ""
    /**
     * Path of the image that is uploaded and then shown by Glide after a successful upload.
     */
    private var queryImageUrl = ""

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches before it acts on a permission
         * result.
         */
        const val MULTIPLE_PERMISSION_CODE = 1234
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The provider is scoped to this fragment, so the same view model instance survives
        // configuration changes.
        profileViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileViewModel::class.java)
        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // null profile leaves every view unchanged.
        profileViewModel.getProfileData().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Null names become empty. For example, firstName "Ana" with a null lastName shows
                // "Ana " with a trailing space.
                tvName.text = "${it.firstName ?: ""} ${it.lastName ?: ""}"
                tvEmailAddress.text = it.emailAddress
                tvUsername.text = it.username
                tvEmailAddress.text = it.emailAddress
                tvSchool.text = it.school
                tvPhoneNumber.text = it.phoneNumber

                // CenterCrop runs first and RoundedCorners(200) second, so the square crop is
                // rounded with a 200-pixel radius.
                val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(200))

                if (!it.profileUrl.isNullOrEmpty()) {
                    // requireContext throws once the fragment is detached, so the load is skipped
                    // in that case.
                    if (isAdded) {
                        Glide.with(requireContext())
                            .load(it.profileUrl)
                            .apply(options)
                            .into(ivPhoto)
                    }
                } else {
                    if (isAdded) {
                        Glide.with(requireContext())
                            .load(R.drawable.img_placeholder)
                            .apply(options)
                            .into(ivPhoto)
                    }
                }
            }
        })

        ivDelete.setOnClickListener { showDeleteProfileDialog() }

        imgBtnChangePhoto.setOnClickListener {
            performIfHasMultiplePermission(
                object : MultiplePermissionListener {
                    override fun onPermitted() {
                        Timber.d("permitted")
                        chooseImage()
                    }

                    override fun onDenied() {
                        Timber.d("onDenied")
                    }
                }
            )
        }

        ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        ivChangePassword.setOnClickListener {
            activity?.let {
                // Navigates with the controller of the activity's subHostFragment host, not with
                // this fragment's own controller. Nothing happens when the activity is null.
                Navigation.findNavController(
                    it,
                    R.id.subHostFragment
                ).navigate(R.id.action_nav_to_change_password)
            }
        }
    }

    private fun showDeleteProfileDialog() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setTitle("")
        dialog.setMessage("Do you want to delete your profile picture?")
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "Yes"
        ) { _, _ ->
            deleteProfile()
        }
        // The negative button does no work; the dialog closes on its own when a button is pressed.
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "No"
        ) { _, _ ->
        }
        dialog.show()
    }

    private fun deleteProfile() {
        // The spinner is hidden only inside the callbacks. After success, it is hidden only if the
        // fragment is still added and has a context.
        pbLoading?.show()
        profileViewModel.onRemoveProfileImage(object : ProfileViewModelCallback {
            override fun onProfileSuccess() {
                Timber.d("Remove Profile Image success")
                val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(200))
                if (isAdded) {
                    context?.let {
                        Glide.with(it)
                            .load(R.drawable.img_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .apply(options)
                            .into(ivPhoto)
                        pbLoading?.hide()
                    }
                }
            }

            override fun onProfileFailed(error: String?) {
                Timber.d("Remove Profile Image failed")
                view?.let {
                    // String templating turns a null error into the text "null".
                    Snackbar.make(it, "$error", Snackbar.LENGTH_SHORT)
                        .show()
                    pbLoading?.hide()
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MULTIPLE_PERMISSION_CODE) {
            // Only the first grant result is checked. Any other permission in the same request
            // does not affect the decision.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseImage()
            } else {
                Snackbar.make(requireView(), getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker does nothing here, and the prepared camera file is left empty.
        if (requestCode == RES_IMAGE && resultCode == Activity.RESULT_OK) {
            handleImageRequest(data)

        }
    }

    internal fun chooseImage() {
        try {
            // Any exception thrown while starting the chooser is printed and dropped, with no
            // message shown to the user.
            startActivityForResult(getPickImageIntent(), RES_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns a chooser intent for picking an image from the gallery or
     * taking a picture with the camera, or null if no app can handle either.
     */
    private fun getPickImageIntent(): Intent? {
        var chooser: Intent? = null
        var intentList: MutableList<Intent> = ArrayList()
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val takeImageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // setImageUri runs every time the chooser is built, even if the user then picks from the
        // gallery, so the camera file is recreated each time.
        takeImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())
        intentList = addIntentsToList(requireContext(), intentList, pickIntent)
        intentList = addIntentsToList(requireContext(), intentList, takeImageIntent)
        // The last intent added becomes the chooser's main target and the rest go into
        // EXTRA_INITIAL_INTENTS. For example, two gallery apps and one camera app make a list of
        // three; the camera intent is removed as the main target and the two gallery intents
        // become initial intents. An empty list returns null.
        if (intentList.size > 0) {
            chooser = Intent.createChooser(
                intentList.removeAt(intentList.size - 1),
                getString(R.string.select_capture_image)
            )
            chooser!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
        }
        return chooser
    }

    /**
     * Creates an empty "profileImage.jpg" file in the app's external DCIM directory,
     * stores its content uri in [imageUri] and its path in [imgPath], and returns the uri.
     */
    private fun setImageUri(): Uri {
        val folder =
            File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        val file = File(folder, "profileImage.jpg")
        Timber.d("File Path: $file")
        // Deleting the old file gives the camera an empty target. If the file is missing, the
        // folder may be missing too, so it is created.
        if (file.exists()) {
            file.delete()
        } else {
            folder.mkdir()
        }
        file.createNewFile()
        imageUri =
            FileProvider.getUriForFile(requireContext(), "com.elvevel.vsmartschool.provider", file)
        imgPath = file.absolutePath
        return imageUri!!
    }

    /**
     * Adds to the list a copy of the intent targeted at each activity that can handle it.
     */
    private fun addIntentsToList(
        context: Context,
        list: MutableList<Intent>,
        intent: Intent
    ): MutableList<Intent> {
        // Flags of 0 apply no MATCH_DEFAULT_ONLY filtering, so every matching activity is listed.
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            // The copy keeps the original's action, data and extras, including EXTRA_OUTPUT, while
            // setPackage pins it to one app.
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packageName)
            list.add(targetedIntent)
        }
        return list
    }

    private fun handleImageRequest(data: Intent?) {
        // Any failure in the coroutine hides the spinner and shows the throwable's message, or a
        // generic error when there is none.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            view?.findViewById<View>(R.id.pbLoading)?.hide()
            Snackbar.make(requireView(), throwable.localizedMessage ?: getString(R.string.some_err), Snackbar.LENGTH_SHORT).show()
        }
        // Runs on the main thread in GlobalScope, so the coroutine is not cancelled when the
        // fragment or its view goes away.
        GlobalScope.launch(Dispatchers.Main + exceptionHandler) {
            pbLoading.show()
            // A result with no data uri is treated as a camera capture into the prepared file.
            if (data?.data == null) {
                // Camera capture: the picture was written to imgPath
                queryImageUrl = imgPath
                // The return value is discarded here, so queryImageUrl stays equal to imgPath. The
                // gallery branch instead uses the returned path.
                requireActivity().compressImageFile(
                    queryImageUrl,
                    uri = imageUri!!
                )
            } else {
                // Image picked from the gallery
                imageUri = data.data
                queryImageUrl = imageUri?.path!!
                queryImageUrl = requireActivity().compressImageFile(
                    queryImageUrl,
                    false,
                    imageUri!!
                )
            }
            // Whichever branch ran, imageUri ends as a file uri of the final image path.
            imageUri = Uri.fromFile(File(queryImageUrl))

            // The type comes from the path's extension. For example, ".../profileImage.jpg" gives
            // "jpg", which maps to "image/jpeg".
            val mimeType = getMimeType(queryImageUrl)
            Timber.d("Mime Type: $mimeType | Image Path: $queryImageUrl")
            // Only PNG and JPEG images are uploaded; any other type, or an unknown one, shows the
            // format error.
            if (mimeType != null && (mimeType == "image/png" || mimeType == "image/jpeg")) {
                profileViewModel.onUpdateProfileImage(queryImageUrl, mimeType, object : ProfileViewModelCallback {
                    override fun onProfileSuccess() {
                        Timber.d("Update Profile Image success")
                        if (queryImageUrl.isNotEmpty()) {
                            val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(200))
                            if (isAdded) {
                                // The camera path uses the same file name every time, so bypassing
                                // the caches keeps Glide from showing an earlier picture.
                                Glide.with(requireContext())
                                    .load(queryImageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .apply(options)
                                    .into(ivPhoto)
                            }
                        }
                        view?.findViewById<View>(R.id.pbLoading)?.hide()
                    }

                    override fun onProfileFailed(error: String?) {
                        Timber.d("Update Profile Image failed")
                        view?.let {
                            Snackbar.make(it, "$error", Snackbar.LENGTH_SHORT)
                                .show()
                        }
                        // Looking the spinner up through view? avoids touching views after the
                        // fragment's view has been destroyed.
                        view?.findViewById<View>(R.id.pbLoading)?.hide()
                    }
                })
            } else {
                Snackbar.make(requireView(), "Invalid Image Format", Snackbar.LENGTH_SHORT)
                    .show()
                view?.findViewById<View>(R.id.pbLoading)?.hide()
            }
        }
    }

    private fun getMimeType(url: String): String? {
        val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
        // Returns null when the path has no extension or MimeTypeMap knows no type for it.
        return extension?.let {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
        }
    }

}
