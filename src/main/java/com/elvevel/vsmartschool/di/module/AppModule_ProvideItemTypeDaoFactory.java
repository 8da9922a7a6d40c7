/*
 * Supplies an ItemTypeDao to Dagger by taking a VSchoolDatabase from its provider and passing it
 * to AppModule.provideItemTypeDao. Each get call asks the database provider again, so DAOs share
 * one database only if that binding is scoped.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vschoolcore.db.VSchoolDatabase;
import com.elvevel.vschoolcore.db.dao.ItemTypeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideItemTypeDaoFactory implements Factory<ItemTypeDao> {
  private final AppModule module;

  private final Provider<VSchoolDatabase> vSchoolDatabaseProvider;

  public AppModule_ProvideItemTypeDaoFactory(
      AppModule module, Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    this.module = module;
    this.vSchoolDatabaseProvider = vSchoolDatabaseProvider;
  }

  @Override
  public ItemTypeDao get() {
    return provideItemTypeDao(module, vSchoolDatabaseProvider.get());
  }

  public static AppModule_ProvideItemTypeDaoFactory create(
      AppModule module, Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    return new AppModule_ProvideItemTypeDaoFactory(module, vSchoolDatabaseProvider);
  }

  public static ItemTypeDao provideItemTypeDao(AppModule instance,
      VSchoolDatabase vSchoolDatabase) {
    // If the module method returns null, this throws a NullPointerException with this message, so
    // null never reaches the injection site.
    return Preconditions.checkNotNull(instance.provideItemTypeDao(vSchoolDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
