/*
 * Registers the injector for SchoolTabActivity by putting its subcomponent factory into the
 * AndroidInjector factory map under SchoolTabActivity.class. Like the SchoolReaderActivity module,
 * its subcomponent installs only ReaderFragmentModule.
 */
package com.elvevel.vschoolcore.di.module;

import com.elvevel.vtreader.di.school.ReaderFragmentModule;
import com.elvevel.vtreader.modules.navigation.school.SchoolTabActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ReaderLibActivityModule_ContributeSchoolTabActivityInjector.SchoolTabActivitySubcomponent.class
)
public abstract class ReaderLibActivityModule_ContributeSchoolTabActivityInjector {
  private ReaderLibActivityModule_ContributeSchoolTabActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SchoolTabActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SchoolTabActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ReaderFragmentModule.class
  )

  public interface SchoolTabActivitySubcomponent extends AndroidInjector<SchoolTabActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SchoolTabActivity> {}
  }
}
