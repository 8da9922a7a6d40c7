/*
 * Shows one chapter (a spine link) of a book inside a pager-style reader and passes rendering to a
 * ContentViewManager that is built once the view exists. The fragment reads its book id, chapter
 * position, spine and last-page flag from arguments written by the newInstance factories. It
 * shares a ReaderViewModel scoped to the host activity, so every page fragment sees the same
 * chapter index, page settings, highlights and drawing state. While resumed, it watches the
 * chapter index and reloads only when that index names its own position. Callbacks from the
 * content view are answered from the view model or forwarded to the ReaderFragmentCallback set
 * through setChapterHrefListener.
 */
package com.elvevel.vtreader.core.view.reader

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.folioreader.model.DisplayUnit
import com.elvevel.vtreader.core.R
import com.elvevel.vtreader.core.ReaderViewModel
import com.elvevel.vtreader.core.model.ChapterIndex
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.util.HighlightUtil
import com.elvevel.vtreader.core.util.UiUtil
import dagger.android.support.AndroidSupportInjection
import java.net.URLEncoder
import java.util.Calendar
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import org.readium.r2_streamer.model.publication.link.Link
import timber.log.Timber

class PageFragment : Fragment(), PageFragmentCallback, ContentViewManagerListener {

    /**
     * Read from the arguments in onViewCreated; stays 0 when the factory did not store a book id.
     */
    private var bookId: Int = 0
    /**
     * Chapter index of this fragment; it is matched against ChapterIndex.chapterNumber and used as
     * the key for highlighted words, subtopic ids and drawings.
     */
    private var position: Int = 0
    private var pageName: String = ""
    private var isLastPage: Boolean = false
    private var spine: Link? = null
    /**
     * Null until onViewCreated runs, which is why the sub-page and canvas getters return 0, false
     * or null before then.
     */
    private var contentViewManager: ContentViewManager? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    internal lateinit var viewModel: ReaderViewModel
    /**
     * Every forwarding callback below does nothing while this is null, until
     * setChapterHrefListener is called.
     */
    private var listener: ReaderFragmentCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onViewCreated reads viewModelFactory; otherwise the
        // lateinit access throws.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Keep this fragment instance across configuration changes
        retainInstance = true


        // The view is inflated without a parent, and the fragment framework attaches the returned
        // root itself.
        val  root = View.inflate(activity!!, R.layout.fragment_page, null)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the activity as scope gives all page fragments of the reader one shared
        // ReaderViewModel instance.
        viewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(ReaderViewModel::class.java)
        // The fragment is passed as both owner and listener; a null encryption flag from the view
        // model is treated as false.
        contentViewManager = ContentViewManager(this, view, activity!!, this, viewModel.isEncryptedEpub() ?: false)
        if (arguments != null) {

            isLastPage = arguments!!.getBoolean(KEY_IS_LAST_CHAPTER, false)
            // Only the five-argument factory sets this flag, and then the saved sub-page (default
            // 0) is pushed into the view model before any load.
            if (isLastPage) {
                val lastPage = arguments!!.getInt(KEY_LAST_PAGE, 0)
                viewModel.setSubPageIndex(lastPage)
            }

            bookId = arguments!!.getInt(KEY_FRAGMENT_BOOKID)
            Timber.d("BOOK ID: " + bookId!!)

            position = arguments!!.getInt(KEY_FRAGMENT_POSITION, 0)
            Timber.d("POSITION: " + position!!)

            spine = arguments?.getSerializable(KEY_FRAGMENT_SPINE) as Link
            Timber.d("SPINE: " + spine!!)

            // Bundle.getString with a default also returns "" when the stored spine id was null.
            pageName = arguments!!.getString(KEY_FRAGMENT_PAGE_NAME, "")
            Timber.d("PAGE NAME: " + pageName!!)

            // Tied to the view lifecycle, so the observer stops when the view is destroyed; each
            // emission makes the manager re-apply highlights from the saved list.
            viewModel.getHighlights(bookId).observe(viewLifecycleOwner, Observer { list ->
                if (list != null && list.size > 0) {
                    Timber.d("Highlights List " + spine?.href + " " + position + ": " + list.size + " item/s")
                    for (data in list) {
                        Timber.d("Highlight " + data.content + " " + data.rangy)
                    }
                } else {
                    Timber.d("Highlights List is empty: " + spine?.href + " " + position)
                }

                if (contentViewManager != null) {
                    contentViewManager!!.loadHighlights()
                }
            })
            // Each change of the drawing flag shows or hides the drawing canvas.
            viewModel.isDisplayDrawing().observe(
                    viewLifecycleOwner,
                    Observer{ bool ->
                        if(contentViewManager != null) {
                            contentViewManager?.showCanvas(bool!!)
                        }
                    }
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("rotated", true)
    }

    override fun onResume() {
        super.onResume()
        // Added in onResume and removed in onPause, so the fragment holds one chapter-index
        // observer only while it is resumed. With chapterNumber 3, only the fragment whose
        // position is 3 loads page it.pageNumber; every other fragment drops its settings
        // observers so a settings change does not reload it.
        viewModel.getChapterIndexData().observe(this, Observer<ChapterIndex> {
            if (it.chapterNumber == position) {
                contentViewManager?.pageNo = it.pageNumber
                // Each settings emission shows the loading indicator and reloads the page with the
                // current book, settings and highlighted word for this chapter.
                viewModel.getPageSettings()?.observe(this, Observer<PageSettings> { settings ->

                    displayLoading(true)
                    contentViewManager?.loadPage(
                            spine,
                            viewModel.getLiveVtBook()?.value,
                            settings!!, viewModel.getHighlightedWords(position),
                            it.goToPage,
                            true, it.pageNumber)
                })
            } else {
                viewModel.getPageSettings()?.removeObservers(this)
            }
        })

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the observers registered in onResume, so a paused fragment neither reloads
        // nor reacts to setting changes.
        viewModel.getPageSettings()?.removeObservers(this)
        viewModel.getChapterIndexData()?.removeObservers(this)

    }

    override fun getCurrentSubPage(): Int {
        return if (contentViewManager == null) 0 else contentViewManager!!.getCurrentSubPage()
    }

    override fun getSubPageCount(): Int {
        return if (contentViewManager == null) 0 else contentViewManager!!.getSubPageCount()
    }

    override fun goToPreviousSubPage(): Boolean {
        return contentViewManager?.goToPreviousSubPage() ?: false
    }

    override fun goToNextSubPage(): Boolean {
        return contentViewManager?.goToNextSubPage() ?: false
    }

    override fun updateChapterIndex(pageNumber: Int) {
    }

    /**
     * Bookmark state is looked up by spine href, chapter position and sub-page; nothing happens
     * while the spine is null.
     */
    override fun checkBookmark(subPage: Int) {
        if (spine != null) {
            viewModel.checkifBookmarked(spine!!.href, position, subPage)
        }
    }

    /**
     * The view model reports the drawing status and data through the callback, which is applied to
     * the canvas only if the manager exists.
     */
    override fun checkDrawing(subPage: Int) {
        if(spine != null) {
            viewModel.checkDrawing(position, subPage) { status, drawing ->
                Timber.d("PAGE FRAGMENT: CHECK DRAWING")
                contentViewManager?.let {
                    it.updateCanvas(status, drawing)
                }
            }
        }
    }

    /**
     * Same lookup as checkDrawing, but public so the reader fragment can call it directly.
     */
    fun checkReaderFragmentDrawing(subPage: Int) {
        if(spine != null) {
            viewModel.checkDrawing(position, subPage) { status, drawing ->
                Timber.d("READER FRAGMENT: CHECK DRAWING")
                contentViewManager?.let {
                    it.updateCanvas(status, drawing)
                }
            }
        }
    }

    /**
     * Reads position and spine again from the arguments, then reloads using the page index stored
     * in the view model. The page settings LiveData must already hold a value, because the `!!`
     * throws otherwise.
     */
    override fun goToSubPage(page: Int) {

        if (arguments != null) {
            position = arguments!!.getInt(KEY_FRAGMENT_POSITION, 0)

            val link = arguments?.getSerializable(KEY_FRAGMENT_SPINE) as Link
            spine = link
            contentViewManager?.let {
                it.loadPage(
                    link,
                    viewModel.getLiveVtBook()?.value,
                    viewModel.getPageSettings()?.value!!,
                    viewModel.getHighlightedWords(position),
                    viewModel.getPageIndex(),
                    true, 0
                )
            }
        }
    }

    override fun collapseMainMenu() {
        listener?.collapseMainMenu()
    }


    fun setChapterHrefListener(listener: ReaderFragmentCallback?) {
        this.listener = listener
    }

    /**
     * Null before the view is created, because the canvas belongs to the ContentViewManager.
     */
    fun getVibeCanvas(): VibeCanvas? {
        return if(contentViewManager == null) null else contentViewManager?.canvas
    }

    override fun getChapterHref(href: String) {
        Timber.d("HREF -----> $href")
        if (listener != null) {
            listener!!.getChapterLink(href)
        }
    }

    override fun getViewportRect(unit: DisplayUnit): Rect? {
        return listener?.getViewportRect(unit)
    }

    /**
     * Expects JSON with "rangy", "content" and "color" keys. The new rangy is merged with the old
     * one (after HighlightUtil.removeDuplicate on '$'), and start and end are taken from the
     * merged string. Book id falls back to -1 and href and title fall back to "". The method
     * returns the new rangy rather than the merged one. Bad JSON or a missing key saves nothing
     * and returns "".
     */
    override fun storeHighlight(newRangy: String, oldRangy: String): String {
        try {

            Timber.d("Storing highlight: new ----> " + newRangy + " old -----> " + HighlightUtil.removeDuplicate('$', oldRangy))
            val jsonObject = JSONObject(newRangy)
            val rangy = jsonObject.getString("rangy")
            val textContent = jsonObject.getString("content")
            val type = jsonObject.getString("color")

            val rangyString = HighlightUtil.getRangyString(rangy, HighlightUtil.removeDuplicate(
                    '$', oldRangy))
            Timber.d("rangyString = $rangyString")

            val highlightData = HighlightData()
            highlightData.content = textContent
            highlightData.type = type
            Timber.tag("DEVLOG").d("Chapter Position: $position")
            highlightData.chapterIndex = position
            highlightData.bookId = viewModel.getLiveVtBook()?.value?.id?: -1
            highlightData.start = HighlightUtil.getStart(rangyString)
            highlightData.end = HighlightUtil.getEnd(rangyString)
            highlightData.rangy = rangyString
            highlightData.href = spine?.href?: ""
            highlightData.note = ""
            highlightData.chapterTitle = spine?.chapterTitle?: ""
            highlightData.dateCreated = Calendar.getInstance().time
            viewModel.saveHighlights(highlightData)
            return rangy

        } catch (e: JSONException) {
            e.printStackTrace()
            Timber.e("failed to store Highlight Data")
        }

        return ""
    }

    override fun getExistingRangy(): String? {
        // A missing spine or href is looked up as an empty href.
        return viewModel.getRangyByHref(bookId, if(spine?.href == null) "" else spine!!.href!!)
    }

    override fun getSubtopicId(): String? {

        return viewModel.getSubtopicId(position)
    }



    /**
     * The highlight lookup runs on a background thread. The dialog is built on the UI thread only
     * if a highlight was found and the activity is still attached.
     */
    override fun showNoteDialog(highlightId: String?) {

        val thread = Thread {

            val highlightData = viewModel.getHighlightByRangy(highlightId)

            if(highlightData != null) {

                activity?.runOnUiThread {
                    val dialog = HighlightNoteDialog.newInstance(highlightData,
                            object : HighlightNoteDialog.Callback {
                                override fun copy() {
                                    Timber.d("Highlight is copied! -> " + highlightData.content)

                                    // Copies the highlight text to the clipboard and confirms with
                                    // a short toast.
                                    UiUtil.copyToClipboard(context!!, highlightData.content)
                                    Toast.makeText(context, getString(R.string.copied), Toast.LENGTH_SHORT).show()
                                }

                                override fun share() {

                                    UiUtil.share(context!!, highlightData.content)
                                }

                                override fun delete() {
                                    Timber.d("Highlight is deleted! -> " + highlightData.rangy)
                                    // Deletes by the stored highlight id, not by rangy.
                                    viewModel.deleteHighlight(highlightData.id)
                                    Toast.makeText(context, getString(R.string.deleted), Toast.LENGTH_SHORT).show()


                                }

                                override fun saveNote(note: String) {
                                    Timber.d("Note is saved -> " + note)
                                    viewModel.updateHighlightNote(highlightData.id, note)

                                }

                                override fun onDismiss() {
                                    Timber.d("Highlight Note Dialog is dimissed!")

                                }
                            })
                    // Any existing "note_dialog" is removed in the same transaction, so at most
                    // one note dialog is shown, and Back pops it.
                    val ft = fragmentManager?.beginTransaction()
                    val prev = fragmentManager?.findFragmentByTag("note_dialog")
                    prev?.let { ft?.remove(it) }
                    ft?.addToBackStack(null)
                    dialog.show(ft!!, "note_dialog")
                }

            } else {
                Timber.d("Note is NOT Existing!")
            }
        }

        thread.start()
    }

    override fun resetHighlightId() {
        // An empty string clears the highlighted word stored for this chapter position.
        viewModel.addHighlightedWord(position, "")
    }

    override fun resetSubTopicId() {
        // An empty string clears the subtopic id stored for this chapter position.
        viewModel.setSubtopicId(position, "")
    }

    override fun defineWord(word: String?) {
        Timber.d("Define Word: " + word)
        // startActivity needs an attached fragment, so the request is dropped once the fragment is
        // detached. The query is URL-encoded, so the word "cat" becomes "define+cat".
        if (isAdded) {
            val uri = Uri.parse("http://www.google.com/search?q=" + URLEncoder.encode("define $word", "UTF-8"))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Reloads the current spine at page 0, passing the highlight id in the slot where other loads
     * pass the highlighted words.
     */
    fun goToHighlight(highlightId: String) {
        contentViewManager?.let {
            val link = spine
            it.loadPage(
                link,
                viewModel.getLiveVtBook()?.value,
                viewModel.getPageSettings()?.value!!,
                highlightId, viewModel.getPageIndex(),
                true, 0
            )
        }
    }


    override fun getHighlightedWord(): String? {
        return viewModel.getHighlightedWords(position)
    }

    override fun updateChapterText(chapterName: String?) {
        if (listener != null) {
            listener!!.updateChapterText(chapterName)
        }
    }

    override fun updatePageNumber(totalPages: Int, currentPage: Int) {
        Timber.tag("DEVLOG").d("listener is null " + if (listener == null) true else false)
        if (listener != null) {
            listener!!.updatePageNumber(totalPages, currentPage)
        }
    }


    override fun showChapterAndPageNumber(show: Boolean) {

        if (listener != null) {
            listener!!.showChapterAndPageNumber(show)
        }
    }

    /**
     * Without a listener the slider is reported as hidden.
     */
    override fun isPageSliderShowing(): Boolean {
        return listener?.isPageSliderShowing() ?: false
    }

    override fun showPageSlider(show: Boolean) {
        listener?.showPageSlider(show)
    }

    override fun displayLoading(show: Boolean) {
        listener?.displayLoading(show)
    }

    override fun reload() {
        // Reloading is left entirely to the manager, and does nothing before the view exists.
        this.contentViewManager?.reload()
    }

    companion object {


        const val KEY_FRAGMENT_BOOKID = "BOOK_ID"
        const val KEY_FRAGMENT_POSITION = "POSITION"
        const val KEY_FRAGMENT_PAGE_NAME = "PAGE_NAME"
        const val KEY_FRAGMENT_SPINE = "SPINE_ITEM"
        const val KEY_IS_LAST_CHAPTER = "IS_LAST_CHAPTER"
        const val KEY_LAST_CHAPTER = "LAST_CHAPTER"
        const val KEY_LAST_PAGE = "LAST_PAGE"



        /**
         * Only position and spine go into the arguments, so onViewCreated reads book id 0, an
         * empty page name and a false last-chapter flag.
         */
        @JvmStatic
        fun newInstance(position: Int, bookTitle: String?, spine: Link?, bookId: String?): PageFragment {
            var fragment = PageFragment()
            val args = Bundle()
            args.putInt(KEY_FRAGMENT_POSITION, position)
            args.putSerializable(KEY_FRAGMENT_SPINE, spine)
            fragment.arguments = args
            return fragment
        }

        /**
         * For an ordinary chapter: the page name comes from the spine id, and the last-chapter
         * flag is false, so the view model's sub-page index is left alone.
         */
        @JvmStatic
        fun newInstance(bookId: Int, position: Int, spine: Link?): PageFragment {
            var fragment = PageFragment()
            val args = Bundle()
            args.putInt(KEY_FRAGMENT_BOOKID, bookId)
            args.putInt(KEY_FRAGMENT_POSITION, position)
            args.putSerializable(KEY_FRAGMENT_SPINE, spine)
            args.putString(KEY_FRAGMENT_PAGE_NAME, spine?.id)
            args.putBoolean(KEY_IS_LAST_CHAPTER, false)
            fragment.arguments = args
            return fragment
        }

        /**
         * For the chapter being resumed: the flag is true and pageNum is stored under
         * KEY_LAST_PAGE, which onViewCreated pushes into the view model as the sub-page index.
         */
        fun newInstance(bookId: Int, position: Int, spine: Link?, chapterNum: Int, pageNum: Int): PageFragment {
            var fragment = PageFragment()
            val args = Bundle()
            args.putInt(KEY_FRAGMENT_BOOKID, bookId)
            args.putInt(KEY_FRAGMENT_POSITION, position)
            args.putSerializable(KEY_FRAGMENT_SPINE, spine)
            args.putString(KEY_FRAGMENT_PAGE_NAME, spine?.id)
            args.putBoolean(KEY_IS_LAST_CHAPTER, true)
            args.putInt(KEY_LAST_CHAPTER, chapterNum)
            args.putInt(KEY_LAST_PAGE, pageNum)
            fragment.arguments = args
            return fragment
        }
    }
}
