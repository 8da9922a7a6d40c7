/*
 * Supplies application-wide objects to the Dagger graph: preferences, the database and its DAOs,
 * repositories that take two Apollo GraphQL clients told apart only by @Named qualifiers, folder
 * and download managers, and qualified string constants. A @Singleton provider runs once per
 * component and its result is shared, so every DAO comes from one database and both download
 * managers share one FolderManager and AppPreference. An unscoped provider runs again on every
 * injection. Base URLs use built-in defaults unless the vschool.server system property is set.
 */
package com.elvevel.vsmartschool.di.module

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.elvevel.vschoolcore.Sample
import com.elvevel.vschoolcore.db.VSchoolDatabase
import com.elvevel.vschoolcore.db.dao.BookListDao
import com.elvevel.vschoolcore.db.dao.CourseLessonDao
import com.elvevel.vschoolcore.db.dao.ItemTypeDao
import com.elvevel.vschoolcore.db.dao.UserDao
import com.elvevel.vschoolcore.module.browse.BrowseRepository
import com.elvevel.vschoolcore.module.lessonpage.LessonPageRepository
import com.elvevel.vschoolcore.module.myenrolledlesson.EnrolledLessonRepository
import com.elvevel.vschoolcore.module.shelf.ShelfRepository
import com.elvevel.vschoolcore.module.testguru.TestGuruPlayerRepository
import com.elvevel.vschoolcore.module.testguru.TestGuruRepository
import com.elvevel.vschoolcore.pref.AppDataStore
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.BookDownloadManager
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager
import com.elvevel.vschoolcore.util.ModuleDownloadManager
import com.elvevel.vsmartschool.MainActivity
import com.elvevel.vsmartschool.util.ConnectionReceiver
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Module to provide application level dependencies
 */
@Module
class AppModule {

    @Singleton
    @Provides
    fun provideSample() : Sample {
        return Sample()
    }
    /**
     * This one AppPreference instance is passed to every repository and manager built in this
     * module, so they all read and write the same object.
     */
    @Provides
    @Singleton
    fun provideAppPreference(context: Context) : AppPreference {
        return AppPreference(context)
    }
    /**
     * Unscoped, so every injection point receives a newly constructed AppDataStore.
     */
    @Provides
    fun provideAppDataStore(context: Context) : AppDataStore {
        return AppDataStore(context)
    }
    /**
     * Unscoped, unlike the other repositories here, so each injection builds a new
     * EnrolledLessonRepository. Swapping the SCHOOL and SUMMER qualifiers would swap which client
     * each argument receives.
     */
    @Provides
    fun provideEnrolledLessonRepository(appPreference: AppPreference,
                                        @Named("SCHOOL") apolloClientSchool: ApolloClient,
                                        @Named("SUMMER") apolloClientSummer : ApolloClient,
                                        courseLessonDao: CourseLessonDao,
                                        itemTypeDao: ItemTypeDao,
                                        connectionUtility: ConnectionUtility) : EnrolledLessonRepository {
        return EnrolledLessonRepository(appPreference, apolloClientSchool, apolloClientSummer,
            courseLessonDao, itemTypeDao, connectionUtility)
    }



    @Provides
    @Singleton
    fun provideBrowseRepository(context: Context, appPreference: AppPreference) : BrowseRepository {
        return BrowseRepository(context, appPreference)
    }

    /**
     * Both TestGuru repositories take the same four arguments but are separate singletons. They
     * share only the injected preference, clients and connection utility.
     */
    @Singleton
    @Provides
    fun provideTestGuruRepository(appPreference: AppPreference,
                                  @Named("SCHOOL") apolloClientSchool: ApolloClient,
                                  @Named("SUMMER") apolloClientSummer: ApolloClient,
                                  connectionUtility: ConnectionUtility) : TestGuruRepository {
        return TestGuruRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility)
    }

    @Singleton
    @Provides
    fun provideTestGuruPlayerRepository(appPreference: AppPreference,
                                          @Named("SCHOOL") apolloClientSchool: ApolloClient,
                                          @Named("SUMMER") apolloClientSummer: ApolloClient,
                                          connectionUtility: ConnectionUtility) : TestGuruPlayerRepository {
        return TestGuruPlayerRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility)
    }

    /**
     * Also needs FolderManager, which in turn needs the folder-name strings below, so Dagger
     * builds those before this repository.
     */
    @Singleton
    @Provides
    fun provideLessonPageRespository(appPreference: AppPreference,
                                     @Named("SCHOOL") apolloClientSchool: ApolloClient,
                                     @Named("SUMMER") apolloClientSummer: ApolloClient,
                                     courseLessonDao: CourseLessonDao,
                                     itemTypeDao: ItemTypeDao,
                                     connectionUtility: ConnectionUtility,
                                     folderManager: FolderManager) : LessonPageRepository {
        return LessonPageRepository(appPreference, apolloClientSchool, apolloClientSummer,
            courseLessonDao, itemTypeDao, connectionUtility, folderManager)
    }
    @Singleton
    @Provides
    fun provideConnectionReceiver() : ConnectionReceiver {
        return ConnectionReceiver()
    }
    @Singleton
    @Provides
    fun provideVSchoolDatabase(context: Context) : VSchoolDatabase {
        return VSchoolDatabase.getInstance(context)
    }
    @Singleton
    @Provides
    fun provideCourseLessonDao(vSchoolDatabase: VSchoolDatabase) : CourseLessonDao {
        return vSchoolDatabase.couseLessonDao()
    }
    @Singleton
    @Provides
    fun provideItemTypeDao(vSchoolDatabase: VSchoolDatabase) : ItemTypeDao {
        return vSchoolDatabase.itemTypeDao()
    }
    @Singleton
    @Provides
    fun provideUserDao(vSchoolDatabase: VSchoolDatabase) : UserDao {
        return vSchoolDatabase.userDao()
    }
    @Singleton
    @Provides
    fun provideBookListDao(vSchoolDatabase: VSchoolDatabase) : BookListDao {
        return vSchoolDatabase.bookListDao()
    }

    /**
     * The two folder names arrive by qualifier. The first goes to the school root and the second
     * to the summer root, in constructor order.
     */
    @Singleton
    @Provides
    fun provideFolderManager(context: Context, @Named("MAIN_FOLDER") mainFolderSchool : String,
                             @Named("MAIN_FOLDER_SUM") mainFolderSum : String,
                             appPreference: AppPreference) : FolderManager {
        return FolderManager(context, mainFolderSchool, mainFolderSum, appPreference)
    }
    /**
     * The constructor takes shelfRepository before mainActivityClass, the reverse of this method's
     * parameter order. Keep that order if either signature changes.
     */
    @Singleton
    @Provides
    fun provideBookDownloadManager(context: Context,
                                   folderManager: FolderManager,
                                   appPreference: AppPreference,
                                   bookListDao: BookListDao,
                                   @Named("MAIN_ACTIVITY") mainActivityClass: Class<Any>,
                                   shelfRepository: ShelfRepository) : BookDownloadManager {
        return BookDownloadManager(context, folderManager, appPreference, bookListDao, shelfRepository, mainActivityClass)
    }

    /**
     * Receives the singleton LessonPageRepository, so downloads and lesson pages work on the same
     * repository instance.
     */
    @Singleton
    @Provides
    fun provideModuleDownloadManager(context: Context,
                                     folderManager: FolderManager,
                                     repository: LessonPageRepository,
                                     courseLessonDao: CourseLessonDao,
                                     appPreference: AppPreference,
                                     @Named("MAIN_ACTIVITY") mainActivityClass: Class<Any>) : ModuleDownloadManager {
        return ModuleDownloadManager(context, folderManager, repository,
            courseLessonDao, appPreference, mainActivityClass)
    }

    /**
     * Unscoped, so the property is read on every injection. If vschool.server is set to X, this
     * returns X/school/; if the property is absent, getProperty gives null and the default is
     * returned.
     */
    @Provides
    @Named("GRAPHQL_URL")
    fun provideGraphQLUrl(): String {
        System.getProperty("vschool.server")?.let { return "$it/school/" } // the stand-in server (README)
        return "https://school-api.app.example/"
    }
    /**
     * Same override rule, with the summer suffix: X becomes X/summer/.
     */
    @Provides
    @Named("GRAPHQL_URL_SUM")
    fun provideGraphQLUrlSum() : String {
        System.getProperty("vschool.server")?.let { return "$it/summer/" } // the stand-in server (README)
        return "https://summerschool-api.app.example/"
    }
    /**
     * When the property is set it is returned unchanged, with no suffix. Both login qualifiers
     * then resolve to the same value.
     */
    @Provides
    @Named("LOGIN_URL")
    fun provideLoginUrl(): String {
        System.getProperty("vschool.server")?.let { return it } // the stand-in server (README)
        return "https://authentication-service.app.example"
    }
    @Provides
    @Named("LOGIN_URL_SUM")
    fun provideLoginUrlSum() : String {
        System.getProperty("vschool.server")?.let { return it } // the stand-in server (README)
        return "https://school-authentication-service.app.example"
    }
    /**
     * Fixed folder names, injected by qualifier into FolderManager.
     */
    @Provides
    @Named("MAIN_FOLDER")
    fun provideMainFolder() : String {
        return ".VSMARTSCHOOL"
    }
    @Provides
    @Named("MAIN_FOLDER_SUM")
    fun provideMainFolderSum() : String {
        return ".SUMMERSCHOOL"
    }
    @Provides
    @Named("READER_FOLDER")
    fun provideReaderFolder() : String {
        return "READER"
    }
    /**
     * The cast widens Class<MainActivity> so that consumers typed to Class<Any> can take it.
     * Generics are erased at runtime, so the unchecked cast succeeds.
     */
    @Provides
    @Named("MAIN_ACTIVITY")
    fun provideMainActivityClass() : Class<Any> {
        return MainActivity::class.java as Class<Any>
    }


}
