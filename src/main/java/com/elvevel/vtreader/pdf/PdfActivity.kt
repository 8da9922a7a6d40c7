/*
 * Shows a PDF book full-screen in a PDFView, with a sliding toolbar, a page seekbar, a night-mode
 * switch and bookmark controls, all driven by PdfViewModel. onCreate injects dependencies and
 * creates the view model, then initViews observes the book record: with no record it asks the view
 * model to store initial data, and with one it configures and loads the PDFView at the saved page.
 * Page position travels both ways: PDFView callbacks write the page into the view model, and the
 * view model's current-page LiveData moves the view, so buttons, seekbar and bookmark list only
 * set the page in the view model. The isFirstLoad flag, shared by these callbacks and kept across
 * recreation, stops the first page event from hiding the controls. The activity returns result
 * code 1156 with author, title and, when a cover is newly rendered, a cover path.
 */
package com.elvevel.vtreader.pdf

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.shockwave.pdfium.PdfPasswordException
import com.elvevel.vtreader.R
import com.elvevel.vtreader.core.PdfViewModel
import com.elvevel.vtreader.core.util.FileUtil

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_pdf.*

import timber.log.Timber

/**
 * Implements HasSupportFragmentInjector so that fragments hosted here, such as dialogs, can be
 * injected through fragmentDispatchingAndroidInjector.
 */
class PdfActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreate before initViews runs; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PdfViewModel

    /**
     * Stays true until the first page-change event has been handled, so the page change caused by
     * opening at the saved page does not slide the controls away. It is saved and restored with
     * the instance state.
     */
    private var isFirstLoad = true

    /**
     * Replaced by a fresh instance each time the bookmark list icon is tapped, so this initial
     * instance only fills the field until then.
     */
    private var bookmarksDialog: PdfBookmarksDialog = PdfBookmarksDialog.getInstance()

    /**
     * Keys for the intent extras read in initViews.
     */
    companion object {
        const val INTENT_FILE_PATH = "PATH"
        const val INTENT_FILENAME = "FILENAME"
        const val INTENT_BOOKNAME = "BOOKNAME"
        const val INTENT_PASSWORD = "PASSWORD"
        const val INTENT_USERNAME = "USERNAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before the view
        // model is requested below and before any restored fragments ask for injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        // Scoped to this activity, so the view model and its LiveData outlive a configuration
        // change such as rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PdfViewModel::class.java)
        initViews()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    override fun onPause() {
        super.onPause()
        // Persists the page the view model holds, not the PDFView's own page; the two are kept
        // equal by the page-change callback and the current-page observer.
        viewModel.storeCurrentPageData(viewModel.getCurrentPage())
    }

    /**
     * Passed to PDFView as its scroll handle purely to keep the seekbar in step with the document;
     * the show and hide callbacks do nothing because the activity animates its own controls.
     */
    private val scrollHandler = object : ScrollHandle {
        override fun setPageNum(pageNumber: Int) {
            // Treats the incoming number as 1-based while the seekbar is 0-based: page number 5
            // becomes progress 4, and 0 or below clamps to 0.
            seekbarPages.progress = if (pageNumber > 0) pageNumber - 1 else 0
        }

        override fun hide() {
        }

        override fun show() {
        }

        override fun shown(): Boolean {
            return toolbarPdf.isVisible()
        }

        override fun hideDelayed() {
        }

        override fun destroyLayout() {
        }

        override fun setScroll(position: Float) {
        }

        // Sizes the seekbar so each step is one page: a 10-page document gives max 9, and an empty
        // one gives max 0. A negative current page is clamped to progress 0.
        override fun setupLayout(pdfView: PDFView?) {
            pdfView?.let {
                seekbarPages.max = if (pdfView.pageCount > 0) pdfView.pageCount - 1 else 0
                seekbarPages.progress = if (pdfView.currentPage >= 0) pdfView.currentPage else 0
            }
        }

    }


    /**
     * Reads the intent extras, registers the LiveData observers and wires every control listener;
     * it relies on viewModel already being set.
     */
    private fun initViews() {
        // The defaults only apply when the extras bundle exists but lacks a key; with no bundle at
        // all these values are null and the !! uses below throw.
        val filePath = intent.extras?.getString(INTENT_FILE_PATH, "")
        val filename = intent.extras?.getString(INTENT_FILENAME, "")
        val book_name = intent.extras?.getString(INTENT_BOOKNAME, "")
        val password = intent.extras?.getString(INTENT_PASSWORD, "")
        val username = intent.extras?.getString(INTENT_USERNAME, "VTReader")

        // Fires for each emission of the stored book record. With both a record and a file it
        // opens the PDF; with no stored value yet it hands the intent values to storeInitialData
        // instead.
        viewModel.getPdfBookData(username!!, filePath!!)?.observe(this, Observer {
            if(viewModel.getPdfFile()!=null && it != null)  {
                val currentPage = it.currentPage
                // The saved page is passed unchanged as PDFView's default page, the same 0-based
                // index the page-change callback stores.
                val insets = currentPage
                try {
                    // Shared by the onLoad callback and the cover block below; both call setResult
                    // with this same Intent, so whichever runs later returns every extra put so
                    // far.
                    val resultIntent = Intent()
                    // Horizontal swipes with page snap and fling move one whole page at a time,
                    // and the password comes from the stored record rather than the intent.
                    pdfView.fromFile(viewModel.getPdfFile())
                            .spacing(25)
                            .enableSwipe(true)
                            .swipeHorizontal(true)
                            .enableDoubletap(true)
                            .defaultPage(insets)
                            .enableAnnotationRendering(false)
                            .scrollHandle(scrollHandler)
                            .enableAntialiasing(true)
                            .autoSpacing(false)
                            .pageFitPolicy(FitPolicy.BOTH) // mode to fit pages in the view
                            .pageSnap(true)
                            .pageFling(true)
                            .nightMode(viewModel.isNightMode())
                            .password(it.password)
                            .onLoad { _ ->
                                viewModel.setTotalPages(pdfView.pageCount)
                                // A single-page document has no use for the seekbar, whose max
                                // would be 0; the hide and show helpers also skip the seekbar in
                                // that case so it stays hidden.
                                if (pdfView.pageCount == 1) {
                                    seekbarPages.visibility = View.GONE
                                }
                                // Hands the table of contents to the view model once the document
                                // has been decoded.
                                viewModel.setToc(pdfView.tableOfContents)
                                // Document metadata is only available once the load has completed.
                                resultIntent.apply {
                                    // Author and title are put only when present and non-empty, so
                                    // the caller may receive neither.
                                    pdfView.documentMeta?.let {
                                        if(pdfView.documentMeta.author!=null && pdfView.documentMeta.author.isNotEmpty()) {
                                            putExtra("AUTHOR", pdfView.documentMeta.author ?: "")
                                        }

                                        if(pdfView.documentMeta.title!=null && pdfView.documentMeta.title.isNotEmpty()) {
                                            putExtra("TITLE", pdfView.documentMeta.title ?: "")
                                        }
                                    }
                                    // Returns result code 1156 with whatever metadata and cover
                                    // extras have been gathered.
                                    setResult(1156, this)
                                }
                            }.onTap {
                                // Returning true consumes the tap after showing or hiding the
                                // controls.
                                toggleControls()
                                true
                            }.onPageChange { page, pageCount ->
                                if(viewModel.getCurrentPage()!=page){
                                    viewModel.setCurrentPage(page)
                                    // After the first event a page change hides visible controls;
                                    // the first event, from opening at the default page, only
                                    // clears the flag.
                                    if(!isFirstLoad){
                                        if(toolbarPdf.isVisible()){
                                            hideControls()
                                        } else {
                                            isFirstLoad = false
                                        }
                                    } else {
                                        isFirstLoad = false
                                    }
                                }
                                // Keeps the view model's page count equal to PDFView's, which the
                                // control helpers use to decide whether the seekbar exists.
                                if(viewModel.getTotalPages() != pageCount){
                                    viewModel.setTotalPages(pageCount)
                                }
                                // Refreshes the bookmark state for the new page; the bookmark
                                // observer below redraws the icon from it.
                                viewModel.checkBookmark(page)
                            }.onError { t ->
                                if(t is PdfPasswordException) {
                                    showPasswordDialog()
                                } else {
                                    Toast.makeText(this, "PDF Error!", Toast.LENGTH_LONG).show()
                                    finish()
                                }
                            }.load()
                    resultIntent.apply {
                        Timber.d("Path: ${it.path}")
                        // Each book gets its own cover folder named after its record id under the
                        // cover folder, e.g. id 7 gives a path ending in "/7".
                        val folderLocation = FileUtil.getRootDirectory(this@PdfActivity)+FileUtil.PDF_COVER_FOLDER+"/"+it.id
                        val folder = File(folderLocation)
                        if(!folder.exists()){
                            folder.mkdirs()
                        }

                        val fileUrl = "$folderLocation/cover.jpg"
                        // A cover is rendered only when cover.jpg is not already there, so
                        // COVER_URL is put only on an open that actually produced a new cover.
                        if(!(File(fileUrl).exists())){
                            val uri = Uri.fromFile(File(it.path))
                            val pdfBitmap = PdfUtil.generatePdf(uri, this@PdfActivity)
                            if(pdfBitmap!=null){
                                val coverUrl = FileUtil.saveBitmapToStorage(pdfBitmap, folderLocation)
                                // The extra is added only if the saved file really exists on disk.
                                if(File(coverUrl).exists()){
                                    putExtra("COVER_URL", coverUrl ?: "")
                                }
                            }
                        }

                        setResult(1156, this)
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }

                tvTitle.text = it.title
                // A non-null night-mode value is applied to PDFView and pages are reloaded so they
                // re-render in the new colors. For the controls a null value counts as day mode.
                viewModel.getisNightModeData()?.observe(this, Observer { nightMode ->
                    if(pdfView != null){
                        if(nightMode!=null) {
                            pdfView.setNightMode(nightMode)
                            pdfView.loadPages()
                        }
                    }

                    if(nightMode!=null && nightMode){
                        updateControlColorMode(true)
                    } else {
                        updateControlColorMode(false)
                    }
                })

                // Redraws the bookmark icon as filled or outlined for the current page, tinted to
                // match the current night-mode setting.
                viewModel.getBookmarkChecker()?.observe(this, Observer {
                    if(it!=null) {
                        val color = if(viewModel.isNightMode()) resources.getColor(R.color.whitefafa)
                        else resources.getColor(R.color.blue_vsmart)
                        val drawable = if(it) resources.getDrawable(R.drawable.ic_pdf_bookmark_true)
                        else resources.getDrawable(R.drawable.ic_pdf_bookmark_false)
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        ivBookmark.setImageDrawable(drawable)
                    }
                })

            } else if(viewModel.getPdfBookData()?.value == null) {
                // Runs only when the view model holds no book data yet; the !! on the intent
                // values throws if any of them is null.
                pdfView.fromFile(viewModel.getPdfFile())
                viewModel.storeInitialData(pdfView, book_name!!, filename!!, username, filePath, password!!)
            }
        })

        // Applies page changes made through the view model (buttons, seekbar, bookmark list) to
        // PDFView, jumping without animation only when the pages differ. After the first load it
        // also hides visible controls.
        viewModel.getCurrentPageData()?.observe(this, Observer {
            if(pdfView!=null && it != null && pdfView.currentPage != it) {
                try {
                    pdfView.jumpTo(it, false)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
                if(!isFirstLoad) {
                    if(toolbarPdf.isVisible()){
                        hideControls()

                    }
                }
            }
        })

        // Buttons only change the view model's page; the current-page observer then moves PDFView.
        btnNext.setOnClickListener {
            viewModel.goToNextPage()
        }

        btnPrev.setOnClickListener {
            viewModel.goToPreviousPage()
        }

        seekbarPages.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Shows a 1-based label while dragging: progress 0 in a 12-page document reads "1 /
            // 12".
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                tvPages.text = "${(progress+1)} / ${pdfView.pageCount}"
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            // The page is committed only when the thumb is released, so dragging changes the label
            // but not the document.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                viewModel.setCurrentPage(seekbarPages.progress)
            }

        })

        setSupportActionBar(toolbarPdf)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Colors the controls from the stored setting straight away instead of waiting for the
        // night-mode LiveData to emit.
        updateControlColorMode(viewModel.isNightMode())

        // The switch only writes to the view model; the night-mode observer then recolors the view
        // and controls.
        switchBtnNightMode.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNightMode(isChecked)
        }

        ivBookmark.setOnClickListener {
            // A bookmarked page offers removal, any other page asks for a bookmark name; the !!
            // throws if the bookmark state has no value yet.
            if(viewModel.getBookmarkCheckerValue()!!)
                showDeleteBookmarksDialog()
            else
                showAddBookmarksDialog()
        }

        ivBookmarkList.setOnClickListener {
            // A new dialog is built on every tap; choosing a bookmark sets the view model's page,
            // and the current-page observer turns PDFView there.
            bookmarksDialog = PdfBookmarksDialog.getInstance()
            bookmarksDialog.setListener(object : PdfBookmarksDialogListener {
                override fun onTurnPage(pageNumber: Int) {
                    viewModel.setCurrentPage(pageNumber)
                }

            })

            val bundle = Bundle()
            // The dialog receives the night-mode setting through its arguments.
            bundle.putBoolean("NIGHT_MODE", viewModel.isNightMode())
            bookmarksDialog.arguments = bundle
            bookmarksDialog?.show(supportFragmentManager, "Pdf Bookmarks Dialog")
        }

    }

    private fun saveCoverPage(file: File) {
        val uri = Uri.fromFile(file)

        PdfUtil.generatePdf(uri, this@PdfActivity)
    }

    /**
     * Recolors toolbar, title, up arrow, bookmark icons, seekbar and the PDFView background for
     * night or day mode. It reads the bookmark state with !!, so that state must already hold a
     * value.
     */
    private fun updateControlColorMode(nightMode: Boolean) {
        if(nightMode){
            // The switch is set through setCheckedImmediatelyNoEvent rather than isChecked, which
            // keeps it matched to the mode being drawn.
            switchBtnNightMode.setCheckedImmediatelyNoEvent(true)
            switchBtnNightMode.setBackColor(resources.getColorStateList(R.color.night_mode_light))
            tvTitle.setTextColor(resources.getColor(R.color.whitefafa))
            toolbarPdf.setBackgroundColor(resources.getColor(R.color.night_mode))

            val drawableBack = resources.getDrawable(R.drawable.ic_arrow_left)
            drawableBack.setColorFilter(resources.getColor(R.color.whitefafa), PorterDuff.Mode.SRC_ATOP)
            supportActionBar?.setHomeAsUpIndicator(drawableBack)

            val drawableBookmarkList = resources.getDrawable(R.drawable.ic_pdf_bookmark_list)
            drawableBookmarkList.setColorFilter(resources.getColor(R.color.whitefafa), PorterDuff.Mode.SRC_ATOP)
            ivBookmarkList.setImageDrawable(drawableBookmarkList)

            val isBookmarked = viewModel.getBookmarkCheckerValue()!!
            val drawableBookmark = if(isBookmarked) resources.getDrawable(R.drawable.ic_pdf_bookmark_true)
                                        else resources.getDrawable(R.drawable.ic_pdf_bookmark_false)
            drawableBookmark.setColorFilter(resources.getColor(R.color.whitefafa), PorterDuff.Mode.SRC_ATOP)
            ivBookmark.setImageDrawable(drawableBookmark)

            seekbarPages.progressDrawable = resources.getDrawable(R.drawable.pdf_seekbar_night)
            seekbarPages.thumb = resources.getDrawable(R.drawable.pdf_seekbar_thumb_night)

            pdfView.setBackgroundColor(resources.getColor(R.color.night_mode_light))
        } else {
            switchBtnNightMode.setCheckedImmediatelyNoEvent(false)
            switchBtnNightMode.setBackColor(resources.getColorStateList(R.color.grey_dark2))
            tvTitle.setTextColor(resources.getColor(R.color.blue_vsmart))
            toolbarPdf.setBackgroundColor(resources.getColor(R.color.whitefafa))

            val drawableBack = resources.getDrawable(R.drawable.ic_back_small)
            drawableBack.setColorFilter(resources.getColor(R.color.blue_vsmart), PorterDuff.Mode.SRC_ATOP)
            supportActionBar?.setHomeAsUpIndicator(drawableBack)

            val drawableBookmarkList = resources.getDrawable(R.drawable.ic_pdf_bookmark_list)
            drawableBookmarkList.setColorFilter(resources.getColor(R.color.blue_vsmart), PorterDuff.Mode.SRC_ATOP)
            ivBookmarkList.setImageDrawable(drawableBookmarkList)

            val isBookmarked = viewModel.getBookmarkCheckerValue()!!
            val drawableBookmark = if(isBookmarked) resources.getDrawable(R.drawable.ic_pdf_bookmark_true)
                                        else resources.getDrawable(R.drawable.ic_pdf_bookmark_false)
            drawableBookmark.setColorFilter(resources.getColor(R.color.blue_vsmart), PorterDuff.Mode.SRC_ATOP)
            ivBookmark.setImageDrawable(drawableBookmark)

            seekbarPages.progressDrawable = resources.getDrawable(R.drawable.pdf_seekbar)
            seekbarPages.thumb = resources.getDrawable(R.drawable.pdf_seekbar_thumb)

            pdfView.setBackgroundColor(resources.getColor(R.color.grey_dark2))
        }
    }

    /**
     * Stores toolbar visibility and the isFirstLoad flag so they can be read back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("SHOW_SEEKBAR", toolbarPdf.isVisible())
        outState.putBoolean("SHOW_FIRST_LOAD", isFirstLoad)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getBoolean("SHOW_SEEKBAR", true)
        // Restores the flag, defaulting to true when the key is absent.
        isFirstLoad = savedInstanceState.getBoolean("SHOW_FIRST_LOAD", true)
    }

    /**
     * Toolbar visibility is the single source of truth for whether the controls count as shown.
     */
    private fun toggleControls() {
        if(toolbarPdf.isVisible()){
            hideControls()
        } else {
            showControls()
        }
    }

    /**
     * Slides the toolbar up and the page controls down over 250 ms. fillAfter keeps them
     * off-screen until each animation's end listener sets them to GONE.
     */
    private fun hideControls() {
        val slide_top = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)
        slide_top.duration = 250
        slide_top.fillAfter = true
        slide_top.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                toolbarPdf.hide()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        toolbarPdf.startAnimation(slide_top)

        // One animation instance is shared by the page label, seekbar and its background; its end
        // listener hides all three at once.
        val slide_bottom = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom2)
        slide_bottom.duration = 250
        slide_bottom.fillAfter = true
        slide_bottom.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                hideSeekbarControls()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        tvPages.startAnimation(slide_bottom)
        // The seekbar is animated only for multi-page documents, since it stays hidden for a
        // single page.
        if(viewModel.getTotalPages()>1) {
            seekbarPages.startAnimation(slide_bottom)
            viewSeekbarBg.startAnimation(slide_bottom)
        }
    }

    /**
     * Mirrors hideControls with 200 ms slide-in animations; the toolbar and page controls become
     * VISIBLE only when their animations end.
     */
    private fun showControls() {
        val slide_top = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        slide_top.duration = 200
        slide_top.fillAfter = true
        slide_top.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                toolbarPdf.show()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        toolbarPdf.startAnimation(slide_top)

        val slide_bottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom2)
        slide_bottom.duration = 200
        slide_bottom.fillAfter = true
        slide_bottom.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                showSeekbarControls()
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
        tvPages.startAnimation(slide_bottom)
        if(viewModel.getTotalPages()>1) {
            seekbarPages.startAnimation(slide_bottom)
            viewSeekbarBg.startAnimation(slide_bottom)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes the viewer instead of going to a parent activity.
        finish()
        return super.onSupportNavigateUp()
    }

    private fun hideSeekbarControls() {
        // The seekbar is touched only for multi-page documents, so a single-page book keeps the
        // GONE set during load.
        if(viewModel.getTotalPages()>1) seekbarPages.visibility = View.GONE
        tvPages.visibility = View.GONE
        viewSeekbarBg.visibility = View.GONE
    }

    private fun showSeekbarControls() {
        if(viewModel.getTotalPages()>1) seekbarPages.visibility = View.VISIBLE
        tvPages.visibility = View.VISIBLE
        viewSeekbarBg.visibility = View.VISIBLE
    }

    /**
     * Asks for the document password in a dialog that cannot be dismissed by tapping outside; OK
     * passes the text to the view model, empty input as an empty string, and Cancel closes the
     * viewer.
     */
    private fun showPasswordDialog() {
        val builder = AlertDialog.Builder(this)
        val container = LinearLayout(this)
        val editText = EditText(this)

        val containerParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        containerParams.gravity = Gravity.CENTER
        // Margins and padding here are raw pixels, not density-independent units.
        containerParams.setMargins(12, 5, 12, 5)
        container.layoutParams = containerParams
        container.setPadding(12, 5, 12, 5)

        val edittextParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        edittextParams.gravity = Gravity.CENTER
        edittextParams.setMargins(12, 5, 12, 5)
        editText.layoutParams = edittextParams
        editText.setPadding(12, 5, 12, 5)

        container.addView(editText)

        builder.setCancelable(false)

        builder.setTitle(getString(R.string.enter_password))
        builder.setView(container)

        builder.setPositiveButton(getString(R.string.ok), { dialog, _ ->
            var isBlank = if (editText.text.toString().isEmpty()) true else false

            if (!isBlank) {
                viewModel.setPassword(editText.text.toString())
            } else {
                viewModel.setPassword("")
            }
        })

        builder.setNegativeButton(getString(R.string.cancel), { dialog, _ ->
            finish()
        })

        builder.show()
    }

    /**
     * Asks for a single-line bookmark name and stores it for the view model's current page; an
     * empty name is accepted as typed.
     */
    private fun showAddBookmarksDialog() {
        val builder = AlertDialog.Builder(this)
        val container = LinearLayout(this)
        val editText = EditText(this)

        val containerParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        containerParams.gravity = Gravity.CENTER
        containerParams.setMargins(12, 5, 12, 5)
        container.layoutParams = containerParams
        container.setPadding(12, 5, 12, 5)

        val edittextParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        edittextParams.gravity = Gravity.CENTER
        edittextParams.setMargins(12, 5, 12, 5)
        editText.layoutParams = edittextParams
        editText.setPadding(12, 5, 12, 5)
        editText.maxLines = 1
        editText.inputType = InputType.TYPE_CLASS_TEXT

        container.addView(editText)

        builder.setTitle(getString(R.string.add_bookmark))
        builder.setView(container)

        builder.setPositiveButton(getString(R.string.add), { dialog, _ ->
            val name = editText.text.toString()
            viewModel.addBookmark(name, viewModel.getCurrentPage())
        })

        builder.setNegativeButton(getString(R.string.cancel), { dialog, _ ->
        })

        builder.show()
    }

    /**
     * Confirms removal and calls deleteBookmark without a page; the view model decides which
     * bookmark that is.
     */
    private fun showDeleteBookmarksDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.add_bookmark))
        builder.setMessage(getString(R.string.msg_remove_bookmark))

        builder.setPositiveButton(getString(R.string.yes), { dialog, _ ->
            viewModel.deleteBookmark()
        })

        builder.setNegativeButton(getString(R.string.no), { dialog, _ ->
        })

        builder.show()
    }

    /* EXTENSION FUNCTIONS */
    private fun SeekBar.isVisible(): Boolean {
        return this.visibility == View.VISIBLE
    }

    private fun Toolbar.hide() {
        // GONE rather than INVISIBLE, so the toolbar gives up its layout space while hidden.
        visibility = View.GONE
    }

    private fun Toolbar.show() {
        visibility = View.VISIBLE
    }

    private fun Toolbar.isVisible(): Boolean {
        // Every show-or-hide decision in this activity reads toolbar visibility through this
        // check.
        return visibility == View.VISIBLE
    }

}
