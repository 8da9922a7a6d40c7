/*
 * Supplies QuizViewModel objects by fetching a QuizRepository from the stored provider on each get
 * call and passing it to the view model constructor.
 */
package com.elvevel.vschoolcore.module.quiz;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<QuizRepository> repositoryProvider;

  public QuizViewModel_Factory(Provider<QuizRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuizViewModel get() {
    // Each call builds a new view model around the repository that the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static QuizViewModel_Factory create(Provider<QuizRepository> repositoryProvider) {
    return new QuizViewModel_Factory(repositoryProvider);
  }

  public static QuizViewModel newInstance(QuizRepository repository) {
    return new QuizViewModel(repository);
  }
}
