/*
 * A ViewModel that sits between the reader screens and two collaborators: BookManager, which runs
 * the local EPUB server and receives the current book, and ReaderRepository, which holds the
 * settings, bookmarks, drawings, highlights and chapter position. Most methods forward a call
 * unchanged. A few reshape repository LiveData with switchMap, build a highlight string, or look
 * up a drawing on a background thread. The server is started when the view model is constructed
 * and stopped through stopReader or stopServier. Chapter position enters the repository through
 * setChapterIndex and updateChapterPageIndex and is read back through getChapterIndexData and
 * getChapterNumberData.
 */
package com.elvevel.vtreader.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.elvevel.vtreader.core.model.ChapterIndex
import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme
import com.elvevel.vtreader.core.model.PathData
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.model.VTDrawing
import com.elvevel.vtreader.core.repository.ReaderRepository
import com.elvevel.vtreader.core.util.BookManager

import javax.inject.Inject

import org.readium.r2_streamer.model.publication.link.Link
import org.readium.r2_streamer.server.EpubServer

import timber.log.Timber

class ReaderViewModel @Inject constructor(
    private val bookManager: BookManager,
    private val repository: ReaderRepository
) : ViewModel() {

    /**
     * Starting the server here means it is running as soon as the view model exists; startServer
     * lets a screen start it again after stopReader or stopServier.
     */
    init {
        bookManager.startServer()
    }

    fun setBrightness(brightness: Int) {
        repository.setBrightness(brightness)
    }

    fun getBrightness(): LiveData<Int> = repository.getBrightness()

    /**
     * Unlike getBrightness, this returns a one-off value that may be null rather than an
     * observable stream.
     */
    fun getPrefBrightness(): Int? = repository.getPrefBrightness()

    /**
     * The book is handed to BookManager, while getLiveVtBook reads the book back from the
     * repository.
     */
    fun saveVtBook(vtBook: VTBook) {
        bookManager.setBook(vtBook)
    }

    fun getLiveVtBook(): LiveData<VTBook> = repository.getLiveVtBook()

    fun stopReader() {
        bookManager.stopServer()
    }

    /**
     * This returns nothing itself; the outcome is left to the repository.
     */
    fun checkifBookmarked(href: String, chapterPageIndex: Int, subPageIndex: Int) {
        repository.checkIfBookmarkChecked(href, chapterPageIndex, subPageIndex)
    }

    fun isBookmarkLiveData(): LiveData<Boolean> {
        return repository.isBookmarkCheckedLiveData()
    }

    fun isDrawingAvailableLiveData(): LiveData<VTDrawing> {
        return repository.isDrawingAvailableLiveData()
    }

    fun setBookmarkChecked(
        chapterTitle: String,
        href: String,
        chapterPageIndex: Int,
        subPageIndex: Int,
        checked: Boolean
    ) {
        repository.saveBookmark(chapterTitle, href, chapterPageIndex, subPageIndex, checked)
    }

    fun setDrawingUpdated(
        chapterTitle: String,
        href: String,
        chapterPageIndex: Int,
        subPageIndex: Int,
        fileName: String,
        mPathData: java.util.ArrayList<PathData>
    ) {
        repository.saveDrawing(
            chapterTitle,
            href,
            chapterPageIndex,
            subPageIndex,
            fileName,
            mPathData
        )
    }

    fun getPageSettings(): LiveData<PageSettings> {
        return repository.getPageSettingsData()
    }

    /**
     * This is a plain snapshot of the settings, read once, unlike the LiveData from
     * getPageSettings.
     */
    fun getPageSettingsControls(): PageSettings {
        return repository.getPageSettings()
    }

    fun setFontSize(size: Int) {
        return repository.setFontSize(size)
    }

    fun setFontType(type: FontType) {
        return repository.setFontType(type)
    }

    fun setFontColor(color: FontColor) {
        return repository.setFontColor(color)
    }

    fun setPageTheme(theme: PageTheme) {
        return repository.setPageTheme(theme)
    }

    fun getTocData(filepath: String): LiveData<List<Link>?> {
        // Each time the repository emits a book, this builds a fresh LiveData holding that book's
        // table of contents, or null when epubPublication is null; switchMap keeps observers on
        // the newest one only.
        return Transformations.switchMap(repository.getBookData(filepath)) { book ->
            MutableLiveData<List<Link>?>().apply {
                value = book.epubPublication?.tableOfContents
            }
        }
    }

    fun setStrokeColor(color: Int) {
        return repository.setStrokeColor(color)
    }

    fun setStrokeSize(size: Int) {
        return repository.setStrokeSize(size)
    }

    fun getStrokeSize(): Int? {
        return repository.getStrokeSize()
    }

    fun getStrokeColor(): Int? {
        return repository.getStrokeColor()
    }

    /** handle highlights **/
    fun saveHighlights(highlightData: HighlightData) {
        repository.saveHighlight(highlightData)
    }

    fun getVTDrawingSettingsControls(): PathData {
        return repository.getVTDrawingSettings()
    }

    fun getHighlights(bookId: Int): LiveData<List<HighlightData>> {
        return repository.getHighlightsLiveData(bookId)
    }

    /**
     * This joins the stored entries behind a fixed prefix, so ["a", "b"] becomes
     * "type:textContent|a|b"; an empty list yields an empty string with no prefix.
     */
    fun getRangyByHref(bookId: Int, href: String): String {
        val rangyList = repository.getRangyByHref(bookId, href)
        return StringBuilder().apply {
            if(rangyList.isNotEmpty()) {
                append("type:textContent")
                rangyList.forEach {
                    append("|$it")
                }
            }
        }.toString()
    }

    fun getHighlightByRangy(highlight: String?): HighlightData? {
        return repository.getHighlightByRangy(highlight)
    }

    fun updateHighlightNote(highlightId: Int, note: String) {
        repository.updateHighlightNote(highlightId, note)
    }

    fun deleteHighlight(highlightId: Int) {
        repository.deleteHighlight(highlightId)
    }

    /**
     * Highlighted words are keyed by chapterPageIndex, the same key that addHighlightedWord writes
     * under.
     */
    fun getHighlightedWords(chapterPageIndex: Int): String {
        return repository.getHighlightedWords(chapterPageIndex)
    }

    fun addHighlightedWord(chapterPageIndex: Int, rangy: String) {
        repository.addHighlightedWord(chapterPageIndex, rangy)
    }

    fun getSubtopicId(chapterPageIndex: Int): String? {
        return repository.getSubtopicId(chapterPageIndex)
    }

    fun setSubtopicId(chapterPageIndex: Int, id: String) {
        repository.setSubtopicId(chapterPageIndex, id)
    }

    /**
     * The sub-page index lives on the repository, so getPageIndex returns whatever was last set
     * here.
     */
    fun setSubPageIndex(index: Int) {
        repository.subPageIndex = index
    }

    fun getPageIndex(): Int {
        return repository.subPageIndex
    }

    fun checkifDrawn(href: String, chapterPageIndex: Int, subPageIndex: Int) {
        repository.checkIfDrawingUpdated(href, chapterPageIndex, subPageIndex)
    }

    fun getDrawingInChapterPage(chapterIndex: Int, pageIndex: Int): LiveData<VTDrawing?> {
        // This picks the drawing at position pageIndex in the chapter's list, so a list of three
        // with pageIndex 1 gives the second drawing. When pageIndex is outside the list, no value
        // is ever set, so observers receive nothing rather than null.
        return Transformations.switchMap(repository.getAllDrawingsInChapterData(chapterIndex)) { drawings ->
            val data = MutableLiveData<VTDrawing?>()
            if (drawings != null) {
                drawings.forEachIndexed { index, drawing ->
                    if (index == pageIndex) {
                        data.value = drawing
                    }
                }
            } else {
                // A null list is reported as a null drawing.
                data.value = null
            }
            data
        }
    }

    fun getAllDrawingsinChapter(chapterIndex: Int): LiveData<List<VTDrawing>> {
        return repository.getAllDrawingsInChapterData(chapterIndex)
    }

    fun getDrawingInChapter(chapterIndex: Int, pageIndex: Int): VTDrawing? {
        return repository.getDrawingInChapter(chapterIndex, pageIndex)
    }

    /** looks up the drawing off the main thread and reports it through [showDrawing] **/
    fun checkDrawing(chapterIndex: Int, pageIndex: Int, showDrawing: (Boolean, VTDrawing?) -> Unit) {
        Timber.d("check drawing: $chapterIndex, $pageIndex")
        // The lookup and the callback both run on this new thread, not the main thread, so a
        // callback that touches views has to post its work back to the main thread.
        Thread {
            val drawing = repository.getDrawingInChapter(chapterIndex, pageIndex)
            if (drawing != null) {
                showDrawing(true, drawing)
            } else {
                showDrawing(false, null)
            }
        }.start()
    }

    fun isDisplayDrawing(): LiveData<Boolean> {
        return repository.isDisplayDrawingData()
    }

    fun setDisplayDrawing(show: Boolean) {
        repository.setDisplayDrawing(show)
    }

    fun saveLastPage(chapterIndex: Int, pageIndex: Int) {
        repository.updateLastPage(chapterIndex, pageIndex)
    }

    fun getAllVtBooks(): LiveData<List<VTBook>> {
        return repository.getAllBooks()
    }

    fun saveRootDirectory(rootDirectory: String) {
        repository.saveRootDirectory(rootDirectory)
    }

    fun saveUserId(userId: String) {
        repository.saveUserId(userId)
    }

    fun saveDeviceId(deviceId: String) {
        repository.saveDeviceId(deviceId)
    }

    fun saveIsEncrypted(encrypted: Boolean) {
        repository.saveIsEncrypted(encrypted)
    }

    fun isEncryptedEpub(): Boolean? {
        return repository.isEncryptedEpub()
    }

    fun getRootDirectory(): String? {
        return repository.getRootDirectory()
    }

    fun getChapterTitle(href: String): String {
        // This returns the bookTitle of the first table-of-contents link whose href contains the
        // given href as a substring. For example, "ch02.xhtml" matches "OEBPS/ch02.xhtml#s1". It
        // returns an empty string when there is no list or no match.
        val tocList = repository?.getTocList()
        if (tocList != null) {
            for (link in tocList) {
                if (link.href.contains(href)) {
                    return link.bookTitle
                }
            }
        }
        return ""
    }

    fun startServer() {
        bookManager.startServer()
    }

    fun stopServier() {
        bookManager.stopServer()
    }

    fun isServerStarting(): Boolean {
        // A null result from isAlive is treated as the server not running.
        return bookManager.isAlive() ?: false
    }

    fun getEpubServer(): EpubServer {
        // When BookManager holds no server, a new EpubServer on BuildConfig.PORT_NUMBER is
        // returned but not stored, so each such call creates another instance.
        return bookManager.epubServer
            ?: EpubServer(BuildConfig.PORT_NUMBER)
    }

    fun getChapterIndexData(): LiveData<ChapterIndex> {
        return repository.getChapterIndex()
    }

    /**
     * The defaults give a chapter start, so setChapterIndex(3) stores ChapterIndex(3, 0, 1, 0).
     */
    fun setChapterIndex(
        chapterNumber: Int,
        pageNumber: Int = 0,
        totalPages: Int = 1,
        goToPageState: Int = 0
    ) {
        Timber.d("Call Set Chapter Index ${chapterNumber} ${pageNumber} ${totalPages} ${goToPageState}")
        val chapterIndex = ChapterIndex(chapterNumber, pageNumber, totalPages, goToPageState)
        repository.setChapterIndex(chapterIndex)
    }

    fun updateChapterPageIndex(pageNumber: Int) {
        // This changes pageNumber on the current object in place and then sets the object again so
        // observers are notified. The !! throws if no chapter index has been set yet, so
        // setChapterIndex must run first.
        val chapterIndex = repository.getChapterIndex().value
        chapterIndex?.pageNumber = pageNumber
        repository.setChapterIndex(chapterIndex!!)
    }

    fun getChapterNumberData(): LiveData<Int> {
        // This maps each ChapterIndex emission to its chapterNumber, and a null ChapterIndex to 0,
        // in a new LiveData each time.
        return Transformations.switchMap(repository.getChapterIndex()) { chapterIndex ->
            MutableLiveData<Int>().apply {
                if (chapterIndex != null) {
                    if (value == null || value != chapterIndex.chapterNumber) {
                        value = chapterIndex.chapterNumber
                    }
                } else {
                    value = 0
                }
            }
        }
    }

    fun clearVtBook() {
        repository.clearVtBook()
    }

    fun deleteBook(filepaths: ArrayList<String>, listener: ReaderViewModelListener?) {
        // The paths go to DeleteBookTask together with the repository and the listener, which may
        // be null.
        DeleteBookTask(repository, listener).execute(filepaths)
    }
}
