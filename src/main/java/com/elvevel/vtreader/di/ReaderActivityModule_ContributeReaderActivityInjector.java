/*
 * Contributes the injector subcomponent for ReaderActivity under its class key. The subcomponent
 * installs ReaderFragmentModule from the di.school package. Fragments contributed by that module
 * can therefore be injected within this activity.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.activity.ReaderActivity;
import com.elvevel.vtreader.di.school.ReaderFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReaderActivityModule_ContributeReaderActivityInjector.ReaderActivitySubcomponent.class)
public abstract class ReaderActivityModule_ContributeReaderActivityInjector {
  private ReaderActivityModule_ContributeReaderActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(ReaderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ReaderActivitySubcomponent.Factory builder);

  /**
   * Only the di.school fragment module is installed, so PDF fragment bindings are absent under
   * ReaderActivity.
   */
  @Subcomponent(
      modules = ReaderFragmentModule.class
  )
  public interface ReaderActivitySubcomponent extends AndroidInjector<ReaderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ReaderActivity> {}
  }
}
