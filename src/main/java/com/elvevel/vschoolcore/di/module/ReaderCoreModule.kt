/*
 * Supplies the reader's storage and book-serving singletons. The Room database and
 * PreferenceManager feed ReaderRepository, which is passed to BookManager together with the
 * EpubServer, so each piece is created once per component.
 */
package com.elvevel.vschoolcore.di.module

import android.app.Application
import android.content.Context

import androidx.room.Room

import com.elvevel.vtreader.BuildConfig
import com.elvevel.vtreader.core.db.VTBookDatabase
import com.elvevel.vtreader.core.manager.PreferenceManager
import com.elvevel.vtreader.core.repository.ReaderRepository
import com.elvevel.vtreader.core.util.BookManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.readium.r2_streamer.server.EpubServer
import org.readium.r2_streamer.server.EpubServerSingleton

@Module
class ReaderCoreModule {

    @Provides
    @Singleton
    fun provideVtDatabase(application: Application) : VTBookDatabase {
        // No main-thread allowance or migrations are configured, so Room rejects queries on the
        // main thread, and a schema version change without an added migration will fail to open.
        return Room.databaseBuilder(application, VTBookDatabase::class.java, "vtbook_db").build()
    }

    @Provides
    @Singleton
    fun provideRepository(db : VTBookDatabase, preferences: PreferenceManager) : ReaderRepository {
        return ReaderRepository(db, preferences)
    }

    @Provides
    @Singleton
    fun provideEpubServer() : EpubServer {
        // Obtains the server through EpubServerSingleton, passing the port number from the
        // vtreader BuildConfig.
        return EpubServerSingleton.getEpubServerInstance(BuildConfig.PORT_NUMBER)
    }

    @Provides
    @Singleton
    fun provideBookManager(epubServer: EpubServer, repository: ReaderRepository) : BookManager {
        return BookManager(epubServer, repository)
    }

    @Provides
    @Singleton
    fun providePreferenceManager(context: Context): PreferenceManager {
        return PreferenceManager(context)
    }


}
