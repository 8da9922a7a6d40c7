/*
 * Supplies GuideViewModel objects to Dagger. Each get() asks the stored Context provider for a
 * Context and passes it to newInstance, which just calls the constructor. create() wraps a
 * provider in a new factory.
 */
package com.elvevel.vschoolcore.module.guide;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideViewModel_Factory implements Factory<GuideViewModel> {
  private final Provider<Context> contextProvider;

  public GuideViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GuideViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static GuideViewModel_Factory create(Provider<Context> contextProvider) {
    return new GuideViewModel_Factory(contextProvider);
  }

  public static GuideViewModel newInstance(Context context) {
    return new GuideViewModel(context);
  }
}
