/*
 * Obtains the BookListDao by passing the VSchoolDatabase from its provider to
 * AppModule.provideBookListDao. The database provider is queried only inside get, so each request
 * looks the database up again before asking the module for the DAO.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vschoolcore.db.VSchoolDatabase;
import com.elvevel.vschoolcore.db.dao.BookListDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBookListDaoFactory implements Factory<BookListDao> {
  private final AppModule module;

  private final Provider<VSchoolDatabase> vSchoolDatabaseProvider;

  public AppModule_ProvideBookListDaoFactory(
      AppModule module, Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    this.module = module;
    this.vSchoolDatabaseProvider = vSchoolDatabaseProvider;
  }

  @Override
  public BookListDao get() {
    return provideBookListDao(module, vSchoolDatabaseProvider.get());
  }

  public static AppModule_ProvideBookListDaoFactory create(
      AppModule module, Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    return new AppModule_ProvideBookListDaoFactory(module, vSchoolDatabaseProvider);
  }

  public static BookListDao provideBookListDao(AppModule instance, VSchoolDatabase database) {
    // A null DAO from the module ends the request with a NullPointerException carrying the message
    // below instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideBookListDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
