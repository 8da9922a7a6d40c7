/*
 * Turns a sample assigned books response into Book objects through
 * ShelfRepository.convertAllBooks. The repository is built from NetworkModule's real providers
 * with localhost URLs and a DAO that stores nothing. The JSON then goes through the school
 * client's parse, Gson and the conversion in turn, and the test checks deduplication, field
 * mapping and defaults.
 */
package com.elvevel.vschoolcore.module.shelf

import android.content.Context
import com.elvevel.vschoolcore.AllAssignedBooksQuery
import com.elvevel.vschoolcore.db.dao.BookListDao
import com.elvevel.vschoolcore.di.module.NetworkModule
import com.elvevel.vschoolcore.models.AssignedBooksReturn
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.FolderManager
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShelfRepositoryTest {

    // No stored books: the repository's init reads the downloaded ones.
    private val noBooks = object : BookListDao {
        // Inserts are dropped and report row id 0.
        override fun insert(book: Book?) = 0L
        override fun update(book: Book?) {}
        override fun delete(book: Book?) {}
        override fun getAllBooksByUserId(userId: Long?) = emptyList<Book>()
        override fun getAllBooksByUserId(userId: Long?, search: String?) = emptyList<Book>()
        override fun getAllBooksByUserId(userId: Long?, search: String?, isDownloaded: Boolean) = emptyList<Book>()
        override fun getDownloadedBooksByUserId(userId: Long?, isDownloaded: Boolean) = emptyList<Book>()
        override fun getBookByUserId(userId: Long?, bookId: String?): Book? = null
        override fun getAllBooksByUserIdAndStatus(userId: Long?, isDownloaded: Boolean, downloadStatus: Int) = emptyList<Book>()
        override fun getBookByDbId(dbId: Long): Book? = null
    }

    @Test
    fun turnsTheAssignedBooksResponseIntoBooks() {
        val context: Context = RuntimeEnvironment.getApplication()
        val network = NetworkModule()
        // Both Apollo clients share one OkHttp client, built by the same provider the app uses.
        val okHttpClient = network.provideOkHttpClient(context)
        val school = network.provideApolloClient(okHttpClient, "http://localhost/graphql")
        val summer = network.provideSummerApolloClient(okHttpClient, "http://localhost/graphql")
        val pref = AppPreference(context)
        val repository = ShelfRepository(pref, context, school, summer, noBooks,
            network.provideConnectionUtility(context), FolderManager(context, "school", "summer", pref))

        // The JSON scalar comes as an object; the SCHOOL client's adapter turns it back into text.
        val json = """{"data":{"getAssignedBookUsersInSection":{"data":[
            {"id":1,"uid":"ab-1","book_uid":"b-1","book_title":"Science","created_at":"2022-01-05",
             "book_details":{"id":11,"uid":"b-1","book_uid":"f-1","title":"Science","author":"Eli Ramos",
               "publisher":"North","filename":"science.epub","size":"2048","file_url":"https://x/science.epub",
               "cover_url":"https://x/science.jpg","type":"ePub File"}},
            {"id":2,"uid":"ab-2","book_uid":"b-1","book_title":"Science","book_details":{"id":11,"uid":"b-1"}},
            {"id":3,"uid":"ab-3","book_uid":"b-2","book_title":"Math","book_details":{"id":12,"uid":"b-2","title":"Math"}}],
            "pagination":{}}}}"""
        // Parsing with school.scalarTypeAdapters applies the school client's custom scalar
        // handling.
        val response = AllAssignedBooksQuery().parse(Buffer().writeUtf8(json), school.scalarTypeAdapters)
        // Gson reads the scalar text into AssignedBooksReturn, the shape convertAllBooks accepts.
        val userBooks = Gson().fromJson(response.data?.getAssignedBookUsersInSection, AssignedBooksReturn::class.java)
        // convertAllBooks suspends, so runBlocking waits for the list.
        val books = runBlocking { repository.convertAllBooks(userBooks) }

        // The second row repeats book b-1 and is dropped; a missing size is stored as 0.
        assertEquals(listOf("Science", "Math"), books.map { it.title })
        // bookId comes from book_details.id, 11, not from the row's id or book_uid.
        assertEquals("11", books[0].bookId)
        // bookUuid is book_details.book_uid, not its uid.
        assertEquals("f-1", books[0].bookUuid)
        // The size string 2048 becomes the number 2048.
        assertEquals(2048, books[0].size)
        assertEquals("https://x/science.epub", books[0].fileUrl)
        // createdAt comes from the outer row's created_at.
        assertEquals("2022-01-05", books[0].createdAt)
        assertEquals(0, books[1].size)
    }
}
