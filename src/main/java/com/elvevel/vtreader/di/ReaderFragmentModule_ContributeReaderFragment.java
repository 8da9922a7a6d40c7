/*
 * Contributes the injector subcomponent for ReaderFragment under its class key. The subcomponent
 * declares no modules, so any dependencies the fragment needs are resolved from the enclosing
 * activity subcomponent or its ancestors.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.activity.ReaderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReaderFragmentModule_ContributeReaderFragment.ReaderFragmentSubcomponent.class)
public abstract class ReaderFragmentModule_ContributeReaderFragment {
  private ReaderFragmentModule_ContributeReaderFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ReaderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReaderFragmentSubcomponent.Factory builder);

  /**
   * The factory bound above creates instances of this subcomponent.
   */
  @Subcomponent
  public interface ReaderFragmentSubcomponent extends AndroidInjector<ReaderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReaderFragment> {}
  }
}
