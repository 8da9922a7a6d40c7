/*
 * Supplies a UserDao by taking a VSchoolDatabase from its provider and passing it to
 * AppModule.provideUserDao, the same pattern the ItemTypeDao factory follows. The database
 * provider is called on every get, so DAO instances share one database only if that binding is
 * scoped.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vschoolcore.db.VSchoolDatabase;
import com.elvevel.vschoolcore.db.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final AppModule module;

  private final Provider<VSchoolDatabase> vSchoolDatabaseProvider;

  public AppModule_ProvideUserDaoFactory(AppModule module,
      Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    this.module = module;
    this.vSchoolDatabaseProvider = vSchoolDatabaseProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(module, vSchoolDatabaseProvider.get());
  }

  public static AppModule_ProvideUserDaoFactory create(AppModule module,
      Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    return new AppModule_ProvideUserDaoFactory(module, vSchoolDatabaseProvider);
  }

  public static UserDao provideUserDao(AppModule instance, VSchoolDatabase vSchoolDatabase) {
    // A null DAO throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserDao(vSchoolDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
