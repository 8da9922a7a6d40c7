/*
 * Hosts a chapter-by-chapter EPUB reader. It combines a horizontal pager with one page fragment
 * per spine item, a toolbar, a settings bottom sheet, a drawing bottom sheet, a chapter seekbar
 * and previous/next buttons. State lives in the activity-scoped ReaderViewModel. When the observed
 * book arrives, the fragment builds the PageFragmentAdapter at the stored or rotation-saved
 * chapter and page, attaches the single shared ChapterPagerListener and moves the pager there.
 * Link, TOC, bookmark and drawing jumps all follow the same order: set the subtopic, clear the
 * highlighted word, set triggeredFromTocTabs, call setChapterIndex, then move the pager. The
 * fragment also recolours views per PageTheme and reports a viewport rectangle built from the
 * toolbar insets and the system bar heights.
 */
package com.elvevel.vtreader.activity.school

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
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
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity
import com.elvevel.vtreader.view.DirectionalViewPager
import com.elvevel.vtreader.view.school.ReaderBottomMenu
import com.elvevel.vtreader.view.school.ReaderBottomMenuCallback
import com.elvevel.vtreader.view.school.ReaderDrawingMenu
import com.elvevel.vtreader.view.school.ReaderDrawingMenuCallback
import com.elvevel.vtreader.view.school.ReaderToolbar
import com.elvevel.vtreader.view.school.ReaderToolbartCallback

import dagger.android.support.AndroidSupportInjection

import java.io.File
import java.io.Serializable
import java.net.URL

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import org.readium.r2_streamer.model.publication.link.Link

import timber.log.Timber

/**
 * Serves as the page fragments' callback (ReaderFragmentCallback) and receives drawing, toolbar
 * and bottom-menu events through anonymous callback objects created in initUi.
 */
class ReaderFragment : Fragment(), ReaderViewModelInterface, ReaderFragmentCallback {

    /**
     * Filled by AndroidSupportInjection in onAttach, which runs before onCreateView reads it to
     * build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with the
     * hosting activity and outlives this fragment's views.
     */
    private lateinit var viewModel: ReaderViewModel
    /**
     * Stays null until the book observer builds it. Calls through ?. do nothing before then, while
     * the `!!` and `as PageFragment` sites require the book to be loaded.
     */
    private var pageAdapter: PageFragmentAdapter? = null
    private lateinit var vPagerReaderPage: DirectionalViewPager
    private lateinit var bottomMenuMainSettings: ReaderBottomMenu
    /**
     * Created in initUi with the drawing callback; it switches the drawing toolbar in and out of
     * drawing mode.
     */
    private var readerDrawingMenu: ReaderDrawingMenu? = null
    /**
     * View that backs the drawing bottom sheet; its BottomSheetBehavior is a local in initUi that
     * the drawing callbacks capture.
     */
    private lateinit var bottomMenuDrawingSettings: View
    /**
     * Its range is 0..spine count, and each progress value is used directly as a pager chapter
     * index.
     */
    private lateinit var seekbarPages: AppCompatSeekBar
    private lateinit var textPageNumber: TextView
    private lateinit var textChapter: TextView
    private lateinit var btnNextPage: Button
    private lateinit var btnPreviousPage: Button
    /**
     * Behaviour of the main settings sheet. The expand and collapse helpers only move it between
     * EXPANDED and COLLAPSED.
     */
    private lateinit var bottomSheetBehaviorMainMenu: BottomSheetBehavior<View>
    /**
     * Assigned only when a book with at least one spine arrives. getChapterLink and
     * onActivityResult write triggeredFromTocTabs on it, so they need that to have happened.
     */
    private lateinit var onChapterSelectedListener: ChapterPagerListener
    private lateinit var readerBackground: ConstraintLayout

    companion object {
        const val ARGUMENT_BOOK = "ARGUMENT_VTBOOK"

        @JvmStatic
        fun newInstance(): ReaderFragment {
            return ReaderFragment()
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and the height then stays 0.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this fragment instance across configuration changes, so fields such as pageAdapter
        // survive a rotation while the views are recreated.
        retainInstance = true

        val view = inflater.inflate(R.layout.reader_fragment_school, container, false)

        // Scoped to the activity, so after rotation this returns the same view model and its live
        // book, not a fresh one.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(
            ReaderViewModel::class.java
        )
        // "rotated" is written by every onSaveInstanceState. A restored state therefore means
        // recreation, and the server from getEpubServer is restarted unless isServerStarting
        // reports it is already coming up.
        if (savedInstanceState != null) {

            if (savedInstanceState.getBoolean("rotated")) {

                if (viewModel.isServerStarting()) {
                    Timber.d("Server is starting")
                } else {
                    Timber.d("Server is not alive!")

                    viewModel.getEpubServer()?.let {
                        Timber.d("Server restarts!")
                        it.start()
                    } ?: run {

                        Timber.d("Epub Server wont start")
                    }
                }
            } else {
                Timber.d("isRotated = false")
            }
        }

        return view
    }

    override fun onAttach(context: Context) {
        // Injection must happen before super.onAttach and before onCreateView, which reads
        // viewModelFactory.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // initUi has to run first: it assigns the lateinit views (pager, seekbar, buttons) that
        // the observers set up in subscribeToData use.
        initUi()

        subscribeToData(savedInstanceState)
    }

    override fun onDestroy() {
        // Drops the shared pager listener and resets the view model's navigation state to chapter
        // 0, no subtopic and no highlighted word.
        super.onDestroy()
        ChapterPagerListener.clearInstance()
        viewModel.setSubtopicId(0, "")
        viewModel.addHighlightedWord(0, "")
        viewModel.setChapterIndex(0, 0, 0, 0)

        ChapterPagerListener.getInstance()?.let {
            vPagerReaderPage.removeOnPageChangeListener(it)
        }

    }

    /**
     * Restores the chapter title from the saved "chapter" index. A NullPointerException, raised
     * when the book or its publication is not loaded yet, is caught and leaves the title text
     * unchanged.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            val chapterIndex = it.getInt("chapter")
            Timber.d("on View State Restored. chapter is $chapterIndex")
            try {
                val epubPublication = viewModel.getLiveVtBook()?.value?.epubPublication!!
                val href = epubPublication.spines[chapterIndex].href

                updateChapterText(viewModel.getChapterTitle(href))
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Persists the position when the fragment pauses: the pager's current item is the chapter and
     * the page fragment's current sub page is the page. Nothing is saved while the adapter or the
     * page fragment is missing.
     */
    override fun onPause() {
        super.onPause()
        if (pageAdapter != null) {
            val currentChapter = vPagerReaderPage.currentItem
            val currentPage = pageAdapter?.getPageFragmentItem(currentChapter)?.getCurrentSubPage()
            currentPage?.let {
                Timber.d("Save Last Page to DB $currentChapter $it")
                viewModel.saveLastPage(currentChapter, it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always written, even before a book loads; onCreateView and subscribeToData use it to
        // detect recreation.
        outState.putBoolean("rotated", true)

        // Example: chapter 3, showing sub page 2 of 10, stores chapter=3, page=2, current_page=2,
        // total_pages=10. Without a page fragment only "rotated" is stored.
        if (pageAdapter != null) {
            val currentChapter = vPagerReaderPage.currentItem

            val pageFragment = pageAdapter?.getPageFragmentItem(currentChapter)
            val currentPage = pageAdapter?.getPageFragmentItem(currentChapter)?.getCurrentSubPage()
                ?: 0
            val totalPages = pageAdapter?.getPageFragmentItem(currentChapter)?.getSubPageCount()
                ?: 1
            pageFragment?.let {
                outState.putInt("chapter", currentChapter)
                outState.putInt("page", it.getCurrentSubPage())
                outState.putInt("current_page", currentPage)
                outState.putInt("total_pages", totalPages)
            }
        }
    }

    private fun subscribeToData(savedInstanceState: Bundle?) {

        // Each emission of the book rebuilds the adapter and the pager listener, re-reads the
        // cover and resets the activity result.
        viewModel.getLiveVtBook()?.observe(
            viewLifecycleOwner,
            Observer { book ->
                if (book != null) {
                    // Prefers the EPUB metadata title. A null or blank title, such as "  ", falls
                    // back to the stored book title.
                    requireView().findViewById<ReaderToolbar>(R.id.toolbar).setTitle(book.epubPublication?.metadata?.title
                        ?.let {
                            if (it.isNotBlank()) it else null
                        } ?: book.title)
                    val spinesList = book.epubPublication?.spines
                    spinesList?.let {
                        // A book with no spines gets no adapter, no listener and no activity
                        // result. Only the title is set and the publication is logged.
                        if (it.size > 0) {
                            var valueChapter = book.lastChapterIndex
                            var valuePage = book.lastPageIndex
                            val valueTotalPage: Int

                            if (savedInstanceState != null && savedInstanceState.getBoolean("rotated")) {
                                // After rotation the saved chapter and page replace the ones
                                // stored on the book. A missing key keeps the book's position.
                                valueChapter = savedInstanceState.getInt("chapter", valueChapter)
                                valuePage = savedInstanceState.getInt("page", valuePage)
                                savedInstanceState.getInt("current_page", -1)
                                // The total page count defaults to 1 when the key was never saved,
                                // which happens when no adapter existed at save time.
                                valueTotalPage = savedInstanceState.getInt("total_pages", 1)

                                // After recreation, hides the loading overlay and re-enables the
                                // controls once displayLoading's 300 ms delay has passed.
                                displayLoading(false) // auto remove loading
                            } else {
                                valueTotalPage = 1
                            }

                            val fragmentManager = activity!!.supportFragmentManager
                            // Uses the activity's fragment manager and starts at
                            // valueChapter/valuePage. Example: a book stored at chapter 4, page 2
                            // opens there unless rotation-saved values override them.
                            pageAdapter =
                                PageFragmentAdapter(fragmentManager, book.id, it, this, valueChapter, valuePage)

                            vPagerReaderPage.setDirection(DirectionalViewPager.Direction.HORIZONTAL)
                            vPagerReaderPage.setAdapter(pageAdapter!!)
                            // Keeps one chapter on each side of the current one alive in the
                            // pager.
                            vPagerReaderPage.setOffscreenPageLimit(1)
                            // newInstance returns an already existing listener unchanged. Clearing
                            // first makes the new listener bind this emission's book, view model
                            // and adapter.
                            ChapterPagerListener.clearInstance()

                            onChapterSelectedListener =
                                    ChapterPagerListener.newInstance(book, viewModel, ::updateChapterText, pageAdapter!!, ::collapseMainMenu)
                            vPagerReaderPage.addOnPageChangeListener(onChapterSelectedListener)

                            //Load the last loaded page by the user
                            viewModel.setChapterIndex(valueChapter, valuePage, valueTotalPage, 0)
                            onChapterSelectedListener.triggeredFromTocTabs = true //Prevents onPageSelected from resetting the chapter index
                            // The flag set above makes the next onPageSelected skip its
                            // setChapterIndex calls; onPageSelected then clears the flag.
                            vPagerReaderPage.setCurrentItem(valueChapter)
                            initSeekbarPages(book)

                            Timber.tag("ROMMER").d("${book.filename} Last Chapter $valueChapter Page $valuePage")

                           //GET BOOK TITLE, COVER AND DESCRIPTION
                            val bookIntent = Intent()

                           //GET AUTHOR
                            if (book.epubPublication!!.metadata?.creators?.size!! > 0) {
                                // Only the first creator is reported, and a null name becomes an
                                // empty string.
                                bookIntent.putExtra("AUTHOR", book.epubPublication?.metadata!!.creators[0].name ?: "")
                            }

                            //GET DESCRIPTION
                            book.epubPublication!!.metadata?.description?.let {
                                if(it.isNotEmpty()) {
                                    bookIntent.putExtra("DESCRIPTION", book.epubPublication?.metadata!!.description)
                                }
                            }

                            //GET COVER
                            val coverFolder = viewModel.getRootDirectory() + FileUtil.COVER_FOLDER + '/' + book.id
                            val coverPath = coverFolder + "/cover.jpg"
                            val coverJpg = File(coverPath)

                            // Without a cached cover, the cover href is requested from the local
                            // host on BuildConfig.PORT_NUMBER under the book's filename. Example:
                            // filename "bio.epub" and href "OEBPS/cover.jpg" give
                            // /bio.epub/OEBPS/cover.jpg. DownloadCoverImage receives the intent,
                            // the "COVER_URL" key and the target folder.
                            if(!coverJpg.exists()) {
                                val url = book.epubPublication?.coverLink?.href
                                val coverFileName : String
                                if(url?.contains("/") == true)
                                    coverFileName = url.substring(0, url.lastIndexOf('/'))
                                val coverUrl = URL("http://127.0.0.1:"+BuildConfig.PORT_NUMBER+"/"+book.filename+"/"+url)

                                DownloadCoverImage(bookIntent, "COVER_URL", coverFolder).execute(coverUrl)
                            } else {
                                // A cached cover is reported by its absolute file path under the
                                // same "COVER_URL" key.
                                bookIntent.putExtra("COVER_URL", coverJpg.absolutePath)
                            }

                            //Get TITLE
                            bookIntent.putExtra("TITLE",book.epubPublication?.metadata?.title)
                            // Result code 1156 carries the book details back to the caller and is
                            // reset on every book emission.
                            requireActivity().setResult(1156, bookIntent)
                        }
                    }
                    // Serialises the whole publication with Gson just for the debug log.
                    Timber.d("Epub Data ${Gson().toJson(book.epubPublication)}")
                } else {
                    Timber.d("Epub Data is NULL")
                }
            }
        )

        viewModel.isBookmarkLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // Keeps the toolbar's bookmark toggle in step with the view model's bookmark flag
                // for the current page.
                requireView().findViewById<ReaderToolbar>(R.id.toolbar).setBookmarkChecked(it)
            }
        )

        viewModel.isDisplayDrawing().observe(
            viewLifecycleOwner,
            Observer {
                // onDrawingClick only writes to the view model; the toolbar state is updated here
                // from the observed value.
                requireView().findViewById<ReaderToolbar>(R.id.toolbar).setDrawingShown(it)
            }
        )

        // Runs once at subscription time and reaches a canvas only if the adapter already exists.
        pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(false)

        viewModel.getAllVtBooks().observe(
            viewLifecycleOwner,
            Observer { vtbooks ->
                Timber.d("Books [${vtbooks.size}]")
                vtbooks?.let {
                    it.forEach {
                        Timber.d("[${it.filepath}][${it.lastChapterIndex}][${it.lastPageIndex}]")
                    }
                }
            }
        )
    }

    /**
     * Example: 12 spines give a range of 0..12. onPageSelected clamps any position at or past the
     * spine count to the last index, 11.
     */
    private fun initSeekbarPages(vtBook: VTBook) {

        val epubPublication = vtBook.epubPublication

        seekbarPages.setMax(epubPublication!!.spines.size)

        seekbarPages.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Moves the pager for every progress change, whether it comes from the user or
                // from code.
                vPagerReaderPage.setCurrentItem(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * Called by page content for a tapped link. checkChapterSpinePosition returns -1 for hrefs
     * outside the book's spine, and those are handed to any app that can view the URI.
     */
    override fun getChapterLink(href: String) {
        Timber.d("HREF --------> $href")

        val chapterPosition = pageAdapter!!.checkChapterSpinePosition(href)
        Timber.d("CHAP POSITION ------> $chapterPosition")

        var chapterPos = pageAdapter!!.checkChapterSpinePosition(href)

        if (chapterPos != -1) {

            // The part after the last '#' becomes the subtopic id. "ch02.xhtml#sec3" gives "sec3",
            // and "ch02.xhtml" gives "", which clears the subtopic.
            val idref = if (href.contains("#")) {
                href.substringAfterLast('#')
            } else
                ""

            if (idref != "") {
                Timber.d("Subtopic: $idref")
                viewModel.setSubtopicId(chapterPos, idref)
            } else {
                viewModel.setSubtopicId(chapterPos, "")
            }

            viewModel.addHighlightedWord(0, "") //Clean highlighted word
            onChapterSelectedListener.triggeredFromTocTabs = true
            // Opens the chapter at page 0; the flag set just before keeps onPageSelected from
            // issuing its own setChapterIndex.
            viewModel.setChapterIndex(chapterPos, 0, 0, 0)
            vPagerReaderPage.setCurrentItem(chapterPos)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
        }
    }

    /**
     * Showing takes effect at once and disables the controls. Hiding waits 300 ms on the main
     * looper and is skipped if the fragment has lost its activity by then.
     */
    override fun displayLoading(show: Boolean) {
        if (show) {
            val loadingBackground =
                view?.findViewById<LinearLayout>(R.id.loadingBackground)
            if (loadingBackground != null && loadingBackground is View) {
                loadingBackground.visibility = View.VISIBLE
            }
            disableControls()
        } else {
            // Delayed so the page content can become visible before the loading view is hidden
            Handler().postDelayed({
                activity?.runOnUiThread {
                    val loadingBackground =
                        view?.findViewById<LinearLayout>(R.id.loadingBackground)
                    if (loadingBackground != null && loadingBackground is View) {
                        loadingBackground.visibility = View.GONE
                    }
                    enableControls()
                }
            }, 300)
        }
    }
    /**
     * Needs the fragment's view, since every lookup uses requireView. It also wires the drawing,
     * toolbar and bottom-menu callbacks and the page settings observer.
     */
    private fun initUi() {
        vPagerReaderPage = requireView().findViewById(R.id.vPagerReaderPage)

        vPagerReaderPage =
            requireView().findViewById(R.id.vPagerReaderPage)
        bottomMenuMainSettings =
            requireView().findViewById(R.id.bottomMenuMainSettings)
        bottomMenuDrawingSettings =
            requireView().findViewById(R.id.bottomMenuDrawingSettings)
        seekbarPages =
            requireView().findViewById(R.id.seekbarPages)
        textPageNumber =
            requireView().findViewById(R.id.textPageNumber)
        textChapter =
            requireView().findViewById(R.id.textChapter)
        btnNextPage =
            requireView().findViewById(R.id.btnNextPage)
        btnPreviousPage =
            requireView().findViewById(R.id.btnPreviousPage)
        readerBackground =
            requireView().findViewById(R.id.readerBackground )

        // A local behaviour captured by the drawing callbacks below; no field keeps it.
        val bottomSheetBehaviorDrawingMenu =
            BottomSheetBehavior.from(bottomMenuDrawingSettings)

        val readerDrawingMenuCallback = object :
            ReaderDrawingMenuCallback {

            // Switches the current chapter's canvas to pen editing. The sheet collapses only when
            // the menu reports itself shown and the sheet is expanded; otherwise expand is
            // attempted, which acts only from COLLAPSED.
            override fun onStrokeColorClicked(shown: Boolean) {

                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(
                    EditAction.PEN
                )
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)

                if (shown && isExpanded(bottomSheetBehaviorDrawingMenu)) {
                    collapse(bottomSheetBehaviorDrawingMenu)
                } else {
                    expand(bottomSheetBehaviorDrawingMenu)
                }
            }

            override fun onStrokeSizeClicked(shown: Boolean) {
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(
                    EditAction.PEN
                )
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)

                if (shown && isExpanded(bottomSheetBehaviorDrawingMenu)) {
                    collapse(bottomSheetBehaviorDrawingMenu)
                } else {
                    expand(bottomSheetBehaviorDrawingMenu)
                }
            }

            // Saves the colour in the view model, so onDrawingMode can reapply it later, and
            // applies it to the visible canvas.
            override fun updateStrokeColor(color: Int) {
                Timber.d("Color = $color")
                viewModel.setStrokeColor(color)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeColor(color)
            }

            override fun updateStrokeSize(size: Int) {
                Timber.d("Size = $size")
                viewModel.setStrokeSize(size)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeSize(size)
            }

            override fun eraseDrawing() {
                Timber.d("ERASING....")
            }

            // Leaves drawing: it stops editing, keeps the drawing visible, restores the page
            // buttons hidden by onDrawingMode and brings back the main menu.
            override fun onBackButtonClicked() {
                Timber.d("CLICKED BACK BUTTON")
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(
                    EditAction.EXIT
                )
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(false)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.showDrawing()

                btnPreviousPage.visibility = View.VISIBLE
                btnNextPage.visibility = View.VISIBLE

                readerDrawingMenu?.exitDrawingMode()
                collapse(bottomSheetBehaviorDrawingMenu)
                bottomMenuMainSettings.show()
            }

            // Puts the canvas into eraser editing and closes the drawing sheet.
            override fun onEraserClicked() {
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(
                    EditAction.ERASER
                )
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)

                collapse(bottomSheetBehaviorDrawingMenu)
            }

            // Sends the canvas path data to the view model with the chapter's TOC title (trimmed,
            // "" when none), the spine href, the chapter index, the sub page and the spine id.
            // This needs the adapter and the book to be loaded.
            override fun saveDrawing() {
                Timber.d("CLICKED SAVE DRAWING")

                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(
                    EditAction.SAVE
                )
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)

                val mPageFragment = pageAdapter?.getItem(vPagerReaderPage.currentItem) as PageFragment

                val chapterTitle = viewModel.getLiveVtBook()?.value?.epubPublication!!.spines[vPagerReaderPage.currentItem].href
                val tocfile = viewModel.getChapterTitle(chapterTitle) ?: ""
                viewModel.setDrawingUpdated(
                    tocfile.trim(),
                    pageAdapter!!.spineList[vPagerReaderPage.currentItem].href,
                    vPagerReaderPage.currentItem,
                    mPageFragment.getCurrentSubPage(),
                    pageAdapter!!.spineList[vPagerReaderPage.currentItem].id,
                    pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)!!.getPathData()
                )

                collapse(bottomSheetBehaviorDrawingMenu)
            }
        }
        // Uses the root view, so ReaderDrawingMenu works on views inside this fragment's layout.
        readerDrawingMenu = ReaderDrawingMenu(readerDrawingMenuCallback, requireView())


        bottomSheetBehaviorMainMenu = BottomSheetBehavior.from(bottomMenuMainSettings)

        requireView().findViewById<ReaderToolbar>(R.id.toolbar).setListener(object : ReaderToolbartCallback {
                override fun onBackButtonClick() {
                    Timber.d("Click Back Button")
                    // Finishing returns whatever result subscribeToData last set (code 1156).
                    requireActivity().finish()
                }

                // Sends the toolbar's current checked state together with the TOC title, href,
                // chapter and sub page of the visible page.
                override fun onBookmarkClick() {
                    Timber.d("Click Bookmark Button")
                    val mPageFragment = pageAdapter?.getItem(vPagerReaderPage.currentItem) as PageFragment

                    val chapterTitle = viewModel.getLiveVtBook()?.value?.epubPublication!!.spines[vPagerReaderPage.currentItem].href
                    val tocfile = viewModel.getChapterTitle(chapterTitle) ?: ""
                    viewModel.setBookmarkChecked(
                        tocfile.trim(),
                        pageAdapter!!.spineList[vPagerReaderPage.currentItem].href,
                        vPagerReaderPage.currentItem,
                        mPageFragment.getCurrentSubPage(),
                        requireView().findViewById<ReaderToolbar>(R.id.toolbar).isBookmarkChecked()
                    )
                }

                override fun onDrawingClick() {
                    Timber.d("Click Show Drawing Button")
                    // Inverts the toolbar's current state; the isDisplayDrawing observer then
                    // pushes the new value back to the toolbar.
                    viewModel.setDisplayDrawing(
                        !requireView().findViewById<ReaderToolbar>(R.id.toolbar).isDrawingShown()
                    )
                }
            })

        // Every settings change is applied to the toolbar, the bottom menu's theme controls and
        // this fragment's own colours.
        viewModel.getPageSettings()?.observe(
            viewLifecycleOwner,
            Observer {
                requireView().findViewById<ReaderToolbar>(R.id.toolbar).initPageSettings(it)
                bottomMenuMainSettings.initThemePageSettings(it)
                initializePageSetting(it)
            }
        )

        // The font, brightness and theme handlers only write to the view model; the page settings
        // observer above applies the result.
        val readerBottomMenuCallback = object : ReaderBottomMenuCallback {
            override fun updateBrightness(value: Int) {
                Timber.d("Brightness = $value")
                viewModel.setBrightness(value)
            }

            override fun updateFontSize(value: Int) {
                Timber.d("FontSize = $value")
                viewModel.setFontSize(value)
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

            // Shows the menu and toggles the main sheet between expanded and collapsed.
            override fun onSettingsClick() {
                bottomMenuMainSettings.show()
                if (isExpanded(bottomSheetBehaviorMainMenu)) {
                    collapse(bottomSheetBehaviorMainMenu)
                } else {
                    expand(bottomSheetBehaviorMainMenu)
                }
            }

            override fun onPageSettings() {
                // Reapplies the stored brightness preference; the `!!` requires a stored value.
                val brightness = viewModel.getPrefBrightness()!!
                viewModel.setBrightness(brightness)
            }

            // Swaps the main menu for the drawing menu and makes the current chapter's canvas
            // visible.
            override fun onDrawingMenuClick() {
                collapse(bottomSheetBehaviorMainMenu)

                bottomMenuMainSettings.hide()
                readerDrawingMenu?.enterDrawingMode()

                val vibeCanvasDrawingMode =
                    pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)
                vibeCanvasDrawingMode?.setVisibility(View.VISIBLE)
            }

            // Pen editing starts with the stroke size and colour stored in the view model, which
            // are written back unchanged. The page buttons are hidden until onBackButtonClicked
            // restores them.
            override fun onDrawingMode() {
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditAction(
                    EditAction.PEN
                )
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setEditMode(true)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.showDrawing()
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeSize(viewModel.getStrokeSize()!!)
                pageAdapter?.getVibeCanvas(vPagerReaderPage.currentItem)?.setStrokeColor(
                    viewModel.getStrokeColor()!!
                )

                viewModel.setStrokeSize(viewModel.getStrokeSize()!!)
                viewModel.setStrokeColor(viewModel.getStrokeColor()!!)
                btnPreviousPage.visibility = View.GONE
                btnNextPage.visibility = View.GONE
                requireView().findViewById<ReaderToolbar>(R.id.toolbar).setDrawingShown(true)
            }

            // Opens the table of contents with the book id, its file path and whether the night
            // theme is active. Request code 1124 brings the choice back to onActivityResult.
            override fun onTocMenuClick() {
                collapse(bottomSheetBehaviorMainMenu)
                val schoolTabActivityIntent = Intent(context, SchoolTabActivity::class.java)
                schoolTabActivityIntent.putExtra("vtbook_id", viewModel.getLiveVtBook()?.value?.id as Serializable?)
                schoolTabActivityIntent.putExtra("file_path", viewModel.getLiveVtBook()?.value?.filepath)
                schoolTabActivityIntent.putExtra("INTENT_DARK_MODE", viewModel.getPageSettings()?.value?.pageTheme == PageTheme.NIGHT)
                startActivityForResult(schoolTabActivityIntent, 1124)
            }
        }
        bottomMenuMainSettings.setListener(readerBottomMenuCallback)

        // EXPANDED selects the font settings button and COLLAPSED clears the main buttons; other
        // states change nothing.
        bottomSheetBehaviorMainMenu.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomMenuMainSettings.selectFontSettingButton()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomMenuMainSettings.unselectMainButtons()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })


        setPageButtons()
        bottomMenuMainSettings.initPageSettingsControls(viewModel.getPageSettingsControls())
        readerDrawingMenu?.initDrawingSettingsControls(viewModel.getVTDrawingSettingsControls())
        // Starts at chapter 0. The book observer later moves the pager to the stored or saved
        // chapter.
        vPagerReaderPage.setCurrentItem(0)
    }

    /**
     * Recolours the text, backgrounds and drawing toolbar for SEPIA, DEFAULT or NIGHT; other
     * themes leave the colours as they are. The loadingBackground and reader views must exist in
     * the layout, while lookups using ?. are skipped when absent.
     */
    fun initializePageSetting(pageSettings: PageSettings) {

        when (pageSettings.pageTheme) {
            PageTheme.SEPIA -> {
                textChapter.setTextColor(resources.getColor(R.color.black))
                textPageNumber.setTextColor(resources.getColor(R.color.black))
                readerBackground.setBackgroundColor(resources.getColor(R.color.sepia))
                requireView().findViewById<LinearLayout>(R.id.loadingBackground)
                    .setBackgroundColor(resources.getColor(R.color.sepia))
                requireView().findViewById<CoordinatorLayout>(R.id.reader)
                    .setBackgroundColor(resources.getColor(R.color.sepia))
                requireView().findViewById<ImageView>(R.id.btnBack)?.setColorFilter(
                    resources.getColor(
                        R.color.vsmartschool_blue
                    )
                )
                requireView().findViewById<TextView>(R.id.textDrawing)
                    ?.setTextColor(resources.getColor(R.color.vsmartschool_blue))
                requireView().findViewById<ConstraintLayout>(R.id.layoutDrawingReaderToolbar)
                    ?.setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.backgroundDrawingMainMenu)
                    ?.setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.backgroundColorSubMenu)
                    ?.setBackgroundColor(resources.getColor(R.color.colorBackground))
            }
            PageTheme.DEFAULT -> {
                textChapter.setTextColor(resources.getColor(R.color.black))
                textPageNumber.setTextColor(resources.getColor(R.color.black))
                readerBackground.setBackgroundColor(resources.getColor(R.color.vsmartschool_background))
                requireView().findViewById<LinearLayout>(R.id.loadingBackground)
                    .setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<CoordinatorLayout>(R.id.reader)
                    .setBackgroundColor(resources.getColor(R.color.vsmartschool_background))
                requireView().findViewById<ImageView>(R.id.btnBack)?.setColorFilter(
                    resources.getColor(
                        R.color.vsmartschool_blue
                    )
                )
                requireView().findViewById<TextView>(R.id.textDrawing)
                    ?.setTextColor(resources.getColor(R.color.vsmartschool_blue))
                requireView().findViewById<ConstraintLayout>(R.id.layoutDrawingReaderToolbar)
                    ?.setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.backgroundDrawingMainMenu)
                    ?.setBackgroundColor(resources.getColor(R.color.white))
                requireView().findViewById<View>(R.id.backgroundColorSubMenu)
                    ?.setBackgroundColor(resources.getColor(R.color.colorBackground))
            }
            PageTheme.NIGHT -> {
                readerBackground.setBackgroundColor(resources.getColor(R.color.night))
                textChapter.setTextColor(resources.getColor(R.color.white))
                textPageNumber.setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<LinearLayout>(R.id.loadingBackground)
                    .setBackgroundColor(resources.getColor(R.color.night))
                requireView().findViewById<CoordinatorLayout>(R.id.reader)
                    .setBackgroundColor(resources.getColor(R.color.night))
                requireView().findViewById<ImageView>(R.id.btnBack)?.setColorFilter(
                    resources.getColor(
                        R.color.night_buttons_color
                    )
                )
                requireView().findViewById<TextView>(R.id.textDrawing)
                    ?.setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<ConstraintLayout>(R.id.layoutDrawingReaderToolbar)
                    ?.setBackgroundColor(resources.getColor(R.color.black_22))
                requireView().findViewById<View>(R.id.backgroundDrawingMainMenu)
                    ?.setBackgroundColor(resources.getColor(R.color.black_22))
                requireView().findViewById<View>(R.id.backgroundColorSubMenu)
                    ?.setBackgroundColor(resources.getColor(R.color.black_21))
            }
            else -> {}
        }
    }

    /**
     * goToPreviousPage/goToNextPage return false at the book's start or end, and then only a log
     * line is written.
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
     * Handles only request 1124 from the TOC activity. Result codes are 1125 TOC link, 1126
     * bookmark, 1127 highlight and 1128 drawing; any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1124) {

            if (resultCode != Activity.RESULT_CANCELED) {
                when (resultCode) {

                    1125 -> {
                        //TOC
                        val link = data?.getSerializableExtra("toc_item") as Link
                        // Maps the TOC link's href to its spine index; the '#' fragment is split
                        // off below exactly as in getChapterLink.
                        val chapterPos = pageAdapter!!.checkSpinePosition(link.href)

                        val idref = if (link.href.contains("#"))
                            link.href.substringAfterLast('#')
                        else
                            ""

                        if (idref != "") {
                            Timber.d("Subtopic: $idref")
                            viewModel.setSubtopicId(chapterPos, idref)
                        } else {
                            viewModel.setSubtopicId(chapterPos, "")
                        }

                        Timber.d("LInk URL: ${link.href}")
                        viewModel.addHighlightedWord(0, "") //Clean highlighted word
                        onChapterSelectedListener.triggeredFromTocTabs = true
                        viewModel.setChapterIndex(chapterPos, 0, 0, 0)
                        vPagerReaderPage.setCurrentItem(chapterPos)

                        Timber.d("POSITION: ${pageAdapter!!.checkSpinePosition(link.href)}")
                    }

                    1126 -> {
                        //Bookmark
                        val vtBookmark = data?.getParcelableExtra<VTBookmark>("bookmark_item")!!

                        viewModel.addHighlightedWord(0, "") //Clean highlighted word
                        viewModel.setSubtopicId(vtBookmark.chapterPageIndex, "")
                        Timber.d("chapter index ${vtBookmark.chapterPageIndex} page index ${vtBookmark.subPageIndex}")
                        onChapterSelectedListener.triggeredFromTocTabs = true
                        // Jumps to the bookmark's chapter and sub page, with the flag keeping
                        // onPageSelected from resetting the page to 0.
                        viewModel.setChapterIndex(vtBookmark.chapterPageIndex, vtBookmark.subPageIndex, 0, 0)
                        vPagerReaderPage.setCurrentItem(vtBookmark.chapterPageIndex)
                    }

                    1127 -> {
                        //Highlight
                        val highlightData =
                            data?.getParcelableExtra<HighlightData>("highlight_item")!!

                        Timber.d("Get Highlight from List: ${highlightData.rangy} [${highlightData.chapterIndex}]")

                        // Hands the stored range string to the view model for that chapter.
                        // triggeredFromTocTabs stays unset here, so if the chapter changes,
                        // onPageSelected makes its usual setChapterIndex calls.
                        viewModel.addHighlightedWord(
                            highlightData.chapterIndex,
                            highlightData.rangy
                        )
                        viewModel.setSubtopicId(
                            highlightData.chapterIndex,
                            ""
                        )
                        vPagerReaderPage.setCurrentItem(highlightData.chapterIndex)
                    }

                    1128 -> {
                        //Drawing
                        val drawing = data?.getParcelableExtra<VTDrawing>("drawing_item")!!

                        viewModel.addHighlightedWord(0, "") //Clean highlighted word
                        viewModel.setSubtopicId(drawing.chapterPageIndex, "")

                        Timber.d("Get Drawing from List: [${drawing.chapterPageIndex}][${drawing.subPageIndex}]")

                        onChapterSelectedListener.triggeredFromTocTabs = true
                        // Goes to the drawing's chapter and sub page, then turns drawing display
                        // on so the saved strokes are shown.
                        viewModel.setChapterIndex(drawing.chapterPageIndex, drawing.subPageIndex, 0, 0)
                        vPagerReaderPage.setCurrentItem(drawing.chapterPageIndex)
                        viewModel.setDisplayDrawing(true)
                    }
                }
            } else {
                Timber.d("USER CANCELLED")
            }
        }
    }

    override fun isPageSliderShowing(): Boolean {
        // Visibility changes only when the fade animation ends, so during a fade this reports the
        // state from before it.
        return seekbarPages.visibility == View.VISIBLE
    }

    /**
     * Passed to ChapterPagerListener as a function reference. A null name shows as empty text, and
     * nothing happens once the view is gone.
     */
    override fun updateChapterText(chapterName: String?) {
        view?.findViewById<TextView>(R.id.textChapter)
            ?.let {
                it.text = chapterName?.trim() ?: ""
            }
    }

    /**
     * currentPage is zero-based and is shown one-based, capped at the total. Total 10 with current
     * 4 shows "5 of 10", and current 12 shows "10 of 10". A total of 0 or less clears the text.
     */
    override fun updatePageNumber(totalPages: Int, currentPage: Int) {
        Timber.tag("TEMP_ROMMER").d(" update Page Number totalPages: $totalPages currentPage $currentPage")
        if (totalPages > 0) {
            val currPage = currentPage+1
            textPageNumber.text = "${if(currPage >= totalPages) totalPages else currPage} of $totalPages"
        } else if(totalPages == 1) {
            textPageNumber.text = "1 of 1"
        } else {
            textPageNumber.text = ""
        }
    }

    override fun showChapterAndPageNumber(show: Boolean) {
        textChapter.visibility = if (show) View.VISIBLE else View.GONE
        textPageNumber.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Given to ChapterPagerListener, so every page selection collapses the settings sheet.
     */
    override fun collapseMainMenu() {
        collapse(bottomSheetBehaviorMainMenu)
    }

    /**
     * Fades the seekbar over 300 ms. Visibility is set in onAnimationEnd, and each call replaces
     * the previous listener.
     */
    override fun showPageSlider(show: Boolean) {
        if (show) {
            seekbarPages.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        seekbarPages.visibility = View.VISIBLE
                    }
                })
        } else {
            seekbarPages.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        seekbarPages.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * PX returns the raw rectangle. DP divides each side by density converted to Int, for example
     * 330 / 3 = 110. CSS_PX divides by the float density and rounds up: with density 2.75, 1079
     * becomes 393. Any other unit throws.
     */
    override fun getViewportRect(unit: DisplayUnit): Rect {
        val displayMetrics = requireActivity().resources.displayMetrics
        val density = displayMetrics.density

        val rect = computeViewportRect()
        when (unit) {
            DisplayUnit.PX -> return rect
            DisplayUnit.DP -> {
                rect.left /= density.toInt()
                rect.top /= density.toInt()
                rect.right /= density.toInt()
                rect.bottom /= density.toInt()
                return rect
            }
            DisplayUnit.CSS_PX -> {
                rect.left = Math.ceil((rect.left / density).toDouble()).toInt()
                rect.top = Math.ceil((rect.top / density).toDouble()).toInt()
                rect.right = Math.ceil((rect.right / density).toDouble()).toInt()
                rect.bottom = Math.ceil((rect.bottom / density).toDouble()).toInt()
                return rect
            }
            else -> throw IllegalArgumentException("-> Illegal argument -> unit = $unit")
        }
    }

    /**
     * The main menu stays visible while its sheet is expanded, so an open settings panel is not
     * hidden during loading.
     */
    override fun disableControls() {
        btnNextPage.isEnabled = false
        btnPreviousPage.isEnabled = false
        vPagerReaderPage.visibility = View.INVISIBLE

        if (bottomSheetBehaviorMainMenu.state != BottomSheetBehavior.STATE_EXPANDED)
            bottomMenuMainSettings.visibility = View.INVISIBLE

        requireView().findViewById<ReaderToolbar>(R.id.toolbar).disableControls()
    }

    /**
     * Restores everything disableControls changed, without conditions; the main menu becomes
     * visible whatever the sheet state.
     */
    override fun enableControls() {
        btnNextPage.isEnabled = true
        btnPreviousPage.isEnabled = true
        vPagerReaderPage.visibility = View.VISIBLE
        bottomMenuMainSettings.visibility = View.VISIBLE
        requireView().findViewById<ReaderToolbar>(R.id.toolbar).enableControls()
    }

    /**
     * Starts from the toolbar insets, keeping the left inset. Example: width 1080, height 2340,
     * right inset 0, status bar 66, toolbar 154 and navigation bar 126 give top 220, right 1080
     * and bottom 2214.
     */
    private fun computeViewportRect(): Rect {
        val displayMetrics = requireActivity().resources.displayMetrics
        Timber.v("-> computeViewportRect")
        val rect =
            Rect(requireView().findViewById<ReaderToolbar>(R.id.toolbar).insets)
        rect.top = getTopDistraction(DisplayUnit.PX)
        rect.right = displayMetrics.widthPixels - rect.right
        rect.bottom = displayMetrics.heightPixels - getBottomDistraction(DisplayUnit.PX)

        return rect
    }

    /**
     * Status bar height plus the toolbar height, where the toolbar still exists. Only PX and DP
     * are accepted; other units throw.
     */
    fun getTopDistraction(unit: DisplayUnit): Int {
        val displayMetrics = requireActivity().resources.displayMetrics
        val density = displayMetrics.density

        val statusBarHeight = getStatusBarHeight()
        var topDistraction = statusBarHeight

        view?.findViewById<ReaderToolbar>(R.id.toolbar)?.let {
            topDistraction += it.height
        }

        return when (unit) {
            DisplayUnit.PX -> topDistraction
            DisplayUnit.DP -> topDistraction / density.toInt()
            else -> throw IllegalArgumentException("-> Illegal argument -> unit = $unit")
        }
    }

    /**
     * Uses the navigation bar height reported by the toolbar. DP divides by density truncated to
     * Int, and units other than PX and DP throw.
     */
    fun getBottomDistraction(unit: DisplayUnit): Int {
        val displayMetrics = requireActivity().resources.displayMetrics
        val density = displayMetrics.density

        val navigationBarHeight =
            requireView().findViewById<ReaderToolbar>(R.id.toolbar).navigationBarHeight

        val bottomDistraction = navigationBarHeight

        return when (unit) {
            DisplayUnit.PX -> bottomDistraction
            DisplayUnit.DP -> bottomDistraction / density.toInt()
            else -> throw IllegalArgumentException("-> Illegal argument -> unit = $unit")
        }
    }

    /**
     * Shared by both bottom sheets. Only STATE_EXPANDED counts, so dragging or settling sheets
     * read as not expanded.
     */
    fun isExpanded(bottomSheetBehavior: BottomSheetBehavior<View>): Boolean {
        return bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Acts only from EXPANDED, so hidden, dragging or settling sheets are left alone.
     */
    fun collapse(bottomSheetBehavior: BottomSheetBehavior<View>) {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Acts only from COLLAPSED; a sheet in any other state is not opened.
     */
    fun expand(bottomSheetBehavior: BottomSheetBehavior<View>) {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Page change listener for the chapter pager; kept as a single shared instance.
     */
    class ChapterPagerListener(
        var vtBook: VTBook,
        var viewModel: ReaderViewModel,
        var updateChapter: (title: String?) -> Unit,
        var pageAdapter: PageFragmentAdapter,
        var collapseMenu: () -> Unit,
        var lastChapterNo: Int = -1
    ) : DirectionalViewPager.OnPageChangeListener {

        /**
         * Holds one listener per process. newInstance ignores its arguments when an instance
         * already exists, so callers clear it first to bind a new book and adapter.
         */
        companion object {
            @JvmStatic
            private var listener: ChapterPagerListener? = null

            @JvmStatic
            fun newInstance(
                vtBook: VTBook,
                viewModel: ReaderViewModel,
                updateChapter: (title: String?) -> Unit,
                pageAdapter: PageFragmentAdapter,
                collapseMenu: () -> Unit
            ): ChapterPagerListener {
                if (listener == null) {
                    listener = ChapterPagerListener(
                        vtBook,
                        viewModel,
                        updateChapter,
                        pageAdapter,
                        collapseMenu
                    )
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

        /**
         * Set before programmatic jumps to suppress onPageSelected's setChapterIndex calls. It is
         * cleared on every onPageSelected, so it covers only the next selection.
         */
        var triggeredFromTocTabs: Boolean = false


        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            Timber.d("vPagerReaderPage OnPageChangeListener onPageScrolled $position $positionOffset $positionOffsetPixels")
        }

        /**
         * Example: a swipe from chapter 5 to 4 calls setChapterIndex(4), then setChapterIndex(4,
         * 0, 0, -1); 4 to 5 ends with 0 as the last argument. On the first selection lastChapterNo
         * is -1, so only the one-argument call runs.
         */
        override fun onPageSelected(pos: Int) {
            var position = pos
            Timber.d("vPagerReaderPage OnPageChangeListener onPageSelected $position")

            // Clamps positions at or past the spine count to the last spine, for example a seekbar
            // value of 12 with 12 spines becomes 11.
            if (position >= vtBook.epubPublication!!.spines.size)
                position = vtBook.epubPublication!!.spines.size - 1
            Timber.d("vPagerReaderPage OnPageChangeListener onPageSelected $position")
            val currentChapter =
                vtBook.epubPublication!!.spines[position].href
            Timber.d("chapter title: ${viewModel.getChapterTitle(currentChapter)}")
            updateChapter(viewModel.getChapterTitle(vtBook.epubPublication!!.spines[position].href))
            val mPageFragment = pageAdapter.getItem(position) as PageFragment
            Timber.d("pageAdapter Spine: ${pageAdapter.spineList[position].href}")

            // Updates the bookmark flag for this chapter's href and the page fragment's current
            // sub page, then lets the page fragment refresh its drawing for this chapter.
            viewModel.checkifBookmarked(pageAdapter.spineList[position].href, position, mPageFragment.getCurrentSubPage())
            mPageFragment.checkReaderFragmentDrawing(position)

            collapseMenu()
            if (!triggeredFromTocTabs) {
                if (lastChapterNo != position) {
                    viewModel.setChapterIndex(position)

                    if (lastChapterNo != -1)
                        viewModel.setChapterIndex(position, 0, 0, if(lastChapterNo > position) -1 else 0)
                }
            }
            // Cleared and recorded on every call, including flagged ones, so the next user swipe
            // compares against this chapter.
            triggeredFromTocTabs = false
            lastChapterNo = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            Timber.tag("ROMMER").d("vPagerReaderPage OnPageChangeListener onPageScrollStateChanged $state")
        }

    }
}
