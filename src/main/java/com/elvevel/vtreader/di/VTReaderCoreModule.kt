/*
 * Binds the reader's core services as singletons, one instance per component. The Room database
 * feeds the repository together with the preference manager. The repository then joins the EPUB
 * server inside the book manager. Dagger resolves this chain from the parameter types, so provider
 * order in the class does not matter.
 */
package com.elvevel.vtreader.di

import android.content.Context

import androidx.room.Room

import com.elvevel.vtreader.BuildConfig
import com.elvevel.vtreader.VTReaderApp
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
class VTReaderCoreModule {

    @Singleton
    @Provides
    fun provideVtDatabase(application: VTReaderApp): VTBookDatabase {
        // The database file name is fixed at "vtbook_db", so renaming it would leave existing
        // stored books unreachable.
        return Room.databaseBuilder(
            application,
            VTBookDatabase::class.java, "vtbook_db"
        ).build()
    }

    @Singleton
    @Provides
    fun provideRepository(db: VTBookDatabase, preferences: PreferenceManager): ReaderRepository {
        return ReaderRepository(db, preferences)
    }

    @Singleton
    @Provides
    fun provideEpubServer(): EpubServer {
        // The server instance comes from the library's singleton holder and uses the port set in
        // the build configuration.
        return EpubServerSingleton.getEpubServerInstance(BuildConfig.PORT_NUMBER)
    }

    @Singleton
    @Provides
    fun provideBookManager(
        epubServer: EpubServer,
        repository: ReaderRepository
    ): BookManager {
        return BookManager(epubServer, repository)
    }

    @Singleton
    @Provides
    fun providePreferenceManager(context: Context): PreferenceManager {
        // The Context comes from whatever module binds it in the component.
        return PreferenceManager(context)
    }
}
