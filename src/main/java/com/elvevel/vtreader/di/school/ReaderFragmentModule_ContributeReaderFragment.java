/*
 * Adds ReaderFragment's subcomponent factory to the class-keyed injector factory map, so a
 * DispatchingAndroidInjector can find it by ReaderFragment.class and build a subcomponent that
 * injects the fragment's members.
 */
package com.elvevel.vtreader.di.school;

import com.elvevel.vtreader.activity.school.ReaderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.class
)
public abstract class ReaderFragmentModule_ContributeReaderFragment {
  private ReaderFragmentModule_ContributeReaderFragment() {}

  /**
   * Binding to the wildcard factory type is what lets factories for different classes share one
   * map.
   */
  @Binds
  @IntoMap
  @ClassKey(ReaderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReaderFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ReaderFragmentSubcomponent extends AndroidInjector<ReaderFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ReaderFragment> {}
  }
}
