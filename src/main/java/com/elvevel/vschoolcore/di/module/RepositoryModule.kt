/*
 * Wires the app's data repositories as singletons from shared infrastructure. Every repository
 * here except DownloadRepository takes AppPreference, both named Apollo clients and
 * ConnectionUtility. ShelfRepository also gets the context, the book list DAO and FolderManager,
 * and DownloadRepository is built on top of that same ShelfRepository singleton. Because the
 * Apollo clients are singletons too, all repositories share the same two client instances.
 */
package com.elvevel.vschoolcore.di.module

import android.content.Context

import com.apollographql.apollo.ApolloClient
import com.elvevel.vschoolcore.db.dao.BookListDao
import com.elvevel.vschoolcore.module.bulletin.BulletinRepository
import com.elvevel.vschoolcore.module.download.DownloadRepository
import com.elvevel.vschoolcore.module.notif.NotificationRepository
import com.elvevel.vschoolcore.module.quiz.QuizRepository
import com.elvevel.vschoolcore.module.shelf.ShelfRepository
import com.elvevel.vschoolcore.pref.AppPreference
import com.elvevel.vschoolcore.util.ConnectionUtility
import com.elvevel.vschoolcore.util.FolderManager

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class RepositoryModule {

    /**
     * The qualifiers must match NetworkModule's names exactly; swapping SCHOOL and SUMMER here
     * would still compile but would hand each client to the other constructor parameter.
     */
    @Provides
    @Singleton
    fun provideShelfRepository(appPreference: AppPreference, context: Context, @Named(value = "SCHOOL") apolloClientSchool: ApolloClient, @Named(value = "SUMMER") apolloClientSummer: ApolloClient, bookListDao: BookListDao, connectionUtility: ConnectionUtility, folderManager: FolderManager): ShelfRepository {
        return ShelfRepository(appPreference, context, apolloClientSchool, apolloClientSummer, bookListDao, connectionUtility, folderManager)
    }

    /**
     * Depends on the ShelfRepository binding above, so Dagger creates the shelf repository first
     * and both share one instance.
     */
    @Provides
    @Singleton
    fun provideDownloadRepository(shelfRepository: ShelfRepository, connectionUtility: ConnectionUtility): DownloadRepository {
        return DownloadRepository(shelfRepository, connectionUtility)
    }

    /**
     * The quiz, notification and bulletin repositories are built the same way; the arguments are
     * passed by position, so their order must follow each constructor.
     */
    @Provides
    @Singleton
    fun provideQuizRepository(appPreference: AppPreference, @Named(value = "SCHOOL") apolloClientSchool: ApolloClient, @Named(value = "SUMMER") apolloClientSummer: ApolloClient, connectionUtility: ConnectionUtility): QuizRepository {
        return QuizRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility)
    }

    @Provides
    @Singleton
    fun provideNotificationRepository(appPreference: AppPreference, @Named(value = "SCHOOL") apolloClientSchool: ApolloClient, @Named(value = "SUMMER") apolloClientSummer: ApolloClient, connectionUtility: ConnectionUtility): NotificationRepository {
        return NotificationRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility)
    }

    @Provides
    @Singleton
    fun provideBulletinRepository(appPreference: AppPreference, @Named(value = "SCHOOL") apolloClientSchool: ApolloClient, @Named(value = "SUMMER") apolloClientSummer: ApolloClient, connectionUtility: ConnectionUtility): BulletinRepository {
        return BulletinRepository(appPreference, apolloClientSchool, apolloClientSummer, connectionUtility)
    }

}
