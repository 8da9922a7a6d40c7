/*
 * Connects the reader screens to the book database and the preference store, exposing most reader
 * state as LiveData. saveBook drives the main flow: it watches the stored row for a file path,
 * inserts the row if it is missing, parses the manifest when the row has no publication yet, and
 * otherwise publishes the row to vtBookLiveData and builds a flattened table of contents.
 * Bookmark, drawing, last-page and chapter-drawing calls key their work on the id of that
 * published book, so saveBook must have completed first; otherwise they do nothing or throw.
 * Bookmark and drawing saves run as AsyncTasks whose completion callbacks re-query the page, which
 * refreshes isBookmarkCheckedLiveData or isDrawingAvailableLiveData. Page and stroke setters write
 * to preferences first and then re-emit the matching LiveData.
 */
package com.elvevel.vtreader.core.repository

import android.graphics.Point
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.elvevel.folioreader.Constants
import com.elvevel.vtreader.core.db.VTBookDatabase
import com.elvevel.vtreader.core.manager.PreferenceManager
import com.elvevel.vtreader.core.model.ChapterIndex
import com.elvevel.vtreader.core.model.EditAction
import com.elvevel.vtreader.core.model.FontColor
import com.elvevel.vtreader.core.model.FontType
import com.elvevel.vtreader.core.model.HighlightData
import com.elvevel.vtreader.core.model.PageSettings
import com.elvevel.vtreader.core.model.PageTheme
import com.elvevel.vtreader.core.model.PathData
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.model.VTBookmark
import com.elvevel.vtreader.core.model.VTDrawing
import com.elvevel.vtreader.core.parse.ManifestParsingCallBack
import com.elvevel.vtreader.core.parse.ManifestTask
import com.elvevel.vtreader.core.util.FileUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.Executors
import javax.inject.Inject
import org.readium.r2_streamer.model.publication.EpubPublication
import org.readium.r2_streamer.model.publication.link.Link
import org.readium.r2_streamer.model.tableofcontents.TOCLink
import timber.log.Timber

/**
 * Keeps the open book and per-page UI state in fields, so every query that needs a book id reads
 * it from vtBookLiveData.
 */
class ReaderRepository @Inject
constructor(
    val vtBookDb: VTBookDatabase,
    private val preferences: PreferenceManager
) {

    // Has no starting value, so observers receive nothing until setDisplayDrawing is called.
    private val isDisplayDrawing = MutableLiveData<Boolean>()
    // Receives a value only once the stored row has a parsed publication; clearVtBook resets it to
    // null.
    private val vtBookLiveData = MediatorLiveData<VTBook>()
    private val tocLinkLiveData = MediatorLiveData<Link>()
    // Gets a new Boolean after each checkIfBookmarkChecked query, including the re-check that
    // follows saveBookmark.
    private val isBookmarkCheckedLiveData = MediatorLiveData<Boolean>()
    // Holds the drawing row found by the last checkIfDrawingUpdated query, or null when that page
    // has none.
    private val isDrawingAvailableLiveData = MediatorLiveData<VTDrawing>()
    private val pageSettingsLiveData = MediatorLiveData<PageSettings>()
    private val vtDrawingSettingsLiveData = MediatorLiveData<PathData>()
    private val brightness = MutableLiveData<Int>()
    // A single worker thread, so highlight writes and last-page updates run one at a time in the
    // order they were submitted.
    private val backgroundService = Executors.newSingleThreadExecutor()
    private val strokeColor = MutableLiveData<Int>()
    private val strokeSize = MutableLiveData<Int>()
    // Every PathData built by getVTDrawingSettings gets the PEN action and this same Point
    // instance.
    private val action = EditAction.PEN
    private val mPoint = Point()
    private val chapterIndexLiveData = MutableLiveData<ChapterIndex>()
    var subPageIndex = 0

    // The bookmark flag starts false so observers see an unchecked state before the first query,
    // and page settings are loaded from preferences at construction.
    init {
        isBookmarkCheckedLiveData.value = false
        initPageSettings()

    }

    // A missing font size becomes 0 here, while brightness is copied as stored and may be null; a
    // fresh PageSettings object is emitted each time.
    fun initPageSettings() {
        val settings = PageSettings()
        settings.fontSize = preferences.fontSize ?: 0
        settings.fontType = preferences.fontType
        settings.fontColor = preferences.fontColor
        settings.pageTheme = preferences.pageTheme
        settings.brightness = preferences.brightness
        pageSettingsLiveData.value = settings
    }

    // Throws NullPointerException if either stroke preference is unset; the colour and size go to
    // the constructor and are also written to mColorIndex and mSizeIndex.
    fun getVTDrawingSettings(): PathData {
        val x = preferences.getStrokeColor()!!
        val y = preferences.getStrokeSize()!!
        val pathData = PathData(action, mPoint, x, y)
        pathData.mColorIndex = preferences.getStrokeColor()
        pathData.mSizeIndex = preferences.getStrokeSize()
        Timber.d("mColorIndex: ${pathData.mColorIndex}")
        Timber.d("mSizeIndex: ${pathData.mSizeIndex}")
        return pathData
    }

    // Returns a snapshot without touching the LiveData; brightness falls back to 50 here, unlike
    // initPageSettings, and font size has no fallback.
    fun getPageSettings(): PageSettings {
        val settings = PageSettings()
        settings.brightness = preferences.brightness ?: 50
        settings.fontSize = preferences.fontSize
        settings.fontType = preferences.fontType
        settings.fontColor = preferences.fontColor
        settings.pageTheme = preferences.pageTheme

        return settings
    }

    fun getPageSettingsData(): LiveData<PageSettings> {
        return pageSettingsLiveData
    }

    // vtBook and its filepath must be non-null or the two !! operators throw before any observer
    // is added.
    fun saveBook(vtBook: VTBook?) {

        val vtBookDAO = vtBookDb.vtBookModel()
        val vtBookData = vtBookDAO.getVtBook(vtBook!!.filepath!!)

        // The source stays attached in both the insert and the parse branches, so each later
        // emission of the row runs this lambda again; it is removed only once a publication is
        // present.
        vtBookLiveData.addSource(vtBookData) {bookData ->
            if(bookData == null) {
                SaveBookTask(vtBookDb).execute(vtBook)
                Timber.d("Book Data saved! ${vtBook.filename}")
            }else {

                Timber.d("Book Data exists! ${bookData.filename}")

                if(bookData.epubPublication == null) {
                    // The manifest is fetched from the local server path built from
                    // Constants.LOCALHOST, the stored filename and "/manifest".
                    val manifestPath = Constants.LOCALHOST + bookData.filename + "/manifest"
                    ManifestTask(object : ManifestParsingCallBack {
                        override fun onStartPublicationParsing() {
                            Timber.v("Starting Parsing Manifest!")
                        }

                        override fun onFinishPublicationParsing(publication: EpubPublication?) {
                            Timber.v("Successful Parsing Manifest!")
                            // Fallback chain for a missing id: publication identifier, then the
                            // title's hashCode as text, then the filename's hashCode as text; if
                            // the filename is also null, the id becomes the text "null".
                            if (bookData.bookId == null || bookData.bookId!!.isEmpty()) {

                                if (publication?.metadata?.identifier != null)
                                    bookData.bookId = publication.metadata.identifier
                                else if (publication?.metadata?.title != null)
                                    bookData.bookId = publication.metadata.title!!.hashCode().toString() //If ISBN is empty
                                else
                                    bookData.bookId =
                                        bookData.filename?.hashCode().toString() //If ISBN & Tittle are empty

                                publication?.spines?.forEach {spine ->

                                }

                                // When the id was missing, the whole row is updated with both the
                                // new id and the publication; otherwise only the publication is
                                // written, keyed by the row id.
                                bookData.epubPublication = publication

                                Timber.d("Update Book")
                                //Save book's ISBN & publication data
                                UpdateBookTask(vtBookDb).execute(bookData)

                            } else {
                                Timber.d("Save Epublication data")
                                //Save published data to empty book data
                                SavePublication(
                                    vtBookDb,
                                    bookData.id
                                ).execute(publication)
                            }
                        }

                        override fun onErrorPublicationParsing() {
                            Timber.e("Error Parsing Manifest!")
                        }

                    }).execute(manifestPath)

                }else {
                    Timber.v("Successful Epub Publication!")
                    Timber.d("last chapter: ${bookData.lastChapterIndex} lst page: ${bookData.lastPageIndex}")

                    // The source is removed before the value is set, so later writes to this row,
                    // such as updateLastPage, no longer reach vtBookLiveData and it keeps this
                    // snapshot.
                    vtBookLiveData.removeSource(vtBookData)
                    vtBookLiveData.value = bookData
                    // Builds the TOC cache from this row so that getTocList does not have to
                    // rebuild it lazily.
                    setTocList(bookData)
                }
            }
        }
    }


    fun getLiveVtBook(): LiveData<VTBook> {
        return vtBookLiveData
    }

    fun getLiveTocLink(): LiveData<Link> {
        return tocLinkLiveData
    }

    fun getChapterIndex(): LiveData<ChapterIndex> {
        return chapterIndexLiveData
    }

    fun setChapterIndex(chapterIndex: ChapterIndex) {
        chapterIndexLiveData.value = chapterIndex
    }


    // Does nothing when no book is published. Each call attaches a new one-shot source that reads
    // the first result, treats only a count of exactly 1 as checked, and then detaches. It is also
    // the callback UpdateBookmarkTask runs when it finishes.
    fun checkIfBookmarkChecked(href: String, chapterPageIndex: Int, subPageIndex: Int) {

        val vtBookID = vtBookLiveData.value?.id
        vtBookID?.let {

            val vtBookmarkData =
                vtBookDb.vtBookmarkModel()
                    .checkIfBookmarkAvailable(vtBookID, href, chapterPageIndex, subPageIndex)
            isBookmarkCheckedLiveData.addSource(vtBookmarkData) {
                isBookmarkCheckedLiveData.value = (it != null && it == 1)
                isBookmarkCheckedLiveData.removeSource(vtBookmarkData)
            }

        }
    }

    // Same one-shot pattern as checkIfBookmarkChecked, but it forwards the drawing row itself,
    // which may be null.
    fun checkIfDrawingUpdated(href: String, chapterPageIndex: Int, subPageIndex: Int) {

        val vtBookID = vtBookLiveData.value?.id
        vtBookID?.let {

            val vtDrawing =
                vtBookDb.vtDrawingModel()
                    .checkIfDrawingAvailable(vtBookID, href, chapterPageIndex, subPageIndex)
            isDrawingAvailableLiveData.addSource(vtDrawing) {
                isDrawingAvailableLiveData.value = it
                isDrawingAvailableLiveData.removeSource(vtDrawing)
            }
        }
    }

    // checked means the page is currently bookmarked, so true removes the bookmark and false adds
    // it; the task's callback then re-queries the page. Nothing happens when no book is published.
    fun saveBookmark(
        chapterTitle: String,
        href: String,
        chapterPageIndex: Int,
        subPageIndex: Int,
        checked: Boolean
    ) {
        Timber.d("Save Bookmark if not existing")
        Timber.d("Existing: $checked")
        if (vtBookLiveData.value != null) {

            Timber.d("Book Data is not null!")

            val vtBookMark = VTBookmark()
            vtBookMark.vtBookId = vtBookLiveData.value!!.id
            vtBookMark.href = href
            vtBookMark.chapterTitle = chapterTitle
            vtBookMark.chapterPageIndex = chapterPageIndex
            vtBookMark.subPageIndex = subPageIndex

            UpdateBookmarkTask(
                vtBookDb,
                vtBookMark,
                this::checkIfBookmarkChecked
            ).execute(checked)
        }
    }

    // Drawings for a book go under the root, then DRAWINGS_FOLDER, then a folder named after the
    // book id; for book id 7 that is root + DRAWINGS_FOLDER + "/7/".
    fun saveDrawing(
        chapterTitle: String,
        href: String,
        chapterPageIndex: Int,
        subPageIndex: Int,
        fileName: String,
        mPathData: ArrayList<PathData>
    ) {

        Timber.d("Save Drawing if not existing")
        if (vtBookLiveData.value != null) {
            Timber.d("Book Data is not null!")

            val vtDrawing = VTDrawing()
            vtDrawing.vtBookId = vtBookLiveData.value!!.id
            vtDrawing.href = href
            vtDrawing.chapterTitle = chapterTitle
            vtDrawing.chapterPageIndex = chapterPageIndex
            vtDrawing.subPageIndex = subPageIndex
            vtDrawing.filePath = preferences.getRoot() + FileUtil.DRAWINGS_FOLDER + "/" + vtDrawing.vtBookId + "/"

            SaveDrawingTask(
                vtBookDb,
                vtDrawing,
                mPathData,
                this::checkIfDrawingUpdated

            ).execute(fileName)
        }
    }

    fun isBookmarkCheckedLiveData(): LiveData<Boolean> {
        return isBookmarkCheckedLiveData
    }

    fun isDrawingAvailableLiveData(): LiveData<VTDrawing> {
        return isDrawingAvailableLiveData
    }

    fun getBookData(filepath: String): LiveData<VTBook> {
        return vtBookDb.vtBookModel().getVtBook(filepath)
    }

    fun getBookmarkData(vtBookId: Int): LiveData<List<VTBookmark>> {
        return vtBookDb.vtBookmarkModel().getBookmarks(vtBookId)
    }

    fun getDrawingData(vtBookId: Int): LiveData<List<VTDrawing>> {
        return vtBookDb.vtDrawingModel().getDrawings(vtBookId)
    }


    // Each page setter writes the preference, mutates the current PageSettings in place and
    // reassigns the same object so observers are notified again.
    fun setFontSize(size: Int) {
        preferences.setFontSize(size)
        val settings = pageSettingsLiveData.value
        settings?.fontSize = size
        pageSettingsLiveData.value = settings
    }

    // The enum's toString text is what gets persisted, while the LiveData keeps the enum value.
    fun setFontType(type: FontType) {
        preferences.setFontType(type.toString())
        val settings = pageSettingsLiveData.value
        settings?.fontType = type
        pageSettingsLiveData.value = settings
    }

    fun setFontColor(color: FontColor) {
        preferences.setFontColor(color.toString())
        val settings = pageSettingsLiveData.value
        settings?.fontColor = color
        pageSettingsLiveData.value = settings
    }

    // Brightness is emitted on its own LiveData; the brightness field inside pageSettingsLiveData
    // is not changed here.
    fun setBrightness(brightness: Int) {
        preferences.setBrightness(brightness)
        this.brightness.value = brightness
    }

    fun getBrightness(): LiveData<Int> {
        return brightness
    }

    fun getPrefBrightness(): Int? {
        return preferences.brightness
    }

    fun setPageTheme(theme: PageTheme) {
        preferences.setPageTheme(theme)
        val settings = pageSettingsLiveData.value
        settings?.pageTheme = theme
        pageSettingsLiveData.value = settings
    }

    // Highlight writes go through the background executor, while the reads below run on the
    // caller's thread.
    fun saveHighlight(highlightData: HighlightData) {
        Timber.d("saving Highlight into DB")
        backgroundService.execute { vtBookDb.vtHighlightModel().upsertHighlight(highlightData) }
    }

    fun getHighlightsLiveData(bookId: Int): LiveData<List<HighlightData>> {
        return vtBookDb.vtHighlightModel().getHighlights(bookId)
    }

    fun getRangyByHref(vtBookId: Int, href: String): List<String> {
        return vtBookDb.vtHighlightModel().getRangyByHref(vtBookId, href)
    }

    // A null rangy is queried as an empty string.
    fun getHighlightByRangy(rangy: String?): HighlightData {
        return vtBookDb.vtHighlightModel().getHighlightByRangy(rangy ?: "")
    }

    fun updateHighlightNote(highlightId: Int, note: String) {
        backgroundService.execute { vtBookDb.vtHighlightModel().updateNote(highlightId, note) }
    }

    fun deleteHighlight(highlightId: Int) {
        backgroundService.execute { vtBookDb.vtHighlightModel().deleteHighlightById(highlightId) }
    }

    fun getHighlights(vtBookId: Int): LiveData<List<HighlightData>> {
        return vtBookDb.vtHighlightModel().getHighlights(vtBookId)
    }


    // Holds a single slot: adding a word replaces the previous one. For example, after
    // addHighlightedWord(3, "r"), getHighlightedWords(3) returns "r" and getHighlightedWords(4)
    // returns "".
    var highlightedWord: Pair<Int, String>? = null

    fun getHighlightedWords(chapterPageIndex: Int): String {
        if (highlightedWord != null) {
            if ((
                        highlightedWord as
                                Pair<Int, String>
                        ).first == chapterPageIndex
            )
                return highlightedWord!!.second
        }
        return ""
    }

    fun addHighlightedWord(chapterPageIndex: Int, rangy: String) {
        highlightedWord = Pair(chapterPageIndex, rangy)
    }


    // Follows the same single-slot rule as highlightedWord, matching on chapterPageIndex and
    // returning "" otherwise.
    var subtopicId: Pair<Int, String>? = null

    fun getSubtopicId(chapterPageIndex: Int): String {
        if (subtopicId != null) {
            if ((
                        subtopicId as
                                Pair<Int, String>
                        ).first == chapterPageIndex
            )
                return subtopicId!!.second
        }
        return ""
    }

    fun setSubtopicId(chapterPageIndex: Int, subtopic: String) {
        subtopicId = Pair(chapterPageIndex, subtopic)
    }

    // Persists the colour, emits it on strokeColor and updates mColorIndex on the current drawing
    // settings only if a value is already present.
    fun setStrokeColor(color: Int) {
        preferences.setStrokeColor(color)
        val pathData = vtDrawingSettingsLiveData.value
        pathData?.mColorIndex = color
        strokeColor.value = color
        vtDrawingSettingsLiveData.value = pathData
    }

    // Persists the size, emits it on strokeSize and updates mSizeIndex on the current drawing
    // settings only if a value is already present.
    fun setStrokeSize(size: Int) {
        preferences.setStrokeSize(size)
        val pathData = vtDrawingSettingsLiveData.value
        pathData?.mSizeIndex = size
        strokeSize.value = size
        vtDrawingSettingsLiveData.value = pathData
    }

    fun getStrokeSize(): Int? {
        return preferences.getStrokeSize()
    }

    fun getStrokeColor(): Int? {
        return preferences.getStrokeColor()
    }

    // Requires a published book; the !! throws NullPointerException otherwise.
    fun getAllDrawingsInChapterData(chapterIndex: Int): LiveData<List<VTDrawing>> {
        val vtDrawingModel = vtBookDb.vtDrawingModel()
        val vtBookId = vtBookLiveData.value?.id
        return vtDrawingModel.checkAllDrawingInChapterData(vtBookId!!, chapterIndex)
    }

    // Runs the query on the caller's thread and also needs a published book.
    fun getDrawingInChapter(chapterIndex: Int, pageIndex: Int): VTDrawing {
        val vtDrawingModel = vtBookDb.vtDrawingModel()
        val vtBookId = vtBookLiveData.value?.id
        return vtDrawingModel.checkAllDrawingInChapter(vtBookId!!, chapterIndex, pageIndex)
    }

    fun isDisplayDrawingData(): LiveData<Boolean> {
        return isDisplayDrawing
    }

    fun setDisplayDrawing(show: Boolean) {
        preferences.setDisplayDrawing(show)
        isDisplayDrawing.value = show
    }

    // Does nothing without a published book; because saveBook detached its source, vtBookLiveData
    // keeps the old last chapter and page values.
    fun updateLastPage(chapterIndex: Int, pageIndex: Int) {
        vtBookLiveData.value?.id?.let { id ->

            backgroundService.execute {
                vtBookDb.vtBookModel().updateLastPage(id, chapterIndex, pageIndex)
            }
        }
    }

    fun getAllBooks(): LiveData<List<VTBook>> {
        return vtBookDb.vtBookModel().getAllVTBooksData()
    }

    fun saveRootDirectory(directory: String) {
        preferences.setRoot(directory)
    }

    fun saveUserId(userId: String) {
        preferences.setUserId(userId)
    }

    fun saveDeviceId(deviceId: String) {
        preferences.setDeviceId(deviceId)
    }

    fun saveIsEncrypted(isEncrypted: Boolean) {
        preferences.setEncryptedEpub(isEncrypted)
    }

    // Throws if no root directory has been saved.
    fun getRootDirectory(): String {
        return preferences.getRoot()!!
    }

    fun isEncryptedEpub(): Boolean? {
        return preferences.isEncryptedEpub()
    }

    // Cache of the flattened TOC, filled by saveBook or lazily by getTocList.
    private var tocList: ArrayList<Link>? = null
    // Always assigns a list, which is empty when the book or its table of contents is missing.
    private fun setTocList(bookData: VTBook?) {

        val tocList = ArrayList<Link>()

        if (bookData?.epubPublication?.tableOfContents != null)
            tocList.addAll(getToc(bookData.epubPublication!!.tableOfContents, 0))

        this.tocList = tocList
    }

    // Flattens the tree depth-first: each entry is followed by its children, and each title is
    // prefixed with three spaces per nesting level. For example, A containing A1, which contains
    // A1a, becomes A, "   A1", "      A1a". Titles are changed in place on the TOCLink objects, so
    // a second pass over the same objects prefixes them again.
    private fun getToc(tocList: List<TOCLink>?, i: Int): ArrayList<Link> {
        val links = ArrayList<Link>()

        if (tocList == null || tocList.isEmpty())
            return links

        for (tocLink in tocList) {

            if (i > 0) {
                var space = ""
                for (k in 1..i) {
                    space += "   "
                }
                tocLink.bookTitle = space + tocLink.bookTitle
            }

            links.add(tocLink)
            val subLinks = getToc(tocLink.tocLinks, i + 1)
            if (subLinks.size > 0)
                links.addAll(subLinks)
        }

        return links
    }

    // Builds the cache only when it is null; if no book is published at that point, an empty list
    // is cached and returned until saveBook rebuilds it.
    fun getTocList(): List<Link>? {
        if (tocList == null) {
            if (vtBookLiveData != null)
                setTocList(vtBookLiveData.value)
        }
        return tocList
    }

    // Only the book LiveData is cleared; the TOC cache is left as it is.
    fun clearVtBook() {
        vtBookLiveData.value = null
    }


    fun getBookItem(filepath: String): VTBook {
        return vtBookDb.vtBookModel().getVtBookItem(filepath)
    }

    // Drawings, highlights and bookmarks for the book are deleted before the book row itself, all
    // on the caller's thread.
    fun deleteBookItem(item: VTBook) {
        vtBookDb.vtDrawingModel().deleteAllDrawingsById(item.id)
        vtBookDb.vtHighlightModel().deleteAllHighlightsById(item.id)
        vtBookDb.vtBookmarkModel().deleteAllBookmarksById(item.id)
        vtBookDb.vtBookModel().deleteBook(item.id)
    }


    //UPDATE!
    class UpdateBookmarkTask
    // The Boolean argument false adds the bookmark, and true or null deletes the matching row; the
    // callback runs on the main thread after the database work.
    internal constructor(
        private val vtBookDb: VTBookDatabase,
        private val bookmark: VTBookmark,
        private val f: (String, Int, Int) -> Unit
    ) : AsyncTask<Boolean, Void, Void>() {

        override fun doInBackground(vararg args: Boolean?): Void? {

            val existing = args[0]
            if (existing != null && !existing)
                vtBookDb.vtBookmarkModel().addBookmark(bookmark)
            else {
                vtBookDb.vtBookmarkModel()
                    .deleteBookmark(
                        bookmark.vtBookId,
                        bookmark.href,
                        bookmark.chapterPageIndex,
                        bookmark.subPageIndex
                    )
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            f(bookmark.href, bookmark.chapterPageIndex, bookmark.subPageIndex)
        }
    }


    //UPDATE!
    class SaveDrawingTask
    internal constructor(
        private val vtBookDb: VTBookDatabase,
        private val drawing: VTDrawing,
        private val mPathData: ArrayList<PathData>,
        private val f: (String, Int, Int) -> Unit
    ) : AsyncTask<String, Void, Void>() {

        // The file is named from the given name and the page indexes, so "page" on chapter page 2,
        // sub-page 0 becomes page_2_0.txt. An existing file and its row are removed first so the
        // page ends up with one record.
        override fun doInBackground(vararg args: String?): Void? {

            val fileName = args[0]

            val directory = File(drawing.filePath.toString())
            if (!directory.exists())
                directory.mkdirs()

            val file = File(
                directory,
                "${fileName}_${drawing.chapterPageIndex}_${drawing.subPageIndex}.txt"
            )
            if (file.exists()) {
                vtBookDb.vtDrawingModel().deleteDrawing(
                    drawing.vtBookId,
                    drawing.href,
                    drawing.chapterPageIndex,
                    drawing.subPageIndex
                )
                file.delete()
                Timber.d("FILE DELETED!")
            }
            try {
                val fw = FileWriter(file)
                Timber.d("FILE WRITER: $fw")
                val bw = BufferedWriter(fw)
                Timber.d("BUFFERED WRITER: $bw")
                for (path in mPathData) {
                    val firstPoint = path.getMoveToPoint()
                    Timber.d("MOVETOPOINT: $firstPoint")
                    val pointList = path.getQuadToPoint()
                    //Write the action, color, start point & size before each path
                    bw.write("START ${path.getEditAction()?.ordinal} ${path.getColorIndex()} ${firstPoint.x} ${firstPoint.y} ${path.getSizeIndex()}\n")
                    Timber.d("ColorIndex: ${path.getColorIndex()} MoveToPointX: ${firstPoint.x} MoveToPointY: ${firstPoint.y}")
                    //Write each point
                    for (point in pointList) {
                        bw.write(point.x.toString() + " " + point.y + "\n")
                    }
                }
                // Closing flushes the buffered lines to disk; the length check below depends on
                // that.
                bw.close()
            } catch (e: IOException) {
                // On IOException the trace is printed and the row is still inserted below.
                e.printStackTrace()
            }

            Timber.d("FILENAME -----> ${file.absolutePath}")
            drawing.fileName = fileName!!

            vtBookDb.vtDrawingModel().addDrawing(drawing)

            // An empty file means there were no paths to write, so the row just added and the file
            // are removed again; saving an empty list clears the page's drawing.
            if (file.exists() && file.length() == 0L) {
                vtBookDb.vtDrawingModel().deleteDrawing(
                    drawing.vtBookId,
                    drawing.href,
                    drawing.chapterPageIndex,
                    drawing.subPageIndex
                )
                file.delete()
                Timber.d("FILE DELETED!")
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Re-queries the page so isDrawingAvailableLiveData reflects the saved or removed
            // drawing.
            f(drawing.href, drawing.chapterPageIndex, drawing.subPageIndex)
        }
    }


    //INSERT!!!
    class SaveBookTask(private val vtBookDb: VTBookDatabase) : AsyncTask<VTBook, Void, Void>() {

        /**
         * Inserts the new row; saveBook's still-attached source handles the next emission of the
         * row.
         */
        override fun doInBackground(vararg params: VTBook?): Void? {

            val vtBookData = params[0]
            vtBookDb.vtBookModel().insert(vtBookData!!)
            return null
        }
    }

    //UPDATE!
    class SavePublication(
        private val vtBookDb: VTBookDatabase,
        private val idKey: Int
    ) : AsyncTask<EpubPublication, Void, Void>() {

        /**
         * Writes only the publication, keyed by the row id given to the constructor.
         */
        override fun doInBackground(vararg params: EpubPublication?): Void? {

            val publication = params[0]
            vtBookDb.vtBookModel().updateEpubPublication(idKey, publication!!)
            return null
        }
    }

    //UPDATE!
    class UpdateBookTask(private val vtBookDb: VTBookDatabase) : AsyncTask<VTBook, Void, Void>() {

        /**
         * Writes the whole row, including the newly derived book id and the publication.
         */
        override fun doInBackground(vararg params: VTBook?): Void? {

            val vtBookData = params[0]
            vtBookDb.vtBookModel().update(vtBookData!!)
            return null
        }
    }
}
