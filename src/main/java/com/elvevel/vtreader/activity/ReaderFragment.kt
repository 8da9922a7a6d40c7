/*
 * Hosts an epub reader screen: it takes the ReaderViewModel shared with the host activity,
 * observes the book LiveData, and builds a PageFragmentAdapter over the book's spine items, with
 * one pager item per chapter, inside a DirectionalViewPager. A seek bar, toolbar, bottom-sheet
 * settings menu and drawing menu feed user actions into the view model: chapter index, subtopic,
 * bookmark, drawing, brightness, font and theme. View-model LiveData flows back to update toolbar
 * flags, theme colours and the system brightness. A single static ChapterPagerListener reacts to
 * each page selection, and its triggeredFromTocTabs flag must be set before every programmatic
 * jump whose position has already been sent. initUi must run before subscribeToData because the
 * observers use the views it binds.
 */
package com.elvevel.vtreader.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.folioreader.model.DisplayUnit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.BuildConfig
import com.elvevel.vtreader.core.ReaderViewModel
import com.elvevel.vtreader.core.ReaderViewModelInterface
import com.elvevel.vtreader.core.model.EditAction
import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.model.VTBookmark
import com.elvevel.vtreader.core.model.VTDrawing
import com.elvevel.vtreader.core.util.DownloadCoverImage
import com.elvevel.vtreader.core.util.FileUtil
import com.elvevel.vtreader.core.view.reader.PageFragment
import com.elvevel.vtreader.core.view.reader.PageFragmentAdapter
import com.elvevel.vtreader.core.view.reader.ReaderFragmentCallback
import com.elvevel.vtreader.modules.navigation.toctab.TabActivity
import com.elvevel.vtreader.view.DirectionalViewPager
import com.elvevel.vtreader.view.ReaderBottomMenu
import com.elvevel.vtreader.view.school.ReaderBottomMenuCallback
import com.elvevel.vtreader.view.ReaderDrawingMenu
import com.elvevel.vtreader.view.school.ReaderDrawingMenuCallback
import com.elvevel.vtreader.view.ReaderToolbar
import com.elvevel.vtreader.view.school.ReaderToolbartCallback
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.io.Serializable
import java.net.URL
import javax.inject.Inject
import org.readium.r2_streamer.model.publication.link.Link
import timber.log.Timber

/**
 * Implements ReaderViewModelInterface and ReaderFragmentCallback so page fragments can call back
 * into it for loading state, chapter and page text, the page slider, viewport size and enabling or
 * disabling controls.
 */
class ReaderFragment : Fragment(), ReaderViewModelInterface, ReaderFragmentCallback {

    /**
     * Filled by AndroidSupportInjection in onAttach, which runs before onCreateView uses it to
     * obtain the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained with the host activity as scope, so the same instance is shared with anything else
     * in that activity and outlives view re-creation.
     */
    private lateinit var viewModel: ReaderViewModel
    /**
     * lateinit and assigned only in the book observer when the spine list is non-empty;
     * getChapterLink and onActivityResult read it, so they depend on that observer having run.
     */
    private lateinit var onChapterSelectedListener: ChapterPagerListener

    private lateinit var vPagerReaderPage: DirectionalViewPager
    private lateinit var seekbarPages: AppCompatSeekBar
    private lateinit var bottomMenuDrawingSettings: View
    private lateinit var bottomMenuMainSettings: ReaderBottomMenu
    private lateinit var bottomSheetBehaviorMainMenu: BottomSheetBehavior<View>
    private lateinit var textPageNumber: TextView
    private lateinit var textChapter: TextView
    private lateinit var btnNextPage: Button
    private lateinit var btnPreviousPage: Button
    private lateinit var readerBackground: ConstraintLayout
    /**
     * Created in initUi; the callbacks reach it through safe calls.
     */
    private var readerDrawingMenu: ReaderDrawingMenu? = null

    /**
     * Stays null until a book with at least one spine item arrives; the lifecycle methods check
     * for null, while the link and result handlers dereference it with !!.
     */
    private var pageAdapter: PageFragmentAdapter? = null

    companion object {

        const val ARGUMENT_BOOK = "ARGUMENT_VTBOOK"

        @JvmStatic
        fun newInstance(): ReaderFragment {
            return ReaderFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this fragment instance across configuration changes, so fields such as pageAdapter
        // survive a rotation even though the view hierarchy is rebuilt.
        retainInstance = true

        val view = inflater.inflate(R.layout.reader_fragment, container, false)
        // activity!! throws if the fragment is detached; for the same activity the provider
        // returns the same view model on every call.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory)
            .get(ReaderViewModel::class.java)

        // After a rotation the local epub server may need to be restarted
        if (savedInstanceState != null) {
            // onSaveInstanceState writes "rotated" as true on every save, so any bundle produced
            // by this fragment carries it.
            val isRotated = savedInstanceState.getBoolean("rotated")
            if (savedInstanceState != null && isRotated) {
                // A server that is already starting is left alone. Otherwise the existing server
                // object is started again, and if the view model holds none the reader continues
                // without one.
                if (viewModel.isServerStarting()) {
                    Timber.d("Server is starting")
                } else {
                    Timber.d("Server is not alive!")
                    if (viewModel.getEpubServer() != null) {
                        Timber.d("Server restarts!")
                        viewModel.getEpubServer()!!.start()
                    } else {
                        Timber.d("Epub Server wont start")
                    }

                }
            } else {
                Timber.d("isRotated = $isRotated")
            }
        }

        return view
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is in place before any later
        // lifecycle step reads it.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi binds the views and listeners first, because the observers registered in
        // subscribeToData use vPagerReaderPage, seekbarPages and the toolbar.
        initUi()

        subscribeToData(savedInstanceState)
    }

    /**
     * Resets the view model's navigation state to empty values (subtopic "", highlighted word "",
     * chapter 0, sub-page 0) so the next time the reader opens it does not reuse this session's
     * jump targets, and drops the static pager listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChapterPagerListener.clearInstance()
        viewModel.setSubtopicId(0, "")
        viewModel.addHighlightedWord(0, "")
        viewModel.setChapterIndex(0, 0, 0, 0)
        if (ChapterPagerListener.getInstance() != null) {
            vPagerReaderPage.removeOnPageChangeListener(
                ChapterPagerListener.getInstance()!!
            )
        }
    }

    /**
     * Restores only the chapter title text from the saved "chapter" index; getInt returns 0 when
     * the key is absent, which selects the first spine item.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        if (savedInstanceState != null) {
            val chapterSelected = savedInstanceState.getInt("chapter")
            Timber.d("on View State Restored. chapter is $chapterSelected")

            // spines!! throws NullPointerException while the book or its publication is not yet
            // loaded; the catch prints the trace and leaves the chapter text as it is.
            try {
                val spine =
                    viewModel.getLiveVtBook()?.value?.epubPublication?.spines!![chapterSelected]
                updateChapterText(viewModel.getChapterTitle(spine.href))
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Persists the reading position each time the fragment pauses, so reopening the book resumes
     * there. Nothing is saved while the adapter or the current page item is missing.
     */
    override fun onPause() {
        super.onPause()

        if (pageAdapter != null) {
            // The pager position is the chapter (spine) index, and currentSubPage is the page
            // inside that chapter.
            val chapterNumber = vPagerReaderPage.currentItem
            val item = pageAdapter!!.getPageFragmentItem(chapterNumber)
            if (item != null) {
                val pageNumber = item.currentSubPage
                Timber.d("Save Last Page to DB $chapterNumber $pageNumber")
                viewModel.saveLastPage(chapterNumber, pageNumber)
            }
        }
    }

    /**
     * The "chapter", "page", "current_page" and "total_pages" keys are written only when the
     * adapter and the current page item exist. subscribeToData reads them back and falls back to
     * the position stored with the book.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("rotated", true)

        if (pageAdapter != null) {
            val chapterNumber = vPagerReaderPage.currentItem
            val item = pageAdapter!!.getPageFragmentItem(chapterNumber)

            // For example, chapter 3 showing sub-page 2 of 10 writes chapter=3, page=2,
            // current_page=2 and total_pages=10. The defaults of 0 and 1 apply only when no item
            // exists, in which case nothing is written.
            var currentPageNumber = 0
            val itemPage = pageAdapter!!.getPageFragmentItem(chapterNumber)
            if (itemPage != null) {
                currentPageNumber = itemPage.currentSubPage
            }

            var totalSubPageCount = 1
            val itemSubPage = pageAdapter!!.getPageFragmentItem(chapterNumber)
            if (itemSubPage != null) {
                totalSubPageCount = itemSubPage.subPageCount
            }

            if (item != null) {
                val pageNumber = item.currentSubPage
                outState.putInt("chapter", chapterNumber)
                outState.putInt("page", pageNumber)
                outState.putInt("current_page", currentPageNumber)
                outState.putInt("total_pages", totalSubPageCount)
            }
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when
     * the resource does not exist, and the height is then taken as 0.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /**
     * Wires the LiveData observers. The book observer sets the title, builds the adapter and pager
     * listener, jumps to the last position, and sets an activity result describing the book. The
     * other observers keep the toolbar's bookmark and drawing flags in step with the view model.
     */
    private fun subscribeToData(savedInstanceState: Bundle?) {
        viewModel.getLiveVtBook()?.observe(viewLifecycleOwner, Observer { vtBook ->
            if (vtBook != null) {

                // Prefers the publication's metadata title and falls back to the VTBook title when
                // that is null or blank.
                requireView().findViewById<ReaderToolbar>(R.id.toolbar)
                    .setTitle(if (!vtBook.epubPublication?.metadata?.title.isNullOrBlank()) vtBook.epubPublication?.metadata?.title else vtBook.title)


                if (vtBook.epubPublication?.spines != null) {
                    val spines = vtBook.epubPublication!!.spines
                    // An empty spine list skips the whole pager setup, leaving pageAdapter null
                    // and the activity result unset.
                    if (spines.size > 0) {

                        var lastChapter = vtBook.lastChapterIndex
                        var lastPage = vtBook.lastPageIndex
                        var totalSubPageCount = 1

                        // After a rotation, the saved chapter and page replace the stored ones.
                        // The second getInt argument is returned when a key is missing, which
                        // happens when no page item existed at save time. The loading overlay is
                        // hidden after its 300 ms delay.
                        if ((savedInstanceState != null) && (savedInstanceState.getBoolean("rotated"))) {
                            lastChapter = savedInstanceState.getInt("chapter", lastChapter)
                            lastPage = savedInstanceState.getInt("page", lastPage)
                            savedInstanceState.getInt("current_page", -1)
                            totalSubPageCount = savedInstanceState.getInt("total_pages", totalSubPageCount)
                            displayLoading(false)
                        }

                        // The adapter uses the activity's fragment manager and receives this
                        // fragment as its callback; lastChapter and lastPage tell it where reading
                        // should resume.
                        pageAdapter = PageFragmentAdapter(
                            activity!!.supportFragmentManager, vtBook.id, vtBook.epubPublication!!.spines, this
                            , lastChapter, lastPage
                        )

                        vPagerReaderPage.direction = DirectionalViewPager.Direction.HORIZONTAL
                        vPagerReaderPage.setAdapter(pageAdapter)
                        // Keeps one chapter on each side of the visible one alive in the pager.
                        vPagerReaderPage.offscreenPageLimit = 1

                        // newInstance returns any listener it already holds and ignores its new
                        // arguments, so clearing first makes sure the listener refers to this book
                        // and this adapter rather than those from an earlier emission.
                        ChapterPagerListener.clearInstance()
                        onChapterSelectedListener =
                            ChapterPagerListener.newInstance(vtBook, viewModel, this::updateChapterText, pageAdapter!!, this::collapseMainMenu)

                        vPagerReaderPage.addOnPageChangeListener(onChapterSelectedListener)

                        // The exact position is sent first, then the flag is set so the
                        // onPageSelected caused by the next line skips its own setChapterIndex
                        // calls, which would otherwise reset the sub-page to 0.
                        viewModel.setChapterIndex(lastChapter, lastPage, totalSubPageCount, 0)
                        onChapterSelectedListener.triggeredFromTocTabs = true
                        vPagerReaderPage.currentItem = lastChapter

                        initSeekbarPages(vtBook)

                        Timber.tag("ROMMER")
                            .d("${vtBook.filename} Last Chapter $lastChapter Page $lastPage")

                        // Collects AUTHOR, DESCRIPTION, COVER_URL and TITLE extras into the result
                        // that the calling activity receives when this activity finishes.
                        val returnIntent = Intent()

                        var totalCreators =
                            vtBook.epubPublication!!.metadata?.creators?.size
                        // Only the first creator's name is sent, with an empty string when that
                        // name is null.
                        if (totalCreators!! > 0) {
                            returnIntent.putExtra(
                                "AUTHOR",
                                vtBook.epubPublication?.metadata!!.creators[0]!!.name ?: ""
                            )
                        }

                        if (!vtBook.epubPublication!!.metadata?.description.isNullOrEmpty()) {
                            returnIntent.putExtra(
                                "DESCRIPTION",
                                vtBook.epubPublication?.metadata!!.description
                            )
                        }

                        // Cover images are cached per book at rootDirectory + COVER_FOLDER +
                        // "/<book id>/cover.jpg". A cached file is returned by path; otherwise the
                        // image is fetched from the local epub server.
                        val directoryPath = (viewModel.getRootDirectory() + FileUtil.COVER_FOLDER + "/" + vtBook.id)
                        val filePath = "$directoryPath/cover.jpg"
                        val coverImage = File(filePath)
                        if (!coverImage.exists()) {
                            // Takes the directory part of the cover href, so
                            // "OEBPS/images/cover.jpg" gives "OEBPS/images"; an href with no slash
                            // is used whole.
                            val imgPath =
                                if (vtBook.epubPublication?.coverLink?.href != null && vtBook.epubPublication?.coverLink?.href!!.contains(
                                        "/"
                                    )
                                ) {
                                    vtBook.epubPublication?.coverLink?.href!!.substring(0, vtBook.epubPublication?.coverLink?.href!!.lastIndexOf('/'))
                                } else {
                                    vtBook.epubPublication?.coverLink?.href
                                }

                            val imageURL = "http://127.0.0.1:${BuildConfig.PORT_NUMBER}/${vtBook.filename}/${vtBook.epubPublication?.coverLink?.href}"
                            DownloadCoverImage(returnIntent, "COVER_URL", directoryPath).execute(URL(imageURL))

                        } else {

                            returnIntent.putExtra("COVER_URL", coverImage.absolutePath)
                        }

                        returnIntent.putExtra("TITLE", vtBook.epubPublication?.metadata?.title);

                        // setResult replaces any earlier result, so the values from the latest
                        // book emission are the ones delivered.
                        activity!!.setResult(1156, returnIntent);
                    }
                }

                // Serializes the whole publication to JSON with Gson and logs it on every
                // emission.
                Timber.d("Epub Data " + Gson().toJson(vtBook.epubPublication))
            } else {
                Timber.d("Epub Data is NULL")
            }
        })

        // The toolbar's bookmark icon follows the view model; the view model updates this LiveData
        // itself, for example through checkifBookmarked on page change.
        viewModel.isBookmarkLiveData().observe(viewLifecycleOwner, Observer { isBookmarkDisplayed ->
            (requireView().findViewById<ReaderToolbar>(R.id.toolbar) as ReaderToolbar).isBookmarkChecked = isBookmarkDisplayed
        })

        viewModel.isDisplayDrawing().observe(viewLifecycleOwner, Observer { isDrawingDisplayed ->
            (requireView().findViewById<ReaderToolbar>(R.id.toolbar) as ReaderToolbar).isDrawingShown = isDrawingDisplayed
        })

        // LiveData only delivers to observers once the view lifecycle is started, so the book
        // observer above has not built an adapter yet. pageAdapter is non-null here only when the
        // retained instance kept one from an earlier view, and its current canvas then leaves edit
        // mode.
        if(pageAdapter != null) {
            val vibeCanvas = pageAdapter!!.getVibeCanvas(vPagerReaderPage.currentItem)
            if(vibeCanvas != null) {
                vibeCanvas.setEditMode(false)
            }
        }

        // Logs each stored book's path and saved chapter and page whenever the book list changes.
        viewModel.getAllVtBooks().observe(viewLifecycleOwner, Observer {
            Timber.d("Books [" + it.size + "]")
            it.forEach {
                Timber.d("[${it.filepath}][${it.lastChapterIndex}][${it.lastPageIndex}]")
            }
        })


    }

    /**
     * Treats seek bar progress as a chapter index. With 12 spine items, max is 12 and progress
     * runs from 0 to 12. Every progress change, whether or not fromUser is set, moves the pager to
     * that index.
     */
    private fun initSeekbarPages(vtBook: VTBook) {
        val spines = vtBook.epubPublication!!.spines
        seekbarPages.max = spines!!.size

        seekbarPages.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                vPagerReaderPage.currentItem = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }


    /**
     * Page fragments call this for a tapped link. checkChapterSpinePosition returns -1 for targets
     * outside the book, and those are handed to the system with ACTION_VIEW. For
     * "ch02.xhtml#sec3", the chapter index of ch02 is used and "sec3" becomes the subtopic id;
     * links without '#' send an empty subtopic.
     */
    override fun getChapterLink(href: String) {
        Timber.d("HREF --------> $href")

        val chapPos = pageAdapter!!.checkChapterSpinePosition(href)

        Timber.d("CHAP POSITION ------> $chapPos")

        val chapterIndex = pageAdapter!!.checkChapterSpinePosition(href)
        if (chapterIndex != -1) {

            var subtopicId = ""
            if (href.contains("#")) {
                val tempHref = href.substringAfterLast('#')
                subtopicId = tempHref
            }

            if (subtopicId != "") {
                Timber.d("Subtopic: $subtopicId")
                viewModel.setSubtopicId(chapterIndex, subtopicId)
            } else {
                viewModel.setSubtopicId(chapterIndex, "")
            }

            // Clears any highlight jump, marks the move as programmatic, and sends chapter with
            // sub-page 0 before moving the pager, so onPageSelected does not send a second
            // position.
            viewModel.addHighlightedWord(0, "")
            onChapterSelectedListener.triggeredFromTocTabs = true
            viewModel.setChapterIndex(chapterIndex, 0, 0, 0)
            vPagerReaderPage.currentItem = chapterIndex
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)), null)
        }
    }

    /**
     * Showing is immediate. Hiding is delayed by 300 ms through a Handler on the calling thread's
     * looper and then run on the UI thread. activity?. and view?. turn it into a no-op if the
     * fragment is detached or its view is gone by then.
     */
    override fun displayLoading(show: Boolean) {
        if (show) {
            val loadingBackground = view?.findViewById<LinearLayout>(R.id.loadingBackground)
            loadingBackground?.visibility = View.VISIBLE

            disableControls()
        } else {
            Handler().postDelayed({
                this@ReaderFragment.activity?.runOnUiThread {

                    val loadingBackground = view?.findViewById<LinearLayout>(R.id.loadingBackground)
                    loadingBackground?.visibility = View.GONE

                    enableControls()
                }
            }, 300)
        }
    }

    /**
     * Binds the views once per view creation and installs every menu, toolbar and bottom-sheet
     * listener, then loads the stored settings into the menus.
     */
    private fun initUi() {
        vPagerReaderPage = requireView().findViewById(R.id.vPagerReaderPage)
        bottomMenuMainSettings = requireView().findViewById(R.id.bottomMenuMainSettings)
        bottomMenuDrawingSettings = requireView().findViewById(R.id.bottomMenuDrawingSettings)
        seekbarPages = requireView().findViewById(R.id.seekbarPages)
        textPageNumber = requireView().findViewById(R.id.textPageNumber)
        textChapter = requireView().findViewById(R.id.textChapter)
        btnNextPage = requireView().findViewById(R.id.btnNextPage)
        btnPreviousPage = requireView().findViewById(R.id.btnPreviousPage)
        readerBackground = requireView().findViewById(R.id.readerBackground)

        // Kept local and captured by the drawing callbacks below, which toggle the drawing
        // settings sheet.
        val bottomSheetBehaviorDrawingMenu = BottomSheetBehavior.from(bottomMenuDrawingSettings)
        // Every drawing action targets the canvas of the chapter currently shown; getVibeCanvas
        // may return null, and the safe calls then do nothing.
        readerDrawingMenu = ReaderDrawingMenu(object : ReaderDrawingMenuCallback {
            override fun onStrokeColorClicked(isSubMenuShown: Boolean) {
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(EditAction.PEN)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)
                // Acts as a toggle: it collapses when the submenu is shown and the sheet is open,
                // and expands otherwise. expand only changes a collapsed sheet, so other states
                // are left unchanged.
                if (isSubMenuShown && bottomSheetBehaviorDrawingMenu.isExpanded()) {
                    bottomSheetBehaviorDrawingMenu.collapse()
                } else {
                    bottomSheetBehaviorDrawingMenu.expand()
                }
            }

            override fun onStrokeSizeClicked(isSubMenuShown: Boolean) {
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(EditAction.PEN)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)
                if (isSubMenuShown && bottomSheetBehaviorDrawingMenu.isExpanded()) {
                    bottomSheetBehaviorDrawingMenu.collapse()
                } else {
                    bottomSheetBehaviorDrawingMenu.expand()
                }
            }

            override fun updateStrokeColor(value: Int) {
                Timber.d("Color = $value")

                // The colour is kept in the view model so onDrawingMode can apply it again to
                // whichever canvas is current later.
                viewModel.setStrokeColor(value)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeColor(value)
            }

            override fun updateStrokeSize(value: Int) {
                Timber.d("Size = $value")
                viewModel.setStrokeSize(value);
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeSize(value)
            }

            override fun eraseDrawing() {
                Timber.d("ERASING....")
            }

            // Leaves editing, shows the stored drawing, brings back the page buttons that
            // onDrawingMode hid, closes the drawing sheet and shows the main menu again.
            override fun onBackButtonClicked() {
                Timber.d("CLICKED BACK BUTTON")

                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(EditAction.EXIT)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(false)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.showDrawing()

                btnPreviousPage.visibility = View.VISIBLE
                btnNextPage.visibility = View.VISIBLE

                readerDrawingMenu?.exitDrawingMode()
                bottomSheetBehaviorDrawingMenu.collapse()
                bottomMenuMainSettings.show()
            }

            override fun onEraserClicked() {
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(EditAction.ERASER)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)
                bottomSheetBehaviorDrawingMenu.collapse()
            }

            // Puts the canvas in SAVE mode, then passes its path data to the view model with the
            // chapter title (trimmed, or "" when null), spine href, chapter index, current
            // sub-page and spine id.
            override fun saveDrawing() {
                Timber.d("CLICKED SAVE DRAWING")

                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(EditAction.SAVE)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)

                val fragment =
                    pageAdapter?.getItem(vPagerReaderPage.currentItem) as PageFragment
                viewModel.setDrawingUpdated(
                    viewModel.getChapterTitle(
                        viewModel.getLiveVtBook()?.value?.epubPublication!!.spines[vPagerReaderPage.currentItem].href
                    )?.trim() ?: "",
                    pageAdapter!!.spineList[vPagerReaderPage.currentItem].href,
                    vPagerReaderPage.currentItem,
                    fragment.currentSubPage,
                    pageAdapter!!.spineList[vPagerReaderPage.currentItem].id,
                    pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)!!.getPathData()
                )

                bottomSheetBehaviorDrawingMenu.collapse()
            }
        }, requireView())

        // Used by onSettingsClick, collapseMainMenu, disableControls and the state callback that
        // highlights menu buttons.
        bottomSheetBehaviorMainMenu = BottomSheetBehavior.from(bottomMenuMainSettings)

        requireView().findViewById<ReaderToolbar>(R.id.toolbar)
            .setListener(object : ReaderToolbartCallback {
                override fun onBackButtonClick() {
                    Timber.d("Click Back Button")
                    activity!!.finish()
                }

                // Sends the current chapter, spine href and sub-page together with the toolbar's
                // present checked flag to the view model.
                override fun onBookmarkClick() {
                    Timber.d("Click Bookmark Button")

                    val fragment =
                        pageAdapter?.getItem(vPagerReaderPage.currentItem) as PageFragment

                    viewModel.setBookmarkChecked(
                        viewModel.getChapterTitle(
                            viewModel.getLiveVtBook()?.value?.epubPublication!!.spines[vPagerReaderPage.currentItem].href
                        )?.trim() ?: "",
                        pageAdapter!!.spineList[vPagerReaderPage.currentItem].href,
                        vPagerReaderPage.currentItem,
                        fragment.currentSubPage,
                        requireView().findViewById<ReaderToolbar>(R.id.toolbar)
                            .isBookmarkChecked
                    )
                }

                // Sends the opposite of the toolbar's drawing flag; the isDisplayDrawing observer
                // then writes the resulting value back to the toolbar.
                override fun onDrawingClick() {
                    Timber.d("Click Show Drawing Button")

                    viewModel.setDisplayDrawing(!requireView().findViewById<ReaderToolbar>(R.id.toolbar)
                        .isDrawingShown)
                }
            })

        // A single PageSettings value updates the toolbar, the bottom menu's theme controls and
        // this fragment's own background and text colours.
        viewModel.getPageSettings()?.observe(viewLifecycleOwner, Observer { pageSettings ->
            (requireView().findViewById<ReaderToolbar>(R.id.toolbar) as ReaderToolbar).initPageSettings(
                pageSettings
            )

            bottomMenuMainSettings.initThemePageSettings(pageSettings)

            initializePageSetting(pageSettings)
        })

        // Brightness arrives as a percentage and is scaled to the 0–255 system range: 50 gives 50
        // * 255 / 100 = 127 with integer division. Manual mode is set first so the value is not
        // overridden by automatic brightness. Writing system settings needs the user-granted
        // write-settings permission; without it the system brightness is left as it is.
        viewModel.getBrightness().observe(viewLifecycleOwner, Observer { brightness ->
            val result: Int = brightness * 255 / 100
            Timber.d("screenBrightness = $result")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context)) {
                Settings.System.putInt(
                    context?.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
                Settings.System.putInt(
                    context?.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, result
                )
            }
        })

        // Each setting change only goes to the view model; the observers registered above apply it
        // to the screen.
        bottomMenuMainSettings.setListener(object : ReaderBottomMenuCallback {

            override fun updateBrightness(value: Int) {
                Timber.d("Brightness = $value")
                viewModel.setBrightness(value)
            }

            override fun updateFontSize(value: Int) {
                Timber.d("FontSize = $value")
                viewModel.setFontSize(value);
            }

            override fun updateFontType(type: FontType) {
                Timber.d("FontType = $type")
                viewModel.setFontType(type)
            }

            override fun updateFontColor(color: FontColor) {
                Timber.d("FontColor = $color")
                viewModel.setFontColor(color)
            }

            override fun updatePageTheme(theme: PageTheme) {
                viewModel.setPageTheme(theme)
            }

            // Shows the menu, then toggles its sheet between expanded and collapsed.
            override fun onSettingsClick() {
                bottomMenuMainSettings.show()
                if (bottomSheetBehaviorMainMenu.isExpanded()) {
                    bottomSheetBehaviorMainMenu.collapse()
                } else {
                    bottomSheetBehaviorMainMenu.expand()
                }
            }

            // Re-sends the stored preference brightness so the brightness observer writes it to
            // the system again; getPrefBrightness must be non-null here because of !!.
            override fun onPageSettings() {
                viewModel.setBrightness(viewModel.getPrefBrightness()!!)
            }

            // Swaps the main menu for the drawing menu and makes the current chapter's canvas
            // visible.
            override fun onDrawingMenuClick() {
                bottomSheetBehaviorMainMenu.collapse()
                bottomMenuMainSettings.hide()
                readerDrawingMenu?.enterDrawingMode()
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setVisibility(View.VISIBLE)

            }

            // Puts the current canvas in pen mode with the stroke size and colour held by the view
            // model and writes both back to the view model. The page buttons are hidden so taps do
            // not turn pages while drawing, and onBackButtonClicked shows them again.
            override fun onDrawingMode() {
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(EditAction.PEN)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.showDrawing()

                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeSize(viewModel.getStrokeSize()!!)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeColor(viewModel.getStrokeColor()!!)

                viewModel.setStrokeSize(viewModel.getStrokeSize()!!)
                viewModel.setStrokeColor(viewModel.getStrokeColor()!!)

                btnPreviousPage.visibility = View.GONE
                btnNextPage.visibility = View.GONE

                requireView().findViewById<ReaderToolbar>(R.id.toolbar).isDrawingShown = true
            }

            // Opens TabActivity with the book id and file path; request code 1124 is the one
            // onActivityResult handles.
            override fun onTocMenuClick() {
                bottomSheetBehaviorMainMenu.collapse()
                val intent = Intent(context, TabActivity::class.java)
                intent.putExtra("vtbook_id" , viewModel.getLiveVtBook()?.value?.id as Serializable?)
                intent.putExtra("file_path" , viewModel.getLiveVtBook()?.value?.filepath)
                startActivityForResult(intent, 1124)
            }
        })

        // A collapsed sheet clears the menu's button selection and an expanded sheet selects the
        // font settings button; all other states are ignored.
        bottomSheetBehaviorMainMenu.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomMenuMainSettings.unselectMainButtons()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomMenuMainSettings.selectFontSettingButton()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        setPageButtons()

        // Loads the view model's stored control values into both menus before the user can
        // interact with them.
        bottomMenuMainSettings.initPageSettingsControls(viewModel.getPageSettingsControls())

        readerDrawingMenu?.initDrawingSettingsControls(viewModel.getVTDrawingSettingsControls())

        // Starts at the first chapter; the book observer later moves the pager to the saved
        // chapter.
        vPagerReaderPage.currentItem = 0
    }

    /**
     * Maps each theme to text colours for the chapter and page labels and to a background for the
     * reader, the loading overlay and the root layout. Any other theme leaves the current colours
     * unchanged.
     */
    fun initializePageSetting(pageSettings: PageSettings) {
        when (pageSettings.pageTheme) {
            PageTheme.DEFAULT -> {
                textChapter.setTextColor(resources.getColor(R.color.black))
                textPageNumber.setTextColor(resources.getColor(R.color.black))
                readerBackground.setBackgroundColor(resources.getColor(R.color.white))

                requireView().findViewById<LinearLayout>(R.id.loadingBackground)
                    .setBackgroundColor(resources.getColor(R.color.white))

                requireView().findViewById<CoordinatorLayout>(R.id.reader)
                    .setBackgroundColor(resources.getColor(R.color.white))
            }
            PageTheme.NIGHT -> {
                readerBackground.setBackgroundColor(resources.getColor(R.color.night))
                textChapter.setTextColor(resources.getColor(R.color.white))
                textPageNumber.setTextColor(resources.getColor(R.color.white))

                requireView().findViewById<LinearLayout>(R.id.loadingBackground)
                    .setBackgroundColor(resources.getColor(R.color.night))

                requireView().findViewById<CoordinatorLayout>(R.id.reader)
                    .setBackgroundColor(resources.getColor(R.color.night))
            }
            PageTheme.SEPIA -> {
                textChapter.setTextColor(resources.getColor(R.color.black))
                textPageNumber.setTextColor(resources.getColor(R.color.black))
                readerBackground.setBackgroundColor(resources.getColor(R.color.sepia))

                requireView().findViewById<LinearLayout>(R.id.loadingBackground)
                    .setBackgroundColor(resources.getColor(R.color.sepia))

                requireView().findViewById<CoordinatorLayout>(R.id.reader)
                    .setBackgroundColor(resources.getColor(R.color.sepia))
            }
            else -> {

            }
        }
    }

    /**
     * goToPreviousPage and goToNextPage report through their return value whether the pager moved;
     * a false result is only logged as the front or end being reached.
     */
    private fun setPageButtons() {
        btnPreviousPage.setOnClickListener {
            if (vPagerReaderPage.goToPreviousPage()) {
                Timber.d("Previous Page!")
            } else {
                Timber.d("Front Page Reached!")
            }
        }

        btnNextPage.setOnClickListener {
            if (vPagerReaderPage.goToNextPage()) {
                Timber.d("Next Page!")
            } else {
                Timber.d("End Page Reached!")
            }
        }
    }

    /**
     * Handles only request 1124 from TabActivity, where resultCode tells which kind of item the
     * user picked. Every branch except the highlight one clears the highlighted word, sets the
     * flag, and sends an explicit position before moving the pager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1124) {
            if (resultCode != Activity.RESULT_CANCELED) {

                when(resultCode) {
                    TabActivity.GET_TOC -> {
                        val returnedLink = data?.getSerializableExtra("toc_item") as Link
                        val position = pageAdapter!!.checkSpinePosition(returnedLink.href)

                        // As in getChapterLink, the text after the last '#' becomes the subtopic
                        // id and the chapter opens at sub-page 0.
                        var subtopicId = ""
                        if(returnedLink.href.contains("#")) {
                            val tempHref = returnedLink.href.substringAfterLast('#')
                            subtopicId = tempHref
                        }

                        if(subtopicId != "") {
                            Timber.d("Subtopic: $subtopicId")
                            viewModel.setSubtopicId(position, subtopicId)
                        } else {
                            viewModel.setSubtopicId(position, "")
                        }

                        Timber.d("LInk URL: ${returnedLink.href}")
                        viewModel.addHighlightedWord(0, "")
                        onChapterSelectedListener.triggeredFromTocTabs = true
                        viewModel.setChapterIndex(position, 0, 0, 0)
                        vPagerReaderPage.currentItem = position
                        Timber.d("POSITION: ${pageAdapter!!.checkSpinePosition(returnedLink.href)}")
                    }
                    // Bookmarks carry a sub-page, so the chapter opens at that page instead of
                    // page 0.
                    TabActivity.GET_BOOKMARK -> {
                        val returnedBookmark = data?.getParcelableExtra<VTBookmark>("bookmark_item") as VTBookmark

                        viewModel.addHighlightedWord(0, "")
                        viewModel.setSubtopicId(returnedBookmark.chapterPageIndex, "")

                        Timber.d("chapter index ${returnedBookmark.chapterPageIndex} page index ${returnedBookmark.subPageIndex}")

                        onChapterSelectedListener.triggeredFromTocTabs = true
                        viewModel.setChapterIndex(returnedBookmark.chapterPageIndex, returnedBookmark.subPageIndex, 0, 0)
                        vPagerReaderPage.currentItem = returnedBookmark.chapterPageIndex
                    }
                    // Here the flag is not set and no chapter index is sent, so onPageSelected
                    // reports the move as an ordinary page change while the view model holds the
                    // highlight's range for that chapter.
                    TabActivity.GET_HIGHLIGHT -> {
                        val returnedHighlight = data?.getParcelableExtra<HighlightData>("highlight_item") as HighlightData
                        Timber.d("Get Highlight from List: ${returnedHighlight.rangy} [${returnedHighlight.chapterIndex}]")

                        viewModel.addHighlightedWord(returnedHighlight.chapterIndex, returnedHighlight.rangy)
                        viewModel.setSubtopicId(returnedHighlight.chapterIndex, "")
                        vPagerReaderPage.currentItem = returnedHighlight.chapterIndex
                    }
                    // Like the bookmark case, but it also switches drawing display on so the
                    // selected drawing is visible on arrival.
                    TabActivity.GET_DRAWING -> {
                        val returnedDrawing = data?.getParcelableExtra<VTDrawing>("drawing_item") as VTDrawing

                        viewModel.addHighlightedWord(0, "")
                        viewModel.setSubtopicId(returnedDrawing.chapterPageIndex, "")
                        Timber.d("Get Drawing from List: [${returnedDrawing.chapterPageIndex}][${returnedDrawing.subPageIndex}]")
                        onChapterSelectedListener.triggeredFromTocTabs = true
                        viewModel.setChapterIndex(returnedDrawing.chapterPageIndex, returnedDrawing.subPageIndex, 0, 0)
                        vPagerReaderPage.currentItem = returnedDrawing.chapterPageIndex

                        viewModel.setDisplayDrawing(true)
                    }
                }
            } else {
                Timber.d("USER CANCELLED")
            }
        }
    }

    /**
     * Reacts to chapter selections in the pager. lastChapterNo starts at -1, which marks that no
     * chapter has been selected yet.
     */
    class ChapterPagerListener(
        var vtBook: VTBook, var viewModel: ReaderViewModel,
        var updateChapter: (String?) -> Unit,
        var pageAdapter: PageFragmentAdapter,
        var collapseMenu: () -> Unit,
        var lastChapterNo: Int = -1) : DirectionalViewPager.OnPageChangeListener {

        /**
         * Set by the fragment just before a programmatic jump whose position it has already sent;
         * the next onPageSelected consumes and clears it.
         */
        var triggeredFromTocTabs = false

        override fun onPageScrollStateChanged(state: Int) {
            Timber.tag("ROMMER").d("vPagerReaderPage OnPageChangeListener onPageScrollStateChanged $state")
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            Timber.d("vPagerReaderPage OnPageChangeListener onPageScrolled $position $positionOffset $positionOffsetPixels")
        }

        override fun onPageSelected(position: Int) {
            var newPosition = position
            Timber.d("vPagerReaderPage OnPageChangeListener onPageSelected $newPosition")

            // Clamps the position to the last spine item, so with 10 items, position 10 becomes 9.
            if (newPosition >= vtBook.epubPublication!!.spines.size) {
                newPosition = vtBook.epubPublication!!.spines.size - 1
            }

            Timber.d("vPagerReaderPage OnPageChangeListener onPageSelected $newPosition")

            Timber.d("chapter title: ${viewModel.getChapterTitle(vtBook.epubPublication!!.spines[newPosition].href)}")
            updateChapter(viewModel.getChapterTitle(vtBook.epubPublication!!.spines[newPosition].href))

            // getItem is cast to PageFragment so its current sub-page and drawing check are
            // available.
            val fragment = pageAdapter.getItem(newPosition) as PageFragment


            Timber.d("pageAdapter Spine: " + pageAdapter.spineList[newPosition].href)
            // Refreshes the bookmark state for this chapter and sub-page, shows the chapter's
            // drawing, and closes the main menu on every selection.
            viewModel.checkifBookmarked(pageAdapter.spineList[newPosition].href, newPosition, fragment.currentSubPage)
            fragment.checkReaderFragmentDrawing(newPosition)
            collapseMenu()

            // Moving from chapter 4 to chapter 3 sends setChapterIndex(3) and then
            // setChapterIndex(3, 0, 0, -1); moving from 3 to 4 sends 0 as the last argument. The
            // first selection, with lastChapterNo -1, sends only the one-argument call, and
            // selecting the same chapter again sends nothing.
            if(!triggeredFromTocTabs && lastChapterNo != newPosition) {
                viewModel.setChapterIndex(newPosition)
                if(lastChapterNo != -1) {
                    viewModel.setChapterIndex(newPosition, 0, 0, if(lastChapterNo > newPosition) -1 else 0)
                }
            }

            // Cleared after every selection, so the flag covers only the one selection that
            // follows the moment it was set.
            triggeredFromTocTabs = false
            lastChapterNo = newPosition;
        }

        /**
         * Holds one static listener. It keeps the view model, adapter and fragment method
         * references alive until clearInstance runs, which happens in onDestroy and before each
         * new listener is built.
         */
        companion object {
            private var listener: ChapterPagerListener? = null

            @JvmStatic
            fun newInstance(vtBook: VTBook, viewModel: ReaderViewModel,
                            updateChapter: (String?) -> Unit, pageAdapter: PageFragmentAdapter,
                            collapseMenu: () -> Unit
            ): ChapterPagerListener {
                if (listener == null) {
                    listener = ChapterPagerListener(vtBook, viewModel, updateChapter, pageAdapter, collapseMenu)
                }

                return listener!!
            }

            @JvmStatic
            fun clearInstance() {
                listener = null
            }

            @JvmStatic
            fun getInstance(): ChapterPagerListener? {
                return listener
            }
        }
    }

    /**
     * Based on visibility, which showPageSlider changes only when its fade ends, so this returns
     * false throughout a fade-in.
     */
    override fun isPageSliderShowing(): Boolean {
        return seekbarPages.visibility == View.VISIBLE
    }

    /**
     * Looks the view up on each call, so nothing happens when the fragment has no view; null
     * becomes "" and surrounding whitespace is trimmed.
     */
    override fun updateChapterText(chapterName: String?) {
        view?.findViewById<TextView>(R.id.textChapter)?.text = chapterName?.trim() ?: ""
    }

    /**
     * currentPage is zero-based and is shown one-based and capped at the total: with 10 pages,
     * currentPage 3 shows "4 of 10" and 9 or more shows "10 of 10". A total of 0 or less clears
     * the text.
     */
    override fun updatePageNumber(totalPages: Int, currentPage: Int) {

        Timber.tag("TEMP_ROMMER")
            .d(" update Page Number totalPages: $totalPages currentPage $currentPage")

        if (totalPages > 0) {
            textPageNumber.text = "${(if (currentPage + 1 >= totalPages) totalPages else (currentPage + 1))} of $totalPages"
        } else if (totalPages == 1) {
            textPageNumber.text = "1 of 1"
        } else {
            textPageNumber.text = ""
        }

    }

    override fun showChapterAndPageNumber(show: Boolean) {

        textChapter.visibility = if (show) View.VISIBLE else View.GONE
        textPageNumber.visibility = if (show) View.VISIBLE else View.GONE

    }

    override fun collapseMainMenu() {
        bottomSheetBehaviorMainMenu.collapse()
    }

    /**
     * Fades over 300 ms, and the visibility change happens only in onAnimationEnd.
     */
    override fun showPageSlider(show: Boolean) {
        if (show) {
            seekbarPages.animate().alpha(1.0f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        seekbarPages.visibility = View.VISIBLE
                    }
                })
        } else {
            seekbarPages.animate().alpha(0.0f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        seekbarPages.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * PX is returned as computed. DP divides by the density truncated to an integer, while CSS_PX
     * divides by the exact density and rounds up; stepOfConversionFromDisplayMetrics is 1 and
     * changes neither. With density 2.75 and right 1080, DP gives 1080 / 2 = 540 and CSS_PX gives
     * ceil(392.7) = 393. Any other unit throws IllegalArgumentException.
     */
    override fun getViewportRect(unit: DisplayUnit): Rect {
        val displayMetrics = activity!!.resources.displayMetrics
        val density = displayMetrics.density
        val viewportRect = computeViewportRect()


        val stepOfConversionFromDisplayMetrics = 1

        if (unit === DisplayUnit.PX) {

        } else if (unit === DisplayUnit.DP) {
            viewportRect.left = viewportRect.left / (density.toInt() / stepOfConversionFromDisplayMetrics)
            viewportRect.top = viewportRect.top / (density.toInt() / stepOfConversionFromDisplayMetrics)
            viewportRect.right = viewportRect.right / (density.toInt() / stepOfConversionFromDisplayMetrics)
            viewportRect.bottom = viewportRect.bottom / (density.toInt() / stepOfConversionFromDisplayMetrics)
        } else if (unit === DisplayUnit.CSS_PX) {
            viewportRect.left = Math.ceil((viewportRect.left / (density * stepOfConversionFromDisplayMetrics)).toDouble()).toInt()
            viewportRect.top = Math.ceil((viewportRect.top / (density * stepOfConversionFromDisplayMetrics)).toDouble()).toInt()
            viewportRect.right = Math.ceil((viewportRect.right / (density * stepOfConversionFromDisplayMetrics)).toDouble()).toInt()
            viewportRect.bottom = Math.ceil((viewportRect.bottom / (density * stepOfConversionFromDisplayMetrics)).toDouble()).toInt()
        } else {
            throw IllegalArgumentException("-> Illegal argument -> unit = $unit")
        }


        return viewportRect
    }

    /**
     * The pager is made INVISIBLE rather than GONE, so it keeps its layout space. The main menu
     * stays visible only when its sheet is expanded, so open settings remain on screen during
     * loading.
     */
    override fun disableControls() {
        btnNextPage.isEnabled = false
        btnPreviousPage.isEnabled = false
        vPagerReaderPage.visibility = View.INVISIBLE

        if(bottomSheetBehaviorMainMenu.state != BottomSheetBehavior.STATE_EXPANDED) {
            bottomMenuMainSettings.visibility = View.INVISIBLE
        }

        requireView().findViewById<ReaderToolbar>(R.id.toolbar)
            .disableControls()
    }

    /**
     * Restores every control without conditions, including a main menu that disableControls may
     * have left visible.
     */
    override fun enableControls() {
        btnNextPage.isEnabled = true
        btnPreviousPage.isEnabled = true
        vPagerReaderPage.visibility = View.VISIBLE
        bottomMenuMainSettings.visibility = View.VISIBLE

        requireView().findViewById<ReaderToolbar>(R.id.toolbar)
            .enableControls()
    }

    /**
     * Starts from a copy of the toolbar's insets. Top becomes the status bar plus the toolbar
     * height, right becomes the screen width minus the right inset, and bottom becomes the screen
     * height minus the navigation bar height; left stays the left inset. With width 1080, a right
     * inset of 0, height 2340 and a navigation bar of 126, right is 1080 and bottom is 2214.
     */
    private fun computeViewportRect(): Rect {
        val displayMetrics = activity!!.resources.displayMetrics

        Timber.v("-> computeViewportRect")
        val viewportRect = Rect((requireView().findViewById<ReaderToolbar>(R.id.toolbar)).insets)
        viewportRect.top = getTopDistraction(DisplayUnit.PX)
        viewportRect.right = displayMetrics.widthPixels - viewportRect.right
        viewportRect.bottom = (displayMetrics.heightPixels
            - getBottomDistraction(DisplayUnit.PX))

        return viewportRect

    }

    /**
     * Adds the toolbar's height to the status bar height; a view's height stays 0 until it has
     * been laid out. DP uses integer division by the truncated density, and other units throw.
     */
    fun getTopDistraction(unit: DisplayUnit): Int {
        val displayMetrics = activity!!.resources.displayMetrics
        val density = displayMetrics.density

        var topDistraction: Int
        topDistraction = getStatusBarHeight()

        val mActionBar = view?.findViewById<ReaderToolbar>(R.id.toolbar)
        if(mActionBar != null) {
            topDistraction += mActionBar.height
        }

        if (unit === DisplayUnit.PX) {
            return topDistraction

        } else if (unit === DisplayUnit.DP) {
            return topDistraction / density.toInt()
        } else {
            throw IllegalArgumentException("-> Illegal argument -> unit = $unit")
        }
    }

    /**
     * Uses the navigation bar height reported by the toolbar; DP and the error case follow
     * getTopDistraction.
     */
    fun getBottomDistraction(unit: DisplayUnit): Int {
        val displayMetrics = activity!!.resources.displayMetrics
        val density = displayMetrics.density

        val bottomDistraction = requireView().findViewById<ReaderToolbar>(R.id.toolbar).navigationBarHeight

        if (unit === DisplayUnit.PX) {
            return bottomDistraction

        } else if (unit === DisplayUnit.DP) {
            return bottomDistraction / density.toInt()
        } else {
            throw IllegalArgumentException("-> Illegal argument -> unit = $unit")
        }
    }

    /**
     * These member extensions can only be used inside this fragment. collapse only acts on an
     * expanded sheet and expand only on a collapsed one, so a sheet that is dragging, settling or
     * hidden is left alone.
     */
    fun BottomSheetBehavior<View>.isExpanded() = this.state == BottomSheetBehavior.STATE_EXPANDED

    fun BottomSheetBehavior<View>.collapse() {
        if(this.state == BottomSheetBehavior.STATE_EXPANDED) {
            this.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun BottomSheetBehavior<View>.expand() {
        if(this.state == BottomSheetBehavior.STATE_COLLAPSED) {
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
