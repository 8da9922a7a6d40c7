/*
 * Shows a PDF file in a swipeable viewer and keeps all reading state in a PdfViewModel: the book
 * record, the current page, night mode and bookmark state. initViews reads the intent extras and
 * observes the book LiveData. If no record exists yet, it asks the view model to store one; once a
 * record and file exist, it configures and loads the PDFView, builds a cover image and fills a
 * result intent. Page position flows both ways: the viewer's page-change callback writes into the
 * view model, and the view model's current-page LiveData moves the viewer. A tap slides the
 * toolbar and page controls in or out, and onPause stores the current page.
 */
package com.elvevel.vtreader.pdf.school

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.shockwave.pdfium.PdfPasswordException
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.util.FileUtil
import com.elvevel.vtreader.pdf.PdfUtil

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pdf_vsmartschool.*

import timber.log.Timber

/**
 * Implements HasSupportFragmentInjector so support fragments attached to this activity get their
 * Dagger injector from fragmentDispatchingAndroidInjector.
 */
class PdfSchoolActivity : AppCompatActivity(), HasSupportFragmentInjector {

    /**
     * Filled by AndroidInjection.inject in onCreate, which must run before the view model is
     * requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Assigned in onCreate; as a lateinit, reading it earlier throws.
     */
    lateinit var viewModel: PdfViewModel

    /**
     * Replaced with a fresh instance each time the bookmark list is opened.
     */
    private var bookmarksDialog = PdfBookmarksDialog.getInstance()

    /**
     * Stays true until the first page change that differs from the view model's page; that change
     * only clears the flag, and later changes hide visible controls. Saved and restored with the
     * instance state.
     */
    private var isFirstLoad = true

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    /**
     * Keys of the extras read in initViews; PATH and USERNAME feed the book lookup.
     */
    companion object {
        const val INTENT_FILE_PATH = "PATH"
        const val INTENT_PASSWORD = "PASSWORD"
        const val INTENT_FILENAME = "FILENAME"
        const val INTENT_BOOKNAME = "BOOKNAME"
        const val INTENT_USERNAME = "USERNAME"
    }

    /**
     * Page handle the viewer drives, used here only to keep the zero-based seekbar in step with
     * the document. For a 10-page file, setupLayout sets max to 9, so progress runs from 0 to 9.
     */
    private val scrollHandler: ScrollHandle = object : ScrollHandle {
        override fun setupLayout(pdfView: PDFView?) {
            if (pdfView != null) {
                seekbarPages.max = if (pdfView.pageCount > 0) pdfView.pageCount - 1 else 0
                seekbarPages.progress = if (pdfView.currentPage >= 0) pdfView.currentPage else 0
            }
        }

        override fun hideDelayed() {
        }

        // pageNum is treated as one-based: page 3 becomes progress 2, and 0 or less clamps to 0.
        override fun setPageNum(pageNum: Int) {
            seekbarPages.progress = if (pageNum > 0) pageNum - 1 else 0
        }

        override fun hide() {
        }

        override fun show() {
        }

        // Reports the toolbar's visibility as the handle's shown state.
        override fun shown(): Boolean {
            return toolbarPdf.isVisible()
        }

        override fun destroyLayout() {
        }

        override fun setScroll(position: Float) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so the injected fields are ready when fragments
        // are restored during super.onCreate.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_vsmartschool)

        // Scoped to this activity, so the same PdfViewModel instance survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PdfViewModel::class.java]

        initViews()
    }

    override fun onPause() {
        super.onPause()
        // Persists the page the reader is on whenever the activity leaves the foreground.
        viewModel.storeCurrentPageData(viewModel.getCurrentPage())
    }

    private fun initViews() {
        // With no extras at all these are null and the !! uses below throw; with extras present, a
        // missing key yields "" (or "VTReader" for the user name).
        val path = intent.extras?.getString(INTENT_FILE_PATH, "")
        val fileName = intent.extras?.getString(INTENT_FILENAME, "")
        val bookName = intent.extras?.getString(INTENT_BOOKNAME, "")
        val password = intent.extras?.getString(INTENT_PASSWORD, "")
        val userName = intent.extras?.getString(INTENT_USERNAME, "VTReader")

        // Runs on every emission of the book record: with a record and file it sets up the viewer,
        // otherwise it may create the record.
        viewModel.getPdfBookData(userName!!, path!!)?.observe(this, Observer {
            if (viewModel.getPdfFile() != null && it != null) {
                val prevPage = it.currentPage
                // Seeds defaultPage, then is refreshed from the view model in each page-change
                // callback.
                var currentPage = it.currentPage
                // One Intent gathers extras from both the load callback and the cover step;
                // setResult after each means the result holds whatever has been added so far.
                val resultIntent = Intent()
                try {
                    // Horizontal swipe with snapping and fling shows one page at a time; the
                    // document opens at the stored page with the stored password, and
                    // scrollHandler links the seekbar.
                    pdfView.fromFile(viewModel.getPdfFile())
                        .spacing(25)
                        .enableSwipe(true)
                        .swipeHorizontal(true)
                        .enableDoubletap(true)
                        .defaultPage(currentPage)
                        .enableAnnotationRendering(false)
                        .scrollHandle(scrollHandler)
                        .enableAntialiasing(true)
                        .autoSpacing(false)
                        .pageFitPolicy(FitPolicy.BOTH)
                        .pageSnap(true)
                        .pageFling(true)
                        .nightMode(viewModel.isNightMode())
                        .password(it.password)
                        .onLoad {
                            // Runs after the document is parsed, so pageCount is final here.
                            viewModel.setTotalPages(pdfView.pageCount)

                            // A one-page file has nothing to seek, so the seekbar is removed; the
                            // show/hide helpers leave it alone for such files.
                            if (pdfView.pageCount == 1)
                                seekbarPages.visibility = View.GONE

                            // The outline is handed to the view model for use outside this
                            // activity.
                            val tableOfContents = pdfView.tableOfContents

                            viewModel.setToc(tableOfContents)

                            val documentMeta = pdfView.documentMeta

                            // Author and title are added only when non-empty, under the keys
                            // AUTHOR and TITLE.
                            if (documentMeta != null) {
                                val author = documentMeta.author
                                if (!author.isNullOrEmpty())
                                    resultIntent.putExtra("AUTHOR", author)
                                val title = documentMeta.title
                                if (!title.isNullOrEmpty())
                                    resultIntent.putExtra("TITLE", title)
                            }
                            setResult(1156, resultIntent)

                        }
                        .onTap {
                            // Returning true marks the tap as handled.
                            toggleControls()
                            true
                        }
                        .onPageChange(object : OnPageChangeListener {
                            // The view model's page is written only when it differs, which keeps
                            // this callback and the current-page observer from repeatedly
                            // re-triggering each other. Example: after a swipe from 4 to 5, page 5
                            // is stored; the observer then finds the viewer already on 5 and does
                            // not jump.
                            override fun onPageChanged(page: Int, pageCount: Int) {
                                currentPage = viewModel.getCurrentPage()
                                if (currentPage != page) {
                                    viewModel.setCurrentPage(page)
                                    // The first differing change only clears isFirstLoad, so an
                                    // early change leaves the controls shown; any later change
                                    // hides a visible toolbar.
                                    if (!isFirstLoad) {
                                        if (toolbarPdf.isVisible())
                                            hideControls()
                                        else
                                            isFirstLoad = false

                                    } else {
                                        isFirstLoad = false
                                    }
                                }
                                // Keeps the stored page total aligned with what the viewer
                                // reports.
                                if (viewModel.getTotalPages() != pageCount) {
                                    viewModel.setTotalPages(pageCount)
                                }

                                // Recomputes whether the new page is bookmarked, which feeds the
                                // bookmark observer that redraws the icon.
                                viewModel.checkBookmark(page)
                            }
                        })
                        .onError {
                            // A password failure opens the password prompt; any other load error
                            // shows a toast and closes the activity.
                            if (it is PdfPasswordException) {
                                showPasswordDialog()
                            } else {
                                Toast.makeText(this, "PDF Error!", Toast.LENGTH_LONG).show()
                                finish()
                            }
                        }
                        .load()

                    Timber.d("Path: ${it.path}")
                    // Covers live in a per-book folder named by the record id under the app root
                    // and PDF_COVER_FOLDER; mkdirs creates any missing parents.
                    val coverDir =
                        FileUtil.getRootDirectory(this) + FileUtil.PDF_COVER_FOLDER + "/" + it.id
                    val directory = File(coverDir)
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }

                    val coverFile = File("$coverDir/cover.jpg")
                    // A cover is built only when cover.jpg is absent, so COVER_URL is added only
                    // on the run that creates it, and only if the saved file exists.
                    if (!coverFile.exists()) {
                        val pdfFile = Uri.fromFile(File(it.path))
                        PdfUtil.generatePdf(pdfFile, this)?.let { cover ->
                            val coverUrl = FileUtil.saveBitmapToStorage(cover, coverDir)
                            if (File(coverUrl!!).exists())
                                resultIntent.putExtra("COVER_URL", coverUrl)
                        }
                    }

                    setResult(1156, resultIntent)

                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
                tvTitle.text = it.title
                // Night mode is applied to the viewer and the pages are reloaded so they render in
                // the new mode; the controls are then restyled, with null treated as day mode.
                viewModel.getisNightModeData()?.observe(this, Observer { isNightMode ->
                    if (pdfView != null && isNightMode != null) {
                        pdfView.setNightMode(isNightMode)
                        pdfView.loadPages()
                    }

                    if (isNightMode != null && isNightMode) {
                        updateControlColorMode(isNightMode)
                    } else
                        updateControlColorMode(false)
                }
                )

                // A null value is ignored; otherwise the filled or outline icon is tinted white in
                // night mode and blue in day mode.
                viewModel.getBookmarkChecker()?.observe(this, Observer { isBookmarked ->
                    if (isBookmarked == null) return@Observer

                    val color = if (viewModel.isNightMode()) resources.getColor(R.color.whitefafa) else resources.getColor(
                        R.color.vsmartschool_blue
                    )

                    val bookmarkIcon = if (isBookmarked) resources.getDrawable(R.drawable.ic_pdf_bookmark_true)
                    else resources.getDrawable(R.drawable.ic_pdf_bookmark_false)
                    bookmarkIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    ivBookmark.setImageDrawable(bookmarkIcon)
                })

            } else {
                // Taken when the file or the record is missing. Only when no record value exists
                // does it open the file and store an initial record built from the extras.
                if (viewModel.getPdfBookData()?.value == null) {
                    pdfView.fromFile(viewModel.getPdfFile())
                    viewModel.storeInitialData(pdfView, bookName!!, fileName!!, userName, path, password!!)
                }
            }
        }
        )

        // Drives the viewer from the view model's page, which is changed by the buttons, the
        // seekbar and the bookmark list. It jumps without animation only when the page differs,
        // and after the first load it also hides visible controls.
        viewModel.getCurrentPageData()?.observe(this, Observer {
            if (pdfView != null && it != null) {
                if (pdfView.currentPage != it) {
                    try {
                        pdfView.jumpTo(it, false)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                    if (!isFirstLoad) {
                        if (toolbarPdf.isVisible()) {
                            hideControls()
                        }
                    }
                }
            }

        })

        // The buttons only change the view model; the current-page observer above performs the
        // jump.
        btnNext.setOnClickListener { viewModel.goToNextPage() }
        btnPrev.setOnClickListener { viewModel.goToPreviousPage() }

        // The label is one-based: progress 0 in a 12-page file reads "1 / 12". The page is
        // committed only when the drag ends, so dragging updates the label without moving the
        // viewer.
        seekbarPages.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                tvPages.text = "${progress + 1} / ${pdfView.pageCount}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                viewModel.setCurrentPage(seekbarPages.progress)
            }
        })

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Styles the controls from the stored mode before any observer has fired.
        updateControlColorMode(viewModel.isNightMode())

        // The switch only writes the mode to the view model; the night-mode observer applies it.
        switchBtnNightMode.setOnCheckedChangeListener { view, isChecked ->
            if (isChecked)
                viewModel.setNightMode(true)
            else
                viewModel.setNightMode(false)
        }

        // The current bookmark state decides between the delete and add dialogs, so
        // getBookmarkCheckerValue must be non-null by the time of a click.
        ivBookmark.setOnClickListener {
            val bookmarked = viewModel.getBookmarkCheckerValue()!!
            if (bookmarked) {
                showDeleteBookmarksDialog()
            } else
                showAddBookmarksDialog()
        }

        // Each open builds a new dialog whose listener sends the chosen page to setCurrentPage,
        // which moves the viewer through the page observer; NIGHT_MODE is passed in its arguments.
        ivBookmarkList.setOnClickListener {
            bookmarksDialog = PdfBookmarksDialog.getInstance()
            val listener = object : PdfBookmarksDialogListener {
                override fun onTurnPage(pageNumber: Int) {
                    viewModel.setCurrentPage(pageNumber)
                }
            }
            bookmarksDialog.setListener(listener)

            val args = Bundle()
            args.putBoolean("NIGHT_MODE", viewModel.isNightMode())
            bookmarksDialog.arguments = args

            bookmarksDialog.show(supportFragmentManager, "Pdf Bookmarks Dialog")
        }

        ivBack?.setOnClickListener { finish() }
    }

    private fun saveCoverPage(file: File) {
        val pdfFile = Uri.fromFile(file)
        PdfUtil.generatePdf(pdfFile, this)
    }

    /**
     * Two mirrored branches: night mode uses white tints on dark backgrounds, and day mode uses
     * blue tints on white. Both read getBookmarkCheckerValue with !!, so bookmark state must be
     * known before this runs.
     */
    private fun updateControlColorMode(isNightMode: Boolean) {
        if (isNightMode) {

            // The switch is set to match the mode passed in.
            switchBtnNightMode.setCheckedImmediatelyNoEvent(true)
            switchBtnNightMode.backColor = resources.getColorStateList(R.color.night_mode_light)

            tvTitle.setTextColor(resources.getColor(R.color.whitefafa))
            toolbarPdf.setBackgroundColor(resources.getColor(R.color.black_21))

            val arrowLeftColor = resources.getColor(R.color.whitefafa)
            val backIcon = resources.getDrawable(R.drawable.ic_arrow_left)
            backIcon.setColorFilter(arrowLeftColor, PorterDuff.Mode.SRC_ATOP)
            ivBack.setImageDrawable(backIcon)

            val bookmarkListColor = resources.getColor(R.color.whitefafa)
            val bookmarkListIcon = resources.getDrawable(R.drawable.ic_pdf_bookmark_list)
            bookmarkListIcon.setColorFilter(bookmarkListColor, PorterDuff.Mode.SRC_ATOP)
            ivBookmarkList.setImageDrawable(bookmarkListIcon)

            val bookmarked = viewModel.getBookmarkCheckerValue()!!
            val bookmarkColor = resources.getColor(R.color.whitefafa)
            val bookmarkIcon = if (bookmarked) {
                resources.getDrawable(R.drawable.ic_pdf_bookmark_true)
            } else {
                resources.getDrawable(R.drawable.ic_pdf_bookmark_false)
            }
            bookmarkIcon.setColorFilter(bookmarkColor, PorterDuff.Mode.SRC_ATOP)
            ivBookmark.setImageDrawable(bookmarkIcon)

            // The seekbar track and thumb drawables are swapped for each mode.
            seekbarPages.progressDrawable = resources.getDrawable(R.drawable.pdf_seekbar_night_school)
            seekbarPages.thumb = resources.getDrawable(R.drawable.pdf_seekbar_thumb_night_school)

            pdfView.setBackgroundColor(resources.getColor(R.color.black_22))
            tvPages?.setTextColor(resources.getColor(R.color.white))


        } else {
            switchBtnNightMode.setCheckedImmediatelyNoEvent(false)
            switchBtnNightMode.backColor = resources.getColorStateList(R.color.whitefafa)

            tvTitle.setTextColor(resources.getColor(R.color.vsmartschool_blue))
            toolbarPdf.setBackgroundColor(resources.getColor(R.color.white))

            val arrowLeftColor = resources.getColor(R.color.vsmartschool_blue)
            val backIcon = resources.getDrawable(R.drawable.ic_arrow_left)
            backIcon.setColorFilter(arrowLeftColor, PorterDuff.Mode.SRC_ATOP)
            ivBack.setImageDrawable(backIcon)

            val bookmarkListColor = resources.getColor(R.color.vsmartschool_blue)
            val bookmarkListIcon = resources.getDrawable(R.drawable.ic_pdf_bookmark_list)
            bookmarkListIcon.setColorFilter(bookmarkListColor, PorterDuff.Mode.SRC_ATOP)
            ivBookmarkList.setImageDrawable(bookmarkListIcon)

            val bookmarked = viewModel.getBookmarkCheckerValue()!!
            val bookmarkColor = resources.getColor(R.color.vsmartschool_blue)
            val bookmarkIcon = if (bookmarked) {
                resources.getDrawable(R.drawable.ic_pdf_bookmark_true)
            } else {
                resources.getDrawable(R.drawable.ic_pdf_bookmark_false)
            }
            bookmarkIcon.setColorFilter(bookmarkColor, PorterDuff.Mode.SRC_ATOP)
            ivBookmark.setImageDrawable(bookmarkIcon)

            seekbarPages.progressDrawable = resources.getDrawable(R.drawable.pdf_seekbar_school)
            seekbarPages.thumb = resources.getDrawable(R.drawable.pdf_seekbar_thumb_school)

            pdfView.setBackgroundColor(resources.getColor(R.color.white_eef0f3))
            tvPages?.setTextColor(resources.getColor(R.color.vsmartschool_gray_dark))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Toolbar visibility and the first-load flag are saved so they can be read back after
        // recreation.
        outState.putBoolean("SHOW_SEEKBAR", toolbarPdf.isVisible())
        outState.putBoolean("SHOW_FIRST_LOAD", isFirstLoad)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getBoolean("SHOW_SEEKBAR", true)
        // Carries the first-load state across recreation so the activity does not start over as if
        // it had just opened; it defaults to true if the key is absent.
        isFirstLoad = savedInstanceState.getBoolean("SHOW_FIRST_LOAD", true)
    }

    /**
     * Uses the toolbar's visibility as the state of the whole control set.
     */
    private fun toggleControls() {
        if (toolbarPdf.isVisible())
            hideControls()
        else
            showControls()
    }

    private fun hideControls() {
        // The toolbar and the bottom controls slide out for 250 ms each; fillAfter keeps the last
        // frame until the end listeners set the views to GONE.
        val slideOutTop: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        slideOutTop.duration = 250
        slideOutTop.fillAfter = true
        slideOutTop.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                toolbarPdf.hide()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        toolbarPdf.startAnimation(slideOutTop)

        // One animation is shared by the page label, seekbar and background, and its end listener
        // hides all three.
        val slideOutBottom: Animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom2)
        slideOutBottom.duration = 250
        slideOutBottom.fillAfter = true
        slideOutBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                hideSeekbarControls()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        tvPages.startAnimation(slideOutBottom)
        // The seekbar and its background are animated only for files of more than one page, since
        // a one-page seekbar is already GONE.
        if (viewModel.getTotalPages() > 1) {
            seekbarPages.startAnimation(slideOutBottom)
            viewSeekbarBg.startAnimation(slideOutBottom)
        }
    }

    private fun showControls() {
        // Mirror of hideControls with 200 ms slides. Views become VISIBLE only when the animations
        // end, so a tap during the slide-in still sees the toolbar as hidden.
        val bottomUp = AnimationUtils.loadAnimation(
            this,
            R.anim.slide_in_top
        )
        bottomUp.duration = 200
        bottomUp.fillAfter = true
        bottomUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                toolbarPdf.show()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        toolbarPdf.startAnimation(bottomUp)

        val seekbarBottomUp = AnimationUtils.loadAnimation(
            this,
            R.anim.slide_in_bottom2
        )
        seekbarBottomUp.duration = 200
        seekbarBottomUp.fillAfter = true
        seekbarBottomUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                showSeekbarControls()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })

        tvPages.startAnimation(seekbarBottomUp)
        // Same more-than-one-page rule as in hideControls.
        if (viewModel.getTotalPages() > 1) {
            seekbarPages.startAnimation(seekbarBottomUp)
            viewSeekbarBg.startAnimation(seekbarBottomUp)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Closes the reader instead of going to a parent screen.
        finish()
        return super.onSupportNavigateUp()
    }

    private fun hideSeekbarControls() {
        // The seekbar is changed only when there is more than one page, so a one-page file keeps
        // the GONE state set in onLoad.
        if (viewModel.getTotalPages() > 1) {
            seekbarPages.visibility = View.GONE
        }
        tvPages.visibility = View.GONE
        viewSeekbarBg.visibility = View.GONE
    }

    private fun showSeekbarControls() {
        // Mirrors hideSeekbarControls; a one-page file never gets its seekbar back.
        if (viewModel.getTotalPages() > 1) {
            seekbarPages.visibility = View.VISIBLE
        }
        tvPages.visibility = View.VISIBLE
        viewSeekbarBg.visibility = View.VISIBLE
    }

    /**
     * Non-cancelable prompt: OK passes the text to viewModel.setPassword, with an empty field
     * giving "", and Cancel closes the activity. Margins and padding are raw pixel values.
     */
    private fun showPasswordDialog() {
        val builder = AlertDialog.Builder(this)

        val layout = LinearLayout(this)
        val editText = EditText(this)

        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
            setMargins(12, 5, 12, 5)
        }
        layout.setPadding(12, 5, 12, 5)

        editText.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
            setMargins(12, 5, 12, 5)
        }
        editText.setPadding(12, 5, 12, 5)
        layout.addView(editText)

        builder.setCancelable(false)
        builder.setTitle(getString(R.string.enter_password))
        builder.setView(layout)

        builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
            if (editText.text.toString().isEmpty())
                viewModel.setPassword("")
            else
                viewModel.setPassword(editText.text.toString())
        }

        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            finish()
        }

        builder.show()
    }

    /**
     * The name is one line of plain text and may be empty; the bookmark is stored for the view
     * model's current page.
     */
    private fun showAddBookmarksDialog() {
        val builder = AlertDialog.Builder(this)

        val layout = LinearLayout(this)
        val editText = EditText(this)

        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
            setMargins(12, 5, 12, 5)
        }
        layout.setPadding(12, 5, 12, 5)

        editText.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
            setMargins(12, 5, 12, 5)
        }
        editText.setPadding(12, 5, 12, 5)
        editText.maxLines = 1
        editText.inputType = InputType.TYPE_CLASS_TEXT
        layout.addView(editText)

        builder.setTitle(getString(R.string.add_bookmark))
        builder.setView(layout)

        builder.setPositiveButton(getString(R.string.add)){ dialog, which ->
            val bookmarkName = editText.text.toString()
            viewModel.addBookmark(bookmarkName, viewModel.getCurrentPage())
        }

        builder.setNegativeButton(getString(R.string.cancel)){ dialog, which ->

        }

        builder.show()
    }

    /**
     * Confirms removal; deleteBookmark takes no page, so the view model decides which bookmark to
     * remove from its own state.
     */
    private fun showDeleteBookmarksDialog() {
        val builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.add_bookmark))
        builder.setMessage(getString(R.string.msg_remove_bookmark))

        builder.setPositiveButton(getString(R.string.yes)){ dialog, which ->
            viewModel.deleteBookmark()
        }

        builder.setNegativeButton(getString(R.string.no)){ dialog, which ->

        }

        builder.show()
    }

    /**
     * Member extensions; for SeekBar and Toolbar receivers, Kotlin picks these more specific
     * versions over the View ones.
     */
    private fun SeekBar.isVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }


    /**
     * Visibility
     */
    private fun Toolbar.hide() {
        visibility = View.GONE
    }

    private fun Toolbar.show() {
        visibility = View.VISIBLE
    }

    private fun Toolbar.isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Generic View versions, used here on the seekbar background view.
     */
    private fun View.hide() {
        visibility = View.GONE
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    private fun View.isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

}
