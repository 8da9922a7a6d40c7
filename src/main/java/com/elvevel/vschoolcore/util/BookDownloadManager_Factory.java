/*
 * Assembles BookDownloadManager objects from six providers: an Android Context, a FolderManager,
 * preferences, a book list DAO, the shelf repository and a Class<Object> value. The constructor
 * and create() only store the providers. Each get() call resolves all six and passes them, in
 * constructor order, to newInstance, which calls the BookDownloadManager constructor. Dependencies
 * are therefore looked up lazily, at the moment an instance is requested.
 */
package com.elvevel.vschoolcore.util;

import android.content.Context;

import com.elvevel.vschoolcore.db.dao.BookListDao;
import com.elvevel.vschoolcore.module.shelf.ShelfRepository;
import com.elvevel.vschoolcore.pref.AppPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookDownloadManager_Factory implements Factory<BookDownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<BookListDao> bookListDaoProvider;

  private final Provider<ShelfRepository> shelfRepositoryProvider;

  /**
   * Typed as Class<Object>, so whatever binding feeds it must supply that exact generic type. The
   * value is forwarded unchanged as the last constructor argument.
   */
  private final Provider<Class<Object>> mainActivityProvider;

  public BookDownloadManager_Factory(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<ShelfRepository> shelfRepositoryProvider,
      Provider<Class<Object>> mainActivityProvider) {
    this.contextProvider = contextProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.bookListDaoProvider = bookListDaoProvider;
    this.shelfRepositoryProvider = shelfRepositoryProvider;
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public BookDownloadManager get() {
    // Each call asks every provider again, so a provider bound without a scope may yield a new
    // dependency for each BookDownloadManager built here.
    return newInstance(contextProvider.get(), folderManagerProvider.get(), appPreferenceProvider.get(), bookListDaoProvider.get(), shelfRepositoryProvider.get(), mainActivityProvider.get());
  }

  public static BookDownloadManager_Factory create(Provider<Context> contextProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<BookListDao> bookListDaoProvider,
      Provider<ShelfRepository> shelfRepositoryProvider,
      Provider<Class<Object>> mainActivityProvider) {
    return new BookDownloadManager_Factory(contextProvider, folderManagerProvider, appPreferenceProvider, bookListDaoProvider, shelfRepositoryProvider, mainActivityProvider);
  }

  public static BookDownloadManager newInstance(Context context, FolderManager folderManager,
      AppPreference appPreference, BookListDao bookListDao, ShelfRepository shelfRepository,
      Class<Object> mainActivity) {
    return new BookDownloadManager(context, folderManager, appPreference, bookListDao, shelfRepository, mainActivity);
  }
}
