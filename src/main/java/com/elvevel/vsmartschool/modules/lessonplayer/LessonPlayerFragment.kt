/*
 * Plays one course lesson: it reads the lesson ids, an optional header video URL and a starting
 * section and item index from the fragment arguments, loads the course through LessonPageViewModel
 * and then renders one section item at a time. Each page shows a section description WebView, the
 * item body (article, video, audio or an unsupported-type panel), a resources list and a download
 * or update banner. A single ExoPlayer is shared by the header lesson-video view and the item
 * player view; it is released in onStop and rebuilt in onStart from the saved window, position and
 * uri. Paging goes through the view model's startLesson, clickNext, clickPrev and clickOutline,
 * whose callbacks feed displayModule and set the paging buttons. The isLoading flag gates Next,
 * Prev and the outline sheet while a page request is in flight.
 */
package com.elvevel.vsmartschool.modules.lessonplayer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.elvevel.vschoolcore.module.lessonpage.LessonPageSectionItemCallback
import com.elvevel.vschoolcore.module.lessonpage.LessonPageViewModel
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseLesson
import com.elvevel.vschoolcore.module.myenrolledlesson.model.CourseSection
import com.elvevel.vschoolcore.module.myenrolledlesson.model.ItemResource
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItem
import com.elvevel.vschoolcore.module.myenrolledlesson.model.SectionItemContent
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vsmartschool.R
import com.elvevel.vsmartschool.di.Injectable
import com.elvevel.vsmartschool.di.ViewModelFactory
import com.elvevel.vsmartschool.modules.fullscreen.VideoDialogFragment
import com.elvevel.vsmartschool.util.cloak
import com.elvevel.vsmartschool.util.hide
import com.elvevel.vsmartschool.util.show

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_lesson_player.view.*

import timber.log.Timber

/**
 * The lateinit fields below are filled by dependency injection; reading any of them before it has
 * run throws UninitializedPropertyAccessException.
 */
class LessonPlayerFragment : Fragment(), Injectable {

    /**
     * Read only by the web-portal button in initUi, where isSummer() picks which of two portal
     * addresses to open.
     */
    @Inject
    lateinit var appPreference: AppPreference
    /**
     * Consulted before every action that needs the network: opening remote resources, marking an
     * item complete, opening outline items that are not downloaded, and deciding whether
     * undownloaded content can be shown at all.
     */
    @Inject
    lateinit var connectionUtility: ConnectionUtility

    /**
     * Used once in onCreateView to build lessonPageViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreateView, so every path that uses it (initData, the paging buttons and the
     * outline) must run after the view has been created.
     */
    lateinit var lessonPageViewModel: LessonPageViewModel
    /**
     * Handed to each ItemResourceAdapter in displayResources. onOpen opens a downloaded attachment
     * through a FileProvider content URI, or otherwise opens the resource's url in any activity
     * that accepts text/html.
     */
    private val resourceListener = object : ItemResourceListener {
        override fun onOpen(resource: ItemResource?) {
            Timber.d("Opening Resource in ${resource?.isDownloaded} ${resource?.localContentPath}")
            val localContentPath = resource?.localContentPath
            // Only resources typed "Attachment" that have a local path take the file route; every
            // other resource, including a null one, goes to the online branch. If the attachment
            // file is not on disk, the branch ends with no message.
            if (resource?.itemResourceTypeName == "Attachment" && localContentPath != null) {
                val file = File(localContentPath)
                if (file.exists()) {
                    val extension = file.extension
                    val folderDirectory = file.parent
                    Timber.d("Opening Resource $localContentPath")
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for that provider authority, and nothing here catches it.
                    val uri = FileProvider.getUriForFile(requireContext(),"com.elvevel.vsmartschool.provider",file)
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW


                    var type = "text/html"
                    when(extension) {
                        "pdf" -> type = "application/pdf"
                        "docx" -> type = "application/*"
                        "doc" -> type = "application/*"
                        "pptx" -> type = "application/ppt"
                        "ppt" -> type = "application/ppt"
                        "xlsx" -> type = "application/*"
                        "xls" -> type = "application/*"
                        "csv" -> type = "application/*"
                        "odt" -> type = "application/*"
                        "txt" -> type = "application/*"
                        "mp4" -> type = "video/*"
                        "wav" -> type = "video/*"
                        "mp3" -> type = "video/*"
                        "wma" -> type = "video/*"
                        "png" -> type = "image/*"
                        "jpg" -> type = "image/*"
                        "jpeg" -> type = "image/*"
                    }
                    // The type sent here decides which installed apps resolveActivityInfo will
                    // consider below.
                    intent.setDataAndType(uri, type)
                    // This lets the receiving app read the content URI. Because flags is assigned
                    // rather than added to, it replaces any flags set earlier.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // A null result means no installed activity handles this data and type.
                    // Checking first keeps startActivity from throwing ActivityNotFoundException;
                    // for local files the null case is only logged.
                    when (intent.resolveActivityInfo(
                        requireActivity().getPackageManager(),
                        0
                    )) {
                        null -> {
                            Timber.e("Cannot Open File $localContentPath")
                        }
                        else -> {
                            startActivity(intent)
                        }
                    }
                }
            } else {
                // Remote resources need connectivity; when offline, only the no-internet snackbar
                // is shown.
                if (connectionUtility.isConnected()) {
                    Timber.d("Opening Resource ${resource?.url}")
                    val uri = Uri.parse(resource?.url)
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // The type is always text/html whatever the URL points to, so only activities
                    // that handle HTML views are matched.
                    intent.setDataAndType(uri, "text/html")
                    when (intent.resolveActivityInfo(
                        requireActivity().getPackageManager(),
                        0
                    )) {
                        null -> {
                            Timber.e("Cannot Open File ${resource?.url}")
                            // Unlike the local-file branch, a failed resolve here is also shown to
                            // the user.
                            showURLErrorMessage()
                        }
                        else -> {
                            startActivity(intent)
                        }
                    }
                } else {
                    showNoInternetMessage()
                }
            }

        }
    }
    /**
     * Both dialog and menu are built once, in inflateMenu. populateOutline looks up views inside
     * menu, so it depends on inflateMenu having run first.
     */
    private var dialog: BottomSheetDialog? = null
    private var menu: View? = null
    /**
     * Set true when a page request starts or a mark-complete call is sent. It is cleared at the
     * end of displayModule, on callback errors, on mark-complete results and when the outline
     * sheet's close button is pressed. While it is true, Next, Prev and Outline only show a toast.
     */
    var isLoading = false

    /**
     * The one player shared by both player views. It is null between onStop and the next onStart.
     */
    var simpleExoPlayer: ExoPlayer? = null
    /**
     * releasePlayer saves this value, but initPlayer always starts the rebuilt player paused, so
     * the saved value is not reapplied.
     */
    private var playWhenReady = true
    /**
     * Restored by initPlayer through seekTo. Paging and outline clicks reset it and
     * playbackPosition to 0, so a player rebuilt after navigating starts at the beginning.
     */
    private var currentWindow = 0
    private var playbackPosition = 0L
    /**
     * Holds the last media loaded into either view. onStart re-prepares it after a release, and
     * both fullscreen buttons pass its string form; an unset uri is passed as the text "null".
     */
    private var uri: Uri? = null
    private var webSettings: WebSettings? = null
    /**
     * The outline list adapter, created in populateOutline. It stays null until course data
     * arrives, and the safe calls in the outline button skip it until then.
     */
    private var adapter: ModuleAdapter? = null
    /**
     * A requested starting position. When both this and sectionItemIndex are non-null, the
     * startLesson callback shows that item instead of the one the view model returns.
     */
    private var sectionIndex : Int? = null
    private var sectionItemIndex : Int? = null
    /**
     * Updated on every displayModule and sent to VideoDialogFragment as ARG_ITEM_NAME.
     */
    private var itemName = ""
    private var sectionName = ""

    /**
     * These are the Bundle keys for this fragment's arguments; initData reads the course lesson
     * id, URL and the two indexes through them.
     */
    companion object {
        const val ARG_LESSON_ID = "ARG_LESSON_ID"
        const val ARG_COURSE_LESSON_ID = "ARG_COURSE_LESSON_ID"
        const val ARG_LESSON_URL = "ARG_LESSON_URL"
        const val ARG_SECTION_INDEX = "ARG_SECTION_INDEX"
        const val ARG_ITEM_INDEX = "ARG_ITEM_INDEX"
        const val ARG_LESSON = "ARG_LESSON"
    }

    /**
     * Builds the view model here, scoped to this fragment, so that it already exists when
     * onViewCreated calls initData.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        lessonPageViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(LessonPageViewModel::class.java)
        return inflater.inflate(R.layout.fragment_lesson_player, container, false)
    }

    /**
     * Creates a fresh player that starts paused at the saved window and position. It neither
     * prepares media nor attaches to a view; updateVideoPlayer, updateLessonVideoPlayer and
     * onStart do that.
     */
    private fun initPlayer() {
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        simpleExoPlayer?.playWhenReady = false
        simpleExoPlayer?.seekTo(currentWindow, playbackPosition)
    }

    /**
     * Wires the three header-video buttons. The play button captures url, so tapping it reloads
     * the same lesson video.
     */
    private fun initLessonVideo(url : String){
        show(requireView().layoutLessonVideo)
        // The player is stopped and the view detached only while something is playing; the header
        // layout is hidden either way. displayVideo later checks this layout's visibility to
        // decide whether an item video may start on its own.
        requireView().ivLessonVideoClose.setOnClickListener {
            if (requireView().exoLessonVideo.player?.isPlaying == true) {
                simpleExoPlayer?.stop()
                requireView().exoLessonVideo.player = null
            }
            hide(requireView().layoutLessonVideo)
        }
        // The shared player is rewound and paused before the dialog opens, so it does not play
        // underneath the fullscreen copy. The dialog receives uri, which is whatever was loaded
        // last into the shared player.
        requireView().ivLessonVideoFullscreen.setOnClickListener {
            if (simpleExoPlayer != null) {
                simpleExoPlayer?.seekTo(0)
                simpleExoPlayer?.playWhenReady = false
            }

            val videoFragment = VideoDialogFragment()
            val bundle = Bundle()
            bundle.putString("ARG_URI", uri.toString())
            bundle.putString("ARG_ITEM_NAME", itemName)
            // When the fragment is detached, activity is null and the dialog is simply not shown.
            activity?.let {
                val fragmentManager: FragmentManager = it.supportFragmentManager
                videoFragment.arguments = bundle
                videoFragment.show(fragmentManager, "VIDEO_DIALOG_FRAGMENT")
            }
        }
        // The header play button stops the shared player with a full reset and detaches the item
        // player view, because both views share one player. If the item player is on screen, its
        // own play button is re-shown so the user can switch back.
        requireView().ivLessonVideoPlay.setOnClickListener {
            hide(requireView().ivLessonVideoPlay)
            if (simpleExoPlayer != null) {
                if (simpleExoPlayer?.isPlaying == true) {
                    simpleExoPlayer?.stop(true)
                    requireView().exoVideoPlayer.player = null
                }
            }
            if (requireView().exoVideoPlayer.visibility == View.VISIBLE) {
                show(requireView().ivVideoPlayerPlay)
            }
            updateLessonVideoPlayer(url)
        }
    }

    /**
     * Loads url into the shared player and attaches it to the item player view. seekTo(0, 0) comes
     * before prepare, and prepare is told not to reset the position, so playback starts at the
     * beginning with playWhenReady true.
     */
    private fun updateVideoPlayer(url: String) {
        uri = Uri.parse(url)
        playWhenReady = true
        simpleExoPlayer?.seekTo(0, 0)
        simpleExoPlayer?.playWhenReady = true
        requireView().exoVideoPlayer.player = simpleExoPlayer
        // uri was just assigned from Uri.parse, which returns a non-null Uri for a non-null
        // string, so the !! cannot throw here.
        val mediaSource = buildMediaSource(uri!!)
        simpleExoPlayer?.prepare(mediaSource, false, false)
    }

    /**
     * Follows the same steps as updateVideoPlayer but attaches to the header lesson-video view.
     * Whichever of the two ran last owns the playing media.
     */
    private fun updateLessonVideoPlayer(url : String) {
        uri = Uri.parse(url)
        playWhenReady = true
        simpleExoPlayer?.seekTo(0,0)
        simpleExoPlayer?.playWhenReady = true
        requireView().exoLessonVideo.player = simpleExoPlayer
        val mediaSource = buildMediaSource(uri!!)
        simpleExoPlayer?.prepare(mediaSource, false, false)
    }


    override fun onStop() {
        super.onStop()
        // Releasing here frees the decoder while the fragment is not visible; the position is
        // saved first so that onStart can restore it.
        releasePlayer()
    }

    /**
     * The first onStart after onViewCreated finds the player already built by initPlayer and skips
     * this block. After a release, a new paused player is created and only the views that still
     * held a player are pointed at it. The last uri is then prepared at the saved position.
     */
    override fun onStart() {
        super.onStart()
        if (simpleExoPlayer == null && view != null) {
            initPlayer()
            if (requireView().exoVideoPlayer.player != null) {
                requireView().exoVideoPlayer.player = simpleExoPlayer
            }
            if (requireView().exoLessonVideo.player != null) {
                requireView().exoLessonVideo.player = simpleExoPlayer
            }
            uri?.let { simpleExoPlayer?.prepare(buildMediaSource(it), false, false) }
        }
    }

    /**
     * initPlayer must run before initData, because initData may call updateLessonVideoPlayer at
     * once; with a null player its safe calls would load nothing. inflateMenu runs last, yet
     * populateOutline still finds the menu, since LiveData delivers to viewLifecycleOwner only
     * once it has started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initPlayer()
        initData()
        initBottomButtons()
        inflateMenu()
    }

    /**
     * Every media path, remote URL or local file path, goes through a progressive source.
     * DefaultDataSourceFactory chooses the reader by URI scheme, and its string argument is the
     * user agent sent with HTTP requests.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(),"exoplayer-codelab")
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
    }

    /**
     * Saves the play flag, position and window, releases the player and nulls the field so onStart
     * knows to rebuild it. Calling it when the player is already null does nothing.
     */
    private fun releasePlayer(){
        simpleExoPlayer?.let {
            playWhenReady = it.playWhenReady
            playbackPosition = it.currentPosition
            currentWindow = it.currentWindowIndex
            it.release()
            simpleExoPlayer = null
        }
    }

    private fun initUi() {
        requireView().ivBack.setOnClickListener {
            if (isAdded){
                Navigation.findNavController(requireActivity(), R.id.mainHostFragment).popBackStack()
            }
        }
        // Follows the same steps as the header fullscreen button, but it uses requireActivity,
        // which throws when the fragment is detached instead of skipping.
        requireView().btnFullscreen.setOnClickListener {
            if (simpleExoPlayer != null) {
                simpleExoPlayer?.seekTo(0)
                simpleExoPlayer?.playWhenReady = false
            }

            val videoFragment = VideoDialogFragment()
            val bundle = Bundle()
            bundle.putString("ARG_URI", uri.toString())
            bundle.putString("ARG_ITEM_NAME", itemName)
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            videoFragment.arguments = bundle
            videoFragment.show(fragmentManager, "VIDEO_DIALOG_FRAGMENT")
        }
        // Opening the portal requires connectivity. The intent is started only while the fragment
        // is added; otherwise the click does nothing.
        requireView().btnGoToWeb.setOnClickListener {
            if (connectionUtility.isConnected()) {
                val url = if (appPreference.isSummer()) {
                    "https://portal.example/"
                } else {
                    "https://summer-portal.example/"
                }
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)

                if (isAdded) {
                    requireActivity().startActivity(intent)
                }

            } else {
                showNoInternetMessage()
            }
        }
    }

    /**
     * Reads the arguments, starts the header video if a URL was given, then observes the course
     * and hands each loaded course to updateContent and populateOutline.
     */
    private fun initData() {
        val un_lessonId: String? = arguments?.getString(ARG_LESSON_ID)
        // Bundle.getLong returns 0L for a missing key, so courseLessonId is null only when
        // arguments itself is null, and only then is the else branch taken.
        var courseLessonId: Long? = arguments?.getLong(ARG_COURSE_LESSON_ID)
        val urlOrPath = arguments?.getString(ARG_LESSON_URL)
        // Bundle.getInt returns 0 for a missing key, so when arguments exist both indexes are
        // non-null. For example, with no index keys at all, section 0 item 0 is requested; they
        // are null only when arguments is null.
        sectionIndex = arguments?.getInt(ARG_SECTION_INDEX)?:null
        sectionItemIndex = arguments?.getInt(ARG_ITEM_INDEX)?:null
        Timber.d("headerIndex $sectionIndex, itemIndex $sectionItemIndex")
        // The spinner stays visible and isLoading stays true until a course with sections arrives
        // and the first page is displayed.
        show(requireView().progressLoading)
        isLoading = true
        if (courseLessonId!=null) {
            // With a URL, the header video is wired and starts playing immediately, so its play
            // button is hidden.
            if(urlOrPath!=null){
                Timber.d("LessonVideo URL/Path $urlOrPath")
                initLessonVideo(urlOrPath)
                hide(requireView().ivLessonVideoPlay)
                updateLessonVideoPlayer(urlOrPath)
            }
            show(requireView().progressLoading)
            lessonPageViewModel.setCourseByLongId(courseLessonId)
            // The observer runs on every emission while the view lifecycle is started. Each
            // non-null course with sections re-runs startLesson and rebuilds the outline adapter.
            // A null course or null sections leaves the spinner showing.
            lessonPageViewModel.courseData.observe(viewLifecycleOwner, Observer { ce ->
                val sections = ce?.sections
                Timber.d("Course Sections Fetch: ${sections?.size}")
                if (ce!=null && sections!=null) {
                    hide(requireView().progressLoading)
                    lessonPageViewModel.courseItem = sections
                    updateContent(ce)
                    populateOutline(ce)
                    Timber.d("Go to ${sectionIndex.toString()}, ${sectionItemIndex.toString()}")

                    // This only logs. The jump to the requested item happens in updateContent,
                    // through the indexes passed to startLesson and the check in its onFinish.
                    if (sectionIndex != null && sectionItemIndex != null) {
                        Timber.d("Go to $sectionIndex, $sectionItemIndex")
                    }
                }
            })
        } else {
            Timber.e("This Course has empty data!")
        }
    }

    private fun updateContent(ce: CourseLesson) {
        requireView().tvModuleHeader.text = ce.name
        // startLesson receives the requested indexes and answers through this callback. onError
        // only shows a snackbar, and isLoading stays true.
        lessonPageViewModel.startLesson(object : LessonPageSectionItemCallback {
            override fun onError(error: String) {
                if (isAdded && view != null) {
                    Snackbar.make(requireView(), "Invalid Lesson!", Snackbar.LENGTH_SHORT).show()
                }
            }
            override fun onStart() {
            }
            override fun onFinish(
                section: CourseSection?,
                index: Int,
                lastPage: Boolean, firstpage: Boolean
            ) {
                // isLoading is set true here and is cleared again by displayModule.
                isLoading = true
                // With both indexes set, the section is looked up in courseSections by
                // sectionIndex and shown at sectionItemIndex, instead of the section and index the
                // callback supplies. If the lookup yields null, it falls back to the callback's
                // values.
                if (sectionIndex != null && sectionItemIndex != null) {
                    val sectionFromNoti = lessonPageViewModel.courseSections.value?.get(sectionIndex!!)
                    if (sectionFromNoti != null) {
                        this@LessonPlayerFragment.displayModule(sectionFromNoti, sectionItemIndex!!)
                    } else {
                        this@LessonPlayerFragment.displayModule(section, index)
                    }
                } else {
                    this@LessonPlayerFragment.displayModule(section, index)
                }

                // Prev is shown on any page but the first. On the first page it is cloaked only
                // when index is 0, and otherwise left as it was; these are the same rules as
                // showPageButtons.
                if (section?.items != null) {
                    if (!firstpage) {
                        show(requireView().btnPrev)
                    } else {
                        if (index == 0) {
                            cloak(requireView().btnPrev)
                        }
                    }
                }

                // On the last page Finish replaces Next.
                if (lastPage) {
                    cloak(requireView().btnNext)
                    show(requireView().btnFinish)
                } else {
                    show(requireView().btnNext)
                    cloak(requireView().btnFinish)
                }
            }
        }, sectionIndex, sectionItemIndex)
    }

    /**
     * Renders item i of the given section. It sets the names, then the banner, then returns early
     * when offline with undownloaded content, then shows the description, then the type-specific
     * body and the resources, and finally clears isLoading.
     */
    fun displayModule(adapter: CourseSection?, i: Int) {
        // An index at or beyond the item count yields no item. For example, with 3 items and i = 3
        // the names become empty strings and every later item-based step is skipped.
        val courseModule = if (adapter != null && adapter.items!=null && adapter.items!!.size > i) adapter.items!![i] else null
        requireView().tvSectionName.text = adapter?.name?:""
        sectionName = adapter?.name?:""
        requireView().tvItemName.text = courseModule?.name?:""
        itemName = courseModule?.name?:""
        Timber.d("module status deleted: ${courseModule != null && courseModule.downloadState == 5}")
        Timber.d("module status for update: ${courseModule != null && courseModule.downloadState == 6}")
        // The banner is chosen in this order: item state 5 gives the deleted-content banner.
        // Otherwise content status 6 gives the update banner. Otherwise an item in state 1 with
        // resources shows the first Attachment resource with status 5, else the first with status
        // 6. In any other case the banner is hidden.
        if (courseModule?.downloadState == 5) {
            showDeletedContent(courseModule)
        } else {
            val itemContent = courseModule?.itemContent
            if (itemContent?.downloadStatus == 6) {
                showForUpdate(courseModule)
            } else {
                val resources = courseModule?.resources
                if (resources != null && courseModule?.downloadState == 1) {
                    val deletedResource = resources.firstOrNull { it!=null && it.downloadStatus == 5 && it.itemResourceTypeName == "Attachment"}
                    if (deletedResource!=null) {
                        showDeletedResource(courseModule,deletedResource)
                    } else {
                        val resourceForUpdate = resources.firstOrNull { it!=null && it.downloadStatus == 6 && it.itemResourceTypeName == "Attachment"}
                        if (resourceForUpdate!=null) {
                            showForResourceUpdate(courseModule,resourceForUpdate)
                        } else {
                            hideNotif()
                        }
                    }
                } else {
                    hideNotif()
                    Timber.d("This section item is not yet downloaded!")
                }
            }
        }
        // When offline and the content is not marked downloaded (false or null, which includes a
        // missing item), only the not-downloaded layout is shown. isLoading is cleared here
        // because the end of the method is skipped.
        if (!connectionUtility.isConnected()&&courseModule?.itemContent?.isDownloaded!=true) {
            showNotDownloaded()
            isLoading = false
            return
        }

        // The section description is read from a local file when one has been stored; otherwise it
        // is built from the description string.
        if (adapter?.descriptionLocalPath!=null) {
            val settings = requireView().webSectionDescription.settings
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowContentAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Injects the bundled stylesheet and math scripts once the local page is loaded
            requireView().webSectionDescription.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    try {
                        val inputStream = requireContext().assets.open("style.css")
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                        requireView().webSectionDescription.loadUrl(
                            "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var style = document.createElement('style');style.type = 'text/css';style.innerHTML = window.atob('" +
                                    encoded + "');parent.appendChild(style)})()"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // jQuery is appended before the math script, which uses it.
                        val inputStream = requireContext().assets.open("jquery-1.4.3.min.js")
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                        requireView().webSectionDescription.loadUrl(
                            "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" +
                                    encoded + "');parent.appendChild(script)})()"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val inputStream = requireContext().assets.open("jqmath-etc-0.4.5.min.js")
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                        requireView().webSectionDescription.loadUrl(
                            "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" +
                                    encoded + "');parent.appendChild(script)})()"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    super.onPageFinished(view, url)
                }
            }
            requireView().webSectionDescription.loadUrl("file:///${adapter.descriptionLocalPath}")
            Timber.d("load description from file ${adapter.descriptionLocalPath}")
        } else {
            Timber.d("webdescription${adapter?.description}")
            val settings = requireView().webSectionDescription.settings
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowContentAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // When stored inline, the tag strings are placed before the description and resolved
            // against the configured base URL. A null description is appended as the text "null".
            requireView().webSectionDescription.loadDataWithBaseURL(
                requireContext().getString(R.string.path),
                requireContext().getString(R.string.css_tag) +
                        requireContext().getString(R.string.jquery_tag) +
                        requireContext().getString(R.string.jqmath_tag) +
                        adapter?.description,
                "text/html", "UTF-8", null
            )
            Timber.d("load description from description")
        }

        // The description is shown in both branches, which undoes any earlier hide by
        // showNotDownloaded.
        show(requireView().webSectionDescription)

        // This re-reads the same item that courseModule holds.
        if (adapter?.items != null && i < adapter.items!!.size) {
            val module = adapter.items!![i]
            if (module != null) {
                requireView().tvItemName.text = module.name
                // An item that reaches this line must have a name, since the !! throws
                // NullPointerException on null.
                itemName = module.name!!
                // These first clear the previous item's body views and complete button. Only the
                // branch chosen below shows its own again; only "Lecture" restores the complete
                // button.
                hideCompleteButton()
                resetModuleSection()
                val content = module.itemContent
                // Items typed "Quiz", "Practice Test" and "Project" all end in the unsupported
                // panel. An unknown type shows a snackbar, and a null type shows nothing.
                when (module.sectionItemTypeName) {
                    "Lecture" -> {
                        Timber.d("article -> ${content?.content}")
                        hide(requireView().layoutNotDownloaded)
                        updateCompleteButton(module)
                        displayLecture(content)
                    }
                    "Quiz" -> {
                        displayTest(module)
                    }
                    "Practice Test" -> {
                        displayPractice(module)
                    }
                    "Project" -> {
                        displayRubric(module)
                    }
                    null -> {
                        // an item without a type shows nothing
                    }
                    else -> {
                        hide(requireView().layoutNotDownloaded)
                        Timber.v("Invalid Section Item Type [${module.sectionItemTypeId}]")
                        if (isAdded && view != null) {
                            Snackbar.make(
                                requireView(),
                                "Unknown Module Type",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                // Resources are listed for every item type, including items with a null type.
                displayResources(module)
            }
        }
        // Also reached when the item is missing or out of range, so a page request always ends
        // with isLoading false.
        isLoading = false
    }

    /**
     * This and the three banners after it share one notice layout and differ only in texts, button
     * label and whether the first line shows. hideNotif undoes all of them.
     */
    private fun showDeletedContent(courseModule : SectionItem?) {
        hide(requireView().tvNotifMessage1)
        requireView().tvNotifMessage2.text = "This content has been deleted by the owner."
        show(requireView().tvNotifMessage2)
        requireView().btnNotif.text = "Delete Download"
        requireView().btnNotif.setOnClickListener {

        }
        val notif = requireView().layoutNotif
        if (notif!=null) {
            show(notif)
        }
    }

    private fun showDeletedResource(courseModule : SectionItem?, resource : ItemResource?) {
        hide(requireView().tvNotifMessage1)
        requireView().tvNotifMessage2.text = "Some resources were deleted by the owner."
        show(requireView().tvNotifMessage2)
        requireView().btnNotif.text = "Delete Download"
        requireView().btnNotif.setOnClickListener {

        }
        val notif = requireView().layoutNotif
        if (notif!=null) {
            show(notif)
        }
    }

    /**
     * This is the only banner that shows both message lines.
     */
    private fun showForUpdate(courseModule : SectionItem?) {
        requireView().tvNotifMessage1.text = "Your downloaded content is outdated."
        show(requireView().tvNotifMessage1)
        requireView().tvNotifMessage2.text = "Please download the updated content."
        show(requireView().tvNotifMessage2)
        requireView().btnNotif.text = "Download Updates"
        requireView().btnNotif.setOnClickListener {

        }
        val notif = requireView().layoutNotif
        if (notif!=null) {
            show(notif)
        }
    }

    private fun showForResourceUpdate(courseModule : SectionItem?, resource : ItemResource?) {
        hide(requireView().tvNotifMessage1)
        requireView().tvNotifMessage2.text = "There are new resources to this downloaded content."
        show(requireView().tvNotifMessage2)
        requireView().btnNotif.text = "Download Updates"
        requireView().btnNotif.setOnClickListener {

        }
        val notif = requireView().layoutNotif
        if (notif!=null) {
            show(notif)
        }
    }

    /**
     * Besides hiding the banner, it clears the button text and listener so that a later item does
     * not keep the previous handler.
     */
    private fun hideNotif() {
        hide(requireView().tvNotifMessage1)
        hide(requireView().tvNotifMessage2)
        requireView().btnNotif.text = ""
        requireView().btnNotif.setOnClickListener (null)
        val notif = requireView().layoutNotif
        if (notif!=null) {
            hide(notif)
        }
    }

    /**
     * A completed item shows the checkmark. An incomplete item offers the tappable label only
     * while online; offline the whole button is cloaked.
     */
    private fun updateCompleteButton(item: SectionItem?) {
        val completed = item?.isCompleted == true
        if (completed) {
            show(requireView().btnComplete)
            cloak(requireView().tvMarkAsComplete)
            show(requireView().ivCompleteMark)
            cloak(requireView().progressMarkComplete)
        } else {
            if (connectionUtility.isConnected()) {
                show(requireView().btnComplete)
                show(requireView().tvMarkAsComplete)
                cloak(requireView().ivCompleteMark)
                cloak(requireView().progressMarkComplete)
                requireView().tvMarkAsComplete.isEnabled = true;
                // Connectivity is checked again on tap, since it can drop after the button was
                // shown. The label is disabled and a spinner shown while the request runs, and
                // isLoading blocks paging until either result arrives.
                requireView().tvMarkAsComplete.setOnClickListener {
                    if (connectionUtility.isConnected()) {
                        isLoading = true
                        requireView().tvMarkAsComplete.isEnabled = false;
                        cloak(requireView().tvMarkAsComplete)
                        show(requireView().progressMarkComplete)
                        lessonPageViewModel.setMarkAsComplete(item, object : RegularCallback {
                            override fun onSuccess() {
                                isLoading = false
                                cloak(requireView().progressMarkComplete)
                                show(requireView().ivCompleteMark)
                            }

                            // On failure the label is re-enabled so the user can retry.
                            override fun onFailed(error: String?) {
                                isLoading = false
                                cloak(requireView().progressMarkComplete)
                                requireView().tvMarkAsComplete.isEnabled = true
                                show(requireView().tvMarkAsComplete)
                            }
                        })
                    } else {
                        showNoInternetMessage()
                    }
                }
            } else {
                cloak(requireView().btnComplete)
            }
        }
    }

    /**
     * Hides every body view and the description, leaving only the not-downloaded panel.
     */
    private fun showNotDownloaded() {
        show(requireView().layoutNotDownloaded)
        resetModuleSection()
        hide(requireView().webSectionDescription)
    }

    /**
     * This and showURLErrorMessage do nothing once the fragment is detached or its view is gone.
     */
    private fun showNoInternetMessage() {
        if (isAdded && view != null) {
            Snackbar.make(
                requireView(),
                getString(R.string.no_internet_1),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun showURLErrorMessage() {
        if (isAdded && view != null) {
            Snackbar.make(
                requireView(),
                getString(R.string.invalid_url),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }


    private fun hideCompleteButton() {
        cloak(requireView().btnComplete)
    }

    /**
     * Hides every per-type body area and the resources list, so displayModule starts each item
     * from a blank body. The description WebView is left as it is.
     */
    private fun resetModuleSection() {
        hide(requireView().webArticle)
        hide(requireView().exoVideoPlayer)
        hide(requireView().btnFullscreen)
        hide(requireView().layoutResources)
        hide(requireView().layoutUnsupported)
    }

    /**
     * Of the three unsupported-type handlers, only this one also hides the not-downloaded panel.
     */
    private fun displayTest(item: SectionItem?) {
        show(requireView().layoutUnsupported)
        hide(requireView().layoutNotDownloaded)
    }
    private fun displayPractice(item: SectionItem?) {
        show(requireView().layoutUnsupported)
    }

    private fun displayRubric(item: SectionItem?) {
        show(requireView().layoutUnsupported)
    }

    /**
     * Lecture content is dispatched by content type: "Audio" goes through the video player with
     * the fullscreen button suppressed. Unknown or null types show a snackbar.
     */
    private fun displayLecture(itemContent: SectionItemContent?) {
        when (itemContent?.contentTypeName) {
            "Article" -> {
                displayArticle(itemContent)
            }
            "Video" -> {
                displayVideo(itemContent,false)
            }
            "Audio" -> {
                displayVideo(itemContent, true)
            }
            else -> {
                hide(requireView().layoutNotDownloaded)
                Timber.v("Invalid Item Content Type ${itemContent?.contentTypeName} [${itemContent?.contentTypeId}]")
                if (isAdded && view != null) {
                    Snackbar.make(
                        requireView(),
                        "Unknown Item Content Type",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * A downloaded article with a local path is loaded from the file, with the assets injected
     * once the page finishes. Otherwise the inline content string is loaded with the tag strings
     * before it.
     */
    private fun displayArticle(itemContent: SectionItemContent?) {

        if (itemContent?.isDownloaded == true && itemContent.localContentPath != null) {
            val settings = requireView().webArticle.settings
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowContentAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Injects the bundled stylesheet and math scripts once the local page is loaded
            requireView().webArticle.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    try {
                        val inputStream = requireContext().assets.open("style.css")
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                        requireView().webArticle.loadUrl(
                            "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var style = document.createElement('style');style.type = 'text/css';style.innerHTML = window.atob('" +
                                    encoded + "');parent.appendChild(style)})()"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val inputStream = requireContext().assets.open("jquery-1.4.3.min.js")
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                        requireView().webArticle.loadUrl(
                            "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" +
                                    encoded + "');parent.appendChild(script)})()"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val inputStream = requireContext().assets.open("jqmath-etc-0.4.5.min.js")
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)
                        requireView().webArticle.loadUrl(
                            "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" +
                                    encoded + "');parent.appendChild(script)})()"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    super.onPageFinished(view, url)
                }
            }
            requireView().webArticle.loadUrl("file:///${itemContent.localContentPath}")
            Timber.d("load from file")
        } else {
            val settings = requireView().webArticle.settings
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowContentAccess = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            requireView().webArticle.loadDataWithBaseURL(
                requireContext().getString(R.string.path),
                requireContext().getString(R.string.css_tag) +
                        requireContext().getString(R.string.jquery_tag) +
                        requireContext().getString(R.string.jqmath_tag) +
                        itemContent?.content,
                "text/html", "UTF-8", null
            )

            // In the inline case connectivity decides between the description and the
            // not-downloaded panel, although the article itself is loaded from the content string
            // either way.
            if (connectionUtility.isConnected()) {
                show(requireView().webSectionDescription)
                hide(requireView().layoutNotDownloaded)
            } else {
                hide(requireView().webSectionDescription)
                show(requireView().layoutNotDownloaded)
            }
        }
        show(requireView().webArticle)
    }

    /**
     * It prefers the downloaded local path and otherwise falls back to contentPath, setting the
     * description or not-downloaded panel by connectivity. Because the player is shared, an item
     * video starts on its own only when the header lesson video is hidden.
     */
    private fun displayVideo(itemContent: SectionItemContent?, isAudioOnly : Boolean) {
        val videoPath = if (itemContent?.isDownloaded == true && itemContent.localContentPath != null) {
            itemContent.localContentPath
        } else {
            if (!connectionUtility.isConnected()) {
                hide(requireView().webSectionDescription)
                show(requireView().layoutNotDownloaded)
            } else {
                show(requireView().webSectionDescription)
                hide(requireView().layoutNotDownloaded)
            }
            itemContent?.contentPath
        }
        Timber.d("Update Video Player $videoPath")
        // A null path leaves the item player hidden, as resetModuleSection left it.
        if (videoPath != null) {
            show(requireView().exoVideoPlayer)
            if (requireView().layoutLessonVideo.visibility != View.VISIBLE) {
                hide(requireView().ivVideoPlayerPlay)
                updateVideoPlayer(videoPath)
                if (!isAudioOnly) {
                    show(requireView().btnFullscreen)
                }
            } else {
                // For example, if the header lesson video is visible and playing, opening a video
                // item shows this play button. Tapping it stops the shared player, detaches the
                // header view, re-shows the header play button and loads the item.
                show(requireView().ivVideoPlayerPlay)
                requireView().ivVideoPlayerPlay.setOnClickListener {
                    simpleExoPlayer?.stop(true)
                    requireView().exoLessonVideo.player = null
                    hide(requireView().ivVideoPlayerPlay)
                    if (requireView().layoutLessonVideo.visibility== View.VISIBLE) {
                        show(requireView().ivLessonVideoPlay)
                    }
                    updateVideoPlayer(videoPath)
                    if (!isAudioOnly) {
                        show(requireView().btnFullscreen)
                    }
                }
            }
        }
    }

    /**
     * The resources panel is shown only for a non-empty list; resetModuleSection has already
     * hidden it. A new layout manager and adapter are built on each call.
     */
    private fun displayResources(item: SectionItem?) {
        val itemResources = item?.resources
        if (itemResources != null && itemResources.isNotEmpty()) {
            requireView().rvResources.layoutManager = LinearLayoutManager(requireContext())
            requireView().rvResources.adapter =
                ItemResourceAdapter(itemResources, resourceListener)
            show(requireView().layoutResources)
        }
    }

    /**
     * Sets the paging buttons after Next, Prev or an outline jump, using the same rules as the
     * startLesson callback.
     */
    private fun showPageButtons(section: CourseSection?, index: Int, lastPage: Boolean, firstPage: Boolean) {
        if (section?.items != null) {
            if (!firstPage) {
                show(requireView().btnPrev)
            } else {
                if (index == 0) {
                    cloak(requireView().btnPrev)
                }
            }
        }

        if (lastPage) {
            cloak(requireView().btnNext)
            show(requireView().btnFinish)
        } else {
            show(requireView().btnNext)
            cloak(requireView().btnFinish)
        }
    }

    /**
     * Next and Prev follow the same steps and differ only in the view-model call. Each resets the
     * saved position to 0 and, when the item player view reports playing, stops the shared player
     * if it is playing or still loading.
     */
    private fun initBottomButtons() {
        requireView().btnNext.setOnClickListener {
            if (!isLoading) {
                isLoading = true
                currentWindow = 0
                playbackPosition = 0L
                if (requireView().exoVideoPlayer.player?.isPlaying  == true && simpleExoPlayer != null) {
                    if (!simpleExoPlayer!!.isLoading) {
                        if (simpleExoPlayer!!.isPlaying) {
                            simpleExoPlayer!!.stop()
                        }
                    } else {
                        simpleExoPlayer!!.stop()
                    }
                }
                lessonPageViewModel.clickNext(object : LessonPageSectionItemCallback {
                    override fun onStart() {
                    }

                    // isLoading is cleared by displayModule at the end of rendering.
                    override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstpage: Boolean) {
                        displayModule(section, index)
                        showPageButtons(section, index, lastPage, firstpage)
                    }

                    // The flag must be cleared here, otherwise Next, Prev and Outline would stay
                    // blocked after a failed request.
                    override fun onError(error: String) {
                        isLoading = false
                    }
                })
            } else {
                Toast.makeText(requireContext(), "Please wait...", Toast.LENGTH_SHORT).show()
            }
        }
        requireView().btnPrev.setOnClickListener {
            if (!isLoading) {
                isLoading = true
                currentWindow = 0
                playbackPosition = 0L
                if (requireView().exoVideoPlayer.player?.isPlaying  == true && simpleExoPlayer != null) {
                    if (!simpleExoPlayer!!.isLoading) {
                        if (simpleExoPlayer!!.isPlaying) {
                            simpleExoPlayer!!.stop()
                        }
                    } else {
                        simpleExoPlayer!!.stop()
                    }
                }
                lessonPageViewModel.clickPrev(object : LessonPageSectionItemCallback {
                    override fun onStart() {
                    }

                    override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstpage: Boolean) {
                        displayModule(section, index)
                        showPageButtons(section, index, lastPage, firstpage)
                    }

                    override fun onError(error: String) {
                        isLoading = false
                    }
                })
            } else {
                Toast.makeText(requireContext(), "Please wait...", Toast.LENGTH_SHORT).show()
            }
        }
        // Finish leaves the lesson the same way as the back arrow.
        requireView().btnFinish.setOnClickListener {
            if (isAdded){
                Navigation.findNavController(requireActivity(), R.id.mainHostFragment).popBackStack()
            }
        }
    }

    /**
     * Builds the outline bottom sheet once and wires the outline button and the sheet's close
     * button.
     */
    private fun inflateMenu() {
        menu = View.inflate(requireContext(), R.layout.fragment_module_menu, null)
        dialog = BottomSheetDialog(requireContext())
        dialog!!.setContentView(menu!!)
        requireView().btnOutline.setOnClickListener {
            if (!isLoading) {
                // The view model's current section and item indexes are copied into the adapter's
                // selectedGroup and selecltedChild before the list is refreshed.
                adapter?.selectedGroup = lessonPageViewModel.currentSectionIndex
                adapter?.selecltedChild = lessonPageViewModel.currentItemIndex
                adapter?.notifyDataSetChanged()
                // On layout, the listener finds the sheet container by the Material
                // design_bottom_sheet id and forces it fully expanded. The !! depends on
                // setContentView at the top of this method having already run.
                menu?.viewTreeObserver?.addOnGlobalLayoutListener {
                    val bottomSheet =  dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    val behavior =  BottomSheetBehavior.from(bottomSheet!!)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                dialog?.show()
            } else {
                Toast.makeText(requireContext(), "Please wait...", Toast.LENGTH_SHORT).show()
            }
        }
        val outlineCloseButton = menu?.findViewById<Button>(R.id.btnCloseModule)
        outlineCloseButton?.setOnClickListener {
            // Closing the sheet also clears isLoading.
            dialog?.dismiss()
            isLoading = false
        }
    }

    /**
     * Fills the sheet's header and list from the course and expands every section.
     * course.sections!! holds because initData calls this only after checking that the sections
     * are non-null.
     */
    private fun populateOutline(course : CourseLesson) {
        val tvModuleHeader: TextView? = menu?.findViewById(R.id.tvModuleHeader)
        tvModuleHeader?.text = course.name
        val expandList: ExpandableListView? = menu?.findViewById(R.id.expandModules)
        adapter = ModuleAdapter(course.sections!!, requireContext(), connectionUtility)
        expandList?.setAdapter(adapter)
        for (i in 0 until adapter!!.groupCount) {
            expandList?.expandGroup(i)
        }
        // While offline, tapping an item whose downloadState is not 1 returns at once and the
        // sheet stays open. Any other tap closes the sheet, stops playback and asks the view model
        // for that position.
        expandList?.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val section = course.sections?.getOrNull(groupPosition)
            val sectionItem = if (section?.items!=null && childPosition < section.items!!.size) section.items?.get(childPosition) else null
            if (sectionItem!=null) {
                // offline, only downloaded items can be opened
                if (!connectionUtility.isConnected() && sectionItem.downloadState != 1) {
                    return@setOnChildClickListener false
                }
            }
            dialog?.dismiss()
            currentWindow = 0
            playbackPosition = 0L
            if (requireView().exoVideoPlayer.player?.isPlaying == true && simpleExoPlayer != null) {
                if (!simpleExoPlayer!!.isLoading) {
                    if (simpleExoPlayer!!.isPlaying) {
                        simpleExoPlayer!!.stop()
                    }
                } else {
                    simpleExoPlayer!!.stop()
                }
            }
            // The group and child positions are passed straight through, and the callback renders
            // the page exactly as Next and Prev do.
            lessonPageViewModel.clickOutline(groupPosition, childPosition, object : LessonPageSectionItemCallback {
                override fun onStart() {
                }

                override fun onFinish(section: CourseSection?, index: Int, lastPage: Boolean, firstpage: Boolean) {
                    displayModule(section, index)
                    showPageButtons(section, index, lastPage, firstpage)
                }

                override fun onError(error: String) {
                    isLoading = false
                }
            })
            // Returning false reports the click as not consumed, which leaves the list's default
            // handling in place.
            false
        }
    }

    /**
     * The same as view.cloak(), for the calls that pass the view as an argument, like show(view) and hide(view).
     */
    private fun cloak(view: View) = view.cloak()
}
