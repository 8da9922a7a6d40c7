/*
 * Fills one lesson-player screen for a course section and one of its section items. Views are
 * looked up once from the root view passed to the constructor. displayModuleItem then runs the
 * fixed flow: banner from download states, offline gate, section description, clearing of the item
 * area, a branch on the item type name, and the resource list. Host work such as browsing or
 * starting quizzes, submitting output, deleting, updating and error snacks goes through
 * DisplayManagerCallback, while audio and video go to VideoManager. The quiz panel is filled by
 * updateTestContent, which shares quizAttempts with the Start button's click listener.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvevel.vschoolcore.module.lessonplayer.page.PageViewClient
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItemContent
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.setSafeOnClickListener
import com.elvevel.vsmartschool.util.show

import timber.log.Timber

/**
 * Every view field below is looked up from view at construction, so a null view leaves them all
 * null and each ?. call on them does nothing. callback is a var and may be set later; calls made
 * while it is null are skipped.
 */
class DisplayManager(
    val view: View?,
    val context: Context?,
    val connectionUtility: ConnectionUtility,
    val videoManager: VideoManager,
    var callback: DisplayManagerCallback? = null
) {
    /**
     * Set true at the start of displayModuleItem and set false on both of its return paths.
     */
    var isLoading = false
    /**
     * Attempt count for the quiz shown by updateTestContent, taken from the attempts list size.
     * Retake clicks raise it by one so the button state follows without reloading the item.
     */
    var quizAttempts: Int? = null

    /**
     * Banner views filled by the show* methods and cleared by hideNotif. Each of those methods
     * replaces btnNotif's listener, so only the latest banner action runs.
     */
    var layoutNotif = view?.findViewById<ConstraintLayout>(R.id.layoutNotif)
    var tvNotifMessage1 = view?.findViewById<TextView>(R.id.tvUpdateMessage1)
    var tvNotifMessage2 = view?.findViewById<TextView>(R.id.tvUpdateMessage2)
    var btnNotif = view?.findViewById<TextView>(R.id.btnUpdateContent)

    // section
    var scrollContent = view?.findViewById<ScrollView>(R.id.scrollContent)
    var tvSectionName = view?.findViewById<TextView>(R.id.tvSectionName)
    var webSectionDescription = view?.findViewById<WebView>(R.id.webDescription)

    // module item
    var tvItemName = view?.findViewById<TextView>(R.id.tvTopicName)
    var webArticle = view?.findViewById<WebView>(R.id.webArticle)

    /**
     * The unsupported layout is shown only on the Practice Test path.
     */
    var layoutUnsupported = view?.findViewById<LinearLayout>(R.id.layoutUnsupported)
    var tvUnsupported1 = view?.findViewById<TextView>(R.id.tvUnsupported1)
    var tvUnsupported2 = view?.findViewById<TextView>(R.id.tvUnsupported2)
    var btnGoToWeb = view?.findViewById<Button>(R.id.btnGoToWeb)

    var layoutResources = view?.findViewById<LinearLayout>(R.id.layoutResources)
    var rvResources = view?.findViewById<RecyclerView>(R.id.rvResources)

    /**
     * Shown when content can't be reached offline; the offline gate and the lecture network checks
     * toggle it.
     */
    var layoutNotDownloaded = view?.findViewById<LinearLayout>(R.id.layoutNotDownloaded)
    var tvNotDownloaded2 = view?.findViewById<TextView>(R.id.tvNotDownloaded2)

    // lecture
    var btnComplete = view?.findViewById<ConstraintLayout>(R.id.btnComplete)

    //loading
    var progressLoading = view?.findViewById<ProgressBar>(R.id.progressLoading)

    // quiz
    var layoutQuizDuration = view?.findViewById<ConstraintLayout>(R.id.layoutQuizDuration)
    var tvQuizDurationValue = view?.findViewById<TextView>(R.id.tvQuizDurationValue)
    var tvQuizTimeValue = view?.findViewById<TextView>(R.id.tvQuizTimeValue)
    var btnQuizStart = view?.findViewById<Button>(R.id.btnQuizStart)

    // project
    var btnSubmitOutput = view?.findViewById<Button>(R.id.btnSubmitOutput)


    //this is for updating information in a page
    fun displayModuleItem(module: CourseSection?, moduleItem: SectionItem?, courseLesson: CourseLesson?) {
        isLoading = true
        //update section info
        tvSectionName?.text = module?.name ?: ""
        tvItemName?.text = moduleItem?.name
        //check first if asset is still available and there is update

        checkForExtraNotif(module, moduleItem)

        // Offline with content not marked downloaded: showNotDownloaded has already hidden the
        // item area and description. isLoading is reset here because the final reset is skipped by
        // this return.
        if (!checkIfOfflineCapable(moduleItem)) {
            isLoading = false
            return
        }

        //Update display for module
        displayDescription(module)

        // Every item widget is hidden first so each branch shows only what its type needs. Without
        // this, the previous item's article, quiz panel or submit button would stay visible.
        hideCompleteButton()
        resetModuleSection()
        val content = moduleItem?.itemContent
        // Matches exact type name strings. A null type name still shows resources, and an
        // unrecognised name shows an error snack and then the resources.
        when(moduleItem?.sectionItemTypeName) {
            null -> {
                displayResources(moduleItem)
            }
            "Practice Test" -> {
                layoutNotDownloaded?.hide()
                displayPractice(moduleItem)
                displayResources(moduleItem)
            }
            "Quiz" -> {
                layoutNotDownloaded?.hide()
                displayTest(moduleItem)
                displayResources(moduleItem)
            }
            "Project" -> {
                layoutNotDownloaded?.hide()
                displayRubric(moduleItem, courseLesson)
                displayResources(moduleItem)
            }
            "Lecture" -> {
                Timber.d("article -> ${content?.content}")
                layoutNotDownloaded?.hide()
                // Only lectures ask the callback about the complete button, after
                // hideCompleteButton cloaked it above.
                callback?.updateCompleteButton(moduleItem)
                displayLecture(content)
                displayResources(moduleItem)
            }
            else -> {
                layoutNotDownloaded?.hide()
                callback?.showSnackErrorLong("Unknown Module Type. Please contact support.")
                Timber.v("Invalid Section Item Type [${moduleItem?.sectionItemTypeId}]")
                displayResources(moduleItem)
            }
        }
        isLoading = false
    }

    /**
     * for Project
     */

    private fun displayRubric(itemContent: SectionItem?, courseLesson: CourseLesson?) {
        // The project page is the item description as inline HTML, prefixed with the CSS, jQuery
        // and jqMath tag strings, with R.string.path as base URL. The cache is off so each visit
        // reloads. context must be non-null here.
        webArticle?.settings?.setLoadWithOverviewMode(true)
        webArticle?.settings?.javaScriptEnabled = true
        webArticle?.settings?.allowFileAccess = true
        webArticle?.settings?.allowFileAccessFromFileURLs = false
        webArticle?.settings?.allowUniversalAccessFromFileURLs = false
        webArticle?.settings?.allowContentAccess = true
        //Disable cache when opening web
        webArticle?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webArticle?.loadDataWithBaseURL(context!!.getString(R.string.path), context.getString(R.string.css_tag)
                +context.getString(R.string.jquery_tag)
                +context.getString(R.string.jqmath_tag)+itemContent?.description, "text/html", "UTF-8", null)
        webArticle?.show()

        btnSubmitOutput?.isEnabled = true
        btnSubmitOutput?.text = "Submit Output"
        btnSubmitOutput?.setBackgroundResource(R.drawable.fill_blue_1579)
        btnSubmitOutput?.show()
        // The submit click passes the item and the course id, either of which may be null.
        btnSubmitOutput?.setSafeOnClickListener{
            Timber.d("Submit Output ${itemContent?.isCompleted} ${itemContent?.rubric?.name} " + courseLesson?.courseId)
            callback?.submitOutput(itemContent, courseLesson?.courseId)
        }
    }

    /**
     * for Lectures
     */

    private fun displayLecture(itemContent: SectionItemContent?) {
        // Audio and Video both go to displayVideo, told apart only by the boolean. Article goes to
        // the web view, and any other content type only reports an error.
        when (itemContent?.contentTypeName) {
            "Audio" -> { displayVideo(itemContent, true) }
            "Video" -> { displayVideo(itemContent, false) }
            "Article" -> displayArticle(itemContent)
            else -> {
                layoutNotDownloaded?.hide()
                callback?.showSnackErrorLong("Missing Lesson outline, please contact support.")
                Timber.v("Invalid Item Content Type ${itemContent?.contentTypeName} [${itemContent?.contentTypeId}]")
           }
        }
    }

    /**
     * for Quiz
     */

    private fun displayTest(itemContent: SectionItem?) {
        // Only hands the item to the callback. The duration panel and Start button stay hidden
        // from resetModuleSection until updateTestContent is called.
        callback?.browseQuiz(itemContent)
        layoutNotDownloaded?.hide()
    }

    fun updateTestContent(itemContent: SectionItem?) {
        // Shows the quiz widgets that resetModuleSection hid.
        layoutQuizDuration?.show()
        btnQuizStart?.show()

        // A missing or empty duration shows 00:00:00 in both fields; otherwise the same duration
        // string goes into both.
        if (itemContent?.quizSettings?.duration == null || itemContent?.quizSettings?.duration.isNullOrEmpty()) {
            tvQuizDurationValue?.text = "00:00:00"
            tvQuizTimeValue?.text = "00:00:00"
        } else {
            tvQuizDurationValue?.text = itemContent?.quizSettings?.duration
            tvQuizTimeValue?.text = itemContent?.quizSettings?.duration
        }


        webArticle?.settings?.setLoadWithOverviewMode(true)
        webArticle?.settings?.javaScriptEnabled = true
        webArticle?.settings?.allowFileAccess = true
        webArticle?.settings?.allowFileAccessFromFileURLs = false
        webArticle?.settings?.allowUniversalAccessFromFileURLs = false
        webArticle?.settings?.allowContentAccess = true
        //Disable cache when opening web
        webArticle?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webArticle?.loadDataWithBaseURL(context!!.getString(R.string.path), context.getString(R.string.css_tag)
                +context.getString(R.string.jquery_tag)
                +context.getString(R.string.jqmath_tag)+itemContent?.description, "text/html", "UTF-8", null)


        layoutNotDownloaded?.hide()
        webArticle?.show()


        // Null or empty attempts count as 0; otherwise the count is the list size.
        quizAttempts = if (itemContent?.attempts?.isNullOrEmpty() == true) { 0 } else { itemContent?.attempts?.size ?: 0 }
        val maxRetakeCount = itemContent?.quizSettings?.maxRetakeCount ?: 0
        val duration = itemContent?.quizSettings?.duration

        // The first attempt is not counted as a retake, so retakes stay open while attempts - 1 <
        // maxRetakeCount. With maxRetakeCount 1: 1 attempt gives 0 < 1, so Retake; 2 attempts give
        // 1 < 1 false, so Already Taken. With maxRetakeCount 0, one attempt already locks the
        // button.
        if (quizAttempts == 0) {
            updateBtnQuizStart()
        } else if (quizAttempts?.minus(1) ?: 0 < maxRetakeCount) {
            //can retake
            updateBtnRetake()
        } else {
            updateBtnQuizTaken()
        }
        // quizAttempts is read at click time, not from the setup above, so increments from earlier
        // clicks are counted. retake is true once any attempt is recorded.
        btnQuizStart?.setSafeOnClickListener {
            val retake = (quizAttempts ?: 0) > 0
            val maxRetakeCount = itemContent?.quizSettings?.maxRetakeCount ?: 0
            val duration = itemContent?.quizSettings?.duration

            // On a first attempt the quiz starts with retake false and the count is not raised.
            // The button locks here only when maxRetakeCount is 0 or below, since 0 >=
            // maxRetakeCount.
            if (quizAttempts == null || quizAttempts == 0) {
                callback?.startQuiz(itemContent, retake)
                if (quizAttempts!! >= maxRetakeCount) {
                    updateBtnQuizTaken()
                }
            } else if (quizAttempts?.minus(1) ?: 0 < maxRetakeCount) {
                //can retake
                callback?.startQuiz(itemContent, retake)
                // The local count goes up at once so the button can lock without reloading the
                // item. With maxRetakeCount 2 and 1 attempt, one click makes it 2 and Retake
                // stays; the next click makes it 3, and 2 >= 2 shows Already Taken.
                quizAttempts = quizAttempts?.plus(1)
                if ((quizAttempts ?: 0) - 1 >= maxRetakeCount) {
                    updateBtnQuizTaken()
                }
            } else {
                // No retakes left, so the click only re-applies the locked state.
                updateBtnQuizTaken()
            }
        }
    }

    /**
     * All three button states share one widget and differ in enabled flag, label and colour. Only
     * this state disables it. Colours are set only when context is present.
     */
    private fun updateBtnQuizTaken() {
        btnQuizStart?.isEnabled = false
        btnQuizStart?.text = "Already Taken"
        if (context != null) {
            btnQuizStart?.setBackgroundColor(context.getColor(R.color.light_blue2))
        }
    }

    private fun updateBtnQuizStart() {
        btnQuizStart?.isEnabled = true
        btnQuizStart?.text = "Start"
        if (context != null) {
            btnQuizStart?.setBackgroundColor(context.getColor(R.color.blue_1579))
        }
    }

    private fun updateBtnRetake() {
        btnQuizStart?.isEnabled = true
        btnQuizStart?.text = "Retake"
        if (context != null) {
            btnQuizStart?.setBackgroundColor(context.getColor(R.color.blue_1579))
        }
    }

    /**
     * for Practice Test
     */
    private fun displayPractice(itemContent: SectionItem?) {
        // The practice test path shows only the unsupported-content layout, and the item is not
        // read.
        layoutUnsupported?.show()
    }

    /**
     * for Displaying Web Article
     */
    private fun displayArticle(itemContent: SectionItemContent?) {
        if (itemContent?.isDownloaded == true && itemContent?.localContentPath != null) {
            webArticle?.settings?.setLoadWithOverviewMode(true)
            webArticle?.settings?.javaScriptEnabled = true
            webArticle?.settings?.allowFileAccess = true
            webArticle?.settings?.allowFileAccessFromFileURLs = false
            webArticle?.settings?.allowUniversalAccessFromFileURLs = false
            webArticle?.settings?.allowContentAccess = true
            //Disable cache when opening web
            webArticle?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            webArticle?.webViewClient = PageViewClient(webArticle, context)
            webArticle?.loadUrl("file:///${itemContent?.localContentPath}")
            Timber.d("load from file")
        } else {
            webArticle?.settings?.setLoadWithOverviewMode(true)
            webArticle?.settings?.javaScriptEnabled = true
            webArticle?.settings?.allowFileAccess = true
            webArticle?.settings?.allowFileAccessFromFileURLs = false
            webArticle?.settings?.allowUniversalAccessFromFileURLs = false
            webArticle?.settings?.allowContentAccess = true
            //Disable cache when opening web
            webArticle?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            webArticle?.loadDataWithBaseURL(context!!.getString(R.string.path), context.getString(R.string.css_tag)
                    +context.getString(R.string.jquery_tag)
                    +context.getString(R.string.jqmath_tag)+itemContent?.content, "text/html", "UTF-8", null)

            // check network status
            if (!connectionUtility.isConnected()) {
                webSectionDescription?.hide()
                layoutNotDownloaded?.show()
            } else {
                webSectionDescription?.show()
                layoutNotDownloaded?.hide()
            }
        }
        webArticle?.show()
    }

    /**
     * for Displaying Video
     */
    private fun displayVideo(itemContent: SectionItemContent?, isAudioContent: Boolean) {
        // Plays the local file when the content is downloaded and has a path. Otherwise it uses
        // the remote contentPath and applies the same network toggle of description and
        // not-downloaded layout as the article path.
        val videoPath = if (itemContent?.isDownloaded == true && itemContent.localContentPath != null) { itemContent.localContentPath } else {
            if (!connectionUtility.isConnected()) {
                webSectionDescription?.hide()
                layoutNotDownloaded?.show()
            } else {
                webSectionDescription?.show()
                layoutNotDownloaded?.hide()
            }
            itemContent?.contentPath
        }
        Timber.d("Update Video Player $videoPath")
        // VideoManager gets the content text, the chosen path and the audio flag.
        videoManager.showLectureVideo(itemContent?.content, videoPath, isAudioContent)
    }

    /**
     * for Viewing Resources
     */

    private fun displayResources(item: SectionItem?) {
        // layoutResources is shown only for a non-empty list; otherwise it stays hidden from
        // resetModuleSection. Each call installs a fresh layout manager and adapter, and context
        // must be non-null. Opening a resource is forwarded to the callback.
        val resources = item?.resources
        if (resources.isNullOrEmpty()) {
        } else {
            rvResources?.apply {
                layoutManager = LinearLayoutManager(this@DisplayManager.context!!)
            }
            rvResources?.adapter = ItemResourceAdapter(resources, object: ItemResourceListener {
                override fun onOpen(resource: ItemResource?) { callback?.openResource(resource) }
            })
            layoutResources?.show()
        }
    }

    private fun displayDescription(section: CourseSection?) {
        // A local description file is preferred. Otherwise the description text is loaded inline
        // with the tag prefix. In both cases the view is shown at the end, though the lecture
        // paths that run later may hide it again.
        if (section?.descriptionLocalPath != null) {
            webSectionDescription?.settings?.setLoadWithOverviewMode(true)
            webSectionDescription?.settings?.javaScriptEnabled = true
            webSectionDescription?.settings?.allowFileAccess = true
            webSectionDescription?.settings?.allowFileAccessFromFileURLs = false
            webSectionDescription?.settings?.allowUniversalAccessFromFileURLs = false
            webSectionDescription?.settings?.allowContentAccess = true
            //Disable cache when opening web
            webSectionDescription?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            webSectionDescription?.webViewClient = PageViewClient(webSectionDescription, context)
            webSectionDescription?.loadUrl("file:///${section.descriptionLocalPath}")
            Timber.d("load description from file ${section.descriptionLocalPath}")
        } else {
            Timber.d("webdescription${section?.description}")
            webSectionDescription?.settings?.setLoadWithOverviewMode(true)
            webSectionDescription?.settings?.javaScriptEnabled = true
            webSectionDescription?.settings?.allowFileAccess = true
            webSectionDescription?.settings?.allowFileAccessFromFileURLs = false
            webSectionDescription?.settings?.allowUniversalAccessFromFileURLs = false
            webSectionDescription?.settings?.allowContentAccess = true
            //Disable cache when opening web
            webSectionDescription?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            webSectionDescription?.loadDataWithBaseURL(context!!.getString(R.string.path), context.getString(R.string.css_tag)
                    +context.getString(R.string.jquery_tag)
                    +context.getString(R.string.jqmath_tag)+section?.description, "text/html", "UTF-8", null)
            Timber.d("load description from description")
        }
        webSectionDescription?.show()
    }

    /**
     * for Utilities
     */

    private fun checkIfOfflineCapable(sectionItem: SectionItem?): Boolean {
        // Online this always returns true. Offline it returns false unless the item's content is
        // marked downloaded; a null itemContent counts as not downloaded.
        if (!connectionUtility.isConnected() && (sectionItem?.itemContent?.isDownloaded != true)) {
            showNotDownloaded()
            return false
        }
        return true
    }

    private fun hideCompleteButton() {
        // Uses cloak, unlike the hide used for the other widgets here;
        // callback.updateCompleteButton is the only place in this class that may bring it back, on
        // lectures.
        btnComplete?.cloak()
    }

    /**
     * Shows the not-downloaded layout and clears the item area and description. The banner set
     * earlier by checkForExtraNotif is left as is.
     */
    private fun showNotDownloaded() {
        layoutNotDownloaded?.show()
        resetModuleSection()
        webSectionDescription?.hide()
    }

    /**
     * Leaves the not-downloaded layout, description, banner and complete button alone, because
     * other steps set those.
     */
    private fun resetModuleSection() {
        webArticle?.hide()
        videoManager.hideLectureVideoPlayer()
        layoutResources?.hide()
        layoutUnsupported?.hide()
        layoutQuizDuration?.hide()
        btnQuizStart?.hide()
        btnSubmitOutput?.hide()
    }

    //check notifications (download state 5 = deleted, 6 = for update)
    private fun checkForExtraNotif(module: CourseSection?, sectionItem: SectionItem?) {
        // Checks run in priority order: deleted module, deleted item, content needing update,
        // deleted content, then resources. The resource check runs only when the item
        // downloadState is 1, and a deleted resource beats one needing update. Example: a module
        // at 5 with item content at 6 shows only the deleted-module banner. Both logs read the
        // item's state, not the module's.
        Timber.d("module status deleted: ${sectionItem?.downloadState == 5}")
        Timber.d("module status for update: ${sectionItem?.downloadState == 6}")
        if (module?.downloadState == 5) {
            showDeletedModule(module)
        } else if (sectionItem?.downloadState == 5) {
            showDeletedContent(sectionItem)
        } else if (sectionItem?.itemContent?.downloadStatus == 6) {
            showForUpdate(sectionItem)
        } else if (sectionItem?.itemContent?.downloadStatus == 5) {
            showDeletedItemContent(sectionItem)
        } else if (sectionItem?.resources != null && sectionItem?.downloadState == 1) {
            // Only resources typed "Attachment" count, and find takes the first match.
            val deletedResource = sectionItem.resources!!.find { (it?.downloadStatus == 5) && (it?.itemResourceTypeName == "Attachment") }
            if (deletedResource != null) {
                showDeletedResource(sectionItem, deletedResource)
            } else {
                val forUpdateResource = sectionItem.resources!!.find { (it?.downloadStatus == 6) && (it?.itemResourceTypeName == "Attachment")}
                if (forUpdateResource != null) {
                    showForResourceUpdate(sectionItem, forUpdateResource)
                } else {
                    hideNotif()
                }
            }
        } else {
            hideNotif()
            Timber.d("This section item is not yet downloaded!")
        }
    }

    /**
     * Each banner sets both message lines and a fresh btnNotif listener before showing the layout.
     * tvNotifMessage1 is shown only by showForUpdate.
     */
    private fun showDeletedModule(module: CourseSection?) {
        tvNotifMessage1?.hide()
        tvNotifMessage2?.text = "This module has been deleted by the owner."
        tvNotifMessage2?.show()
        btnNotif?.text = "Delete Download"
        btnNotif?.setOnClickListener {
            Timber.d("Try to delete module")
            callback?.deleteModule(module)
        }
        layoutNotif?.show()
    }

    private fun showDeletedContent(sectionItem: SectionItem?) {
        tvNotifMessage1?.hide()
        tvNotifMessage2?.text = "This content has been deleted by the owner."
        tvNotifMessage2?.show()
        btnNotif?.text = "Delete Download"
        btnNotif?.setOnClickListener {
            Timber.d("Try to delete content")
            callback?.deleteModuleItem(sectionItem)
        }
        layoutNotif?.show()
    }

    private fun showDeletedItemContent(sectionItem: SectionItem?) {
        tvNotifMessage1?.hide()
        tvNotifMessage2?.text = "This article has been deleted by the owner."
        tvNotifMessage2?.show()
        btnNotif?.text = "Delete Download"
        btnNotif?.setOnClickListener {
            Timber.d("Try to delete content")
            callback?.deleteArticle(sectionItem)
        }
        layoutNotif?.show()
    }

    /**
     * The matched resource is not used; the callback gets the whole section item.
     */
    private fun showDeletedResource(sectionItem: SectionItem?, resource: ItemResource?) {
        tvNotifMessage1?.hide()
        tvNotifMessage2?.text = "Some resources were deleted by the owner."
        tvNotifMessage2?.show()
        btnNotif?.text = "Delete Download"
        btnNotif?.setOnClickListener {
            Timber.d("Try to resource item")
            callback?.deleteResourceItem(sectionItem)
        }
        layoutNotif?.show()
    }

    private fun showForUpdate(sectionItem: SectionItem?) {
        tvNotifMessage1?.text = "Your downloaded content is outdated."
        tvNotifMessage1?.show()
        tvNotifMessage2?.text = "Please download the updated content."
        tvNotifMessage2?.show()
        btnNotif?.text = "Download Updates"
        btnNotif?.setOnClickListener {
            Timber.d("Try to update content")
            callback?.updateSectionItem(sectionItem)
        }
        layoutNotif?.show()
    }

    /**
     * The callback gets the whole section item rather than the matched resource.
     */
    private fun showForResourceUpdate(sectionItem: SectionItem?, resource: ItemResource?) {
        Timber.d("Try to udpate resource")
        tvNotifMessage1?.hide()
        tvNotifMessage2?.text = "There are new resources to this downloaded content."
        tvNotifMessage2?.show()
        btnNotif?.text = "Download Updates"
        btnNotif?.setOnClickListener {
            callback?.updateResource(sectionItem)
        }
        layoutNotif?.show()
    }

    /**
     * Clearing the label and listener means a hidden banner's button keeps no action from an
     * earlier item.
     */
    private fun hideNotif() {
        tvNotifMessage1?.hide()
        tvNotifMessage2?.hide()
        btnNotif?.text = ""
        btnNotif?.setOnClickListener(null)
        layoutNotif?.hide()
    }
}
