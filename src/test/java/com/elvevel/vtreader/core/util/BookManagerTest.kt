/*
 * Runs BookManager end to end. A small EPUB is written to a temporary folder and handed to the
 * shared EpubServer, and the test waits until ReaderRepository has stored the parsed publication
 * in its live book row. It then checks the metadata, spine, cover and table of contents that were
 * stored. Finally it fetches one chapter over HTTP from the local server through
 * ReadEncryptedHtmlTask, once as plain and once as encrypted content. stop() shuts down both the
 * server and the in-memory database after each test.
 */
package com.elvevel.vtreader.core.util

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.elvevel.vtreader.core.BuildConfig
import com.elvevel.vtreader.core.db.VTBookDatabase
import com.elvevel.vtreader.core.manager.PreferenceManager
import com.elvevel.vtreader.core.model.VTBook
import com.elvevel.vtreader.core.repository.ReaderRepository
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.readium.r2_streamer.server.EpubServer
import org.readium.r2_streamer.server.EpubServerSingleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.vibalfoundation.drm.Crypto

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, VTBookDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .build()
    /**
     * The server listens on BuildConfig.PORT_NUMBER, which readChapter also targets; stopping it
     * in stop() frees that port for the next test.
     */
    private val server: EpubServer = EpubServerSingleton.getEpubServerInstance(BuildConfig.PORT_NUMBER)

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun parsesAnEpubIntoTheBookRowThroughTheLocalServer() {
        val repository = ReaderRepository(db, PreferenceManager(app))
        val book = VTBook().apply { filename = "bio"; filepath = makeEpub(folder.newFile("bio.epub")).path }
        // The empty observer keeps the live book active, so its value follows the rows the
        // repository writes; the polling loop below reads that value.
        repository.getLiveVtBook().observeForever { }

        // As the reader opens a book: the EPUB goes to the server, the row is saved, the server starts;
        // the repository then reads the manifest with ManifestTask and stores the publication in the row.
        BookManager(server, repository).setBook(book).startServer()
        // Polls for up to 20 seconds, idling the main looper so posted LiveData updates arrive; if
        // the publication never appears, the !! below throws.
        val deadline = System.currentTimeMillis() + 20_000
        while (repository.getLiveVtBook().value?.epubPublication == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val stored = repository.getLiveVtBook().value!!
        val publication = stored.epubPublication!!
        // The book id is the identifier that the package's unique-identifier attribute names
        // (uid), not the first dc:identifier in the metadata.
        assertEquals("urn:isbn:9780000000001", stored.bookId)
        assertEquals("Cells and Life", publication.metadata.title)
        assertEquals("A. Reyes", publication.metadata.creators[0].name)
        // Spine hrefs carry the OEBPS/ prefix: the manifest's paths are relative to content.opf,
        // and the stored ones are relative to the archive root.
        assertEquals(listOf("OEBPS/text/ch1.xhtml", "OEBPS/text/ch2.xhtml"), publication.spines.map { it.href })
        assertEquals("application/xhtml+xml", publication.spines[0].typeLink)
        assertEquals("Life", publication.spines[1].chapterTitle)
        assertEquals("OEBPS/images/cover.png", publication.coverLink.href)
        // Only the two top-level nav entries become book titles; the nested entry sits in the
        // first one's tocLinks with its #parts fragment kept.
        assertEquals(listOf("The Cell", "Life"), publication.tableOfContents.map { it.bookTitle })
        assertEquals("OEBPS/text/ch1.xhtml#parts", publication.tableOfContents[0].tocLinks[0].href)
        // The repository's flattened toc list indents nested titles in the links themselves.
        assertEquals("   Parts of a Cell", publication.tableOfContents[0].tocLinks[0].bookTitle)

        // A chapter is read from the server as ContentViewManager.loadPage reads it: a plain one opens,
        // while the DRM stand-in refuses to decrypt it.
        val href = publication.spines[1].href
        assertEquals(true to "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1>Life</h1></body></html>",
            readChapter(false, null, href))
        assertEquals(false to null, readChapter(true, Crypto("u1", "d1"), href))
    }

    /**
     * execute(...).get() blocks until the background work ends; the idle then runs the callback
     * posted to the main looper before result is read, and !! throws if neither callback fired.
     */
    private fun readChapter(isEncrypted: Boolean, crypto: Crypto?, href: String): Pair<Boolean, String?> {
        var result: Pair<Boolean, String?>? = null
        ReadEncryptedHtmlTask(isEncrypted, crypto, href, object : ReadHtmlTaskCallback {
            override fun onSuccess(htmlString: String) { result = true to htmlString }
            override fun onFailed() { result = false to null }
        }).execute("http://127.0.0.1:" + BuildConfig.PORT_NUMBER + "/bio/" + href).get()
        shadowOf(Looper.getMainLooper()).idle()
        return result!!
    }

    private fun makeEpub(file: File): File {
        // linkedMapOf keeps insertion order, so mimetype is written as the first zip entry, where
        // the EPUB container format places it.
        val entries = linkedMapOf(
            "mimetype" to "application/epub+zip",
            "META-INF/container.xml" to """<?xml version="1.0"?>
<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
  <rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles>
</container>""",
            "OEBPS/content.opf" to """<?xml version="1.0" encoding="UTF-8"?>
<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="uid">
  <metadata xmlns:dc="http://purl.org/dc/elements/1.1/">
    <dc:identifier id="other">x-1</dc:identifier>
    <dc:identifier id="uid">urn:isbn:9780000000001</dc:identifier>
    <dc:title>Cells and Life</dc:title>
    <dc:creator>A. Reyes</dc:creator>
  </metadata>
  <manifest>
    <item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>
    <item id="cover" href="images/cover.png" media-type="image/png" properties="cover-image"/>
    <item id="c1" href="text/ch1.xhtml" media-type="application/xhtml+xml"/>
    <item id="c2" href="text/ch2.xhtml" media-type="application/xhtml+xml"/>
  </manifest>
  <spine><itemref idref="c1"/><itemref idref="c2"/></spine>
</package>""",
            "OEBPS/nav.xhtml" to """<?xml version="1.0" encoding="UTF-8"?>
<html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops"><body>
  <nav epub:type="toc"><ol>
    <li><a href="text/ch1.xhtml">The Cell</a><ol><li><a href="text/ch1.xhtml#parts">Parts of a Cell</a></li></ol></li>
    <li><a href="text/ch2.xhtml">Life</a></li>
  </ol></nav>
</body></html>""",
            "OEBPS/images/cover.png" to "png",
            "OEBPS/text/ch1.xhtml" to "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1 id=\"parts\">The Cell</h1></body></html>",
            "OEBPS/text/ch2.xhtml" to "<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1>Life</h1></body></html>"
        )
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            entries.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                // Kotlin's toByteArray encodes in UTF-8, the encoding the XML entries declare.
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return file
    }
}
