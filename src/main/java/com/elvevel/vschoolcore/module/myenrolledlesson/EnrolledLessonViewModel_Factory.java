/*
 * Gives Dagger an EnrolledLessonViewModel factory backed by one EnrolledLessonRepository provider.
 * get() resolves that provider on each call and passes the repository to newInstance(), which
 * constructs a new view model.
 */
package com.elvevel.vschoolcore.module.myenrolledlesson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrolledLessonViewModel_Factory implements Factory<EnrolledLessonViewModel> {
  private final Provider<EnrolledLessonRepository> lessonRepositoryProvider;

  public EnrolledLessonViewModel_Factory(
      Provider<EnrolledLessonRepository> lessonRepositoryProvider) {
    this.lessonRepositoryProvider = lessonRepositoryProvider;
  }

  @Override
  public EnrolledLessonViewModel get() {
    return newInstance(lessonRepositoryProvider.get());
  }

  public static EnrolledLessonViewModel_Factory create(
      Provider<EnrolledLessonRepository> lessonRepositoryProvider) {
    return new EnrolledLessonViewModel_Factory(lessonRepositoryProvider);
  }

  /**
   * Can be called directly with an existing repository, bypassing the provider.
   */
  public static EnrolledLessonViewModel newInstance(EnrolledLessonRepository lessonRepository) {
    return new EnrolledLessonViewModel(lessonRepository);
  }
}
