/*
 * Contributes the injector subcomponent for BlankActivity, keyed by its class in the
 * dagger.android factory map. This activity's subcomponent installs two fragment modules, one from
 * di.school and one from this package. As a result, fragment injector factories from both modules
 * are bound inside the activity's scope.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.activity.BlankActivity;
import com.elvevel.vtreader.di.school.ReaderFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReaderActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.class)
public abstract class ReaderActivityModule_ContributeBlankActivityInjector {
  private ReaderActivityModule_ContributeBlankActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(BlankActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BlankActivitySubcomponent.Factory builder);

  /**
   * Both modules are listed so that bindings for both reader fragments and PDF fragments are
   * available below BlankActivity.
   */
  @Subcomponent(
      modules = {
          ReaderFragmentModule.class,
          PdfReaderFragmentModule.class
      }
  )
  public interface BlankActivitySubcomponent extends AndroidInjector<BlankActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BlankActivity> {}
  }
}
