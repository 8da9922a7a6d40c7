/*
 * Keeps the signed-in user's book shelf in a local table and publishes it through two LiveData
 * holders: one for the book list and one for a single book's details. Network paths pick the
 * summer or school GraphQL client from a preference flag and send the stored token as a Bearer
 * header. On an answer they convert the assigned-books JSON into Book rows, merge those rows into
 * the table, and re-read the table onto the main thread. Offline paths read the table directly.
 * Download-progress writes and the list fetch share a one-thread dispatcher. Other work runs in
 * new IO scopes that are never stored.
 */
package com.elvevel.vschoolcore.module.shelf

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.request.RequestHeaders
import com.google.gson.Gson
import com.elvevel.vschoolcore.AllAssignedBooksQuery
import com.elvevel.vschoolcore.DownloadEpubMutation
import com.elvevel.vschoolcore.GetBookQuery
import com.elvevel.vschoolcore.db.dao.BookListDao
import com.elvevel.vschoolcore.models.AssignedBooksReturn
import com.elvevel.vschoolcore.module.login.RegularCallback
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.type.SearchParams
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

/**
 * Built by injection with two named Apollo clients. The DAO and folder manager are internal so the
 * top-level helpers, which receive this repository as an argument, can reach them.
 */
class ShelfRepository @Inject

constructor(

    private val appPreference: AppPreference,
    private val context: Context,
    @Named("SCHOOL") private val apolloClientSchool: ApolloClient,
    @Named("SUMMER") private val apolloClientSummer: ApolloClient,
    internal val bookListDao: BookListDao,
    private val connectionUtility: ConnectionUtility,
    internal val folderManager: FolderManager

){

    val LIMIT = 15
    // Reset to 0 by resetList and updateBookList. Set to 1 by the offline and downloaded-book
    // reads.
    var page = 0
    // Always 1 in this class: every path that touches it writes 1.
    var totalPages = 1
    // When true, updateBookDownloadProgress stores the row but publishes nothing to the list or
    // the details.
    var downloadedOnly = false
    // Last search text given to fetchUserBooks or fetchDownloadedBooks. A progress update uses it
    // to choose between a full reload and replacing one entry.
    var searchString : String? = ""

    // LiveData.setValue is only allowed on the main thread, so every coroutine here switches to
    // Dispatchers.Main before writing either holder.
    internal val bookListData = MutableLiveData<List<Book>>()
    internal val bookDetailsData = MutableLiveData<Book>()
    // Reads and writes of the stored books that the list fetches and the download updates start
    // run one at a time, in order, so one can't undo another: a fetch's answer can't insert a book
    // twice, and a late progress update can't overwrite a download's finished state.
    private val booksDispatcher = Dispatchers.IO.limitedParallelism(1)

    // The property initializers above run before this block, so bookListData and booksDispatcher
    // already exist. An empty search sends this to the unfiltered downloaded-books query.
    init {
        fetchDownloadedBooksByUser("")

        Timber.d("Device Id: ${appPreference.deviceId}")
    }

    // Exposes the mutable holder as read-only LiveData, so observers can't write the list.
    fun getBookData() : LiveData<List<Book>> {
        return bookListData
    }

    fun getDetailData() : LiveData<Book> {
        return bookDetailsData
    }

    // Both branches pass an empty search, which takes the unfiltered query in each fetch method.
    fun resetList(downloadedOnly : Boolean = false){

        page = 0
        totalPages = 1

        this.downloadedOnly = downloadedOnly

        if(!downloadedOnly){
            fetchAllBooksByUser(true,"")
        } else {
            fetchDownloadedBooksByUser("")
        }

    }

    // Re-reads every book of the user with no search filter and publishes the result. The DAO call
    // runs on the caller's dispatcher, which is booksDispatcher when called from
    // updateBookDownloadProgress.
    suspend fun updateBookList(){

        val uid = appPreference.id

        page = 0
        totalPages = 1

        val result = bookListDao.getAllBooksByUserId(uid)

            withContext(Dispatchers.Main){

                bookListData.value = result

            }

    }

    // Rebuilds the current list in its existing order, swapping in the given book where the ids
    // match and dropping null entries. For example, [A(id 1), B(id 2)] with a new B(id 2) becomes
    // [A, new B]. A null or empty list publishes nothing. This keeps a filtered search result in
    // place instead of replacing it with every book.
    suspend fun updateBookList(book : Book){

        val uid = appPreference.id

        page = 0
        totalPages = 1

        val currentBooks = bookListData.value

        if(currentBooks != null && currentBooks.isNotEmpty()){

            val newBooks = ArrayList<Book>()

            currentBooks.forEach {

                if(it != null) {

                    if(it.id == book.id){
                        newBooks.add(book)
                    } else {
                        newBooks.add(it)
                    }

                }

            }

            withContext(Dispatchers.Main){

                bookListData.value = newBooks

            }

        }

    }

    // Replaces the details only when the same book id is showing, so progress for another book
    // can't switch the details screen. The read and the write both happen on the main thread.
    suspend fun updateBookData(book: Book){

        withContext(Dispatchers.Main){

            val currentBook = bookDetailsData.value

            if (currentBook != null && currentBook.id == book.id){
                bookDetailsData.value = book
            }

        }

    }

    // Passes searchString to the DAO as given, while the fetch paths wrap it in % first.
    fun loadAllCurrentBooks(searchString : String? = null){

        val uid = appPreference.id

        CoroutineScope(Dispatchers.IO).launch {

            val result = bookListDao.getAllBooksByUserId(uid, searchString)

            withContext(Dispatchers.Main){

                setAllBooksData(this@ShelfRepository, result)

            }

        }

    }

    // The refresh argument isn't read here. The search text is stored first so later progress
    // updates see it.
    fun fetchUserBooks(refresh : Boolean, searchString : String? = null, callback: RegularCallback? = null){

        this.searchString = searchString

        val uid = appPreference.id

        var apolloClient : ApolloClient

        // The isSummer preference chooses which server every query and mutation in this class goes
        // to.
        if(appPreference.isSummer){
            apolloClient = apolloClientSummer
        } else {
            apolloClient = apolloClientSchool
        }

        // The background fetch and the query below both start here; the query's answer is saved
        // only after the background fetch has cleared the old rows, which would else delete rows
        // the answer has just written.
        if(connectionUtility.isConnected) {

            // The Job is kept so the answer handler below can join it before writing.
            val oldDataCleared = CoroutineScope(booksDispatcher).launch {
                fetchUserBooks(searchString, uid, callback)
            }

            // These values are read once, at call time. Only the token goes into a header. The
            // three uids go into dataInput, and gradeLevel and roleCode are only logged.
            val token = appPreference.token
            val userUuid = appPreference.userUuid
            val gradeLevel = appPreference.gradeLevel
            val gradeLevelInt = appPreference.gradeLevelInt
            val roleCode = appPreference.schoolSettingRole
            val schoolUuid = appPreference.schoolUuid
            val schoolYearUid = appPreference.schooklYearUid

            Timber.d("userUid: $userUuid")
            Timber.d("gradeLevel: $gradeLevel")
            Timber.d("roleCode: $roleCode")
            Timber.d("schoolUuid: $schoolUuid")
            Timber.d("schoolYearUid: $schoolYearUid")

            // Serialized to a JSON string and sent as the query's first variable.
            val dataInput = JSONObject()
            dataInput.put("user_uid", userUuid)
            dataInput.put("school_uid", schoolUuid)
            dataInput.put("school_year_uid", schoolYearUid)

            Timber.d("Book Search Params school_uid: $schoolUuid")
            Timber.d("Book Search Params grade_level: $gradeLevelInt")
            Timber.d("Book Search Params user_uid: $userUuid")
            Timber.d("Book Search Params role_code: $roleCode")
            Timber.d("Book Search Params searchText: $searchString")

            // The three text fields are sent empty, so the search text never reaches the server.
            // Filtering happens on the table re-read after saving.
            val searchParams = SearchParams(
                1,
                99999,
                Input.optional(""),
                Input.optional(""),
                Input.optional("")
            )

            Timber.d("Data Input: $dataInput")

            apolloClient.query(
                AllAssignedBooksQuery(
                    Input.optional(dataInput.toString()),
                    Input.optional(searchParams)
                )
            ).requestHeaders(
                RequestHeaders.builder()
                    .addHeader("Authorization", "Bearer $token")
                    .build()
            ).enqueue(object : ApolloCall.Callback<AllAssignedBooksQuery.Data>() {

                // the response may be delivered more than once, only the first one is handled
                var firstCall = true

                // On a network failure the list falls back to all stored rows, unfiltered. The
                // callback still gets onSuccess, before the list is published.
                override fun onFailure(e: ApolloException) {
                    e.printStackTrace()

                    Timber.e("Fetch Books Failed Error ${e.message}")

                    CoroutineScope(Dispatchers.IO).launch {

                        val result = bookListDao.getAllBooksByUserId(uid)

                        withContext(Dispatchers.Main){

                            callback?.onSuccess()
                            bookListData.value = result

                        }

                    }
                }

                override fun onResponse(response: Response<AllAssignedBooksQuery.Data>) {

                    if(firstCall){

                        firstCall = false

                        val assignedBooks = response.data?.getAssignedBookUsersInSection

                        Timber.d("Fetch User Books Success $assignedBooks")

                        // Gson parses the string field into AssignedBooksReturn only when the
                        // field is present.
                        val userBooks = if(assignedBooks != null){
                            Gson().fromJson(assignedBooks, AssignedBooksReturn::class.java)
                        } else {
                            null
                        }

                        if(assignedBooks != null){

                            Timber.d("Fetch Books Assigned Books ${userBooks?.data?.size}")

                            // Runs on the one-thread dispatcher, so the save can't interleave with
                            // a progress update's read-modify-write of the same row.
                            CoroutineScope(booksDispatcher).launch {

                                // Suspends until the background launch has finished, then
                                // converts, merges and re-reads in that order.
                                oldDataCleared.join()
                                val books = convertAllBooks(userBooks)

                                saveAllBooksToDB(books)

                                // The search text is wrapped in % on both sides; for example,
                                // "sci" becomes "%sci%". An empty or null search reads every book
                                // of the user.
                                val result = if(!searchString.isNullOrEmpty()){
                                    bookListDao.getAllBooksByUserId(uid,"%$searchString%")
                                } else {
                                    bookListDao.getAllBooksByUserId(uid)
                                }

                                withContext(Dispatchers.Main){

                                    callback?.onSuccess()
                                    bookListData.value = result

                                }

                            }

                        } else {

                            // A missing field is handled like a failure: the stored rows are shown
                            // and the callback is still told success.
                            Timber.e("Fetch Books Failed Error Empty Result")

                            CoroutineScope(Dispatchers.IO).launch {

                                val result = bookListDao.getAllBooksByUserId(uid)

                                withContext(Dispatchers.Main){

                                    callback?.onSuccess()
                                    bookListData.value = result

                                }

                            }

                        }

                    }

                }

            })

        } else {

            // Offline, the table is read with the same % wrapping. The paging fields are set
            // inside the IO coroutine, after this method has returned.
            if(!searchString.isNullOrEmpty()){

                CoroutineScope(Dispatchers.IO).launch {

                    totalPages = 1
                    page = 1

                    val result = bookListDao.getAllBooksByUserId(uid,"%$searchString%")

                    withContext(Dispatchers.Main){

                        fetchUserBooksSetList3(this@ShelfRepository, result)

                    }

                }

            } else {

                CoroutineScope(Dispatchers.IO).launch {

                    totalPages = 1
                    page = 1

                    val result = bookListDao.getAllBooksByUserId(uid)

                    withContext(Dispatchers.Main){

                        fetchUserBooksSetList4(this@ShelfRepository, result)

                    }

                }


            }

        }

    }

    // Online, all the work is handed to the three-argument overload on an IO coroutine. Offline,
    // the table is read with or without the search filter.
    fun fetchAllBooksByUser(refresh : Boolean, searchString : String? = null, callback: RegularCallback? = null) {

        val uid = appPreference.id

        var apolloClient : ApolloClient

        if(appPreference.isSummer){
            apolloClient = apolloClientSummer
        } else {
            apolloClient = apolloClientSchool
        }

        if(connectionUtility.isConnected) {

            CoroutineScope(Dispatchers.IO).launch {
                fetchAllBooksByUser(searchString, uid, callback)
            }

        } else {

            if(!searchString.isNullOrEmpty()){

                CoroutineScope(Dispatchers.IO).launch {

                    val result = bookListDao.getAllBooksByUserId(uid,"%$searchString%")

                    withContext(Dispatchers.Main){

                        showAllBooks(result)

                    }

                }

            } else {

                CoroutineScope(Dispatchers.IO).launch {

                    val result = bookListDao.getAllBooksByUserId(uid)

                    withContext(Dispatchers.Main){

                        showAllBooksFallback(result)

                    }

                }


            }

        }

    }

    // Unlike fetchAllBooksByUser, this always reads the table and never queries the server. The
    // search branch passes true as the DAO's third argument. The no-search branch uses the
    // dedicated downloaded-books query.
    fun fetchDownloadedBooksByUser(searchString : String? = null, callback: RegularCallback? = null){

        this.searchString = searchString

        val uid = appPreference.id

        if(!searchString.isNullOrEmpty()){

            CoroutineScope(Dispatchers.IO).launch {

                totalPages = 1
                page = 1

                val result = bookListDao.getAllBooksByUserId(uid,"%$searchString%", true)

                withContext(Dispatchers.Main){

                    showDownloadedBooks(result, callback)

                }

            }

        } else {

            CoroutineScope(Dispatchers.IO).launch {

                totalPages = 1
                page = 1

                val result = bookListDao.getDownloadedBooksByUserId(uid, true)

                withContext(Dispatchers.Main){

                    showDownloadedBooksFallback(result, callback)

                }

            }

        }

    }

    // Merges converted books into the table, keyed by user id and bookId. An existing row is
    // updated in place rather than replaced, so its download fields (isDownloaded, folderPath,
    // progress) are kept. The first exception ends the loop and skips the remaining books. The
    // error is logged and not rethrown, so the caller still re-reads the table.
    internal suspend fun saveAllBooksToDB(books: ArrayList<Book>) {
        try {

            val uid = appPreference.id

            Timber.d("uid: ${uid}")

            books.forEach { book ->

                var existingBook = bookListDao.getBookByUserId(uid, book.bookId)

                if(existingBook != null){

                    existingBook.title = book.title
                    existingBook.coverUrl = book.coverUrl
                    existingBook.authors = book.authors
                    existingBook.size = book.size
                    existingBook.publisher = book.publisher
                    existingBook.typeName = book.typeName
                    existingBook.updateddAt = book.updateddAt
                    existingBook.deletedAt = book.deletedAt
                    existingBook.createdAt = book.createdAt

                    // This must be compared before fileUrl is overwritten further down; otherwise
                    // the two URLs would always be equal.
                    if(existingBook.fileUrl != book.fileUrl){
                        if(existingBook.isDownloaded){
                            // downloaded file differs from the server file
                            existingBook.downloadState = 6
                        }
                    }

                    // Checked after the URL test, so a downloaded book whose URL changed and that
                    // carries deletedAt ends in state 5, not 6.
                    if(existingBook.isDownloaded && !existingBook.deletedAt.isNullOrEmpty()){
                        // downloaded book was removed on the server
                        existingBook.downloadState = 5
                    }

                    existingBook.fileUrl = book.fileUrl

                    bookListDao.update(existingBook)

                    Timber.d("Updated Book[${existingBook.id}]")

                } else {

                    // New rows are tagged with the current user so the per-user queries find them.
                    book.userId = uid

                    val result = bookListDao.insert(book)

                    Timber.d("Inserted Book[${result}] [${book.bookUid}] [${book.title}]")
                }


            }

        } catch (e: Exception) {
            e.printStackTrace()

            Timber.e("Failed to Store to DB [${e.message}]")
        }
    }

    // Turns the parsed answer into Book objects, copying fields from each entry's book_details and
    // its own timestamps. A null or empty data list yields an empty result. Duplicates are found
    // by a linear scan of the books already built, so n entries cost up to n²/2 comparisons.
    suspend fun convertAllBooks(userBooks : AssignedBooksReturn?) : ArrayList<Book> {

        val currentApprovedBooks = arrayListOf<Book>()

        val books = userBooks?.data

        Timber.d("Books: ${books?.size}")

        if (!books.isNullOrEmpty()) {
            // this forEach is for processing all books

            books.forEach { book ->

                Timber.d("List of Books: ${currentApprovedBooks.size}")

                var isRepeated = false

                for (compareBook in currentApprovedBooks) {
                    // Compares the entry's book_uid with the bookUid already stored on a built
                    // Book, which was filled from book_details.uid.
                    if (book.book_uid == compareBook.bookUid) {
                        Timber.d("repeated! ${book.book_uid} ${book.book_title}")
                        isRepeated = true
                        break
                    }
                }

                if (!isRepeated) {

                    val newBook = Book().also {
                        it.bookId = book?.book_details?.id.toString()
                        it.title = book?.book_details?.title
                        it.bookUid = book?.book_details?.uid
                        it.typeName = book?.book_details?.type
                        it.authors = book?.book_details?.author
                        it.bookUuid = book?.book_details?.book_uid
                        it.fileUrl = book?.book_details?.file_url
                        it.coverUrl = book?.book_details?.cover_url
                        it.filename = book?.book_details?.filename
                        it.publisher = book?.book_details?.publisher
                        // A null size becomes 0.
                        it.size = book?.book_details?.size?.toInt() ?: 0
                        it.createdAt = book?.created_at
                        it.updateddAt = book?.updated_at
                        it.deletedAt = book?.deleted_at
                    }

                    currentApprovedBooks.add(newBook)

                }

            }

        }

        return currentApprovedBooks
    }

    // Publishes two fixed sample books with no ids, writing the holder directly. It therefore must
    // be called on the main thread.
    fun populateAllBooks() {

        val tempAllBooks = ArrayList<Book>()

        val book1 = Book().also {
            it.title = "Language in Literature: Afro-Asian Literature"
            it.authors = "Ana Reyes, Ben Cruz, Carla Santos"
            it.typeName = "ePub File"
            it.size = 100000
            it.isDownloaded = true
        }

        val book2 = Book().also {
            it.title = "Science and Technology"
            it.authors =
                "Dana Lopez, Eli Ramos, Fe Garcia, Ph. D., Gina Torres, Ph. D."
            it.typeName = "ePub File"
            it.size = 100000
            it.isDownloaded = false
        }

        tempAllBooks.add(book1)
        tempAllBooks.add(book2)

        bookListData.value = tempAllBooks
    }

    // Hands the work to the uid overload on an IO coroutine.
    fun fetchDownloadedBooks() {

        val uid = appPreference.id

        CoroutineScope(Dispatchers.IO).launch {
            fetchDownloadedBooks(uid)
        }

    }

    // Writes one row's progress on the one-thread dispatcher, then pushes it to the list and
    // details. A missing row ends the coroutine with nothing written. The filename is taken from
    // the given path, not from the book's URL.
    fun updateBookDownloadProgress(bookId : Long, progress : Int, isDownloadedComplete : Boolean, path : String, isError: Boolean = false)  {

        CoroutineScope(booksDispatcher).launch {
            val book = bookListDao.getBookByDbId(bookId) ?: return@launch
            book.downloadProgress = progress
            book.isDownloaded = isDownloadedComplete
            book.folderPath = path
            book.filename = folderManager.getFilenameFromUrl(path)

            if(isDownloadedComplete){
                book.downloadState = 1
            }

            // Checked after the completion flag, so a call with both flags set ends in state 4.
            if(isError){
                book.downloadState = 4
            }

            bookListDao.update(book)

            // In downloaded-only mode the row is stored, but neither the list nor the details are
            // refreshed.
            if(downloadedOnly){
                return@launch
            }

            // Without a search, the whole list is reloaded. With a search, only this entry is
            // swapped, so the filtered list keeps its contents.
            if(searchString.isNullOrEmpty()){
                updateBookList()
            } else {
                updateBookList(book)
            }

            updateBookData(book)

        }

    }

    // Sends the mutation only when the book uid, school uid, device id and email are all non-null.
    // If any is null, nothing is sent and the callback is never called. The answer goes to
    // DownloadEncryptedEpubCallback.
    fun downloadEncryptedEpub(
        book : Book,
        callback : RequestDlEpubCallback? = null
    ){

        val token = appPreference.token
        val bookUid = book.bookUid
        val schoolUid = appPreference.schoolUuid
        val deviceId = appPreference.deviceId
        val email = appPreference.emailAddress

        var apolloClient : ApolloClient

        if(appPreference.isSummer){
            apolloClient = apolloClientSummer
        } else {
            apolloClient = apolloClientSchool
        }

        Timber.d("Book Uuid: $bookUid")
        Timber.d("School Uuid: $schoolUid")
        Timber.d("Device Id: $deviceId")
        Timber.d("Email: $email")

        if(bookUid != null  && schoolUid != null && deviceId != null && email != null){

            apolloClient.mutate(
                DownloadEpubMutation(
                    bookUid,
                    deviceId,
                    schoolUid,
                    email
                )
            ).requestHeaders(
                RequestHeaders.builder()
                    .addHeader("Authorization", "Bearer $token")
                    .build()
            ).enqueue(
                DownloadEncryptedEpubCallback(callback)
            )

        }

    }

    // Runs the helper on an IO coroutine, passing the nullable book through as given.
    fun deleteBookEntirely(book: Book?){

        CoroutineScope(Dispatchers.IO).launch {
            deleteBookEntirelyCoroutine(book, this@ShelfRepository)
        }

    }

    // The mode flag is set before the coroutine starts, so progress updates that arrive meanwhile
    // already follow it.
    fun deleteBook(
        book: Book?,
        downloadedOnly : Boolean,
        callback : RequestDeleteBookCallback? = null
    ){

        this.downloadedOnly = downloadedOnly

        if(book != null){
            CoroutineScope(Dispatchers.IO).launch {
                deleteBookCoroutine(book, this@ShelfRepository, downloadedOnly, callback)
            }
        } else {
            Timber.e("Cannot delete book. It is null.")

            // A null book is reported through a main-thread coroutine, so the callback runs on the
            // main thread.
            CoroutineScope(Dispatchers.Main).launch {
                deleteBookNullCoroutine(callback)
            }
        }


    }

    fun updateDownloadedOnly(downloadedOnly: Boolean) {
        this.downloadedOnly = downloadedOnly
    }

    // Reads one row by its table id on IO and hands it, possibly null, to the helper on the main
    // thread.
    fun getBookDetailsByDbId(dbId : Long){

        CoroutineScope(Dispatchers.IO).launch  {

            val result = bookListDao.getBookByDbId(dbId)

            withContext(Dispatchers.Main){

                setBookDetailsByDbIdData(this@ShelfRepository, result)

            }

        }

    }

    // Offline, this only logs, and the callback isn't called. A null book gives a null uid, so
    // queryBuilder is null. The ?. chain then skips enqueue entirely, and book!! in its argument
    // is never evaluated.
    fun getBookDetails(book : Book?, callback : RegularCallback? = null){

        val uid = appPreference.id
        var apolloClient : ApolloClient

        if(appPreference.isSummer){
            apolloClient = apolloClientSummer
        } else {
            apolloClient = apolloClientSchool
        }

        if(connectionUtility.isConnected){

            val token = appPreference.token
            val bookUuid = book?.bookUid

            Timber.d("bookUuid: ${bookUuid}")

            val queryBuilder = if (bookUuid != null) {
                // fetch new book data
                apolloClient.query(
                    GetBookQuery(bookUuid)
                )
            } else {
                Timber.e("Book is not found! Cannot sync it.")
                null
            }

            queryBuilder
                ?.requestHeaders(
                    RequestHeaders.builder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                )
                ?.enqueue(
                    BookDetailsCallback(callback, this, book!!)
                )

        } else {
            Timber.e("No internet connection!")
        }

    }

    // Clears the details. It must be called on the main thread.
    fun removeBookDetailsData(){

        bookDetailsData.value = null

    }

    // Collects the user's rows that match false with state 0, 5 or 6, then deletes them one at a
    // time on an IO coroutine.
    fun deleteAllNotDownloaded(){

        CoroutineScope(Dispatchers.IO).launch {

            val uid = appPreference.id

            var unApprovedBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 0)
            var updateBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 5)
            var oldBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 6)

            var tempList = arrayListOf<Book>()

            if(unApprovedBooks != null && unApprovedBooks.isNotEmpty()){
                tempList.addAll(unApprovedBooks)
            }

            if(updateBooks != null && updateBooks.isNotEmpty()){
                tempList.addAll(updateBooks)
            }

            if(oldBooks != null && oldBooks.isNotEmpty()){
                tempList.addAll(oldBooks)
            }

            if(tempList.size > 0){
                Timber.d("Deleted: ${tempList.size}")

                tempList.forEach {
                    bookListDao.delete(it)
                }

            }

        }

    }

    // Same selection and deletion as deleteAllNotDownloaded, without logging. It runs on the
    // caller's dispatcher instead of launching its own coroutine.
    suspend fun deleteOldData(){

        val uid = appPreference.id

        var unApprovedBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 0)
        var updateBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 5)
        var oldBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 6)

        var tempList = arrayListOf<Book>()

        if(unApprovedBooks != null && unApprovedBooks.isNotEmpty()){
            tempList.addAll(unApprovedBooks)
        }

        if(updateBooks != null && updateBooks.isNotEmpty()){
            tempList.addAll(updateBooks)
        }

        if(oldBooks != null && oldBooks.isNotEmpty()){
            tempList.addAll(oldBooks)
        }


        if(tempList.size > 0){

            tempList.forEach {
                bookListDao.delete(it)
            }

        }

    }

    fun getSchoolYearUid(): String? {
        return appPreference.schooklYearUid
    }

    // Deletes the user's rows that match false with state 2 or 3, one by one. The log inside the
    // loop prints the total count on each pass, not the current row.
    fun deleteAllDownloadingItems(){

        CoroutineScope(Dispatchers.IO).launch {

            val uid = appPreference.id

            var pausedBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 2)
            var downloadingBooks = bookListDao.getAllBooksByUserIdAndStatus(uid, false, 3)

            var tempList = arrayListOf<Book>()

            if(pausedBooks != null && pausedBooks.isNotEmpty()){
                tempList.addAll(pausedBooks)
            }

            if(downloadingBooks != null && downloadingBooks.isNotEmpty()){
                tempList.addAll(downloadingBooks)
            }

            Timber.d("Disrupted Book Download:  ${tempList.size}")

            if(tempList.size > 0){

                tempList.forEach {
                    Timber.d("Disrupted Book Download:  ${tempList.size} deleted!")
                    bookListDao.delete(it)
                }

            }

        }

    }

}
