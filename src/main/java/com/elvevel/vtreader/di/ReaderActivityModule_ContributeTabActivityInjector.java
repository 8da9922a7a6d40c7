/*
 * Contributes the injector subcomponent for TabActivity under its class key. The subcomponent
 * installs the same di.school ReaderFragmentModule as ReaderActivity. That gives this activity the
 * same set of fragment injector factories.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.modules.navigation.toctab.TabActivity;
import com.elvevel.vtreader.di.school.ReaderFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReaderActivityModule_ContributeTabActivityInjector.TabActivitySubcomponent.class)
public abstract class ReaderActivityModule_ContributeTabActivityInjector {
  private ReaderActivityModule_ContributeTabActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(TabActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TabActivitySubcomponent.Factory builder);

  /**
   * Mirrors the ReaderActivity subcomponent's module list.
   */
  @Subcomponent(
      modules = ReaderFragmentModule.class
  )
  public interface TabActivitySubcomponent extends AndroidInjector<TabActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TabActivity> {}
  }
}
