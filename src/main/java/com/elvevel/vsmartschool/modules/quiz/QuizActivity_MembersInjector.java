/*
 * Puts three values into a QuizActivity: a ConnectionUtility, a DispatchingAndroidInjector for
 * Fragments and a QuizViewModel. Each comes from its own Provider, resolved only inside
 * injectMembers, which passes the values to static inject methods that just assign the fields.
 * Unlike the fragment injectors, which receive a factory, this one gives the activity its view
 * model itself.
 */
package com.elvevel.vsmartschool.modules.quiz;

import androidx.fragment.app.Fragment;

import com.elvevel.vschoolcore.module.quiz.QuizViewModel;
import com.elvevel.vschoolcore.util.ConnectionUtility;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of an existing QuizActivity. The fields are assigned directly, so they
 * must stay visible to this package.
 */
public final class QuizActivity_MembersInjector implements MembersInjector<QuizActivity> {
  private final Provider<ConnectionUtility> connectionUtilityProvider;

  /**
   * In dagger.android, a DispatchingAndroidInjector<Fragment> is what injects fragments; here it
   * is only assigned to the activity.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<QuizViewModel> viewModelProvider;

  public QuizActivity_MembersInjector(
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<QuizViewModel> viewModelProvider) {
    this.connectionUtilityProvider = connectionUtilityProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<QuizActivity> create(
      Provider<ConnectionUtility> connectionUtilityProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<QuizViewModel> viewModelProvider) {
    return new QuizActivity_MembersInjector(connectionUtilityProvider, dispatchingAndroidInjectorProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(QuizActivity instance) {
    injectConnectionUtility(instance, connectionUtilityProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    // The view model is taken straight from the provider, not through a ViewModelFactory. Fields
    // are set in this order, and a throwing get() leaves the later ones unset.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectConnectionUtility(QuizActivity instance,
      ConnectionUtility connectionUtility) {
    instance.connectionUtility = connectionUtility;
  }

  public static void injectDispatchingAndroidInjector(QuizActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModel(QuizActivity instance,
      QuizViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
