/*
 * Contributes the injector subcomponent for PageFragment under its class key. The subcomponent
 * declares no modules, so every dependency its members need must come from a parent component.
 * That includes the ViewModelProvider.Factory set by PageFragment_MembersInjector.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.core.view.reader.PageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.class)
public abstract class ReaderFragmentModule_ContributePageFragment {
  private ReaderFragmentModule_ContributePageFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PageFragmentSubcomponent.Factory builder);

  /**
   * With no modules of its own, this subcomponent only inherits bindings.
   */
  @Subcomponent
  public interface PageFragmentSubcomponent extends AndroidInjector<PageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PageFragment> {}
  }
}
