/*
 * Obtains the CourseLessonDao by passing the VSchoolDatabase from its provider to
 * AppModule.provideCourseLessonDao. The database is looked up only when get runs, and the lookup
 * and module call are repeated on every request.
 */
package com.elvevel.vsmartschool.di.module;

import com.elvevel.vschoolcore.db.VSchoolDatabase;
import com.elvevel.vschoolcore.db.dao.CourseLessonDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCourseLessonDaoFactory implements Factory<CourseLessonDao> {
  private final AppModule module;

  private final Provider<VSchoolDatabase> vSchoolDatabaseProvider;

  public AppModule_ProvideCourseLessonDaoFactory(
      AppModule module, Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    this.module = module;
    this.vSchoolDatabaseProvider = vSchoolDatabaseProvider;
  }

  @Override
  public CourseLessonDao get() {
    return provideCourseLessonDao(module, vSchoolDatabaseProvider.get());
  }

  public static AppModule_ProvideCourseLessonDaoFactory create(
      AppModule module, Provider<VSchoolDatabase> vSchoolDatabaseProvider) {
    return new AppModule_ProvideCourseLessonDaoFactory(module, vSchoolDatabaseProvider);
  }

  public static CourseLessonDao provideCourseLessonDao(AppModule instance,
      VSchoolDatabase database) {
    // checkNotNull turns a null DAO into a NullPointerException with this message, so a caller
    // always receives a non-null CourseLessonDao or an exception.
    return Preconditions.checkNotNull(
        instance.provideCourseLessonDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
