/*
 * Makes PageFragment injectable through dagger.android by adding its subcomponent factory, keyed
 * by PageFragment.class, to the map a DispatchingAndroidInjector searches when a fragment asks to
 * be injected.
 */
package com.elvevel.vtreader.di.school;

import com.elvevel.vtreader.core.view.reader.PageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents =
      ReaderFragmentModule_ContributePageFragment.PageFragmentSubcomponent.class
)
public abstract class ReaderFragmentModule_ContributePageFragment {
  private ReaderFragmentModule_ContributePageFragment() {}

  /**
   * The key must be the exact runtime class, since the lookup goes by the fragment's class.
   */
  @Binds
  @IntoMap
  @ClassKey(PageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PageFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PageFragmentSubcomponent extends AndroidInjector<PageFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<PageFragment> {}
  }
}
