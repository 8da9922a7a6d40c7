/*
 * Contributes the injector subcomponent for PdfActivity under its class key. The subcomponent
 * installs only PdfReaderFragmentModule, so only fragments contributed by that module get injector
 * factories inside this activity.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.pdf.PdfActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ReaderActivityModule_ContributePdfActivityInjector.PdfActivitySubcomponent.class)
public abstract class ReaderActivityModule_ContributePdfActivityInjector {
  private ReaderActivityModule_ContributePdfActivityInjector() {}

  @Binds
  @IntoMap
  @ClassKey(PdfActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PdfActivitySubcomponent.Factory builder);

  /**
   * Reader fragment bindings from di.school are not installed here, unlike the BlankActivity
   * subcomponent.
   */
  @Subcomponent(
      modules = PdfReaderFragmentModule.class
  )
  public interface PdfActivitySubcomponent extends AndroidInjector<PdfActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PdfActivity> {}
  }
}
