/*
 * Registers a Dagger subcomponent for the PdfBookmarksDialog in the pdf package. The binding
 * method puts that subcomponent's factory into a map keyed by the dialog's class. dagger.android
 * looks the factory up in this map to build a subcomponent that injects the dialog's members.
 */
package com.elvevel.vtreader.di;

import com.elvevel.vtreader.pdf.PdfBookmarksDialog;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PdfReaderFragmentModule_ContributePdfBookmarksFragment.PdfBookmarksDialogSubcomponent.class)
public abstract class PdfReaderFragmentModule_ContributePdfBookmarksFragment {
  /**
   * The private constructor keeps this annotation-only holder from being instantiated.
   */
  private PdfReaderFragmentModule_ContributePdfBookmarksFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PdfBookmarksDialog.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PdfBookmarksDialogSubcomponent.Factory builder);

  @Subcomponent
  public interface PdfBookmarksDialogSubcomponent extends AndroidInjector<PdfBookmarksDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PdfBookmarksDialog> {}
  }
}
