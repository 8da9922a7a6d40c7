/*
 * Provides LessonListViewModel objects to Dagger. get() obtains a LessonListRepository from the
 * stored provider and hands it to newInstance, which calls the constructor. create() just wraps
 * the provider in a new factory.
 */
package com.elvevel.vschoolcore.module.lessonlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonListViewModel_Factory implements Factory<LessonListViewModel> {
  private final Provider<LessonListRepository> repositoryProvider;

  public LessonListViewModel_Factory(Provider<LessonListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LessonListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static LessonListViewModel_Factory create(
      Provider<LessonListRepository> repositoryProvider) {
    return new LessonListViewModel_Factory(repositoryProvider);
  }

  public static LessonListViewModel newInstance(LessonListRepository repository) {
    return new LessonListViewModel(repository);
  }
}
