/*
 * Lets the user attach files and an essay answer to a lesson section item and submit them, or
 * shows that the item was already submitted. On start it clears an internal temp folder, reads the
 * course and item ids from the intent, and asks the view model whether the item is complete; the
 * answer switches between the form and an "already submitted" panel. Picking files passes a
 * storage permission check, then opens the system content picker. Each picked file is copied into
 * filesDir/temp on an IO dispatcher and recorded in one shared list that backs the adapter.
 * Submission hands that list and the essay text to the view model, and success deletes the temp
 * folder.
 */
package com.elvevel.vsmartschool.modules.lessonplayer.sendoutput

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.lessonpage.BrowseSectionitemCallback
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel
import com.elvevel.vschoolcore.module.lessonpage.model.SendOutputFile
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.ConnectionReceiver
import com.elvevel.vsmartschool.util.LoadingDialog
import com.elvevel.vsmartschool.util.StoragePermissionListener
import com.elvevel.vsmartschool.util.UriUtils
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.performIfHasStoragePermission
import com.elvevel.vsmartschool.util.setSafeOnClickListener
import com.elvevel.vsmartschool.util.show

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import javax.inject.Inject

import timber.log.Timber

/**
 * The adapter is built with this activity as its OutputFileListener, so row removals come back
 * through removeFile.
 */
class SendOutputActivity : AppCompatActivity(),
    HasSupportFragmentInjector,
    ConnectionReceiver.ConnectivityReceiverListener,
    OutputFileListener {

    companion object {
        /**
         * Checked only in onRequestPermissionsResult; FILE_REQUEST_CODE is matched both there and
         * in onActivityResult for the picker.
         */
        const val MANAGE_STORAGE_REQUEST_CODE = 1111
        const val FILE_REQUEST_CODE = 1110
        /**
         * Keys of the intent extras read in init.
         */
        const val ARG_COURSE_ID = "ARG_COURSE_ID"
        const val ARG_SECTION_ITEM_ID = "ARG_SECTION_ITEM_ID"
        const val ARG_IS_COMPLETE = "ARG_IS_COMPLETE"
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var connectionUtility: ConnectionUtility

    /**
     * Runs the completion check in initData and the upload in submitOutput.
     */
    @Inject
    lateinit var lessonPageViewModel: LessonPageViewModel

    @Inject
    lateinit var folderManager: FolderManager
    /**
     * Each showLoadingDialog call overwrites this reference, so hideLoadingDialog dismisses only
     * the latest dialog.
     */
    var loadingDialog: LoadingDialog? = null

    var etEssayAnswer: EditText? = null
    var btnSubmit: Button? = null
    var btnCancel: TextView? = null

    var ivBack: ImageView? = null

    var scrollSendOutput: ScrollView? = null

    var layoutAlreadySubmitted: ConstraintLayout? = null


    var progressLoading: ProgressBar? = null
    var tvNoAvailableText: TextView? = null
    var tvAlreadySubmitted: TextView? = null

    /**
     * Holds every attached file. The same instance is given to the adapter and to
     * submitFileOutput, and it is changed in place, so each submitList is followed by
     * notifyDataSetChanged.
     */
    var list: ArrayList<SendOutputFile> = ArrayList()
    var adapter: OutputFileAdapter = OutputFileAdapter(this)

    /**
     * init replaces these with the intent extras, which become null when an extra is missing.
     */
    var courseId: String? = ""
    var sectionItemId: String? = ""
    override fun supportFragmentInjector(): DispatchingAndroidInjector<androidx.fragment.app.Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Injection must finish before initData uses lessonPageViewModel, and init must bind the views
     * before initData hides and shows them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)

        setContentView(R.layout.activity_sendoutput)

        init()
        initData()
    }

    private fun init() {
        // Clears copies left from an earlier visit, so the list and the temp folder both start
        // empty.
        deleteTempFolder()
        etEssayAnswer = findViewById(R.id.et_file_item_send_output)

        courseId = intent.getStringExtra(ARG_COURSE_ID)
        sectionItemId = intent.getStringExtra(ARG_SECTION_ITEM_ID)


        val browseFile = findViewById<ConstraintLayout>(R.id.layoutSelectFile)
        browseFile.setSafeOnClickListener {
            // Exactly one of the three callbacks runs; on denial the click only logs.
            this.performIfHasStoragePermission(object : StoragePermissionListener {
                override fun onPermitted() {
                    Timber.d("permitted")
                    openFilePicker()
                }

                override fun onRationale() {
                    Timber.d("onRationale")
                    showRationale()
                }

                override fun onDenied() {
                    Timber.d("onDenied")
                }

            })
        }

        val rvSelectedFiles = findViewById<RecyclerView>(R.id.rvSelectedFiles)
        rvSelectedFiles.layoutManager = LinearLayoutManager(this)
        rvSelectedFiles.adapter = adapter
        // Binds the still empty list so later in-place additions show after a refresh.
        adapter.submitList(list)

        rvSelectedFiles.show()
        btnSubmit = findViewById(R.id.btnSubmitSendOutput)
        // Submit stays disabled and grey until the picker returns RESULT_OK.
        btnSubmit?.isEnabled = false
        btnSubmit?.setBackgroundResource(R.drawable.fill_grey_b6_2)
        btnSubmit?.setSafeOnClickListener {
            // The dialog is dismissed by either submitOutput callback.
            showLoadingDialog()
            submitOutput()
        }
        btnCancel = findViewById(R.id.tvSendoutputCancel)
        btnCancel?.setOnClickListener {
            finish()
        }
        ivBack = findViewById(R.id.ivBack)
        ivBack?.setOnClickListener {
            finish()
        }
        scrollSendOutput = findViewById(R.id.scrollSendOutput)
        layoutAlreadySubmitted = findViewById(R.id.layoutAlreadySubmitted)
        progressLoading = findViewById(R.id.progressLoading)
        tvNoAvailableText = findViewById(R.id.tvNoAvailableText)
        tvAlreadySubmitted = findViewById(R.id.tvAlreadySubmitted)
    }

    private fun initData() {
        // Every state view starts hidden; the check's callback then reveals exactly one state.
        hideViews()

        progressLoading?.show()

        // A result of true shows the already-submitted panel, false shows the form, and a failure
        // shows only the "no available" text; onSuccess does nothing.
        lessonPageViewModel.checkItemComplete(sectionItemId, object : BrowseSectionitemCallback {
            override fun onSuccess() {
            }

            override fun onResult(result: Boolean) {
                progressLoading?.hide()
                showAlreadySubmitted(result)
            }

            override fun onFailed(errorMessage: String?) {
                progressLoading?.hide()
                tvNoAvailableText?.show()
            }

        })

    }

    /**
     * show picks the panel over the form; submitted only chooses the message. initData passes
     * null, giving "already submitted", while a successful upload passes true, giving
     * "successfully uploaded".
     */
    private fun showAlreadySubmitted(show: Boolean, submitted: Boolean? = null) {
        if (show) {
            scrollSendOutput?.hide()
            btnCancel?.hide()
            btnSubmit?.hide()

            if (submitted == true) {
                tvAlreadySubmitted?.text = "You successfully uploaded the file/s."
            } else {
                tvAlreadySubmitted?.text = "You have already submitted an output here."
            }

            layoutAlreadySubmitted?.show()

        } else {
            scrollSendOutput?.show()
            btnCancel?.show()
            btnSubmit?.show()

            layoutAlreadySubmitted?.hide()
        }
    }

    /**
     * Also hides the progress bar, which initData shows again right afterwards.
     */
    private fun hideViews() {
        scrollSendOutput?.hide()
        btnCancel?.hide()
        btnSubmit?.hide()
        progressLoading?.hide()
        tvNoAvailableText?.hide()
        layoutAlreadySubmitted?.hide()
    }

    /**
     * Only explains where to grant permissions; it does not request them again.
     */
    fun showRationale() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("App Permissions")
        alertDialog.setMessage("In order to get access to the Upload features, you need to allow permissions for this application. Go to Settings > Apps . Select VSmart School > Permissions. Allow all permissions.")
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok"
        ) { _, _ ->
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    private fun submitOutput() {
        // Sends the text as typed, so an empty field submits an empty string.
        val essayAnswer = etEssayAnswer?.text.toString()
        lessonPageViewModel.submitFileOutput(
            courseId,
            list,
            essayAnswer,
            sectionItemId,
            object : RegularCallback {
                override fun onSuccess() {
                    hideLoadingDialog()
                    // Temp copies are deleted only after a successful upload, so on failure they
                    // remain for another submit attempt.
                    deleteTempFolder()
                    showAlreadySubmitted(true, true)
                }

                override fun onFailed(errorMessage: String?) {
                    hideLoadingDialog()
                    Snackbar.make(findViewById(android.R.id.content), "Failed to submit output!", Snackbar.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Accepts any MIME type and allows multiple selection; a single pick usually arrives in
     * data.data and several in clipData, which addToFiles handles separately.
     */
    fun openFilePicker() {
        val getAction = Intent(Intent.ACTION_GET_CONTENT)
        getAction.type = "*/*"
        getAction.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(getAction, FILE_REQUEST_CODE)
    }

    // Reads the display name of the content behind this uri.
    fun Uri.getName(context: Context): String? {
        // A null cursor, an empty cursor or a missing DISPLAY_NAME column gives a null name.
        val returnCursor = this.let { context.contentResolver.query(it, null, null, null, null) }
        // use closes the cursor even when reading the name throws.
        val name = returnCursor?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
        }
        return name
    }

    /**
     * Denial only shows a snackbar; a grant does nothing here and the picker is not reopened.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            FILE_REQUEST_CODE -> {
                if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT).show()
                }
            }

            MANAGE_STORAGE_REQUEST_CODE -> {
                // Below Android R this branch always reports "not granted"; on R and newer it
                // checks all-files access.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager().not()) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.permission_not_granted), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Submit is enabled before any copy starts, so it is enabled even if every copy then fails.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            btnSubmit?.isEnabled = true
            btnSubmit?.setBackgroundResource(R.drawable.fill_blue_1579)
            addToFiles(data)
        }
    }

    /**
     * Creates the folder and any missing parents under the app's private files directory.
     */
    private fun getFolderPath(path: String): String {
        val folder = File(filesDir, path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder.absolutePath
    }

    /**
     * Removes the folder and everything in it; a missing folder leaves nothing to do.
     */
    private fun deleteTempFolder() {
        val tempFolder = File(filesDir, "temp")
        tempFolder.deleteRecursively()
    }

    /**
     * Keeps only the last path segment of the name, then requires the canonical target to sit
     * directly inside the folder. Example: "../a.pdf" becomes "a.pdf" and passes, while ".."
     * resolves to the folder's parent and throws IOException. A null name becomes the file name
     * "null".
     */
    private fun resolveOutputFile(outputFolder: String, fileName: String?): File {
        val folder = File(outputFolder)
        val target = File(folder, File(fileName.toString()).name)
        if (!target.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
            throw IOException("Invalid file name: $fileName")
        }
        return target
    }

    /**
     * The copies run on IO, so the loading dialog shows while large files are copied.
     */
    private fun addToFiles(data: Intent?) = CoroutineScope(Dispatchers.Main).launch {
        // The dialog is shown for the whole copy and hidden in every branch below.
        showLoadingDialog()

        val outputFolder = getFolderPath("temp")

        // data.data takes precedence; clipData is read only when it is null.
        if (data?.data != null) {
            val fileUri = data.data
            val fileName = fileUri?.getName(this@SendOutputActivity)

            try {
                val destinationFile = resolveOutputFile(outputFolder, fileName)
                Timber.d("Destination File: ${destinationFile.absolutePath}")

                // The copy runs on IO and the coroutine resumes on Main, so the list and adapter
                // are only touched on the main thread.
                withContext(Dispatchers.IO) { UriUtils.copyFile(this@SendOutputActivity, fileUri, Uri.fromFile(destinationFile)) }

                // Stores the MIME type the resolver reports for the source uri, which can be null.
                var fileExtension: String? = null
                if (fileUri != null) {
                    fileExtension = contentResolver.getType(fileUri)
                }

                // Reached only after the name check and copy succeed; any exception above skips
                // the entry and shows a toast instead.
                list.add(SendOutputFile(fileName, destinationFile.absolutePath, fileExtension))
                adapter.submitList(list)
                adapter.notifyDataSetChanged()
                hideLoadingDialog()

            } catch (e: Exception) {
                // The error is printed, then the dialog is hidden and a toast names the cause.
                e.printStackTrace()

                hideLoadingDialog()
                Toast.makeText(this@SendOutputActivity, "Attachment Failed! ${e.message}", Toast.LENGTH_SHORT).show()
            }


        } else {
            // Each clip item is copied on its own, so one failure toasts and the loop goes on with
            // the rest.
            val clipData = data?.clipData
            if (clipData != null && clipData.itemCount > 0) {
                val clipCount = clipData.itemCount
                for (i in 0 until clipCount) {
                    val clippedFile = clipData.getItemAt(i)
                    val clippedFileUri = clippedFile.uri

                    Timber.d("File exists!")
                    val checkFileName = clippedFileUri?.getName(this@SendOutputActivity)

                    try {
                        val checkDestinationFile = resolveOutputFile(outputFolder, checkFileName)
                        Timber.d("Destination File: ${checkDestinationFile.absolutePath}")

                        withContext(Dispatchers.IO) { UriUtils.copyFile(this@SendOutputActivity, clippedFileUri, Uri.fromFile(checkDestinationFile)) }

                        var fileExtension: String? = null
                        if (clippedFileUri != null) {
                            fileExtension = contentResolver.getType(clippedFileUri)
                        }

                        // Entries are appended in clip order; the adapter is refreshed once after
                        // the loop.
                        list.add(SendOutputFile(checkFileName, checkDestinationFile.absolutePath, fileExtension))


                    } catch (e: Exception) {
                        e.printStackTrace()

                        Toast.makeText(this@SendOutputActivity, "Attachment Failed! ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }

                adapter.submitList(list)
                adapter.notifyDataSetChanged()
                // The dialog is hidden once, after all items are processed.
                hideLoadingDialog()
            } else {

                // Reached when the result has neither data nor clip items, such as a null intent.
                hideLoadingDialog()


                Timber.d("File/s Empty")
                Toast.makeText(
                    this@SendOutputActivity,
                    "Files are Empty!",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    /**
     * Creates a new dialog on each call and shows it with the tag "LoadingDialog".
     */
    fun showLoadingDialog() {
        loadingDialog = LoadingDialog("Loading... Please wait...")
        loadingDialog?.let {
            it.show(supportFragmentManager, "LoadingDialog")
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Removes the entry from the list by equality; its temp copy stays on disk until
     * deleteTempFolder runs.
     */
    override fun removeFile(sendOutputFile: SendOutputFile) {
        list.remove(sendOutputFile)
        adapter.submitList(list)
        adapter.notifyDataSetChanged()

        // Submit is disabled again only once the last file is removed.
        if (list.isEmpty()) {
            btnSubmit?.isEnabled = false
            btnSubmit?.setBackgroundResource(R.drawable.fill_grey_b6_2)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }


}
