/*
 * Registers the injector for SchoolReaderActivity: the @Binds method maps
 * SchoolReaderActivity.class to its subcomponent factory inside the multibound AndroidInjector
 * factory map. The subcomponent installs ReaderFragmentModule alone, so it does not add the
 * PdfReaderFragmentModule bindings that BlankActivity and PdfSchoolActivity get.
 */
package com.elvevel.vschoolcore.di.module;

import com.elvevel.vtreader.activity.school.SchoolReaderActivity;
import com.elvevel.vtreader.di.school.ReaderFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ReaderLibActivityModule_ContributeSchoolReaderActivityInjector.SchoolReaderActivitySubcomponent.class
)
public abstract class ReaderLibActivityModule_ContributeSchoolReaderActivityInjector {
  private ReaderLibActivityModule_ContributeSchoolReaderActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SchoolReaderActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SchoolReaderActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ReaderFragmentModule.class
  )

  public interface SchoolReaderActivitySubcomponent extends AndroidInjector<SchoolReaderActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SchoolReaderActivity> {}
  }
}
