/*
 * Supplies the VSchoolDatabase that AppModule.provideVSchoolDatabase builds from an Android
 * Context. Both DAO factories in this package take this type as their input. Nothing is cached
 * here, so each get call invokes the module method again.
 */
package com.elvevel.vsmartschool.di.module;

import android.content.Context;

import com.elvevel.vschoolcore.db.VSchoolDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVSchoolDatabaseFactory implements Factory<VSchoolDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideVSchoolDatabaseFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VSchoolDatabase get() {
    return provideVSchoolDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideVSchoolDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideVSchoolDatabaseFactory(module, contextProvider);
  }

  public static VSchoolDatabase provideVSchoolDatabase(AppModule instance, Context context) {
    // Rejects a null database with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideVSchoolDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
