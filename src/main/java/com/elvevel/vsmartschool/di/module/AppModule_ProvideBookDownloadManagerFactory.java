/*
 * Builds a BookDownloadManager by collecting six dependencies from their providers and passing
 * them to AppModule.provideBookDownloadManager. The constructor and create only store the
 * providers, so nothing is resolved until get runs, and each get call resolves every provider
 * again and calls the module method anew. The static provideBookDownloadManager lets a caller that
 * already holds the dependencies bypass the providers while keeping the same null check.
 */
package com.elvevel.vsmartschool.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.module.shelf.ShelfRepository;
import com.elvevel.vschoolcore.pref.AppPreference;
import com.elvevel.vschoolcore.util.BookDownloadManager;
import com.elvevel.vschoolcore.util.FolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBookDownloadManagerFactory implements Factory<BookDownloadManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<BookListDao> bookListDaoProvider;

  /**
   * The activity class arrives as a Class<Object>, so whatever supplies this provider has to offer
   * exactly that type rather than a narrower Class type.
   */
  private final Provider<Class<Object>> mainActivityClassProvider;

  private final Provider<ShelfRepository> shelfRepositoryProvider;

  public AppModule_ProvideBookDownloadManagerFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FolderManager> folderManagerProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<Class<Object>> mainActivityClassProvider,
      Provider<ShelfRepository> shelfRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.bookListDaoProvider = bookListDaoProvider;
    this.mainActivityClassProvider = mainActivityClassProvider;
    this.shelfRepositoryProvider = shelfRepositoryProvider;
  }

  @Override
  public BookDownloadManager get() {
    // Java evaluates these arguments left to right, so the providers are queried in the order the
    // fields are declared. If any of them throws, the module method is never reached.
    return provideBookDownloadManager(module, contextProvider.get(), folderManagerProvider.get(), appPreferenceProvider.get(), bookListDaoProvider.get(), mainActivityClassProvider.get(), shelfRepositoryProvider.get());
  }

  public static AppModule_ProvideBookDownloadManagerFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FolderManager> folderManagerProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<Class<Object>> mainActivityClassProvider,
      Provider<ShelfRepository> shelfRepositoryProvider) {
    return new AppModule_ProvideBookDownloadManagerFactory(module, contextProvider, folderManagerProvider, appPreferenceProvider, bookListDaoProvider, mainActivityClassProvider, shelfRepositoryProvider);
  }

  public static BookDownloadManager provideBookDownloadManager(AppModule instance, Context context,
      FolderManager folderManager, AppPreference appPreference, BookListDao bookListDao,
      Class<Object> mainActivityClass, ShelfRepository shelfRepository) {
    // A null manager from the module becomes a NullPointerException carrying this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideBookDownloadManager(context, folderManager, appPreference, bookListDao, mainActivityClass, shelfRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
