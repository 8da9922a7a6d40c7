/*
 * Registers an injector for BlankActivity. The abstract binding puts the subcomponent factory into
 * Dagger's class-keyed map of AndroidInjector factories, which dagger.android searches by the
 * activity's class when injecting it. This subcomponent installs both ReaderFragmentModule and
 * PdfReaderFragmentModule. The other reader activity modules here install one each.
 */
package com.elvevel.vschoolcore.di.module;

import com.elvevel.vtreader.activity.BlankActivity;
import com.elvevel.vtreader.di.school.PdfReaderFragmentModule;
import com.elvevel.vtreader.di.school.ReaderFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ReaderLibActivityModule_ContributeBlankActivityInjector.BlankActivitySubcomponent.class
)
public abstract class ReaderLibActivityModule_ContributeBlankActivityInjector {
  /**
   * The private constructor keeps this class from being instantiated; Dagger only reads its
   * annotations.
   */
  private ReaderLibActivityModule_ContributeBlankActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(BlankActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BlankActivitySubcomponent.Factory builder);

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
