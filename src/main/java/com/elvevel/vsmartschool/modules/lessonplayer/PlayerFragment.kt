/*
 * Runs the lesson player screen. It reads a lesson id and a starting module and item position from
 * its arguments or saved state, asks LessonPlayerViewModel to load the lesson, and then draws
 * whichever section item the view model's moduleItem LiveData emits. DisplayManager and
 * VideoManager do the drawing; both are built from the inflated view in onViewCreated and call
 * back into this fragment to open resources, start quizzes, mark items complete, and delete or
 * refresh outdated content. The isLoading flag is shared by these actions and blocks the next and
 * previous buttons while a request runs, and a LoadingDialog is shown around the delete, update,
 * mark-complete and quiz-start requests. The steps in onViewCreated must run in order: the
 * managers must exist before the player and data are set up, and the item observer is attached
 * only once the lesson has finished loading.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.lessonplayer.BrowseItemQuizCallback
import com.elvevel.vschoolcore.module.lessonplayer.DeleteModulesCallback
import com.elvevel.vschoolcore.module.lessonplayer.DeleteResourcesCallback
import com.elvevel.vschoolcore.module.lessonplayer.LessonPlayerViewModel
import com.elvevel.vschoolcore.module.lessonplayer.PlayerViewModelListener
import com.elvevel.vschoolcore.module.lessonplayer.UpdateItemDownloadCallback
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemQuestion
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.quiz.QuizTypes
import com.elvevel.vschoolcore.module.quiz.QuizViewModel
import com.elvevel.vschoolcore.module.quiz.StartQuizCallback
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.fullscreen.VideoDialogFragment
import com.elvevel.vsmartschool.modules.lessonplayer.sendoutput.SendOutputActivity
import com.elvevel.vsmartschool.modules.quiz.QuizActivity
import com.elvevel.vsmartschool.util.LoadingDialog
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import javax.inject.Inject

/**
 * Takes the callbacks of both managers, the outline dialog and the view model, so user actions and
 * loading results arrive in the override methods below.
 */
class PlayerFragment : Fragment(), Injectable, DisplayManagerCallback, VideoManagerCallback,
    ModuleMenuDialogListener, PlayerViewModelListener {

    /**
     * Must be injected before onCreateView runs, because both view models are obtained from this
     * factory there.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Read only by the web button, which uses isSummer to choose between two portal addresses.
     */
    @Inject
    lateinit var appPreference: AppPreference

    /**
     * Checked before each network action here, and also handed to DisplayManager and to each new
     * ModuleMenuDialog.
     */
    @Inject
    lateinit var connectionUtility: ConnectionUtility

    /**
     * Scoped to this fragment, so it keeps the loaded lesson and the current module and item
     * indices across configuration changes but is not shared with the activity.
     */
    lateinit var viewModel : LessonPlayerViewModel

    /**
     * Replaced by a fresh instance on each showLoadingDialog call, and hideLoadingDialog dismisses
     * whichever instance was created last.
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * Used to fetch quiz content for an item (browseQuiz) and to start a quiz before QuizActivity
     * opens.
     */
    lateinit var quizViewModel: QuizViewModel

    /**
     * Set in initManagers. Because the property is lateinit, touching it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var displayManager: DisplayManager

    /**
     * Set in initManagers before displayManager, which takes it as a constructor argument.
     */
    lateinit var videoManager: VideoManager

    /**
     * Created only when the outline button is tapped, so updateModuleDialog, which writes to it,
     * needs that tap to have happened first.
     */
    lateinit var menuDialog: ModuleMenuDialog

    /**
     * True while a request started from this screen is running. Next and previous clicks are
     * ignored while it is set.
     */
    var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_player, container, false)

        // Both view models use this fragment as their owner and the injected factory to build
        // them.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LessonPlayerViewModel::class.java)
        quizViewModel = ViewModelProviders.of(this, viewModelFactory).get(QuizViewModel::class.java)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception from setup is only printed, so a failure here leaves the screen partly set
        // up instead of crashing the app.
        try {
            // view must have already been created and not null on the managers and ui init
            initManagers()
            // Everything after initManagers relies on the managers. initData comes last because
            // loading the lesson leads to onFinishLoading, which uses both managers.
            initUi()
            initPlayer()
            initNavigationUI()
            initData(savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Resolves the starting position: saved-state indices take priority over arguments, and
     * arguments take priority over 0. For example, arguments of module 2, item 1 with a saved
     * bundle of module 3, item 0 start the player at 3/0.
     */
    private fun initData(savedInstanceState: Bundle?) {
        // Bundle.getLong and getInt return 0 for a missing key, so the id is null, and the indices
        // fall back through the elvis operator, only when there are no arguments at all.
        val courseLessonId = arguments?.getLong(PlayerFragment.ARG_COURSE_LESSON_ID)
        var moduleIndex = arguments?.getInt(PlayerFragment.ARG_MODULE_INDEX)?: 0
        var moduleItemIndex = arguments?.getInt(PlayerFragment.ARG_MODULE_ITEM_INDEX) ?: 0

        if(courseLessonId == null) return

        // Each getInt call passes the argument value as its default, so a bundle without these
        // keys keeps the position given in the arguments.
        if(savedInstanceState != null) {
            moduleIndex = savedInstanceState.getInt("moduleIndex", moduleIndex)
            moduleItemIndex = savedInstanceState.getInt("moduleItemIndex", moduleItemIndex)
            Timber.d("moduleIndex $moduleIndex")
            Timber.d("moduleItemIndex $moduleItemIndex")
            viewModel.moduleIndex = moduleIndex
            viewModel.moduleItemIndex = moduleItemIndex
        } else {
            viewModel.moduleIndex = moduleIndex
            viewModel.moduleItemIndex = moduleItemIndex
        }

        // Loading continues asynchronously. This fragment is passed as the listener and receives
        // the outcome through the loading overrides further down.
        viewModel.setCourseByLongId(courseLessonId, this)
    }

    /**
     * Shows the lesson name (empty if null) and sets up the lesson video. A downloaded local path
     * is preferred over the remote lessonVideo; with neither set, no lesson video is initialised.
     */
    private fun displayLessonDetails(courseLesson: CourseLesson?) {
        // Set Header Title
        view?.findViewById<TextView?>(R.id.tvModuleHeader)?.let {
            it.text = courseLesson?.name ?: ""
        }

        // Initiate Video Display
        val videoLocalPath = if(courseLesson?.videoLocalPath != null) courseLesson.videoLocalPath else courseLesson?.lessonVideo

        if(!videoLocalPath.isNullOrEmpty()) {
            videoManager.initLessonVideo(videoLocalPath, courseLesson?.name)
        }
    }

    /**
     * A null lesson gives the dialog an empty name and an empty section list before it refreshes.
     */
    private fun updateModuleDialog(courseLesson: CourseLesson?) {
        menuDialog.courseName = courseLesson?.name ?: ""
        menuDialog.sections = courseLesson?.sections?: ArrayList()
        menuDialog.updateData()
    }

    private fun displayModuleItem(module: CourseSection?, moduleItem: SectionItem?, courseLesson: CourseLesson?) {
        // The player is reset before the new item is drawn. The buttons are refreshed afterwards,
        // from the view model's indices for the current item.
        videoManager.resetVideoPlayer()
        displayManager.displayModuleItem(module, moduleItem, courseLesson)


        updateNavigationButtons()
    }


    /**
     * Example with 3 modules where the current module has 4 items: at 0/0 Prev is cloaked; at 2/3
     * Next is cloaked and Finish is shown; at 1/2 Prev and Next show and Finish is cloaked. A null
     * item list counts as size 0, so the last-item test compares against -1. When the module index
     * is not below the module count, the else-if branches leave the buttons as they were.
     */
    private fun updateNavigationButtons() {
        if(viewModel.getCurrentModuleIndex() == 0 && viewModel.getCurrentModuleItemIndex() == 0) {
            view?.findViewById<LinearLayout>(R.id.btnPrev)?.cloak()
        } else if(viewModel.getCurrentModuleIndex() < viewModel.getModuleSize()) {
            view?.findViewById<LinearLayout>(R.id.btnPrev)?.show()
        }

        if(viewModel.getCurrentModuleIndex() == viewModel.getModuleSize() - 1
                && viewModel.getCurrentModuleItemIndex() == (viewModel.getCurrentModuleItems()?.size ?: 0) - 1) {
            view?.findViewById<LinearLayout>(R.id.btnNext)?.cloak()
            view?.findViewById<LinearLayout>(R.id.btnFinish)?.show()
        } else if(viewModel.getCurrentModuleIndex() < viewModel.getModuleSize()) {
            view?.findViewById<LinearLayout>(R.id.btnNext)?.show()
            view?.findViewById<LinearLayout>(R.id.btnFinish)?.cloak()
        }
    }

    /*
    PLAYER UI CONTROLLERS
     */
    private fun initManagers() {
        // If the fragment is not attached or has no view, neither manager is set. The initPlayer
        // call that follows then throws, and the exception is caught in onViewCreated.
        if(isAdded) {
            if(this.isAdded && view != null && context != null) videoManager = VideoManager(view!!, requireContext(), this)
            if(this.isAdded && view != null && context != null) displayManager = DisplayManager(view!!, requireContext(), connectionUtility, videoManager, this)
        }
    }

    private fun initUi() {
        /**
         * Button Redirect to CSM
         */
        view?.findViewById<Button>(R.id.btnGoToWeb)?.setOnClickListener {
            // The portal opens in an external viewer only when online; otherwise the no-internet
            // snackbar is shown.
            if(connectionUtility.isConnected()) {
                val url = if (appPreference.isSummer()) "https://summer.school-portal.example/" else "https://school-portal.example/"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                if(this.isAdded) activity?.startActivity(intent)
            } else {
                showNoInternetMessage()
            }
        }
    }

    private fun initPlayer() {
        // Must run after initManagers. onDestroyView releases the player this sets up.
        videoManager.init()
    }

    private fun initNavigationUI() {
        /**
         * Back arrow button at the top of the module player
         */
        view?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            if(this.isAdded)
                // Leaves the screen by popping the back stack of the activity's main nav host, not
                // by finishing the activity.
                activity?.let { it1 -> Navigation.findNavController(it1, R.id.mainHostFragment).popBackStack() }
        }

        /**
         * Next arrow button at the bottom of the module player
         */

        view?.findViewById<LinearLayout>(R.id.btnNext)?.setOnClickListener {
            // Taps are dropped while isLoading is set, so the position cannot move during a
            // pending request.
            if (!isLoading) viewModel.nextItem()
        }
        /**
         * Previous arrow button at the bottom of the module player
         */

        view?.findViewById<LinearLayout>(R.id.btnPrev)?.setOnClickListener {
            if (!isLoading) viewModel.prevItem()
        }
        /**
         * Finish button at the bottom of the module player
         */

        view?.findViewById<LinearLayout>(R.id.btnFinish)?.setOnClickListener {
            // Finish behaves the same as the back arrow.
            if(this.isAdded)
                activity?.let { it1 -> Navigation.findNavController(it1, R.id.mainHostFragment).popBackStack() }
        }
        /**
         * Outline Button at the top of the module player
         */
        view?.findViewById<ImageView>(R.id.btnOutline)?.setOnClickListener {
            // A new dialog is built on each tap from the view model's current title, modules and
            // position, so it opens at the item currently shown.
            menuDialog = ModuleMenuDialog(
                viewModel.getCourseTitle(),
                viewModel.getAllModules() as List<CourseSection>,
                viewModel.getCurrentModuleIndex(),
                viewModel.getCurrentModuleItemIndex(),
                connectionUtility,
                this
            )
            // The fragmentManager null check guards the requireFragmentManager call, which would
            // otherwise throw.
            if(this.isAdded && fragmentManager != null) menuDialog.show(requireFragmentManager(), "ModuleMenu")
        }
    }
    /**
     * SNACKBAR MESSAGE CONTROLLER
     */
    private fun showStillLoadingMessage() {
        // Each message helper returns silently when the fragment is detached or has no view,
        // because Snackbar.make needs a view to attach to.
        if(this.isAdded && view != null) Snackbar.make(view!!, "Please wait for the loading to finish.", Snackbar.LENGTH_SHORT).show()
    }

    private fun showNoInternetMessage() {
        if(this.isAdded && view != null) Snackbar.make(view!!, getString(R.string.no_internet_1), Snackbar.LENGTH_LONG).show()
    }

    private fun showURLErrorMessage() {
        if(this.isAdded && view != null) Snackbar.make(view!!, getString(R.string.invalid_url), Snackbar.LENGTH_LONG).show()
    }

    private fun showPaceErrorMessage() {
        if(this.isAdded && view != null) Snackbar.make(requireView(), getString(R.string.pace_error), Snackbar.LENGTH_LONG).show()
    }

    /**
     * showNow commits the dialog at once, so loadingDialog.isAdded is already true if a request
     * completes immediately and hideLoadingDialog checks it.
     */
    private fun showLoadingDialog() {
        isLoading = true
        loadingDialog = LoadingDialog()
        if(this.isAdded && !loadingDialog.isAdded && fragmentManager != null) loadingDialog.showNow(requireFragmentManager(), "LoadingDialog")
    }

    internal fun hideLoadingDialog() {
        // isLoading is cleared even when the dialog is not added and so is not dismissed.
        isLoading = false
        if(this.isAdded && loadingDialog.isAdded && fragmentManager != null) {
            loadingDialog.dismiss()
        }
    }

    override fun showSnackErrorLong(e: String) {
        if(this.isAdded && view != null) Snackbar.make(view!!, e, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Attachments with a local path are opened from storage through FileProvider, with a MIME type
     * chosen from the file extension. Any other resource type, or an attachment without a local
     * path, is opened as a URL and needs a connection.
     */
    override fun openResource(resource: ItemResource?) {
        Timber.d("Opening Resource in ${resource?.isDownloaded()} ${resource?.getLocalContentPath()}")
        if(context != null) {
            val path = resource?.getLocalContentPath()
            // Only the exact type name "Attachment" takes the local-file branch.
            val isAttachment = resource?.getItemResourceTypeName() == "Attachment"
            if(isAttachment && path != null) {
                val resourceFile = File(path)
                // A missing local file is only logged; the user sees no message.
                if(resourceFile.exists()) {
                    val extension = resourceFile.extension

                    val dir = resourceFile.parent

                    Timber.d("Opening Resource $path")
                    // Other apps cannot read a plain file path, so a content URI is built. The
                    // authority string must match the FileProvider declared for the app.
                    val resUri = FileProvider.getUriForFile(context!!, "com.elvevel.vsmartschool.provider",
                    resourceFile)

                    val intent = Intent(Intent.ACTION_VIEW)
                    val mime : String = when(extension) {
                        "pdf" -> "application/pdf"
                        "ppt", "pptx" -> "application/ppt"
                        "xls", "docx", "odt", "txt", "xlsx", "doc", "csv" -> "application/*"
                        "png", "jpeg", "jpg" -> "image/*"
                        "mp3", "mp4", "wav", "wma" -> "video/*"
                        else -> { "text/html" }
                    }

                    intent.setDataAndType(resUri, mime)
                    // Without this flag the receiving app could not read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (activity != null) {
                        // Checks that some app can handle the intent, since startActivity would
                        // otherwise throw ActivityNotFoundException.
                        if (this.isAdded && intent.resolveActivityInfo(activity!!.packageManager, 0) != null){
                            startActivity(intent)
                        } else {
                            Timber.e("Cannot Open File $path")
                        }
                    }
                } else Timber.e("Resource Not existing")
            } else {
                if(connectionUtility.isConnected()) {
                    Timber.d("Opening Resource ${resource?.getUrl()}")
                    val uri = Uri.parse(resource?.getUrl())

                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, "text/html")

                    if (activity != null) {
                        if (this.isAdded && intent.resolveActivityInfo(activity!!.packageManager, 0) != null){
                            startActivity(intent)
                        } else {
                            Timber.e("Cannot Open File ${resource?.getUrl()}")
                            showURLErrorMessage()
                        }
                    }
                } else {
                    showNoInternetMessage()
                }
            }
        }
    }

    /**
     * Chooses among three states. A completed item shows the check mark. An incomplete item while
     * online shows the tappable "mark as complete" text. An incomplete item while offline hides
     * the whole button.
     */
    override fun updateCompleteButton(sectionItem: SectionItem?) {
        val isComplete = sectionItem?.isCompleted == true

        if(isComplete) {
            view?.findViewById<ConstraintLayout>(R.id.btnComplete)?.show()
            view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.cloak()
            view?.findViewById<ImageView>(R.id.ivCompleteMark)?.show()
            view?.findViewById<ProgressBar>(R.id.progressMarkComplete)?.cloak()
        } else {
            if(connectionUtility.isConnected())	{
                view?.findViewById<ConstraintLayout>(R.id.btnComplete)?.show()
                view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.show()
                view?.findViewById<ImageView>(R.id.ivCompleteMark)?.cloak()
                view?.findViewById<ProgressBar>(R.id.progressMarkComplete)?.cloak()

                view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.isEnabled = true
                // The click re-checks the connection, because it may have dropped since the button
                // was drawn.
                view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.setOnClickListener {
                    if(connectionUtility.isConnected()) {
                        isLoading = true
                        view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.isEnabled = false

                        view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.cloak()
                        view?.findViewById<ProgressBar>(R.id.progressMarkComplete)?.show()
                        showLoadingDialog()
                        // Both outcomes re-enable the text. Success swaps the spinner for the
                        // check mark; failure brings the text back and shows the error as a
                        // snackbar.
                        viewModel.setMarkAsComplete(sectionItem,object: RegularCallback {
                            override fun onSuccess() {
                                // The response can arrive after the fragment is detached, so view
                                // updates run only while it is still added.
                                if(this@PlayerFragment.isAdded) {
                                    hideLoadingDialog()
                                    isLoading = false
                                    view?.findViewById<ProgressBar>(R.id.progressMarkComplete)?.cloak()
                                    view?.findViewById<ImageView>(R.id.ivCompleteMark)?.show()
                                    view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.isEnabled = true
                                }
                            }

                            override fun onFailed(error: String?) {
                                if(this@PlayerFragment.isAdded) {
                                    hideLoadingDialog()
                                    isLoading = false
                                    view?.findViewById<ProgressBar>(R.id.progressMarkComplete)?.cloak()
                                    view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.show()
                                    view?.findViewById<TextView>(R.id.tvMarkAsComplete)?.isEnabled = true
                                }

                                if(this@PlayerFragment.isAdded && view != null) Snackbar.make(view!!, error.toString(), Snackbar.LENGTH_SHORT).show()
                            }
                        })
                    } else {
                        isLoading = false
                        showNoInternetMessage()
                    }
                }
            } else {
                view?.findViewById<ConstraintLayout>(R.id.btnComplete)?.cloak()
            }
        }
    }


    /**
     * The URI and name travel as string arguments under the keys the dialog reads. The dialog is
     * shown on the activity's fragment manager.
     */
    override fun onFullScreen(uriString: String, itemName: String) {
        val dialog = VideoDialogFragment()
        val bundle = Bundle()
        bundle.putString("ARG_URI", uriString)
        bundle.putString("ARG_ITEM_NAME", itemName)

        activity?.let {
            dialog.arguments = bundle
            dialog.show(it.supportFragmentManager, "VIDEO_DIALOG_FRAGMENT")
        }
    }

    /**
     * A null item is ignored silently here, whereas the other delete methods show a snackbar.
     */
    override fun deleteModuleItem(sectionItem: SectionItem?) {
        if(sectionItem != null) {
            Timber.d("Delete Module Item")
            showLoadingDialog()

            viewModel.deleteObsoleteItem(sectionItem, object: RegularCallback {
                override fun onSuccess() {
                    hideLoadingDialog()
                    if(this@PlayerFragment.isAdded && view != null) Snackbar.make(view!!, "Deleted successfully!", Snackbar.LENGTH_SHORT).show()
                }

                override fun onFailed(error: String?) {
                    hideLoadingDialog()
                    if(this@PlayerFragment.isAdded && view != null) Snackbar.make(view!!, "Failed to delete the outdated item!", Snackbar.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Success is only logged; only a failure is shown to the user.
     */
    override fun deleteArticle(sectionItem: SectionItem?) {
        if(sectionItem != null) {
            showLoadingDialog()
            viewModel.deleteObsoleteArticle(sectionItem, object: RegularCallback {
                override fun onSuccess() {
                    hideLoadingDialog()
                    Timber.d("Deleted Successfully!!!")
                }

                override fun onFailed(error: String?) {
                    hideLoadingDialog()
                    if(this@PlayerFragment.isAdded && view != null) Snackbar.make(view!!, "Failed to delete the outdated article!", Snackbar.LENGTH_SHORT).show()
                }
            })
        } else {
            if(this.isAdded && view != null) Snackbar.make(view!!, "Module Item is null!", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * The callback reports how many resources were removed, for example "Deleted 3 outdated
     * resources!".
     */
    override fun deleteResourceItem(sectionItem: SectionItem?) {
        if(sectionItem != null) {
            showLoadingDialog()
            viewModel.deleteObsoleteResources(sectionItem, object: DeleteResourcesCallback {
                override fun onSuccess(noOfItems: Int) {
                    hideLoadingDialog()
                    if(view != null && this@PlayerFragment.isAdded) Snackbar.make(view!!, "Deleted $noOfItems outdated resources!", Snackbar.LENGTH_SHORT).show()
                }

                override fun onFailed(e: String?) {
                    hideLoadingDialog()
                    Timber.e(e)
                    if(view != null && this@PlayerFragment.isAdded) Snackbar.make(view!!, "Failed to delete the outdated resource!", Snackbar.LENGTH_SHORT).show()
                }
            })
        } else {
            if(this.isAdded && view != null) Snackbar.make(view!!, "Resource Item is null!", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes outdated items of a whole section and reports the count the view model returns.
     */
    override fun deleteModule(courseSection: CourseSection?) {
        if(courseSection != null) {
            showLoadingDialog()
            viewModel.deleteObsoleteModule(courseSection, object: DeleteModulesCallback {
                override fun onSuccess(noOfItems: Int) {
                    hideLoadingDialog()
                    if(this@PlayerFragment.isAdded && view != null) Snackbar.make(view!!, "Deleted $noOfItems outdated module items!", Snackbar.LENGTH_SHORT).show()
                }

                override fun onFailed(e: String?) {
                    hideLoadingDialog()
                    Timber.e(e)
                    if(this@PlayerFragment.isAdded && view != null) Snackbar.make(view!!, "Failed to delete the outdated modules!", Snackbar.LENGTH_SHORT).show()
                }
            })
        } else {
            if(this.isAdded && view != null) Snackbar.make(view!!, "Course Section Item is null!", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Works in two steps: refresh the item's data through the view model, then download its
     * content into the current position. The indices are read when the refresh succeeds, not when
     * the tap happened.
     */
    override fun updateSectionItem(sectionItem: SectionItem?) {
        if(sectionItem != null) {
            if(connectionUtility.isConnected()) {
                showLoadingDialog()
                viewModel?.updateModuleItem(sectionItem, object: UpdateItemDownloadCallback {
                    override fun onSuccess(sectionItem: SectionItem?) {
                        hideLoadingDialog()
                        Timber.d("Download Section Item ${sectionItem?.name}")
                        downloadItemContent(sectionItem, viewModel.getCurrentModuleIndex(), viewModel.getCurrentModuleItemIndex())

                    }

                    override fun onFailed(error: String?) {
                        hideLoadingDialog()
                        if(this@PlayerFragment.isAdded) {
                            if (view != null) Snackbar.make(
                                view!!,
                                "Failed to update the item!",
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            } else {
                showNoInternetMessage()
            }
        } else {
            if(this.isAdded) {
                if (view != null) Snackbar.make(
                    view!!,
                    "Section Item is null!",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Same two-step flow as updateSectionItem, but it downloads the item's resources instead of
     * its main content.
     */
    override fun updateResource(sectionItem: SectionItem?) {
        if(sectionItem != null) {
            if(connectionUtility.isConnected()) {
                showLoadingDialog()
                viewModel?.updateItemResources(sectionItem, object: UpdateItemDownloadCallback {
                    override fun onSuccess(sectionItem: SectionItem?) {
                        hideLoadingDialog()
                        Timber.d("Download Resource Items of ${sectionItem?.name}")
                        downloadItemResources(sectionItem, viewModel.getCurrentModuleIndex(), viewModel.getCurrentModuleItemIndex())
                    }

                    override fun onFailed(error: String?) {
                        hideLoadingDialog()
                        if(this@PlayerFragment.isAdded) {
                            if(view != null) Snackbar.make(view!!, "Failed to update the resources!", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                })
            } else {
                showNoInternetMessage()
            }
        } else {
            if(this.isAdded) {
                if(view != null) Snackbar.make(view!!, "Section Item is null!", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Uses the display manager's inline progress bar rather than the loading dialog. A failure
     * clears the loading state and is only logged.
     */
    override fun browseQuiz(sectionItem: SectionItem?) {
        isLoading = true
        displayManager.progressLoading?.show()

        quizViewModel.browseQuiz(sectionItem, object : BrowseItemQuizCallback{
            override fun onSuccess(s: SectionItem) {
                isLoading = false
                displayManager.progressLoading?.hide()
                Timber.d("Section Item Quiz  : ${s?.questions?.size} ${s?.quizSettings}")
                // The fetched item, with its questions and quiz settings, is handed back to the
                // display manager to draw.
                displayManager.updateTestContent(s)
            }

            override fun onFailed(e: String) {
                isLoading = false
                displayManager.progressLoading?.hide()
                Timber.d("Section Item Quiz failed!")
            }
        })
    }

    /**
     * These keys are the ones initData reads back, so the player reopens at the same module and
     * item after re-creation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.d("moduleIndex ${viewModel.getCurrentModuleIndex()}")
        Timber.d("moduleItemIndex ${viewModel.getCurrentModuleItemIndex()}")
        outState.putInt("moduleIndex", viewModel.getCurrentModuleIndex())
        outState.putInt("moduleItemIndex", viewModel.getCurrentModuleItemIndex())
    }

    /*
    ASSESSMENT
     */
    private fun showUnsupportedWarning(sectionItem: SectionItem?, isRetake: Boolean) {
        // "Yes" continues to callQuizActivity with the same retake flag; "No" only closes the
        // dialog.
        val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setTitle("")
        alertDialog.setMessage("This assessment contains some unsupported question types. Do you still want to continue?")
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Yes"
        ) { _: DialogInterface?, _: Int -> callQuizActivity(sectionItem, isRetake) }

        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, "No"
        ) { _: DialogInterface?, _: Int -> }
        alertDialog.show()
    }

    /**
     * A first attempt must be marked complete through the view model before the quiz starts, and a
     * failure there stops the quiz. A retake skips that step.
     */
    private fun callQuizActivity(sectionItem: SectionItem?, isRetake: Boolean) {
        // The dialog shown here is hidden by startingQuiz's callbacks or by the mark-complete
        // failure branch.
        showLoadingDialog()
        if(!isRetake) {
            viewModel.setMarkAsComplete(sectionItem, object: RegularCallback {
                override fun onSuccess() {
                    startingQuiz(sectionItem)
                }

                override fun onFailed(error: String?) {
                    hideLoadingDialog()
                    Timber.e("Error on  Set Section Item as complete $error")
                    if (this@PlayerFragment.isAdded) showSnackErrorLong("Cannot tag the item as complete. Assessment can't be started.")
                }
            })
        } else {
            startingQuiz(sectionItem)
        }
    }

    private fun startingQuiz(sectionItem: SectionItem?) {
        // Called before the start request, so it runs even when starting the quiz fails.
        viewModel.markCurrentItemAsComplete()
        quizViewModel.startQuiz(sectionItem?.itemId, object: StartQuizCallback {
            override fun onSuccess() {
                hideLoadingDialog()
                if(this@PlayerFragment.isAdded) {
                    val intent = Intent(this@PlayerFragment.context, QuizActivity::class.java)
                    // The intent carries no extras.
                    activity?.startActivity(intent)
                }
            }

            override fun onFailed(e: String?) {
                hideLoadingDialog()
                if (this@PlayerFragment.isAdded && view != null) Snackbar.make(requireView(), e.toString(), Snackbar.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Scans the questions until the first unsupported type; a null question or type id is checked
     * as -1. For types [supported, unsupported, supported] the loop stops at index 1 and the
     * warning is shown. A null or empty list goes straight to callQuizActivity.
     */
    override fun startQuiz(sectionItem: SectionItem?, isRetake: Boolean) {
        // Warn first if any of the question types is unsupported
        if(sectionItem != null) {
            val listOfQuestions = sectionItem.questions
            if (!listOfQuestions.isNullOrEmpty()) {
                var isSupported: Boolean = true

                var question: ItemQuestion?
                for (i in listOfQuestions.indices) {
                    question = listOfQuestions[i]
                    isSupported = QuizTypes.checkIfSupported(question?.questionTypeId ?: -1)
                    if (isSupported == false) break
                }

                if (isSupported == false) {
                    showUnsupportedWarning(sectionItem, isRetake)
                } else {
                    callQuizActivity(sectionItem, isRetake)
                }
            } else {
                callQuizActivity(sectionItem, isRetake)
            }
        } else {
            if (this.isAdded && view != null) Snackbar.make(
                view!!, "Invalid Assessment Data!", Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun submitOutput(itemContent: SectionItem?, courseId: String?) {
        // The current item is marked complete before the output screen opens, whether or not the
        // fragment is still added.
        viewModel.markCurrentItemAsComplete()
        if(this.isAdded) {
            val intent = Intent(context, SendOutputActivity::class.java)
            intent.putExtra("ARG_COURSE_ID", courseId)
            intent.putExtra("ARG_SECTION_ITEM_ID", itemContent?.itemId)
            intent.putExtra("ARG_IS_COMPLETE", itemContent?.isCompleted)
            activity?.startActivity(intent)
        }
    }

    /**
     * Called from the outline dialog with the tapped module and item indices.
     */
    override fun onItemClicked(moduleIndex: Int, moduleItemIndex: Int) {
        viewModel.goToModuleItem(moduleIndex, moduleItemIndex)
    }

    override fun onStop() {
        super.onStop()
        // The player is kept until the view goes, paused while the screen is not seen.
        videoManager.simpleExoPlayer?.playWhenReady = false
    }

    override fun onDestroyView() {
        // The player is released when the view is destroyed. It is set up again only by
        // initPlayer in onViewCreated.
        videoManager.releasePlayer()
        super.onDestroyView()
    }

    /**
     * Shows the full-screen progress bar while the lesson loads.
     */
    override fun onStartLoading() {
        view?.findViewById<ProgressBar>(R.id.progressLoading)?.show()
    }

    /**
     * The header and lesson video are drawn once, here. Each item after that is drawn when
     * moduleItem emits a pair of section and item.
     */
    override fun onFinishLoading(courseLesson: CourseLesson?) {
        view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()

        // Display Module Header
        displayLessonDetails(courseLesson)

        if(this.isAdded) {
            // The observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed.
            viewModel.moduleItem.observe(viewLifecycleOwner) { index ->
                if (index != null) {
                    // Display Content on Card
                    displayModuleItem(index.first, index.second, courseLesson)
                }
            }
        }
    }

    override fun onErrorLoading(e: String?) {
        // A loading error only hides the progress bar and logs the message.
        view?.findViewById<ProgressBar>(R.id.progressLoading)?.hide()
        Timber.d(e.toString())
    }

    override fun onErrorSnackbar(e: String?) {
        // Launched on the main dispatcher so the snackbar is created on the UI thread even if this
        // is called from another thread. The text is always the pace_error string.
        CoroutineScope(Dispatchers.Main).launch {
            if(this@PlayerFragment.isAdded && view != null) Snackbar.make(
                requireView(),
                getString(R.string.pace_error),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun onExit(msg: String?) {
        // Leaves the player the same way as the back arrow.
        if(this.isAdded)
            activity?.let {
                Navigation.findNavController(it, R.id.mainHostFragment).popBackStack()
            }

    }

    /**
     * Keys read by initData. The lesson id must be stored as a Long and the indices as Int,
     * because Bundle's typed getters return 0 for a value stored under another type.
     */
    companion object {
        const val ARG_COURSE_LESSON_ID = "ARG_COURSE_LESSON_ID"
        const val ARG_MODULE_INDEX = "ARG_MODULE_INDEX"
        const val ARG_MODULE_ITEM_INDEX = "ARG_MODULE_ITEM_INDEX"
    }


    private fun downloadItemContent(sectionItem: SectionItem?, headerIndex: Int, childIndex: Int) {
        // Hands the view model's own lesson object back with the section (header) and item (child)
        // indices where the refreshed item lives.
        viewModel.updateDownloadSectionItem(viewModel.courseLessonObject, sectionItem, headerIndex, childIndex)
    }

    private fun downloadItemResources(sectionItem: SectionItem?, headerIndex: Int, childIndex: Int) {
        // Same as downloadItemContent, but for the item's resources.
        viewModel.updateDownloadResource(viewModel.courseLessonObject, sectionItem, headerIndex, childIndex)
    }
}
