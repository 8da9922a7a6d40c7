/*
 * Registers the injector for PdfSchoolActivity by binding its subcomponent factory into the
 * class-keyed AndroidInjector factory map, so dagger.android can find it from the activity's
 * class. Its subcomponent installs only PdfReaderFragmentModule, so injections made through it see
 * that module's bindings plus those of the enclosing component.
 */
package com.elvevel.vschoolcore.di.module;

import com.elvevel.vtreader.di.school.PdfReaderFragmentModule;
import com.elvevel.vtreader.pdf.school.PdfSchoolActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = ReaderLibActivityModule_ContributePdfSchoolActivityInjector.PdfSchoolActivitySubcomponent.class
)
public abstract class ReaderLibActivityModule_ContributePdfSchoolActivityInjector {
  private ReaderLibActivityModule_ContributePdfSchoolActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(PdfSchoolActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PdfSchoolActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = PdfReaderFragmentModule.class
  )

  public interface PdfSchoolActivitySubcomponent extends AndroidInjector<PdfSchoolActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PdfSchoolActivity> {}
  }
}
